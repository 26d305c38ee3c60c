package app.editor;

import android.view.View;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class FontItemClickListener2 implements View.OnClickListener {

    public final EditImageNewActivity.FontAdapter adapter;
    public final int position;

    public FontItemClickListener2(EditImageNewActivity.FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // selectedFont and fontSettings[1] are kept equal, as in StickerPanelListener.
        adapter.activity.selectedFont = adapter.activity.fontNames[position];
        adapter.activity.fontSettings[1] = adapter.activity.fontNames[position];
        // Requires a selected sticker, because id N maps to textStickers index N-1.
        adapter.activity.applyTextSettings(adapter.activity.textStickers.get(adapter.activity.selectedStickerId - 1), adapter.activity.fontStyle);
        // Redraws the font list to show the new selection.
        adapter.notifyDataSetChanged();
    }
}
