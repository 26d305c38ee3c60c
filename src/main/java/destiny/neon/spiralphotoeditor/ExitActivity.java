/*
 * Shows a screen with a rate button and an exit button; exit opens a confirmation dialog built
 * once in onCreate and reused for every press. Confirming dismisses the dialog and then calls
 * finishAffinity.
 */
package destiny.neon.spiralphotoeditor;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.DismissDialogListener;
import app.editor.RateAppListener;

/**
 * Opened by the home screen's back: rate the app, or leave it after a confirmation. Back returns
 * to the home screen.
 */
public class ExitActivity extends AppCompatActivity {
    public Dialog exitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.rate).setOnClickListener(new RateAppListener(this));
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        exitDialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(exitDialog));
        exitDialog.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.show();
            }
        });
    }
}
