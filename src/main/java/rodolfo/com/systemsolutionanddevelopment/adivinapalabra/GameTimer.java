/*
 * Counts down the round, writing the whole seconds left into txtTiempo and playing the countdown
 * sound below ten. On finish it scores the round and opens resultado with the answers, flags and
 * score.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

class GameTimer extends CountDownTimer {
    final ActividadJuego game;

    GameTimer(ActividadJuego game, long millisInFuture,
                     long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.game = game;
    }

    @Override
    public void onFinish() {
        int puntuacion = 0;
        // A slot scores only if it is both marked answered and holds a word, e.g. answered
        // {true,false,true} with answers {"a","b",null} gives 1.
        for (int a = 0;a< game.answered.length;a++){
            if(game.answered[a] && (game.answers[a] != null))
                puntuacion++;
        }

        Bundle bundle = new Bundle();
        bundle.putStringArray("RESPUESTAS", game.answers);
        bundle.putBooleanArray("ESTATUS", game.answered);
        bundle.putInt("PUNTUACION", puntuacion);
        Intent intent = new Intent(game, resultado.class);
        intent.putExtras(bundle);
        game.startActivity(intent);
        game.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9999 ms left shows 9 and the sound check below already
        // fires on that tick.
        game.txtTiempo.setText(String.valueOf(millisUntilFinished / 1000));
        //Sonido de cuenta regresiva
        if (Integer.parseInt(game.txtTiempo.getText().toString()) < 10) {
            game.sonidoSegundos.start();
        }
    }
}
