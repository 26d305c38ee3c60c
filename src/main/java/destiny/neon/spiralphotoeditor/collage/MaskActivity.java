/*
 * Lets the user position a shape over a loaded photo and cut the photo to that shape. onCreate
 * loads the bitmap named by the "picPath" extra, sizes the canvas layout to fit the screen, fills
 * a horizontal shape list from the shape_thumb assets and shows shape 0 on the mask view.
 * MaskTouchListener turns one-finger drags and two-finger pinch and rotate gestures into
 * imageMatrix and applies it to the mask view. The next button shows the shared progress dialog
 * and runs MaskTask, which renders the mask layout, keeps only the photo pixels under the shape,
 * stores the trimmed result in the static resultBitmap, sets maskReady and finishes; the close
 * button finishes without setting either.
 */
package destiny.neon.spiralphotoeditor.collage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import destiny.neon.spiralphotoeditor.R;

import app.editor.AppUtils;
import app.imageutil.BitmapLoader;
import app.imageutil.BitmapUtils;
import app.collage.listeners.MaskItemClickListener;

import java.io.File;
import java.io.IOException;

public class MaskActivity extends AppCompatActivity {
    /**
     * Being static, the cut image and the maskReady flag stay readable after this activity
     * finishes; maskReady is set to true only in MaskTask.onPostExecute, right after resultBitmap
     * is assigned.
     */
    public static Bitmap resultBitmap = null;
    public static boolean maskReady = false;
    /**
     * Loaded from the picPath extra; MaskTask also hands this same bitmap back as the result when
     * the mask view is not visible.
     */
    public Bitmap originalBitmap;
    public RecyclerView shapeList;
    public ImageView nextButton;
    public ImageView mainImageView;
    public RelativeLayout closeLayout,
            canvasLayout,
            bottomBarLayout,
            maskLayout;
    public File tempFile;
    public ImageView maskImageView;
    public ShapeAdapter shapeAdapter;
    public String[] shapeThumbNames;
    /**
     * Starts as the full shape asset and is replaced in MaskTask.onPreExecute by a rendering of
     * the mask layout, whose alpha then decides which photo pixels survive.
     */
    public Bitmap overlayBitmap;
    /**
     * scalePercent is a whole-number percentage applied to the image size by updateScaledSize, and
     * scaledWidth and scaledHeight become the canvas layout size; selectedShape picks the
     * shape_N.png asset and the highlighted list item.
     */
    public int imageWidth,
            imageHeight,
            scaledHeight,
            scaledWidth,
            scalePercent,
            selectedShape = 0;
    public float density;


    /**
     * imageMatrix is the mask view's current transform; savedMatrix holds it as it was when a
     * gesture began, so each move recomputes from that start instead of compounding small steps.
     */
    public Matrix imageMatrix, savedMatrix;
    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Builds the banner view only; it is attached to adContainer in onResume, so this must run in
     * onCreate before onResume reads adView.
     */
    public final void loadAd() {
        adView = new AdView(this);
        adView.setAdUnitId(AppUtils.bannerAdId);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Adaptive sizes take a width in dp, e.g. 1080 px at density 2.75 gives 392 dp.
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_mask);
        adContainer = findViewById(R.id.ads);
        loadAd();

