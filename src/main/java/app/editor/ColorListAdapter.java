/*
 * RecyclerView adapter that shows one swatch per color in the list it was given, held by
 * reference, and a tick on the selected row. A click on a swatch first tells the
 * OnItemClickListener the position, then makes that row the selection and rebinds every row so
 * only it shows the tick.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import destiny.neon.spiralphotoeditor.R;

import java.util.ArrayList;

public class ColorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemClickListener listener;
    public ArrayList<Integer> colors;
    /**
     * -1 matches no position, so no tick shows until the first click.
     */
    public int selectedPosition = -1;
    public LayoutInflater inflater;

    public ColorListAdapter(ArrayList<Integer> colorList, Context context, OnItemClickListener colorClickListener) {
        this.colors = colorList;
        this.inflater = LayoutInflater.from(context);
        this.listener = colorClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(this.inflater.inflate(R.layout.item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        colorViewHolder.tickImage.setVisibility(this.selectedPosition == position ? View.VISIBLE : View.GONE);
        // Row 0 shows the color_draw drawable instead of a color, so the value at index 0 is never
        // drawn as a swatch.
        if (position == 0) {
            colorViewHolder.colorImage.setBackgroundResource(R.drawable.color_draw);
        } else {
            colorViewHolder.colorImage.setBackgroundColor(((Integer) this.colors.get(position)).intValue());
        }
        colorViewHolder.colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
                // The listener runs before selectedPosition changes, so during that callback the
                // field still holds the previous pick; notifyDataSetChanged then rebinds all rows
                // to move the tick.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorImage;
        public ImageView tickImage;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorImage = itemView.findViewById(R.id.imgColor);
            tickImage = itemView.findViewById(R.id.imgTickColor);
        }
    }



}
