/*
 * Reacts to selection changes in the editor's sticker view by switching which of the activity's
 * panels are visible. Selecting a text sticker opens the text panel and copies that sticker's
 * index, text, alpha, font, style, color, alignment, shadow and underline into the activity's
 * shared fields. It then loads a font list whose clicks write back to that sticker through
 * currentIndex. Photo and drawable stickers show their own panels instead, and deselection closes
 * the text panel.
 */
package app.editor;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.editor.sticker.DrawableSticker;
import app.editor.sticker.PhotoSticker;
import app.editor.sticker.Sticker;
import app.editor.sticker.TextSticker;
import destiny.neon.spiralphotoeditor.EditImageNewActivity;
import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.textstickerlib.StickerView;

public class StickerPanelListener implements StickerView.StickerViewListener {

    public final EditImageNewActivity activity;

    public StickerPanelListener(EditImageNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only selection and deselection change the screen, and the other callbacks are left empty.
     */
    @Override
    public void onStickerAdded(@NonNull Sticker event) {
        // Do nothing
    }

    @Override
    public void onStickerSelected(@NonNull Sticker event) {
        if (event instanceof TextSticker) {
            // The panel is rebuilt only when it is hidden or a different text sticker is picked.
            // Reselecting the sticker already being edited, say index 2 while currentIndex is 2
            // and the panel is open, changes nothing.
            if (event != null && (activity.textOperationLayout.getVisibility() != View.VISIBLE || activity.currentIndex != ((TextSticker) event).getIndex())) {
                activity.textState = 1;
                activity.textOperationLayout.setVisibility(View.VISIBLE);
                activity.textOperationLayout.startAnimation(activity.slideUp);
                // Every other panel is hidden, so the text panel and its list are the only editing
                // controls shown.
                activity.colorOpacityLayout.setVisibility(View.GONE);
                activity.btnLayout.setVisibility(View.GONE);
                activity.linearbottom.setVisibility(View.GONE);
                activity.rcvfilter.setVisibility(View.GONE);
                activity.hsbg.setVisibility(View.GONE);
                activity.lineargradient.setVisibility(View.GONE);
                activity.back_lay.setVisibility(View.GONE);
                activity.add_layout.setVisibility(View.GONE);
                activity.listRecycler.setVisibility(View.VISIBLE);

                // Sticker indexes start at 1, so index N is read from textStickers position N-1.
                // An empty list skips loading and keeps the previous values.
                if (activity.textStickers.size() != 0) {
                    activity.currentIndex = ((TextSticker) event).getIndex();
                    TextSticker textSticker = activity.textStickers.get(activity.currentIndex-1);
                    activity.selectedFont = activity.fontFamily[0];
                    activity.textAlpha = textSticker.alpha;
                    activity.stickerText = textSticker.text;
                    activity.addingText = false;
                    // The sticker's stored font name replaces the default font just set, leaving
                    // fontParams[1] and selectedFont equal.
                    activity.fontParams[1] = textSticker.fontName;
                    activity.selectedFont = activity.fontParams[1];
                    activity.textStyle = textSticker.style;
                    activity.textColor = textSticker.textColor;
                    activity.textAlignment = textSticker.alignment;
                    activity.shadowEnabled = textSticker.shadowOn;
                    activity.underlineEnabled = textSticker.underlined;
                }

                // textStyle must not be null, because a switch on a null String throws. Matching
                // is exact and case-sensitive; any other value leaves fontParams[0] unchanged.
                switch (activity.textStyle) {
                    // Maps the style name to a number stored as text in fontParams[0]: Normal 0,
                    // Bold 1, Italic 2, Bolditalic 3.
                    case "Normal":
                        activity.fontParams[0] = String.valueOf(0);
                        break;
                    case "Bold":
                        activity.fontParams[0] = String.valueOf(1);
                        break;
                    case "Italic":
                        activity.fontParams[0] = String.valueOf(2);
                        break;
                    case "Bolditalic":
                        activity.fontParams[0] = String.valueOf(3);
                        break;
                }

                // Each selection creates a new FontAdapter from the activity and sets it on
                // listRecycler, replacing whatever list that recycler showed.
                activity.fontAdapter = activity.new FontAdapter();
                // A GridLayoutManager with one span is a LinearLayoutManager subclass, so this
                // gives a single vertical column.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 1);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                linearLayoutManager.isAutoMeasureEnabled();
                activity.listRecycler.setLayoutManager(linearLayoutManager);
                activity.listRecycler.setAdapter(activity.fontAdapter);

                // Tints the font-style tab icon orange and the list and color tab icons white,
                // marking the font tab as the active one.
                activity.img_list.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white),
                        PorterDuff.Mode.MULTIPLY);

                activity.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.orange),
                        PorterDuff.Mode.MULTIPLY);

                activity.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white),
                        PorterDuff.Mode.MULTIPLY);

                if (activity.fontAdapter != null) {
                    activity.fontAdapter.notifyDataSetChanged();
                }

                // colorAdapter can still be null here, so it is refreshed only when present.
                if (activity.colorAdapter != null) {
                    activity.colorAdapter.notifyDataSetChanged();
                }


            }
        } else if (event instanceof PhotoSticker) {
            // A photo sticker opens the add panel only while AppUtils.selectedBitmap is set;
            // otherwise the panels stay as they are.
            if (AppUtils.selectedBitmap != null) {
                activity.linearbottom.setVisibility(View.GONE);
                activity.add_layout.setVisibility(View.VISIBLE);
                activity.textOperationLayout.setVisibility(View.GONE);
                activity.rcvfilter.setVisibility(View.GONE);
                activity.hsbg.setVisibility(View.GONE);
                activity.lineargradient.setVisibility(View.GONE);
                activity.back_lay.setVisibility(View.GONE);
                Animation slideUpAni = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
                activity.add_layout.startAnimation(slideUpAni);
            }
        } else if (event instanceof DrawableSticker) {
            // A drawable sticker brings back the main bottom bar and hides the text, add, filter,
            // background and gradient panels.
            activity.linearbottom.setVisibility(View.VISIBLE);
            activity.textOperationLayout.setVisibility(View.GONE);
            activity.add_layout.setVisibility(View.GONE);
            activity.rcvfilter.setVisibility(View.GONE);
            activity.hsbg.setVisibility(View.GONE);
            activity.lineargradient.setVisibility(View.GONE);
            activity.back_lay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickerDeleted(@NonNull Sticker event) {
        // Do nothing
    }

    @Override
    public void onStickerTouched(@NonNull Sticker event) {
        // Do nothing
    }

    @Override
    public void onStickerDragged(@NonNull Sticker event) {
        // Do nothing
    }

    @Override
    public void onStickerZoomed(@NonNull Sticker event) {
        // Do nothing
    }

    @Override
    public void onStickerDeselected(@NonNull Sticker event) {
        // Deselecting only matters when the text panel is open. The panel is hidden, the bottom
        // bar slides back in and the sticker view returns to translationY 0.
        if (activity.textOperationLayout.getVisibility() == View.VISIBLE) {
            activity.textOperationLayout.setVisibility(View.GONE);
            activity.linearbottom.setVisibility(View.VISIBLE);
            activity.linearbottom.startAnimation(activity.slideInRight);
            activity.stickerView.animate().translationY(0);
        }
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker event) {
        // Do nothing
    }
}
