/*
 * Handles a tap on one font in the font list by storing that family as the chosen font, reapplying
 * it to the text sticker being edited and refreshing the list.
 */
package app.editor;

import android.view.View;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class EditorFontClickListener implements View.OnClickListener {

    public final EditImageNewActivity.FontAdapter adapter;
    public final int position;

    public EditorFontClickListener(EditImageNewActivity.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedFont and fontParams[1] are kept equal, as in StickerPanelListener.
        adapter.activity.selectedFont = adapter.activity.fontFamily[position];
        // Position indexes fontFamily, so it must lie within that array.
        adapter.activity.fontParams[1] = adapter.activity.fontFamily[position];
        adapter.activity.configureSticker(adapter.activity.textStickers.get(adapter.activity.currentIndex - 1), adapter.activity.textStyle);
        adapter.notifyDataSetChanged();
    }
}
