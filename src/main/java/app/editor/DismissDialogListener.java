/*
 * Click listener that dismisses the one dialog passed to its constructor, whichever view is
 * clicked.
 */
package app.editor;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
