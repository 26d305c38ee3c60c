/*
 * Lists the spiral editor's tool names as text rows from item_tool and reports the tapped row's
 * position to an OnToolSelectedListener; the position is the index into TOOLS, so the listener
 * decides what each tool does by that number.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import destiny.neon.spiralphotoeditor.R;

/** The spiral editor's tools, by name; a tap reports the tool's position. */
public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.Holder> {
    /**
     * Order is the contract: 0 is Frames, 1 Textures, 2 Text; reordering or inserting names shifts
     * what every position means to the listener.
     */
    public static final String[] TOOLS = {"Frames", "Textures", "Text"};

    public final Context context;
    public final OnToolSelectedListener listener;

    public ToolAdapter(Context context, OnToolSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(TOOLS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind, as in
                // StripAdapter.
                listener.onToolSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from TOOLS, so adding a name adds a row.
        return TOOLS.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    public interface OnToolSelectedListener {
        void onToolSelected(int position);
    }
}
