package app.collage.listeners;

import android.view.View;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

public class BackgroundSelectListener implements View.OnClickListener {

    public final CollageEditActivity.BackgroundAdapter owner;
    public final int position;

    public BackgroundSelectListener(CollageEditActivity.BackgroundAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Only colour mode reacts. In any other mode a click does nothing. The position is also
        // recorded in selectedColorIndex.
        if (owner.isColor) {
            owner.activity.selectedColorIndex = position;
            owner.activity.stickerView.setBackground(owner.activity.colorDrawables.get(position));
            owner.notifyDataSetChanged();
        }
    }
}
