/*
 * Shows the result of the last edit, taken from whichever editor's static bitmap is set and scaled
 * to the screen width or height. The user can share it to a given app or through a chooser. Each
 * share writes the scaled copy as a new JPEG into MediaStore and sends its content URI. Leaving
 * through back or the home button clears the static results of all three editors, so a later visit
 * only sees a newer save.
 */
package destiny.neon.spiralphotoeditor;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

import app.ads.AdManager;
import app.editor.AppUtils;

import java.io.OutputStream;

public class SaveImageActivity extends AppCompatActivity {
    /**
     * Holds the editor's bitmap itself. The previews and shares use the screen-sized bitmap made
     * in onCreate.
     */
    public Bitmap finalBitmap;
    public ImageView previewImage,bigShareBackground,bigShareImage,homeButton,viewImageButton;
    public LinearLayout instagramButton,facebookButton,whatsappButton,shareMoreButton;
    public RelativeLayout bigShareLayout;
    public TextView pathText;
    public String imagePath;
    @Override
    public void onBackPressed() {
        // Back first closes the enlarged preview. Only a second press clears the shared results
        // and finishes.
        if (bigShareLayout.getVisibility()==View.VISIBLE){
            bigShareLayout.setVisibility(View.GONE);
        }else {
            finalBitmap = null;
            SpiralEditActivity.savedBitmap = null;
            CollageEditActivity.finalBitmap = null;
            EditImageNewActivity.savedBitmap = null;
            imagePath = null;
            SpiralEditActivity.savedImagePath = null;
            CollageEditActivity.savedImagePath = null;
            EditImageNewActivity.savedImagePath = null;
            finish();
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        if (AppUtils.isNetworkAvailable(SaveImageActivity.this)) {
            // Ads are refreshed only when online; offline, the ad views stay as the layout
            // declares them.
            AdManager.refreshAds(
                    SaveImageActivity.this,
                    (FrameLayout) findViewById(R.id.frame),
                    (LinearLayout) findViewById(R.id.app_ad)
            );
        }
        previewImage = findViewById(R.id.img1);
        instagramButton = findViewById(R.id.img_instagram);
        facebookButton = findViewById(R.id.img_facebook);
        whatsappButton = findViewById(R.id.img_whatsapp);
        shareMoreButton = findViewById(R.id.img_more);
        homeButton = findViewById(R.id.home);
        pathText = findViewById(R.id.txt_path);
        viewImageButton = findViewById(R.id.view_image);
        bigShareLayout = findViewById(R.id.ll_big);
        bigShareBackground = findViewById(R.id.big_share_bg);
        bigShareImage= findViewById(R.id.big_share_image);
        viewImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Animation scale = AnimationUtils.loadAnimation(SaveImageActivity.this, R.anim.scale);
                bigShareLayout.setVisibility(View.VISIBLE);
                // ImageView.setAlpha(int) takes 0 to 255, so 100 gives about 39% opacity.
                bigShareBackground.setAlpha(100);
                bigShareImage.startAnimation(scale);
            }
        });
        // Checked in this order, so when more than one is set, SpiralEditActivity wins, then
        // CollageEditActivity, then EditImageNewActivity.
        if (SpiralEditActivity.savedBitmap != null) {
            finalBitmap = SpiralEditActivity.savedBitmap;
            imagePath = SpiralEditActivity.savedImagePath;
        } else if (CollageEditActivity.finalBitmap != null) {
            finalBitmap = CollageEditActivity.finalBitmap;
            imagePath = CollageEditActivity.savedImagePath;
        } else if (EditImageNewActivity.savedBitmap != null) {
            finalBitmap = EditImageNewActivity.savedBitmap;
            imagePath = EditImageNewActivity.savedImagePath;
        }
        // With none set, as after the process was restarted, there is nothing to show.
        if (finalBitmap == null) {
            finish();
            return;
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // createScaledBitmap below takes the width and the height in that order.
        float scaledWidth = finalBitmap.getWidth();
        float scaledHeight = finalBitmap.getHeight();
        // Both ratios are taken before the sizes change: img_ratio is width over height, and ratio
        // is the reverse.
        float img_ratio = scaledWidth/scaledHeight;
        float ratio = scaledHeight/scaledWidth;
        // Fit to screen height only when the image is no wider but taller than the screen, else fit to width
        if (!(scaledWidth > width) && scaledHeight > height) {
            // On a 1080 by 1920 screen, an 800 by 2400 image is no wider but is taller, so it
            // becomes 1920 high and 1920 × 1/3 = 640 wide.
            scaledHeight = height;
            scaledWidth = height * img_ratio;
        } else {
            // Every other case fits the width. A 2000 by 1000 image becomes 1080 by 540, and a 500
            // by 500 one is enlarged to 1080 by 1080. An image both wider and taller, say 2000 by
            // 8000, becomes 1080 by 4320, which is taller than the screen.
            scaledHeight = width * ratio;
            scaledWidth = width;
        }
        // The casts truncate, and the last argument turns off filtering. This one scaled bitmap
        // feeds both previews and every share.
        final Bitmap bitmap = Bitmap.createScaledBitmap(finalBitmap, (int) scaledWidth, (int) scaledHeight, false);
        System.out.println("bitmap===" + bitmap);
        previewImage.setImageBitmap(bitmap);
        bigShareImage.setImageBitmap(bitmap);
        pathText.setText(imagePath);
        // A marquee scrolls only while its view is selected, so a long path scrolls across a
        // single line.
        pathText.setSelected(true);
        pathText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        pathText.setSingleLine(true);
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage(bitmap,"com.instagram.android");
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage(bitmap,"com.whatsapp");
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage(bitmap,"com.facebook.katana");
            }
        });
        shareMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Follows the same steps as shareImage but sets no target package, so the system
                // chooser lists every app that accepts a JPEG send.
                final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                final ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "title");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                final Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try {
                    final OutputStream outstream = getContentResolver().openOutputStream(uri);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
                    System.out.println();
                    outstream.close();
                } catch (Exception e) {
                    System.err.println(e.toString());
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
        });
        // Clears the same shared results as back, then opens MainActivity and closes this screen.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalBitmap = null;
                SpiralEditActivity.savedBitmap = null;
                CollageEditActivity.finalBitmap = null;
                EditImageNewActivity.savedBitmap = null;
                imagePath = null;
                SpiralEditActivity.savedImagePath = null;
                CollageEditActivity.savedImagePath = null;
                EditImageNewActivity.savedImagePath = null;
                Intent intent = new Intent(SaveImageActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * Inserts a new MediaStore image row on each call, so every share adds another gallery entry.
     * The JPEG is written at quality 100, and the chooser is limited to packageName.
     */
    public void shareImage(Bitmap bitmap, String packageName) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        shareIntent.setPackage(packageName);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }
}
