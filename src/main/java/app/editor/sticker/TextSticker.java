/*
 * Draws text inside a box of width by height over the sticker's drawable. resizeText applies the
 * paint, then shrinks the text size one step at a time from the box height until the laid-out text
 * fits the box. drawContent builds the layout on first draw if none exists, reapplies the paint
 * and centres the text vertically. Setters only store fields, so the layout keeps its text and
 * size until resizeText runs again.
 */
package app.editor.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text in a box of width x height over the drawable: its font (an asset path), style name, colour,
 * alignment, shadow and underline. The text size is the largest that fits the box.
 */
public class TextSticker extends Sticker {
    public static final float MIN_TEXT_SIZE = 6;

    public final Context context;
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    /** 1-based index among its screen's text stickers. */
    public int position;
    public int width;
    public int height;
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public String style = "Normal";
    public String fontName;
    public int textColor = Color.BLACK;
    public boolean shadowOn;
    public boolean underlined;
    public StaticLayout layout;

    public TextSticker(Context context) {
        this.context = context;
    }

    public int getIndex() {
        return position;
    }

    /**
     * Returns the box, not the drawable's own size, so Sticker's bounds, corners and hit test all
     * use width and height.
     */
    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface, String fontName) {
        paint.setTypeface(typeface);
        this.fontName = fontName;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void addShadow() {
        shadowOn = true;
    }

    public void removeShadow() {
        shadowOn = false;
    }

    public void addUnderline() {
        underlined = true;
    }

    public void removeUnderline() {
        underlined = false;
    }

    private void applyPaint() {
        paint.setColor(textColor);
        // Sticker alpha scales the colour's own alpha: colour alpha 255 with sticker alpha 128
        // gives 128.
        paint.setAlpha(Color.alpha(textColor) * alpha / 255);
        paint.setUnderlineText(underlined);
        if (shadowOn) {
            paint.setShadowLayer(4, 2, 2, Color.DKGRAY);
        } else {
            paint.clearShadowLayer();
        }
    }

    /** Lays the text out at the largest size that fits the box. */
    public void resizeText() {
        applyPaint();
        // Height 100 tries 100, then 99, and so on. The loop stops at the first fit or after
        // trying 7, since the next size, 6, fails the size check.
        float size = height;
        do {
            paint.setTextSize(size);
            layout = new StaticLayout(text, paint, width, alignment, 1, 0, false);
            size--;
        } while (size > MIN_TEXT_SIZE && (layout.getHeight() > height || widestLine() > width));
    }

    private float widestLine() {
        float widest = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            widest = Math.max(widest, layout.getLineWidth(i));
        }
        return widest;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        applyPaint();
        // Box height 200 and layout height 120 shift the text down 40.
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }
}
