package app.editor;

import c.i.a.a.a;

import destiny.neon.spiralphotoeditor.MainActivity;

/**
 * Keeps the MainActivity it was given. The field is final.
 */
public class MainActivityHolder extends a {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
    }
}
