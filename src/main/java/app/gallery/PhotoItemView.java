/*
 * Grid cell that inflates view_photo_item into itself and loads a content URI into its imgView
 * with Glide. It offers its children at most the width it is given, in both directions. bitmap is
 * never set here, and PhotoGridFragment.clearCache recycles it only if something else stored one.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import destiny.neon.spiralphotoeditor.R;

public class PhotoItemView extends FrameLayout {

    public ImageView imageView;
    public Bitmap bitmap;
    public GridView gridView;

    public PhotoItemView(Context ctx) {
        super(ctx);
        ViewGroup root = (ViewGroup) View.inflate(this.getContext(), R.layout.view_photo_item, this);
        imageView = this.findViewById(R.id.imgView);
    }

    public void setImage(Uri uri) {
        // A null URI leaves the current image, so a recycled cell keeps its previous photo.
        if (uri != null) {
            Glide.with(this.getContext()).asDrawable().load(uri).into(imageView);
        }
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED.
        this.setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Integer.MIN_VALUE has the same bits as MeasureSpec.AT_MOST, so the children get at most
        // the cell width both ways, and FrameLayout then sizes the cell from them.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), Integer.MIN_VALUE);
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }
}
