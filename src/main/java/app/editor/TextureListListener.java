package app.editor;

import destiny.neon.spiralphotoeditor.Spiral_TextureList;

import app.editor.texture.TextureListAdapter;

/**
 * Holds the texture list screen for texture click callbacks and defines no handler here.
 */
public class TextureListListener implements TextureListAdapter.OnTextureClickListener {
    public final Spiral_TextureList list;

    public TextureListListener(Spiral_TextureList list) {
        this.list = list;
    }
}
