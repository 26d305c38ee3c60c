/*
 * Applies the filter tapped in the filter list to the selected collage cell. The tapped position
 * is stored for that cell, its name is looked up in filterNames, and the matching GPUImage filter
 * is set on the activity's shared imageFilter, with some filters scaled from
 * AppUtils.filterStrength. The cell's original image is then reloaded from its stored URI, so
 * filters do not stack. It is shown as is for position 0 and through imageFilter otherwise, and
 * the adapter is refreshed last.
 */
package app.collage.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.RequiresApi;

import app.editor.AppUtils;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;


import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class FilterApplyListener implements View.OnClickListener {
    public final CollageEditActivity.FilterAdapter owner;
    public final int position;
    public FilterApplyListener(CollageEditActivity.FilterAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View view) {

        // The choice is kept per cell, indexed by AppUtils.selectedImageIndex, so each cell
        // remembers its own filter position.
        owner.activity.filterSelections[AppUtils.selectedImageIndex] = position;
        String currentFilter = owner.activity.filterNames[owner.activity.filterSelections[AppUtils.selectedImageIndex]];

        // Each case hands its filter to imageFilter, which renders it below. A name with no case
        // leaves the previous filter in place.
        switch (currentFilter) {
            case "Gamma":
                // Gamma takes the raw strength, Exposure divides it by 4 and Hue multiplies it by
                // 10; a strength of 2 gives gamma 2, exposure 0.5 and hue 20.
                owner.activity.imageFilter.setFilter(new GPUImageGammaFilter(AppUtils.filterStrength));
                break;
            case "Blur":
                owner.activity.imageFilter.setFilter(new GPUImageGaussianBlurFilter());
                break;
            case "Gray":
                owner.activity.imageFilter.setFilter(new GPUImageGrayscaleFilter());
                break;
            case "Exposure":
                owner.activity.imageFilter.setFilter(new GPUImageExposureFilter(AppUtils.filterStrength / 4.0F));
                break;
            case "Hue":
                owner.activity.imageFilter.setFilter(new GPUImageHueFilter(AppUtils.filterStrength * 10.0F));
                break;
            case "Vignette":
                // Only the vignette centre follows strength, at strength / 4 on both axes, so a
                // strength of 2 centres it at (0.5, 0.5); colour, start 0.1 and end 0.7 are fixed.
                owner.activity.imageFilter.setFilter(new GPUImageVignetteFilter(new PointF(AppUtils.filterStrength / 4.0F, AppUtils.filterStrength / 4.0F), new float[]{0.3F, 0.0F, 0.0F}, 0.1F, 0.7F));
                break;
            case "Red":
                // Each RGB case raises one channel by 20 percent and leaves the other two at 1.0.
                owner.activity.imageFilter.setFilter(new GPUImageRGBFilter(1.2F, 1.0F, 1.0F));
                break;
            case "Green":
                owner.activity.imageFilter.setFilter(new GPUImageRGBFilter(1.0F, 1.2F, 1.0F));
                break;
            case "Blue":
                owner.activity.imageFilter.setFilter(new GPUImageRGBFilter(1.0F, 1.0F, 1.2F));
                break;
            case "Sketch":
                owner.activity.imageFilter.setFilter(new GPUImageSketchFilter());
                break;
            case "Invert":
                owner.activity.imageFilter.setFilter(new GPUImageColorInvertFilter());
                break;
            case "Mono":
                // Mono runs at full intensity with a fixed RGBA tint colour.
                owner.activity.imageFilter.setFilter(new GPUImageMonochromeFilter(1.0F, new float[]{0.6F, 0.45F, 0.3F, 1.0F}));
                break;
            case "Sharpen": {
                GPUImageSharpenFilter sharpen = new GPUImageSharpenFilter();
                // Sharpness is fixed at 2.0 and does not depend on filterStrength.
                sharpen.setSharpness(2.0F);
                owner.activity.imageFilter.setFilter(sharpen);
                break;
            }
            case "Emboss":
                owner.activity.imageFilter.setFilter(new GPUImageEmbossFilter());
                break;
            case "Lookup": {
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // The lookup table bitmap is decoded from resources on every tap of this entry.
                lookup.setBitmap(BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.lookup));
                owner.activity.imageFilter.setFilter(lookup);
                break;
            }
            case "Haze":
                owner.activity.imageFilter.setFilter(new GPUImageHazeFilter());
                break;
            default:
                break;
        }

        // The cell's URI string is read at the same index as the filter choice, so imageUris must
        // hold an entry for the selected cell.
        String imagePath = AppUtils.imageUris.get(AppUtils.selectedImageIndex);

        try {
            // If reading fails, sourceBitmap is cleared and nothing changes on screen.
            owner.activity.sourceBitmap = MediaStore.Images.Media.getBitmap(owner.activity.getContentResolver(), Uri.parse(imagePath));
        } catch (IOException e) {
            e.printStackTrace();
            owner.activity.sourceBitmap = null;
        }

        Bitmap bitmap = owner.activity.sourceBitmap;

        // Position 0 shows the reloaded original unfiltered, whatever filter imageFilter was left
        // holding.
        if (position == 0) {
            if (bitmap != null) {
                owner.activity.imageViews.get(AppUtils.selectedImageIndex).setImageBitmap(bitmap);
            }
        } else {
            if (bitmap != null) {
                // Renders the cell's original image through the current filter.
                owner.activity.imageViews.get(AppUtils.selectedImageIndex).setImageBitmap(owner.activity.imageFilter.getBitmapWithFilterApplied(bitmap));
            }
        }

        // Redraws the list so it reflects the newly stored selection.
        owner.notifyDataSetChanged();
    }
}
