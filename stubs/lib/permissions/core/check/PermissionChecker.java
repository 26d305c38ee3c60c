// Stand-in for the permission library (not served): checks and requests through the platform.
package lib.permissions.core.check;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** Calls the handler when every permission is granted, otherwise asks the platform for them. */
public final class PermissionChecker {
    public static final int REQUEST_CODE = 6739;

    private PermissionChecker() {
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             c.i.a.a.a handler) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, permissions, REQUEST_CODE);
                return;
            }
        }
        handler.onGranted();
    }

    /** Titles of the library's rationale and settings dialogs, which the platform request replaces. */
    public static class Options {
        public String rationaleTitle;
        public String settingsTitle;
    }
}
