/*
 * Runs one round of a word-guessing game. onCreate reads the category and time limit from the
 * default shared preferences and, if the INSTRUCCIONES_LEIDAS flag is false, sends the player to
 * the instructions screen first. Otherwise it binds the views, picks the category's word list and
 * colors, shuffles the word order, loads three sounds, builds an accelerometer listener and shows
 * a start dialog. The dialog's button listener, the tilt listener and the timer built in countDown
 * all receive this activity, so the package-visible fields are state they can reach. Sensor
 * registration and a wake lock follow the resume, pause and stop callbacks, and onDestroy cancels
 * the timer and releases the sounds.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sdsmdg.tastytoast.TastyToast;

import java.util.Random;

public class ActividadJuego extends AppCompatActivity  {

    /**
     * Round length in seconds, from the TIEMPO preference with 30 as the default; countDown
     * multiplies it by 1000 for the timer.
     */
    private int timeLimit;
    SensorManager sensorManager;
    Sensor accelerometer;
    SensorEventListener sensorListener;

    /**
     * Created in onCreate with 50 slots, alongside answered, which also has 50; neither array is
     * resized anywhere in this class.
     */
    String[] answers;
    boolean[] answered;

    /**
     * Header color of the chosen category, set by applyTheme and painted on the start dialog's
     * header strip, so showIntroDialog has to run after applyCategoryTheme.
     */
    int headerColor;

    String[] words;
    /**
     * Shuffled word indexes, filled by shuffleWords for positions 0 to words.length - 1; with a
     * fixed size of 1000, a category list longer than 1000 words makes shuffleWords throw
     * ArrayIndexOutOfBoundsException.
     */
    int[] order = new int[1000];
    boolean finished = false;
    Random rand = new Random();

    private String category;//para guardar el nombre de la categoria del juego


    TextView txtPalabra;
    TextView txtTiempo;
    MediaPlayer sonidoCorrecto;
    MediaPlayer sonidoSegundos;
    MediaPlayer sonidoVeces;
    ConstraintLayout background;
    /**
     * Assigned only in countDown, so it is still null if the activity ends before a round starts.
     */
    CountDownTimer cdt;

    int index = 0;
    int count = 0, step = 1;
    int answerIndex;
    /**
     * Replaced by a fresh full wake lock on every onResume and released in onPause when held.
     */
    PowerManager.WakeLock wakeLock;

    boolean sensorAvailable = true;
    boolean sensorEnabled = true;
    /**
     * Stays true for the window after a first back press, during which a second press leaves the
     * game.
     */
    boolean exitPending=false;
    boolean paused=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before bindViews, because findViewById searches this content
        // view.
        setContentView(R.layout.activity_actividad_juego);

        //Obtiene valores de preferencias
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Later compared, ignoring case, with each localized category name; when the preference is
        // missing, the Alimentos name is used, so that category is chosen.
        category = preferences.getString("CATEGORIAJUEGO", getString(R.string.Alimentos));//obtiene el valor del tipo de categoria del juego
        timeLimit = preferences.getInt("TIEMPO",30);
        answers = new String[50];
        answered = new boolean[50];

        // Captura la bandera de instrucciones leidas
        boolean instrucciones=preferences.getBoolean("INSTRUCCIONES_LEIDAS",false);
        // Instuctions sets this flag to true when Done is pressed and starts this activity again,
        // so the instructions appear once and the game is prepared on that second launch.
        if(!instrucciones){//muestra el activity Instrucciones
            Intent cptJuego = new Intent(this, Instuctions.class);//Crea el Intent tipo cambiar a activity de instrucciones
            startActivity(cptJuego);//hace el cambio
            finish();
            return;//no prepara el juego: el activity ya termina y pasa directo a onDestroy
        }

        //Vincula los controles
        bindViews();

        // Order matters here: applyCategoryTheme writes to the views bound just above, and
        // shuffleWords needs the words array it sets.
        applyCategoryTheme();


        // array  de números aleatorios
        shuffleWords();

        //reproduccion de sonidos
        sonidoCorrecto = MediaPlayer.create(this, R.raw.correcto);
        sonidoSegundos = MediaPlayer.create(this, R.raw.seconds);
        sonidoVeces = MediaPlayer.create(this, R.raw.times);

        //Vibración
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        //Objeto SensorManager para manipular el sensor de giroscopio o acelerometro del celular
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        //Para definir unos sensor acelerometro
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        //valida que si tenga sensor de acelerometro
        if (accelerometer == null) {
            sensorAvailable = false;
        }
        //compara la posicion para cambiar la palabra
        sensorListener = new TiltSensorListener(this,vibrator);
        //Mensaje para iniciar juego
        showIntroDialog();
    }

    /**
     * Stores the word list and header color and paints the background; the text turns white only
     * when white is true, which every call in applyCategoryTheme passes. The views must already be
     * bound, or background and the text views are null.
     */
    private void applyTheme(String[] arr, int main, int hdr, boolean white) {

        words = arr;
        background.setBackgroundColor(main);
        headerColor = hdr;
        if (white) {
            txtPalabra.setTextColor(Color.WHITE);
            txtTiempo.setTextColor(Color.WHITE);
        }
    }


    /**
     * Pairs with registerSensor: registration happens in onResume and removal in onStop, so tilt
     * events still arrive while the activity is paused but visible.
     */
    private void unregisterSensor(){
        sensorManager.unregisterListener(sensorListener);
    }

    /**
     * Does nothing while sensorEnabled is false; it registers the listener built in onCreate, so
     * onCreate must have finished first.
     */
    private void registerSensor() {
        if (sensorEnabled) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Builds the start dialog from msg_layout with only the image, message and positive button
     * visible, and the header tinted with the category color.
     */
    private void showIntroDialog() {

        //creación de los elementos para crear el msg
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.msg_layout, null);

        Button btnNegative = view.findViewById(R.id.btnNegative);
        Button btnPositive = view.findViewById(R.id.btnPositive);
        TextView title = view.findViewById(R.id.txvMsgTitulo);
        TextView message = view.findViewById(R.id.txvMsgDescripcion);
        LinearLayout lyHeader = view.findViewById(R.id.lyMsgHeader);
        ImageView imv = view.findViewById(R.id.imvMsg);
        LinearLayout mainlayout = view.findViewById(R.id.main_msg_container);
        // setPadding takes raw pixels, so this spacing is not scaled for screen density.
        mainlayout.setPadding(18, 18, 18, 18);

        //asigna colores, imagen, mensaje y botones
        lyHeader.setBackgroundColor(headerColor);
        imv.setImageResource(R.drawable.rotacion);
        message.setText(getResources().getString(R.string.msn_PreparateToPlay));
        btnPositive.setText(getResources().getString(R.string.msn_positive_jugar));
        btnNegative.setVisibility(View.GONE);
        title.setVisibility(View.GONE);

        //crea el msg
        final AlertDialog dialog = builder.create();
        // Not cancelable, so neither back nor a tap outside dismisses it; the positive button,
        // whose listener is given the dialog, is the only way past it.
        dialog.setCancelable(false);
        // The transparent window background lets the inflated layout's own shape show instead of a
        // plain dialog panel.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnPositive.setOnClickListener(new StartGameClickListener(this,dialog)); //mandar a iniciar juego
        dialog.setView(view);
        dialog.show();
    }


    /**
     * Shows the first shuffled word, then starts a GameTimer that runs for timeLimit seconds and
     * ticks each second; for example, a 30-second limit gives 30000 ms with a tick every 1000 ms.
     * It relies on onCreate having filled words and order.
     */
    public void countDown() {
        txtPalabra.setText(words[order[0]]);
        //Inicia countDown
        cdt = new GameTimer(this,timeLimit * 1000, 1000);
        cdt.start();
    }


    /**
     * Matches category against each localized name in turn, ignoring case, and the first match
     * picks the word array, background color and header color. Several categories share a color
     * pair, and a name that matches none falls back to the Colores list and colors, then logs the
     * name.
     */
    public void applyCategoryTheme() {

        if (category.equalsIgnoreCase(getResources().getString(R.string.Alimentos))) {
            applyTheme(
                    getResources().getStringArray(R.array.array_Alimentos),
                    getResources().getColor(R.color.rojob),
                    getResources().getColor(R.color.rojo),
                    true
                    );
        } else if (category.equalsIgnoreCase(getResources().getString(R.string.Animales))) {//animales
            applyTheme(
                    getResources().getStringArray(R.array.array_Animales),
                    getResources().getColor(R.color.rosab),
                    getResources().getColor(R.color.rosa),
                    true
            );
        } else if (category.equalsIgnoreCase(getResources().getString(R.string.Objetos))) {//objetos
            applyTheme(
                    getResources().getStringArray(R.array.array_Objetos),
                    getResources().getColor(R.color.moradob),
                    getResources().getColor(R.color.morado),
                    true
            );
        } else if (category.equalsIgnoreCase(getResources().getString(R.string.Deportes))) {//deportes
            applyTheme(
                    getResources().getStringArray(R.array.array_Deportes),
                    getResources().getColor(R.color.moradoOscurob),
                    getResources().getColor(R.color.moradoOscuro),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Superheroes))) {//Superheroes
            applyTheme(
                    getResources().getStringArray(R.array.array_Superheroes),
                    getResources().getColor(R.color.indigob),
                    getResources().getColor(R.color.indigo),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Caricaturas))) {//Caricaturas
            applyTheme(
                    getResources().getStringArray(R.array.array_Caricaturas),
                    getResources().getColor(R.color.azulb),
                    getResources().getColor(R.color.azul),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Peliculas))) {//Peliculas
            applyTheme(
                    getResources().getStringArray(R.array.array_Peliculas),
                    getResources().getColor(R.color.celesteb),
                    getResources().getColor(R.color.celeste),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Disney))) {//Disney
            applyTheme(
                    getResources().getStringArray(R.array.array_Disney),
                    getResources().getColor(R.color.cyanb),
                    getResources().getColor(R.color.cyan),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Marcas))) {//Marcas
            applyTheme(
                    getResources().getStringArray(R.array.array_Marcas),
                    getResources().getColor(R.color.esmeraldab),
                    getResources().getColor(R.color.esmeralda),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Musica))) {//Musica
            applyTheme(
                    getResources().getStringArray(R.array.array_Musica),
                    getResources().getColor(R.color.verdeb),
                    getResources().getColor(R.color.verde),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Actuar))) {//Actuar
            applyTheme(
                    getResources().getStringArray(R.array.array_Actuar),
                    getResources().getColor(R.color.moradob),
                    getResources().getColor(R.color.morado),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Lugares))) {//Lugares
            applyTheme(
                    getResources().getStringArray(R.array.array_Lugares),
                    getResources().getColor(R.color.naranjaOscurob),
                    getResources().getColor(R.color.naranjaOscuro),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Profesiones))) {//Profesiones
            applyTheme(
                    getResources().getStringArray(R.array.array_Profs),
                    getResources().getColor(R.color.ambarb),
                    getResources().getColor(R.color.ambar),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Random))) {//Random
            applyTheme(
                    getResources().getStringArray(R.array.array_Random),
                    getResources().getColor(R.color.amarillob),
                    getResources().getColor(R.color.amarillo),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.InstrumentosM))) {//Musical
            applyTheme(
                    getResources().getStringArray(R.array.array_Instrumentos),
                    getResources().getColor(R.color.naranjab),
                    getResources().getColor(R.color.naranja),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Circo))) {//Circo
            applyTheme(
                    getResources().getStringArray(R.array.array_Circo),
                    getResources().getColor(R.color.naranjaOscurob),
                    getResources().getColor(R.color.naranjaOscuro),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Escuela))) {//Escuela
            applyTheme(
                    getResources().getStringArray(R.array.array_Escuela),
                    getResources().getColor(R.color.cafeb),
                    getResources().getColor(R.color.cafe),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Naturaleza))) {//Naturaleza
            applyTheme(
                    getResources().getStringArray(R.array.array_Naturaleza),
                    getResources().getColor(R.color.limonb),
                    getResources().getColor(R.color.limon),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Paises))) {//Paises
            applyTheme(
                    getResources().getStringArray(R.array.array_Paises),
                    getResources().getColor(R.color.grisOscurob),
                    getResources().getColor(R.color.grisOscuro),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Internet))) {//Internet
            applyTheme(
                    getResources().getStringArray(R.array.array_Internet),
                    getResources().getColor(R.color.negrob),
                    getResources().getColor(R.color.negro),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Vehiculos))) {//Vehiculos
            applyTheme(
                    getResources().getStringArray(R.array.array_Vehiculos),
                    getResources().getColor(R.color.rosab),
                    getResources().getColor(R.color.rosa),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Hogar))) {//Hogar ( Casa/Objetos )
            applyTheme(
                    getResources().getStringArray(R.array.array_Casa),
                    getResources().getColor(R.color.rojob),
                    getResources().getColor(R.color.rojo),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Herramientas))) {//Herramientas
            applyTheme(
                    getResources().getStringArray(R.array.array_Herramientas),
                    getResources().getColor(R.color.naranja),
                    getResources().getColor(R.color.naranjab),
                    true
            );
        }else if (category.equalsIgnoreCase(getResources().getString(R.string.Colores))) {//Colores
            applyTheme(
                    getResources().getStringArray(R.array.array_Colores),
                    getResources().getColor(R.color.moradoOscurob),
                    getResources().getColor(R.color.moradoOscuro),
                    true
            );
        }else {
            //cualquier caso raro
            applyTheme(
                    getResources().getStringArray(R.array.array_Colores),
                    getResources().getColor(R.color.moradoOscurob),
                    getResources().getColor(R.color.moradoOscuro),
                    true
            );
            // Logs the unmatched preference value so that a category without a branch can be found
            // in logcat.
            Log.d("CATEGORIA DESCONOCIDA ", category);
        }
    }


    /**
     * Must run after setContentView and before applyCategoryTheme, which writes to these views.
     */
    public void bindViews() {
        txtPalabra = findViewById(R.id.txtPalabra);
        txtTiempo = findViewById(R.id.txtTiempo);
        background = findViewById(R.id.background);
    }

    /**
     * Builds a random permutation of 0 to words.length - 1 by rejection: each new draw is compared
     * with every index already stored and redrawn on a match. For example, with 3 words order[0] =
     * 2; a draw of 2 for slot 1 matches, is redrawn as 0 and checked again, and slot 2 keeps
     * drawing until it gets 1, giving 2, 0, 1.
     */
    public void shuffleWords() {
        //array random para indice de palabras
        for (int palabraIndex = 0; palabraIndex < words.length; palabraIndex++) {
            int randomNum = rand.nextInt(words.length);//genera un numero aleatorio para indice de palabras
            // Only slots below palabraIndex are compared, so the zeros still sitting in unused
            // slots of order never count as taken.
            for (int x = 0; x < palabraIndex; x++) {
                if (randomNum == order[x]) {
                    randomNum = rand.nextInt(words.length);//genera un numero aleatorio para el arreglo
                    // The loop increment turns -1 into 0, so the new draw is checked against all
                    // earlier slots again, not only the ones after the match.
                    x = -1;//vuelve a comparar el nuevo numero con todos los anteriores
                }
            }
            order[palabraIndex] = randomNum;//guarda el indice para ser usado posteriormente
        }
    }

