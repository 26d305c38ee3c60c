/*
 * Lets the user erase parts of a copy of AppUtils.selectedBitmap by touch and, on Done, publishes
 * the edited copy in AppUtils.erasedBitmap before finishing with RESULT_OK. onCreate builds one
 * canvas on that copy, and the touch listener draws clearing circles through it. Each touch point
 * is first mapped from view coordinates into bitmap pixels.
 */
package destiny.neon.spiralphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.AppUtils;

/**
 * Rubs pixels out of the photo sticker (AppUtils.selectedBitmap) where the finger goes, and hands
 * the result back in AppUtils.erasedBitmap.
 */
public class EraserActivity extends AppCompatActivity {
    /** The eraser's radius, as a share of the photo's width. */
    public static final float RADIUS = 0.05f;

    public ImageView imageView;
    public Bitmap erased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        // Canvas needs a mutable bitmap, so drawing goes into this ARGB_8888 copy and the source
        // bitmap keeps its pixels.
        erased = AppUtils.selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        final Canvas canvas = new Canvas(erased);
        final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraser.setColor(Color.TRANSPARENT);
        // CLEAR mode sets covered pixels to fully transparent whatever the paint colour is.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        imageView = findViewById(R.id.image);
        imageView.setImageBitmap(erased);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Matrix toBitmap = new Matrix();
                imageView.getImageMatrix().invert(toBitmap);
                // The image matrix applies inside the padding, so the padding is removed before
                // inverting the mapping back to bitmap pixels.
                float[] point = {event.getX() - imageView.getPaddingLeft(), event.getY() - imageView.getPaddingTop()};
                toBitmap.mapPoints(point);
                // The radius scales with the bitmap: a 1000 px wide photo gets a 50 px brush.
                canvas.drawCircle(point[0], point[1], erased.getWidth() * RADIUS, eraser);
                imageView.invalidate();
                // Returning true claims the gesture, so move events keep arriving and a drag
                // erases a trail.
                return true;
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.erasedBitmap = erased;
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
