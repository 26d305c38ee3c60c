package destiny.neon.spiralphotoeditor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.editor.AppUtils;
import app.editor.SplashAdListener;

/**
 * Launcher. Loads the splash interstitial; SplashAdListener shows it once loaded and opens the
 * home screen when it is closed or fails to load.
 */
public class SpleshActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppUtils.interstitialAdUnitId);
        interstitialAd.setAdListener(new SplashAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
