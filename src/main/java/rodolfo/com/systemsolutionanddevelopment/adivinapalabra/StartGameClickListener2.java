package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.view.View;

/**
 * Starts a new round in ActividadJuego and finishes the results screen, so back does not return to
 * it.
 */
class StartGameClickListener2 implements View.OnClickListener {
    private final resultado activity;

    StartGameClickListener2(resultado activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ActividadJuego.class);
        activity.startActivity(i);
        activity.finish();
    }
}
