/*
 * Runnable that adds the spiral editor's static photo view to its static photo container at full
 * width and height, then removes the photo view's touch listener.
 */
package app.editor;

import android.widget.RelativeLayout;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class AddCanvasRunnable implements Runnable {
    public final SpiralEditActivity activity;

    @Override
    public void run() {

        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(-1, -1);
        SpiralEditActivity.photoContainer.addView(SpiralEditActivity.photoView, ll);
        SpiralEditActivity.photoView.setOnTouchListener(null);


    }

    public AddCanvasRunnable(SpiralEditActivity activity) {
        this.activity = activity;
    }

}
