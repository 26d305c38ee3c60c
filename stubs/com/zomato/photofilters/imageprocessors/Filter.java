// Stand-in for the photo filters library (not served; its own is native): the pixel work in Java.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Sub-filters applied in the order they were added. */
public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** A filtered copy of the bitmap. */
    public Bitmap processFilter(Bitmap bitmap) {
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[out.getWidth() * out.getHeight()];
        out.getPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        for (SubFilter subFilter : subFilters) {
            subFilter.process(pixels);
        }
        out.setPixels(pixels, 0, out.getWidth(), 0, 0, out.getWidth(), out.getHeight());
        return out;
    }

    /** The pixel with its three colour channels mapped through CHANNEL, alpha kept. */
    public static int mapChannels(int pixel, ChannelMap channel) {
        return (pixel & 0xFF000000) | clamp(channel.map(0, pixel >> 16 & 0xFF, pixel)) << 16
                | clamp(channel.map(1, pixel >> 8 & 0xFF, pixel)) << 8 | clamp(channel.map(2, pixel & 0xFF, pixel));
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }

    /** A channel's new value from its index (0 red, 1 green, 2 blue), old value and whole pixel. */
    public interface ChannelMap {
        float map(int index, int value, int pixel);
    }
}
