package app.editor.texture;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.editor.adapter.StripAdapter;

/** Every texture, in a grid; a tap reports the texture's position. */
public class TextureListAdapter extends StripAdapter {
    public final OnTextureClickListener listener;

    public TextureListAdapter(Context context, OnTextureClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void show(ImageView view, int position) {
        Glide.with(context).load(TextureSource.TEXTURES.getUrl(position)).into(view);
    }

    @Override
    protected void onSelected(int position) {
        listener.onTextureClick(position);
    }

    @Override
    public int getItemCount() {
        return TextureSource.TEXTURES.size();
    }

    public interface OnTextureClickListener {
        void onTextureClick(int position);
    }
}
