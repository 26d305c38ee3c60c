package app.editor.scale;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

/** Scales sizes given in pixels of a design the given width (1080) to this screen's width. */
public final class ViewScaler {
    public static final int DESIGN_WIDTH = 1080;

    private ViewScaler() {
    }

    private static float scale(Context context, int designWidth) {
        return (float) context.getResources().getDisplayMetrics().widthPixels / designWidth;
    }

    /** Scales the view's fixed width and height; a matching or wrapping size stays. */
    public static void scaleView(Context context, View view, int designWidth) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        float scale = scale(context, designWidth);
        if (params.width > 0) {
            params.width = Math.round(params.width * scale);
        }
        if (params.height > 0) {
            params.height = Math.round(params.height * scale);
        }
        view.setLayoutParams(params);
    }

    public static void setPadding(Context context, View view, int left, int top, int right, int bottom) {
        float scale = scale(context, DESIGN_WIDTH);
        view.setPadding(Math.round(left * scale), Math.round(top * scale), Math.round(right * scale), Math.round(bottom * scale));
    }

    /** Rounds the corners of the view's colour background. */
    public static void setCornerRadius(Context context, View view, int radius) {
        GradientDrawable rounded = new GradientDrawable();
        if (view.getBackground() instanceof ColorDrawable) {
            rounded.setColor(((ColorDrawable) view.getBackground()).getColor());
        }
        rounded.setCornerRadius(radius * scale(context, DESIGN_WIDTH));
        view.setBackground(rounded);
    }
}
