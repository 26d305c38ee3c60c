/*
 * Dialog button handler whose click does nothing; it keeps the editor activity it was built with,
 * but nothing here reads it.
 */
package app.collage.listeners;

import android.content.DialogInterface;

import destiny.neon.spiralphotoeditor.collage.CollageEditActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final CollageEditActivity activity;

    public CancelDialogListener(CollageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
