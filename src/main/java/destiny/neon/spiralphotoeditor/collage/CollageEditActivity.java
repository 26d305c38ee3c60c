/*
 * Runs the collage editing screen. It lays the picked photos into the cells of a chosen frame,
 * then lets the user change the frame, canvas ratio, background, border, corner radius and shadow,
 * edit single cells, and add text and image stickers before saving the whole canvas as a JPEG.
 * Cell geometry flows from currentFrame through applyFrameLayout, which always calls
 * applyCropRatio first so every cell is sized from the current canvas. Four lists, imageViews,
 * frameLayouts, touchListeners and imageBorderViews, are kept parallel by cell index, and image
 * view ids equal those indexes. Bottom panels share openPanelState and slide the header up while
 * open. The inner adapters read the activity's fields directly and pass row clicks to listener
 * classes from app.collage.listeners.
 */
package destiny.neon.spiralphotoeditor.collage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import destiny.neon.spiralphotoeditor.R;
import destiny.neon.spiralphotoeditor.SaveImageActivity;
import destiny.neon.spiralphotoeditor.StickerActivity;
import destiny.neon.spiralphotoeditor.gallery.Photo_Single_BlurActivity;
import destiny.neon.spiralphotoeditor.textstickerlib.StickerView;

import app.editor.AppUtils;
import app.ads.InterstitialManager;
import app.imageutil.BitmapLoader;
import app.imageutil.UvLayouts;
import app.imageutil.RoundedImageView;
import app.imageutil.ShadowLayout;
import app.collage.listeners.BackgroundSelectListener;
import app.collage.listeners.CollageItemClickListener;
import app.collage.listeners.CropModeSelectListener;
import app.collage.listeners.CancelDialogListener;
import app.collage.listeners.ExitConfirmListener;
import app.collage.listeners.FilterApplyListener;
import app.collage.listeners.FontSelectListener;
import app.collage.listeners.TemplateSelectListener;
import app.collage.listeners.ColorSelectListener;
import app.collage.listeners.CollageStickerListener;
import app.sticker.ImageStickerView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import app.editor.sticker.DrawableSticker;
import app.editor.sticker.TextSticker;
import app.editor.core.touch.ImageTouchListener;
import app.editor.core.touch.animation.ImageTransformAnimation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements View.OnClickListener so most views share the single onClick switch below; the sticker
 * tab, the sliders, the dialog buttons and the list rows use their own listeners.
 */
