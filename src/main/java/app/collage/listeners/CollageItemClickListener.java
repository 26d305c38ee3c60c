/*
 * Reacts to a tap on one entry of the collage background lists by writing the chosen index into
 * shared fields of CollageEditActivity and updating its views. In texture mode it tiles a texture
 * resource over templateLayout and moves the color list to the paired color. In color mode it only
 * changes stickerView's background. Both adapters are then told to rebind, so each list reflects
 * the new selectedColorIndex and selectedTextureIndex.
 */
package app.collage.listeners;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

/**
 * Handles a click on one background item. In texture mode, position indexes colorDrawables,
 * textureBackgroundIndexes and textureIds alike.
 */
public class CollageItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener stays bound to one row position.
     */
    public final int position;
    public final CollageEditActivity.BackgroundAdapter parent;

    public CollageItemClickListener(CollageEditActivity.BackgroundAdapter adapter, int position) {
        this.parent = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (parent.isTexture) {
            CollageEditActivity activity = parent.activity;
            // Each branch below sets stickerView's background again, so this value is only an
            // intermediate step.
            activity.stickerView.setBackground(activity.colorDrawables.get(position));
            activity.selectedColorIndex = position;
            activity.selectedTextureIndex = position;
            // Position 0 clears the texture: templateLayout becomes transparent, stickerView turns
            // white, and the color list returns to its first item.
            if (position == 0) {
                activity.templateLayout.setBackgroundColor(Color.TRANSPARENT);
                parent.activity.stickerView.setBackgroundColor(Color.WHITE);
                parent.activity.bgColorRecycler.smoothScrollToPosition(0);
            } else {
                // textureBackgroundIndexes turns the texture position into its paired color index, so the
                // color list scrolls to that color and stickerView shows it.
                activity.selectedColorIndex = parent.activity.textureBackgroundIndexes[position];
                activity.bgColorRecycler.smoothScrollToPosition(parent.activity.selectedColorIndex);
                // Tile the chosen texture over the template background
                BitmapDrawable bitmapDrawable = new BitmapDrawable(parent.activity.getResources(), BitmapFactory.decodeResource(parent.activity.getResources(), parent.activity.textureIds[position]));
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                parent.activity.templateLayout.setBackground(bitmapDrawable);
                activity.stickerView.setBackground(activity.colorDrawables.get(activity.selectedColorIndex));
            }
            parent.activity.colorAdapter.notifyDataSetChanged();
            parent.notifyDataSetChanged();
        }
        // This check is not exclusive with the texture branch above. Color mode leaves
        // templateLayout and selectedTextureIndex untouched.
        if (parent.isColor) {
            parent.activity.selectedColorIndex = position;
            parent.activity.stickerView.setBackground(parent.activity.colorDrawables.get(position));
            parent.notifyDataSetChanged();
            parent.activity.textureAdapter.notifyDataSetChanged();
        }
    }
}
