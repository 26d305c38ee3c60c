/*
 * Fills StripAdapter's strip with bitmap thumbnails and passes each tap's position straight to an
 * OnFilterSelectedListener; the row count is the list's size, so rows and filters stay paired only
 * while the list keeps its order.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;

/** The filter strip: one thumbnail a filter, its position the filter's index. */
public class FilterAdapter extends StripAdapter {
    /**
     * Holds the caller's list itself, so changes to it show only after the adapter is notified.
     */
    public final ArrayList<Bitmap> thumbnails;
    public final OnFilterSelectedListener listener;

    public FilterAdapter(Context context, ArrayList<Bitmap> thumbnails, OnFilterSelectedListener listener) {
        super(context);
        this.thumbnails = thumbnails;
        this.listener = listener;
    }

    @Override
    protected void show(ImageView view, int position) {
        view.setImageBitmap(thumbnails.get(position));
    }

    @Override
    protected void onSelected(int position) {
        listener.onFilterSelected(position);
    }

    @Override
    public int getItemCount() {
        return thumbnails.size();
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(int position);
    }
}
