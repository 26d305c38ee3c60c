/*
 * Handles a frame chosen in the edit screen's frame list. The entry whose background is the none
 * drawable rebuilds the cut image from originalBitmap in a new full-size ImageView with no touch
 * listener and reloads the overlay from the file at cropPath; any other entry gives the cut image
 * a new TouchListener and shows that background in imgBlur.
 */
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
        if (activity.backgrounds[position] == R.drawable.none) {
            EditImageNewActivity.cutImage.setOnTouchListener(null);
            int count = EditImageNewActivity.imageContainer.getChildCount();
            // removeAllViews drops every child of the container, not only the old cut image, so
            // the new view ends up as its only child.
            EditImageNewActivity.imageContainer.removeAllViews();
            // The static cutImage now points to the new view; the old one is left out of the
            // layout.
            EditImageNewActivity.cutImage = new ImageView(activity.context);
            EditImageNewActivity.cutImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            EditImageNewActivity.cutImage.setImageBitmap(activity.originalBitmap);
            EditImageNewActivity.cutImage.setTag(new ImageTag(activity.originalBitmap, true, false, null));
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(-1, -1);
            EditImageNewActivity.imageContainer.addView(EditImageNewActivity.cutImage, ll);
            EditImageNewActivity.cutImage.setOnTouchListener(null);
            // decodeFile returns null when the file at cropPath cannot be decoded, and that
            // clears the overlay.
            Bitmap blurreBitMap = BitmapFactory.decodeFile(EditImageNewActivity.cropPath);
            activity.imgBlur.setImageBitmap(blurreBitMap);
        } else {
            // position must be within backgrounds; each selection attaches a new TouchListener.
            TouchListener touchListener = new TouchListener();
            EditImageNewActivity.cutImage.setOnTouchListener(touchListener);
            activity.imgBlur.setImageResource(activity.backgrounds[position]);
        }
    }
}
