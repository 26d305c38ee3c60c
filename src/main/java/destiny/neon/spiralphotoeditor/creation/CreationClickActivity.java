/*
 * Decodes the file at GalleryAdapter.selectedPath into the image view; if the file cannot be
 * decoded, decodeFile gives null and the view stays empty.
 */
package destiny.neon.spiralphotoeditor.creation;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.creation.gallery.GalleryAdapter;

import destiny.neon.spiralphotoeditor.R;

/** One creation, opened from the list, which finished itself: back opens the list again. */
public class CreationClickActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation_click);
        ((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(GalleryAdapter.selectedPath));
    }

    @Override
    public void onBackPressed() {
        // The list is started afresh, so it rereads the folder and shows its files as they are
        // now.
        startActivity(new Intent(this, CreationActivity.class));
        finish();
    }
}
