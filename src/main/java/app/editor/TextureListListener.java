package app.editor;

import android.app.Activity;
import android.content.Intent;

import destiny.neon.spiralphotoeditor.Spiral_TextureList;

import app.editor.texture.TextureListAdapter;
import app.editor.texture.TextureSource;

/**
 * Hands the texture picked on the texture list screen back to the screen that opened it.
 */
public class TextureListListener implements TextureListAdapter.OnTextureClickListener {
    public final Spiral_TextureList list;

    public TextureListListener(Spiral_TextureList list) {
        this.list = list;
    }

    /** Answers the texture's address under "texture" and closes the list. */
    @Override
    public void onTextureClick(int position) {
        list.setResult(Activity.RESULT_OK, new Intent().putExtra("texture", TextureSource.TEXTURES.getUrl(position)));
        list.finish();
    }
}