public class CollageEditActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Set to the running activity in onCreate. showOpacityBar, setupStickerFlipButtons and the
     * filter and scale taps reach views through it.
     */
    @SuppressLint("StaticFieldLeak")
    public static CollageEditActivity instance;
    /**
     * Static panel of image-sticker tools. It is shown when a masked sticker is tapped and hidden
     * by its done button, the back key or a tap on the root layout.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout stickerOperationLayout;
    /**
     * Holds the last captured canvas after a save and is set back to null when writing the file
     * fails.
     */
    public static Bitmap finalBitmap;
    /**
     * Path of the file picked by saveImage for the last save.
     */
    public static String savedImagePath;
    /**
     * Every masked image sticker created in onResume is appended here; this class only adds to it.
     */
    public static ArrayList<ImageStickerView> stickerViews = new ArrayList<>();
    /**
     * Row of normal, bold, italic, underline and shadow buttons in the text panel; only the
     * text-type tab makes it visible, and the other text tabs hide it.
     */
    public LinearLayout buttonLayout;
    public GPUImage imageFilter;
    public StickerView stickerView;
    public RelativeLayout boldOption;
    /**
     * Catalogue of collage frames; each entry of its layouts list is one frame, given as a list of
     * cell rectangles.
     */
    public UvLayouts collageFrames;
    public RelativeLayout fontStyleTab;
    public RelativeLayout boldItalicOption;
    public LinearLayout headerLayout;
    public RelativeLayout textTypeTab;
    public RelativeLayout italicOption;
    public RelativeLayout normalOption;
    public RelativeLayout imageOperationLayout;
    /**
     * Asset path of the chosen font family. The Bold, Italic and Bold italic taps fall back to
     * fontFamilies[0] while it is null.
     */
    public String selectedFont;
    public RelativeLayout shadowOption;
    /**
     * Image sticker that the delete, rotate, flip and opacity controls act on.
     */
    public ImageStickerView currentSticker;
    /**
     * Last text accepted by the input dialog; updateTextSticker sizes the sticker from its length
     * and line count.
     */
    public String textContent;
    public RelativeLayout underlineOption;
    public ImageView boldIcon;
    public RelativeLayout stickerTab;
    public ImageView boldItalicIcon;
    public AdView adView;
    public ImageView italicIcon;
    public FrameLayout adsLayout;
    public ImageView normalIcon;
    public ImageView shadowIcon;
    public RelativeLayout changeGridTab;
    public ImageView underlineIcon;
    public ImageView zoomIcon;
    public RelativeLayout changeImageTab;
    public Bitmap sourceBitmap;
    public ImageView backgroundCloseIcon;
    public ImageView frameGridCloseIcon;
    public RelativeLayout keyBoardTab;
    public RelativeLayout colorOpacityLayout;
    public RelativeLayout layoutToAddSticker;
    public RelativeLayout colorTab;
    public ImageView listIcon;
    public SeekBar opacitySeekBar;
    /**
     * Next view id handed to a masked sticker in onResume; starts at 0 and is post-incremented.
     */
    public int stickerIdCounter;
    public LinearLayout opacityLayout;
    public RelativeLayout cropRatioTab;
    public CropModeAdapter cropModeAdapter;
    public RelativeLayout rootLayout;
    public ImageView cropCloseIcon;
    public RelativeLayout cropModeLayout;
    public SeekBar radiusSeekBar;
    public RecyclerView cropModeRecycler;
    public RelativeLayout collageLayout;
    public RelativeLayout rotateImageTab;
    public ImageView alignCenterIcon;
    public ImageStickerView lastSelectedSticker;
    public ImageView rotateStickerIcon;
    public RelativeLayout doneImageTab;
    public ImageView saveIcon;
    public ImageView alignLeftIcon;
    public RelativeLayout doneTab;
    public RelativeLayout scaleImageTab;
    public ImageView alignRightIcon;
    public SeekBar scaleSeekBar;
    public RelativeLayout addNewTab;
    public RelativeLayout filterTab;
    /**
     * Display height less the navigation bar, worked out in onCreate; applyCropRatio subtracts a
     * further 190 dp for the portrait canvases.
     */
    public int screenHeight;
    public RelativeLayout textTab;
    public FilterAdapter filterAdapter;
    public int screenWidth;
    public ImageView addStickerIcon;
    public ImageView filterIcon;
    /**
     * Texture row that is highlighted and scrolled to in the background panel; starts at 0.
     */
    public int selectedTextureIndex;
    public RelativeLayout alignCenterTab;
    /**
     * Filter position chosen for each cell, indexed like imageViews; 0 is "Original".
     */
    public int[] filterSelections;
    public RelativeLayout alignLeftTab;
    public RelativeLayout alignRightTab;
    public RecyclerView filterRecycler;
    /**
     * Together with canvasWidth, the canvas size chosen by applyCropRatio, before the 15 dp inset
     * that is applied to the views.
     */
    public int canvasHeight;
    public SeekBar shadowSeekBar;
    public ImageView backIcon;
    public int canvasWidth;
    public RelativeLayout shapeImageTab;
    public RelativeLayout backgroundTab;
    public RelativeLayout flipHorizontalTab;
    public Animation slideDownAnimation;
    public RelativeLayout backgroundLayout;
    public RelativeLayout flipVerticalTab;
    public Animation slideUpAnimation;
    public RecyclerView bgColorRecycler;
    public ColorAdapter textColorAdapter;
    public RelativeLayout scalePanel;
    /**
     * Backgrounds drawn behind texture thumbnails, looked up through textureBackgroundIndexes;
     * same order as backgroundDrawables.
     */
    public ArrayList<Drawable> paletteDrawables;
    public ImageView fontColorIcon;
    public ImageView stickerDeleteIcon;
    public FontAdapter fontAdapter;
    public ImageView flipHorizontalIcon;
    public BackgroundAdapter textureAdapter;
    public ImageView flipVerticalIcon;
    public BackgroundAdapter colorAdapter;
    public RecyclerView fontListRecycler;
    /**
     * URIs returned by the last photo pick; only the first one is used.
     */
    public ArrayList<Uri> selectedUris;
    public RecyclerView textureRecycler;
    public ImageView fontStyleIcon;
    public ImageView stickerDoneIcon;
    public boolean imageLoaded;
    /**
     * Font asset paths read from R.array.FontFamily; index 0 is the default for new text.
     */
    public String[] fontFamilies;
    public RelativeLayout borderTab;
    public FrameAdapter frameAdapter;
    public RelativeLayout templateLayout;
    public ImageView borderCloseIcon;
    /**
     * One float[4] per cell: left, top, width and height as fractions of collageLayout. The chosen
     * frame is found by reference equality against collageFrames.layouts.
     */
    public ArrayList<float[]> currentFrame;
    public RecyclerView textColorRecycler;
    public RelativeLayout borderLayout;
    public RelativeLayout frameGridLayout;
    public SeekBar borderSeekBar;
    public RecyclerView frameRecycler;
    public RelativeLayout textStickerPanel;
    /**
     * One image view per cell, with a view id equal to its index; frameLayouts, touchListeners and
     * imageBorderViews hold the matching objects at the same indexes.
     */
    public ArrayList<RoundedImageView> imageViews = new ArrayList<>();
    public Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * Drawables for the canvas background, indexed by selectedColorIndex: the 46 colours first,
     * then the gradients.
     */
    public ArrayList<Drawable> backgroundDrawables = new ArrayList<>();
    /**
     * Texture images for the background panel, 39 in all with none first; textureBackgroundIndexes
     * has exactly one entry per texture.
     */
    public int[] textureIds = {R.drawable.none,
            R.drawable.textur1,
            R.drawable.textur2,
            R.drawable.textur3,
            R.drawable.textur4,
            R.drawable.textur5,
            R.drawable.textur6,
            R.drawable.textur7,
            R.drawable.textur8,
            R.drawable.textur9,
            R.drawable.textur10,
            R.drawable.textur11,
            R.drawable.textur12,
            R.drawable.textur13,
            R.drawable.textur14,
            R.drawable.textur15,
            R.drawable.textur16,
            R.drawable.textur17,
            R.drawable.textur18,
            R.drawable.textur19,
            R.drawable.t_textur1,
            R.drawable.t_textur2,
            R.drawable.t_textur3,
            R.drawable.t_textur4,
            R.drawable.t_textur5,
            R.drawable.t_textur6,
            R.drawable.t_textur7,
            R.drawable.t_textur8,
            R.drawable.t_textur9,
            R.drawable.t_textur10,
            R.drawable.t_textur11,
            R.drawable.t_textur12,
            R.drawable.t_textur13,
            R.drawable.t_textur14,
            R.drawable.t_textur15,
            R.drawable.t_textur16,
            R.drawable.t_textur17,
            R.drawable.t_textur18,
            R.drawable.t_textur19};
    /**
     * Overlays placed over each cell; the selected cell's overlay gets the image_border drawable
     * and the rest stay transparent.
     */
    public ArrayList<View> imageBorderViews = new ArrayList<>();
    /**
     * Number of frames with the current cell count; it grows together with frameIndices in
     * onCreate and is FrameAdapter's item count.
     */
    public int matchingFrameCount = 0;
    public String[] colorHexes = {"#ffffff", "#F3EEE4", "#DFEADF", "#E8DFD3", "#FDA3A4", "#FC6256", "#FD786A", "#FC6848", "#FD8959", "#FDBC76", "#FEC675", "#FECC52", "#FED2AE", "#F1DFCC", "#FEEDB4", "#FFF7C9", "#FFFDE8", "#DBF4E2", "#C1E5AD", "#A4C5A5", "#BFEAA0", "#ADD577", "#78A3A3", "#5FAAA9", "#8DCED3", "#A5DBDC", "#97D9E6", "#63AEDD", "#ADADAD", "#8D8D8D", "#686868", "#444444", "#373737", "#675C67", "#967C83", "#5F708B", "#6E87AC", "#92ABC7", "#958AA4", "#E08C96", "#B0788B", "#C2ABC3", "#D6BED2", "#DEC3C3", "#CBDFE1", "#BAD1D7"};
    /**
     * Canvas ratio case that applyFrameLayout passes to applyCropRatio; 0 is square.
     */
    public int selectedCropIndex = 0;
    /**
     * Gradients appended to the palettes after the 46 colours, so they sit at indexes 46 to 60, on
     * API 21 and later.
     */
    public int[] gradientIds = {R.drawable.gradi1,
            R.drawable.gradi2,
            R.drawable.gradi3,
            R.drawable.gradi4,
            R.drawable.gradi5,
            R.drawable.gradi6,
            R.drawable.gradi7,
            R.drawable.gradi8,
            R.drawable.gradi9,
            R.drawable.gradi10,
            R.drawable.gradi11,
            R.drawable.gradi12,
            R.drawable.gradi13,
            R.drawable.gradi14,
            R.drawable.gradi15};
    /**
     * Filter names, shown as row labels and lowercased to find each thumbnail drawable; their
     * positions are the values filterSelections stores.
     */
    public String[] filterNames = {"Original", "Gamma", "Blur", "Gray", "Exposure", "Hue", "Vignette", "Sepia", "Red", "Green",
            "Blue", "Mono", "Sharpen", "Emboss", "Lookup", "Haze", "Sketch", "Invert"};
    // [0] = typeface style, [1] = font asset path
    public String[] fontSettings = new String[2];
    /**
     * Alpha given to the selected text sticker, 0 to 255, the same range as the opacity bar.
     */
    public int textOpacity = 255;
    /**
     * Positions in collageFrames.layouts of the frames with the same cell count as the current one.
     */
    public ArrayList<Integer> frameIndices = new ArrayList<>();
    /**
     * 1-based position of the selected text sticker in textStickers, which is why the code reads
     * textStickers.get(selectedStickerIndex - 1).
     */
    public int selectedStickerIndex = 1;
    public boolean isEditing;
    /**
     * True while the input dialog edits an existing sticker's text instead of creating a new
     * sticker.
     */
    public boolean isKeyboardEdit;
    /**
     * Gap between cells in pixels, 0 to 70 from the border slider; 20 by default.
     */
    public int borderWidth;
    /**
     * Corner radius of every cell, 0 to 50 from the radius slider.
     */
    public float cornerRadius;
    /**
     * Shadow slider value, 0 to 25; divided by 1.2 for both the shadow radius and the image margin
     * in applyFrameLayout.
     */
    public int shadowSize;
    /**
     * Shadow container of each cell, wrapping the image view at the same index.
     */
    public ArrayList<ShadowLayout> frameLayouts;
    /**
     * Decides what onActivityResult does with a picked photo: 0 replaces the selected cell's
     * image, 1 sends it to MaskActivity.
     */
    public int pickMode;
    /**
     * One of "Normal", "Bold", "Italic" or "Bolditalic", passed to TextSticker on each re-render.
     */
    public String textStyle;
    /**
     * Text stickers in creation order; a sticker's position field is its 1-based place here.
     */
    public ArrayList<TextSticker> textStickers;
    public boolean isShadowOn;
    /**
     * Colour given to the selected text sticker, black by default; ColorAdapter marks the row
     * whose colour equals it.
     */
    public int textColor;
    // Index into paletteDrawables for each texture's background
    public int[] textureBackgroundIndexes;
    /**
     * Circle swatches for the colour list, filled in the same loops as backgroundDrawables, so
     * same order and length.
     */
    public ArrayList<Drawable> colorDrawables;
    /**
     * Touch handler of each cell, used by the scale slider to zoom the selected cell.
     */
    public ArrayList<ImageTouchListener> touchListeners;
    public boolean isUnderlined;
    // 1 while a bottom panel is open
    public int openPanelState;

    /**
     * Clears the handling sticker and also nulls the field, then invalidate forces a redraw so the
     * selection frame around a text sticker disappears at once; save and the done tab call this
     * before capturing or closing.
     */
    public void deselectTextSticker() {
        stickerView.clearHandlingSticker();
        stickerView.handlingSticker = null;
        stickerView.invalidate();
    }

    /**
     * Walks the direct children of layoutToAddSticker and, for each ImageStickerView, hides its
     * image child and its delete, rotate and scale buttons plus the four edge handles, leaving the
     * sticker body drawn. INVISIBLE keeps their space in the layout, so the sticker does not
     * shift. Almost every tool tap calls this first so handles are not left over another panel or
     * drawn into a saved picture. Children of other types are skipped.
     */
    public void hideStickerControls() {
        for (int index = 0; index < layoutToAddSticker.getChildCount(); index++) {
            if (layoutToAddSticker.getChildAt(index) instanceof ImageStickerView) {
                ImageStickerView sticker = (ImageStickerView) layoutToAddSticker.getChildAt(index);
                sticker.image.setVisibility(View.INVISIBLE);
                sticker.deleteButton.setVisibility(View.INVISIBLE);
                sticker.rotateButton.setVisibility(View.INVISIBLE);
                sticker.scaleButton.setVisibility(View.INVISIBLE);
                sticker.vScaleHandle2.setVisibility(View.INVISIBLE);
                sticker.vScaleHandle.setVisibility(View.INVISIBLE);
                sticker.hScaleHandle2.setVisibility(View.INVISIBLE);
                sticker.hScaleHandle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Creates and loads the banner but does not attach it; onResume adds it to adsLayout when
     * AppUtils.canShowAds allows. The anchored adaptive size needs the width in dp, so pixels are
     * divided by density: 1080 px at density 2.75 gives 392 dp after the int cast.
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(AppUtils.bannerAdId);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, (int) (metrics.widthPixels / metrics.density)));
        adView.loadAd(builder.build());
    }

    /**
     * Re-renders a text sticker from the shared text fields, textContent, textAlignment,
     * textOpacity, isShadowOn, isUnderlined, fontSettings and textColor, then hands it to
     * stickerView.replace. Every style, alignment, opacity, shadow and underline control edits
     * those fields first and then calls this, so the fields must already describe the wanted look.
     * fontSettings[0] is parsed with Integer.parseInt, so it must hold a digit string before the
     * first call; the OK path of the text dialog sets it to "0" for a new sticker.
     */
    public void updateTextSticker(TextSticker sticker, String style) {
        Log.d("aaaa", "" + sticker.position);
        // Size is estimated from the text, not measured. "Hello!" on one line gives width 6 * 22 +
        // 50 = 182 and height 1 * 30 + 50 = 80. With more than one line the width factor drops to
        // 3.5 per character, so "ab\ncd" (5 characters, 2 lines) gives width (int) (17.5 + 50) =
        // 67 and height 2 * 30 + 50 = 110.
        sticker.height = countLines(textContent) * 30 + 50;
        sticker.width = countLines(textContent) > 1 ? (int) (textContent.length() * 3.5F + 50.0F) : textContent.length() * 22 + 50;
        sticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(),
                R.drawable.sticker_transparent_background));
        sticker.setText(textContent);
        sticker.alignment = textAlignment;
        sticker.alpha = textOpacity;
        sticker.style = style;
        if (isShadowOn) {
            sticker.addShadow();
        } else {
            sticker.removeShadow();
        }
        if (isUnderlined) {
            sticker.addUnderline();
        } else {
            sticker.removeUnderline();
        }
        // The style number in fontSettings[0] goes to Typeface.create, where 0, 1, 2 and 3 are the
        // platform's NORMAL, BOLD, ITALIC and BOLD_ITALIC; the style taps store exactly those
        // values. The asset path is handed to the sticker along with the typeface.
        sticker.setTypeface(Typeface.create(Typeface.createFromAsset(getApplicationContext().getAssets(), fontSettings[1]),
                Integer.parseInt(fontSettings[0])), fontSettings[1]);
        sticker.setTextColor(textColor);
        sticker.resizeText();
        stickerView.replace(sticker);
    }

    /**
     * Handles two returns. Request 1 comes from the photo picker: the "uris" extra holds URI
     * strings, only the first is used, and pickMode decides whether it replaces the selected
     * cell's photo (0) or is sent to MaskActivity (1), whose result onResume turns into an image
     * sticker. Request 100 comes from StickerActivity, which hands its bitmap back through
     * AppUtils.stickerBitmap; the sticker tab nulls that static before launching, so a return that
     * leaves it null adds nothing. resultCode is not checked for request 100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (requestCode == 1 && resultCode == RESULT_OK && intent != null) {
            ArrayList<String> uriStrings = intent.getStringArrayListExtra("uris");
            selectedUris = new ArrayList<>();
            for (int index = 0; index < uriStrings.size(); index++) {
                selectedUris.add(Uri.parse(uriStrings.get(index)));
            }
            Uri uri = selectedUris.get(0);
            // The media store's "_data" column holds a file path, which BitmapLoader and
            // MaskActivity both take instead of a URI. When the query yields no cursor, the
            // no-image toast below is shown.
            String[] projection = {"_data"};
            Cursor cursor = null;
            if (uri != null) {
                cursor = getContentResolver().query(uri, projection, null, null, null);
            }
            if (cursor != null) {
                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (pickMode == 1) {
                    Intent maskIntent = new Intent(this, MaskActivity.class);
                    maskIntent.putExtra("picPath", path);
                    startActivity(maskIntent);
                } else if (pickMode == 0) {
                    // The URI is written back at the same index as the image view, so
                    // AppUtils.imageUris stays aligned with imageViews.
                    AppUtils.imageUris.set(AppUtils.selectedImageIndex, uri.toString());
                    // Loads a scaled bitmap into the selected cell, creating the shared
                    // BitmapLoader on first use, then re-runs applyFrameLayout, which also resets
                    // every border overlay to transparent.
                    ImageView view = imageViews.get(AppUtils.selectedImageIndex);
                    if (BitmapLoader.instance == null) {
                        BitmapLoader.instance = new BitmapLoader();
                    }
                    view.setImageBitmap(BitmapLoader.instance.loadScaledBitmap(path));
                    applyFrameLayout(currentFrame);
                    // Re-highlights only the selected cell. Image view ids were set to the cell
                    // index in onCreate, so id == selectedImageIndex finds that cell: for cell 2
                    // of 4, border 2 gets image_border and borders 0, 1 and 3 turn transparent.
                    for (int index = 0; index < imageViews.size(); index++) {
                        int id = imageViews.get(index).getId();
                        int selected = AppUtils.selectedImageIndex;
                        if (id == selected) {
                            imageBorderViews.get(selected).setBackgroundResource(R.drawable.image_border);
                        } else {
                            imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                    // A new photo starts unfiltered, so its filter choice returns to position 0
                    // ("Original") and the filter list is rebound to move the highlight.
                    filterSelections[AppUtils.selectedImageIndex] = 0;
                    filterAdapter.notifyDataSetChanged();
                }
                // The cursor is closed on this path, and the return skips the no-image toast
                // below.
                cursor.close();
                return;
            }
            Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
        } else if (requestCode == 100 && AppUtils.stickerBitmap != null) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), AppUtils.stickerBitmap);
            stickerView.addSticker(new DrawableSticker(drawable));
        }
    }

    /**
     * Back works in two stages. With a panel open (openPanelState 1) it closes every bottom panel,
     * slides the header and canvas back, clears cell highlights and stays on the screen; a tap on
     * the root layout runs the same block. Only with no panel open does it show the
     * AlertDialogDanger-themed discard prompt, whose buttons act through ExitConfirmListener and
     * CancelDialogListener.
     */
    @Override
    public void onBackPressed() {
        hideStickerControls();
        if (openPanelState == 1) {
            backgroundLayout.setVisibility(View.GONE);
            borderLayout.setVisibility(View.GONE);
            textStickerPanel.setVisibility(View.GONE);
            frameGridLayout.setVisibility(View.GONE);
            stickerOperationLayout.setVisibility(View.GONE);
            cropModeLayout.setVisibility(View.GONE);
            imageOperationLayout.setVisibility(View.GONE);
            headerLayout.animate().translationY(0.0F);
            stickerView.animate().translationY(0.0F);
            for (int index = 0; index < imageBorderViews.size(); index++) {
                imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
            }
            openPanelState = 0;
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);
        builder.setMessage(getString(R.string.discard_msg));
        builder.setPositiveButton(getResources().getString(R.string.discard_btn),
                new ExitConfirmListener(this));
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new CancelDialogListener(this));
        builder.create().show();
    }

    /**
     * Dispatches every tool tap by view id. Panel openers slide headerLayout and stickerView up by
     * the header height and set openPanelState to 1; their close buttons slide both back to 0 and
     * set it to 0. Text tools edit the shared text fields and then re-render
     * textStickers.get(selectedStickerIndex - 1), so they expect at least one text sticker to
     * exist. Ids without a case fall to the default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Starts a new text sticker: opens the text panel with the font list, tints the font
            // and centre-alignment icons orange and opens the input dialog with "Hello!".
            // dialog.show returns at once, so the default font, style and alignment set below are
            // already in place when OK is pressed and the sticker is built.
            case R.id.addNewTab: {
                headerLayout.animate().translationY(-headerLayout.getHeight());
                stickerView.animate().translationY(-headerLayout.getHeight());
                textStickerPanel.setVisibility(View.VISIBLE);
                textStickerPanel.startAnimation(slideUpAnimation);
                openPanelState = 1;
                buttonLayout.setVisibility(View.GONE);
                stickerView.handlingSticker = null;
                colorOpacityLayout.setVisibility(View.GONE);
                fontListRecycler.setVisibility(View.VISIBLE);
                fontAdapter = new FontAdapter();
                LinearLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                manager.isAutoMeasureEnabled();
                fontListRecycler.setLayoutManager(manager);
                fontListRecycler.setAdapter(fontAdapter);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                showTextInputDialog("Hello!");
                textAlignment = Layout.Alignment.ALIGN_CENTER;
                fontSettings[1] = fontFamilies[0];
                fontSettings[0] = String.valueOf(0);
                selectedFont = fontFamilies[0];
                textStyle = "Normal";
                AppUtils.currentText = "Hello!";
                // AppUtils.currentText first gets the placeholder and is then overwritten with the
                // selected sticker's text whenever any text sticker exists.
                if (textStickers.size() != 0) {
                    AppUtils.currentText = textStickers.get(selectedStickerIndex - 1).getText();
                }
                return;
            }
            // Leaves sticker editing and hides its panel. If currentSticker reports false from
            // getStickerType, the panel state stays open and nothing is launched; otherwise the
            // photo picker opens with request 1, and onActivityResult handles the result according
            // to whatever pickMode last held.
            case R.id.add_another_sticker: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                stickerOperationLayout.setVisibility(View.GONE);
                stickerView.animate().translationY(-headerLayout.getHeight());
                headerLayout.animate().translationY(-headerLayout.getHeight());
                if (!currentSticker.getStickerType()) {
                    openPanelState = 1;
                    return;
                }
                AppUtils.selectionType = "one_image";
                Intent intent = new Intent(this, Photo_Single_BlurActivity.class);
                intent.putExtra("pos", 8);
                startActivityForResult(intent, 1);
                return;
            }
            // The three alignment cases differ only in the Layout.Alignment they store and which
            // icon turns orange: ALIGN_NORMAL for left, ALIGN_CENTER, and ALIGN_OPPOSITE for
            // right. The sticker is re-rendered before the icons are tinted.
            case R.id.alignCenter:
                textAlignment = Layout.Alignment.ALIGN_CENTER;
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.alignLeft:
                textAlignment = Layout.Alignment.ALIGN_NORMAL;
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                return;
            case R.id.alignRight:
                textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                return;
            // Finishes at once, without the discard prompt that the system back key shows.
            case R.id.back:
                finish();
                return;
            // Opens the background panel and scrolls both lists to their current choices so the
            // highlighted entries are in view.
            case R.id.background: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                headerLayout.animate().translationY(-headerLayout.getHeight());
                stickerView.animate().translationY(-headerLayout.getHeight());
                backgroundLayout.setVisibility(View.VISIBLE);
                backgroundLayout.startAnimation(slideUpAnimation);
                openPanelState = 1;
                textureRecycler.smoothScrollToPosition(selectedTextureIndex);
                bgColorRecycler.smoothScrollToPosition(selectedColorIndex);
                return;
            }
            // Each close button mirrors its opener: handles hidden, panel gone with the slide-down
            // animation, header and canvas back to translation 0, and openPanelState back to 0.
            case R.id.bg_close: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                backgroundLayout.startAnimation(slideDownAnimation);
                backgroundLayout.setVisibility(View.GONE);
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                openPanelState = 0;
                return;
            }
            case R.id.border: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                headerLayout.animate().translationY(-headerLayout.getHeight());
                stickerView.animate().translationY(-headerLayout.getHeight());
                borderLayout.setVisibility(View.VISIBLE);
                borderLayout.startAnimation(slideUpAnimation);
                openPanelState = 1;
                return;
            }
            case R.id.border_close: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                borderLayout.setVisibility(View.GONE);
                borderLayout.startAnimation(slideDownAnimation);
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                openPanelState = 0;
                return;
            }
            case R.id.ccg: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                cropModeLayout.setVisibility(View.GONE);
                cropModeLayout.startAnimation(slideDownAnimation);
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                openPanelState = 0;
                return;
            }
            // Opens the frame picker. The adapter is rebound so the orange tint follows
            // currentFrame, and getSelectedPosition finds where that frame sits among frameIndices
            // so it can be scrolled into view.
            case R.id.changeGrid: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                frameGridLayout.setVisibility(View.VISIBLE);
                frameGridLayout.startAnimation(slideUpAnimation);
                headerLayout.animate().translationY(-headerLayout.getHeight());
                stickerView.animate().translationY(-headerLayout.getHeight());
                openPanelState = 1;
                frameAdapter.notifyDataSetChanged();
                frameRecycler.smoothScrollToPosition(frameAdapter.getSelectedPosition());
                return;
            }
            // Replaces the selected cell's photo; pickMode 0 tells onActivityResult to write the
            // picked URI into that cell instead of opening the mask editor.
            case R.id.changeImage: {
                pickMode = 0;
                stickerView.handlingSticker = null;
                hideStickerControls();
                AppUtils.selectionType = "one_image";
                Intent intent = new Intent(this, Photo_Single_BlurActivity.class);
                intent.putExtra("pos", 8);
                startActivityForResult(intent, 1);
                return;
            }
            // Switches the text panel to colour and opacity. A new ColorAdapter is built on each
            // tap, and the opacity bar runs 0 to 255 like TextSticker.alpha. Setting a listener
            // replaces the previous one, so repeated taps leave a single listener; each move
            // stores the value in textOpacity and re-renders the selected sticker. With no text
            // sticker the bar moves but nothing changes.
            case R.id.colorTab: {
                fontListRecycler.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                colorOpacityLayout.setVisibility(View.VISIBLE);
                textColorAdapter = new ColorAdapter();
                LinearLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                manager.isAutoMeasureEnabled();
                textColorRecycler.setLayoutManager(manager);
                textColorRecycler.setAdapter(textColorAdapter);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                opacitySeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                opacitySeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                opacitySeekBar.setMax(255);
                // The progress is seeded from the selected sticker's alpha before the listener is
                // attached, so seeding does not trigger a re-render.
                if (textStickers.size() != 0) {
                    opacitySeekBar.setProgress(textStickers.get(selectedStickerIndex - 1).alpha);
                }
                opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        if (textStickers.size() != 0) {
                            textOpacity = progress;
                            updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                    }
                });
                return;
            }
            // Opens the crop-ratio panel scrolled to selectedCropIndex; the ratio itself is left
            // as it is.
            case R.id.cropRatio: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                cropModeLayout.setVisibility(View.VISIBLE);
                cropModeLayout.startAnimation(slideUpAnimation);
                cropModeRecycler.smoothScrollToPosition(selectedCropIndex);
                headerLayout.animate().translationY(-headerLayout.getHeight());
                stickerView.animate().translationY(-headerLayout.getHeight());
                openPanelState = 1;
                return;
            }
            // Closes the single-cell tools and clears every cell highlight so no border is left
            // around the edited photo.
            case R.id.doneImage: {
                stickerView.handlingSticker = null;
                hideStickerControls();
                imageOperationLayout.setVisibility(View.GONE);
                imageOperationLayout.startAnimation(slideDownAnimation);
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                openPanelState = 0;
                for (int index = 0; index < imageBorderViews.size(); index++) {
                    imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
                }
                return;
            }
            // Ends text editing: deselects the text sticker, hides image-sticker handles, drops
            // keyboard-edit mode and slides the text panel away.
            case R.id.doneTab: {
                deselectTextSticker();
                hideStickerControls();
                isKeyboardEdit = false;
                openPanelState = 0;
                stickerView.handlingSticker = null;
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                textStickerPanel.setVisibility(View.GONE);
                textStickerPanel.startAnimation(slideDownAnimation);
                return;
            }
            // Inside the cell panel, shows the filter list in place of the scale slider; the
            // filter and zoom icons swap orange and white to mark which tool is active. instance
            // was set to this activity in onCreate, so instance and this name the same object
            // here.
            case R.id.filter:
                stickerView.handlingSticker = null;
                hideStickerControls();
                filterRecycler.setVisibility(View.VISIBLE);
                scalePanel.setVisibility(View.GONE);
                filterIcon.setColorFilter(ContextCompat.getColor(instance, R.color.orange), PorterDuff.Mode.SRC_IN);
                instance.zoomIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                return;
            // Flips only the selected cell's bitmap: direction 2 mirrors it left to right, and 1
            // in the next case top to bottom. The cell's drawable must be a BitmapDrawable for the
            // cast. applyFrameLayout then resets every border, and the loop restores the selected
            // cell's highlight.
            case R.id.flipImageH:
                imageViews.get(AppUtils.selectedImageIndex).setImageBitmap(flipBitmap(((BitmapDrawable) imageViews.get(AppUtils.selectedImageIndex).getDrawable()).getBitmap(), 2));
                applyFrameLayout(currentFrame);
                for (int index = 0; index < imageViews.size(); index++) {
                    int id = imageViews.get(index).getId();
                    int selected = AppUtils.selectedImageIndex;
                    if (id == selected) {
                        imageBorderViews.get(selected).setBackgroundResource(R.drawable.image_border);
                    } else {
                        imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                return;
            case R.id.flipImageV:
                imageViews.get(AppUtils.selectedImageIndex).setImageBitmap(flipBitmap(((BitmapDrawable) imageViews.get(AppUtils.selectedImageIndex).getDrawable()).getBitmap(), 1));
                applyFrameLayout(currentFrame);
                for (int index = 0; index < imageViews.size(); index++) {
                    int id = imageViews.get(index).getId();
                    int selected = AppUtils.selectedImageIndex;
                    if (id == selected) {
                        imageBorderViews.get(selected).setBackgroundResource(R.drawable.image_border);
                    } else {
                        imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                return;
            case R.id.fontStyleTab: {
                fontListRecycler.setVisibility(View.VISIBLE);
                colorOpacityLayout.setVisibility(View.GONE);
                fontAdapter = new FontAdapter();
                LinearLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                manager.isAutoMeasureEnabled();
                fontListRecycler.setLayoutManager(manager);
                fontListRecycler.setAdapter(fontAdapter);
                buttonLayout.setVisibility(View.GONE);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontAdapter.notifyDataSetChanged();
                return;
            }
            // Reopens the dialog to edit the selected sticker's text. isKeyboardEdit makes the
            // dialog's OK skip creating a sticker and only re-render the existing one; with no
            // text stickers nothing opens.
            case R.id.keyBoardTab:
                isKeyboardEdit = true;
                if (textStickers.size() != 0) {
                    showTextInputDialog(AppUtils.currentText = textStickers.get(selectedStickerIndex - 1).getText());
                }
                return;
            // A tap on the root layout behind the canvas closes any open panel, the same way the
            // back key's first stage does, but it does not offer to discard the collage.
            case R.id.parent:
                stickerView.handlingSticker = null;
                hideStickerControls();
                if (openPanelState == 1) {
                    backgroundLayout.setVisibility(View.GONE);
                    borderLayout.setVisibility(View.GONE);
                    textStickerPanel.setVisibility(View.GONE);
                    frameGridLayout.setVisibility(View.GONE);
                    stickerOperationLayout.setVisibility(View.GONE);
                    cropModeLayout.setVisibility(View.GONE);
                    imageOperationLayout.setVisibility(View.GONE);
                    headerLayout.animate().translationY(0.0F);
                    stickerView.animate().translationY(0.0F);
                    for (int index = 0; index < imageBorderViews.size(); index++) {
                        imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
                    }
                    openPanelState = 0;
                }
                return;
            // Rotates the selected cell's bitmap by 90 degrees; positive degrees turn clockwise on
            // screen, and a 1200 x 800 photo becomes 800 x 1200. CENTER_CROP in applyFrameLayout
            // fits it back into the unchanged cell.
            case R.id.rotateImage:
                stickerView.clearHandlingSticker();
                hideStickerControls();
                imageViews.get(AppUtils.selectedImageIndex).setImageBitmap(rotateBitmap(((BitmapDrawable) imageViews.get(AppUtils.selectedImageIndex).getDrawable()).getBitmap(), 90.0F));
                applyFrameLayout(currentFrame);
                for (int index = 0; index < imageViews.size(); index++) {
                    int id = imageViews.get(index).getId();
                    int selected = AppUtils.selectedImageIndex;
                    if (id == selected) {
                        imageBorderViews.get(selected).setBackgroundResource(R.drawable.image_border);
                    } else {
                        imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                return;
            case R.id.rotateSticker:
                currentSticker.rotateSticker();
                return;
            // The order matters. The text sticker is deselected and the image-sticker handles are
            // hidden, then the view is locked while it is drawn. Otherwise selection frames and
            // handles would be painted into the saved picture.
            case R.id.save: {
                deselectTextSticker();
                hideStickerControls();
                if (!stickerView.locked) {
                    stickerView.locked = true;
                }
                // createBitmapFromView takes height before width. The captured canvas is kept in
                // the static finalBitmap, and the view is unlocked once the capture and the write
                // are done, whether or not the write succeeded.
                boolean saved = saveImage(finalBitmap = createBitmapFromView(stickerView, stickerView.getHeight(), stickerView.getWidth()));
                stickerView.locked = false;
                if (!saved) {
                    finalBitmap = null;
                    return;
                }
                // showAd is asked to show an interstitial, and a Timer then polls the
                // InterstitialManager flags every 3 ms with no initial delay.
                InterstitialManager.showAd(this);
                Timer timer = new Timer();
                // Waits for the interstitial (if shown) to close before opening the save screen
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own background thread. While adReady is true and
                        // adDismissed false, the tick returns and tries again; otherwise both
                        // branches clear the two flags and cancel the timer before starting
                        // SaveImageActivity, so the save screen is started once.
                        Intent intent;
                        if (InterstitialManager.adReady) {
                            if (!InterstitialManager.adDismissed) {
                                return;
                            }
                            InterstitialManager.adDismissed = false;
                            InterstitialManager.adReady = false;
                            timer.cancel();
                            intent = new Intent(CollageEditActivity.this, SaveImageActivity.class);
                        } else {
                            InterstitialManager.adDismissed = false;
                            InterstitialManager.adReady = false;
                            timer.cancel();
                            intent = new Intent(CollageEditActivity.this, SaveImageActivity.class);
                        }
                        CollageEditActivity.this.startActivity(intent);
                    }
                }, 0L, 3L);
                return;
            }
            // Shows the scale slider in place of the filter list and swaps which icon is orange;
            // the slider's listener set in onCreate drives the selected cell's ImageTouchListener.
            case R.id.scaleImage:
                stickerView.clearHandlingSticker();
                hideStickerControls();
                filterRecycler.setVisibility(View.GONE);
                scalePanel.setVisibility(View.VISIBLE);
                zoomIcon.setColorFilter(ContextCompat.getColor(instance, R.color.orange), PorterDuff.Mode.SRC_IN);
                filterIcon.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
                return;
            // pickMode 1 routes the picked photo to MaskActivity in onActivityResult. The picker
            // is launched 100 ms later through a Handler on the main looper, with its own "pos"
            // value.
            case R.id.shapeImageSticker: {
                deselectTextSticker();
                hideStickerControls();
                pickMode = 1;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AppUtils.selectionType = "one_image";
                        Intent intent = new Intent(CollageEditActivity.this, Photo_Single_BlurActivity.class);
                        intent.putExtra("pos", 7);
                        CollageEditActivity.this.startActivityForResult(intent, 1);
                    }
                }, 100L);
                return;
            }
            case R.id.stickDelete:
                currentSticker.deleteSticker();
                return;
            // Closes the image-sticker panel; clearHandlingSticker also drops any selected text
            // sticker.
            case R.id.stickDone: {
                stickerView.clearHandlingSticker();
                hideStickerControls();
                stickerOperationLayout.setVisibility(View.GONE);
                stickerOperationLayout.startAnimation(slideDownAnimation);
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                openPanelState = 0;
                return;
            }
            // Closes the frame picker; the chosen frame stays in currentFrame.
            case R.id.tcg: {
                stickerView.clearHandlingSticker();
                hideStickerControls();
                frameGridLayout.setVisibility(View.GONE);
                frameGridLayout.startAnimation(slideDownAnimation);
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                openPanelState = 0;
                return;
            }
            // Opens the font list and the input dialog much like addNewTab, but leaves the font,
            // style and alignment fields as they are and does not move the header or show the text
            // panel here; the dialog's OK does both when it creates the sticker.
            case R.id.text: {
                stickerView.clearHandlingSticker();
                hideStickerControls();
                openPanelState = 1;
                buttonLayout.setVisibility(View.GONE);
                stickerView.clearHandlingSticker();
                colorOpacityLayout.setVisibility(View.GONE);
                fontListRecycler.setVisibility(View.VISIBLE);
                fontAdapter = new FontAdapter();
                LinearLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                manager.isAutoMeasureEnabled();
                fontListRecycler.setLayoutManager(manager);
                fontListRecycler.setAdapter(fontAdapter);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                alignCenterIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                alignRightIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                alignLeftIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                showTextInputDialog("Hello!");
                return;
            }
            // Shows the style buttons row and tints the underline and shadow icons from their
            // current flags, so the icons match the toggles when the row opens.
            case R.id.textTypeTab: {
                fontListRecycler.setVisibility(View.GONE);
                colorOpacityLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                updateTextStyle(textStyle);
                underlineIcon.setColorFilter(ContextCompat.getColor(this, isUnderlined ? R.color.orange : R.color.white), PorterDuff.Mode.MULTIPLY);
                shadowIcon.setColorFilter(ContextCompat.getColor(this, isShadowOn ? R.color.orange : R.color.white), PorterDuff.Mode.MULTIPLY);
                listIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                fontStyleIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontColorIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontAdapter.notifyDataSetChanged();
                return;
            }
            // Bold stores style 1 with the chosen font, falling back to the first font family when
            // none was chosen. Bold italic stores 3, italic 2 and normal 0, the Typeface style
            // constants, and each of these taps tints only its own icon orange and the other five
            // white.
            case R.id.txtBold: {
                normalIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                boldItalicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                italicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                shadowIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                underlineIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                if (selectedFont != null) {
                    fontSettings[1] = selectedFont;
                    fontSettings[0] = String.valueOf(1);
                } else {
                    fontSettings[1] = fontFamilies[0];
                    fontSettings[0] = String.valueOf(1);
                }
                textStyle = "Bold";
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                updateTextStyle(textStyle);
                return;
            }
            case R.id.txtBoldItalic: {
                normalIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldItalicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                italicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                shadowIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                underlineIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                if (selectedFont != null) {
                    fontSettings[1] = selectedFont;
                    fontSettings[0] = String.valueOf(3);
                } else {
                    fontSettings[1] = fontFamilies[0];
                    fontSettings[0] = String.valueOf(3);
                }
                textStyle = "Bolditalic";
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                updateTextStyle(textStyle);
                return;
            }
            case R.id.txtItalic: {
                normalIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldItalicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                italicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                shadowIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                underlineIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                if (selectedFont != null) {
                    fontSettings[1] = selectedFont;
                    fontSettings[0] = String.valueOf(2);
                } else {
                    fontSettings[1] = fontFamilies[0];
                    fontSettings[0] = String.valueOf(2);
                }
                textStyle = "Italic";
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                updateTextStyle(textStyle);
                return;
            }
            // Normal stores style 0 with selectedFont as the font path.
            case R.id.txtNormal: {
                normalIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                boldIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldItalicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                italicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                shadowIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                underlineIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                fontSettings[1] = selectedFont;
                fontSettings[0] = String.valueOf(0);
                textStyle = "Normal";
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                updateTextStyle(textStyle);
                return;
            }
            // Shadow and underline are toggles: each tap flips its flag and re-renders, and
            // updateTextSticker adds or removes the effect to match the flag.
            case R.id.txtShadow:
                normalIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldItalicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                italicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                shadowIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                underlineIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                if (isShadowOn) {
                    isShadowOn = false;
                } else {
                    isShadowOn = true;
                }
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                return;
            case R.id.txtUnderline:
                normalIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                boldItalicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                italicIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                shadowIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
                underlineIcon.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                if (isUnderlined) {
                    isUnderlined = false;
                } else {
                    isUnderlined = true;
                }
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                return;
            default:
                return;
        }
    }

    /**
     * Builds the screen in a fixed order: measure the usable screen, bind and wire views, fill the
     * palettes, size the canvas with applyCropRatio(0), create one cell per entry of the frame at
     * AppUtils.frameIndex, lay them out, then build the adapters and sliders and set the text
     * defaults. applyCropRatio reads backgroundDrawables, so the palette loops must run before it,
     * and applyFrameLayout needs all four per-cell lists filled first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage_edit);
        adsLayout = findViewById(R.id.ads);
        loadBannerAd();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int heightPixels = metrics.heightPixels;
        // The navigation bar height is the gap between the real display height and the reported
        // one; real 2340 and reported 2214 give 126. Before API 17 getRealMetrics is not
        // available, so the gap counts as 0.
        int navigationBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics usableMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(usableMetrics);
            int usableHeight = usableMetrics.heightPixels;
            getWindowManager().getDefaultDisplay().getRealMetrics(usableMetrics);
            int realHeight = usableMetrics.heightPixels;
            if (realHeight > usableHeight) {
                navigationBarHeight = realHeight - usableHeight;
            } else {
                navigationBarHeight = 0;
            }
        } else {
            navigationBarHeight = 0;
        }
        // With the numbers above, 2214 - 126 = 2088. applyCropRatio later takes a further 190 dp
        // off this for the portrait ratios.
        this.screenHeight = heightPixels - navigationBarHeight;
        screenWidth = metrics.widthPixels;
        rootLayout = findViewById(R.id.parent);
        collageLayout = findViewById(R.id.rlay);
        headerLayout = findViewById(R.id.headerLayout);
        changeGridTab = findViewById(R.id.changeGrid);
        backgroundTab = findViewById(R.id.background);
        borderTab = findViewById(R.id.border);
        textTab = findViewById(R.id.text);
        saveIcon = findViewById(R.id.save);
        backIcon = findViewById(R.id.back);
        backgroundLayout = findViewById(R.id.backgroundLayout);
        backgroundCloseIcon = findViewById(R.id.bg_close);
        textureRecycler = findViewById(R.id.bgTextureRecyclerView);
        bgColorRecycler = findViewById(R.id.bgColorRecyclerView);
        borderLayout = findViewById(R.id.borderLayout);
        borderSeekBar = findViewById(R.id.borderSeekbar);
        radiusSeekBar = findViewById(R.id.radiusSeekbar);
        shadowSeekBar = findViewById(R.id.shadowSeekbar);
        stickerView = findViewById(R.id.tslay);
        textStickerPanel = findViewById(R.id.textStickerOperationLayout);
        keyBoardTab = findViewById(R.id.keyBoardTab);
        textTypeTab = findViewById(R.id.textTypeTab);
        fontStyleTab = findViewById(R.id.fontStyleTab);
        colorTab = findViewById(R.id.colorTab);
        addNewTab = findViewById(R.id.addNewTab);
        doneTab = findViewById(R.id.doneTab);
        listIcon = findViewById(R.id.img_list);
        fontStyleIcon = findViewById(R.id.img_fontStyle);
        fontColorIcon = findViewById(R.id.img_font_color);
        fontListRecycler = findViewById(R.id.rvListandFont);
        buttonLayout = findViewById(R.id.btnLayout);
        alignLeftTab = findViewById(R.id.alignLeft);
        alignCenterTab = findViewById(R.id.alignCenter);
        alignRightTab = findViewById(R.id.alignRight);
        normalIcon = findViewById(R.id.txt_normal);
        boldIcon = findViewById(R.id.txt_bold);
        italicIcon = findViewById(R.id.txt_italic);
        boldItalicIcon = findViewById(R.id.txt_bolditalic);
        underlineIcon = findViewById(R.id.txt_underline);
        shadowIcon = findViewById(R.id.txt_shadow);
        alignLeftIcon = findViewById(R.id.img_aL);
        alignCenterIcon = findViewById(R.id.img_aC);
        alignRightIcon = findViewById(R.id.img_aR);
        colorOpacityLayout = findViewById(R.id.colorOpacityLayout);
        opacitySeekBar = findViewById(R.id.opacitySeekBar);
        textColorRecycler = findViewById(R.id.textColorGridRecyclerview);
        layoutToAddSticker = findViewById(R.id.layoutToAddSticker);
        opacityLayout = findViewById(R.id.opacity_seekbar_layout);
        stickerOperationLayout = findViewById(R.id.stickerOperationLayout);
        flipHorizontalIcon = findViewById(R.id.flipHorizontal);
        this.flipVerticalIcon = findViewById(R.id.flipVertical);
        this.stickerDeleteIcon = findViewById(R.id.stickDelete);
        addStickerIcon = findViewById(R.id.add_another_sticker);
        frameGridLayout = findViewById(R.id.frameGridLayout);
        frameGridCloseIcon = findViewById(R.id.tcg);
        frameRecycler = findViewById(R.id.frameRecyclerView);
        shapeImageTab = findViewById(R.id.shapeImageSticker);
        cropRatioTab = findViewById(R.id.cropRatio);
        cropCloseIcon = findViewById(R.id.ccg);
        cropModeLayout = findViewById(R.id.cropModeLayout);
        cropModeRecycler = findViewById(R.id.cropModeRecyclerView);
        templateLayout = findViewById(R.id.tamplateLay);
        borderCloseIcon = findViewById(R.id.border_close);
        imageOperationLayout = findViewById(R.id.imageOperationLayout);
        changeImageTab = findViewById(R.id.changeImage);
        filterTab = findViewById(R.id.filter);
        scaleImageTab = findViewById(R.id.scaleImage);
        rotateImageTab = findViewById(R.id.rotateImage);
        flipHorizontalTab = findViewById(R.id.flipImageH);
        flipVerticalTab = findViewById(R.id.flipImageV);
        doneImageTab = findViewById(R.id.doneImage);
        stickerTab = findViewById(R.id.sticker);
        filterRecycler = findViewById(R.id.filterRecyclerView);
        scaleSeekBar = findViewById(R.id.scaleSeekBar);
        this.stickerDoneIcon = findViewById(R.id.stickDone);
        rotateStickerIcon = findViewById(R.id.rotateSticker);
        filterIcon = findViewById(R.id.filterImage);
        zoomIcon = findViewById(R.id.zoomImage);
        normalOption = findViewById(R.id.txtNormal);
        boldOption = findViewById(R.id.txtBold);
        italicOption = findViewById(R.id.txtItalic);
        boldItalicOption = findViewById(R.id.txtBoldItalic);
        shadowOption = findViewById(R.id.txtShadow);
        underlineOption = findViewById(R.id.txtUnderline);
        getApplicationContext().getSharedPreferences("app.grid", MODE_PRIVATE).edit();
        paletteDrawables = new ArrayList<>();
        scalePanel = findViewById(R.id.ssz);
        // Each of these views routes to onClick, where its id is a case label.
        rootLayout.setOnClickListener(this);
        changeGridTab.setOnClickListener(this);
        backgroundTab.setOnClickListener(this);
        borderTab.setOnClickListener(this);
        textTab.setOnClickListener(this);
        saveIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        backgroundCloseIcon.setOnClickListener(this);
        keyBoardTab.setOnClickListener(this);
        textTypeTab.setOnClickListener(this);
        fontStyleTab.setOnClickListener(this);
        colorTab.setOnClickListener(this);
        addNewTab.setOnClickListener(this);
        doneTab.setOnClickListener(this);
        alignLeftTab.setOnClickListener(this);
        alignCenterTab.setOnClickListener(this);
        alignRightTab.setOnClickListener(this);
        addStickerIcon.setOnClickListener(this);
        frameGridCloseIcon.setOnClickListener(this);
        shapeImageTab.setOnClickListener(this);
        cropRatioTab.setOnClickListener(this);
        cropCloseIcon.setOnClickListener(this);
        borderCloseIcon.setOnClickListener(this);
        changeImageTab.setOnClickListener(this);
        filterTab.setOnClickListener(this);
        scaleImageTab.setOnClickListener(this);
        rotateImageTab.setOnClickListener(this);
        flipHorizontalTab.setOnClickListener(this);
        flipVerticalTab.setOnClickListener(this);
        doneImageTab.setOnClickListener(this);
        this.stickerDeleteIcon.setOnClickListener(this);
        this.stickerDoneIcon.setOnClickListener(this);
        rotateStickerIcon.setOnClickListener(this);
        normalOption.setOnClickListener(this);
        boldOption.setOnClickListener(this);
        italicOption.setOnClickListener(this);
        boldItalicOption.setOnClickListener(this);
        shadowOption.setOnClickListener(this);
        underlineOption.setOnClickListener(this);
        // The sticker tab has its own listener. It nulls AppUtils.stickerBitmap before launching
        // so that onActivityResult can tell whether StickerActivity returned a bitmap.
        stickerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.stickerBitmap = null;
                Intent intent = new Intent(CollageEditActivity.this, StickerActivity.class);
                CollageEditActivity.this.startActivityForResult(intent, 100);
            }
        });
        // Starts square at the screen width, the same size ratio 0 gives.
        canvasWidth = canvasHeight = screenWidth;
        // Must be set before showOpacityBar, setupStickerFlipButtons or the filter and scale taps
        // run, since they reach views through it.
        instance = this;
        // Each colour and gradient gets three separate Drawable objects, one per list, because a
        // single Drawable holds one set of bounds and one callback and cannot be shown by several
        // views at once. The three lists stay the same length: 46 colours at indexes 0 to 45, then
        // 15 gradients at 46 to 60 on API 21 and later.
        for (String hex : colorHexes) {
            ColorDrawable paletteDrawable = new ColorDrawable(Color.parseColor(hex));
            ColorDrawable backgroundDrawable = new ColorDrawable(Color.parseColor(hex));
            ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(hex));
            paletteDrawables.add(paletteDrawable);
            backgroundDrawables.add(backgroundDrawable);
            colorDrawables.add(colorDrawable);
        }
        for (int gradientId : gradientIds) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Drawable paletteDrawable = getResources().getDrawable(gradientId, null);
                Drawable backgroundDrawable = getResources().getDrawable(gradientId, null);
                Drawable colorDrawable = getResources().getDrawable(gradientId, null);
                paletteDrawables.add(paletteDrawable);
                backgroundDrawables.add(backgroundDrawable);
                colorDrawables.add(colorDrawable);
            }
        }
        // Sizes stickerView, collageLayout and layoutToAddSticker for the square ratio before any
        // cell is laid out.
        applyCropRatio(0);
        collageFrames = new UvLayouts();
        // The frame chosen on the previous screen gives the cell geometry; its size is the cell
        // count, and AppUtils.imageUris must hold at least that many URIs for the loop below.
        this.currentFrame = collageFrames.layouts.get(AppUtils.frameIndex);
        System.out.println("Frame data===" + this.currentFrame.size());
        System.out.println("Frame data===" + this.currentFrame);
        // The four per-cell lists are emptied and replaced with fresh ones before any cell is
        // built.
        imageViews.clear();
        imageViews = new ArrayList<>();
        frameLayouts.clear();
        frameLayouts = new ArrayList<>();
        touchListeners.clear();
        touchListeners = new ArrayList<>();
        imageBorderViews.clear();
        imageBorderViews = new ArrayList<>();
        // Builds one cell per frame entry: a ShadowLayout wrapping a RoundedImageView, plus a
        // separate border View. The image view's id is its cell index, which later code compares
        // with AppUtils.selectedImageIndex. Each cell gets its own ImageTouchListener, stored at
        // the same index for the scale slider. A photo that fails to load is logged and its cell
        // stays empty.
        for (int index = 0; index < currentFrame.size(); index++) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            ShadowLayout shadowLayout = new ShadowLayout(getApplicationContext());
            shadowLayout.setLayoutParams(params);
            shadowLayout.cornerRadius = 0.0F;
            RoundedImageView view = new RoundedImageView(getApplicationContext());
            view.setLayoutParams(params);
            View borderView = new View(getApplicationContext());
            borderView.setLayoutParams(params);
            view.setId(index);
            ImageTouchListener touchListener = new ImageTouchListener(getApplicationContext());
            view.setOnTouchListener(touchListener);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageViews.add(view);
            frameLayouts.add(shadowLayout);
            touchListeners.add(touchListener);
            imageBorderViews.add(borderView);
            String uriString = AppUtils.imageUris.get(index);
            try {
                view.setImageBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(uriString)));
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println("index===" + AppUtils.frameIndex);
            System.out.println("uri===" + AppUtils.imageUris.get(index));
            shadowLayout.addView(view);
            // The border view is added before its cell; applyFrameLayout later brings each border
            // to the front so a highlight draws over the photo.
            collageLayout.addView(borderView);
            collageLayout.addView(shadowLayout);
        }
        applyFrameLayout(this.currentFrame);
        // Every cell starts on filter 0, "Original".
        filterSelections = new int[imageViews.size()];
        for (int index = 0; index < imageViews.size(); index++) {
            filterSelections[index] = 0;
        }
        // Frames with the same number of cells as the current one
        for (int index = 0; index < collageFrames.layouts.size(); index++) {
            if (collageFrames.layouts.get(index).size() == this.currentFrame.size()) {
                // frameIndices and matchingFrameCount grow together here, so the count equals the
                // list size; FrameAdapter uses the count as its item count and the list to map a
                // row to a frame.
                frameIndices.add(index);
                matchingFrameCount++;
            }
        }
        frameAdapter = new FrameAdapter();
        LinearLayoutManager frameManager = new GridLayoutManager(getApplicationContext(), 1);
        frameManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        frameManager.isAutoMeasureEnabled();
        frameRecycler.setLayoutManager(frameManager);
        frameRecycler.setAdapter(frameAdapter);
        cropModeAdapter = new CropModeAdapter();
        LinearLayoutManager cropManager = new GridLayoutManager(getApplicationContext(), 1);
        cropManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cropManager.isAutoMeasureEnabled();
        cropModeRecycler.setLayoutManager(cropManager);
        cropModeRecycler.setAdapter(cropModeAdapter);
        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        textureRecycler.setHasFixedSize(true);
        LinearLayoutManager textureManager = new GridLayoutManager(getApplicationContext(), 1);
        textureManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        textureManager.isAutoMeasureEnabled();
        textureRecycler.setLayoutManager(textureManager);
        // The texture and colour lists share BackgroundAdapter; the flags choose the mode, texture
        // as (false, true) and colour as (true, false).
        textureAdapter = new BackgroundAdapter(false, true);
        textureRecycler.setAdapter(textureAdapter);
        bgColorRecycler.setHasFixedSize(true);
        LinearLayoutManager colorManager = new GridLayoutManager(getApplicationContext(), 1);
        colorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorManager.isAutoMeasureEnabled();
        bgColorRecycler.setLayoutManager(colorManager);
        colorAdapter = new BackgroundAdapter(true, false);
        bgColorRecycler.setAdapter(colorAdapter);
        filterRecycler.setHasFixedSize(true);
        LinearLayoutManager filterManager = new GridLayoutManager(getApplicationContext(), 1);
        filterManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterManager.isAutoMeasureEnabled();
        filterRecycler.setLayoutManager(filterManager);
        filterAdapter = new FilterAdapter();
        filterRecycler.setAdapter(filterAdapter);
        // The three frame sliders store their value and re-run applyFrameLayout on every move, so
        // the collage updates live. Border runs 0 to 70 px of gap between cells, radius 0 to 50
        // and shadow 0 to 25.
        borderSeekBar.setProgress(borderWidth);
        borderSeekBar.setMax(70);
        borderSeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        borderSeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        borderSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                borderWidth = progress;
                applyFrameLayout(currentFrame);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        radiusSeekBar.setProgress((int) cornerRadius);
        radiusSeekBar.setMax(50);
        radiusSeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        radiusSeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                cornerRadius = progress;
                applyFrameLayout(currentFrame);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        shadowSeekBar.setProgress(this.shadowSize);
        shadowSeekBar.setMax(25);
        shadowSeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        shadowSeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        shadowSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                shadowSize = progress;
                applyFrameLayout(currentFrame);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        scaleSeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        scaleSeekBar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        // Each change adds progress / 100 to the selected cell's current scale and animates there
        // over 100 ms, keeping its current x translation. The step is relative, so moving from 50
        // to 51 grows the cell by a further 0.51. Changes that arrive while an animation is
        // running are dropped.
        scaleSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                float scale = progress / 100.0F;
                Log.d("scaleeeee", "activty" + scale);
                ImageTouchListener touchListener = touchListeners.get(AppUtils.selectedImageIndex);
                if (!touchListener.isAnimating()) {
                    float translation = touchListener.transformState.getTranslation()[0];
                    Log.d("scaleeeee", "" + translation);
                    touchListener.animateTransform(translation, touchListener.transformState.getScale() + scale, 100L,
                            new ImageTransformAnimation(touchListener.transformState, 0.0F, 0.0F), null);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Text defaults for the first sticker: font family 0, full opacity, centred and black.
        // fontSettings[0] is left unset here and gets its style number when a sticker is created.
        fontFamilies = getResources().getStringArray(R.array.FontFamily);
        textContent = "Hello!";
        fontSettings[1] = fontFamilies[0];
        textOpacity = 255;
        textAlignment = Layout.Alignment.ALIGN_CENTER;
        textColor = Color.BLACK;
        isUnderlined = false;
        isShadowOn = false;
        // Sticker operation callbacks from stickerView are handled by CollageStickerListener.
        stickerView.onStickerOperationListener = new CollageStickerListener(this);
    }

    /**
     * Does two things on each return to the screen. It reattaches the banner, removing it from any
     * earlier parent first, since adding a view that already has a parent throws. It also checks
     * for a finished mask: when MaskActivity has a resultBitmap and maskReady is set, that bitmap
     * becomes a new ImageStickerView in layoutToAddSticker. maskReady is cleared at once so the
     * same result is not added again on the next resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.canShowAds(this)) {
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            adsLayout.addView(adView);
        }
        if (MaskActivity.resultBitmap != null && MaskActivity.maskReady) {
            openPanelState = 1;
            stickerView.handlingSticker = null;
            textStickerPanel.setVisibility(View.GONE);
            MaskActivity.maskReady = false;
            // layoutToAddSticker is resized to stickerView's current size and centred so that the
            // new sticker shares the canvas area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(instance.stickerView.getWidth(), instance.stickerView.getHeight());
            params.gravity = Gravity.CENTER;
            layoutToAddSticker.setLayoutParams(params);
            ImageStickerView sticker = new ImageStickerView(getApplicationContext(), MaskActivity.resultBitmap, true);
            currentSticker = sticker;
            stickerViews.add(sticker);
            layoutToAddSticker.addView(sticker);
            layoutToAddSticker.bringToFront();
            // The first masked sticker gets id 0, the next 1, and so on.
            sticker.setId(stickerIdCounter++);
            openPanelState = 1;
            layoutToAddSticker.invalidate();
            layoutToAddSticker.requestLayout();
            layoutToAddSticker.postInvalidate();
            // The new sticker is already currentSticker here, so the flip buttons and the opacity
            // bar built next act on it.
            setupStickerFlipButtons();
            showOpacityBar();
            // Tapping the sticker later makes it current and the last selected, brings its
            // operation panel to the front, hides every other panel and rebuilds the flip and
            // opacity controls for it.
            sticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideStickerControls();
                    openPanelState = 1;
                    lastSelectedSticker = currentSticker = sticker;
                    openPanelState = 1;
                    stickerOperationLayout.bringToFront();
                    stickerOperationLayout.setVisibility(View.VISIBLE);
                    stickerView.handlingSticker = null;
                    textStickerPanel.setVisibility(View.GONE);
                    backgroundLayout.setVisibility(View.GONE);
                    borderLayout.setVisibility(View.GONE);
                    frameGridLayout.setVisibility(View.GONE);
                    cropModeLayout.setVisibility(View.GONE);
                    imageOperationLayout.setVisibility(View.GONE);
                    setupStickerFlipButtons();
                    showOpacityBar();
                }
            });
        }
    }

    /**
     * Places each cell from fractions of the collage size. applyCropRatio runs first so
     * collageLayout's layout params hold the current canvas size, and those params, not the
     * measured size, are read, so this works before any layout pass. For a 1000 x 1000 collage,
     * borderWidth 20 and cells {0, 0, 0.5, 1} and {0.5, 0, 0.5, 1}, both cells get 480 x 980 at x
     * 10 and x 510, leaving 20 px between them. The loop runs over imageViews, so the frame needs
     * an entry for every cell.
     */
    public void applyFrameLayout(ArrayList<float[]> frame) {
        applyCropRatio(selectedCropIndex);
        int width = collageLayout.getLayoutParams().width;
        int height = collageLayout.getLayoutParams().height;
        for (int index = 0; index < imageViews.size(); index++) {
            float layoutWidth = width;
            float layoutHeight = height;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (frame.get(index)[2] * layoutWidth) - borderWidth,
                    (int) (frame.get(index)[3] * layoutHeight) - borderWidth);
            frameLayouts.get(index).setLayoutParams(params);
            int left = (int) (frame.get(index)[0] * layoutWidth);
            frameLayouts.get(index).setX(borderWidth / 2 + left);
            int top = (int) (frame.get(index)[1] * layoutHeight);
            frameLayouts.get(index).setY(borderWidth / 2 + top);
            imageViews.get(index).setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageBorderViews.get(index).setLayoutParams(params);
            // Every border overlay is reset to transparent here, which is why callers that want
            // the selected cell highlighted loop over the borders again afterwards.
            imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
            int borderLeft = (int) (layoutWidth * frame.get(index)[0]);
            imageBorderViews.get(index).setX(borderWidth / 2 + borderLeft);
            int borderTop = (int) (layoutHeight * frame.get(index)[1]);
            imageBorderViews.get(index).setY(borderWidth / 2 + borderTop);
            // Border views are raised above the cells so a highlight is drawn over the photo.
            imageBorderViews.get(index).bringToFront();
            frameLayouts.get(index).cornerRadius = cornerRadius;
            // The shadow radius and the image's margin are both shadowSize / 1.2: at shadowSize 12
            // both are 10, so the photo sits 10 px inside its cell on each side. Setting
            // shadowDirty and then requesting layout and a redraw makes the ShadowLayout pick up
            // the new values.
            frameLayouts.get(index).setShadowRadius(this.shadowSize / 1.2F);
            ShadowLayout shadowLayout = frameLayouts.get(index);
            shadowLayout.shadowDirty = true;
            shadowLayout.requestLayout();
            shadowLayout.invalidate();
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            int margin = (int) (this.shadowSize / 1.2F);
            imageParams.setMargins(margin, margin, margin, margin);
            imageViews.get(index).setLayoutParams(imageParams);
            imageViews.get(index).setRound((int) cornerRadius);
        }
    }

    /**
     * Runs before onCreate, so these defaults exist when onCreate first uses them; frameLayouts,
     * touchListeners and colorDrawables must be non-null because onCreate calls clear on the first
     * two and fills the third.
     */
    public CollageEditActivity() {
        isEditing = false;
        isKeyboardEdit = false;
        borderWidth = 20;
        cornerRadius = 0.0F;
        selectedTextureIndex = 0;
        selectedColorIndex = 0;
        shadowSize = 0;
        frameLayouts = new ArrayList<>();
        pickMode = 0;
        textStyle = "Normal";
        textStickers = new ArrayList<>();
        isShadowOn = false;
        textColor = Color.BLACK;
        // One entry per textureIds entry (39), each an index into paletteDrawables for the colour
        // behind that texture thumbnail. The values rise 0, 6, 13 up to 55, 60 and fall back
        // again; 0 to 45 are plain colours and 46 to 60 gradients, so texture 9 (value 60) sits on
        // the last gradient when the gradients are loaded.
        textureBackgroundIndexes = new int[]{0, 6, 13, 20, 27, 34, 41, 48, 55, 60, 55, 48, 41, 34, 27, 20, 13, 6, 13, 20, 27, 34, 41, 48, 55,
                60, 55, 48, 41, 34, 27, 20, 13, 6, 13, 20, 27, 34, 41};
        colorDrawables = new ArrayList<>();
        touchListeners = new ArrayList<>();
        isUnderlined = false;
        openPanelState = 0;
    }

    /**
     * Index into backgroundDrawables that applyCropRatio sets as stickerView's background, and the
     * highlighted entry of the colour list; 0 is the first colour.
     */
    public int selectedColorIndex;
    public int selectedTextureIndexUnusedGuard;

    /**
     * Renders a view into a new ARGB_8888 bitmap of the given size, with height before width in
     * the parameters. The view's background drawable is drawn onto the canvas first, then the view
     * itself.
     */
    public static Bitmap createBitmapFromView(View view, int height, int width) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    // direction 1 = vertical flip, 2 = horizontal flip
    public static Bitmap flipBitmap(Bitmap bitmap, int direction) {
        // Mirroring is a -1 scale on one axis applied through createBitmap, which returns a new
        // bitmap; any direction other than 1 or 2 returns null.
        Matrix matrix = new Matrix();
        if (direction == 1) {
            matrix.preScale(1.0F, -1.0F);
        } else {
            if (direction != 2) {
                return null;
            }
            matrix.preScale(-1.0F, 1.0F);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rebuilds the opacity row for currentSticker from scratch: it empties opacityLayout, raises
     * it 60 dp above the bottom and adds an icon and a 0 to 255 SeekBar. Removing the old children
     * first keeps repeated calls from stacking rows. The bar starts at opacity * 255, so 0.5
     * becomes 127, and each move sets opacity back to progress / 255. With no currentSticker the
     * bar is shown without a listener.
     */
    @SuppressLint("NewApi")
    public void showOpacityBar() {
        instance.opacityLayout.removeAllViews();
        instance.opacityLayout.invalidate();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) instance.opacityLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AppUtils.dpToPx(60));
        instance.opacityLayout.setLayoutParams(layoutParams);
        LinearLayout layout = new LinearLayout(instance.getApplicationContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = AppUtils.dpToPx(30);
        params.rightMargin = AppUtils.dpToPx(25);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        ImageView view = new ImageView(instance.getApplicationContext());
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setImageResource(R.drawable.ic_opacity);
        view.setColorFilter(ContextCompat.getColor(instance, R.color.white), PorterDuff.Mode.MULTIPLY);
        view.setLayoutParams(iconParams);
        layout.addView(view);
        SeekBar bar = new SeekBar(instance.getApplicationContext());
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        bar.setLayoutParams(barParams);
        bar.setMax(255);
        bar.setThumb(getResources().getDrawable(R.drawable.seek_thumb));
        bar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        ImageStickerView sticker = currentSticker;
        if (sticker != null) {
            float opacity = sticker.getOpacity();
            Log.d("stickerOpacity", "op: " + opacity);
            bar.setProgress((int) (opacity * 255.0F));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    CollageEditActivity.this.currentSticker.setOpacity(progress / 255.0F);
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
        }
        layout.addView(bar);
        instance.opacityLayout.addView(layout);
        instance.opacityLayout.setVisibility(View.VISIBLE);
        instance.opacityLayout.invalidate();
    }

    /**
     * Sets canvasWidth and canvasHeight for ratio cases 0 to 10 and sizes the three canvas layers
     * from them. Odd cases fit a portrait ratio to the available height, which is screenHeight
     * less 190 dp; even cases from 2 fit a landscape ratio to the screen width; 0 is a square of
     * the screen width. Any other value keeps the previous canvas size.
     */
    public final void applyCropRatio(int ratio) {
        int width = this.screenWidth;
        int height = screenHeight - AppUtils.dpToPx(190);
        switch (ratio) {
            case 0:
                canvasHeight = canvasWidth = this.screenWidth;
                break;
            case 1:
                canvasHeight = height;
                // Multiplies before dividing: a height of 1500 gives a width of 1000.
                canvasWidth = height * 2 / 3;
                break;
            case 2:
                canvasWidth = width;
                // Here and in the later cases the division comes first and truncates: a width of
                // 1080 gives 1080 / 3 * 2 = 720, and in case 9 a height of 1500 gives 1500 / 16 *
                // 9 = 93 * 9 = 837.
                canvasHeight = width / 3 * 2;
                break;
            case 3:
                canvasWidth = height / 4 * 3;
                canvasHeight = height;
                break;
            case 4:
                canvasWidth = width;
                canvasHeight = width / 4 * 3;
                break;
            case 5:
                canvasWidth = height / 5 * 3;
                canvasHeight = height;
                break;
            case 6:
                canvasWidth = width;
                canvasHeight = width / 5 * 3;
                break;
            case 7:
                canvasWidth = height / 7 * 5;
                canvasHeight = height;
                break;
            case 8:
                canvasWidth = width;
                canvasHeight = width / 7 * 5;
                break;
            case 9:
                canvasWidth = height / 16 * 9;
                canvasHeight = height;
                break;
            case 10:
                canvasWidth = width;
                canvasHeight = width / 16 * 9;
                break;
            default:
                break;
        }
        // stickerView, which is the view the save captures, is the canvas less 15 dp, centred;
        // layoutToAddSticker matches it. collageLayout is a further borderWidth smaller, so with
        // the borderWidth / 2 offsets in applyFrameLayout the outer margin equals the gap between
        // cells: 10 + 10 = 20 px for borderWidth 20. The background is reapplied from
        // selectedColorIndex on every call.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(canvasWidth - AppUtils.dpToPx(15), canvasHeight - AppUtils.dpToPx(15));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        stickerView.setLayoutParams(params);
        stickerView.setBackground(backgroundDrawables.get(selectedColorIndex));
        FrameLayout.LayoutParams collageParams = new FrameLayout.LayoutParams(canvasWidth - AppUtils.dpToPx(15) - borderWidth,
                canvasHeight - AppUtils.dpToPx(15) - borderWidth);
        collageParams.gravity = Gravity.CENTER;
        collageLayout.setLayoutParams(collageParams);
        FrameLayout.LayoutParams stickerParams = new FrameLayout.LayoutParams(canvasWidth - AppUtils.dpToPx(15), canvasHeight - AppUtils.dpToPx(15));
        stickerParams.gravity = Gravity.CENTER;
        layoutToAddSticker.setLayoutParams(stickerParams);
    }

    /**
     * Counts lines split at \r\n, \n or \r. String.split drops trailing empty strings, so "a\n"
     * counts 1, "" counts 1 and "a\r\nb" counts 2.
     */
    public int countLines(String text) {
        return text.split("\r\n|[\n\r]").length;
    }

    /**
     * Rotates about the origin and lets createBitmap size the result to the rotated bounds, so 90
     * degrees swaps width and height. The scaled copy is made at the original size before
     * rotating.
     */
    public Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        return Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
    }

    @Override
    @RequiresApi(api = 21)
    public void onPause() {
        super.onPause();
    }

    /**
     * Writes to a "Spiral Photo Editor" folder under the public Pictures directory as
     * "Image-N.jpg" at quality 90, where N is from 0 to 9999 and not yet taken. A write error is
     * shown and returns false, with no media scan.
     */
    public final boolean saveImage(Bitmap bitmap) {
        String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File dir = new File(picturesDir + "/Spiral Photo Editor");
        dir.mkdirs();
        String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
        File file = new File(dir, fileName);
        while (file.exists()) {
            file = new File(dir, "Image-" + new Random().nextInt(10000) + ".jpg");
        }
        // The path is recorded before the write is attempted.
        savedImagePath = file.getPath();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return false;
        }
        // After a successful write the media scanner is asked to index the file so it shows up in
        // the device's media store; the callback only logs the path and content URI.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.i("ExternalStorage", "Scanned " + path + ":");
                        Log.i("ExternalStorage", "-> uri=" + uri);
                    }
                });
        return true;
    }

    public void updateTextStyle(String style) {
        switch (style) {
            case "Italic":
            case "Normal":
            case "Bold":
            case "Bolditalic":
            default:
                break;
        }
    }

    /**
     * Shows an untitled, non-cancelable dialog with the cursor at the end of the given text and
     * the keyboard requested. OK refuses blank or whitespace-only text with an error on the field.
     * Otherwise it stores the text in textContent and AppUtils.currentText and, unless
     * isKeyboardEdit is set, first resets every text style field to its default and adds a new
     * TextSticker that becomes selected. Both paths end by re-rendering the selected sticker and
     * dismissing. Cancel closes the text panel and slides the header back.
     */
    public void showTextInputDialog(String text) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.input_dialog);
        dialog.setCancelable(false);
        EditText editText = dialog.findViewById(R.id.edittext);
        editText.setText(text);
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        Button cancelButton = dialog.findViewById(R.id.cancel);
        dialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(getString(R.string.et_error));
                    return;
                }
                openPanelState = 1;
                headerLayout.animate().translationY(-headerLayout.getHeight());
                stickerView.animate().translationY(-headerLayout.getHeight());
                textContent = editText.getText().toString();
                AppUtils.currentText = textContent;
                if (!isKeyboardEdit) {
                    // New text sticker with default styling
                    fontSettings[1] = fontFamilies[0];
                    fontSettings[0] = String.valueOf(0);
                    selectedFont = fontFamilies[0];
                    textOpacity = 255;
                    textAlignment = Layout.Alignment.ALIGN_CENTER;
                    textColor = Color.BLACK;
                    isShadowOn = false;
                    isUnderlined = false;
                    textStyle = "Normal";
                    stickerView.clearHandlingSticker();
                    // Sized with the same formula as updateTextSticker, then appended; its
                    // position and selectedStickerIndex become the new list size, so the first
                    // sticker is 1 and textStickers.get(selectedStickerIndex - 1) reaches it.
                    TextSticker sticker = new TextSticker(CollageEditActivity.this);
                    sticker.width = countLines(textContent) > 1 ? (int) (textContent.length() * 3.5F + 50.0F)
                            : textContent.length() * 22 + 50;
                    sticker.height = countLines(textContent) * 30 + 50;
                    sticker.setDrawable(ContextCompat.getDrawable(CollageEditActivity.this,
                            R.drawable.sticker_transparent_background));
                    sticker.setText(textContent);
                    sticker.alignment = textAlignment;
                    sticker.setTypeface(Typeface.createFromAsset(getAssets(), fontSettings[1]), fontSettings[1]);
                    sticker.alpha = textOpacity;
                    sticker.setTextColor(textColor);
                    sticker.resizeText();
                    stickerView.addSticker(sticker);
                    textStickers.add(sticker);
                    selectedStickerIndex = sticker.position = textStickers.size();
                    textStickerPanel.setVisibility(View.VISIBLE);
                }
                // Cleared before the re-render so the next OK creates a new sticker unless the
                // keyboard tab sets the flag again.
                isKeyboardEdit = false;
                updateTextSticker(textStickers.get(selectedStickerIndex - 1), textStyle);
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isKeyboardEdit = false;
                openPanelState = 0;
                dialog.dismiss();
                stickerView.handlingSticker = null;
                headerLayout.animate().translationY(0.0F);
                stickerView.animate().translationY(0.0F);
                textStickerPanel.setVisibility(View.GONE);
            }
        });
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard as the dialog appears, to go with the
        // focus requested on the field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Clears every cell highlight and binds the two sticker flip buttons. The handlers read
     * currentSticker when clicked, not when bound, so they act on the sticker selected at that
     * moment. A frozen sticker is left unchanged; otherwise the sticker's parent layout is
     * recorded and clicked, and its bitmap is replaced by a mirrored copy, -1 on x for horizontal
     * and -1 on y for vertical, which its clipArtView then shows.
     */
    public void setupStickerFlipButtons() {
        for (int index = 0; index < imageViews.size(); index++) {
            imageBorderViews.get(index).setBackgroundColor(Color.TRANSPARENT);
        }
        instance.flipHorizontalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageStickerView sticker = currentSticker;
                if (!sticker.frozen) {
                    (sticker.parentLayout = (RelativeLayout) sticker.getParent()).performClick();
                    Matrix matrix = new Matrix();
                    matrix.preScale(-1.0F, 1.0F);
                    sticker.bitmap = Bitmap.createBitmap(sticker.bitmap, 0, 0, sticker.bitmap.getWidth(), sticker.bitmap.getHeight(), matrix, true);
                    sticker.clipArtView.setImageBitmap(sticker.bitmap);
                    sticker.invalidate();
                }
            }
        });
        instance.flipVerticalIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageStickerView sticker = currentSticker;
                if (!sticker.frozen) {
                    (sticker.parentLayout = (RelativeLayout) sticker.getParent()).performClick();
                    Matrix matrix = new Matrix();
                    matrix.preScale(1.0F, -1.0F);
                    sticker.bitmap = Bitmap.createBitmap(sticker.bitmap, 0, 0, sticker.bitmap.getWidth(), sticker.bitmap.getHeight(), matrix, true);
                    sticker.clipArtView.setImageBitmap(sticker.bitmap);
                    sticker.invalidate();
                }
            }
        });
    }

    /**
     * One adapter for two lists. In texture mode it shows textureIds over a palette colour picked
     * through textureBackgroundIndexes and marks selectedTextureIndex with a 50 dp square border;
     * in colour mode it shows colorDrawables in a circle and marks selectedColorIndex with a white
     * 40 dp ring. Taps on the circle go to BackgroundSelectListener and on the square image to
     * CollageItemClickListener, both with the row position.
     */
    public class BackgroundAdapter extends RecyclerView.Adapter {
        public final CollageEditActivity activity = CollageEditActivity.this;
        public boolean isColor;
        public boolean isTexture;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Holder item = (Holder) holder;
            item.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // isColor is fixed by the constructor, so each adapter instance stays in one mode and
            // its recycled rows only ever carry that mode's settings.
            if (!isColor) {
                item.selection.getLayoutParams().height = AppUtils.dpToPx(50);
                item.selection.getLayoutParams().width = AppUtils.dpToPx(50);
                item.selection.invalidate();
                item.backgroundImage.setBackground(paletteDrawables.get(textureBackgroundIndexes[position]));
                item.backgroundImage.setImageDrawable(ContextCompat.getDrawable(CollageEditActivity.this, textureIds[position]));
                item.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.circleImage.setVisibility(View.GONE);
                if (CollageEditActivity.this.selectedTextureIndex == position) {
                    item.selection.setVisibility(View.VISIBLE);
                    item.selection.setImageResource(R.drawable.sticker_border);
                    item.selection.setPadding(0, 0, 0, 0);
                } else {
                    item.selection.setVisibility(View.GONE);
                }
            } else {
                item.backgroundImage.setVisibility(View.GONE);
                item.circleImage.setVisibility(View.VISIBLE);
                item.selection.getLayoutParams().height = AppUtils.dpToPx(40);
                item.selection.getLayoutParams().width = AppUtils.dpToPx(40);
                item.selection.invalidate();
                item.circleImage.setImageDrawable(CollageEditActivity.this.colorDrawables.get(position));
                if (CollageEditActivity.this.selectedColorIndex == position) {
                    item.selection.setVisibility(View.VISIBLE);
                    item.selection.setImageResource(R.drawable.ic_circle_selected);
                    item.selection.setColorFilter(ContextCompat.getColor(CollageEditActivity.this,
                            R.color.white), PorterDuff.Mode.SRC_IN);
                } else {
                    item.selection.setVisibility(View.GONE);
                }
            }
            item.circleImage.setOnClickListener(new BackgroundSelectListener(this, position));
            item.backgroundImage.setOnClickListener(new CollageItemClickListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            return new Holder(LayoutInflater.from(group.getContext()).inflate(R.layout.for_background, group, false));
        }

        public BackgroundAdapter(boolean isColor, boolean isTexture) {
            this.isColor = isColor;
            this.isTexture = isTexture;
        }

        /**
         * Texture mode is checked first; colour mode counts paletteDrawables, which the palette
         * loops keep the same length as colorDrawables; with neither flag the list is empty.
         */
        @Override
        public int getItemCount() {
            if (isTexture) {
                return CollageEditActivity.this.textureIds.length;
            }
            if (isColor) {
                return CollageEditActivity.this.paletteDrawables.size();
            }
            return 0;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView backgroundImage;
            public ImageView selection;
            public CardView card;
            public CircleImageView circleImage;

            public Holder(View view) {
                super(view);
                backgroundImage = view.findViewById(R.id.backgroundimg);
                selection = view.findViewById(R.id.selection);
                card = view.findViewById(R.id.rel);
                circleImage = view.findViewById(R.id.circleImage);
            }
        }
    }

    /**
     * Lists only the frames with as many cells as the current one: a row position maps through
     * frameIndices to a position in collageFrames.layouts, and that number names the thumbnail
     * asset. The current frame is tinted orange and the others white; a tap goes to
     * TemplateSelectListener with the row position.
     */
    public class FrameAdapter extends RecyclerView.Adapter {
        public final CollageEditActivity activity = CollageEditActivity.this;
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Holder item = (Holder) holder;
            // Thumbnails are looked up in assets frames/part_1 first. If that fails, parts 2 to 6
            // are each tried in turn, and every one that opens overwrites the image, so the last
            // folder among them holding the file wins; failures are only logged.
            try {
                AssetManager assets = CollageEditActivity.this.getAssets();
                String frameIndex = String.valueOf(CollageEditActivity.this.frameIndices.get(position));
                item.thumbnail.setImageBitmap(BitmapFactory.decodeStream(assets.open("frames/part_1/thub_" + frameIndex + ".png")));
            } catch (IOException e) {
                e.printStackTrace();
                AssetManager assets = getAssets();
                try {
                    item.thumbnail.setImageBitmap(BitmapFactory.decodeStream(assets.open("frames/part_2/thub_" + frameIndices.get(position) + ".png")));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    item.thumbnail.setImageBitmap(BitmapFactory.decodeStream(assets.open("frames/part_3/thub_" + frameIndices.get(position) + ".png")));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    item.thumbnail.setImageBitmap(BitmapFactory.decodeStream(assets.open("frames/part_4/thub_" + frameIndices.get(position) + ".png")));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    item.thumbnail.setImageBitmap(BitmapFactory.decodeStream(assets.open("frames/part_5/thub_" + frameIndices.get(position) + ".png")));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                try {
                    item.thumbnail.setImageBitmap(BitmapFactory.decodeStream(assets.open("frames/part_6/thub_" + frameIndices.get(position) + ".png")));
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // Reference equality works because currentFrame is taken straight out of
            // collageFrames.layouts, so the same list object identifies the frame.
            int colorId = currentFrame == collageFrames.layouts.get(frameIndices.get(position)) ? R.color.orange : R.color.white;
            item.thumbnail.getDrawable().setColorFilter(ContextCompat.getColor(CollageEditActivity.this, colorId), PorterDuff.Mode.MULTIPLY);
            item.thumbnail.setOnClickListener(new TemplateSelectListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            return new Holder(LayoutInflater.from(group.getContext()).inflate(R.layout.for_background, group, false));
        }

        /**
         * Scans every matching frame and returns the row of the last one that is currentFrame, or
         * 0 when none is.
         */
        public int getSelectedPosition() {
            int index = 0;
            int selected = 0;
            while (true) {
                if (index >= matchingFrameCount) {
                    return selected;
                }
                if (currentFrame == collageFrames.layouts.get(frameIndices.get(index))) {
                    selected = index;
                }
                index++;
            }
        }

        @Override
        public int getItemCount() {
            return CollageEditActivity.this.matchingFrameCount;
        }

        /**
         * Returning the position as the view type gives each row its own type, so RecyclerView
         * only reuses a holder for the same position. FontAdapter and ColorAdapter do the same.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public ImageView selection;
            public CardView card;

            public Holder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.backgroundimg);
                selection = view.findViewById(R.id.selection);
                (card = view.findViewById(R.id.rel)).setRadius(0.0F);
            }
        }
    }

    /**
     * Renders each row's text in its own asset font and tints orange the row whose path equals
     * fontSettings[1], the font in use; taps go to FontSelectListener with the position. Each bind
     * loads the typeface from assets again.
     */
    public class FontAdapter extends RecyclerView.Adapter {
        public final CollageEditActivity activity = CollageEditActivity.this;
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Holder item = (Holder) holder;
            item.styleText.setTypeface(Typeface.createFromAsset(CollageEditActivity.this.getApplicationContext().getAssets(),
                    CollageEditActivity.this.fontFamilies[position]));
            int colorId = fontSettings[1].equals(fontFamilies[position]) ? R.color.orange : R.color.white;
            item.styleText.setTextColor(ContextCompat.getColor(getApplicationContext(), colorId));
            item.styleText.setOnClickListener(new FontSelectListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            return new Holder(LayoutInflater.from(group.getContext()).inflate(R.layout.font_list, group, false));
        }

        @Override
        public int getItemCount() {
            return CollageEditActivity.this.fontFamilies.length;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public RelativeLayout layout;
            public TextView styleText;

            public Holder(View view) {
                super(view);
                layout = view.findViewById(R.id.lay);
                styleText = view.findViewById(R.id.textStyle);
            }
        }
    }

    /**
     * Lists AppUtils.getColors(). The check mark shows on the entry whose value equals
     * textColor.
     */
    public class ColorAdapter extends RecyclerView.Adapter {
        public final CollageEditActivity activity = CollageEditActivity.this;
        public int selectedPosition;

        /**
         * AppUtils.getColors() is called again for every lookup, so it must return the same order
         * on each call for the swatch, the overlay test and the item count to agree.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Holder item = (Holder) holder;
            item.colorImage.setBackgroundColor(AppUtils.getColors().get(position));
            item.selectedImage.setBackgroundColor(AppUtils.getColors().get(position));
            item.selectedImage.setVisibility(textColor == AppUtils.getColors().get(position) ? View.VISIBLE : View.GONE);
            item.colorImage.setOnClickListener(new ColorSelectListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            return new Holder(LayoutInflater.from(group.getContext()).inflate(R.layout.font_color_grid, group, false));
        }

        @Override
        public int getItemCount() {
            return AppUtils.getColors().size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView colorImage;
            public ImageView selectedImage;

            public Holder(View view) {
                super(view);
                colorImage = view.findViewById(R.id.colorimg);
                selectedImage = view.findViewById(R.id.simg);
            }
        }
    }

    /**
     * Lists filterNames with a thumbnail found by name: the lowercased name, such as "gamma" for
     * "Gamma", is looked up as a drawable with getIdentifier, which returns 0 when no such
     * resource exists. The row equal to the selected cell's entry in filterSelections gets the
     * effect_select frame and the others black; when selectedImageIndex is -1 the frames are left
     * as they are. Taps go to FilterApplyListener with the position.
     */
    public class FilterAdapter extends RecyclerView.Adapter {
        public final CollageEditActivity activity = CollageEditActivity.this;
        @Override
        @SuppressLint("ResourceAsColor")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Holder item = (Holder) holder;
            item.effectImage.setImageResource(CollageEditActivity.this.getResources()
                    .getIdentifier("drawable/" + CollageEditActivity.this.filterNames[position].toLowerCase(),
                            null, CollageEditActivity.this.getPackageName()));
            item.effectName.setText(CollageEditActivity.this.filterNames[position]);
            item.effectImage.setOnClickListener(new FilterApplyListener(this, position));
            if (AppUtils.selectedImageIndex != -1) {
                if (filterSelections[AppUtils.selectedImageIndex] == position) {
                    item.selectedFrame.setBackgroundResource(R.drawable.effect_select);
                } else {
                    item.selectedFrame.setBackgroundColor(getResources().getColor(R.color.black));
                }
            }
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            // Inflating without a parent means the row layout's own root layout parameters are
            // ignored and RecyclerView supplies default ones.
            return new Holder(LayoutInflater.from(group.getContext()).inflate(R.layout.filter_recycle_layout, null));
        }

        @Override
        public int getItemCount() {
            return CollageEditActivity.this.filterNames.length;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView effectImage;
            public ImageView selectedFrame;
            public TextView effectName;
            public ImageView cropModeImage;
            public LinearLayout highlightLayout;

            public Holder(View view) {
                super(view);
                effectImage = view.findViewById(R.id.recycleImage);
                selectedFrame = view.findViewById(R.id.seletecd);
                effectName = view.findViewById(R.id.txt_effect);
                cropModeImage = view.findViewById(R.id.tv_cropMode);
                highlightLayout = view.findViewById(R.id.backtoHighlight);
                // Each new holder replaces the activity's imageFilter with a fresh GPUImage, so
                // imageFilter is only set once the filter list has created its first row.
                imageFilter = new GPUImage(getApplicationContext());
            }
        }
    }

    /**
     * Shows one row per entry of AppUtils.cropModeIcons with the matching name from cropModeNames,
     * which needs at least as many entries. Row positions are compared with selectedCropIndex, the
     * value applyFrameLayout passes to applyCropRatio, so row n stands for ratio case n; that
     * row's icon and text are tinted orange. A tap goes to CropModeSelectListener with the
     * position.
     */
    public class CropModeAdapter extends RecyclerView.Adapter {
        public final CollageEditActivity activity = CollageEditActivity.this;
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Holder item = (Holder) holder;
            item.modeIcon.setImageResource(AppUtils.cropModeIcons[position]);
            item.modeName.setText(AppUtils.cropModeNames[position]);
            int colorId = selectedCropIndex == position ? R.color.orange : R.color.white;
            item.modeIcon.getDrawable().setColorFilter(ContextCompat.getColor(CollageEditActivity.this, colorId), PorterDuff.Mode.MULTIPLY);
            item.modeName.setTextColor(ContextCompat.getColor(CollageEditActivity.this, colorId));
            item.background.setOnClickListener(new CropModeSelectListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup group, int viewType) {
            return new Holder(LayoutInflater.from(group.getContext()).inflate(R.layout.simple_crop_mode, null));
        }

        @Override
        public int getItemCount() {
            return AppUtils.cropModeIcons.length;
        }

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView modeIcon;
            public LinearLayout background;
            public TextView modeName;

            public Holder(View view) {
                super(view);
                modeIcon = view.findViewById(R.id.tv_cropMode);
                background = view.findViewById(R.id.tv_backgraound);
                modeName = view.findViewById(R.id.text);
            }
        }
    }
}
