package app.collage.listeners;

import android.view.View;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

public class FontSelectListener implements View.OnClickListener {

    public final CollageEditActivity.FontAdapter owner;
    public final int position;

    public FontSelectListener(CollageEditActivity.FontAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The font is stored in both fields before updateTextSticker runs. selectedStickerIndex is
        // 1-based and must be at least 1.
        owner.activity.selectedFont = owner.activity.fontFamilies[position];
        owner.activity.fontSettings[1] = owner.activity.fontFamilies[position];
        owner.activity.updateTextSticker(owner.activity.textStickers.get(owner.activity.selectedStickerIndex - 1), owner.activity.textStyle);
        owner.notifyDataSetChanged();
    }
}
