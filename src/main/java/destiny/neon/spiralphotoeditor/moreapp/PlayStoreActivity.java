package destiny.neon.spiralphotoeditor.moreapp;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the home screen; its screen is not built yet. */
public class PlayStoreActivity extends AppCompatActivity {
}
