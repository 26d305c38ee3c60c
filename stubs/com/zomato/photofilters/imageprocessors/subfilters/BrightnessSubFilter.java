// Stand-in for the photo filters library (not served; its own is native): the pixel work in Java.
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;

/** Adds the brightness to every colour channel. */
public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Filter.mapChannels(pixels[i], (index, value, pixel) -> value + brightness);
        }
    }
}
