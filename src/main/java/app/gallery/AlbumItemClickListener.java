/*
 * Handles a tap on an album row by loading that album's images into a PhotoGridFragment held on
 * the activity, then swapping the album list for the grid. The first tap creates the fragment,
 * wires it to the activity and adds it to R.id.container. Later taps reuse the same instance: they
 * clear its cache, give it the new images and show it again. BackButtonListener reverses this by
 * hiding the fragment.
 */
package app.gallery;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentTransaction;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.gallery.Photo_MultiPhotoSelectorActivity;

import java.util.List;

public class AlbumItemClickListener implements AdapterView.OnItemClickListener {


    public final Photo_MultiPhotoSelectorActivity activity;

    public AlbumItemClickListener(Photo_MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position indexes buckets directly, so buckets must stay in the same order as
        // the rows the list shows.
        List<ImageItem> mainContent = activity.adapter.buckets.get(position);

        FragmentTransaction fts = null;
        if (activity.albumFragment == null) {
            activity.albumFragment = new PhotoGridFragment();
            activity.albumFragment.context = activity;
            activity.albumFragment.bucketAdapter = activity;
            activity.albumFragment.setImages(mainContent);
            fts = activity.getSupportFragmentManager()
                    .beginTransaction().add(R.id.container, activity.albumFragment);
        } else {
            // Clearing before setImages keeps the previous album's cached items from showing in
            // the reused grid.
            activity.albumFragment.clearCache();

            activity.albumFragment.context = activity;
            activity.albumFragment.setImages(mainContent);
            fts = activity.getSupportFragmentManager()
                    .beginTransaction();
            fts.show(activity.albumFragment);
        }

        // commitAllowingStateLoss runs even after the activity has saved its state, but then the
        // change is not restored with it.
        fts.commitAllowingStateLoss();
        // get(0) needs the tapped bucket to hold at least one image, because the title is taken
        // from its first item's bucketName.
        activity.titleText.setText(activity.adapter.buckets.get(position).get(0).bucketName);
        activity.listView.setVisibility(View.GONE);
    }
}
