/*
 * Posts to the content server's /stickers address through Volley, with StickerRequest,
 * StickerResponseListener and StickerErrorListener each built on this activity, while a
 * LoadingDialog spinner is shown. StickerAdapter turns a list of StickerPair entries into named
 * thumbnail rows. Tapping a row calls pick, which loads that entry's thumbUrl as a Bitmap with
 * Glide, stores it in AppUtils.stickerBitmap and finishes with RESULT_OK. The result carries no
 * data, so the opener reads the static field.
 */
package destiny.neon.spiralphotoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.editor.AppUtils;
import app.editor.StickerErrorListener;
import app.editor.StickerRequest;
import app.editor.StickerResponseListener;
import app.sticker2.StickerPair;

import java.util.ArrayList;

/**
 * The clip-art stickers of the content server. A tapped sticker's picture goes back to the
 * editor through AppUtils.stickerBitmap.
 */
public class StickerActivity extends AppCompatActivity {
    /**
     * Static, so it outlives the activity; onCreate clears it before each request so a reopened
     * screen does not keep entries from an earlier load.
     */
    public static ArrayList<StickerPair> stickerItems = new ArrayList<>();

    public LoadingDialog loadingDialog;
    public StickerAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker);
        recyclerView = findViewById(R.id.recyclerView);
        loadingDialog = new LoadingDialog(this);
        stickerItems.clear();
        // Each call makes a new request queue; the request is a POST to contentServer plus
        // "/stickers".
        Volley.newRequestQueue(this).add(new StickerRequest(this, Request.Method.POST, AppUtils.contentServer + "/stickers",
                new StickerResponseListener(this), new StickerErrorListener(this)));
    }

    /** A spinner shown while the list loads. */
    public static class LoadingDialog {
        public final Dialog dialog;

        public LoadingDialog(Activity activity) {
            dialog = new Dialog(activity);
            dialog.setContentView(new ProgressBar(activity));
            // Shown at once from the constructor, so creating a LoadingDialog is all it takes to
            // put the spinner up.
            dialog.show();
        }
    }

    public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
        public final ArrayList<StickerPair> items;

        public StickerAdapter(StickerActivity activity, ArrayList<StickerPair> items) {
            // Keeps the caller's list itself rather than a copy, so getItemCount and binding see
            // whatever that list holds at the time.
            this.items = items;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Final so the click listener below can capture this row's entry.
            final StickerPair sticker = items.get(position);
            holder.name.setText(sticker.name);
            // Glide bound to the activity stops the load when the activity is destroyed.
            Glide.with(StickerActivity.this).load(sticker.thumbUrl).into(holder.thumb);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(sticker);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            public final ImageView thumb;
            public final TextView name;

            public Holder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.thumb);
                name = itemView.findViewById(R.id.name);
            }
        }
    }

    /** Loads the sticker's picture and hands it back to the editor. */
    public void pick(StickerPair sticker) {
        // Loads the same thumbUrl as the row's thumbnail, but as a Bitmap delivered to a
        // CustomTarget rather than into a view.
        Glide.with(this).asBitmap().load(sticker.thumbUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                AppUtils.stickerBitmap = resource;
                setResult(RESULT_OK);
                finish();
            }

            // Nothing to release here: the bitmap is kept in AppUtils, not in a view Glide would
            // have to clear.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
