/*
 * Base for the picture strips: it inflates item_strip rows, lets a subclass draw each row through
 * show, and routes taps to onSelected; subclasses supply getItemCount, which must match the
 * positions show can handle.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import destiny.neon.spiralphotoeditor.R;

/** A horizontal strip of pictures; a tap reports the picture's position. */
public abstract class StripAdapter extends RecyclerView.Adapter<StripAdapter.Holder> {
    public final Context context;

    protected StripAdapter(Context context) {
        this.context = context;
    }

    /** Shows the picture at POSITION. */
    protected abstract void show(ImageView view, int position);

    /**
     * Called with the tapped row's position; subclasses forward it to their own listener.
     */
    protected abstract void onSelected(int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_strip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        show(holder.image, position);
        // A new listener is set on every bind, replacing the one from the row's previous position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so the report follows rows that moved
                // since binding.
                onSelected(holder.getAdapterPosition());
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }
}
