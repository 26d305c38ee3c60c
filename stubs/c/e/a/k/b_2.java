// Stand-in for the colour picker library (not served): a palette dialog that hands back the chosen colour.
package c.e.a.k;

import android.content.DialogInterface;

/** The dialog's OK button: hands the palette's colour to the listener. */
public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a listener;

    public b_2(c_2 builder, a listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c_4.selectedColor;
        listener.a(dialog, color, new Integer[]{color});
    }
}
