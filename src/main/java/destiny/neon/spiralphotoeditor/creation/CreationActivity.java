/*
 * Lists every entry of the public Pictures folder's "Spiral Photo Editor" subfolder, wraps each
 * File in a GalleryItem, and shows them two per row through GalleryAdapter.
 */
package destiny.neon.spiralphotoeditor.creation;

import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.creation.gallery.GalleryAdapter;
import app.creation.gallery.GalleryItem;

import destiny.neon.spiralphotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The images the editors saved in Pictures/Spiral Photo Editor, in a grid. */
public class CreationActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Spiral Photo Editor");
        List<GalleryItem> items = new ArrayList<>();
        // listFiles gives null when the folder does not exist or cannot be read; the grid is then
        // empty instead of failing.
        File[] files = dir.listFiles();
        if (files != null) {
            // No filter or sort: every entry, in whatever order listFiles returns, becomes one
            // cell.
            for (File file : files) {
                GalleryItem item = new GalleryItem();
                item.file = file;
                items.add(item);
            }
        }
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new GalleryAdapter(this, items));
    }
}
