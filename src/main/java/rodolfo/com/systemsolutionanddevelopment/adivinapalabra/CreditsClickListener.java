/*
 * Opens the credits screen from the options menu. It takes its activity from outer and leaves the
 * options dialog open underneath.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.view.View;

class CreditsClickListener implements View.OnClickListener {
    private final OptionsMenuClickListener outer;

    CreditsClickListener(OptionsMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity, creditos.class);
        outer.activity.startActivity(intent);
    }
}
