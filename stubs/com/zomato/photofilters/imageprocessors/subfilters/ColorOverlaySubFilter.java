// Stand-in for the photo filters library (not served; its own is native): the pixel work in Java.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Adds depth times each colour's share (0 to 1) to its channel. */
public class ColorOverlaySubFilter implements SubFilter {
    private final float[] added;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        added = new float[]{depth * red, depth * green, depth * blue};
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Filter.mapChannels(pixels[i], (index, value, pixel) -> value + added[index]);
        }
    }
}
