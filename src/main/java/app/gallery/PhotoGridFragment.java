/*
 * Shows a grid of photos and hands taps to an OnPhotoClickListener. onCreateView inflates the
 * grid, wires clicks, adds a fade and slide-in layout animation, and attaches an ImageGridAdapter,
 * reusing one made earlier. setImages swaps in a new adapter for a list, after clearCache releases
 * the bitmaps of the old adapter's cell views and empties the shared LruBitmapCache. onDestroy
 * runs clearCache as well. context is taken from the activity in onCreateView only if it is unset,
 * and setImages needs it when the grid already exists.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import app.editor.AppUtils;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.gallery.PhotoChooseScrollView;

import java.util.List;

public class PhotoGridFragment extends Fragment implements AdapterView.OnItemClickListener {

    public ImageGridAdapter imageAdapter;

    public Context context;
    public GridView gridView;
    /**
     * Receives photo taps; while it is null, taps on the grid do nothing.
     */
    public OnPhotoClickListener bucketAdapter;

    public PhotoGridFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        clearCache();
        super.onDestroy();
    }

    /**
     * Clears the image and recycles the own bitmap of every cell recorded in viewMap; the shared
     * cache is reset only inside the loop, so an empty viewMap leaves it untouched.
     */
    public void clearCache() {
        if (imageAdapter == null) {
            return;
        }
        Integer firstPass = null;
        for (PhotoItemView photoItem : imageAdapter.viewMap.keySet()) {
            photoItem.imageView.setImageBitmap(null);
            Bitmap bitmap = photoItem.bitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                photoItem.bitmap.recycle();
            }
            photoItem.bitmap = null;
            // firstPass makes the shared cache reset happen once per call rather than once per
            // cell.
            if (firstPass == null) {
                firstPass = 1;
                // Recreated if cleared, so the resets below always have an instance to work on.
                if (LruBitmapCache.instance == null) {
                    LruBitmapCache.instance = new LruBitmapCache();
                }
                LruBitmapCache cache = LruBitmapCache.instance;
                if (cache.list1 != null) {
                    cache.list1.clear();
                }
                if (cache.list2 != null) {
                    cache.list2.clear();
                }
                if (cache.cache != null) {
                    cache.cache.evictAll();
                }
            }
        }
    }

    public interface OnPhotoClickListener {
        void onPhotoClick(ImageItem item, View view);
    }

    public class GridDataObserver extends DataSetObserver {
        @Override
        public void onChanged() {
        }

        @Override
        public void onInvalidated() {
        }
    }

    public void setImages(List images) {
        clearCache();
        // A fresh adapter per call drops the old viewMap, which is why clearCache has to run
        // first.
        ImageGridAdapter gridAdapter = new ImageGridAdapter(context);
        imageAdapter = gridAdapter;
        imageAdapter.gridView = this.gridView;
        imageAdapter.registerDataSetObserver(new GridDataObserver());
        // Stores the caller's list itself, so later changes to it show up on the next getView.
        imageAdapter.items = images;
        // Before the view exists, the adapter is only stored, and onCreateView attaches it later
        // because imageAdapter is then non-null.
        if (gridView != null) {
            gridView.setAdapter(imageAdapter);
            imageAdapter.thumbSize = 90;
            // For a 1080x1920 display this gives 1080/80+1 = 14, and the next line multiplies it
            // by 1920/80+1 = 25 to get 350.
            imageAdapter.columnWidth = context.getResources().getDisplayMetrics().widthPixels / 80 + 1;
            imageAdapter.columnWidth = (context.getResources().getDisplayMetrics().heightPixels / 80 + 1) * imageAdapter.columnWidth;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.context == null) {
            this.context = this.getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        gridView = view.findViewById(R.id.gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OnPhotoClickListener listener;
                ImageGridAdapter adapter;
                // Outside "two_image" mode, the views in PhotoChooseScrollView.photoContainer are
                // removed before the listener check, even when no listener is set.
                if (AppUtils.selectionType == "two_image") {
                    listener = PhotoGridFragment.this.bucketAdapter;
                    if (listener == null) {
                        return;
                    }

                    adapter = PhotoGridFragment.this.imageAdapter;
                } else {
                    PhotoChooseScrollView.photoContainer.removeAllViews();
                    listener = PhotoGridFragment.this.bucketAdapter;
                    if (listener == null) {
                        return;
                    }

                    adapter = PhotoGridFragment.this.imageAdapter;
                }

                // Reads the item at the tapped position from whichever adapter is current at tap
                // time.
                listener.onPhotoClick(adapter.items.get(position), view);
            }
        });
        // Reuses the adapter setImages made before the view existed; otherwise it starts with an
        // empty one, whose getCount is 0.
        if (imageAdapter == null) {
            imageAdapter = new ImageGridAdapter(this.getActivity());
            imageAdapter.registerDataSetObserver(new GridDataObserver());
        }

        imageAdapter.gridView = this.gridView;
        imageAdapter.columnWidth = context.getResources().getDisplayMetrics().widthPixels / 80 + 1;
        imageAdapter.columnWidth = (context.getResources().getDisplayMetrics().heightPixels / 80 + 1) * imageAdapter.columnWidth;
        imageAdapter.thumbSize = 90;
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(500L);
        animationSet.addAnimation(alphaAnimation);
        // Type 1 is Animation.RELATIVE_TO_SELF, so each cell slides down from one own height above
        // its place over 100 ms while fading in over 500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, -1.0F, 1, 0.0F);
        translateAnimation.setDuration(100L);
        animationSet.addAnimation(translateAnimation);
        // Each cell starts later than the previous one by half the animation's duration.
        LayoutAnimationController layoutAnimationController = new LayoutAnimationController(animationSet, 0.5F);
        this.gridView.setLayoutAnimation(layoutAnimationController);
        this.gridView.setAdapter(imageAdapter);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
