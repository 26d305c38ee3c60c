/*
 * Reacts to sticker canvas events for the collage editor; only deselection and selection of a text
 * sticker do anything, and the other callbacks are empty. Selecting a text sticker opens the text
 * panel, hides the other tool panels, and slides the header and canvas up by the header height. It
 * then copies the sticker's saved properties into the activity's shared text fields and shows the
 * font list with a new adapter. Deselecting hides the panel and slides both views back.
 */
package app.collage.listeners;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.sticker.Sticker;
import app.editor.sticker.TextSticker;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;
import destiny.neon.spiralphotoeditor.textstickerlib.StickerView;

public class CollageStickerListener implements StickerView.StickerViewListener
{
    public final CollageEditActivity activity;

    public CollageStickerListener(CollageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(@NonNull Sticker event) {
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker event) {
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker event) {
    }

    @Override
    public void onStickerDragged(@NonNull Sticker event) {
    }

    @Override
    public void onStickerTouched(@NonNull Sticker event) {
    }

    @Override
    public void onStickerDeselected(@NonNull Sticker event) {

        // The slide is undone only while the panel is open, so a deselection with the panel
        // already hidden leaves the header and canvas where they are.
        if (activity.textStickerPanel.getVisibility() == View.VISIBLE) {
            activity.textStickerPanel.setVisibility(View.GONE);
            activity.headerLayout.animate().translationY(0);
            activity.stickerView.animate().translationY(0);
        }
    }

    @Override
    public void onStickerZoomed(@NonNull Sticker event) {
    }

    @Override
    public void onStickerSelected(@NonNull Sticker event) {

        if (event instanceof TextSticker) {

            // Selecting again the sticker whose panel is already open returns early, so its fields
            // are not reloaded and the slide-up animation does not replay.
            if (activity.textStickerPanel.getVisibility() == View.VISIBLE
                    && activity.selectedStickerIndex == ((TextSticker) event).getIndex()) {
                return;
            }
            activity.openPanelState = 1;
            activity.hideStickerControls();
            // Clears the border of each image cell; the loop is bounded by imageViews, so
            // imageBorderViews must hold at least as many entries.
            for (int i = 0; i < activity.imageViews.size(); i++) {
                activity.imageBorderViews.get(i).setBackgroundColor(Color.TRANSPARENT);
            }
            activity.imageOperationLayout.setVisibility(View.GONE);
            activity.textStickerPanel.setVisibility(View.VISIBLE);
            activity.textStickerPanel.startAnimation(activity.slideUpAnimation);
            // Header and canvas move by the same amount, the header's current height, so they stay
            // aligned; the translationY(0) calls on deselection move them back.
            activity.headerLayout.animate().translationY(-activity.headerLayout.getHeight());
            activity.stickerView.animate().translationY(-activity.headerLayout.getHeight());
            CollageEditActivity.stickerOperationLayout.setVisibility(View.GONE);
            activity.colorOpacityLayout.setVisibility(View.GONE);
            activity.buttonLayout.setVisibility(View.GONE);
            activity.backgroundLayout.setVisibility(View.GONE);
            activity.borderLayout.setVisibility(View.GONE);
            activity.frameGridLayout.setVisibility(View.GONE);
            activity.cropModeLayout.setVisibility(View.GONE);
            activity.fontListRecycler.setVisibility(View.VISIBLE);

            // With no text stickers stored, the fields keep their previous values and the style
            // switch below works on whatever textStyle already holds.
            if (activity.textStickers.size() != 0) {
                activity.selectedStickerIndex =  ((TextSticker) event).getIndex();
                // Sticker indices are 1-based: index 1 maps to list slot 0, so an index of 0 or
                // one above the list size would throw.
                TextSticker textSticker = activity.textStickers.get(activity.selectedStickerIndex - 1);

                activity.selectedFont = activity.fontFamilies[0];
                activity.textOpacity = textSticker.alpha;
                activity.textContent = textSticker.text;
                activity.imageLoaded = false;
                activity.fontSettings[1] = textSticker.fontName;
                activity.selectedFont = activity.fontSettings[1];
                activity.textStyle = textSticker.style;
                activity.textColor = textSticker.textColor;
                activity.textAlignment = textSticker.alignment;
                activity.isShadowOn = textSticker.shadowOn;
                activity.isUnderlined = textSticker.underlined;
            }

            // Maps the style name to a code kept as a string in fontSettings[0]: Normal 0, Bold 1,
            // Italic 2, Bolditalic 3. Any other name leaves the old code, and a null textStyle
            // throws, as a switch on a String does.
            switch (activity.textStyle) {
                case "Bold":
                    activity.fontSettings[0] = String.valueOf(1);
                    break;
                case "Normal":
                    activity.fontSettings[0] = String.valueOf(0);
                    break;
                case "Italic":
                    activity.fontSettings[0] = String.valueOf(2);
                    break;
                case "Bolditalic":
                    activity.fontSettings[0] = String.valueOf(3);
                    break;
            }

            // A new FontAdapter, an inner class bound to the activity, is created on each
            // selection and attached to a one-column vertical grid.
            activity.fontAdapter = activity.new FontAdapter();
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 1);
            gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
            gridLayoutManager.isAutoMeasureEnabled();
            activity.fontListRecycler.setLayoutManager(gridLayoutManager);
            activity.fontListRecycler.setAdapter(activity.fontAdapter);
            // Tints the three tab icons so the font-style icon shows orange and the list and
            // colour icons white.
            activity.listIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
            activity.fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.orange), PorterDuff.Mode.MULTIPLY);
            activity.fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);

            if (activity.fontAdapter != null) {
                activity.fontAdapter.notifyDataSetChanged();
            }

            // The colour adapter is refreshed only if it has already been created elsewhere.
            if (activity.textColorAdapter != null) {
                activity.textColorAdapter.notifyDataSetChanged();
            }
        }
    }
}
