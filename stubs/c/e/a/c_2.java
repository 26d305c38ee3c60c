// Stand-in for the colour picker library (not served): a palette dialog that hands back the chosen colour.
package c.e.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A square palette of density x density colours, hue across and darker down; a touch picks one. */
public class c_2 extends View {
    /** Palette shapes; the stand-in draws every one as a grid. */
    public enum b_2 { FLOWER, CIRCLE }

    /** Told of each colour picked. */
    public final List<f_2> s = new ArrayList<>();
    public int selectedColor = Color.WHITE;
    private final Paint paint = new Paint();
    private int density = 10;

    public c_2(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public int colorAt(int column, int row) {
        return Color.HSVToColor(new float[]{360f * column / density, 1, 1 - (float) row / density});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int column = Math.min(density - 1, Math.max(0, (int) (event.getX() * density / getWidth())));
            int row = Math.min(density - 1, Math.max(0, (int) (event.getY() * density / getWidth())));
            selectedColor = colorAt(column, row);
            for (f_2 listener : s) {
                listener.a(selectedColor);
            }
        }
        return true;
    }
}
