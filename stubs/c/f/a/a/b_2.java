// Stand-in for the store's update-check library (a store server's check): reports nothing.
package c.f.a.a;

import android.content.Context;

/** The update check's settings: where it looks and whom it tells. */
public class b_2 {
    public final Context a;
    public b_3 b;
    public Object d;
    public g_2 e;

    public b_2(Context context) {
        this.a = context;
    }

    /** Told of a newer version; the stand-in never finds one. */
    public interface b_3 {
    }
}
