// Stand-in for the photo filters library (not served; its own is native): the pixel work in Java.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Stretches every colour channel away from mid grey by the contrast factor. */
public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Filter.mapChannels(pixels[i], (index, value, pixel) -> (value - 128) * contrast + 128);
        }
    }
}
