package app.moreapp;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller
{
    /**
     * Multiplies every scroll duration; for example, 2 turns 250 ms into 500 ms (slower), and 0.5
     * gives 125 ms.
     */
    public double scaleFactor=1;

    public ScaledScroller(Context context, Interpolator interpolator)
    {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        // Multiply by desired scale factor here.
        // For example: divide duration by 2 to scroll at double speed.
        // The cast truncates, so 1.5 × 333 = 499.5 becomes 499 ms.
        super.startScroll(startX, startY, dx, dy, (int) (scaleFactor * duration));
    }
}
