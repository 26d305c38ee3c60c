/*
 * Dialog button handler for the image editor screen that holds the editing activity but does
 * nothing when clicked, so the dialog simply closes.
 */
package app.editor;

import android.content.DialogInterface;

import destiny.neon.spiralphotoeditor.EditImageNewActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final EditImageNewActivity activity;

    public CancelDialogListener(EditImageNewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
