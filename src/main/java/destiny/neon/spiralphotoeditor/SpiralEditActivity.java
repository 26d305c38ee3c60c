package destiny.neon.spiralphotoeditor;

import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

/** The spiral editor, opened by the picker with the photo's file path; its screen is not built yet. */
public class SpiralEditActivity extends AppCompatActivity {
    public static String photoPath;
    public static Bitmap savedBitmap;
    public static String savedImagePath;
}
