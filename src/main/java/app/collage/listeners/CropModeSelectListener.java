/*
 * Handles a tap in the crop mode list: it stores the position as selectedCropIndex, re-applies the
 * current frame, then refreshes the list. The index is set first so any read of it during
 * applyFrameLayout sees the new value.
 */
package app.collage.listeners;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

public class CropModeSelectListener implements View.OnClickListener {

    public final CollageEditActivity.CropModeAdapter owner;
    public final int position;

    public CropModeSelectListener(CollageEditActivity.CropModeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View view) {

        owner.activity.selectedCropIndex = position;
        owner.activity.applyFrameLayout(owner.activity.currentFrame);
        owner.notifyDataSetChanged();
    }
}
