/*
 * Click listener for one font row: it makes that font current for the spiral editor, restyles the
 * text sticker at currentTextIndex, which is 1-based into textStickers, and redraws the font list.
 */
package app.editor;

import android.view.View;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class FontClickListener implements View.OnClickListener {

    public final SpiralEditActivity.FontAdapter adapter;
    public final int position;

    public FontClickListener(SpiralEditActivity.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        adapter.activity.currentFont = adapter.activity.fontNames[position];
        adapter.activity.textStyleParams[1] = adapter.activity.fontNames[position];

        adapter.activity.applyTextStyle(adapter.activity.textStickers.get(adapter.activity.currentTextIndex - 1),adapter.activity.fontStyle);

        adapter.notifyDataSetChanged();

    }

}
