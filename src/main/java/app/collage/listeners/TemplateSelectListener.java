/*
 * Handles a tap in the frame list: frameIndices maps the list position to an index in
 * collageFrames.layouts, that layout becomes currentFrame and is applied, and the list is
 * refreshed.
 */
package app.collage.listeners;

import android.view.View;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

public class TemplateSelectListener implements View.OnClickListener {

    public final CollageEditActivity.FrameAdapter owner;
    public final int position;

    public TemplateSelectListener(CollageEditActivity.FrameAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.activity.currentFrame = owner.activity.collageFrames.layouts.get(owner.activity.frameIndices.get(position));
        owner.activity.applyFrameLayout(owner.activity.currentFrame);
        owner.notifyDataSetChanged();
    }
}
