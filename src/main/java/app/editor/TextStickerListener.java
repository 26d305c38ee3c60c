/*
 * Routes sticker events from the spiral editor's StickerView to its bottom panels. Selecting a
 * text sticker opens the text panel and copies that sticker's alpha, alignment, font, style,
 * color, underline, text and shadow into the activity's editing fields, then rebuilds the font
 * list; selecting a photo or drawable sticker shows the sticker or tools panel instead. Deleting a
 * sticker while the text panel is open returns to the tools panel. Every other event is left
 * empty.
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

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.SpiralEditActivity;
import destiny.neon.spiralphotoeditor.textstickerlib.StickerView;

public class TextStickerListener implements StickerView.StickerViewListener {
    public final SpiralEditActivity activity;

    public TextStickerListener(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(@NonNull Sticker ev) {

    }

    @Override
    public void onStickerDragged(@NonNull Sticker ev) {

    }

    @Override
    public void onStickerTouched(@NonNull Sticker ev) {

    }

    @Override
    public void onStickerSelected(@NonNull Sticker ev) {

        if (ev instanceof TextSticker) {

            final TextSticker sticker = (TextSticker) ev;

            // The panel is rebuilt when it is hidden or when the touched sticker differs from the
            // one being edited; touching the same sticker again with the panel open changes
            // nothing.
            if (sticker != null && (activity.textPanel.getVisibility() != View.VISIBLE || !(activity.currentTextIndex == sticker.getIndex()))) {

                // Only the text panel and the font list end up visible among the views set here.
                activity.selectedTab = 1;
                activity.textPanel.setVisibility(View.VISIBLE);
                activity.textPanel.startAnimation(activity.textPanelAnimation);
                activity.textColorPanel.setVisibility(View.GONE);
                activity.textStylePanel.setVisibility(View.GONE);
                activity.toolsPanel.setVisibility(View.GONE);
                activity.effectsPanel.setVisibility(View.GONE);
                activity.framesPanel.setVisibility(View.GONE);
                activity.texturesPanel.setVisibility(View.GONE);
                activity.backgroundsPanel.setVisibility(View.GONE);
                activity.shapesPanel.setVisibility(View.GONE);
                activity.stickerPanel.setVisibility(View.GONE);
                activity.fontRecyclerView.setVisibility(View.VISIBLE);

                // With no text stickers recorded, the editing fields and currentTextIndex keep
                // their old values and only the style mapping and font list below run.
                if (activity.textStickers.size() != 0) {

                    activity.currentTextIndex = sticker.getIndex();
                    // Sticker indexes are 1-based: a sticker whose getIndex() is 1 is
                    // textStickers.get(0), and an index past the list size throws
                    // IndexOutOfBoundsException.
                    final TextSticker defaultSticker = activity.textStickers.get(activity.currentTextIndex - 1);
                    activity.currentFont = activity.fontNames[0];

                    activity.textAlpha = defaultSticker.alpha;
                    activity.textAlign = defaultSticker.alignment;
                    activity.isNewText = false;
                    // The sticker's fontName becomes both textStyleParams[1] and currentFont,
                    // replacing the fontNames[0] default set just above.
                    activity.textStyleParams[1] = defaultSticker.fontName;
                    activity.currentFont = activity.textStyleParams[1];
                    activity.fontStyle = defaultSticker.style;
                    activity.textColor = defaultSticker.textColor;
                    activity.underlineEnabled = defaultSticker.underlined;
                    activity.textContent = defaultSticker.text;
                    activity.shadowEnabled = defaultSticker.shadowOn;

                }

                // Map the style name to its index
                String str = activity.fontStyle;
                // 65535 is the largest char, a value no case below matches, so a style outside the
                // four names leaves textStyleParams[0] as it was.
                char c = 65535;
                int hashCode = str.hashCode();
                // The hash codes only pick a branch; each branch still checks the name with
                // equals, so a name with a matching hash but other text keeps c at 65535. When the
                // Bold check passes, c is 1 and textStyleParams[0] becomes "1".
                if (hashCode != -2094913968) {
                    if (hashCode != -1955878649) {
                        if (hashCode != 2076325) {
                            if (hashCode == 2068224277 && str.equals("Bolditalic")) {
                                c = 3;
                            }

                        } else {
                            if (str.equals("Bold")) {
                                c = 1;
                            }

                        }

                    } else {
                        if (str.equals("Normal")) {
                            c = 0;
                        }

                    }

                } else {
                    if (str.equals("Italic")) {
                        c = 2;
                    }

                }
                switch (c) {
                    case 0:
                        activity.textStyleParams[0] = String.valueOf(0);
                        break;
                    case 1:
                        activity.textStyleParams[0] = String.valueOf(1);
                        break;
                    case 2:
                        activity.textStyleParams[0] = String.valueOf(2);
                        break;
                    case 3:
                        activity.textStyleParams[0] = String.valueOf(3);
                        break;
                }

                // A new FontAdapter is built on each qualifying selection and shown in a
                // one-column vertical grid.
                activity.fontAdapter = activity.new FontAdapter();

                GridLayoutManager manager = new GridLayoutManager(activity.getApplicationContext(), 1);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                manager.isAutoMeasureEnabled();
                activity.fontRecyclerView.setLayoutManager(manager);
                activity.fontRecyclerView.setAdapter(activity.fontAdapter);

                // MULTIPLY tinting marks the font tab orange and the color and style tabs white.
                activity.colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);
                activity.fontTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.orange), PorterDuff.Mode.MULTIPLY);
                activity.styleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.MULTIPLY);

                if(activity.fontAdapter!=null)
                    activity.fontAdapter.notifyDataSetChanged();

                // The color list is refreshed only if its adapter has been created.
                if(activity.textColorAdapter!=null)
                    activity.textColorAdapter.notifyDataSetChanged();

            }

        } else if (ev instanceof PhotoSticker) {

            // The sticker panel opens only when AppUtils.selectedBitmap is set; otherwise the event
            // is ignored.
            if (AppUtils.selectedBitmap != null) {
                // Only the sticker panel stays visible among these, entering with the slide_up
                // animation.
                activity.toolsPanel.setVisibility(View.GONE);
                activity.stickerPanel.setVisibility(View.VISIBLE);
                activity.textPanel.setVisibility(View.GONE);
                activity.effectsPanel.setVisibility(View.GONE);
                activity.framesPanel.setVisibility(View.GONE);
                activity.texturesPanel.setVisibility(View.GONE);
                activity.backgroundsPanel.setVisibility(View.GONE);
                activity.shapesPanel.setVisibility(View.GONE);
                Animation animationSlideUp = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
                activity.stickerPanel.startAnimation(animationSlideUp);
            }

        } else if (ev instanceof DrawableSticker) {

            // A drawable sticker brings back the tools panel with no animation and hides the text,
            // sticker and other panels.
            activity.toolsPanel.setVisibility(View.VISIBLE);
            activity.textPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.effectsPanel.setVisibility(View.GONE);
            activity.framesPanel.setVisibility(View.GONE);
            activity.texturesPanel.setVisibility(View.GONE);
            activity.backgroundsPanel.setVisibility(View.GONE);
            activity.shapesPanel.setVisibility(View.GONE);

        }

    }

    @Override
    public void onStickerZoomed(@NonNull Sticker ev) {

    }

    @Override
    public void onStickerFlipped(@NonNull Sticker ev) {

    }

    @Override
    public void onStickerDeleted(@NonNull Sticker ev) {

        // Only while the text panel is open does a deletion reset the panels: the tools panel
        // animates back in and the bottom bar slides to translationY 0; otherwise nothing changes.
        if (activity.textPanel.getVisibility() == View.VISIBLE) {
            activity.textPanel.setVisibility(View.GONE);
            activity.toolsPanel.setVisibility(View.VISIBLE);
            activity.toolsPanel.startAnimation(activity.toolsPanelAnimation);
            activity.bottomBar.animate().translationY(0.0f);
        }

    }

    @Override
    public void onStickerDeselected(@NonNull Sticker ev) {

    }


}
