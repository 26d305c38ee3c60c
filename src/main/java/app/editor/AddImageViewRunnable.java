/*
 * Runnable that adds the edit screen's static cut image to its static image container at full size
 * and clears its touch listener.
 */
package app.editor;

import android.widget.RelativeLayout;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class AddImageViewRunnable implements Runnable {

    public final EditImageNewActivity activity;

    public AddImageViewRunnable(EditImageNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // -1 is MATCH_PARENT; cutImage must not already have a parent, or addView throws
        // IllegalStateException.
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(-1, -1);
        EditImageNewActivity.imageContainer.addView(EditImageNewActivity.cutImage, ll);
        // Until a frame or texture choice attaches a TouchListener, the image gets no touch
        // handling.
        EditImageNewActivity.cutImage.setOnTouchListener(null);
    }
}
