/*
 * Resets the choose bar of the multi-photo selector activity it was built with, whichever view was
 * clicked.
 */
package app.gallery;

import android.view.View;

import destiny.neon.spiralphotoeditor.gallery.Photo_MultiPhotoSelectorActivity;

public class GalleryClickListener implements View.OnClickListener {

    public final Photo_MultiPhotoSelectorActivity p_main_layout;

    public GalleryClickListener(Photo_MultiPhotoSelectorActivity view) {
        this.p_main_layout = view;
    }

    @Override
    public void onClick(View v) {
        p_main_layout.chooseBar.reset();
    }
}