        mainImageView = findViewById(R.id.mainImageView);
        maskImageView = findViewById(R.id.maskimgview);
        canvasLayout = findViewById(R.id.mlayout);
        bottomBarLayout = findViewById(R.id.bottomtoplayout);
        maskLayout = findViewById(R.id.maskrel);
        shapeList = findViewById(R.id.shapelist);
        nextButton = findViewById(R.id.next);
        closeLayout = findViewById(R.id.close);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);

        getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
        savedMatrix = new Matrix();
        imageMatrix = new Matrix();
        density = getResources().getDisplayMetrics().density;

        // The loader is a shared static instance, created on first use.
        if (BitmapLoader.instance == null) {
            BitmapLoader.instance = new BitmapLoader();
        }
        String picPath = getIntent().getStringExtra("picPath");

        originalBitmap = BitmapLoader.instance
                .loadScaledBitmap(picPath);
        // A photo too large to load leaves nothing to cut.
        if (originalBitmap == null) {
            finish();
            return;
        }

        mainImageView.setImageBitmap(originalBitmap);

        try {
            // The shape_original listing is discarded; only the thumbnail names are kept, and
            // their count sets the number of list items.
            getAssets().list("shape_original");
            shapeThumbNames = getAssets().list("shape_thumb");
            Log.d("cccccccc", "" + shapeThumbNames.length);
        } catch (IOException e) {
            e.printStackTrace();
        }

        imageWidth = this.originalBitmap.getWidth();
        imageHeight = this.originalBitmap.getHeight();

        // The canvas may use the screen minus 40 dp of width and 150 dp of height.
        int canvasWidth = (int) (Resources.getSystem().getDisplayMetrics().widthPixels
                - 40 * density);
        int canvasHeight = (int) (Resources.getSystem().getDisplayMetrics().heightPixels
                - 150 * density);
        scalePercent = (canvasHeight * 100) / imageHeight;
        updateScaledSize();
        if (scaledHeight > canvasHeight) {
            scalePercent = (canvasHeight * 100) / imageHeight;
            updateScaledSize();
        } else if (scaledWidth > canvasWidth) {
            scalePercent = (canvasWidth * 100) / imageWidth;
            updateScaledSize();
        }


        // The canvas layout is centred at the scaled size.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(scaledWidth, scaledHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.canvasLayout.setLayoutParams(params);


        this.shapeAdapter = new ShapeAdapter();
        // A one-span grid laid out horizontally gives a single scrolling row of shapes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridLayoutManager.isAutoMeasureEnabled();
        this.shapeList.setLayoutManager(gridLayoutManager);
        this.shapeList.setAdapter(this.shapeAdapter);

        // The temp folder is made under external storage at aa/temp, and the file goes there when
        // storage is mounted, otherwise into the app's files directory; the format string holds no
        // specifiers, so the name is img_temp.jpg either way.
        String selPath = Environment.getExternalStorageDirectory().toString();
        StringBuilder sd = new StringBuilder();
        sd.append(selPath).append("/").append("aa").append("/temp");
        File tempFolder = new File(sd.toString());
        tempFolder.mkdirs();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            StringBuilder pic = new StringBuilder();
            pic.append(selPath).append("/").append("aa").append("/temp/");
            tempFile = new File(pic.toString(), String.format("img_temp.jpg", System.currentTimeMillis()));
        } else {
            tempFile = new File(getFilesDir(), String.format("img_temp.jpg", System.currentTimeMillis()));
        }

        try {
            // createNewFile leaves an existing file alone, and any failure is only logged.
            this.tempFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.overlayBitmap = AppUtils.loadAsset(getApplicationContext(), "shape_original/shape_" + this.selectedShape + ".png");
        maskImageView.setOnTouchListener(new MaskTouchListener());

        // Returning false leaves touches on the canvas unconsumed.
        canvasLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaskActivity activity = MaskActivity.this;
                // the progress dialog is shared and created on first use
                if (BitmapUtils.progressDialog == null) {
                    BitmapUtils.progressDialog = new Dialog(activity, R.style.TransDialog);
                    ProgressBar progressBar = new ProgressBar(activity);
                    ViewGroup.LayoutParams barParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    progressBar.getIndeterminateDrawable()
                            .setColorFilter(ContextCompat.getColor(activity, R.color.colorAccent),
                                    PorterDuff.Mode.MULTIPLY);
                    BitmapUtils.progressDialog.addContentView(progressBar, barParams);
                    // Not cancelable, so the dialog stays up until MaskTask dismisses it.
                    BitmapUtils.progressDialog.setCancelable(false);
                }
                BitmapUtils.progressDialog.show();
                // An AsyncTask runs only once, so each tap creates a new task.
                new MaskTask().execute();
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Final state matches selectedShape 0: the shape_0 thumbnail is shown on the mask view and
        // the full shape_0 image is kept as overlay.
        mainImageView.setImageBitmap(originalBitmap);
        maskImageView.setVisibility(View.VISIBLE);
        this.overlayBitmap = AppUtils.loadAsset(getApplicationContext(), "shape_original/shape_0.png");

        maskImageView.setImageBitmap(AppUtils.loadAsset(getApplicationContext(), "shape_thumb/thumb_shape_0.png"));
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppUtils.canShowAds(this)) {
            FrameLayout adContainer = this.adContainer;
            // A view can have only one parent and onResume can run many times, so the banner is
            // detached from any previous parent before being added again.
            if (this.adView.getParent() != null) {
                ((ViewGroup) this.adView.getParent()).removeView(this.adView);
            }
            adContainer.addView(this.adView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After MaskTask ran, this is the rendered mask bitmap rather than the asset.
        if (overlayBitmap != null) {
            overlayBitmap.recycle();
            overlayBitmap = null;
        }
    }

    public class ShapeAdapter extends RecyclerView.Adapter {
        public final MaskActivity activity = MaskActivity.this;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shapitem, parent, false);
            return new ShapeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ShapeViewHolder shapeHolder = (ShapeViewHolder) holder;
            // The item count comes from the shape_thumb listing, but backgrounds are read from
            // AppUtils.shapeIcons, so shapeIcons needs at least that many entries.
            shapeHolder.shapeImage.setBackgroundResource(AppUtils.shapeIcons[position]);
            // Each bind attaches a new listener carrying the adapter and this position.
            shapeHolder.shapeImage.setOnClickListener(new MaskItemClickListener(this, position));

            // Borders reflect selectedShape only as of the last bind, so a selection change shows
            // up when items are rebound.
            if (MaskActivity.this.selectedShape == position) {
                shapeHolder.borderImage.setImageResource(R.drawable.effect_select);
            } else {
                shapeHolder.borderImage.setImageResource(R.drawable.effect_unselect);
            }

            // SRC_IN keeps the drawable's alpha and replaces its colours with black.
            shapeHolder.shapeImage.setColorFilter(ContextCompat.getColor(MaskActivity.this, R.color.black),
                    PorterDuff.Mode.SRC_IN);
        }

        @Override
        public int getItemCount() {
            return MaskActivity.this.shapeThumbNames.length;
        }

        public class ShapeViewHolder extends RecyclerView.ViewHolder {
            public ImageView shapeImage, borderImage;

            public ShapeViewHolder(View view) {
                super(view);
                shapeImage = view.findViewById(R.id.shapeimages);
                borderImage = view.findViewById(R.id.border_Imageview);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class MaskTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            // Runs on the main thread, where views may be drawn: the full shape image is put in
            // place and the positioned shape rendered before the background work.
            maskImageView.setImageBitmap(overlayBitmap);
            if (maskImageView.getVisibility() == View.VISIBLE) {
                // The bitmap takes maskLayout's measured size; drawing the layout captures the
                // mask view with its current imageMatrix, so the user's move, scale and rotation
                // become pixel alpha.
                Bitmap shape =
                        Bitmap.createBitmap(maskLayout.getMeasuredWidth(), maskLayout.getMeasuredHeight(),
                                Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(shape);
                if (maskLayout.getBackground() != null) {
                    maskLayout.getBackground().draw(canvas);
                }
                maskLayout.draw(canvas);
                overlayBitmap = shape;
            }
        }

        @Override
        public Void doInBackground(Void[] params) {


            // Same visibility test as onPreExecute, so the overlay used here is the rendered
            // layout whenever this branch runs.
            if (maskImageView.getVisibility() == View.VISIBLE) {
                // keep only the image pixels inside the shape rendered before
                Bitmap originalImageBitmap =
                        ((BitmapDrawable) mainImageView.getDrawable()).getBitmap();
                int width = overlayBitmap.getWidth();
                int height = overlayBitmap.getHeight();
                Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The photo is stretched to exactly fill the mask bitmap, e.g. a 1000x750 overlay
                // over a 2000x1500 photo gives 0.5 on both axes; different aspect ratios give
                // unequal scales.
                float scaleX =
                        (float) width / (float) originalImageBitmap.getWidth();
                float scaleY =
                        (float) height / (float) originalImageBitmap.getHeight();

                Matrix m = new Matrix();
                m.setScale(scaleX, scaleY, 0, 0);

                Canvas imageCanvas = new Canvas(resultBitmap);
                imageCanvas.setMatrix(m);
                imageCanvas.drawBitmap(originalImageBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));


                Bitmap bitmap = MaskActivity.this.overlayBitmap;
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();

                Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas maskCanvas = new Canvas(out);

                // DST_IN keeps the photo already drawn and multiplies it by the shape's alpha, so
                // pixels outside the shape become fully transparent and a half-transparent edge
                // keeps half its opacity.
                Paint paint = new Paint();
                paint.setXfermode(
                        new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                maskCanvas.drawBitmap(resultBitmap, 0, 0, null);
                maskCanvas.drawBitmap(bitmap, 0, 0, paint);

                paint.setXfermode(null);

                // Intermediates are recycled once composited; since out is recycled right after,
                // trimToContent has to return a bitmap other than out.
                resultBitmap.recycle();


                MaskActivity.resultBitmap = AppUtils.trimToContent(out);
                out.recycle();

            } else {
                // No cut is made: the result is the very bitmap this activity loaded.
                MaskActivity.resultBitmap = originalBitmap;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // The dialog is set to null in finally even if dismiss throws, so the next tap builds
            // a fresh dialog on a live activity.
            try {
                if (BitmapUtils.progressDialog != null && BitmapUtils.progressDialog.isShowing()) {
                    BitmapUtils.progressDialog.dismiss();
                }
            } catch (Exception e) {
                // dismissing is best effort
            } finally {
                BitmapUtils.progressDialog = null;
            }
            // The flag is set before finish so whatever reads it next sees the result ready.
            maskReady = true;
            MaskActivity.this.finish();
        }
    }

    public class MaskTouchListener implements View.OnTouchListener {
        public float lastX, lastY, downX, downY, startAngle;
        public PointF startPoint = new PointF();
        public PointF midPoint = new PointF();
        /**
         * 0 means idle, 1 a one-finger drag and 2 a two-finger pinch and rotate.
         */
        public int touchMode = 0;
        public float startDistance = 1.0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The listener is attached only to the mask view, so v is that view.
            MaskActivity.this.maskImageView = (ImageView) v;
            // getActionMasked is the action ANDed with the mask, so this AND gives the masked
            // action and pointer-down and pointer-up events match their cases whatever the pointer
            // index.
            switch (event.getAction() & event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    savedMatrix.set(imageMatrix);
                    startPoint.set(event.getX(), event.getY());
                    downX = event.getX();
                    downY = event.getY();
                    touchMode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastX = event.getX();
                    lastY = event.getY();

                    // Mode 0, after a finger lifts, falls to the break and leaves the matrix
                    // unchanged.
                    if (touchMode != 1) {
                        if (touchMode == 2) {
                            float endDistance = calculateSpacing(event);
                            imageMatrix.set(savedMatrix);
                            // Spacing of 10 px or less skips scaling; otherwise e.g. fingers that
                            // started 200 px apart and are now 300 px apart scale by 1.5 about the
                            // starting midpoint.
                            if (endDistance > 10.0f) {
                                float scale = endDistance / startDistance;
                                imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }

                            // Rotation is the change in finger angle, e.g. from 30 to 75 degrees
                            // turns the shape 45 degrees about the view centre, computed with
                            // integer division of the measured size.
                            imageMatrix.postRotate(
                                    calculateAngle(event) - startAngle,
                                    (float) (maskImageView.getMeasuredWidth() / 2),
                                    (float) (maskImageView.getMeasuredHeight() / 2));
                        }
                        break;
                    }
                    // A drag moves by the finger's total offset since ACTION_DOWN, applied to the
                    // saved matrix.
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    startAngle = calculateAngle(event);
                    startDistance = calculateSpacing(event);
                    // The matrix is saved again here, so the pinch starts from wherever a
                    // preceding drag left it.
                    savedMatrix.set(imageMatrix);
                    midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    touchMode = 2;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the gesture; moves with the remaining finger do
                    // nothing until a new ACTION_DOWN.
                    touchMode = 0;
                    break;
                default:
                    break;
            }
            maskImageView.setImageMatrix(imageMatrix);
            return true;
        }
    }

    public void updateScaledSize() {
        // Integer arithmetic truncates, e.g. 1500 * 113 / 100 = 1695.
        scaledHeight = imageHeight * scalePercent / 100;
        scaledWidth = imageWidth * scalePercent / 100;
    }

    public float calculateAngle(MotionEvent event) {
        // Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; needs at
        // least two pointers.
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    public float calculateSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Straight-line distance between the first two pointers in pixels, e.g. offsets of 3 and 4
        // give 5.
        return (float) Math.sqrt((x * x) + (y * y));
    }
}
