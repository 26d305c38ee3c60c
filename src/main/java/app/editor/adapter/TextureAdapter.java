/*
 * Shows the TextureSource.TEXTURES entries as thumbnails loaded by Glide and hands a tapped
 * position to an OnTextureSelectedListener, which can resolve the same URL with getUrl(position),
 * as SpiralTextureSelectListener does.
 */
package app.editor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.editor.texture.TextureSource;

/** The strip of background textures. */
public class TextureAdapter extends StripAdapter {
    public final OnTextureSelectedListener listener;

    public TextureAdapter(Context context, OnTextureSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void show(ImageView view, int position) {
        // Glide loads asynchronously; binding a recycled view replaces its earlier request.
        Glide.with(context).load(TextureSource.TEXTURES.getUrl(position)).into(view);
    }

    @Override
    protected void onSelected(int position) {
        listener.onTextureSelected(position);
    }

    @Override
    public int getItemCount() {
        return TextureSource.TEXTURES.size();
    }

    public interface OnTextureSelectedListener {
        void onTextureSelected(int position);
    }
}
