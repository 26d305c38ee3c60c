/*
 * Backs the photo grid. Each position maps to an ImageItem in items, shown in a PhotoItemView that
 * loads the image's content URI with Glide. Every view it creates or reuses is recorded in
 * viewMap, so that PhotoGridFragment.clearCache can later release those views' bitmaps.
 * PhotoGridFragment sets gridView, columnWidth and thumbSize after construction.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import destiny.neon.spiralphotoeditor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    public List<ImageItem> items;
    public final Context context;
    /**
     * Used as a set of the cell views handed out; key and value are the same view.
     */
    public HashMap<PhotoItemView, PhotoItemView> viewMap = new HashMap<>();
    public GridView gridView = null;
    public int columnWidth = 0;
    public int thumbSize = 0;
    public List<String> selectedIds = new ArrayList<>();

    @Override
    public boolean hasStableIds() {
        // Ids are the positions themselves, so an item's id changes if the list is reordered.
        return true;
    }

    @Override
    public int getItemViewType(int i) {
        return 0;
    }

    public ImageGridAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public int getCount() {
        // With items unset, the grid reports no rows, so getItem and getView are never asked for a
        // position.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItem imageItem = items.get(position);
        if (convertView == null) {
            convertView = new PhotoItemView(this.context);
            PhotoItemView itemView = (PhotoItemView)convertView;
        } else {
            PhotoItemView itemView = (PhotoItemView)convertView;
        }

        PhotoItemView itemView = (PhotoItemView) convertView;
        // Recycled views are already present, so each view is added only once.
        if (this.viewMap.get(itemView) == null) {
            this.viewMap.put(itemView, itemView);
        }

        // The "GridViewImageView" + imageId tag is set only once a grid is attached; a recycled
        // view is retagged with its new image id.
        if (gridView != null) {
            itemView.findViewById(R.id.imgView).setTag("GridViewImageView" + imageItem.imageId);
            itemView.setGridView(gridView);
        }

        // Loads the content URI built from imageId; the decode is left to Glide inside
        // PhotoItemView.
        itemView.setImage(this.items.get(position).getUri());
        this.selectedIds.contains(imageItem.imageId);
        return convertView;
    }
}
