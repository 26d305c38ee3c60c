/*
 * Shows AppUtils.selectedBitmap and adds one button per RATIOS entry to the ratios row; each press
 * crops the original again with crop and shows the result. Done finishes with RESULT_OK and no
 * data, leaving the caller to read resultBitmap.
 */
package destiny.neon.spiralphotoeditor.ratio;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.AppUtils;

import destiny.neon.spiralphotoeditor.R;

/**
 * Crops the photo sticker (AppUtils.selectedBitmap) to a chosen ratio, the largest centred part of
 * that shape, and hands the result back in resultBitmap.
 */
public class BasicImageActivity extends AppCompatActivity {
    /** Width to height: free (the whole photo), 1:1, 4:3, 3:4, 16:9, 9:16. */
    public static final int[][] RATIOS = {{0, 0}, {1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}};

    public static Bitmap resultBitmap;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_image);
        imageView = findViewById(R.id.image);
        // Starts as the whole photo, so Done before any ratio press hands back the original.
        resultBitmap = AppUtils.selectedBitmap;
        imageView.setImageBitmap(resultBitmap);
        LinearLayout ratios = findViewById(R.id.ratios);
        for (final int[] ratio : RATIOS) {
            Button button = new Button(this);
            button.setText(ratio[0] == 0 ? "Free" : ratio[0] + ":" + ratio[1]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Crops from the original, not the last result, so choosing 4:3 and then 1:1
                    // gives the same as 1:1 alone.
                    resultBitmap = crop(AppUtils.selectedBitmap, ratio[0], ratio[1]);
                    imageView.setImageBitmap(resultBitmap);
                }
            });
            ratios.addView(button);
        }
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /** The largest centred part of the bitmap that is WIDTH:HEIGHT; 0:0 keeps all of it. */
    public static Bitmap crop(Bitmap bitmap, int width, int height) {
        if (width == 0) {
            return bitmap;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Cross-multiplies to compare w/h with width/height in ints: a 4000x3000 photo at 1:1
        // gives 4000 > 3000, so w becomes 3000; at 16:9 on 1000x1000, 9000 < 16000, so h becomes
        // 1000*9/16 = 562 after integer division.
        if (w * height > h * width) {
            w = h * width / height;
        } else {
            h = w * height / width;
        }
        // Splits the trimmed amount evenly between both sides: the 1:1 case above starts at x =
        // 500, y = 0.
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
    }
}
