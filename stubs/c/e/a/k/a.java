// Stand-in for the colour picker library (not served): a palette dialog that hands back the chosen colour.
package c.e.a.k;

import android.content.DialogInterface;

/** Told of the colour chosen when the dialog's button is pressed. */
public interface a {
    void a(DialogInterface dialog, int color, Integer[] colors);
}
