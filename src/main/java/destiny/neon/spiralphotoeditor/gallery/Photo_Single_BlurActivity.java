package destiny.neon.spiralphotoeditor.gallery;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the home screen; its screen is not built yet. */
public class Photo_Single_BlurActivity extends AppCompatActivity {
}
