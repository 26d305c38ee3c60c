package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.editor.adapter.FrameAdapter;
import app.editor.touch.ImageTag;
import app.editor.touch.TouchListener;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;
import destiny.neon.spiralphotoeditor.R;

public class ImageFilterCallback implements FrameAdapter.OnFrameSelectedListener {

    public final EditImageNewActivity activity;

    public ImageFilterCallback(EditImageNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFrameSelected(int position) {
        // The none frame rebuilds the main image from originalBitmap; any other frame makes the
        // image draggable and puts that frame on the overlay.
        if (activity.frameResources[position] == R.drawable.none) {
            EditImageNewActivity.mainImageView.setOnTouchListener(null);
            int count = EditImageNewActivity.imageContainer.getChildCount();
            // This removes every child of the container, not only the image view, and the fresh
            // view starts without the old one's touch state.
            EditImageNewActivity.imageContainer.removeAllViews();
            EditImageNewActivity.mainImageView = new ImageView(activity.context);
            EditImageNewActivity.mainImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            EditImageNewActivity.mainImageView.setImageBitmap(activity.originalBitmap);
            EditImageNewActivity.mainImageView.setTag(new ImageTag(activity.originalBitmap, true, false, null));
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(-1, -1);
            EditImageNewActivity.imageContainer.addView(EditImageNewActivity.mainImageView, ll);
            EditImageNewActivity.mainImageView.setOnTouchListener(null);
            // decodeFile returns null when the file at imagePath cannot be decoded, and that
            // clears the overlay.
            Bitmap blurreBitMap = BitmapFactory.decodeFile(EditImageNewActivity.imagePath);
            activity.overlayImageView.setImageBitmap(blurreBitMap);
        } else {
            // position must be within frameResources; each selection attaches a new TouchListener.
            TouchListener touchListener = new TouchListener();
            EditImageNewActivity.mainImageView.setOnTouchListener(touchListener);
            activity.overlayImageView.setImageResource(activity.frameResources[position]);
        }
    }
}
