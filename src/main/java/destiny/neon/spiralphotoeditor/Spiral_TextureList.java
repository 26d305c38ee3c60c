/*
 * Shows the textures in a three-column grid; TextureListAdapter supplies the cells and
 * TextureListListener, built with this activity, receives the pick.
 */
package destiny.neon.spiralphotoeditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.TextureListListener;
import app.editor.texture.TextureListAdapter;

/** Every texture; the one picked goes back to the opener as the "texture" address. */
public class Spiral_TextureList extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Borrows the sticker screen's layout, which supplies the recyclerView this screen needs.
        setContentView(R.layout.activity_sticker);
        recyclerView = findViewById(R.id.recyclerView);
        // Three cells per row, with as many rows as the adapter's item count needs.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new TextureListAdapter(this, new TextureListListener(this)));
    }
}
