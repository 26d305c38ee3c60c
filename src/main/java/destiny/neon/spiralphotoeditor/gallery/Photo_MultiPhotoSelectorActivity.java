/*
 * Sets up the header buttons, album list and chosen strip, then scans the photo library on
 * PhotoLoader's executor; the callback fills the album list from AppUtils.imageBucketStore.
 * PhotoGridFragment reports photo taps through onPhotoClick, whose behaviour depends on
 * AppUtils.selectionType. In collage mode taps fill the strip and Done calls makeCollage;
 * otherwise the first tap is routed by the "pos" extra and the activity finishes.
 */
package destiny.neon.spiralphotoeditor.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.editor.AppUtils;
import app.gallery.AlbumItemClickListener;
import app.gallery.BackButtonListener;
import app.gallery.BucketAdapter;
import app.gallery.BucketLoadedListener;
import app.gallery.GalleryClickListener;
import app.gallery.ImageBucketScanner;
import app.gallery.ImageBucketStore;
import app.gallery.ImageItem;
import app.gallery.PhotoGridFragment;
import app.gallery.PhotoLoader;
import app.imageutil.UvLayouts;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;
import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.SpiralEditActivity;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

import java.util.ArrayList;

/**
 * The photo picker: the albums of the photo library, one album's grid, and the strip of chosen
 * photos. One photo goes back to the caller (or, from the home screen, to an editor); in collage
 * mode 2 to 9 photos make a collage.
 */
public class Photo_MultiPhotoSelectorActivity extends FragmentActivity implements PhotoGridFragment.OnPhotoClickListener {
    /**
     * Collage mode stops adding to the strip once it holds this many photos.
     */
    public static final int MAX_PHOTOS = 9;

    public PhotoChooseScrollView chooseBar;
    public BucketAdapter adapter;
    public PhotoGridFragment albumFragment;
    public TextView titleText;
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selector);
        titleText = findViewById(R.id.title);
        listView = findViewById(R.id.listView);
        chooseBar = findViewById(R.id.chooseBar);
        findViewById(R.id.back).setOnClickListener(new BackButtonListener(this));
        findViewById(R.id.reset).setOnClickListener(new GalleryClickListener(this));
        View done = findViewById(R.id.done);
        // One-photo mode finishes on the first tap, so it has no use for Done.
        done.setVisibility(isCollage() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCollage(chooseBar.getChosen());
            }
        });
        adapter = new BucketAdapter(this);
        adapter.listView = listView;
        listView.setOnItemClickListener(new AlbumItemClickListener(this));

        // Cleared so the callback below shows albums only if the store is set again after this
        // point, rather than one left from an earlier visit.
        AppUtils.imageBucketStore = null;
        PhotoLoader.init(this, new ImageBucketScanner());
        PhotoLoader.instance.callback = new BucketLoadedListener() {
            @Override
            public void onLoaded(ImageBucketStore ignored) {
                // The argument is ignored; the static store is what gets shown.
                if (AppUtils.imageBucketStore != null) {
                    adapter.setData(AppUtils.imageBucketStore);
                    listView.setAdapter(adapter);
                }
            }
        };
        // The callback is assigned before the runnable is submitted, so it is in place however
        // soon the scan finishes.
        PhotoLoader.instance.executor.submit(PhotoLoader.instance.new LoadRunnable());
    }

    private static boolean isCollage() {
        return "two_image".equals(AppUtils.selectionType);
    }

    @Override
    public void onPhotoClick(ImageItem item, View view) {
        if (isCollage()) {
            // A tenth tap is ignored and the picker stays open.
            if (chooseBar.getChosen().size() < MAX_PHOTOS) {
                chooseBar.add(item);
            }
            return;
        }
        chooseBar.add(item);
        // A missing extra reads as 0 and falls to the last branch: 1 opens SpiralEditActivity with
        // the file path in its static photoPath, 3 opens EditImageNewActivity with the path as
        // "crop", and anything else returns the one URI string in an "uris" list.
        int pos = getIntent().getIntExtra("pos", 0);
        if (pos == 1) {
            SpiralEditActivity.photoPath = AppUtils.getPath(this, item.getUri());
            startActivity(new Intent(this, SpiralEditActivity.class));
        } else if (pos == 3) {
            startActivity(new Intent(this, EditImageNewActivity.class).putExtra("crop", AppUtils.getPath(this, item.getUri())));
        } else {
            ArrayList<String> uris = new ArrayList<>();
            uris.add(item.getUri().toString());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("uris", uris));
        }
        finish();
    }

    /** Fills the collage's photos and its first layout with that many cells. */
    public void makeCollage(ArrayList<ImageItem> chosen) {
        // With fewer than two photos Done does nothing and the picker stays open.
        if (chosen.size() < 2) {
            return;
        }
        AppUtils.imageUris.clear();
        for (ImageItem item : chosen) {
            AppUtils.imageUris.add(item.getUri().toString());
        }
        ArrayList<ArrayList<float[]>> layouts = new UvLayouts().layouts;
        AppUtils.frameIndex = 0;
        // Picks the first layout whose cell count equals the photo count; with 4 photos,
        // frameIndex ends at the lowest index whose list holds four float arrays.
        while (layouts.get(AppUtils.frameIndex).size() != chosen.size()) {
            AppUtils.frameIndex++;
        }
        startActivity(new Intent(this, CollageEditActivity.class));
        finish();
    }
}
