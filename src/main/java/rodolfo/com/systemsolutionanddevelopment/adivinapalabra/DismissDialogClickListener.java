/*
 * Closes the AlertDialog given at construction when the clicked view is pressed. Each instance is
 * tied to exactly one dialog.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissDialogClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final AlertDialog dialog;

    DismissDialogClickListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
