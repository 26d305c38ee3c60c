package app.editor;

import android.content.Intent;

import destiny.neon.spiralphotoeditor.MainActivity;
import destiny.neon.spiralphotoeditor.SpleshActivity;

/**
 * b() and c(int) both start MainActivity, so either callback leaves the splash; neither of them
 * finishes the splash activity.
 */
public class SplashAdListener extends c.g.b.d.a.b_2 {
    public final SpleshActivity activity;

    public SplashAdListener(SpleshActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void b() {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void c(int i) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void f() {
        activity.interstitialAd.e();
    }
}
