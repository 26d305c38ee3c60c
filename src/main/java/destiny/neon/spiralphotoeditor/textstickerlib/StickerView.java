/*
 * Stickers live in a list drawn over the children in order; unless locked, the selected one is
 * framed with a delete mark on top. On each ACTION_DOWN, onInterceptTouchEvent claims the gesture
 * if it lands on the delete mark or a sticker, and otherwise clears the selection and leaves the
 * touch to the children; onTouchEvent then runs a small mode machine. The mode, the touch-down
 * point and downMatrix carry over between the events of one gesture, and every listener call is
 * skipped while no listener is set.
 */
package destiny.neon.spiralphotoeditor.textstickerlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.editor.sticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its children (the picture's layers) and the stickers over them. A touch on a sticker
 * selects it; one finger drags it, two fingers scale and rotate it, a tap reports it selected, and
 * the round mark on the selected sticker's first corner deletes it. A touch beside every sticker
 * deselects and goes on to the children. While locked, nothing is selected or framed.
 */
public class StickerView extends FrameLayout {
    /**
     * mode holds one of these; a down or a second finger sets it, and every up or other action
     * resets it to NONE.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, DELETE = 3;

    /**
     * List order is drawing order, so later stickers sit on top; stickerAt walks it backwards so
     * the topmost one wins a hit.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public Sticker handlingSticker;
    public boolean locked;
    public StickerViewListener onStickerOperationListener;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the drawn mark and of its hit area alike: 12 dp, so 24 px at density 2.
     */
    private final float iconRadius;
    /**
     * A drag shorter than this counts as a tap, reported as onStickerSelected.
     */
    private final int touchSlop;
    /**
     * Matrix of the sticker when the gesture or its zoom began; each move resets to it and applies
     * the total offset, so rounding does not pile up over many events.
     */
    private final Matrix downMatrix = new Matrix();
    private int mode = NONE;
    private boolean moved;
    private float downX, downY, startDistance, startAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 12 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        iconPaint.setColor(Color.RED);
    }

    /** Adds the sticker in the middle, at most half the view's size, and selects it. */
    public void addSticker(Sticker sticker) {
        // Centres the sticker at its own size, then scales about the view centre, which keeps it
        // centred and never enlarges it. In a 1000x800 view, an 800x400 sticker is moved to (100,
        // 200) and scaled by min(1, 500/800, 400/400) = 0.625, ending 500x250 in the middle.
        // Before layout the scale is skipped and the sticker's centre sits at the view's top-left
        // corner.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(1, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
            sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    /**
     * Puts the sticker in the place of the selected one, at the same spot and width, with its flips
     * and alpha. A sticker that is already on the view was changed in place: it is only drawn again.
     */
    public void replace(Sticker sticker) {
        if (!stickers.contains(sticker)) {
            if (handlingSticker == null) {
                return;
            }
            // Makes the new sticker as wide on screen as the old one: old width 200 and new width
            // 400 give 0.5, applied before the copied transform so it acts in the sticker's own
            // units; the height follows the new sticker's proportions.
            float scale = (float) handlingSticker.getWidth() / sticker.getWidth();
            sticker.matrix.set(handlingSticker.matrix);
            sticker.matrix.preScale(scale, scale);
            sticker.flippedHorizontally = handlingSticker.flippedHorizontally;
            sticker.flippedVertically = handlingSticker.flippedVertically;
            sticker.alpha = handlingSticker.alpha;
            // Same index keeps its place in the drawing order.
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    /** Flips the selected sticker: 1 horizontally, 2 vertically. */
    public void flip(int direction) {
        if (handlingSticker == null) {
            return;
        }
        // Any value other than 1 takes the vertical branch.
        if (direction == 1) {
            handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
        } else {
            handlingSticker.flippedVertically = !handlingSticker.flippedVertically;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerFlipped(handlingSticker);
        }
        invalidate();
    }

    public void remove(Sticker sticker) {
        stickers.remove(sticker);
        // The selection is cleared only when the removed sticker was the selected one.
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerDeleted(sticker);
        }
        invalidate();
    }

    /** Selects nothing, so no sticker is framed and the next one is added unselected. */
    public void clearHandlingSticker() {
        handlingSticker = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && handlingSticker != null) {
            float[] c = handlingSticker.getCorners();
            // Corners come as x,y pairs in 8 floats; each pass joins one corner to the next, and %
            // 8 closes the frame: i = 6 draws from (c[6], c[7]) back to (c[0], c[1]).
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
            }
            // Drawn on the first corner; onDeleteMark tests the same point and radius.
            canvas.drawCircle(c[0], c[1], iconRadius, iconPaint);
        }
    }

    private Sticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private boolean onDeleteMark(float x, float y) {
        if (handlingSticker == null) {
            return false;
        }
        float[] c = handlingSticker.getCorners();
        // Inclusive: a touch exactly iconRadius away still counts.
        return Math.hypot(x - c[0], y - c[1]) <= iconRadius;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only the down event decides; claiming it sends the rest of the gesture to onTouchEvent,
        // and the mark is checked first because it can lie outside every sticker.
        if (locked || event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (onDeleteMark(event.getX(), event.getY()) || stickerAt(event.getX(), event.getY()) != null) {
            return true;
        }
        // A down beside every sticker deselects and notifies, yet returns false so the children
        // still receive the touch.
        if (handlingSticker != null) {
            Sticker deselected = handlingSticker;
            handlingSticker = null;
            invalidate();
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeselected(deselected);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The mark wins over a sticker under the finger; deletion waits for the up.
                if (onDeleteMark(event.getX(), event.getY())) {
                    mode = DELETE;
                    return true;
                }
                Sticker touched = stickerAt(event.getX(), event.getY());
                if (touched == null) {
                    // Returning false on the down means no later event of this gesture reaches
                    // this view.
                    return false;
                }
                // The touched sticker becomes the selected one even if another was selected
                // before.
                handlingSticker = touched;
                mode = DRAG;
                moved = false;
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(touched.matrix);
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerTouched(touched);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger zooms only with a sticker selected; the snapshot is retaken so
                // the zoom starts from wherever the drag left the sticker.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    startDistance = distance(event);
                    startAngle = angle(event);
                    downMatrix.set(handlingSticker.matrix);
                    mode = ZOOM;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    // The |= latches the flag: once beyond the slop, the drag stays a drag even if
                    // the finger comes back.
                    moved |= Math.hypot(dx, dy) > touchSlop;
                    if (moved) {
                        handlingSticker.matrix.set(downMatrix);
                        handlingSticker.matrix.postTranslate(dx, dy);
                    }
                } else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    // Ratio of the current finger gap to the starting one: 100 px at start and 150
                    // px now scale by 1.5; the twist since the start, in degrees, rotates about
                    // the fingers' midpoint.
                    float scale = distance(event) / startDistance;
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postScale(scale, scale, midX, midY);
                    handlingSticker.matrix.postRotate(angle(event) - startAngle, midX, midY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either of two fingers ends the zoom; with mode NONE, the finger left
                // down does not drag until a new down.
                if (mode == ZOOM && onStickerOperationListener != null) {
                    onStickerOperationListener.onStickerZoomed(handlingSticker);
                }
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                // Sliding off the mark before lifting cancels the delete.
                if (mode == DELETE && onDeleteMark(event.getX(), event.getY())) {
                    remove(handlingSticker);
                } else if (mode == DRAG && onStickerOperationListener != null) {
                    if (moved) {
                        onStickerOperationListener.onStickerDragged(handlingSticker);
                    } else {
                        onStickerOperationListener.onStickerSelected(handlingSticker);
                    }
                }
                mode = NONE;
                return true;
            // Covers ACTION_CANCEL and any other action, ending whatever gesture was in progress.
            default:
                mode = NONE;
                return true;
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // atan2 gives -180 to 180 degrees for the line from the second pointer to the first; only
        // the change in it is used.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    /** What happens to the stickers, as the user does it. */
    public interface StickerViewListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDragged(@NonNull Sticker sticker);

        void onStickerTouched(@NonNull Sticker sticker);

        void onStickerDeselected(@NonNull Sticker sticker);

        void onStickerZoomed(@NonNull Sticker sticker);

        void onStickerSelected(@NonNull Sticker sticker);
    }
}
