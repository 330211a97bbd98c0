/*
 * Play-again button on the results screen. It starts a fresh ActividadJuego, then finishes the
 * results activity, so onDestroy sees isFinishing and saves the coin balance.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.view.View;

class PlayAgainClickListener implements View.OnClickListener {
    private final resultado activity;

    PlayAgainClickListener(resultado activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ActividadJuego.class);
        activity.startActivity(i);
        activity.finish();
    }
}
