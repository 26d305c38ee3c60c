/*
 * RecyclerView adapter that shows each TextConfig as a row with its icon, loaded by Glide from
 * iconUrl, and its title. Rows are inflated from item_download, and AppViewHolder looks up their
 * views once. Tapping a row hands the entry's position to OpenAppClickListener, which opens its
 * appLink.
 */
package app.moreapp.featured;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import destiny.neon.spiralphotoeditor.R;

import app.editor.TextConfig;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<TextConfig> items;
    public Activity activity;
    /**
     * Refers only to the most recently inflated row; each onCreateViewHolder overwrites it.
     */
    public View itemLayout;
    public AppListAdapter(Activity activity, List<TextConfig> items) {
        this.activity = activity;
        // The list is held by reference, so changes made by its owner reach the rows only after
        // the adapter is notified.
        this.items = items;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only AppViewHolder instances.
        AppViewHolder appHolder = (AppViewHolder) holder;
        Glide.with(activity).load(items.get(position).iconUrl).into(appHolder.thumbnail);
        appHolder.appName.setText(items.get(position).title);
        // A new listener is made on each bind and captures the position at that moment, so a
        // reused row opens the entry it now shows.
        appHolder.itemView.setOnClickListener(new OpenAppClickListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        itemLayout = inflater.inflate(R.layout.item_download, parent, false);
        return new AppViewHolder(itemLayout);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView appName;
        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_thumb);
            appName = itemView.findViewById(R.id.txt_app_name);
        }
    }
}
