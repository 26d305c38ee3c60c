/*
 * A horizontal strip wrapping one LinearLayout: add appends a square Glide thumbnail tagged with
 * its ImageItem, getChosen reads the tags back left to right, which is the order of adding, and
 * reset empties it.
 */
package destiny.neon.spiralphotoeditor.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import app.gallery.ImageItem;

import java.util.ArrayList;

/** The strip of chosen photos; each thumbnail holds its ImageItem as its tag. */
public class PhotoChooseScrollView extends HorizontalScrollView {
    /**
     * Static, so each newly constructed strip replaces it for every instance.
     */
    public static LinearLayout photoContainer;

    public PhotoChooseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoContainer = new LinearLayout(context);
        addView(photoContainer);
    }

    public void add(ImageItem item) {
        ImageView thumb = new ImageView(getContext());
        thumb.setTag(item);
        // The square's side is the strip's current height, which is 0 before the strip has been
        // laid out.
        photoContainer.addView(thumb, new LinearLayout.LayoutParams(getHeight(), getHeight()));
        Glide.with(getContext()).load(item.getUri()).centerCrop().into(thumb);
    }

    public ArrayList<ImageItem> getChosen() {
        ArrayList<ImageItem> chosen = new ArrayList<>();
        for (int i = 0; i < photoContainer.getChildCount(); i++) {
            chosen.add((ImageItem) photoContainer.getChildAt(i).getTag());
        }
        return chosen;
    }

    public void reset() {
        photoContainer.removeAllViews();
    }
}
