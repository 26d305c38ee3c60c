/*
 * Back control for the gallery screen, with three outcomes. If no album fragment exists yet, it
 * defers to onBackPressed. If the album list is showing and the fragment is hidden, it finishes
 * the activity. If the fragment is showing, it hides it, restores the album title and shows the
 * list again. A hidden fragment with the list not visible makes a tap do nothing.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.gallery.Photo_MultiPhotoSelectorActivity;

public class BackButtonListener implements View.OnClickListener {


    public final Photo_MultiPhotoSelectorActivity activity;

    public BackButtonListener(Photo_MultiPhotoSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.albumFragment == null) {
            activity.onBackPressed();
        } else if (activity.listView.getVisibility() == View.VISIBLE && activity.albumFragment.isHidden()) {
            activity.finish();
        } else if (!activity.albumFragment.isHidden()) {
            activity.titleText.setText(activity.getResources().getString(R.string.lib_album));

            FragmentTransaction fts = activity.getSupportFragmentManager()
                    .beginTransaction();

            // The cache is cleared on hide, so the next album tap starts the grid empty.
            activity.albumFragment.clearCache();
            activity.albumFragment.context = activity;

            fts.hide(activity.albumFragment);
            fts.commitAllowingStateLoss();

            activity.listView.setVisibility(View.VISIBLE);
        }
    }
}
