/*
 * Handles a tap on one entry of the text color list by storing that color, marking it as selected
 * in the adapter and reapplying the current style to the text sticker being edited.
 */
package app.editor;

import android.view.View;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class ColorItemClickListener implements View.OnClickListener {

    public final EditImageNewActivity.ColorAdapter adapter;
    public final int position;

    public ColorItemClickListener(EditImageNewActivity.ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Position indexes the shared color list from AppUtils, so it must lie within that list's
        // size.
        adapter.activity.textColor = AppUtils.getColors().get(position);
        adapter.selectedPosition = position;
        // A sticker must be selected: currentIndex N maps to textStickers index N-1.
        adapter.activity.configureSticker(adapter.activity.textStickers.get(adapter.activity.currentIndex - 1), adapter.activity.textStyle);
        // Every row is redrawn, so both the old and the new selection update.
        adapter.notifyDataSetChanged();
    }

}
