package app.moreapp;

import android.graphics.drawable.ColorDrawable;

/**
 * Holds a single ColorDrawable in a public field that callers set and read directly.
 */
public class BannerBackground
{
    public ColorDrawable background;
}
