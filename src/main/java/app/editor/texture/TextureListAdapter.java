package app.editor.texture;

import android.content.Context;

import app.editor.adapter.TextureAdapter;

/** Every texture, as the texture strip shows them; a tap reports the texture's position. */
public class TextureListAdapter extends TextureAdapter {
    public TextureListAdapter(Context context, OnTextureClickListener listener) {
        super(context, listener::onTextureClick);
    }

    public interface OnTextureClickListener {
        void onTextureClick(int position);
    }
}
