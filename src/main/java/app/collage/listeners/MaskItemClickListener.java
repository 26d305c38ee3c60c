/*
 * Applies a tapped shape to MaskActivity. The row position picks a numbered pair of shape assets:
 * the full-size one is kept as overlayBitmap, and the thumbnail is shown in maskImageView over the
 * restored original image.
 */
package app.collage.listeners;

import android.view.View;

import destiny.neon.spiralphotoeditor.collage.MaskActivity;

import app.editor.AppUtils;

public class MaskItemClickListener implements View.OnClickListener {
    public final int position;
    public final MaskActivity.ShapeAdapter parent;

    public MaskItemClickListener(MaskActivity.ShapeAdapter adapter, int position) {
        this.parent = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        MaskActivity maskActivity = parent.activity;
        maskActivity.selectedShape = position;
        maskActivity.mainImageView.setImageBitmap(maskActivity.originalBitmap);
        maskActivity.maskImageView.setVisibility(View.VISIBLE);
        // Both asset paths embed position, so shape_N.png and thumb_shape_N.png must exist for
        // every row index.
        maskActivity.overlayBitmap = AppUtils.loadAsset(maskActivity.getApplicationContext(), "shape_original/shape_" + position + ".png");
        parent.activity.maskImageView.setImageBitmap(AppUtils.loadAsset(parent.activity.getApplicationContext(), "shape_thumb/thumb_shape_" + position + ".png"));
        parent.notifyDataSetChanged();
    }
}
