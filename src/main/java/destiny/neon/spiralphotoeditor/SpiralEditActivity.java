/*
 * Runs the spiral photo editor. The photo at the static photoPath is loaded twice with Glide:
 * straight into the overlay view, and as a Bitmap for SpiralBitmapTarget, which receives this
 * activity. applyLoadedBitmap then turns loadedBitmap into a photo view and posts
 * AddCanvasRunnable. Text stickers are kept in textStickers and mirrored in stickerView. Every
 * style control updates shared fields such as fontStyle, textStyleParams, textAlign and textAlpha,
 * then restyles the current sticker through applyTextStyle. save draws the sticker view into a
 * bitmap, and SaveTask writes it as a JPEG on a background thread. When the write succeeds, the
 * task sets the static savedBitmap and savedImagePath and starts SaveImageActivity.
 */
package destiny.neon.spiralphotoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.editor.AddCanvasRunnable;
import app.editor.AppUtils;
import app.editor.SpiralBitmapTarget;
import app.editor.CancelExportListener;
import app.editor.FontClickListener;
import app.editor.TextColorClickListener;
import app.editor.FrameSelectListener;
import app.editor.MediaScanCallback;
import app.editor.NoOpClickListener;
import app.editor.SpiralEditHolder;
import app.editor.TextStickerListener;
import app.editor.SpiralTextureSelectListener;
import app.editor.adapter.FrameAdapter;
import app.editor.adapter.ToolAdapter;
import app.editor.sticker.TextSticker;
import app.editor.texture.TextureSource;
import app.editor.touch.ImageTag;

import destiny.neon.spiralphotoeditor.textstickerlib.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * The spiral editor: the photo at photoPath under a spiral frame or a texture, with text stickers,
 * saved as a JPEG for the share screen.
 */
public class SpiralEditActivity extends AppCompatActivity {
    /**
     * Codes passed to openTool: TOOL_TEXTURES starts the texture list, TOOL_FRAMES shows the frame
     * strip, and any other value opens the text panel.
     */
    public static final int TOOL_FRAMES = 0, TOOL_TEXTURES = 1, TOOL_TEXT = 2;
    /**
     * Request code for the texture list; onActivityResult acts only on results that carry this
     * code and RESULT_OK.
     */
    public static final int REQUEST_TEXTURE = 102;

    /**
     * Static, so the path must be set before this activity is created, because onCreate loads it
     * at once.
     */
    public static String photoPath;
    /**
     * Both are set only after a successful save, before SaveImageActivity starts.
     */
    public static Bitmap savedBitmap;
    public static String savedImagePath;
    /** The photo's view and the container it fills. */
    public static RelativeLayout photoContainer;
    public static ImageView photoView;

    public Context activityContext;
    public Bitmap loadedBitmap;
    public Bitmap photoBitmap;
    public Bitmap textureBitmap;
    public AsyncTask<Bitmap, Integer, Bitmap> saveTask;
    /**
     * Order defines each frame's position in the frame strip's adapter.
     */
    public int[] frameIds = {R.drawable.none, R.drawable.spiral1, R.drawable.spiral2, R.drawable.spiral3, R.drawable.spiral4,
            R.drawable.spiral5, R.drawable.spiral6, R.drawable.spiral7, R.drawable.spiral8};
    /** Over the photo: the spiral frame, a texture, or the plain photo. */
    public ImageView overlayView;
    public StickerView stickerView;

    public ArrayList<TextSticker> textStickers = new ArrayList<>();
    /** 1-based index in textStickers of the text being styled. */
    public int currentTextIndex = 1;
    public String[] fontNames;
    public String currentFont;
    /** [0] the typeface style (0 to 3), [1] the font asset. */
    public String[] textStyleParams = new String[2];
    /**
     * Kept in step with textStyleParams[0]: button i stores styleNames[i] here and the digit i
     * there, so Bold stores "Bold" and "1".
     */
    public String fontStyle = "Normal";
    /**
     * Opaque black in ARGB.
     */
    public int textColor = 0xFF000000;
    /**
     * Takes the opacity bar's progress unchanged.
     */
    public int textAlpha = 255;
    public Layout.Alignment textAlign = Layout.Alignment.ALIGN_CENTER;
    public boolean shadowEnabled;
    public boolean underlineEnabled;
    public String textContent;
    public boolean isNewText;
    public int selectedTab;

