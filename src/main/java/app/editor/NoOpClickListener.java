/*
 * Dialog button listener for the spiral editor whose click runs no code, so the press has only the
 * dialog's own effects.
 */
package app.editor;

import android.content.DialogInterface;

import destiny.neon.spiralphotoeditor.SpiralEditActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {

    public final SpiralEditActivity activity;

    public NoOpClickListener(SpiralEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
