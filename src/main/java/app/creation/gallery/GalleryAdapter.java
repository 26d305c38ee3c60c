/*
 * Feeds a RecyclerView with one row per image file: each row decodes the file into a bitmap, shows
 * it, and labels it with the part of the path after the last slash. A tap on a row's image goes to
 * a GalleryItemClickListener built from this adapter and the row position. The list passed to the
 * constructor is used as it is, and getItemCount reads its current size.
 */
package app.creation.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import destiny.neon.spiralphotoeditor.R;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<GalleryItem> items = new ArrayList();
    /**
     * Overwritten on every bind, so it holds only the path of the row bound most recently.
     */
    public String currentPath;
    /**
     * Static, so every adapter shares it; GalleryItemClickListener sets it to the tapped file's
     * path.
     */
    public static String selectedPath;
 
    public GalleryAdapter(Context context, List<GalleryItem> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    @NonNull
public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.creation_item, parent, false);
	return new ItemViewHolder(layoutView);
}

@Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder viewHolder = (ItemViewHolder) holder;
        try {

            currentPath = items.get(position).file.getPath();

			String text = currentPath;

			Bitmap bitmap = BitmapFactory.decodeFile(currentPath);
			viewHolder.image.setImageBitmap(bitmap);

			// Keeps the text after the last '/', so "/storage/Pictures/a.png" gives "a.png"; with
			// no slash, lastIndexOf returns -1 and the whole path is kept.
			text = text.substring(text.lastIndexOf("/") + 1);
			viewHolder.pathText.setText(text);
			

		} catch (Exception e) {
		}
		// The listener keeps the position given at bind time and reads the adapter's list again
		// when it is tapped.
		viewHolder.image.setOnClickListener(new GalleryItemClickListener(this, position));

    }

@Override
public long getItemId(int position) {
	return position;
}

@Override
public int getItemViewType(int i) {
	return i;
}

@Override
public int getItemCount() {
	return items.size();
}

    public class ItemViewHolder extends RecyclerView.ViewHolder {
		public ImageView image;
		public TextView pathText;
        public ItemViewHolder(@NonNull final View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.galleryImage);
            pathText = itemView.findViewById(R.id.image_path);

        }
}
}
