package app.editor.core.touch.animation;

import app.editor.core.touch.ImageTouchListener;

/** A zoom of a cell's picture: the state it changes and its focus, as shares of the cell's size. */
public class ImageTransformAnimation {
    public final ImageTouchListener.TransformState state;
    public final float focusX;
    public final float focusY;

    public ImageTransformAnimation(ImageTouchListener.TransformState state, float focusX, float focusY) {
        this.state = state;
        this.focusX = focusX;
        this.focusY = focusY;
    }
}
