/*
 * Runs the photo-editing screen. The picture at the "crop" path is shown in imgBlur as the
 * background and put through ImageProcessTask. That task's masked result becomes cutImage inside
 * imageContainer and also starts LoadFiltersTask's filter previews. Click handlers built in
 * onCreate open one bottom panel at a time and swap the background for a gallery photo, frame,
 * texture, solid colour or two-colour gradient, each snapshotted into backgroundBitmap. Text
 * stickers are created in showTextInputDialog and restyled by configureSticker from shared fields
 * such as fontParams, textStyle and currentIndex. Other screens report back through
 * onActivityResult request codes and static fields, and ivoption saves a capture of stickerView as
 * a JPEG.
 */
package destiny.neon.spiralphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.AddImageViewRunnable;
import app.editor.AppUtils;
import app.editor.BitmapTarget;
import app.editor.CancelDialogListener;
import app.editor.ColorItemClickListener;
import app.editor.ColorListAdapter;
import app.editor.ExitDialogListener;
import app.editor.EditorFontClickListener;
import app.editor.ImageFilterCallback;
import app.editor.MediaScanCallback;
import app.editor.StickerPanelListener;
import app.editor.TextureSelectListener;
import app.editor.adapter.FilterAdapter;
import app.editor.adapter.FrameAdapter;
import app.editor.adapter.TextureAdapter;
import app.ads.InterstitialManager;
import app.imageutil.BitmapLoader;
import app.imageutil.BitmapUtils;
import app.editor.mask.MaskProcessor;
import app.editor.scale.ViewScaler;
import app.editor.sticker.DrawableSticker;
import app.editor.sticker.PhotoSticker;
import app.editor.sticker.Sticker;
import app.editor.sticker.TextSticker;
import app.editor.touch.ImageTag;
import app.editor.touch.TouchListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.zomato.photofilters.SampleFilters;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

import destiny.neon.spiralphotoeditor.gallery.Photo_Single_BlurActivity;
import destiny.neon.spiralphotoeditor.ratio.BasicImageActivity;
import destiny.neon.spiralphotoeditor.textstickerlib.StickerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements FilterAdapter.OnFilterSelectedListener, so the filter strip built by LoadFiltersTask
 * calls back into onFilterSelected. Most fields are public and several are static. Helper objects
 * from app.editor, such as ImageFilterCallback, TextureSelectListener, BitmapTarget,
 * StickerPanelListener and ExitDialogListener, are constructed with this activity. Other screens
 * hand their results back through static fields as well as intent extras.
 */
public class EditImageNewActivity extends AppCompatActivity implements FilterAdapter.OnFilterSelectedListener {
    /**
     * Holds the cut-out ImageView. ImageProcessTask.doInBackground creates a fresh one each time
     * it rebuilds the mask, then passes the activity to AddImageViewRunnable on the UI thread.
     * Afterwards onFilterSelected, ImageProcessTask.onPostExecute and the 107 result write bitmaps
     * into it. The background colour lists and ivbg attach or remove its TouchListener. Being
     * static, it belongs to the class rather than to one activity instance.
     */
    public static ImageView cutImage;
    /**
     * Path from the launching intent's "crop" extra. onCreate feeds it to both Glide loads: one is
     * drawn into imgBlur, the other is decoded as a Bitmap for BitmapTarget.
     */
    public static String cropPath;
    /**
     * Static reference to the R.id.ivcut layout, the container the cut-out view belongs to; the
     * 107 result invalidates it before the mask is rebuilt.
     */
    public static RelativeLayout imageContainer;
    /**
     * Path of the JPEG written by the ivoption save handler. It is assigned before the file is
     * opened, so it holds the intended path even when the write then fails.
     */
    public static String savedImagePath;
    /**
     * The stickerView capture that the save handler compresses, kept static alongside
     * savedImagePath.
     */
    public static Bitmap savedBitmap;
    public LinearLayout ivtexture;
    public ImageView imgItalic;
    public LinearLayout ivadd;
    public ImageView txt_normal;
    public LinearLayout linearbottom;
    public ImageView txt_shadow;
    public LinearLayout lineargradient;
    public ImageView txt_underline;
    /**
     * Full-size source picture. ImageProcessTask masks it and LoadFiltersTask builds every preview
     * from it. The 107 result replaces it with the re-cropped bitmap before calling processImage.
     */
    public Bitmap originalBitmap;
    public ImageView background_done;
    public RecyclerView rcvfilter;
    public RelativeLayout relTextLayout;
    public FontAdapter fontAdapter;
    public RelativeLayout releditor;
    public ColorAdapter colorAdapter;
    public RelativeLayout relpbar;
    public RecyclerView textColorGridRecyclerview;
    public RelativeLayout relelements;
    public RelativeLayout txtBold;
    public LinearLayout add_layout;
    public RelativeLayout txtBoldItalic;
    public ImageView add_Back;
    public RelativeLayout txtItalic;
    public RelativeLayout txtNormal;
    public int screenWidth;
    public RelativeLayout txtShadow;
    public RelativeLayout txtUnderline;
    public SeekBar add_seekbar;
    public boolean optionFlag;
    public StickerView stickerView;
    public RelativeLayout colorOpacityLayout;
    public LinearLayout add_crop;
    public LinearLayout btnLayout;
    public LinearLayout add_erase;
    public SeekBar opacitySeekBar;
    public LinearLayout add_vartical;
    public boolean addingText;
    public LinearLayout add_horizantal;
    public LinearLayout ivsticker;
    public RecyclerView bgRecycler;
    public RelativeLayout alignCenter;
    /**
     * Parsed from the "uris" string list of the 101 and 104 results. Only element 0 is read, so a
     * multi-pick still uses just the first picture.
     */
    public ArrayList<Uri> uris;
    public RelativeLayout alignLeft;
    public RelativeLayout alignRight;
    public ImageView img_aC;
    public RelativeLayout doneTab;
    public Animation slideDown;
    /**
     * Mask overlay, rebuilt by ImageProcessTask when maskPoints is empty or this field is null.
     * Because processImage clears maskPoints first, every processImage call rebuilds it at
     * MaskProcessor's width and height and then centre-crops it to the masked bitmap's size.
     */
    public Bitmap maskBitmap;
    public Animation slideUp;
    public ImageView img_aL;
    public ImageView img_bg;
    public ImageView img_filter;
    /**
     * Bitmap of the background currently shown behind the cut-out. It is written by the Glide
     * listeners of results 101 and 102, by captureView(imgBlur) after a solid colour or gradient,
     * and by ImageProcessTask.onPostExecute.
     */
    public Bitmap backgroundBitmap;
    public TextView txt_bg;
    public Context context;
    /**
     * Set to 1 by ivtext, addNewTab and the dialog's OK button, and back to 0 by doneTab.
     */
    public int textState;
    public TextView txt_filter;
    /**
     * Cut-out after ImageProcessTask has fitted it to 1080 by 1080. onFilterSelected reads this
     * field for every selection and never reassigns it.
     */
    public Bitmap cutBitmap;
    public ImageView img_aR;
    public TextView txtFirstColor;
    /**
     * The running mask task, kept so back() can cancel it while it is unfinished.
     */
    public AsyncTask<Bitmap, Integer, Bitmap> processTask;
    /**
     * Font asset paths from R.array.FontFamily. Entry 0 is the default that onCreate, addNewTab
     * and a new sticker from the dialog fall back to, and FontAdapter shows one row per entry.
     */
    public String[] fontFamily;
    public TextView txtSecondColor;
    public Typeface typeface;
    /**
     * Font path chosen for the current text. The bold, italic and bold-italic buttons fall back to
     * fontFamily[0] when it is null.
     */
    public String selectedFont;
    public Animation slideInRight;
    public FilterAdapter filterAdapter;
    /**
     * Text used when a sticker is created or restyled. configureSticker takes both the text and
     * the box size from this field rather than from the sticker passed in, so a restyled sticker
     * receives the last text confirmed in the dialog.
     */
    public String stickerText;
    public AdView adView;
    /**
     * Gradient end colours, top first, assigned in onCreate. ivfirst writes index 0 and ivsecond
     * writes index 1, and applyGradient needs at least two entries.
     */
    public int[] gradientColors;
    public FrameAdapter.OnFrameSelectedListener frameListener;
    public FrameLayout ads;
    public TextView headerText;
    public TextureAdapter.OnTextureSelectedListener textureListener;
    public int screenHeight;
    public LinearLayout hsbg;
    /**
     * Replaced with a new instance on every processImage call. ImageProcessTask loads the model
     * through the static MaskProcessor.load only when isLoaded reports false.
     */
    public MaskProcessor maskProcessor;
    public LinearLayout ivbg;
    public RelativeLayout textOperationLayout;
    public LinearLayout ivbgcolor;
    public RelativeLayout keyBoardTab;
    public ImageView imgBlur;
    public RelativeLayout textTypeTab;
    public ImageView ivoption;
    public RelativeLayout fontStyleTab;
    public LinearLayout ivfilter;
    public RelativeLayout colorTab;
    public LinearLayout ivfirst;
    public RelativeLayout addNewTab;
    public LinearLayout ivBackground;
    public RecyclerView listRecycler;
    public LinearLayout ivgallery;
    public ImageView img_list;
    public LinearLayout ivgradient;
    public ImageView img_font_color;
    public LinearLayout ivsecond;
    public ImageView img_fontStyle;
    public LinearLayout back_lay;
    public ImageView imgBold;
    public LinearLayout ivtext;
    public ImageView imgBoldItalic;
    /**
     * Filter previews, one per applyFilter index from 0 to 10. LoadFiltersTask swaps in a new list
     * on the UI thread and fills it in the background.
     */
    public ArrayList<Bitmap> filterBitmaps = new ArrayList<>();
    /**
     * Points copied from MaskProcessor.points while the mask is rebuilt. Clearing this list in
     * processImage is what forces the rebuild.
     */
    public ArrayList<PointF> maskPoints = new ArrayList<>();
    /**
     * Current text colour as an ARGB int, starting at opaque black. ColorAdapter shows its check
     * mark on the swatch equal to this value.
     */
    public int textColor = -16777216;
    public Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    /**
     * 1-based position of the text sticker the style controls act on, read as
     * textStickers.get(currentIndex - 1). The dialog sets it to the list size after adding, so the
     * third sticker gives 3, which reads index 2. On an empty list get(0) throws
     * IndexOutOfBoundsException; keyBoardTab, colorTab and the opacity listener check the size
     * first.
     */
    public int currentIndex = 1;
    /**
     * Text opacity from 0 to 255. It is driven by opacitySeekBar, whose maximum colorTab sets to
     * 255, and is reset to 255 for each new sticker.
     */
    public int textAlpha = 255;
    /**
     * Flipped by txtShadow; configureSticker calls addShadow or removeShadow to match.
     */
    public boolean shadowEnabled = false;
    /**
     * True while the dialog is editing an existing sticker. keyBoardTab sets it, and OK then skips
     * creating a sticker and only reconfigures the current one. OK, Cancel and doneTab all reset
     * it to false.
     */
    public boolean editExisting = false;
    /**
     * Flipped by txtUnderline; configureSticker calls addUnderline or removeUnderline to match.
     */
    public boolean underlineEnabled = false;
    /**
     * Drawable ids given to FrameAdapter in ivBackground: R.drawable.none first, then back1 to
     * back20 in order, 21 entries in all.
     */
    public int[] backgrounds = {R.drawable.none, R.drawable.back1, R.drawable.back2, R.drawable.back3, R.drawable.back4, R.drawable.back5, R.drawable.back6, R.drawable.back7, R.drawable.back8, R.drawable.back9, R.drawable.back10, R.drawable.back11, R.drawable.back12, R.drawable.back13, R.drawable.back14, R.drawable.back15, R.drawable.back16, R.drawable.back17, R.drawable.back18, R.drawable.back19, R.drawable.back20};
    // [0] = typeface style, [1] = font asset path
    public String[] fontParams = new String[2];
    /**
     * Style name passed to configureSticker and stored on the sticker: "Normal", "Bold", "Italic"
     * or "Bolditalic". Each matches the style code the buttons write into fontParams[0].
     */
    public String textStyle = "Normal";
    /**
     * Every sticker created by the dialog, in creation order. Each sticker's position field is its
     * 1-based place in this list.
     */
    public ArrayList<TextSticker> textStickers = new ArrayList<>();

