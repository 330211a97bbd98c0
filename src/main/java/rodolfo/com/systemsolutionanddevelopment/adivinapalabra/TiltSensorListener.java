package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

import java.util.Random;

/**
 * Drives play by tilting the device. A word is counted on a strong tilt, and the device must
 * return near level before the next tilt counts.
 */
class TiltSensorListener implements SensorEventListener {
    final ActividadJuego game;
    final Vibrator vibrator;
    TiltSensorListener(ActividadJuego game, Vibrator vibrator) {
        this.game = game;
        this.vibrator = vibrator;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        // finished becomes true when the start countdown ends, so tilts before that are ignored.
        if (game.finished) {
            // A strong tilt one way records the word as correct and the other way as wrong.
            // Readings between 1.5 and 3.3 in either direction do nothing, which avoids double
            // counting near the threshold.
            if (y < -3.3) {
                // index == count means the device has been back near level since the last counted
                // tilt.
                if (game.index == game.count) {
                    //Si se está jugando, no se mostro nada, como indicador, se avanza para mostrar una nueva palabra a adivinar
                    game.sonidoCorrecto.start();
                    game.txtPalabra.setText(game.words[game.order[game.step]]);
                    game.txtPalabra.setAlpha(0.75f);
                    //Agregar palabra a lista de respuestas correctas
                    game.answers[game.answerIndex] = game.words[game.order[game.step - 1]];
                    //Respuesta correcta, indica con true en lista de booleanos
                    game.answered[game.answerIndex] = true;
                    //Avanzar a otro indicador, para mostrar otra palabra
                    game.index++;
                    //Avanzar a otra espacio en lista de respuestas
                    game.answerIndex++;
                    if (game.step == game.words.length) {
                        game.paused = true;
                    }

                } else return; //No se mostro palabra a seleccionar, no hacer nada al inclinar el dispositivo

            } else if (y > 3.3) {
                //Si se está jugando, no se mostro nada, como indicador, se avanza para mostrar una nueva palabra a adivinar
                if (game.index == game.count) {
                    vibrator.vibrate(300);
                    game.txtPalabra.setText(game.words[game.order[game.step]]);
                    game.txtPalabra.setAlpha(0.8f);
                    //Agregar palabra a lista de respuestas incorrectas
                    game.answers[game.answerIndex] = game.words[game.order[game.step - 1]];
                    //Respuesta incorrecta, indica con false en lista de booleanos
                    game.answered[game.answerIndex] = false;
                    //Avanzar a otro indicador, para mostrar otra palabra
                    game.index++;
                    //Avanzar a otro espacio en lista de respuestas
                    game.answerIndex++;

                    if (game.step == game.words.length) {
                        game.paused = true;
                    }

                } else return; //No se mostro palabra a seleccionar, no hacer nada al inclinar el dispositivo
            } else if (game.count != game.index && y >= -1.5 && y <= 1.5) {
                game.count = game.index;
                game.txtPalabra.setAlpha(1);
                return;
            } else return; //Posición incorrecta, para continuar avanzando en el juego, salir

            // Once paused is set, every counted tilt picks the next word at random instead of step
            // + 1, from 1 up like step itself, since the next tilt records order[step - 1].
            if (game.paused) { //Si se está pausando, se obtiene el indicador de la palabra a mostrar en reanudación del juego en el siguiente inclinación
                game.step = game.rand.nextInt(game.words.length) + 1;
            } else game.step++; //si el juego aún no termina, seguir la secuencia de palabras sin obtener un indicador al azar
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
