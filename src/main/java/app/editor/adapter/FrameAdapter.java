/*
 * Fills StripAdapter's strip from an array of drawable resource ids, one row per id, and reports a
 * tap's position, the array index, to an OnFrameSelectedListener.
 */
package app.editor.adapter;

import android.content.Context;
import android.widget.ImageView;

/** A strip of drawables (backgrounds or frames). */
public class FrameAdapter extends StripAdapter {
    public final int[] drawables;
    public final OnFrameSelectedListener listener;

    public FrameAdapter(Context context, int[] drawables, OnFrameSelectedListener listener) {
        super(context);
        this.drawables = drawables;
        this.listener = listener;
    }

    @Override
    protected void show(ImageView view, int position) {
        // Rows map to array indexes, so the listener can look the id up in the same drawables
        // array.
        view.setImageResource(drawables[position]);
    }

    @Override
    protected void onSelected(int position) {
        listener.onFrameSelected(position);
    }

    @Override
    public int getItemCount() {
        return drawables.length;
    }

    public interface OnFrameSelectedListener {
        void onFrameSelected(int position);
    }
}
