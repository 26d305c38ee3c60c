// Stand-in for the photo filters library (not served; its own is native): the pixel work in Java.
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

/** Five ready filters, each a mix of the sub-filters. */
public final class SampleFilters {
    private SampleFilters() {
    }

    /** Cold and washed: blue cast, less colour. */
    public static Filter getBlueMessFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ColorOverlaySubFilter(60, 0, 0.2f, 0.6f));
        filter.addSubFilter(new SaturationSubFilter(0.6f));
        return filter;
    }

    /** Bright green-yellow cast. */
    public static Filter getLimeStutterFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ColorOverlaySubFilter(60, 0.3f, 0.6f, 0));
        filter.addSubFilter(new BrightnessSubFilter(10));
        return filter;
    }

    /** Dark and faded, with a violet cast. */
    public static Filter getNightWhisperFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubFilter(-30));
        filter.addSubFilter(new SaturationSubFilter(0.5f));
        filter.addSubFilter(new ColorOverlaySubFilter(40, 0.3f, 0, 0.5f));
        return filter;
    }

    /** Bright with strong contrast. */
    public static Filter getStarLitFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubFilter(20));
        filter.addSubFilter(new ContrastSubFilter(1.4f));
        return filter;
    }

    /** Vivid: more colour and contrast. */
    public static Filter getAweStruckVibeFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new SaturationSubFilter(1.8f));
        filter.addSubFilter(new ContrastSubFilter(1.2f));
        return filter;
    }
}
