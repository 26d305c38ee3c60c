// Stand-in for the colour picker library (not served): a palette dialog that hands back the chosen colour.
package c.e.a.k;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** Builds the colour dialog: an alert dialog (a_5) holding the palette (c_4). */
public class c_2 {
    public final AlertDialog.Builder a_5;
    public final c.e.a.c_2 c_4;

    public c_2(Context context) {
        a_5 = new AlertDialog.Builder(context);
        c_4 = new c.e.a.c_2(context);
    }

    /** The colour chosen until the palette is touched. */
    public c_2 e(int initialColor) {
        c_4.selectedColor = initialColor;
        return this;
    }

    public c_2 f(c.e.a.c_2.b_2 type) {
        return this;
    }

    public AlertDialog a() {
        a_5.setView(c_4);
        return a_5.create();
    }
}