    public View bottomBar, toolsPanel, textPanel, textColorPanel, textStylePanel, framesPanel, texturesPanel, effectsPanel,
            backgroundsPanel, shapesPanel, stickerPanel;
    public RecyclerView fontRecyclerView, colorRecyclerView;
    public ImageView colorTabIcon, fontTabIcon, styleTabIcon;
    public Animation textPanelAnimation, toolsPanelAnimation;
    public FontAdapter fontAdapter;
    public TextColorAdapter textColorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spiral_edit);
        activityContext = this;
        photoContainer = findViewById(R.id.photo_container);
        overlayView = findViewById(R.id.overlay);
        stickerView = findViewById(R.id.sticker_view);
        bottomBar = findViewById(R.id.bottom_bar);
        toolsPanel = findViewById(R.id.tools_panel);
        textPanel = findViewById(R.id.text_panel);
        textColorPanel = findViewById(R.id.text_color_panel);
        textStylePanel = findViewById(R.id.text_style_panel);
        framesPanel = findViewById(R.id.frames_panel);
        texturesPanel = findViewById(R.id.textures_panel);
        effectsPanel = findViewById(R.id.effects_panel);
        backgroundsPanel = findViewById(R.id.backgrounds_panel);
        shapesPanel = findViewById(R.id.shapes_panel);
        stickerPanel = findViewById(R.id.sticker_panel);
        fontRecyclerView = findViewById(R.id.font_list);
        colorRecyclerView = findViewById(R.id.color_list);
        colorTabIcon = findViewById(R.id.color_tab_icon);
        fontTabIcon = findViewById(R.id.font_tab_icon);
        styleTabIcon = findViewById(R.id.style_tab_icon);
        textPanelAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        toolsPanelAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        fontNames = getResources().getStringArray(R.array.FontFamily);
        // The first font asset is the default, and it also marks the selected row in the font
        // list.
        currentFont = textStyleParams[1] = fontNames[0];
        // Typeface.NORMAL is 0, which matches index 0, "Normal", of the style buttons below.
        textStyleParams[0] = String.valueOf(Typeface.NORMAL);

        Glide.with(this).load(photoPath).into(overlayView);
        // This load hands the photo as a Bitmap to SpiralBitmapTarget, while the one above only
        // fills the overlay.
        Glide.with(this).asBitmap().load(photoPath).into(new SpiralBitmapTarget(this));

        RecyclerView tools = findViewById(R.id.tool_list);
        tools.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tools.setAdapter(new ToolAdapter(this, new SpiralEditHolder(this)));
        RecyclerView frames = findViewById(R.id.frame_list);
        frames.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frames.setAdapter(new FrameAdapter(this, frameIds, new FrameSelectListener(this)));
        fontRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        stickerView.onStickerOperationListener = new TextStickerListener(this);

        findViewById(R.id.add_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextInputDialog();
            }
        });
        findViewById(R.id.font_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextTab(1);
            }
        });
        findViewById(R.id.color_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextTab(0);
            }
        });
        findViewById(R.id.style_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextTab(2);
            }
        });
        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselects the sticker in hand before the text panel closes.
                stickerView.clearHandlingSticker();
                closePanels();
            }
        });
        int[] styles = {R.id.style_normal, R.id.style_bold, R.id.style_italic, R.id.style_bold_italic};
        final String[] styleNames = {"Normal", "Bold", "Italic", "Bolditalic"};
        // Button order matches the Typeface constants NORMAL 0, BOLD 1, ITALIC 2 and BOLD_ITALIC
        // 3, so the index can be stored and later parsed back as the style. Bold italic stores
        // "Bolditalic" and "3".
        for (int i = 0; i < styles.length; i++) {
            // A final copy of the index so each listener keeps its own value.
            final int style = i;
            findViewById(styles[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fontStyle = styleNames[style];
                    textStyleParams[0] = String.valueOf(style);
                    restyleCurrent();
                }
            });
        }
        int[] aligns = {R.id.align_left, R.id.align_center, R.id.align_right};
        // For left-to-right text, ALIGN_NORMAL lays text out on the left and ALIGN_OPPOSITE on the
        // right.
        final Layout.Alignment[] alignments = {Layout.Alignment.ALIGN_NORMAL, Layout.Alignment.ALIGN_CENTER, Layout.Alignment.ALIGN_OPPOSITE};
        for (int i = 0; i < aligns.length; i++) {
            final Layout.Alignment alignment = alignments[i];
            findViewById(aligns[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textAlign = alignment;
                    restyleCurrent();
                }
            });
        }
        ((SeekBar) findViewById(R.id.text_opacity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                textAlpha = progress;
                restyleCurrent();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /** The loaded photo becomes the photo view, under the overlay. */
    public void applyLoadedBitmap() {
        // Reads loadedBitmap, so it must already hold the photo when this is called.
        photoBitmap = loadedBitmap;
        photoView = new ImageView(this);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoView.setImageBitmap(photoBitmap);
        // The photo view is created here on each call, and the views are attached by
        // AddCanvasRunnable on the UI thread.
        photoView.setTag(new ImageTag(photoBitmap, true, false, null));
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new AddCanvasRunnable(this));
    }

    /** Opens a tool from the tool strip: the frame strip, the texture list, or the text panel. */
    public void openTool(int tool) {
        if (tool == TOOL_TEXTURES) {
            // Textures return through onActivityResult with REQUEST_TEXTURE, and the panels are
            // left as they were.
            startActivityForResult(new Intent(this, Spiral_TextureList.class), REQUEST_TEXTURE);
            return;
        }
        toolsPanel.setVisibility(View.GONE);
        if (tool == TOOL_FRAMES) {
            framesPanel.setVisibility(View.VISIBLE);
        } else {
            textPanel.setVisibility(View.VISIBLE);
            textPanel.startAnimation(textPanelAnimation);
            // Opening the text tool asks for a text straight away.
            showTextInputDialog();
        }
    }

    private void closePanels() {
        framesPanel.setVisibility(View.GONE);
        textPanel.setVisibility(View.GONE);
        toolsPanel.setVisibility(View.VISIBLE);
        toolsPanel.startAnimation(toolsPanelAnimation);
        // Moves the bottom bar back to its resting offset of 0.
        bottomBar.animate().translationY(0.0f);
    }

    /** Shows one tab of the text panel: 0 colours and opacity, 1 fonts, 2 style and alignment. */
    private void showTextTab(int tab) {
        selectedTab = tab;
        // Exactly one of the three tab contents is visible.
        textColorPanel.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        fontRecyclerView.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        textStylePanel.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        ImageView[] icons = {colorTabIcon, fontTabIcon, styleTabIcon};
        for (int i = 0; i < icons.length; i++) {
            // MULTIPLY tints the chosen tab's icon orange and the others white.
            icons[i].getDrawable().setColorFilter(ContextCompat.getColor(this, i == tab ? R.color.orange : R.color.white),
                    PorterDuff.Mode.MULTIPLY);
        }
        // Each showing builds a new adapter, so the rows bind against the current textColor or
        // currentFont. The style tab has no list.
        if (tab == 0) {
            textColorAdapter = new TextColorAdapter();
            colorRecyclerView.setAdapter(textColorAdapter);
        } else if (tab == 1) {
            fontAdapter = new FontAdapter();
            fontRecyclerView.setAdapter(fontAdapter);
        }
    }

    private void restyleCurrent() {
        // With no stickers there is nothing to restyle. Otherwise the index is 1-based: with three
        // stickers and currentTextIndex 3, get(2) is restyled.
        if (textStickers.size() != 0) {
            applyTextStyle(textStickers.get(currentTextIndex - 1), fontStyle);
        }
    }

    /**
     * Asks for a new text; a blank one is refused. Cancelled before there is any text, it closes
     * the text panel, whose fonts and colours apply to the current text.
     */
    public void showTextInputDialog() {
        isNewText = true;
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.input_dialog);
        final EditText editText = dialog.findViewById(R.id.edittext);
        // The field starts with a sample text that the user can edit.
        editText.setText("Hello!");
        dialog.findViewById(R.id.okay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                // Whitespace-only input such as "   " is rejected; the error is shown and the
                // dialog stays open.
                if (text.trim().isEmpty()) {
                    editText.setError(getString(R.string.et_error));
                    return;
                }
                TextSticker sticker = new TextSticker(SpiralEditActivity.this);
                sticker.setDrawable(ContextCompat.getDrawable(SpiralEditActivity.this, R.drawable.sticker_transparent_background));
                sticker.setText(text);
                // Drops the current selection before the new sticker is added.
                stickerView.clearHandlingSticker();
                textStickers.add(sticker);
                // The new sticker's position and currentTextIndex both become the new size, so
                // adding the third sticker sets both to 3.
                currentTextIndex = sticker.position = textStickers.size();
                // Styled before being added, so it appears with the current font, colour, alpha
                // and alignment.
                applyTextStyle(sticker, fontStyle);
                stickerView.addSticker(sticker);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling closes the panel only while no text exists; with texts present the
                // panel stays open for them.
                if (textStickers.isEmpty()) {
                    closePanels();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** Gives the sticker the current font, style, colour, alpha and alignment, sized to its text. */
    public void applyTextStyle(TextSticker sticker, String style) {
        // split drops trailing empty strings, so "abc\n" counts as one line.
        int lines = sticker.text.split("\n").length;
        // Sizes grow with the text. "Hello!" is one line, giving a height of 80 and a width of
        // 6*22+50 = 182. "Hi\nthere" has 2 lines and length 8, giving a height of 110 and a width
        // of (int)(8*3.5+50) = 78.
        sticker.height = lines * 30 + 50;
        sticker.width = lines > 1 ? (int) (sticker.text.length() * 3.5F + 50) : sticker.text.length() * 22 + 50;
        sticker.style = style;
        sticker.alignment = textAlign;
        sticker.alpha = textAlpha;
        // textStyleParams[0] must be a digit string for parseInt, and the style buttons store only
        // "0" to "3". The asset name is passed along with the typeface.
        sticker.setTypeface(Typeface.create(Typeface.createFromAsset(getAssets(), textStyleParams[1]),
                Integer.parseInt(textStyleParams[0])), textStyleParams[1]);
        sticker.setTextColor(textColor);
        sticker.resizeText();
        // Swaps the sticker's drawn state in the sticker view.
        stickerView.replace(sticker);
    }

    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is drawn into a new ARGB_8888
     * bitmap, at least 1x1 because drawables without an intrinsic size report -1 and createBitmap
     * rejects non-positive sizes.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list returns the chosen texture's URL in the "texture" extra. Every index whose URL
        // equals it is passed to onTextureSelected, so a URL listed twice is selected twice.
        if (requestCode == REQUEST_TEXTURE && resultCode == RESULT_OK) {
            for (int i = 0; i < TextureSource.TEXTURES.size(); i++) {
                if (TextureSource.TEXTURES.getUrl(i).equals(data.getStringExtra("texture"))) {
                    new SpiralTextureSelectListener(this).onTextureSelected(i);
                }
            }
        }
    }

    /** Captures the picture without selection frames and writes it for the share screen. */
    public void save() {
        // The lock is held only while the view draws into the bitmap, which has the view's own
        // size.
        stickerView.locked = true;
        Bitmap picture = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
        stickerView.draw(new Canvas(picture));
        stickerView.locked = false;
        // The file write runs off the UI thread, and the task is kept in saveTask.
        saveTask = new SaveTask().execute(picture);
    }

    /**
     * The inner task holds this activity until it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveTask extends AsyncTask<Bitmap, Integer, Bitmap> {
        @Override
        protected Bitmap doInBackground(Bitmap... pictures) {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Spiral Photo Editor");
            // If the directory already exists, the write simply goes ahead.
            dir.mkdirs();
            // Names are Image-0 to Image-9999; a new number is drawn until no file has that name.
            File file = new File(dir, "Image-" + new Random().nextInt(10000) + ".jpg");
            while (file.exists()) {
                file = new File(dir, "Image-" + new Random().nextInt(10000) + ".jpg");
            }
            // The stream closes even on failure. On an IOException the task returns null, and
            // onPostExecute shows a toast instead of continuing.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG quality 90 out of 100.
                pictures[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            // Set on the worker thread before onPostExecute, which reads it for the media scan.
            savedImagePath = file.getPath();
            return pictures[0];
        }

        @Override
        protected void onPostExecute(Bitmap picture) {
            if (picture == null) {
                Toast.makeText(SpiralEditActivity.this, "Unable to save the image", Toast.LENGTH_SHORT).show();
                return;
            }
            savedBitmap = picture;
            // Lets the media store index the new file while the share screen starts.
            MediaScannerConnection.scanFile(SpiralEditActivity.this, new String[]{savedImagePath}, null,
                    new MediaScanCallback(SpiralEditActivity.this));
            startActivity(new Intent(SpiralEditActivity.this, SaveImageActivity.class));
        }
    }

    /** An open panel closes first; otherwise leaving asks whether to discard. */
    @Override
    public void onBackPressed() {
        // Back first closes an open frames or text panel, and only asks about discarding when none
        // is open.
        if (framesPanel.getVisibility() == View.VISIBLE || textPanel.getVisibility() == View.VISIBLE) {
            closePanels();
            return;
        }
        new AlertDialog.Builder(this, R.style.AlertDialogDanger)
                .setMessage(getString(R.string.discard_msg))
                .setPositiveButton(getString(R.string.discard_btn), new CancelExportListener(this))
                .setNegativeButton(getString(R.string.cancel), new NoOpClickListener(this))
                .show();
    }

    /**
     * Lets a view's click run the same back handling.
     */
    public void back(View view) {
        onBackPressed();
    }

    /**
     * Shows one row per font asset, written in that font, with the row equal to currentFont in
     * orange and the rest in white.
     */
    public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SpiralEditActivity activity = SpiralEditActivity.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_list, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.textStyle);
            name.setTypeface(Typeface.createFromAsset(getAssets(), fontNames[position]));
            name.setTextColor(ContextCompat.getColor(activity, fontNames[position].equals(currentFont) ? R.color.orange : R.color.white));
            name.setOnClickListener(new FontClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return fontNames.length;
        }
    }

    public class TextColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final SpiralEditActivity activity = SpiralEditActivity.this;
        /**
         * -1 means no position is chosen.
         */
        public int selectedPosition = -1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_color_grid, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int color = AppUtils.getColors().get(position);
            ImageView swatch = holder.itemView.findViewById(R.id.colorimg);
            swatch.setBackgroundColor(color);
            View mark = holder.itemView.findViewById(R.id.simg);
            mark.setBackgroundColor(color);
            // The mark shows only on the swatch whose colour, alpha included, equals textColor
            // exactly.
            mark.setVisibility(color == textColor ? View.VISIBLE : View.GONE);
            swatch.setOnClickListener(new TextColorClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return AppUtils.getColors().size();
        }
    }
}
