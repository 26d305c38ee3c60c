package app.editor;

import c.i.a.a.a;

import destiny.neon.spiralphotoeditor.MainActivity;

/**
 * Told when the home screen's storage permissions are granted; keeps the MainActivity it was
 * given. The field is final.
 */
public class StoragePermissionHandler extends a {
    public final MainActivity activity;

    public StoragePermissionHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
    }
}
