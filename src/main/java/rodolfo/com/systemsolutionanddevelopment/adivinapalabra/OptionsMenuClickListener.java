/*
 * Builds and shows the options dialog each time the menu button is tapped. Four entries get their
 * own listeners, and each holds this object to reach the shared activity.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

class OptionsMenuClickListener implements View.OnClickListener {
    /**
     * Package-visible so the credits, privacy, intro and ad listeners can start activities and
     * reach ad state through it.
     */
    final MainActivity activity;

    OptionsMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // Inflated with no parent because the dialog, not the activity, hosts the view once
        // setView runs.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.menu_opciones, null);

        TextView creditsBtn = dialogView.findViewById(R.id.btn_creditos);
        TextView privacyBtn = dialogView.findViewById(R.id.btn_politicas_privacidad);
        TextView instructionsBtn = dialogView.findViewById(R.id.btn_instrucciones);
        TextView adPlayBtn = dialogView.findViewById(R.id.btn_monedas);

        AlertDialog dialog = builder.create();
        // A transparent window background lets the layout's own shape and corners show instead of
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        creditsBtn.setOnClickListener(new CreditsClickListener(this));
        privacyBtn.setOnClickListener(new PrivacyClickListener(this));
        instructionsBtn.setOnClickListener(new IntroClickListener(this));
        adPlayBtn.setOnClickListener(new AdPlayClickListener(this));

        // The view is attached after create() but before show(), which AlertDialog accepts.
        dialog.setView(dialogView);
        dialog.show();
    }
}
