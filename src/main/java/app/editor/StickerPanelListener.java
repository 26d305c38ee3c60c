package app.editor;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.editor.stickers.PanelShownEvent;
import app.editor.stickers.StickerEvent;
import app.editor.stickers.TextSticker;
import app.editor.stickers.ToolPanelEvent;
import destiny.neon.spiralphotoeditor.EditImageNewActivity;
import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.textstickerlib.StickerView;

/**
 * Routes sticker-view callbacks to the editor activity's panels. Only selection and deselection
 * change anything; the other callbacks are left empty.
 */
public class StickerPanelListener implements StickerView.StickerViewListener {

    public final EditImageNewActivity activity;

    public StickerPanelListener(EditImageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerAdded(@NonNull StickerEvent event) {
        // Do nothing
    }

    /**
     * Handles three event kinds: a text sticker opens the text editor, a panel-shown event opens
     * the sticker panel, and a tool-panel event returns to the main toolbar.
     */
    @Override
    public void onStickerSelected(@NonNull StickerEvent event) {
        if (event instanceof TextSticker) {
            // Reselecting the sticker already being edited while the panel is open does nothing,
            // so its current edits are not reloaded.
            if (event != null && (activity.textEditPanel.getVisibility() != View.VISIBLE || activity.selectedStickerId != event.getId())) {
                activity.editMode = 1;
                activity.textEditPanel.setVisibility(View.VISIBLE);
                activity.textEditPanel.startAnimation(activity.textPanelAnimation);
                activity.textColorPanel.setVisibility(View.GONE);
                activity.textStylePanel.setVisibility(View.GONE);
                activity.mainToolbar.setVisibility(View.GONE);
                activity.filterPanel.setVisibility(View.GONE);
                activity.adjustPanel.setVisibility(View.GONE);
                activity.effectPanel.setVisibility(View.GONE);
                activity.framePanel.setVisibility(View.GONE);
                activity.stickerPanel.setVisibility(View.GONE);
                activity.fontRecyclerView.setVisibility(View.VISIBLE);

                // Sticker id N is stored at textStickers index N-1, so id 3 reads index 2.
                if (activity.textStickers.size() != 0) {
                    activity.selectedStickerId = event.getId();
                    TextSticker textSticker = activity.textStickers.get(activity.selectedStickerId-1);
                    activity.selectedFont = activity.fontNames[0];
                    activity.textAlpha = textSticker.textAlpha;
                    activity.shadowColor = textSticker.shadowColor;
                    activity.isNewText = false;
                    activity.fontSettings[1] = textSticker.fontName;
                    activity.selectedFont = activity.fontSettings[1];
                    activity.fontStyle = textSticker.fontStyle;
                    activity.textColor = textSticker.textColor;
                    activity.textSize = textSticker.textSize;
                    activity.shadowRadius = textSticker.shadowRadius;
                    activity.letterSpacing = textSticker.letterSpacing;
                }

                // fontStyle must not be null, because a switch on a null String throws. Matching
                // is exact and case-sensitive; any other value leaves fontSettings[0] unchanged.
                switch (activity.fontStyle) {
                    case "Normal":
                        activity.fontSettings[0] = String.valueOf(0);
                        break;
                    case "Bold":
                        activity.fontSettings[0] = String.valueOf(1);
                        break;
                    case "Italic":
                        activity.fontSettings[0] = String.valueOf(2);
                        break;
                    case "Bolditalic":
                        activity.fontSettings[0] = String.valueOf(3);
                        break;
                }

                activity.fontAdapter = activity.new FontAdapter();
                // A one-span vertical grid lays the fonts out as a single column.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 1);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                linearLayoutManager.isAutoMeasureEnabled();
                activity.fontRecyclerView.setLayoutManager(linearLayoutManager);
                activity.fontRecyclerView.setAdapter(activity.fontAdapter);

                // The font tab is tinted orange and the color and style tabs white, which marks
                // fonts as the open tab.
                activity.colorTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white),
                        PorterDuff.Mode.MULTIPLY);

                activity.fontTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.orange),
                        PorterDuff.Mode.MULTIPLY);

                activity.styleTabIcon.getDrawable().setColorFilter(ContextCompat.getColor(activity, R.color.white),
                        PorterDuff.Mode.MULTIPLY);

                if (activity.fontAdapter != null) {
                    activity.fontAdapter.notifyDataSetChanged();
                }

                if (activity.colorAdapter != null) {
                    activity.colorAdapter.notifyDataSetChanged();
                }


            }
        } else if (event instanceof PanelShownEvent) {
            // The sticker panel opens only when a current sticker is set.
            if (AppUtils.currentSticker != null) {
                activity.mainToolbar.setVisibility(View.GONE);
                activity.stickerPanel.setVisibility(View.VISIBLE);
                activity.textEditPanel.setVisibility(View.GONE);
                activity.filterPanel.setVisibility(View.GONE);
                activity.adjustPanel.setVisibility(View.GONE);
                activity.effectPanel.setVisibility(View.GONE);
                activity.framePanel.setVisibility(View.GONE);
                Animation slideUpAni = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.slide_up);
                activity.stickerPanel.startAnimation(slideUpAni);
            }
        } else if (event instanceof ToolPanelEvent) {
            activity.mainToolbar.setVisibility(View.VISIBLE);
            activity.textEditPanel.setVisibility(View.GONE);
            activity.stickerPanel.setVisibility(View.GONE);
            activity.filterPanel.setVisibility(View.GONE);
            activity.adjustPanel.setVisibility(View.GONE);
            activity.effectPanel.setVisibility(View.GONE);
            activity.framePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStickerClosed(@NonNull StickerEvent event) {
        // Do nothing
    }

    @Override
    public void onStickerDragStart(@NonNull StickerEvent event) {
        // Do nothing
    }

    @Override
    public void onStickerDragEnd(@NonNull StickerEvent event) {
        // Do nothing
    }

    @Override
    public void onStickerRotated(@NonNull StickerEvent event) {
        // Do nothing
    }

    @Override
    public void onStickerDeselected(@NonNull StickerEvent event) {
        // Deselection only matters while the text editor is open; it then brings the toolbar back
        // and moves the bottom bar to its resting position.
        if (activity.textEditPanel.getVisibility() == View.VISIBLE) {
            activity.textEditPanel.setVisibility(View.GONE);
            activity.mainToolbar.setVisibility(View.VISIBLE);
            activity.mainToolbar.startAnimation(activity.toolbarAnimation);
            activity.bottomBar.animate().translationY(0);
        }
    }

    @Override
    public void onStickerDoubleTap(@NonNull StickerEvent event) {
        // Do nothing
    }
}
