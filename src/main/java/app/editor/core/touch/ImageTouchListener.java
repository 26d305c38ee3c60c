/*
 * Pans and zooms one collage cell's picture by writing a TransformState and applying it to the
 * view's translation and scale; a touch that never moved counts as a tap and selects the cell in
 * CollageEditActivity.instance. animateTransform tweens a state's horizontal offset and zoom on
 * the view remembered from the last touch. Both paths keep zoom at least 1.
 */
package app.editor.core.touch;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.editor.AppUtils;
import app.editor.core.touch.animation.ImageTransformAnimation;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

/**
 * A collage cell's picture: one finger pans it and two fingers zoom it inside its cell, which
 * clips it. A tap selects the cell: it is framed and the cell panel opens.
 */
public class ImageTouchListener implements View.OnTouchListener {
    public final TransformState transformState = new TransformState();
    /**
     * View of the latest touch; null before the first, and then animateTransform tweens the state
     * without showing it.
     */
    public View view;
    private final int touchSlop;
    private ValueAnimator animator;
    private float lastX, lastY, startDistance, startScale;
    /**
     * Set by passing touch slop or by a second finger; still false at ACTION_UP means a tap.
     */
    private boolean moved;

    public ImageTouchListener(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Baseline for later pinch moves: the first two pointers' distance and the scale
                // at that moment.
                startDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                startScale = transformState.scale;
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // startDistance > 0 avoids dividing by zero if both fingers start at one spot.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    float distance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    // Example: start 1.5 at 200 px apart, now 100 px gives 0.75, clamped to 1.
                    transformState.scale = Math.max(1, startScale * distance / startDistance);
                } else if (event.getPointerCount() == 1) {
                    // The anchor moves only once slop is passed, so the first step carries the
                    // whole drift: slop 8, a 10 px move shifts the picture 10 px.
                    moved |= Math.hypot(event.getRawX() - lastX, event.getRawY() - lastY) > touchSlop;
                    if (moved) {
                        transformState.translation[0] += event.getRawX() - lastX;
                        transformState.translation[1] += event.getRawY() - lastY;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    }
                }
                transformState.applyTo(v);
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    select(v);
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the gesture's later MOVE and UP events coming here.
        return true;
    }

    /** Frames the cell, opens its panel and closes the others. */
    private static void select(View cell) {
        CollageEditActivity activity = CollageEditActivity.instance;
        // The cell's view id is its index here and into imageBorderViews, so ids must be 0-based
        // positions.
        AppUtils.selectedImageIndex = cell.getId();
        activity.stickerView.handlingSticker = null;
        activity.hideStickerControls();
        activity.backgroundLayout.setVisibility(View.GONE);
        activity.borderLayout.setVisibility(View.GONE);
        activity.textStickerPanel.setVisibility(View.GONE);
        activity.frameGridLayout.setVisibility(View.GONE);
        CollageEditActivity.stickerOperationLayout.setVisibility(View.GONE);
        activity.cropModeLayout.setVisibility(View.GONE);
        // Clears every frame first, so only the chosen cell stays framed.
        for (int index = 0; index < activity.imageBorderViews.size(); index++) {
            activity.imageBorderViews.get(index).setBackgroundColor(0);
        }
        activity.imageBorderViews.get(cell.getId()).setBackgroundResource(R.drawable.image_border);
        activity.imageOperationLayout.setVisibility(View.VISIBLE);
        activity.imageOperationLayout.startAnimation(activity.slideUpAnimation);
        activity.headerLayout.animate().translationY(-activity.headerLayout.getHeight());
        activity.stickerView.animate().translationY(-activity.headerLayout.getHeight());
        activity.openPanelState = 1;
        activity.filterAdapter.notifyDataSetChanged();
    }

    public boolean isAnimating() {
        // Tracks only the latest animator started by animateTransform.
        return animator != null && animator.isRunning();
    }

    /**
     * Moves the picture to the horizontal translation and zooms it to the scale over DURATION ms,
     * about the animation's focus; then runs ON_END, if any.
     */
    public void animateTransform(float translationX, float scale, long duration, final ImageTransformAnimation animation,
                                 final Runnable onEnd) {
        // The animation's state is tweened, which need not be transformState; the vertical offset
        // is left unchanged.
        final TransformState state = animation.state;
        final float fromX = state.translation[0], fromScale = state.scale;
        final float toX = translationX, toScale = Math.max(1, scale);
        // Each frame blends by the animated value f: at f 0.5, offset 0 to 100 and scale 1 to 3
        // give 50 and 2.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float f = (float) valueAnimator.getAnimatedValue();
                state.translation[0] = fromX + (toX - fromX) * f;
                state.scale = fromScale + (toScale - fromScale) * f;
                if (view != null) {
                    // Focus 0.5, 0.5 zooms about the centre.
                    view.setPivotX(animation.focusX * view.getWidth());
                    view.setPivotY(animation.focusY * view.getHeight());
                    state.applyTo(view);
                }
                // onEnd runs on the frame whose value is exactly 1.
                if (f == 1 && onEnd != null) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    /** Where the picture stands in its cell: its translation in pixels and its zoom. */
    public static class TransformState {
        public final float[] translation = new float[2];
        public float scale = 1;

        public float[] getTranslation() {
            return translation;
        }

        public float getScale() {
            return scale;
        }

        public void applyTo(View view) {
            view.setTranslationX(translation[0]);
            view.setTranslationY(translation[1]);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
