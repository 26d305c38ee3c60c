/*
 * Handles a tap on a collage colour swatch: the colour at the row's position goes to the activity,
 * the row becomes the adapter's selection, and the selected text sticker is restyled before the
 * list rebinds.
 */
package app.collage.listeners;

import android.view.View;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

import app.editor.AppUtils;

public class ColorSelectListener implements View.OnClickListener {

    public final CollageEditActivity.ColorAdapter owner;
    /**
     * Indexes AppUtils.getColors(), so the row order must match that list.
     */
    public final int position;

    public ColorSelectListener(CollageEditActivity.ColorAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The colour is stored before updateTextSticker runs. selectedStickerIndex is 1-based and
        // must be at least 1.
        owner.activity.textColor = AppUtils.getColors().get(position);
        owner.selectedPosition = position;
        owner.activity.updateTextSticker(owner.activity.textStickers.get(owner.activity.selectedStickerIndex - 1), owner.activity.textStyle);
        owner.notifyDataSetChanged();
    }
}
