/*
 * Runs the lead-in before play, and each tick shows the seconds left in txtPalabra. On finish it
 * sets finished, which TiltSensorListener requires before counting tilts, then starts the round
 * via countDown, plays a sound and reveals the timer.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.os.CountDownTimer;
import android.view.View;

class StartCountdownTimer extends CountDownTimer {
    final StartGameClickListener listener;

    StartCountdownTimer(StartGameClickListener listener, long millisInFuture,
                                        long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        listener.game.finished = true;
        listener.game.countDown();
        listener.game.sonidoVeces.start();
        listener.game.txtTiempo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.game.txtPalabra.setText(String.valueOf(millisUntilFinished / 1000));
    }
}
