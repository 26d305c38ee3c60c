/*
 * Moves a view by one-finger drags, and scales and turns it with two fingers. One-finger moves add
 * the raw screen change since the last event to the view's translation. A second finger records
 * the two-finger distance and angle, along with the view's scale and rotation, and later moves
 * apply the ratio and difference against those. Lifting a finger clears the start distance and
 * resets the last point.
 */
package app.editor.touch;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger; two fingers scale and rotate it. */
public class TouchListener implements View.OnTouchListener {
    private float lastX, lastY, startDistance, startScale, startAngle, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates stay put as the view moves, unlike view-local ones.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startScale = view.getScaleX();
                startAngle = angle(event);
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Start distance 200 and current distance 300 with start scale 1 give 1.5 on
                    // both axes.
                    float scale = startScale * distance(event) / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else if (event.getPointerCount() == 1) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        // Returning true keeps the gesture's later events coming here.
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
