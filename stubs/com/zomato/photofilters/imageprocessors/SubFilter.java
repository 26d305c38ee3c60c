// Stand-in for the photo filters library (not served; its own is native): the pixel work in Java.
package com.zomato.photofilters.imageprocessors;

/** One step of a filter, applied to ARGB pixels in place. */
public interface SubFilter {
    void process(int[] pixels);
}
