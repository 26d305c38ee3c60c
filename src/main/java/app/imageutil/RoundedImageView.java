/*
 * Renders the ImageView into an offscreen bitmap on every draw, erases the four corner regions
 * outside quarter-circle arcs, and then paints that bitmap onto the real canvas. setRound chooses
 * the radius, clamps it to half the smaller side and triggers a redraw. With the default radius of
 * 0, the corner paths enclose no area and the image appears unchanged.
 */
package app.imageutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundedImageView extends ImageView {
    /**
     * DST_OUT removes destination pixels wherever this opaque paint covers them, which turns the
     * corner shapes into transparent cutouts.
     */
    public Paint cornerPaint;
    public Paint bitmapPaint;
    public int roundRadiusX = 0;
    public int roundRadiusY = 0;

    public RoundedImageView(Context context) {
        super(context, null, 0);
        initPaints();
    }

    public final void initPaints() {
        this.cornerPaint = new Paint();
        this.cornerPaint.setColor(Color.WHITE);
        this.cornerPaint.setAntiAlias(true);
        this.cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setXfermode(null);
    }

    /**
     * For example, a 200x100 view given 80 keeps 50. When called before layout, both sides are 0,
     * so any positive radius becomes 0.
     */
    public void setRound(int radius) {
        if (radius > getWidth() / 2 || radius > getHeight() / 2) {
            radius = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;
        }
        this.roundRadiusY = radius;
        this.roundRadiusX = radius;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A new full-size bitmap is made for each frame. createBitmap rejects a zero width or
        // height, so this needs a view that has been laid out.
        Bitmap rendered = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas offscreen = new Canvas(rendered);
        super.draw(offscreen);
        // Each corner shape is cut out of the rendered image with DST_OUT
        Path topLeft = new Path();
        topLeft.moveTo(0.0f, this.roundRadiusY);
        topLeft.lineTo(0.0f, 0.0f);
        topLeft.lineTo(this.roundRadiusX, 0.0f);
        // The arc runs from the top of the corner oval counterclockwise to its left side, so the
        // closed path is the sliver between the corner point and the curve.
        topLeft.arcTo(new RectF(0.0f, 0.0f, this.roundRadiusX * 2, this.roundRadiusY * 2), -90.0f, -90.0f);
        topLeft.close();
        offscreen.drawPath(topLeft, this.cornerPaint);
        Path bottomLeft = new Path();
        bottomLeft.moveTo(0.0f, getHeight() - this.roundRadiusY);
        bottomLeft.lineTo(0.0f, getHeight());
        bottomLeft.lineTo(this.roundRadiusX, getHeight());
        bottomLeft.arcTo(new RectF(0.0f, getHeight() - this.roundRadiusY * 2, this.roundRadiusX * 2, getHeight()), 90.0f, 90.0f);
        bottomLeft.close();
        offscreen.drawPath(bottomLeft, this.cornerPaint);
        Path topRight = new Path();
        topRight.moveTo(getWidth(), this.roundRadiusY);
        topRight.lineTo(getWidth(), 0.0f);
        topRight.lineTo(getWidth() - this.roundRadiusX, 0.0f);
        topRight.arcTo(new RectF(getWidth() - this.roundRadiusX * 2, 0.0f, getWidth(), this.roundRadiusY * 2), -90.0f, 90.0f);
        topRight.close();
        offscreen.drawPath(topRight, this.cornerPaint);
        Path bottomRight = new Path();
        bottomRight.moveTo(getWidth() - this.roundRadiusX, getHeight());
        bottomRight.lineTo(getWidth(), getHeight());
        bottomRight.lineTo(getWidth(), getHeight() - this.roundRadiusY);
        bottomRight.arcTo(new RectF(getWidth() - this.roundRadiusX * 2, getHeight() - this.roundRadiusY * 2, getWidth(), getHeight()), 0.0f, 90.0f);
        bottomRight.close();
        offscreen.drawPath(bottomRight, this.cornerPaint);
        // The null xfermode composites the cut image normally, letting the cleared corners show
        // whatever lies beneath the view.
        canvas.drawBitmap(rendered, 0.0f, 0.0f, this.bitmapPaint);
        rendered.recycle();
    }
}
