package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Starts a round from the dialog's button.
 */
class StartGameClickListener implements View.OnClickListener {
    final ActividadJuego game;
    final AlertDialog dialog;
    StartGameClickListener(ActividadJuego game, AlertDialog dialog) {
        this.game = game;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        game.txtPalabra.setVisibility(View.VISIBLE);
        //Juego pausado, se reanuda una vez que se ha contado regresivamente la ubicación inclinación del dispositivo
        game.cdt = new StartCountdownTimer(this, 4000, 1000);
        game.cdt.start();
        dialog.dismiss();
    }
}
