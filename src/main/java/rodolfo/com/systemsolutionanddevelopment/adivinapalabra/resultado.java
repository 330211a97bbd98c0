/*
 * Shows the end-of-round results screen. It reads the category and saved coin balance from default
 * SharedPreferences, and the answers, correctness flags and score from the launching intent. It
 * themes the screen by category, lists the answers through AnswersAdapter and adds a score-based
 * coin reward. A sound plays once on open, a wake lock keeps the screen on between onResume and
 * onPause, and an interstitial is loaded here, reloaded by ReloadAdListener after each close, and
 * shown from onDestroy if ready. The play-again button finishes this activity, which lets
 * onDestroy write the new balance.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class resultado extends AppCompatActivity {

    private TextView puntos;
    private TextView txtPuntos;
    private TextView txtMonedas;
    private LinearLayout topBarResultado, background_res;
    private ImageView imagen;
    private LinearLayout again;
    /**
     * Score passed in the PUNTUACION extra. It chooses the coin reward tier.
     */
    private int puntuacion;
    /**
     * Coin balance loaded from AHORRO, raised by the reward in onCreate and written back only when
     * the activity finishes.
     */
    private int ahorro;
    private String categoria = null;
    /**
     * Package-visible so ReloadAdListener can request a new ad on the same object after each
     * close.
     */
    InterstitialAd intersticial;
    /**
     * Replaced by a new lock on every onResume and released in the matching onPause, so each lock
     * is held for one visible period.
     */
    PowerManager.WakeLock newLock;
    private MediaPlayer sonido;
    RecyclerView rvResultados;
    ArrayList<AnswerItem> itemsRespuestas;
    AnswersAdapter answersAdapter;
    /**
     * Parallel to estatus: entry i is an answer, and estatus[i] says whether it was guessed
     * correctly.
     */
    String respuesta[];
    boolean estatus[];
    List<String> seleccionadas = new ArrayList<>();


    /**
     * Applies one category theme. The top bar and the play-again button share barColor. With
     * textWhite false, the score and coin text keep their layout colours, which the lighter
     * Lugares and Profesiones themes use.
     */
    private void applyColors(int imageRes, int bgColor, int barColor, boolean textWhite) {
        imagen.setImageResource(imageRes);
        background_res.setBackgroundColor(bgColor);
        topBarResultado.setBackgroundColor(barColor);
        again.setBackgroundColor(barColor);
        if (textWhite) {
            puntos.setTextColor(Color.WHITE);
            txtPuntos.setTextColor(Color.WHITE);
            txtMonedas.setTextColor(Color.WHITE);
        }
    }

    /**
     * Builds the list rows from the two parallel arrays and installs a fresh adapter each call.
     * Null answers are dropped: {"a", null, "b"} with flags {true, false, false} gives a correct
     * "a" row and an incorrect "b" row.
     */
    private void buildAnswerList() {
        rvResultados = findViewById(R.id.rvRespuestas);
        itemsRespuestas = new ArrayList<>();
        // estatus is read at every index that holds a non-null answer, so it must be at least that
        // long.
        for (int i = 0; i < respuesta.length; i++) {
            if (respuesta[i] != null) {
                if (estatus[i]) {
                    itemsRespuestas.add(new AnswerItem(respuesta[i], R.drawable.correcto));
                } else {
                    itemsRespuestas.add(new AnswerItem(respuesta[i], R.drawable.incorrecto));
                }
            }
        }
        // Default LinearLayoutManager orientation is vertical, so answers stack top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(resultado.this);
        rvResultados.setLayoutManager(layoutManager);
        answersAdapter = new AnswersAdapter(resultado.this, itemsRespuestas);
        rvResultados.setAdapter(answersAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or the lookups return null.
        setContentView(R.layout.activity_resultado);

        MobileAds.initialize(resultado.this, "ca-app-pub-0000000000000000~0000000000");

        intersticial = new InterstitialAd(this);
        intersticial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad request goes out before the listener is attached, which is enough here because
        // the listener only acts on close.
        intersticial.loadAd(new AdRequest.Builder().build());
        intersticial.setAdListener(new ReloadAdListener(this));

        // Created once per onCreate and started below. Released in onDestroy, so a recreated
        // activity gets a new player.
        sonido = MediaPlayer.create(this, R.raw.times);
        again = findViewById(R.id.again);
        topBarResultado = findViewById(R.id.topBarResultados);
        puntos = findViewById(R.id.puntos);
        txtPuntos = findViewById(R.id.txtPuntos);
        txtMonedas = findViewById(R.id.txtNumMonedas);
        imagen = findViewById(R.id.imagen);
        background_res = findViewById(R.id.background_res);

        sonido.start();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(resultado.this);
        // The category saved by the game screen picks the theme. The balance defaults to 0 when
        // nothing is stored yet.
        categoria = prefs.getString("CATEGORIAJUEGO", null);
        ahorro = prefs.getInt("AHORRO", 0);

        // Needs categoria read and the themed views found first, because applyColors writes to
        // them directly.
        applyCategoryColors();

        Bundle bundle = getIntent().getExtras();
        // Answers, flags and score come only from the intent extras. The arrays must be present
        // before buildAnswerList runs.
        respuesta = bundle.getStringArray("RESPUESTAS");
        estatus = bundle.getBooleanArray("ESTATUS");
        puntuacion = bundle.getInt("PUNTUACION");

        buildAnswerList();

        // Appending an empty string turns the int into its decimal text.
        puntos.setText(puntuacion + "");

        // Coin reward by score: 1 to 5 gives 3, 6 to 10 gives 5, and anything above 10 gives 8. A
        // score of 0 or less adds nothing and leaves txtMonedas as laid out. Example: a score of 7
        // with 20 saved gives 25. The new total is stored only when the screen closes.
        if (puntuacion >= 1 && puntuacion <= 5) {
            ahorro = ahorro + 3;
            txtMonedas.setText(" + 3");
        } else if (puntuacion > 5 && puntuacion <= 10) {
            ahorro = ahorro + 5;
            txtMonedas.setText(" + 5");
        } else if (puntuacion > 10) {
            ahorro = ahorro + 8;
            txtMonedas.setText(" + 8");
        }

        // Installed last, after the reward is applied to ahorro, so finishing through this button
        // saves the updated value.
        again.setOnClickListener(new PlayAgainClickListener(this));
    }

    /**
     * Compares the saved category case-insensitively with each localised category name and applies
     * the first match. Several categories share a palette: Objetos and Actuar both use morado. If
     * no name matches, the layout's own colours and image stay.
     */
    public void applyCategoryColors() {
        if (categoria.equalsIgnoreCase(getResources().getString(R.string.Alimentos))) {
            applyColors(R.drawable.comestibles, getResources().getColor(R.color.rojo), getResources().getColor(R.color.rojob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Animales))) {
            applyColors(R.drawable.animales, getResources().getColor(R.color.rosa), getResources().getColor(R.color.rosab), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Objetos))) {
            applyColors(R.drawable.objetos, getResources().getColor(R.color.morado), getResources().getColor(R.color.moradob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Deportes))) {
            applyColors(R.drawable.deportes, getResources().getColor(R.color.moradoOscuro), getResources().getColor(R.color.moradoOscurob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Superheroes))) {
            applyColors(R.drawable.superheroes, getResources().getColor(R.color.indigo), getResources().getColor(R.color.indigob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Caricaturas))) {
            applyColors(R.drawable.caricaturas, getResources().getColor(R.color.azul), getResources().getColor(R.color.azulb), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Peliculas))) {
            applyColors(R.drawable.peliculas, getResources().getColor(R.color.celeste), getResources().getColor(R.color.celesteb), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Disney))) {
            applyColors(R.drawable.disney, getResources().getColor(R.color.cyan), getResources().getColor(R.color.cyanb), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Marcas))) {
            applyColors(R.drawable.marcas, getResources().getColor(R.color.esmeralda), getResources().getColor(R.color.esmeraldab), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Musica))) {
            applyColors(R.drawable.musica, getResources().getColor(R.color.verde), getResources().getColor(R.color.verdeb), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Actuar))) {
            applyColors(R.drawable.actuar, getResources().getColor(R.color.morado), getResources().getColor(R.color.moradob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Lugares))) {
            applyColors(R.drawable.lugares, getResources().getColor(R.color.naranjaOscuro), getResources().getColor(R.color.naranjaOscurob), false);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Profesiones))) {
            applyColors(R.drawable.profesiones, getResources().getColor(R.color.ambar), getResources().getColor(R.color.ambarb), false);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Random))) {
            applyColors(R.drawable.random, getResources().getColor(R.color.amarillo), getResources().getColor(R.color.amarillob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.InstrumentosM))) {
            applyColors(R.drawable.guitarra, getResources().getColor(R.color.naranja), getResources().getColor(R.color.naranjab), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Circo))) {
            applyColors(R.drawable.circo, getResources().getColor(R.color.naranjaOscuro), getResources().getColor(R.color.naranjaOscurob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Escuela))) {
            applyColors(R.drawable.escuela, getResources().getColor(R.color.cafe), getResources().getColor(R.color.cafeb), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Naturaleza))) {
            applyColors(R.drawable.naturaleza, getResources().getColor(R.color.limon), getResources().getColor(R.color.limonb), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Paises))) {
            applyColors(R.drawable.paises, getResources().getColor(R.color.grisOscuro), getResources().getColor(R.color.grisOscurob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Internet))) {
            applyColors(R.drawable.web, getResources().getColor(R.color.negro), getResources().getColor(R.color.negrob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Vehiculos))) {
            applyColors(R.drawable.vehiculos, getResources().getColor(R.color.rosa), getResources().getColor(R.color.rosab), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Hogar))) {
            applyColors(R.drawable.hogar, getResources().getColor(R.color.rojo), getResources().getColor(R.color.rojob), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Herramientas))) {
            applyColors(R.drawable.herramientas, getResources().getColor(R.color.naranja), getResources().getColor(R.color.naranjab), true);
        } else if (categoria.equalsIgnoreCase(getResources().getString(R.string.Colores))) {
            applyColors(R.drawable.colores, getResources().getColor(R.color.moradoOscuro), getResources().getColor(R.color.moradoOscurob), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // An interstitial that finished loading is shown as the results screen goes away. Closing
        // it makes ReloadAdListener request another.
        if(intersticial.isLoaded()) {
            intersticial.show();
        }

        // Frees the player created in onCreate, whether or not the sound has finished.
        sonido.release();
        // AHORRO is written only here, when the screen closes for good: a recreated screen (a
        // rotation, say) adds the reward to the saved balance again. apply() writes
        // asynchronously.
        if (isFinishing()) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
            editor.putInt("AHORRO", ahorro);
            editor.apply();
        }
    }

    @Override
    protected void onPause() {
        // Releases the lock taken in onResume, so the screen can sleep again once this activity is
        // no longer in front.
        newLock.release();
        super.onPause();
    }

    @Override
    public void onResume() {
        PowerManager pmm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A full wake lock keeps the screen on at full brightness while the results are visible. A
        // new lock is made each time because onPause released the last one.
        newLock = pmm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Bloqueo:B");
        newLock.acquire();
        super.onResume();
    }
}