//----------------------------ASIGNACION DE EVENTOS-------------------------------------------

    @Override
    public void onBackPressed() {
        // A first press only warns and sets exitPending; the runnable posted to run 2000 ms later
        // receives this activity.
        if(!exitPending){
            exitPending=true;
            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.msn_salir), TastyToast.LENGTH_SHORT, TastyToast.WARNING);
            // new Handler() binds to the current thread's looper, which is the main thread because
            // back presses are delivered there.
            new Handler().postDelayed(new ClearExitPendingRunnable(this), 2000);
        }else {
            // A second press while exitPending is still true takes the normal back path, which
            // finishes the activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //el timer y los sonidos siguen con la pantalla apagada; se detienen y liberan al cerrar el juego
        try {
            // cdt is null when no round was started, and the catch block swallows the resulting
            // NullPointerException along with any other exception.
            cdt.cancel();
        }catch (Exception e){

        }
        if (sonidoCorrecto != null) {//null si el activity terminó al abrir las instrucciones
            sonidoCorrecto.release();
            sonidoSegundos.release();
            sonidoVeces.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //libera el bloqueo de pantalla tomado en onResume
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the tilt listener every time the activity returns to the foreground; onStop
        // removes it again.
        registerSensor();
        //mantiene la pantalla encendida mientras se está en juego
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A new lock with no timeout is created on every resume; the previous one was already
        // released in onPause, which always runs before the next onResume.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Bloqueo:B");wakeLock.acquire();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No game state is put into the bundle, and onCreate ignores savedInstanceState, so a
        // recreated activity starts over with a new shuffle and the start dialog.
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterSensor();
    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // When the user leaves by choice, for example with Home, the game ends instead of waiting
        // in the background; Android does not call this hook for interruptions such as an incoming
        // call.
        finish();
    }
}