    /**
     * Paints imgBlur with a top-to-bottom linear gradient through gradientColors and snapshots the
     * result into backgroundBitmap. With fewer than two colours it shows a long toast and changes
     * nothing.
     */
    public void applyGradient() {
        if (this.gradientColors.length < 2) {
            Toast.makeText(this.context, "Please select both color", 1).show();
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, this.gradientColors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The image is cleared first because an ImageView draws its picture over its background,
        // which would hide the gradient.
        this.imgBlur.setImageBitmap(null);
        this.imgBlur.setBackground(gradientDrawable);
        // captureView needs imgBlur to be laid out; the snapshot takes the view's current size.
        this.backgroundBitmap = captureView(this.imgBlur);
    }

    /**
     * Starts a mask pass over originalBitmap with a fresh MaskProcessor. Clearing maskPoints makes
     * ImageProcessTask rebuild maskBitmap and cutImage instead of reusing them.
     */
    public void processImage() {
        this.maskPoints.clear();
        this.maskProcessor = new MaskProcessor();
        Bitmap bitmap = this.originalBitmap;
        // An empty point set is handed on to MaskProcessor.process. doInBackground reads the
        // bitmap given to the constructor, not the execute argument.
        HashSet hashSet = new HashSet<>();
        this.processTask = new ImageProcessTask(bitmap, hashSet).execute(new Bitmap[]{bitmap});
    }

    /**
     * Creates a new AdView on each call, stores it in adView and requests an anchored adaptive
     * banner. The view is not attached here; onResume adds it to the ads frame when
     * AppUtils.canShowAds allows.
     */
    public final void loadAd() {
        AdView adView2 = this.adView = new AdView(this);
        String bannerAdId = AppUtils.bannerAdId;
        adView2.setAdUnitId(bannerAdId);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        AdRequest request = builder.build();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        // The width is in dp, pixels divided by density: a 1080 px wide display at density 3.0
        // gives a banner width of 360.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, (int) (displayMetrics.widthPixels / displayMetrics.density));
        this.adView.setAdSize(adSize);
        this.adView.loadAd(request);
    }

    /**
     * Copies every shared style field onto the given sticker: text, alignment, alpha, style,
     * shadow, underline, font and colour. It then recomputes the sticker's box and hands the
     * sticker to stickerView.replace. Each style, alignment, opacity and toggle handler, and the
     * dialog's OK button, ends with this call.
     */
    public void configureSticker(TextSticker textSticker, String style) {
        Log.d("aaaa", "" + textSticker.position);
        // Box height is 30 per line plus 50. Width is 22 per character plus 50 for one line, or
        // 3.5 per character of the whole string plus 50 for several lines. "Hello!" gives 182 wide
        // by 80 tall. "ab\ncd", five characters on two lines, gives (int) 67.5 = 67 wide by 110
        // tall.
        int height = (countLines(this.stickerText) * 30) + 50;
        int width = countLines(this.stickerText) > 1 ? (int) (this.stickerText.length() * 3.5F + 50.0F) : (this.stickerText.length() * 22) + 50;
        textSticker.height = height;
        textSticker.width = width;
        textSticker.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));
        textSticker.setText(this.stickerText);
        textSticker.alignment = this.textAlignment;
        textSticker.alpha = this.textAlpha;
        textSticker.style = style;
        if (this.shadowEnabled) {
            textSticker.addShadow();
        } else {
            textSticker.removeShadow();
        }
        if (this.underlineEnabled) {
            textSticker.addUnderline();
        } else {
            textSticker.removeUnderline();
        }
        // fontParams[1] is the asset path and fontParams[0] the style code, parsed as an int for
        // Typeface.create: 0 normal, 1 bold, 2 italic, 3 bold italic, matching Typeface's
        // constants. parseInt throws on a null or non-numeric code.
        textSticker.setTypeface(Typeface.create(Typeface.createFromAsset(getApplicationContext().getAssets(), this.fontParams[1]), Integer.parseInt(this.fontParams[0])), this.fontParams[1]);
        textSticker.setTextColor(this.textColor);
        textSticker.resizeText();
        this.stickerView.replace(textSticker);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK (-1) is handled; any other result code leaves everything as it was.
        if (resultCode == -1) {
            switch (requestCode) {
                // Sticker picked: a non-null AppUtils.stickerBitmap is wrapped in a BitmapDrawable
                // and added to stickerView as a DrawableSticker.
                case 100:
                    if (AppUtils.stickerBitmap != null) {
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), AppUtils.stickerBitmap);
                        this.stickerView.addSticker(new DrawableSticker(drawable));
                    }
                    break;
                // Gallery background: the first picked URI is loaded into imgBlur, centre-cropped
                // and cross-faded in.
                case 101: {
                    ArrayList<String> uriStrings = intent.getStringArrayListExtra("uris");
                    this.uris = new ArrayList<>();
                    for (int i = 0; i < uriStrings.size(); i++) {
                        this.uris.add(Uri.parse(uriStrings.get(i)));
                    }
                    RequestBuilder builder = (RequestBuilder) Glide.with(this.context).load(this.uris.get(0)).centerCrop();
                    builder.transition(DrawableTransitionOptions.withCrossFade());
                    // A timestamp signature gives this request its own cache key, so Glide decodes
                    // the picture again instead of reusing a cached result for the same model.
                    RequestBuilder signedBuilder = (RequestBuilder) builder.signature(new ObjectKey(Long.toString(System.currentTimeMillis())));
                    signedBuilder.listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;
                            // The loaded drawable also becomes backgroundBitmap. Returning false
                            // lets Glide still deliver it to imgBlur.
                            EditImageNewActivity.this.backgroundBitmap = EditImageNewActivity.this.drawableToBitmap(drawable);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide; backgroundBitmap
                            // keeps its previous value.
                            return false;
                        }
                    });
                    signedBuilder.into(this.imgBlur);
                    // The background is cleared so a previous solid colour or gradient no longer
                    // sits under the photo.
                    this.imgBlur.setBackground(null);
                    // Unlike the texture case, this case brings the bottom bar back with the
                    // slide-in animation.
                    this.linearbottom.setVisibility(View.VISIBLE);
                    this.linearbottom.startAnimation(this.slideInRight);
                    return;
                }
                // Texture background: the same load as the gallery case, but the model is the
                // "texture" string extra and the bottom bar is left as it is.
                case 102: {
                    RequestBuilder builder = (RequestBuilder) Glide.with(this.context).load(intent.getStringExtra("texture")).centerCrop();
                    builder.transition(DrawableTransitionOptions.withCrossFade());
                    RequestBuilder signedBuilder = (RequestBuilder) builder.signature(new ObjectKey(Long.toString(System.currentTimeMillis())));
                    signedBuilder.listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            Drawable drawable = (Drawable) resource;
                            EditImageNewActivity.this.backgroundBitmap = EditImageNewActivity.this.drawableToBitmap(drawable);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }
                    });
                    signedBuilder.into(this.imgBlur);
                    this.imgBlur.setBackground(null);
                    return;
                }
                // Photo added from the add panel: every other panel closes and the add panel
                // slides up. The first URI's file is then decoded into AppUtils.selectedBitmap and
                // added as a PhotoSticker.
                case 104: {
                    this.linearbottom.setVisibility(View.GONE);
                    this.rcvfilter.setVisibility(View.GONE);
                    this.hsbg.setVisibility(View.GONE);
                    this.lineargradient.setVisibility(View.GONE);
                    this.textOperationLayout.setVisibility(View.GONE);
                    this.back_lay.setVisibility(View.GONE);
                    this.add_layout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
                    this.add_layout.startAnimation(animation);
                    ArrayList<String> uriStrings = intent.getStringArrayListExtra("uris");
                    this.uris = new ArrayList<>();
                    for (int i = 0; i < uriStrings.size(); i++) {
                        this.uris.add(Uri.parse(uriStrings.get(i)));
                    }
                    // A non-null selectedBitmap is the condition add_crop and add_erase check.
                    // decodeFile returns null when the path cannot be decoded.
                    AppUtils.selectedBitmap = BitmapFactory.decodeFile(AppUtils.getPath(this, this.uris.get(0)));
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), AppUtils.selectedBitmap);
                    this.stickerView.addSticker(new PhotoSticker(drawable));
                    return;
                }
                // Crop result: BasicImageActivity.resultBitmap becomes a new PhotoSticker passed
                // to stickerView.replace.
                case 105: {
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), BasicImageActivity.resultBitmap);
                    PhotoSticker sticker = new PhotoSticker(drawable);
                    this.stickerView.replace(sticker);
                    return;
                }
                case 106: {
                    // Eraser result: the same replacement, fed from AppUtils.erasedBitmap.
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), AppUtils.erasedBitmap);
                    PhotoSticker sticker = new PhotoSticker(drawable);
                    this.stickerView.replace(sticker);
                    return;
                }
                // Re-cropped main picture: BasicImageActivity.resultBitmap is loaded as a Bitmap,
                // becomes originalBitmap and starts a new mask pass.
                case 107: {
                    imageContainer.invalidate();
                    // Resource id 0 clears cutImage's picture while the new pass runs.
                    cutImage.setImageResource(0);
                    RequestBuilder builder = Glide.with(this.context).asBitmap();
                    builder.load(BasicImageActivity.resultBitmap);
                    ((RequestBuilder) builder.signature(new ObjectKey(Long.toString(System.currentTimeMillis()))))
                            .into(new CustomTarget() {
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    Bitmap bitmap = (Bitmap) resource;
                                    EditImageNewActivity.this.originalBitmap = Bitmap.createBitmap(bitmap);
                                    // processImage must run after originalBitmap is assigned,
                                    // because ImageProcessTask reads the field rather than an
                                    // argument.
                                    EditImageNewActivity.this.processImage();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable drawable) {
                                }
                            });
                    return;
                }
                default:
                    return;
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.hsbg.getVisibility() == View.VISIBLE) {
            this.hsbg.setVisibility(View.GONE);
        } else if (this.add_layout.getVisibility() == View.VISIBLE) {
            this.add_layout.setVisibility(View.GONE);
        } else if (this.textOperationLayout.getVisibility() == View.VISIBLE) {
            this.textOperationLayout.setVisibility(View.GONE);
        } else if (this.lineargradient.getVisibility() == View.VISIBLE) {
            this.lineargradient.setVisibility(View.GONE);
        } else if (this.back_lay.getVisibility() == View.VISIBLE) {
            this.back_lay.setVisibility(View.GONE);
        } else if (this.rcvfilter.getVisibility() == View.VISIBLE) {
            this.rcvfilter.setVisibility(View.GONE);
            // The filter icon and label go back to white so the tab no longer shows as selected.
            this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
            this.txt_filter.setTextColor(getResources().getColor(R.color.white));
            return;
        } else {
            // ExitDialogListener and CancelDialogListener are each constructed with this activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogDanger);
            builder.setMessage(getString(R.string.discard_msg));
            builder.setPositiveButton(getResources().getString(R.string.discard_btn), new ExitDialogListener(this));
            builder.setNegativeButton(getResources().getString(R.string.cancel), new CancelDialogListener(this));
            builder.create().show();
            return;
        }
        this.linearbottom.setVisibility(View.VISIBLE);
        this.linearbottom.startAnimation(this.slideInRight);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit_image_new);
        this.ads = findViewById(R.id.ads);
        getApplicationContext();
        // loadAd runs before context is assigned; it only uses this, so the order is sound.
        loadAd();
        this.context = this;
        imageContainer = findViewById(R.id.ivcut);
        this.bgRecycler = findViewById(R.id.bg_recyclerview);
        this.headerText = findViewById(R.id.my_header_text);
        this.ivoption = findViewById(R.id.ivoption);
        this.releditor = findViewById(R.id.releditor);
        this.relpbar = findViewById(R.id.relpbar);
        this.imgBlur = findViewById(R.id.ivblur);
        this.background_done = findViewById(R.id.background_done);
        this.ivBackground = findViewById(R.id.iv_background);
        this.back_lay = findViewById(R.id.back_lay);
        this.ivadd = findViewById(R.id.ivadd);
        this.img_aL = findViewById(R.id.img_aL);
        this.img_aC = findViewById(R.id.img_aC);
        this.img_aR = findViewById(R.id.img_aR);
        this.relTextLayout = findViewById(R.id.relTextLayout);
        this.lineargradient = findViewById(R.id.lineargradient);
        this.rcvfilter = findViewById(R.id.rcvfilter);
        this.ivfilter = findViewById(R.id.ivfilter);
        this.ivtext = findViewById(R.id.ivtext);
        this.ivbg = findViewById(R.id.ivbg);
        this.linearbottom = findViewById(R.id.linearbottom);
        this.hsbg = findViewById(R.id.hsbg);
        this.ivgallery = findViewById(R.id.ivgallery);
        this.ivbgcolor = findViewById(R.id.ivbgcolor);
        this.ivgradient = findViewById(R.id.ivgradient);
        this.ivtexture = findViewById(R.id.ivtexture);
        this.ivfirst = findViewById(R.id.ivfirst);
        this.ivsecond = findViewById(R.id.ivsecond);
        this.txtSecondColor = findViewById(R.id.txt_secound_color);
        this.txtFirstColor = findViewById(R.id.txt_first_color);
        this.relelements = findViewById(R.id.relelements);
        this.add_layout = findViewById(R.id.add_layout);
        this.add_Back = findViewById(R.id.add_Back);
        this.ivsticker = findViewById(R.id.ivsticker);
        this.add_crop = findViewById(R.id.add_crop);
        this.add_erase = findViewById(R.id.add_erase);
        this.add_vartical = findViewById(R.id.add_vartical);
        this.add_horizantal = findViewById(R.id.add_horizantal);
        this.stickerView = findViewById(R.id.sticker_view);
        this.textOperationLayout = findViewById(R.id.textStickerOperationLayout);
        this.listRecycler = findViewById(R.id.rvListandFont);
        this.img_list = findViewById(R.id.img_list);
        this.img_font_color = findViewById(R.id.img_font_color);
        this.img_fontStyle = findViewById(R.id.img_fontStyle);
        this.keyBoardTab = findViewById(R.id.keyBoardTab);
        this.textTypeTab = findViewById(R.id.textTypeTab);
        this.fontStyleTab = findViewById(R.id.fontStyleTab);
        this.colorTab = findViewById(R.id.colorTab);
        this.addNewTab = findViewById(R.id.addNewTab);
        this.colorOpacityLayout = findViewById(R.id.colorOpacityLayout);
        this.btnLayout = findViewById(R.id.btnLayout);
        this.txt_underline = findViewById(R.id.txt_underline);
        this.txt_shadow = findViewById(R.id.txt_shadow);
        this.textColorGridRecyclerview = findViewById(R.id.textColorGridRecyclerview);
        this.opacitySeekBar = findViewById(R.id.opacitySeekBar);
        this.txt_normal = findViewById(R.id.txt_normal);
        this.imgBold = findViewById(R.id.txt_bold);
        this.imgItalic = findViewById(R.id.txt_italic);
        this.imgBoldItalic = findViewById(R.id.txt_bolditalic);
        this.txtNormal = findViewById(R.id.txtNormal);
        this.txtBold = findViewById(R.id.txtBold);
        this.txtItalic = findViewById(R.id.txtItalic);
        this.txtBoldItalic = findViewById(R.id.txtBoldItalic);
        this.txtShadow = findViewById(R.id.txtShadow);
        this.txtUnderline = findViewById(R.id.txtUnderline);
        this.alignLeft = findViewById(R.id.alignLeft);
        this.alignCenter = findViewById(R.id.alignCenter);
        this.alignRight = findViewById(R.id.alignRight);
        this.doneTab = findViewById(R.id.doneTab);
        this.img_bg = findViewById(R.id.img_bg);
        this.img_filter = findViewById(R.id.img_filter);
        this.txt_bg = findViewById(R.id.txt_bg);
        this.txt_filter = findViewById(R.id.txt_filter);
        this.add_seekbar = findViewById(R.id.add_seekbar);
        this.fontFamily = getResources().getStringArray(R.array.FontFamily);
        this.screenWidth = BitmapUtils.getScreenWidth(this.context);
        this.screenHeight = BitmapUtils.getScreenHeight(this.context);
        // The editor area and stickerView are scaled by ViewScaler against 1080, the same figure
        // ImageProcessTask fits the cut-out to.
        ViewScaler.scaleView(this.context, this.releditor, 1080);
        ViewScaler.scaleView(this.context, this.stickerView, 1080);
        ViewScaler.setPadding(this.context, this.add_layout, 0, 25, 0, 25);
        ViewScaler.setCornerRadius(this.context, this.ivgallery, 15);
        ViewScaler.setCornerRadius(this.context, this.ivbgcolor, 15);
        ViewScaler.setCornerRadius(this.context, this.ivgradient, 15);
        ViewScaler.setCornerRadius(this.context, this.ivtexture, 15);
        this.headerText.setText(R.string.edit);
        this.ivoption.setVisibility(View.VISIBLE);
        cropPath = getIntent().getStringExtra("crop");
        // Default gradient: opaque black at the top and opaque white at the bottom, so either
        // ivfirst or ivsecond alone can already draw a gradient.
        this.gradientColors = new int[]{-16777216, -1};
        // The cropped picture first appears in imgBlur as the initial background. A timestamp
        // signature stops Glide from reusing a cached decode of the same path.
        RequestBuilder blurBuilder = (RequestBuilder) Glide.with(this.context).load(cropPath).signature(new ObjectKey(Long.toString(System.currentTimeMillis())));
        blurBuilder.transition(DrawableTransitionOptions.withCrossFade());
        blurBuilder.into(this.imgBlur);
        RequestBuilder bitmapBuilder = Glide.with(this.context).asBitmap();
        bitmapBuilder.load(cropPath);
        ((RequestBuilder) bitmapBuilder.signature(new ObjectKey(Long.toString(System.currentTimeMillis())))).into(new BitmapTarget(this));
        // A horizontal, non-reversed list; LoadFiltersTask sets its adapter later.
        this.rcvfilter.setLayoutManager(new LinearLayoutManager(this.context, 0, false));
        // Built once and shared by every FrameAdapter and TextureAdapter that the background
        // buttons create.
        this.frameListener = new ImageFilterCallback(this);
        this.textureListener = new TextureSelectListener(this);
        // Loaded once; the handlers below and onActivityResult restart these shared instances.
        this.slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        this.slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        this.slideInRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_right);
        // Sticker button: resets the filter and background tab tints, closes every panel and opens
        // StickerActivity for request 100.
        this.ivsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_filter.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.txt_bg.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.back_lay.setVisibility(View.GONE);
                EditImageNewActivity.this.add_layout.setVisibility(View.GONE);
                // Cleared so that only a bitmap set by StickerActivity during this visit reaches
                // the 100 handler.
                AppUtils.stickerBitmap = null;
                Intent intent = new Intent(EditImageNewActivity.this, StickerActivity.class);
                EditImageNewActivity.this.startActivityForResult(intent, 100);
            }
        });
        // Done button of the background panel: closes back_lay, slides the bottom bar back in and
        // untints the background tab.
        this.background_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.linearbottom.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.linearbottom.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_bg.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.back_lay.setVisibility(View.GONE);
            }
        });
        // Reopens the dialog with the selected text sticker's text. editExisting makes OK update
        // that sticker instead of adding a new one; with no text stickers the tap does nothing.
        this.keyBoardTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EditImageNewActivity.this.textStickers.size() != 0) {
                    EditImageNewActivity.this.editExisting = true;
                    String text = AppUtils.currentText = EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1).text;
                    EditImageNewActivity.this.showTextInputDialog(text);
                }
            }
        });
        // Switches the text panel to btnLayout, hides the font list and colour panel, and tints
        // img_list as selected. fontAdapter must already exist; ivtext, addNewTab and fontStyleTab
        // create it.
        this.textTypeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.listRecycler.setVisibility(View.GONE);
                EditImageNewActivity.this.colorOpacityLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.btnLayout.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.normalizeStyle(EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.fontAdapter.notifyDataSetChanged();
            }
        });
        // Shows the font list as a new FontAdapter in a single-column vertical grid, so the row
        // matching fontParams[1] is highlighted from the current state.
        this.fontStyleTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.listRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.colorOpacityLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.fontAdapter = EditImageNewActivity.this.new FontAdapter();
                LinearLayoutManager layoutManager = new GridLayoutManager(EditImageNewActivity.this.getApplicationContext(), 1);
                layoutManager.setOrientation(1);
                layoutManager.isAutoMeasureEnabled();
                EditImageNewActivity.this.listRecycler.setLayoutManager(layoutManager);
                EditImageNewActivity.this.listRecycler.setAdapter(EditImageNewActivity.this.fontAdapter);
                EditImageNewActivity.this.btnLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.fontAdapter.notifyDataSetChanged();
            }
        });
        // Shows the colour and opacity controls, with a new ColorAdapter laid out as one
        // horizontal row.
        this.colorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.listRecycler.setVisibility(View.GONE);
                EditImageNewActivity.this.btnLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.colorOpacityLayout.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.colorAdapter = EditImageNewActivity.this.new ColorAdapter();
                LinearLayoutManager layoutManager = new GridLayoutManager(EditImageNewActivity.this.getApplicationContext(), 1);
                layoutManager.setOrientation(0);
                layoutManager.isAutoMeasureEnabled();
                EditImageNewActivity.this.textColorGridRecyclerview.setLayoutManager(layoutManager);
                EditImageNewActivity.this.textColorGridRecyclerview.setAdapter(EditImageNewActivity.this.colorAdapter);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.opacitySeekBar.getProgressDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.opacitySeekBar.getThumb().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.SRC_IN);
                // The range 0 to 255 matches textAlpha. Progress is taken from the current
                // sticker's alpha before this tab's listener is attached.
                EditImageNewActivity.this.opacitySeekBar.setMax(255);
                if (EditImageNewActivity.this.textStickers.size() != 0) {
                    EditImageNewActivity.this.opacitySeekBar.setProgress(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1).alpha);
                }
                // Registering replaces any listener left from an earlier tap on this tab. Each
                // move stores the value in textAlpha and reapplies all styling through
                // configureSticker.
                EditImageNewActivity.this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (EditImageNewActivity.this.textStickers.size() != 0) {
                            EditImageNewActivity.this.textAlpha = progress;
                            EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });
        // Starts a new text sticker: opens the text panel with the font list, resets the alignment
        // tints to centre and shows the dialog prefilled with "Hello!".
        this.addNewTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.textState = 1;
                EditImageNewActivity.this.btnLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.addingText = true;
                EditImageNewActivity.this.stickerView.handlingSticker = null;
                EditImageNewActivity.this.colorOpacityLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.listRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.fontAdapter = EditImageNewActivity.this.new FontAdapter();
                LinearLayoutManager layoutManager = new GridLayoutManager(EditImageNewActivity.this.getApplicationContext(), 1);
                layoutManager.setOrientation(1);
                layoutManager.isAutoMeasureEnabled();
                EditImageNewActivity.this.listRecycler.setLayoutManager(layoutManager);
                EditImageNewActivity.this.listRecycler.setAdapter(EditImageNewActivity.this.fontAdapter);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aC.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aR.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aL.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                // Dialog.show does not block, so the resets below finish before the user can press
                // OK. The OK handler repeats them for a new sticker.
                EditImageNewActivity.this.showTextInputDialog("Hello!");
                EditImageNewActivity.this.textAlignment = Layout.Alignment.ALIGN_CENTER;
                String[] params = EditImageNewActivity.this.fontParams;
                params[1] = EditImageNewActivity.this.fontFamily[0];
                params[0] = String.valueOf(0);
                EditImageNewActivity.this.selectedFont = EditImageNewActivity.this.fontFamily[0];
                EditImageNewActivity.this.textStyle = "Normal";
                AppUtils.currentText = "Hello!";
                EditImageNewActivity.this.addingText = true;
                // When stickers exist, AppUtils.currentText is overwritten again with the selected
                // sticker's text.
                if (EditImageNewActivity.this.textStickers.size() != 0) {
                    AppUtils.currentText = EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1).text;
                }
            }
        });
        // Bold: highlights its own icon and clears the other five. It stores style code 1 with the
        // selected font, or fontFamily[0] when none is set, and restyles the current sticker.
        this.txtBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.txt_normal.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBold.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBoldItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_shadow.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_underline.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                String font = EditImageNewActivity.this.selectedFont;
                if (font != null) {
                    String[] params = EditImageNewActivity.this.fontParams;
                    params[1] = font;
                    params[0] = String.valueOf(1);
                } else {
                    String[] params = EditImageNewActivity.this.fontParams;
                    params[1] = EditImageNewActivity.this.fontFamily[0];
                    params[0] = String.valueOf(1);
                }
                EditImageNewActivity.this.textStyle = "Bold";
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.normalizeStyle(EditImageNewActivity.this.textStyle);
            }
        });
        // Bold italic: the same steps with style code 3 and textStyle "Bolditalic".
        this.txtBoldItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.txt_normal.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBold.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBoldItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_shadow.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_underline.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                String font = EditImageNewActivity.this.selectedFont;
                if (font != null) {
                    String[] params = EditImageNewActivity.this.fontParams;
                    params[1] = font;
                    params[0] = String.valueOf(3);
                } else {
                    String[] params = EditImageNewActivity.this.fontParams;
                    params[1] = EditImageNewActivity.this.fontFamily[0];
                    params[0] = String.valueOf(3);
                }
                EditImageNewActivity.this.textStyle = "Bolditalic";
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.normalizeStyle(EditImageNewActivity.this.textStyle);
            }
        });
        // Italic: the same steps with style code 2.
        this.txtItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.txt_normal.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBold.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBoldItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_shadow.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_underline.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                String font = EditImageNewActivity.this.selectedFont;
                if (font != null) {
                    String[] params = EditImageNewActivity.this.fontParams;
                    params[1] = font;
                    params[0] = String.valueOf(2);
                } else {
                    String[] params = EditImageNewActivity.this.fontParams;
                    params[1] = EditImageNewActivity.this.fontFamily[0];
                    params[0] = String.valueOf(2);
                }
                EditImageNewActivity.this.textStyle = "Italic";
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.normalizeStyle(EditImageNewActivity.this.textStyle);
            }
        });
        // Normal: style code 0, with fontParams[1] copied straight from selectedFont.
        this.txtNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.txt_normal.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBold.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBoldItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_shadow.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_underline.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                String[] params = EditImageNewActivity.this.fontParams;
                params[1] = EditImageNewActivity.this.selectedFont;
                params[0] = String.valueOf(0);
                EditImageNewActivity.this.textStyle = "Normal";
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.normalizeStyle(EditImageNewActivity.this.textStyle);
            }
        });
        // Toggles shadowEnabled and reapplies styling. The shadow icon turns orange on either
        // toggle, and the four style icons are cleared.
        this.txtShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.txt_normal.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBold.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBoldItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_shadow.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_underline.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                if (EditImageNewActivity.this.shadowEnabled) {
                    EditImageNewActivity.this.shadowEnabled = false;
                } else {
                    EditImageNewActivity.this.shadowEnabled = true;
                }
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
            }
        });
        // Toggles underlineEnabled in the same way, tinting the underline icon.
        this.txtUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.txt_normal.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBold.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgBoldItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.imgItalic.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_shadow.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_underline.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                if (EditImageNewActivity.this.underlineEnabled) {
                    EditImageNewActivity.this.underlineEnabled = false;
                } else {
                    EditImageNewActivity.this.underlineEnabled = true;
                }
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
            }
        });
        // Left alignment is ALIGN_NORMAL, the start edge for left-to-right text. The alignment
        // icons and img_list are retinted after the sticker is restyled.
        this.alignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.textAlignment = Layout.Alignment.ALIGN_NORMAL;
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.img_aL.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aC.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aR.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
            }
        });
        // Right alignment is ALIGN_OPPOSITE, the end edge for left-to-right text.
        this.alignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.img_aL.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aC.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aR.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
            }
        });
        // Centre alignment, the default given to every new sticker.
        this.alignCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.textAlignment = Layout.Alignment.ALIGN_CENTER;
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                EditImageNewActivity.this.img_aL.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aC.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aR.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
            }
        });
        // Finishes text editing: deselects the sticker, resets editExisting and textState, and
        // moves stickerView back to translationY 0. The text panel then slides down and the bottom
        // bar slides in.
        this.doneTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.stickerView.clearHandlingSticker();
                stickerView.handlingSticker = null;
                stickerView.invalidate();
                EditImageNewActivity.this.editExisting = false;
                EditImageNewActivity.this.textState = 0;
                StickerView view2 = EditImageNewActivity.this.stickerView;
                view2.handlingSticker = null;
                view2.animate().translationY(0.0f);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.startAnimation(EditImageNewActivity.this.slideDown);
                EditImageNewActivity.this.linearbottom.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.linearbottom.startAnimation(EditImageNewActivity.this.slideInRight);
            }
        });
        // Frame backgrounds: fills bgRecycler with a FrameAdapter over backgrounds, whose picks go
        // to frameListener, and opens back_lay in place of the bottom bar.
        this.ivBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.bgRecycler.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.bgRecycler.setLayoutManager(new LinearLayoutManager(EditImageNewActivity.this, 0, false));
                FrameAdapter frameAdapter = new FrameAdapter(EditImageNewActivity.this, EditImageNewActivity.this.backgrounds, EditImageNewActivity.this.frameListener);
                EditImageNewActivity.this.bgRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.bgRecycler.setAdapter(frameAdapter);
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.back_lay.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
            }
        });
        // Textures: the same panel with a TextureAdapter reporting to textureListener; add_Back is
        // hidden as well.
        this.ivtexture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.bgRecycler.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.bgRecycler.setLayoutManager(new LinearLayoutManager(EditImageNewActivity.this, 0, false));
                TextureAdapter textureAdapter = new TextureAdapter(EditImageNewActivity.this, EditImageNewActivity.this.textureListener);
                EditImageNewActivity.this.bgRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.bgRecycler.setAdapter(textureAdapter);
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.back_lay.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
                EditImageNewActivity.this.add_Back.setVisibility(View.GONE);
            }
        });
        // Solid colour: a ColorListAdapter over AppUtils.getColors(). Entry 0 opens a dialog
        // titled "Choose color"; any other entry applies its list colour at once. Either way
        // imgBlur's image is cleared, the colour becomes its background and the result is captured
        // into backgroundBitmap.
        this.ivbgcolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.bgRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.bgRecycler.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.bgRecycler.setLayoutManager(new LinearLayoutManager(EditImageNewActivity.this, 0, false));
                ColorListAdapter colorListAdapter = new ColorListAdapter(AppUtils.getColors(), EditImageNewActivity.this, new ColorListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        // Done on every tap before either branch, so cutImage carries a
                        // TouchListener whichever entry is picked.
                        TouchListener touchListener = new TouchListener();
                        EditImageNewActivity.cutImage.setOnTouchListener(touchListener);
                        if (position == 0) {
                            Context pickerContext = EditImageNewActivity.this.context;
                            c.e.a.k.c_2 pickerBuilder = new c.e.a.k.c_2(pickerContext);
                            pickerBuilder.a_5.setTitle("Choose color");
                            pickerBuilder.e(-1);
                            pickerBuilder.f(c.e.a.c_2.b_2.FLOWER);
                            pickerBuilder.c_4.setDensity(12);
                            c.e.a.f_2 selectedListener = new c.e.a.f_2() {
                                @Override
                                public void a(int color) {
                                }
                            };
                            pickerBuilder.c_4.s.add(selectedListener);
                            // Only the positive button's callback changes anything. The colour it
                            // receives is applied exactly as a list entry would be.
                            c.e.a.k.a okListener = new c.e.a.k.a() {
                                @Override
                                public void a(DialogInterface dialogInterface, int color, Integer[] colors) {
                                    EditImageNewActivity.this.imgBlur.setImageBitmap(null);
                                    EditImageNewActivity.this.imgBlur.setBackgroundColor(color);
                                    EditImageNewActivity.this.backgroundBitmap = EditImageNewActivity.this.captureView(EditImageNewActivity.this.imgBlur);
                                }
                            };
                            pickerBuilder.a_5.setPositiveButton("ok", new c.e.a.k.b_2(pickerBuilder, okListener));
                            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                }
                            };
                            pickerBuilder.a_5.setNegativeButton("cancel", cancelListener);
                            pickerBuilder.a().show();
                        } else {
                            int color = AppUtils.getColors().get(position);
                            EditImageNewActivity.this.imgBlur.setImageBitmap(null);
                            EditImageNewActivity.this.imgBlur.setBackgroundColor(color);
                            EditImageNewActivity.this.backgroundBitmap = EditImageNewActivity.this.captureView(EditImageNewActivity.this.imgBlur);
                        }
                    }
                });
                EditImageNewActivity.this.bgRecycler.setAdapter(colorListAdapter);
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.back_lay.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
                EditImageNewActivity.this.add_Back.setVisibility(View.GONE);
            }
        });
        // Opens the gradient panel over the bottom bar. Nothing is drawn until a colour is picked
        // through ivfirst or ivsecond.
        this.ivgradient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.bgRecycler.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.back_lay.setVisibility(View.VISIBLE);
            }
        });
        // First gradient colour: the same colour list as ivbgcolor, but a pick writes
        // gradientColors[0] and redraws through applyGradient. txtFirstColor is shown and
        // txtSecondColor hidden while this list is open.
        this.ivfirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.bgRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.txtFirstColor.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.txtSecondColor.setVisibility(View.GONE);
                EditImageNewActivity.this.bgRecycler.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.bgRecycler.setLayoutManager(new LinearLayoutManager(EditImageNewActivity.this, 0, false));
                ColorListAdapter colorListAdapter = new ColorListAdapter(AppUtils.getColors(), EditImageNewActivity.this, new ColorListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        TouchListener touchListener = new TouchListener();
                        EditImageNewActivity.cutImage.setOnTouchListener(touchListener);
                        if (position == 0) {
                            Context pickerContext = EditImageNewActivity.this.context;
                            c.e.a.k.c_2 pickerBuilder = new c.e.a.k.c_2(pickerContext);
                            pickerBuilder.a_5.setTitle("Choose color");
                            pickerBuilder.e(-1);
                            pickerBuilder.f(c.e.a.c_2.b_2.FLOWER);
                            pickerBuilder.c_4.setDensity(12);
                            c.e.a.f_2 selectedListener = new c.e.a.f_2() {
                                @Override
                                public void a(int color) {
                                }
                            };
                            pickerBuilder.c_4.s.add(selectedListener);
                            c.e.a.k.a okListener = new c.e.a.k.a() {
                                @Override
                                public void a(DialogInterface dialogInterface, int color, Integer[] colors) {
                                    EditImageNewActivity.this.gradientColors[0] = color;
                                    EditImageNewActivity.this.applyGradient();
                                }
                            };
                            pickerBuilder.a_5.setPositiveButton("ok", new c.e.a.k.b_2(pickerBuilder, okListener));
                            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                }
                            };
                            pickerBuilder.a_5.setNegativeButton("cancel", cancelListener);
                            pickerBuilder.a().show();
                        } else {
                            int color = AppUtils.getColors().get(position);
                            EditImageNewActivity.this.gradientColors[0] = color;
                            EditImageNewActivity.this.applyGradient();
                        }
                    }
                });
                EditImageNewActivity.this.bgRecycler.setAdapter(colorListAdapter);
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.back_lay.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.add_Back.setVisibility(View.GONE);
            }
        });
        // Second gradient colour, the mirror of ivfirst: a pick writes gradientColors[1], with
        // txtSecondColor shown. With the onCreate defaults untouched, picking red here gives a
        // gradient from black at the top to red at the bottom.
        this.ivsecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.bgRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.txtFirstColor.setVisibility(View.GONE);
                EditImageNewActivity.this.txtSecondColor.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.bgRecycler.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.bgRecycler.setLayoutManager(new LinearLayoutManager(EditImageNewActivity.this, 0, false));
                ColorListAdapter colorListAdapter = new ColorListAdapter(AppUtils.getColors(), EditImageNewActivity.this, new ColorListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int position) {
                        TouchListener touchListener = new TouchListener();
                        EditImageNewActivity.cutImage.setOnTouchListener(touchListener);
                        if (position == 0) {
                            Context pickerContext = EditImageNewActivity.this.context;
                            c.e.a.k.c_2 pickerBuilder = new c.e.a.k.c_2(pickerContext);
                            pickerBuilder.a_5.setTitle("Choose color");
                            pickerBuilder.e(-1);
                            pickerBuilder.f(c.e.a.c_2.b_2.FLOWER);
                            pickerBuilder.c_4.setDensity(12);
                            c.e.a.f_2 selectedListener = new c.e.a.f_2() {
                                @Override
                                public void a(int color) {
                                }
                            };
                            pickerBuilder.c_4.s.add(selectedListener);
                            c.e.a.k.a okListener = new c.e.a.k.a() {
                                @Override
                                public void a(DialogInterface dialogInterface, int color, Integer[] colors) {
                                    EditImageNewActivity.this.gradientColors[1] = color;
                                    EditImageNewActivity.this.applyGradient();
                                }
                            };
                            pickerBuilder.a_5.setPositiveButton("ok", new c.e.a.k.b_2(pickerBuilder, okListener));
                            DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                }
                            };
                            pickerBuilder.a_5.setNegativeButton("cancel", cancelListener);
                            pickerBuilder.a().show();
                        } else {
                            int color = AppUtils.getColors().get(position);
                            EditImageNewActivity.this.gradientColors[1] = color;
                            EditImageNewActivity.this.applyGradient();
                        }
                    }
                });
                EditImageNewActivity.this.bgRecycler.setAdapter(colorListAdapter);
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.back_lay.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.add_Back.setVisibility(View.GONE);
            }
        });
        // Closes the photo tools panel with a slide-down and brings the bottom bar back.
        this.add_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.linearbottom.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.linearbottom.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.add_layout.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(EditImageNewActivity.this.getApplicationContext(), R.anim.slide_down);
                EditImageNewActivity.this.add_layout.startAnimation(animation);
            }
        });
        // Add photo: opens Photo_Single_BlurActivity with selectionType "one_image" and "pos" 2
        // for request 104, whose result adds a PhotoSticker.
        this.ivadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_filter.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.txt_bg.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                AppUtils.selectionType = "one_image";
                Intent intent = new Intent(EditImageNewActivity.this, Photo_Single_BlurActivity.class);
                intent.putExtra("pos", 2);
                EditImageNewActivity.this.startActivityForResult(intent, 104);
            }
        });
        this.add_crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Works only after a photo has been added, and only on a selected picture sticker.
                // The current sticker's bitmap replaces selectedBitmap so the cropper gets the
                // selected sticker, not the last photo added.
                if (AppUtils.selectedBitmap != null && EditImageNewActivity.this.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                    AppUtils.selectedBitmap = ((BitmapDrawable) EditImageNewActivity.this.stickerView.getCurrentSticker().getDrawable()).getBitmap();
                    Intent intent = new Intent(EditImageNewActivity.this, BasicImageActivity.class);
                    EditImageNewActivity.this.startActivityForResult(intent, 105);
                }
            }
        });
        // Mirrors the current sticker through stickerView.flip, with 1 here and 2 in add_vartical.
        this.add_horizantal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.stickerView.flip(1);
            }
        });
        this.add_vartical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.stickerView.flip(2);
            }
        });
        this.add_erase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same rule as crop: a photo must have been added, and a picture sticker selected.
                if (AppUtils.selectedBitmap != null && EditImageNewActivity.this.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                    AppUtils.selectedBitmap = ((BitmapDrawable) EditImageNewActivity.this.stickerView.getCurrentSticker().getDrawable()).getBitmap();
                    Intent intent = new Intent(EditImageNewActivity.this, EraserActivity.class);
                    EditImageNewActivity.this.startActivityForResult(intent, 106);
                }
            }
        });
        this.add_seekbar.getProgressDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
        this.add_seekbar.getThumb().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        // Sticker alpha runs from 0 to 255 and starts fully opaque. With no current sticker a
        // change does nothing.
        this.add_seekbar.setMax(255);
        this.add_seekbar.setProgress(255);
        this.add_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker currentSticker = EditImageNewActivity.this.stickerView.getCurrentSticker();
                if (currentSticker == null) {
                    return;
                }
                currentSticker.setAlpha(progress);
                EditImageNewActivity.this.stickerView.replace(currentSticker);
                EditImageNewActivity.this.stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.ivoption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locked while it is captured, so no selection frame is saved.
                if (!stickerView.locked) {
                    stickerView.locked = true;
                    stickerView.invalidate();
                }
                // The capture is also stored in savedBitmap. The lock is released right after
                // capturing, before the file is written.
                Bitmap bitmap = EditImageNewActivity.savedBitmap = EditImageNewActivity.this.captureView(EditImageNewActivity.this.stickerView);
                stickerView.locked = false;
                EditImageNewActivity activity = EditImageNewActivity.this;
                // The file goes under Pictures/Spiral Photo Editor in shared storage. mkdirs
                // returns false when the folder already exists, and that result is not checked.
                String picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File dir = new File(picturesDir + "/Spiral Photo Editor");
                dir.mkdirs();
                // File names run from Image-0 to Image-9999; a number already taken is drawn
                // again, so no earlier save is overwritten.
                String fileName = "Image-" + new Random().nextInt(10000) + ".jpg";
                File file = new File(dir, fileName);
                while (file.exists()) {
                    file = new File(dir, "Image-" + new Random().nextInt(10000) + ".jpg");
                }
                EditImageNewActivity.savedImagePath = file.getPath();
                try (FileOutputStream stream = new FileOutputStream(file)) {
                    // JPEG at quality 90. Try-with-resources closes the stream after the flush,
                    // and also when compressing or writing fails.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                    stream.flush();
                } catch (Exception e) {
                    // Nothing was saved, so the save screen does not open.
                    e.printStackTrace();
                    Toast.makeText(activity, "Unable to save the image", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The media scan registers the new file so gallery apps list it; MediaScanCallback
                // is constructed with this activity.
                MediaScannerConnection.scanFile(activity, new String[]{file.toString()}, null, new MediaScanCallback(activity));
                // InterstitialManager.showAd is asked to show an ad before the save screen opens.
                InterstitialManager.showAd(EditImageNewActivity.this);
                Timer timer = new Timer();
                // Polls until the interstitial is closed, then opens the save screen
                timer.scheduleAtFixedRate(new TimerTask() {
                    @Override
                    public void run() {
                        Intent intent;
                        // Runs on the Timer's own thread, starting at once and repeating every 3
                        // ms. If no ad is ready, the first run opens SaveImageActivity; otherwise
                        // runs return until adDismissed turns true. Both flags are cleared and the
                        // timer cancelled before the screen starts, so it opens once per save.
                        if (InterstitialManager.adReady) {
                            if (!InterstitialManager.adDismissed) {
                                return;
                            }
                            InterstitialManager.adDismissed = false;
                            InterstitialManager.adReady = false;
                            timer.cancel();
                            intent = new Intent(EditImageNewActivity.this, SaveImageActivity.class);
                        } else {
                            InterstitialManager.adDismissed = false;
                            InterstitialManager.adReady = false;
                            timer.cancel();
                            intent = new Intent(EditImageNewActivity.this, SaveImageActivity.class);
                        }
                        EditImageNewActivity.this.startActivity(intent);
                    }
                }, 0L, 3L);
            }
        });
        // Background tab: opens hsbg and tints the tab. cutImage gets a new TouchListener only if
        // it already has a background drawable; otherwise its touch handling is removed.
        this.ivbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (EditImageNewActivity.cutImage.getBackground() != null) {
                    TouchListener touchListener = new TouchListener();
                    EditImageNewActivity.cutImage.setOnTouchListener(touchListener);
                } else {
                    EditImageNewActivity.cutImage.setOnTouchListener(null);
                }
                EditImageNewActivity.this.hsbg.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_filter.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.txt_bg.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.orange));
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.back_lay.setVisibility(View.GONE);
            }
        });
        // Text tab: the same setup as addNewTab, plus hiding the bottom bar and clearing typeface,
        // ending with the dialog prefilled with "Hello!". Unlike addNewTab it does not reset
        // fontParams or textStyle itself; the OK handler does that for a new sticker.
        this.ivtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_filter.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.txt_bg.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.typeface = null;
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.back_lay.setVisibility(View.GONE);
                EditImageNewActivity.this.add_layout.setVisibility(View.GONE);
                EditImageNewActivity.this.linearbottom.setVisibility(View.GONE);
                EditImageNewActivity.this.stickerView.handlingSticker = null;
                EditImageNewActivity.this.textState = 1;
                EditImageNewActivity.this.btnLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.addingText = true;
                EditImageNewActivity.this.stickerView.handlingSticker = null;
                EditImageNewActivity.this.colorOpacityLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.listRecycler.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.fontAdapter = EditImageNewActivity.this.new FontAdapter();
                LinearLayoutManager layoutManager = new GridLayoutManager(EditImageNewActivity.this.getApplicationContext(), 1);
                layoutManager.setOrientation(1);
                layoutManager.isAutoMeasureEnabled();
                EditImageNewActivity.this.listRecycler.setLayoutManager(layoutManager);
                EditImageNewActivity.this.listRecycler.setAdapter(EditImageNewActivity.this.fontAdapter);
                EditImageNewActivity.this.img_list.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_fontStyle.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aC.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aR.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_aL.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_font_color.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.showTextInputDialog("Hello!");
            }
        });
        // Filter tab: opens rcvfilter, whose adapter LoadFiltersTask sets once the previews exist,
        // and tints the tab orange.
        this.ivfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.rcvfilter.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(EditImageNewActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                EditImageNewActivity.this.txt_filter.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.orange));
                EditImageNewActivity.this.txt_bg.setTextColor(EditImageNewActivity.this.getResources().getColor(R.color.white));
                EditImageNewActivity.this.add_layout.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.back_lay.setVisibility(View.GONE);
            }
        });
        // Gallery background: "pos" 5 and request 101. Every panel closes at once, and the 101
        // result brings the bottom bar back.
        this.ivgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.selectionType = "one_image";
                Intent intent = new Intent(EditImageNewActivity.this, Photo_Single_BlurActivity.class);
                intent.putExtra("pos", 5);
                EditImageNewActivity.this.startActivityForResult(intent, 101);
                EditImageNewActivity.this.rcvfilter.setVisibility(View.GONE);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
                EditImageNewActivity.this.hsbg.setVisibility(View.GONE);
                EditImageNewActivity.this.lineargradient.setVisibility(View.GONE);
                EditImageNewActivity.this.back_lay.setVisibility(View.GONE);
                EditImageNewActivity.this.add_layout.setVisibility(View.GONE);
            }
        });
        // Defaults for the first text sticker. fontParams[0] stays null until a style button,
        // addNewTab or the dialog's OK assigns it.
        this.stickerText = "Hello!";
        this.fontParams[1] = this.fontFamily[0];
        this.textAlpha = 255;
        this.textAlignment = Layout.Alignment.ALIGN_CENTER;
        this.textColor = -16777216;
        this.underlineEnabled = false;
        this.shadowEnabled = false;
        this.stickerView.onStickerOperationListener = new StickerPanelListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        TextView filterLabel;
        int color;
        if (this.rcvfilter.getVisibility() == View.VISIBLE) {
            this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.orange), PorterDuff.Mode.MULTIPLY);
            this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
            filterLabel = this.txt_filter;
            color = getResources().getColor(R.color.orange);
        } else {
            this.img_filter.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
            this.img_bg.getDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.MULTIPLY);
            filterLabel = this.txt_filter;
            color = getResources().getColor(R.color.white);
        }
        filterLabel.setTextColor(color);
        this.txt_bg.setTextColor(getResources().getColor(R.color.white));
        if (AppUtils.canShowAds(this)) {
            FrameLayout frameLayout = this.ads;
            // A view can have only one parent, so adView is detached from its previous one first;
            // otherwise addView on a later resume would throw IllegalStateException.
            if (this.adView.getParent() != null) {
                ((ViewGroup) this.adView.getParent()).removeView(this.adView);
            }
            frameLayout.addView(this.adView);
        }
    }

    @Override
    public void onFilterSelected(int i) {
        this.relpbar.setVisibility(View.VISIBLE);
        applyFilter(i, this.backgroundBitmap);
        applyFilter(i, this.originalBitmap);
        Bitmap filtered = applyFilter(i, this.cutBitmap);
        cutImage.setImageBitmap(filtered);
        this.relpbar.setVisibility(View.GONE);
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    /**
     * Leaves the screen: resets AppUtils.taskState, cancels an unfinished mask task with
     * interruption, then finishes. After cancel, AsyncTask delivers onCancelled instead of
     * onPostExecute, and doInBackground skips the remaining mask pixel writes once isCancelled is
     * true.
     */
    public void back(View view) {
        AppUtils.taskState = 0;
        AsyncTask<Bitmap, Integer, Bitmap> asyncTask = this.processTask;
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.processTask.cancel(true);
        }
        finish();
    }

    /**
     * Turns a drawable into a bitmap. A BitmapDrawable's own bitmap is returned as is. Any other
     * drawable is drawn into a new ARGB_8888 bitmap at its intrinsic size, or at 1 by 1 when
     * either dimension is 0 or less, as with drawables that report -1.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        } else {
            // A sizeless drawable such as a ColorDrawable fills that single pixel with its colour.
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Renders a view, including its background and children, into a new ARGB_8888 bitmap at its
     * current size. The view must be laid out: a width or height of 0 makes createBitmap throw
     * IllegalArgumentException.
     */
    public Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Starts fully transparent, so any area the view leaves undrawn stays clear.
        canvas.drawColor(0);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Splits on each line break: "\r\n", '\n' or '\r'. split drops trailing empty pieces. So
     * "a\n" counts 1, "a\r\nb" counts 2, "a|b" counts 1, and an empty string counts 1. A null
     * string throws.
     */
    public int countLines(String str) {
        return str.split("\r\n|[\n\r]").length;
    }

    /**
     * Builds filter i and runs it on a bitmap made from the input. Indexes 0 to 4 are
     * SampleFilters presets, and 5 to 8 and 10 each add a single sub-filter. 9 and any other value
     * keep the new Filter with no sub-filters. LoadFiltersTask uses 0 to 10, giving 11 previews.
     */
    public Bitmap applyFilter(int i, Bitmap bitmap) {
        Bitmap createBitmap = Bitmap.createBitmap(bitmap);
        Filter filter = new Filter();
        switch (i) {
            case 0:
                filter = SampleFilters.getBlueMessFilter();
                break;
            case 1:
                filter = SampleFilters.getLimeStutterFilter();
                break;
            case 2:
                filter = SampleFilters.getNightWhisperFilter();
                break;
            case 3:
                filter = SampleFilters.getStarLitFilter();
                break;
            case 4:
                filter = SampleFilters.getAweStruckVibeFilter();
                break;
            case 5:
                filter.addSubFilter(new SaturationSubFilter(3.0f));
                break;
            case 6:
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.0f));
                break;
            case 7:
                filter.addSubFilter(new ContrastSubFilter(3.0f));
                break;
            case 8:
                filter.addSubFilter(new BrightnessSubFilter(60));
                break;
            case 10:
                filter.addSubFilter(new ColorOverlaySubFilter(100, 0.2f, 0.0f, 0.0f));
                break;
            default:
                break;
        }
        return filter.processFilter(createBitmap);
    }

    public void normalizeStyle(String str) {
        str.equals("Bold");
        str.equals("Bolditalic");
        str.equals("Italic");
        str.equals("Normal");
    }

    @SuppressLint("StaticFieldLeak")
    public void nothing(View view) {
    }

    /**
     * Shows a non-cancellable input dialog prefilled with str, with the cursor at the end and the
     * soft keyboard visible. OK rejects blank text; otherwise it stores the text and, unless
     * editExisting is set, builds a new TextSticker with default styling and makes it current. OK
     * then restyles the current sticker. Cancel closes without changing any sticker.
     */
    public void showTextInputDialog(String str) {
        final Dialog dialog = new Dialog(this);
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.input_dialog);
        // Back presses and outside taps do not dismiss it, so it closes only through OK or Cancel.
        dialog.setCancelable(false);
        final EditText editText = dialog.findViewById(R.id.edittext);
        editText.setText(str);
        editText.setSelection(editText.getText().length());
        editText.requestFocus();
        Button button = dialog.findViewById(R.id.cancel);
        ((Button) dialog.findViewById(R.id.okay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only text counts as empty and shows the error; the text stored below
                // is not trimmed.
                if (editText.getText().toString().trim().isEmpty()) {
                    editText.setError(EditImageNewActivity.this.getString(R.string.et_error));
                    return;
                }
                EditImageNewActivity.this.textState = 1;
                EditImageNewActivity.this.stickerText = editText.getText().toString();
                AppUtils.currentText = EditImageNewActivity.this.stickerText;
                // A new sticker starts from defaults: the first font, style code 0, full opacity,
                // centre alignment, black, no shadow and no underline.
                if (!EditImageNewActivity.this.editExisting) {
                    String[] params = EditImageNewActivity.this.fontParams;
                    params[1] = EditImageNewActivity.this.fontFamily[0];
                    params[0] = String.valueOf(0);
                    EditImageNewActivity.this.selectedFont = EditImageNewActivity.this.fontFamily[0];
                    EditImageNewActivity.this.textAlpha = 255;
                    EditImageNewActivity.this.textAlignment = Layout.Alignment.ALIGN_CENTER;
                    EditImageNewActivity.this.textColor = -16777216;
                    EditImageNewActivity.this.shadowEnabled = false;
                    EditImageNewActivity.this.underlineEnabled = false;
                    EditImageNewActivity.this.textStyle = "Normal";
                    EditImageNewActivity.this.stickerView.handlingSticker = null;
                    // The same box formula as configureSticker, computed for the new sticker.
                    int height = EditImageNewActivity.this.countLines(EditImageNewActivity.this.stickerText) * 30 + 50;
                    int width = EditImageNewActivity.this.countLines(EditImageNewActivity.this.stickerText) > 1
                            ? (int) (EditImageNewActivity.this.stickerText.length() * 3.5F + 50.0F)
                            : EditImageNewActivity.this.stickerText.length() * 22 + 50;
                    TextSticker textSticker = new TextSticker(EditImageNewActivity.this);
                    textSticker.width = width;
                    textSticker.height = height;
                    textSticker.setDrawable(ContextCompat.getDrawable(EditImageNewActivity.this, R.drawable.sticker_transparent_background));
                    textSticker.setText(EditImageNewActivity.this.stickerText);
                    textSticker.alignment = EditImageNewActivity.this.textAlignment;
                    // Built with the plain asset typeface; configureSticker, called right after,
                    // applies the style code.
                    textSticker.setTypeface(Typeface.createFromAsset(EditImageNewActivity.this.getAssets(), EditImageNewActivity.this.fontParams[1]), EditImageNewActivity.this.fontParams[1]);
                    textSticker.alpha = EditImageNewActivity.this.textAlpha;
                    textSticker.setTextColor(EditImageNewActivity.this.textColor);
                    textSticker.resizeText();
                    EditImageNewActivity.this.stickerView.addSticker(textSticker);
                    EditImageNewActivity.this.textStickers.add(textSticker);
                    // position and currentIndex both become the new list size: 1 for the first
                    // sticker, 2 for the second.
                    int position = textSticker.position = EditImageNewActivity.this.textStickers.size();
                    EditImageNewActivity.this.currentIndex = position;
                    EditImageNewActivity.this.textOperationLayout.setVisibility(View.VISIBLE);
                }
                EditImageNewActivity.this.editExisting = false;
                // Runs for both new and edited stickers, so an edit rewrites the current sticker's
                // text from stickerText.
                EditImageNewActivity.this.configureSticker(EditImageNewActivity.this.textStickers.get(EditImageNewActivity.this.currentIndex - 1), EditImageNewActivity.this.textStyle);
                dialog.dismiss();
            }
        });
        // Cancel restores the bottom bar, resets editExisting and the selection, and moves
        // stickerView back to translationY 0, as doneTab does.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditImageNewActivity.this.linearbottom.setVisibility(View.VISIBLE);
                EditImageNewActivity.this.linearbottom.startAnimation(EditImageNewActivity.this.slideInRight);
                EditImageNewActivity.this.editExisting = false;
                dialog.dismiss();
                stickerView.handlingSticker = null;
                stickerView.animate().translationY(0.0f);
                EditImageNewActivity.this.textOperationLayout.setVisibility(View.GONE);
            }
        });
        // 4 is SOFT_INPUT_STATE_VISIBLE, which opens the keyboard when the dialog appears.
        dialog.getWindow().setSoftInputMode(4);
        dialog.show();
    }

    /**
     * Lists fontFamily, with each row previewing its own typeface. The row equal to fontParams[1]
     * is orange and the rest white, and taps go to EditorFontClickListener with the adapter and
     * the row position.
     */
    public class FontAdapter extends RecyclerView.Adapter {
        public final EditImageNewActivity activity = EditImageNewActivity.this;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            FontViewHolder holder = (FontViewHolder) viewHolder;
            holder.styleText.setTypeface(Typeface.createFromAsset(EditImageNewActivity.this.getApplicationContext().getAssets(), EditImageNewActivity.this.fontFamily[position]));
            TextView styleText;
            Context applicationContext;
            int colorRes;
            // Compared as strings, so a row is highlighted only when fontParams[1] holds exactly
            // that fontFamily entry.
            if (EditImageNewActivity.this.fontParams[1].equals(EditImageNewActivity.this.fontFamily[position])) {
                styleText = holder.styleText;
                applicationContext = EditImageNewActivity.this.getApplicationContext();
                colorRes = R.color.orange;
            } else {
                styleText = holder.styleText;
                applicationContext = EditImageNewActivity.this.getApplicationContext();
                colorRes = R.color.white;
            }
            styleText.setTextColor(ContextCompat.getColor(applicationContext, colorRes));
            holder.styleText.setOnClickListener(new EditorFontClickListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new FontViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_list, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return EditImageNewActivity.this.fontFamily.length;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so RecyclerView never
            // reuses a holder bound to a different position.
            return position;
        }

        public class FontViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout layoutRoot;
            public TextView styleText;

            public FontViewHolder(View view) {
                super(view);
                this.layoutRoot = view.findViewById(R.id.lay);
                this.styleText = view.findViewById(R.id.textStyle);
            }
        }
    }

    /**
     * Grid of text-colour swatches from AppUtils.getColors(). Each cell paints the swatch and its
     * mark in that colour, shows the mark only on the entry equal to textColor, and routes taps to
     * ColorItemClickListener.
     */
    public class ColorAdapter extends RecyclerView.Adapter {
        public final EditImageNewActivity activity = EditImageNewActivity.this;
        public int selectedPosition;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
            ColorViewHolder holder = (ColorViewHolder) viewHolder;
            holder.colorImage.setBackgroundColor(AppUtils.getColors().get(position));
            holder.selectedMark.setBackgroundColor(AppUtils.getColors().get(position));
            ImageView selectedMark;
            int visibility;
            // The int on the left makes == compare numeric values after unboxing, so equal colours
            // match even as distinct Integer objects.
            if (EditImageNewActivity.this.textColor == AppUtils.getColors().get(position)) {
                selectedMark = holder.selectedMark;
                visibility = View.VISIBLE;
            } else {
                selectedMark = holder.selectedMark;
                visibility = View.GONE;
            }
            selectedMark.setVisibility(visibility);
            holder.colorImage.setOnClickListener(new ColorItemClickListener(this, position));
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.font_color_grid, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return AppUtils.getColors().size();
        }

        @Override
        public int getItemViewType(int position) {
            // Position as view type, as in FontAdapter, so cells are never recycled across
            // positions.
            return position;
        }

        public class ColorViewHolder extends RecyclerView.ViewHolder {
            public ImageView colorImage;
            public ImageView selectedMark;

            public ColorViewHolder(View view) {
                super(view);
                this.colorImage = view.findViewById(R.id.colorimg);
                this.selectedMark = view.findViewById(R.id.simg);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class LoadFiltersTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            // Indexes 0 to 10 match applyFilter's cases, so preview i corresponds to filter i.
            for (int i = 0; i < 11; i++) {
                EditImageNewActivity.this.filterBitmaps.add(EditImageNewActivity.this.applyFilter(i, EditImageNewActivity.this.originalBitmap));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            EditImageNewActivity.this.filterAdapter = new FilterAdapter(EditImageNewActivity.this.context, EditImageNewActivity.this.filterBitmaps, EditImageNewActivity.this);
            EditImageNewActivity.this.rcvfilter.setAdapter(EditImageNewActivity.this.filterAdapter);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A new list on the UI thread before the background fill, so a repeated run does not
            // append a second set, and the shown adapter keeps its own list until it is replaced.
            EditImageNewActivity.this.filterBitmaps = new ArrayList<>();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class ImageProcessTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        /**
         * Fetched when the task is constructed, for MaskProcessor.load in the background.
         */
        public AssetManager assets = EditImageNewActivity.this.getAssets();
        public Bitmap source;
        public Set<PointF> points;

        public ImageProcessTask(Bitmap bitmap, Set set) {
            this.source = bitmap;
            this.points = set;
        }

        @Override
        public Bitmap doInBackground(Bitmap... bitmaps) {
            // The model load goes through the static MaskProcessor.load and is skipped once
            // isLoaded reports true.
            if (!EditImageNewActivity.this.maskProcessor.isLoaded()) {
                MaskProcessor.load(this.assets, EditImageNewActivity.this.context);
            }
            Bitmap mask = EditImageNewActivity.this.maskProcessor.process(this.source, this.points);
            Bitmap masked = BitmapUtils.applyMask(EditImageNewActivity.this.originalBitmap, mask);
            // A fresh pass happens when no mask points are kept or maskBitmap is missing;
            // processImage guarantees the first condition by clearing maskPoints.
            if (EditImageNewActivity.this.maskPoints.size() <= 0 || EditImageNewActivity.this.maskBitmap == null) {
                MaskProcessor processor = EditImageNewActivity.this.maskProcessor;
                EditImageNewActivity.this.maskBitmap = Bitmap.createBitmap(processor.width, processor.height, Bitmap.Config.ARGB_8888);
                EditImageNewActivity.this.maskPoints.clear();
                // The static MaskProcessor.points are copied into a new list before the loop reads
                // them.
                EditImageNewActivity.this.maskPoints = new ArrayList<>(MaskProcessor.points);
                for (PointF point : EditImageNewActivity.this.maskPoints) {
                    if (!isCancelled()) {
                        // Each point's x and y are truncated to pixel indices and must lie inside
                        // width by height, or setPixel throws. After cancellation the remaining
                        // points are skipped.
                        EditImageNewActivity.this.maskBitmap.setPixel((int) point.x, (int) point.y, 0);
                    }
                }
                // Fitted to the masked bitmap's width and height.
                EditImageNewActivity.this.maskBitmap = BitmapLoader.centerCrop(EditImageNewActivity.this.maskBitmap, masked.getWidth(), masked.getHeight());
                EditImageNewActivity activity = EditImageNewActivity.this;
                Bitmap cut = activity.maskBitmap;
                EditImageNewActivity.imageContainer.getChildCount();
                (EditImageNewActivity.cutImage = new ImageView(activity)).setScaleType(ImageView.ScaleType.CENTER_CROP);
                EditImageNewActivity.cutImage.setImageBitmap(cut);
                EditImageNewActivity.cutImage.setTag(new ImageTag(cut, true, false, null));
                // Attaching the view is posted to the UI thread through AddImageViewRunnable,
                // which is given the activity.
                activity.runOnUiThread(new AddImageViewRunnable(activity));
            }
            // The returned bitmap is originalBitmap masked again with a bitmap made from masked.
            return BitmapUtils.applyMask(EditImageNewActivity.this.originalBitmap, Bitmap.createBitmap(masked));
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            if (!isCancelled()) {
                EditImageNewActivity activity = EditImageNewActivity.this;
                // Scaled to fit 1080 by 1080 and kept as cutBitmap, the bitmap onFilterSelected
                // filters.
                Bitmap scaled = activity.cutBitmap = Bitmap.createBitmap(BitmapUtils.scaleToFit(activity.context, bitmap, 1080, 1080));
                EditImageNewActivity.cutImage.setImageBitmap(scaled);
                // Each completed pass starts LoadFiltersTask, which replaces filterBitmaps and the
                // strip's adapter.
                activity.new LoadFiltersTask().execute(new Void[0]);
                // Captured now, so backgroundBitmap matches what imgBlur shows when the cut-out
                // appears.
                activity.backgroundBitmap = activity.captureView(activity.imgBlur);
                EditImageNewActivity.this.relpbar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The progress overlay stays visible from here until onPostExecute hides it.
            EditImageNewActivity.this.relpbar.setVisibility(View.VISIBLE);
            // System.gc only requests a collection before the large bitmaps are allocated.
            System.gc();
        }
    }
}
