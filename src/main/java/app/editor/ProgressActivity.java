package app.editor;

import android.app.Activity;

import c.f.a.a.a;

public class ProgressActivity extends Activity {

    /**
     * Builds the processing task for the activity and starts it with no input arguments.
     */
    public static void startProcessing(Activity activity, int size) {

        c.f.a.a.b_2 ipp = new c.f.a.a.b_2(activity);
        ipp.b = new c.f.a.a.b_2.b_3() {};
        ipp.e = new c.f.a.a.g_2(ipp.a, Boolean.TRUE, ipp.d, null, new a(ipp));
        ipp.e.execute(new Void[0]);

    }

}
