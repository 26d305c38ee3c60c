package app.imageutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundedImageView extends ImageView {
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
        // Only alpha matters under DST_OUT. The full-alpha color clears every pixel the path
        // covers.
        this.cornerPaint.setColor(-1);
        this.cornerPaint.setAntiAlias(true);
        this.cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setXfermode(null);
    }

    /**
     * Clamps the radius to half the smaller side; for example, a 200x100 view with 80 requested
     * gets 50. Before layout, the size is 0, so any positive radius clamps to 0.
     */
    public void setRound(int i) {
        if (i > getWidth() / 2 || i > getHeight() / 2) {
            i = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;
        }
        this.roundRadiusY = i;
        this.roundRadiusX = i;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        Canvas canvas2 = canvas;
        Bitmap createBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas3 = new Canvas(createBitmap);
        // Drawing offscreen makes DST_OUT erase only this view's pixels, not what is already on
        // the window's canvas.
        super.draw(canvas3);
        // Each corner shape is cut out of the rendered image with DST_OUT
        Path path = new Path();
        // Each corner path runs along two view edges and returns by a quarter arc, covering the
        // area outside the rounded corner.
        path.moveTo(0.0f, (float) this.roundRadiusY);
        path.lineTo(0.0f, 0.0f);
        path.lineTo((float) this.roundRadiusX, 0.0f);
        path.arcTo(new RectF(0.0f, 0.0f, (float) (this.roundRadiusX * 2), (float) (this.roundRadiusY * 2)), -90.0f, -90.0f);
        path.close();
        canvas3.drawPath(path, this.cornerPaint);
        Path path2 = new Path();
        path2.moveTo(0.0f, (float) (getHeight() - this.roundRadiusY));
        path2.lineTo(0.0f, (float) getHeight());
        path2.lineTo((float) this.roundRadiusX, (float) getHeight());
        path2.arcTo(new RectF(0.0f, (float) (getHeight() - (this.roundRadiusY * 2)), (float) (this.roundRadiusX * 2), (float) getHeight()), 90.0f, 90.0f);
        path2.close();
        canvas3.drawPath(path2, this.cornerPaint);
        Path path3 = new Path();
        path3.moveTo((float) getWidth(), (float) this.roundRadiusY);
        path3.lineTo((float) getWidth(), 0.0f);
        path3.lineTo((float) (getWidth() - this.roundRadiusX), 0.0f);
        path3.arcTo(new RectF((float) (getWidth() - (this.roundRadiusX * 2)), 0.0f, (float) getWidth(), (float) ((this.roundRadiusY * 2) + 0)), -90.0f, 90.0f);
        path3.close();
        canvas3.drawPath(path3, this.cornerPaint);
        Path path4 = new Path();
        path4.moveTo((float) (getWidth() - this.roundRadiusX), (float) getHeight());
        path4.lineTo((float) getWidth(), (float) getHeight());
        path4.lineTo((float) getWidth(), (float) (getHeight() - this.roundRadiusY));
        path4.arcTo(new RectF((float) (getWidth() - (this.roundRadiusX * 2)), (float) (getHeight() - (this.roundRadiusY * 2)), (float) getWidth(), (float) getHeight()), 0.0f, 90.0f);
        path4.close();
        canvas3.drawPath(path4, this.cornerPaint);
        canvas2.drawBitmap(createBitmap, 0.0f, 0.0f, this.bitmapPaint);
        // A zero width or height makes createBitmap throw, so drawing needs a laid-out view.
        createBitmap.recycle();
    }
}
