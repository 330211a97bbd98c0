/*
 * Robolectric tests of a game round and its results screen. open() seeds the preferences the start
 * screen would leave and builds ActividadJuego with a shadow accelerometer. play() then confirms
 * the prepare dialog and waits out the countdown, and tilt() sends Y-axis readings to the game's
 * sensor listeners. The tests read the game's package-visible fields (words, order, answers,
 * answered, answerIndex) or build resultado from the intent the game started. They check the word
 * order, tilt handling, back and home handling, the score, the coins in AHORRO, the result rows
 * and the interstitial ad.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Random;

public class ActividadJuegoTest extends AppTest {
    ActivityController<ActividadJuego> controller;
    ActividadJuego game;
    /**
     * Registered with the sensor manager in open(); tilt() sends its events from this same sensor.
     */
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

    /** Opens the game screen, as MainActivity.Jugar leaves the preferences, with read instructions. */
    void open(String category, int seconds) {
        // INSTRUCCIONES_LEIDAS set to true skips the instructions redirect. commit writes
        // synchronously, so the values are in place before the activity is built.
        prefs().edit().putBoolean("INSTRUCCIONES_LEIDAS", true).putString("CATEGORIAJUEGO", category)
                .putInt("TIEMPO", seconds).commit();
        SensorManager sensors = (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
        // Added before the activity is built, so the accelerometer exists from onCreate on.
        shadowOf(sensors).addSensor(accelerometer);
        controller = Robolectric.buildActivity(ActividadJuego.class).setup();
        game = controller.get();
    }

    /** Plays the prepare dialog and lets the 4 s countdown run out. */
    void play(String category, int seconds) {
        open(category, seconds);
        // Confirms the prepare dialog, then advances the looper 4000 ms so the countdown finishes
        // and the first word is shown.
        clickInDialog(R.id.btnPositive);
        idle(4000);
    }

    void tilt(float y) {
        // Values are x, y and z, and only y varies. In the tests below, -9 counts a guess and 9
        // counts a pass.
        shadowOf(game.sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, y, 0}).build());
    }

    String word() {
        return game.txtPalabra.getText().toString();
    }

    /** A results intent as GameTimer makes it, after a round of Animales. */
    static Intent resultsWithScore(int score) {
        // The category goes into the preferences, because the intent carries only answers,
        // statuses and the score.
        prefs().edit().putString("CATEGORIAJUEGO", text(R.string.Animales)).commit();
        // 50 slots of null words and false statuses.
        return new Intent(context(), resultado.class).putExtra("RESPUESTAS", new String[50])
                .putExtra("ESTATUS", new boolean[50]).putExtra("PUNTUACION", score);
    }

    @Test
    public void firstGameShowsTheInstructionsOnce() {
        prefs().edit().putString("CATEGORIAJUEGO", text(R.string.Animales)).commit();
        // Finished in onCreate, the activity goes straight on to onDestroy, as on a device.
        ActivityController<ActividadJuego> opened = Robolectric.buildActivity(ActividadJuego.class).create();
        ActividadJuego first = opened.get();
        Intent intent = nextStarted(first);
        assertEquals(Instuctions.class.getName(), intent.getComponent().getClassName());
        assertTrue(first.isFinishing());
        opened.destroy();

        // Clicking AppIntro's done button must set INSTRUCCIONES_LEIDAS, start the game again and
        // finish the instructions.
        Instuctions instructions = Robolectric.buildActivity(Instuctions.class, intent).setup().get();
        instructions.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(prefs().getBoolean("INSTRUCCIONES_LEIDAS", false));
        assertEquals(ActividadJuego.class.getName(), nextStarted(instructions).getComponent().getClassName());
        assertTrue(instructions.isFinishing());

        // With the flag now set, a second launch starts nothing and stays open.
        ActividadJuego later = Robolectric.buildActivity(ActividadJuego.class).setup().get();
        assertNull(nextStarted(later));
        assertFalse(later.isFinishing());
    }

    @Test
    public void roundShowsTheWordsAndCountsTilts() {
        play(text(R.string.Animales), 30);
        String[] animals = game.getResources().getStringArray(R.array.array_Animales);
        assertEquals(Arrays.asList(animals), Arrays.asList(game.words));
        assertEquals(game.getResources().getColor(R.color.rosab),
                ((ColorDrawable) game.background.getBackground()).getColor());
        assertEquals(Color.WHITE, game.txtPalabra.getCurrentTextColor());
        assertEquals(View.VISIBLE, game.txtTiempo.getVisibility());
        String first = word();
        assertEquals(animals[game.order[0]], first);
        idle(1000);
        // One second of the 30 has passed, so the timer reads 29.
        assertEquals("29", game.txtTiempo.getText().toString());

        // -9 records the shown word with true and advances to order[1]. tilt(0) then re-arms
        // before 9 records the second word as false.
        tilt(-9);
        assertEquals(first, game.answers[0]);
        assertTrue(game.answered[0]);
        String second = word();
        assertEquals(animals[game.order[1]], second);
        tilt(0);
        tilt(9);
        assertEquals(second, game.answers[1]);
        assertFalse(game.answered[1]);
        Vibrator vibrator = (Vibrator) context().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow reports the duration of the latest vibration.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void aTiltCountsOnlyAfterComingBackNearLevel() {
        play(text(R.string.Animales), 30);
        tilt(-9);
        tilt(-2);
        tilt(-9);
        tilt(2.5f);
        tilt(9);
        assertEquals(1, game.answerIndex);
        tilt(1);
        tilt(9);
        assertEquals(2, game.answerIndex);
    }

    @Test
    public void wordsComeInAShuffledOrderWithNoRepeats() {
        open(text(R.string.Animales), 30);
        for (int round = 0; round < 5; round++) {
            game.shuffleWords();
            // Only the first words.length entries are checked. Once sorted they must read 0 to
            // n-1, so each word index appears exactly once per shuffle.
            int[] order = Arrays.copyOf(game.order, game.words.length);
            Arrays.sort(order);
            for (int i = 0; i < order.length; i++) {
                assertEquals(i, order[i]);
            }
        }
    }

    @Test
    public void playGoesOnAfterTheLastWord() {
        play(text(R.string.Animales), 100);
        // Fixes every nextInt the game draws from rand at 0.
        game.rand = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        // Three more answers than there are words, each followed by 0 to re-arm; answerIndex must
        // keep counting past the end of the list.
        for (int i = 0; i < game.words.length + 3; i++) {
            tilt(-9);
            tilt(0);
        }
        assertEquals(game.words.length + 3, game.answerIndex);
    }

    @Test
    public void anUnknownCategoryPlaysTheColours() {
        // A category with no word array falls back to array_Colores.
        open("Desconocida", 30);
        assertArrayEquals(game.getResources().getStringArray(R.array.array_Colores), game.words);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        play(text(R.string.Animales), 30);
        // First back shows msn_salir. After 2000 ms the second back only shows the toast again, so
        // the first press has lapsed. The third back, 1500 ms later, falls within the window and
        // finishes.
        game.onBackPressed();
        assertEquals(text(R.string.msn_salir), ShadowToast.getTextOfLatestToast());
        assertFalse(game.isFinishing());
        idle(2000);
        game.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(game.isFinishing());
        idle(1500);
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    @Test
    public void leavingForHomeEndsTheRound() {
        play(text(R.string.Animales), 30);
        // userLeaving triggers onUserLeaveHint, as the Home key does.
        controller.userLeaving();
        assertTrue(game.isFinishing());
    }

    @Test
    public void screenOffAndOnKeepsTheRoundGoing() {
        play(text(R.string.Animales), 20);
        // A screen off/on cycle. The correct-answer player must not reach END, the state after
        // release, and the round still ends on time.
        controller.pause().stop().restart().start().resume();
        assertNotEquals(ShadowMediaPlayer.State.END, shadowOf(game.sonidoCorrecto).getState());
        idle(20000);
        assertEquals(resultado.class.getName(), nextStarted(game).getComponent().getClassName());
    }

    @Test
    public void roundEndShowsTheResults() {
        // Starting at 4 coins, a score of 1 adds 3 (" + 3"), so 7 is expected after the results
        // screen is destroyed.
        prefs().edit().putInt("AHORRO", 4).commit();
        play(text(R.string.Animales), 20);
        String guessed = word();
        tilt(-9);
        tilt(0);
        String passed = word();
        tilt(9);
        idle(20000);
        Intent intent = nextStarted(game);
        assertTrue(game.isFinishing());
        assertEquals(resultado.class.getName(), intent.getComponent().getClassName());

        ActivityController<resultado> screen = Robolectric.buildActivity(resultado.class, intent).setup();
        resultado results = screen.get();
        assertEquals("1", ((TextView) results.findViewById(R.id.puntos)).getText().toString());
        assertEquals(" + 3", ((TextView) results.findViewById(R.id.txtNumMonedas)).getText().toString());
        assertEquals(game.getResources().getColor(R.color.rosa),
                ((ColorDrawable) results.findViewById(R.id.background_res).getBackground()).getColor());
        RecyclerView answers = results.findViewById(R.id.rvRespuestas);
        // Lets the RecyclerView lay out its rows before view holders are fetched.
        idle(100);
        // Row 1 is the passed word: numbered "2." with the incorrecto image.
        View row = answers.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2.", ((TextView) row.findViewById(R.id.txvNumRespuesta)).getText().toString());
        assertEquals(passed, ((TextView) row.findViewById(R.id.txvRespuesta)).getText().toString());
        assertEquals(R.drawable.incorrecto,
                shadowOf(((ImageView) row.findViewById(R.id.imgEstatus)).getDrawable()).getCreatedFromResId());
        assertEquals(guessed, results.itemsRespuestas.get(0).getText());
        // Two rows, one per answered word, not one per slot of the arrays.
        assertEquals(2, answers.getAdapter().getItemCount());
        // After recreate and destroy, the total is still 7, so the recreated screen does not add
        // the coins a second time.
        screen.recreate();
        screen.get().finish();
        screen.pause().stop().destroy();
        assertEquals(7, prefs().getInt("AHORRO", 0));
    }

    @Test
    public void scoreCountsOnlyCorrectWordsThatWereShown() {
        play(text(R.string.Animales), 20);
        tilt(-9);
        // Marks a slot never shown as correct; the score stays 1 because only shown answers count.
        game.answered[10] = true;
        idle(20000);
        assertEquals(1, nextStarted(game).getIntExtra("PUNTUACION", -1));
    }

    @Test
    public void coinsFollowTheScoreBands() {
        // Pairs of {score, coins added}, each starting from 10 coins: 0 adds 0, 5 adds 3, 6 adds
        // 5, 11 adds 8.
        int[][] bands = {{0, 0}, {5, 3}, {6, 5}, {11, 8}};
        for (int[] band : bands) {
            prefs().edit().putInt("AHORRO", 10).commit();
            Intent intent = resultsWithScore(band[0]);
            ActivityController<resultado> screen = Robolectric.buildActivity(resultado.class, intent).setup();
            screen.get().finish();
            screen.pause().stop().destroy();
            assertEquals("score " + band[0], 10 + band[1], prefs().getInt("AHORRO", 0));
        }
    }

    @Test
    public void playAgainStartsANewRound() {
        resultado results = Robolectric.buildActivity(resultado.class, resultsWithScore(2)).setup().get();
        results.findViewById(R.id.again).performClick();
        assertEquals(ActividadJuego.class.getName(), nextStarted(results).getComponent().getClassName());
        assertTrue(results.isFinishing());
    }

    @Test
    public void leavingTheResultsShowsTheInterstitialAndLoadsAnother() {
        Intent intent = resultsWithScore(2);
        ActivityController<resultado> screen = Robolectric.buildActivity(resultado.class, intent).setup();
        resultado results = screen.get();
        screen.pause().stop().destroy();
        // Leaving logs once under the InterstitialAd tag, and the ad is loaded again afterwards.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertTrue(results.intersticial.isLoaded());
    }
}
