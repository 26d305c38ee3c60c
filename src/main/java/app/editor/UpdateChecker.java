package app.editor;

import android.app.Activity;

import c.f.a.a.a;

public class UpdateChecker extends Activity {

    /**
     * Builds the store's update check for the activity and starts it with no input arguments.
     */
    public static void checkForUpdate(Activity activity, int icon) {

        c.f.a.a.b_2 settings = new c.f.a.a.b_2(activity);
        settings.b = new c.f.a.a.b_2.b_3() {};
        settings.e = new c.f.a.a.g_2(settings.a, Boolean.TRUE, settings.d, null, new a(settings));
        settings.e.execute(new Void[0]);

    }

}
