/*
 * Click listener for one text color swatch: it sets the spiral editor's textColor from
 * AppUtils.getColors() at this position, moves the adapter's selection there, restyles the current
 * text sticker and redraws the swatches.
 */
package app.editor;

import android.view.View;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class TextColorClickListener implements View.OnClickListener {

    public final SpiralEditActivity.TextColorAdapter adapter;
    public final int position;

    public TextColorClickListener(SpiralEditActivity.TextColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.textColor = AppUtils.getColors().get(position);

        adapter.selectedPosition = position;
        adapter.activity.applyTextStyle(adapter.activity.textStickers.get(adapter.activity.currentTextIndex - 1),adapter.activity.fontStyle);
        adapter.notifyDataSetChanged();

    }

}
