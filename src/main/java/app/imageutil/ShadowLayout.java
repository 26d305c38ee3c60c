/*
 * Draws a soft drop shadow behind its children by rendering a rounded rectangle with a shadow
 * layer into a bitmap the size of the view and installing it as the background. The constructor
 * reads the shadow settings from styled attributes and pads the layout so children sit inside the
 * shadow margin. The shadow is redrawn in onSizeChanged and, when shadowDirty is set, in onLayout.
 */
package app.imageutil;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import destiny.neon.spiralphotoeditor.R;

import app.styleable.StyleableAttrs;

public class ShadowLayout extends FrameLayout {
    public float cornerRadius = 0.0f;
    public boolean shadowDirty = false;
    /**
     * When true, every size change redraws the shadow. When false, a resize redraws it only if
     * there is no background or shadowDirty is set.
     */
    public boolean invalidateShadowOnSizeChanged = true;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;

    public ShadowLayout(Context context) {
        super(context);
        // No AttributeSet is passed, so only theme values can reach these attributes. Otherwise
        // the fallback defaults below apply.
        TypedArray attributes = context.obtainStyledAttributes(null, StyleableAttrs.ShadowLayout, 0, 0);
        if (attributes == null) {
            this.cornerRadius = 0.0f;
            this.shadowRadius = 0.0f;
            this.shadowDx = 0.0f;
            this.shadowDy = 0.0f;
            this.shadowColor = ContextCompat.getColor(context, R.color.default_shadow_color);
        } else {
            try {
                this.cornerRadius = attributes.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, getResources().getDimension(R.dimen.default_corner_radius));
                this.shadowRadius = attributes.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, getResources().getDimension(R.dimen.default_shadow_radius));
                this.shadowDx = attributes.getDimension(R.styleable.ShadowLayout_sl_dx, 0.0f);
                this.shadowDy = attributes.getDimension(R.styleable.ShadowLayout_sl_dy, 0.0f);
                this.shadowColor = attributes.getColor(R.styleable.ShadowLayout_sl_shadowColor, ContextCompat.getColor(context, R.color.default_shadow_color));
            } finally {
                attributes.recycle();
            }
        }
        // For example, shadowRadius 10 with dx -4 gives 14 px of padding on the left and on the
        // right.
        int horizontalPadding = (int) (this.shadowRadius + Math.abs(this.shadowDx));
        int verticalPadding = (int) (this.shadowRadius + Math.abs(this.shadowDy));
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public final void drawShadow(int width, int height) {
        Resources resources = getResources();
        // ARGB_8888 keeps the shadow colour's channels as well as its alpha.
        Bitmap shadowBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shadowBitmap);
        // Negative and positive offsets both inset by their absolute value. A 300-wide view with
        // radius 10 and dx 4 spans 14 to 286, leaving room for the shifted shadow.
        RectF rectF = new RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);
        if (shadowDy > 0.0f) {
            rectF.top += shadowDy;
            rectF.bottom -= shadowDy;
        } else if (shadowDy < 0.0f) {
            rectF.top += Math.abs(shadowDy);
            rectF.bottom -= Math.abs(shadowDy);
        }
        if (shadowDx > 0.0f) {
            rectF.left += shadowDx;
            rectF.right -= shadowDx;
        } else if (shadowDx < 0.0f) {
            rectF.left += Math.abs(shadowDx);
            rectF.right -= Math.abs(shadowDx);
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        // The layout editor preview skips the shadow layer.
        if (!isInEditMode()) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        }
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, shadowBitmap);
        // Uses setBackgroundDrawable up to JELLY_BEAN and setBackground after it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(bitmapDrawable);
        } else {
            setBackground(bitmapDrawable);
        }
    }

    /**
     * The default minimum comes from the background's size, and the background bitmap matches the
     * last view size. Returning 0 here and in the width override below keeps the view free to
     * shrink.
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
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Redraws only if shadowDirty is set, clearing the flag first so the redraw happens once.
        if (this.shadowDirty) {
            this.shadowDirty = false;
            drawShadow(right - left, bottom - top);
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0 && (getBackground() == null || this.invalidateShadowOnSizeChanged || this.shadowDirty)) {
            this.shadowDirty = false;
            drawShadow(width, height);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidate) {
        this.invalidateShadowOnSizeChanged = invalidate;
    }

    /**
     * Only stores the value. The padding stays as the constructor set it, and the shadow changes
     * at the next drawShadow call.
     */
    public void setShadowRadius(float radius) {
        this.shadowRadius = radius;
    }
}
