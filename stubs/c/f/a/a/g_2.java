// Stand-in for the store's update-check library (a store server's check): reports nothing.
package c.f.a.a;

import android.content.Context;

/** The check itself: the store server can't be had, so running it asks nothing and reports nothing. */
public class g_2 {
    public g_2(Context context, Boolean fromUtils, Object updateFrom, Object gitHub, a listener) {
    }

    public void execute(Void... params) {
    }
}
