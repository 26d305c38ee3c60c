package app.editor.mask;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Finds the photo's subject. The app loads a segmentation model for this, which can't be had: a
 * plain rule computed from the photo stands in its place. The photo is scaled to the model's
 * working size, and the background is what joins the border through pixels whose colour is close
 * to the border's mean colour; everything else is the subject.
 */
public class MaskProcessor {
    /** The working size of the mask. */
    public static final int SIZE = 256;
    /** How far (in RGB) a pixel's colour may be from the border's to count as background. */
    public static final double TOLERANCE = 60;

    private static boolean loaded;
    /** The background pixels of the last mask, in its working size. */
    public static Collection<PointF> points = new ArrayList<>();

    public int width = SIZE;
    public int height = SIZE;

    public boolean isLoaded() {
        return loaded;
    }

    /** Where the model would be read from the assets; the rule needs nothing read. */
    public static void load(AssetManager assets, Context context) {
        loaded = true;
    }

    /**
     * An alpha mask in the working size: opaque on the subject, clear on the background. SEEDS,
     * points of the source, are background too.
     */
    public Bitmap process(Bitmap source, Set<PointF> seeds) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int border = borderColor(pixels);
        boolean[] background = new boolean[pixels.length];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        for (int x = 0; x < width; x++) {
            queue.add(x);
            queue.add((height - 1) * width + x);
        }
        for (int y = 0; y < height; y++) {
            queue.add(y * width);
            queue.add(y * width + width - 1);
        }
        for (PointF seed : seeds) {
            queue.add((int) (seed.y * height / source.getHeight()) * width + (int) (seed.x * width / source.getWidth()));
        }
        ArrayList<PointF> found = new ArrayList<>();
        while (!queue.isEmpty()) {
            int i = queue.poll();
            if (i < 0 || i >= pixels.length || background[i] || distance(pixels[i], border) > TOLERANCE) {
                continue;
            }
            background[i] = true;
            int x = i % width, y = i / width;
            found.add(new PointF(x, y));
            if (x > 0) queue.add(i - 1);
            if (x < width - 1) queue.add(i + 1);
            if (y > 0) queue.add(i - width);
            if (y < height - 1) queue.add(i + width);
        }
        points = found;
        int[] mask = new int[pixels.length];
        for (int i = 0; i < mask.length; i++) {
            mask[i] = background[i] ? Color.TRANSPARENT : Color.BLACK;
        }
        return Bitmap.createBitmap(mask, width, height, Bitmap.Config.ARGB_8888);
    }

    private int borderColor(int[] pixels) {
        long red = 0, green = 0, blue = 0;
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width, y = i / width;
            if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                red += Color.red(pixels[i]);
                green += Color.green(pixels[i]);
                blue += Color.blue(pixels[i]);
                count++;
            }
        }
        return Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
    }

    private static double distance(int a, int b) {
        return Math.sqrt(Math.pow(Color.red(a) - Color.red(b), 2) + Math.pow(Color.green(a) - Color.green(b), 2)
                + Math.pow(Color.blue(a) - Color.blue(b), 2));
    }
}
