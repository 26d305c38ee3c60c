package destiny.neon.spiralphotoeditor.creation;

import androidx.appcompat.app.AppCompatActivity;

/** Opened from the home screen; its screen is not built yet. */
public class CreationActivity extends AppCompatActivity {
}
