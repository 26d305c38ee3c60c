/*
 * Reacts to frame picks on the edit screen, where the position indexes activity.frameIds. Picking
 * the none entry rebuilds the photo area: photoContainer is emptied, a fresh non-touchable
 * centre-cropped ImageView showing photoBitmap is added at full size, and the file at photoPath is
 * decoded into the overlay. Any other pick attaches a new TouchListener to the current photo view
 * and shows the frame drawable in the overlay.
 */
package app.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.editor.adapter.FrameAdapter;
import app.editor.touch.ImageTag;
import app.editor.touch.TouchListener;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class FrameSelectListener implements FrameAdapter.OnFrameSelectedListener {

    public final SpiralEditActivity activity;

    public FrameSelectListener(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrameSelected(int position) {
        if (activity.frameIds [position] == R.drawable.none) {

            SpiralEditActivity.photoView.setOnTouchListener(null);
            SpiralEditActivity.photoContainer.getChildCount();
            SpiralEditActivity.photoContainer.removeAllViews();
            // The static reference is replaced, so later listeners, such as the texture picker,
            // attach their touch handling to this new view.
            SpiralEditActivity.photoView = new ImageView(activity.activityContext);
            SpiralEditActivity.photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            SpiralEditActivity.photoView.setImageBitmap(activity.photoBitmap);
            SpiralEditActivity.photoView.setTag(new ImageTag(activity.photoBitmap, true, false, null));
            RelativeLayout.LayoutParams imageLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            SpiralEditActivity.photoContainer.addView(SpiralEditActivity.photoView, imageLP);

            SpiralEditActivity.photoView.setOnTouchListener(null);


            // The file is decoded again on every pick; BitmapFactory returns null when it cannot
            // decode it, which leaves the overlay empty.
            Bitmap bit = BitmapFactory.decodeFile(SpiralEditActivity.photoPath);
            activity.overlayView.setImageBitmap(bit);
        } else {
            TouchListener touchListener = new TouchListener();

            SpiralEditActivity.photoView.setOnTouchListener(touchListener);

            activity.overlayView.setImageResource(activity.frameIds[position]);
        }
    }
}
