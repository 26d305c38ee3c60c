/*
 * Provides a sticker overlay that can be dragged, resized, rotated, tinted and removed inside a
 * RelativeLayout parent. Position comes from the left and top margins of one shared LayoutParams
 * object, and size comes from its width and height. On ACTION_DOWN each control stores a start
 * pointer, size and margins in shared fields, and its ACTION_MOVE reads them back. A gesture
 * therefore has to start with a down event on the same control it moves on. The frozen flag stops
 * every gesture, delete and rotateSticker, and delete also resets static views of
 * CollageEditActivity.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

@SuppressLint("ViewConstructor")
public class ImageStickerView extends RelativeLayout {
    /**
     * Shared by every listener and reloaded from root in each handle's handler; margins place the
     * sticker in its parent and width/height size it.
     */
    public LayoutParams layoutParams;
    /**
     * Meaning depends on the gesture: body drag stores pointer minus margin, scale handles store
     * the raw down point (negated for the "2" handles), rotate stores the vector from centre to
     * pointer with y pointing up.
     */
    public int dragOffsetX, dragOffsetY;
    /**
     * Sticker centre in parent coordinates, set when a rotate gesture starts.
     */
    public int centerX, centerY;
    public RelativeLayout parentLayout;
    public Context context;
    public RelativeLayout root;
    public ImageView clipArtView, deleteButton, rotateButton, scaleButton, image;
    public RelativeLayout hScaleHandle, vScaleHandle;
    public RelativeLayout hScaleHandle2, vScaleHandle2;
    public LayoutInflater inflater;
    public int imageId, imageIdCounter;
    /**
     * Rotation at the start of a rotate gesture; each move adds to this value rather than to the
     * current rotation.
     */
    public float startRotation;
    /**
     * Size when the touch began; the scale handlers grow it from here, so moves do not add up step
     * by step.
     */
    public int startWidth;
    public int startHeight;
    /**
     * Margins at the start of a scale gesture; the left, top and "2" handles shift or restore
     * these.
     */
    public int savedLeftMargin, savedTopMargin, savedRightMargin, savedBottomMargin;
    /**
     * When true, every touch handler returns before changing layout, and deleteSticker and
     * rotateSticker do nothing.
     */
    public boolean frozen = false;
    public boolean stickerType;
    public Bitmap bitmap;

    /**
     * Gives root's id plus a counter that rises on each call, and sets it on clipArtView; with
     * root id 100, the calls give 100, then 101.
     */
    public int getImageID() {
        imageId = root.getId()+imageIdCounter;
        clipArtView.setId(imageId);
        imageIdCounter++;
        return imageId;
    }

    @SuppressLint("WrongConstant")
    public ImageStickerView(Context activityContext, Bitmap stickerBitmap, boolean stickerType) {
        super(activityContext);
        context = activityContext;
        root = this;
        dragOffsetX = 0;
        dragOffsetY = 0;
        centerX = 0;
        centerY = 0;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.image_sticker, this, true);

        deleteButton = findViewById(R.id.del);
        rotateButton = findViewById(R.id.rotate);
        scaleButton = findViewById(R.id.sacle);
        image = findViewById(R.id.image);

        hScaleHandle = findViewById(R.id.h_scale);
        vScaleHandle = findViewById(R.id.v_scale);
        hScaleHandle2 = findViewById(R.id.h_scale2);
        vScaleHandle2 = findViewById(R.id.v_scale2);

        this.stickerType = stickerType;
        // Starts the sticker at 250 by 250 pixels with zero margins, so it sits in the parent's
        // top-left corner.
        layoutParams = new LayoutParams(250, 250);
        root.setLayoutParams(layoutParams);

        clipArtView = findViewById(R.id.clipart);
        bitmap = stickerBitmap;

        clipArtView.setImageBitmap(stickerBitmap);
        // Tag 0 until setColor stores the chosen colour there.
        clipArtView.setTag(0);

        setOnTouchListener(new OnTouchListener() {
            // Fed only ACTION_DOWN events below; its single override, for double tap, returns
            // false.
            public final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent motionEvent) {
                    return false;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Controls are shown before the frozen check, so touching a frozen sticker still
                // reveals them.
                deleteButton.setVisibility(VISIBLE);
                rotateButton.setVisibility(VISIBLE);
                scaleButton.setVisibility(VISIBLE);
                image.setVisibility(VISIBLE);
                hScaleHandle.setVisibility(VISIBLE);
                hScaleHandle2.setVisibility(VISIBLE);
                vScaleHandle2.setVisibility(VISIBLE);
                vScaleHandle.setVisibility(VISIBLE);
                if (frozen)
                    return true;

                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        root.invalidate();
                        gestureDetector.onTouchEvent(event);
                        // Puts the sticker above its siblings in the parent before it is dragged.
                        root.bringToFront();
                        root.performClick();
                        // Offset between the finger and the left and top margins, so the grabbed
                        // point stays under the finger: margin 100 and raw x 160 give 60, then raw
                        // x 200 gives margin 140.
                        dragOffsetX = (int) (event.getRawX() - layoutParams.leftMargin);
                        dragOffsetY = (int) (event.getRawY() - layoutParams.topMargin);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int eventX = (int) event.getRawX();
                        int eventY = (int) event.getRawY();

                        parentLayout = (RelativeLayout) getParent();
                        // A new margin is used only if at least a third of the sticker stays
                        // inside the parent: width 300 in a 1080 parent allows margins between
                        // -200 and 980. Each axis is checked alone, and an out-of-range value
                        // keeps the old margin.
                        if (eventX - dragOffsetX > -(root.getWidth() * 2 / 3)
                                && eventX - dragOffsetX < parentLayout.getWidth() - root.getWidth() / 3) {
                            layoutParams.leftMargin = eventX - dragOffsetX;
                        }
                        if (eventY - dragOffsetY > -(root.getHeight() * 2 / 3)
                                && eventY - dragOffsetY < parentLayout.getHeight() - root.getHeight() / 3) {
                            layoutParams.topMargin = eventY - dragOffsetY;
                        }

                        layoutParams.rightMargin = -9999999;
                        layoutParams.bottomMargin = -9999999;

                        root.setLayoutParams(layoutParams);
                        break;
                }
                return true;
            }
        });

        // Uniform resize. The drag is turned into the sticker's rotated frame and only its y part
        // is used. Width and height each grow by twice that, and the margins move back by it, so
        // the centre stays put.
        scaleButton.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (frozen)
                    return frozen;
                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();

                layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        root.invalidate();

                        dragOffsetX = eventX;
                        dragOffsetY = eventY;
                        startWidth = root.getWidth();
                        startHeight = root.getHeight();

                        int[] loc = new int[2];
                        root.getLocationOnScreen(loc);
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;
                        savedBottomMargin = layoutParams.bottomMargin;
                        savedRightMargin = layoutParams.rightMargin;
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {

                        // Direction of the drag since ACTION_DOWN, in degrees, wrapped into 0 to
                        // 360.
                        float angle = (float) Math
                                .toDegrees(Math.atan2(eventY - dragOffsetY, eventX - dragOffsetX));

                        if (angle < 0) {
                            angle += 360;
                        }

                        int x = (int) (eventX - dragOffsetX);
                        int y = (int) (eventY - dragOffsetY);
                        // Drag length, then its parts along the sticker's own axes found by
                        // subtracting the rotation: at rotation 90, a 40-pixel drag straight down
                        // gives x 40 and y 0.
                        double hyp = Math.sqrt(x * x + y * y);
                        x = (int) (hyp * Math.cos(Math.toRadians(angle - root.getRotation())));
                        y = (int) (hyp * Math.sin(Math.toRadians(angle - root.getRotation())));

                        // FILL BOTH VERTICAL AND HORIZONTAL
                        int newWidth = startWidth + y * 2;
                        int newHeight = startHeight + y * 2;

                        // Each axis has to stay above 150 pixels. From 250x250 at margins 100 with
                        // y 30, the sticker becomes 310x310 at margins 70; y -60 would give 130,
                        // so nothing changes.
                        if (newWidth > 150) {
                            layoutParams.width = newWidth;
                            layoutParams.leftMargin = savedLeftMargin - y;
                        }

                        if (newHeight > 150) {
                            layoutParams.height = newHeight;
                            layoutParams.topMargin = savedTopMargin - y;
                        }
                        root.setLayoutParams(layoutParams);
                        // Fires the sticker's long-click listener after each resize step.
                        root.performLongClick();
                    }
                    // The move case has no break and falls into this case, which only breaks.
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        // Rotates the sticker around its centre. Pointer positions are measured in parent
        // coordinates from the centre, with y flipped to point up, so the change in atan2 angle is
        // a clockwise turn. That is the direction setRotation uses.
        rotateButton.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("NewApi")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (frozen)
                    return frozen;

                layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                parentLayout = (RelativeLayout) getParent();

                final int[] parentLocation = new int[2];
                parentLayout.getLocationOnScreen(parentLocation);

                final int x = ((int) event.getRawX()) - parentLocation[0];
                final int y = ((int) event.getRawY()) - parentLocation[1];

                int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        root.invalidate();

                        startRotation = root.getRotation();

                        int leftTopX = layoutParams.leftMargin;
                        int leftTopY = layoutParams.topMargin;
                        // Centre from margins plus half the size; the View's default pivot is its
                        // centre, so rotating does not move this point.
                        centerX = (leftTopX + getWidth() / 2);
                        centerY = (leftTopY + getHeight() / 2);

                        dragOffsetX = x - centerX;
                        // y is stored as centre minus pointer so up is positive, which matches the
                        // y term of atan2 in the move case.
                        dragOffsetY = centerY - y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Local copies of the down-event values, shadowing the fields for this
                        // calculation.
                        final int centerX = ImageStickerView.this.centerX;
                        final int centerY = ImageStickerView.this.centerY;
                        final int dragOffsetX = ImageStickerView.this.dragOffsetX;
                        final int dragOffsetY = ImageStickerView.this.dragOffsetY;

                        double a = Math.toDegrees(Math.atan2(dragOffsetY, dragOffsetX));
                        double b = Math.toDegrees(Math.atan2(centerY - y, x - centerX));
                        // Start angle minus current angle: pointer starting to the right (0°) and
                        // moved straight below the centre (-90°) gives 90, a quarter turn
                        // clockwise.
                        double angle = a - b;
                        int rotation = (int) angle;
                        // Wraps negative values into 0 to 360, then adds the start rotation modulo
                        // 360: start 300 plus 90 gives 30.
                        if (rotation < 0)
                            rotation += 360;
                        float newRotation = ((startRotation + rotation) % 360);
                        root.setRotation(newRotation);
                        break;
                }
                return true;
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    ImageStickerView.this.deleteSticker();
            }
        });

        // Right-edge stretch. Width becomes startWidth plus the drag along the sticker's x axis.
        // The left margin is untouched, so the sticker grows to the right.
        hScaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (frozen)
                    return frozen;

                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();

                layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        root.invalidate();

                        dragOffsetX = eventX;
                        dragOffsetY = eventY;
                        startWidth = root.getWidth();
                        startHeight = root.getHeight();

                        int[] loc = new int[2];
                        root.getLocationOnScreen(loc);
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;
                        savedBottomMargin = layoutParams.bottomMargin;
                        savedRightMargin = layoutParams.rightMargin;
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {

                        float angle = (float) Math
                                .toDegrees(Math.atan2(eventY - dragOffsetY, eventX - dragOffsetX));

                        if (angle < 0) {
                            angle += 360;
                        }

                        int x = (int) (eventX - dragOffsetX);
                        int y = (int) (eventY - dragOffsetY);
                        double hyp = Math.sqrt(x * x + y * y);
                        x = (int) (hyp * Math.cos(Math.toRadians(angle - root.getRotation())));
                        y = (int) (hyp * Math.sin(Math.toRadians(angle - root.getRotation())));

                        int newWidth = startWidth + x * 2;

                        // The limit is checked on startWidth + 2x, but the width set is startWidth
                        // + x: start 250 and x 40 give 330 for the check and 290 as the width.
                        if (newWidth > 150) {

                            layoutParams.width = newWidth - x;
                        }

                        root.setLayoutParams(layoutParams);
                        root.performLongClick();
                    }
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        // Bottom-edge stretch: height becomes startHeight plus the drag along the sticker's y
        // axis, with the top margin kept so it grows downward.
        vScaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (frozen)
                    return frozen;

                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();

                layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        root.invalidate();

                        dragOffsetX = eventX;
                        dragOffsetY = eventY;
                        startWidth = root.getWidth();
                        startHeight = root.getHeight();

                        int[] loc = new int[2];
                        root.getLocationOnScreen(loc);
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;
                        savedBottomMargin = layoutParams.bottomMargin;
                        savedRightMargin = layoutParams.rightMargin;
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {

                        float angle = (float) Math
                                .toDegrees(Math.atan2(eventY - dragOffsetY, eventX - dragOffsetX));

                        if (angle < 0) {
                            angle += 360;
                        }

                        int x = (int) (eventX - dragOffsetX);
                        int y = (int) (eventY - dragOffsetY);
                        double hyp = Math.sqrt(x * x + y * y);
                        x = (int) (hyp * Math.cos(Math.toRadians(angle - root.getRotation())));
                        y = (int) (hyp * Math.sin(Math.toRadians(angle - root.getRotation())));

                        int newHeight = startHeight + y * 2;

                        // The limit is checked on startHeight + 2y, while the height set is
                        // startHeight + y.
                        if (newHeight > 150) {

                            layoutParams.height = newHeight - y;
                        }

                        root.setLayoutParams(layoutParams);
                        root.performLongClick();
                    }
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });


        // Left-edge stretch. Raw coordinates are negated, so dragging left gives a positive x.
        // Width grows by x and the left margin drops by x, which keeps the right edge still.
        hScaleHandle2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (frozen)
                    return frozen;

                int eventX = -(int) event.getRawX();
                int eventY = -(int) event.getRawY();

                layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        root.invalidate();

                        dragOffsetX = eventX;
                        dragOffsetY = eventY;
                        startWidth = root.getWidth();
                        startHeight = root.getHeight();

                        int[] loc = new int[2];
                        root.getLocationOnScreen(loc);
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;
                        savedBottomMargin = layoutParams.bottomMargin;
                        savedRightMargin = layoutParams.rightMargin;
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {

                        float angle = (float) Math
                                .toDegrees(Math.atan2(eventY - dragOffsetY, eventX - dragOffsetX));

                        if (angle < 0) {
                            angle += 360;
                        }

                        int x = (int) (eventX - dragOffsetX);
                        int y = (int) (eventY - dragOffsetY);
                        double hyp = Math.sqrt(x * x + y * y);
                        x = (int) (hyp * Math.cos(Math.toRadians(angle - root.getRotation())));
                        y = (int) (hyp * Math.sin(Math.toRadians(angle - root.getRotation())));

                        int newWidth = startWidth + x * 2;

                        if (newWidth > 150) {

                            layoutParams.width = newWidth - x;

                            // Width 250 at left margin 100, dragged 40 pixels left, becomes 290 at
                            // margin 60, so the right edge stays at 350.
                            layoutParams.leftMargin = savedLeftMargin - x;
                            layoutParams.rightMargin = savedRightMargin;
                        }

                        root.setLayoutParams(layoutParams);
                        root.performLongClick();
                    }
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        // Top-edge stretch. Raw coordinates are negated, so dragging up gives a positive y. Height
        // grows by y and the top margin drops by y, keeping the bottom edge still.
        vScaleHandle2.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (frozen)
                    return frozen;

                int eventX = -(int) event.getRawX();
                int eventY = -(int) event.getRawY();

                layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        root.invalidate();

                        dragOffsetX = eventX;
                        dragOffsetY = eventY;
                        startWidth = root.getWidth();
                        startHeight = root.getHeight();

                        int[] loc = new int[2];
                        root.getLocationOnScreen(loc);
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;
                        savedBottomMargin = layoutParams.bottomMargin;
                        savedRightMargin = layoutParams.rightMargin;
                    }
                    break;
                    case MotionEvent.ACTION_MOVE: {

                        float angle = (float) Math
                                .toDegrees(Math.atan2(eventY - dragOffsetY, eventX - dragOffsetX));

                        if (angle < 0) {
                            angle += 360;
                        }

                        int x = (int) (eventX - dragOffsetX);
                        int y = (int) (eventY - dragOffsetY);
                        double hyp = Math.sqrt(x * x + y * y);
                        x = (int) (hyp * Math.cos(Math.toRadians(angle - root.getRotation())));
                        y = (int) (hyp * Math.sin(Math.toRadians(angle - root.getRotation())));

                        int newHeight = startHeight + y * 2;

                        if (newHeight > 150) {

                            layoutParams.height = newHeight - y;

                            layoutParams.topMargin = savedTopMargin - y;
                            layoutParams.bottomMargin = savedBottomMargin;
                        }

                        root.setLayoutParams(layoutParams);
                        root.performLongClick();
                    }
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Removes the sticker from its parent after clicking the parent. It then hides the sticker
     * controls and opacity panel of CollageEditActivity and slides its sticker view and header
     * back to translation 0. It needs CollageEditActivity.stickerOperationLayout and instance to
     * be non-null.
     */
    public void deleteSticker(){
        if(frozen)
            return;

        parentLayout = (RelativeLayout) getParent();
        parentLayout.performClick();

        parentLayout.removeView(root);

        CollageEditActivity.stickerOperationLayout.setVisibility(GONE);
        CollageEditActivity.instance.opacityLayout.setVisibility(GONE);

        CollageEditActivity.instance.stickerView.animate().translationY(0);
        CollageEditActivity.instance.headerLayout.animate().translationY(0);
    }
    

    /**
     * Turns the stored bitmap 90 degrees through a Matrix and shows the result. A 200x100 bitmap
     * becomes 100x200, while the sticker's layout size stays the same.
     */
    public void rotateSticker(){
        if(frozen)
            return;

        parentLayout = (RelativeLayout) getParent();
        parentLayout.performClick();

        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createScaledBitmap(this.bitmap, this.bitmap.getWidth(), this.bitmap.getHeight(), true);
        bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, this.bitmap.getWidth(), this.bitmap.getHeight(), matrix, true);
        clipArtView.setImageBitmap(this.bitmap);
        this.invalidate();
    }

    public ImageView getImageView(){
        return clipArtView;
    }

    /**
     * Alpha of the sticker image alone, 0 to 1, as set by setOpacity.
     */
    public float getOpacity(){
        return clipArtView.getAlpha();
    }

    public boolean getStickerType(){
        return stickerType;
    }

    /**
     * Replaces any earlier filter with a colour matrix. Each output channel is 0.33 times the sum
     * of R, G and B plus that channel of the colour, and alpha is kept. With colour (200,50,0), a
     * black pixel becomes (200,50,0) and a white one (255,255,252) after clamping.
     */
    public void setColor(int color) {
        clipArtView.getDrawable().setColorFilter(null);
        clipArtView.getDrawable().setColorFilter(new ColorMatrixColorFilter(new float[] {
            0.33f, 0.33f, 0.33f, 0, Color.red(color),
            0.33f, 0.33f, 0.33f, 0, Color.green(color),
            0.33f, 0.33f, 0.33f, 0, Color.blue(color),
            0, 0, 0, 1f, 0
        }));
        // Stores the colour in the tag and fires the sticker's long-click listener.
        clipArtView.setTag(color);
        root.performLongClick();
    }

    /**
     * Toggles the frozen state that the touch handlers, delete and rotate check.
     */
    public void setFreeze(boolean freeze) {
        frozen = freeze;
    }

    /**
     * Changes only the sticker image, so the handles and buttons keep their own alpha.
     */
    public void setOpacity(float alpha){
        clipArtView.setAlpha(alpha);
    }

}
