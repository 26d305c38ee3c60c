package app.imageutil;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import destiny.neon.spiralphotoeditor.R;

import app.styleable.StyleableAttrs;

/**
 * A FrameLayout whose background is a rendered rounded-rect shadow. Padding reserves space for the
 * blur and the offset.
 */
public class ShadowLayout extends FrameLayout {
    public float cornerRadius = 0.0f;
    public boolean shadowDirty = false;
    public boolean invalidateShadowOnSizeChanged = true;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;

    public ShadowLayout(Context context) {
        super(context);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, StyleableAttrs.ShadowLayout, 0, 0);
        if (obtainStyledAttributes == null) {
            this.cornerRadius = 0.0f;
            this.shadowRadius = 0.0f;
            this.shadowDx = 0.0f;
            this.shadowDy = 0.0f;
            this.shadowColor = ContextCompat.getColor(context, R.color.default_shadow_color);
        } else {
            try {
                this.cornerRadius = obtainStyledAttributes.getDimension(0, getResources().getDimension(R.dimen.default_corner_radius));
                this.shadowRadius = obtainStyledAttributes.getDimension(4, getResources().getDimension(R.dimen.default_shadow_radius));
                this.shadowDx = obtainStyledAttributes.getDimension(1, 0.0f);
                this.shadowDy = obtainStyledAttributes.getDimension(2, 0.0f);
                this.shadowColor = obtainStyledAttributes.getColor(3, ContextCompat.getColor(context, R.color.default_shadow_color));
            } finally {
                obtainStyledAttributes.recycle();
            }
        }
        // Both sides get the same padding, so content stays centered. For example, radius 10 with
        // dx -4 gives horizontal padding of 14 on each side.
        int abs = (int) (this.shadowRadius + Math.abs(this.shadowDx));
        int abs2 = (int) (this.shadowRadius + Math.abs(this.shadowDy));
        setPadding(abs, abs2, abs, abs2);
    }

    public final void drawShadow(int i, int i2) {
        Resources resources = getResources();
        float f = this.cornerRadius;
        float f2 = this.shadowRadius;
        float f3 = this.shadowDx;
        float f4 = this.shadowDy;
        int i3 = this.shadowColor;
        // ARGB_8888 keeps the shadow colour's channels as well as its alpha.
        Bitmap createBitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        RectF rectF = new RectF(f2, f2, ((float) i) - f2, ((float) i2) - f2);
        // Either sign shrinks the rect by |offset| on both ends, so the offset shadow stays within
        // the bitmap. For example, height 100, radius 10 and dy 5 give top 15 and bottom 85.
        if (f4 > 0.0f) {
            rectF.top += f4;
            rectF.bottom -= f4;
        } else if (f4 < 0.0f) {
            rectF.top += Math.abs(f4);
            rectF.bottom -= Math.abs(f4);
        }
        if (f3 > 0.0f) {
            rectF.left += f3;
            rectF.right -= f3;
        } else if (f3 < 0.0f) {
            rectF.left += Math.abs(f3);
            rectF.right -= Math.abs(f3);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(0);
        paint.setStyle(Paint.Style.FILL);
        // The layout editor preview gets no shadow layer.
        if (!isInEditMode()) {
            paint.setShadowLayer(f2, f3, f4, i3);
        }
        canvas.drawRoundRect(rectF, f, f, paint);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, createBitmap);
        // Older API levels use the deprecated setter.
        if (Build.VERSION.SDK_INT <= 16) {
            setBackgroundDrawable(bitmapDrawable);
        } else {
            setBackground(bitmapDrawable);
        }
    }

    /**
     * Returning 0 stops the shadow drawable's intrinsic size from imposing a minimum on the view.
     */
    @Override
    public int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    public int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        if (this.shadowDirty) {
            this.shadowDirty = false;
            // Rebuilds the shadow only when a redraw is pending, sized to the new bounds.
            drawShadow(i3 - i, i4 - i2);
        }
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Zero sizes are skipped because a bitmap cannot be created with them. Otherwise, it
        // redraws when there is no background yet, when invalidation on resize is enabled, or when
        // a redraw is pending.
        if (i > 0 && i2 > 0 && (getBackground() == null || this.invalidateShadowOnSizeChanged || this.shadowDirty)) {
            this.shadowDirty = false;
            drawShadow(i, i2);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean z) {
        this.invalidateShadowOnSizeChanged = z;
    }

    /**
     * Stores the value only. It takes effect at the next drawShadow, and the padding set in the
     * constructor is not recomputed.
     */
    public void setShadowRadius(float f) {
        this.shadowRadius = f;
    }
}
