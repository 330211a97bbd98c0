/*
 * Runs the home screen. It loads coins, round length and unlock flags from default
 * SharedPreferences and builds a three-column grid of category tiles. Tile taps route through
 * showUnlockDialog into buying with coins, unlocking by rewarded video, or starting a game. The
 * parallel arrays (names, images, both colors, claves, costos, desbloqueadas) are all indexed by
 * tile position and must keep the same order. Rewarded-ad callbacks either unlock a video category
 * or add coins, depending on pregunta_pendiente, and a static reference lets the per-tile
 * listeners reach the live instance.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.AdController;
import com.google.android.gms.ads.reward.AdEventListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements AdEventListener {
    String[] nombresCategorias;
    int [] imagenesCategorias,colorescats,oscurocolorsCats;
    private String[] msgInfoJuego;
    RecyclerView cats;
    ArrayList<CategoryItem> categories;
    CategoryAdapter adapter;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Spinner spiner;
    MediaPlayer sonidoDesbloqueo;
    PowerManager.WakeLock wakeLock;
    /**
     * Preference key for each category's unlock flag, in tile order; index i here, in costos and
     * in desbloqueadas all describe the same category.
     */
    private final String[] claves = new String[]{"BALIMENTOS","BANIMALES","BOBJETOS","BDEPORTES","BSUPERHEROES","BCARICATURAS","BPELICULAS","BDISNEY","BMARCAS","BMUSICA","BACTUAR","BLUGARES","BPROFESIONES","BRANDOM","BINSTRUMENTOSM","BCIRCO","BESCUELA","BNATURALEZA","BPAISES","BINTERNET","BVEHICULOS","BHOGAR","BHERRAMIENTAS","BCOLORES"};
    /**
     * Coin price per tile. 0 marks the four starter categories, and the value 1 makes
     * initCategories label the tile "Video" and getCategoryUnlockedStatus return 1, as at indices
     * 17 to 20.
     */
    int [] costos = new int []{0,0,0,0,20,20,40,40,60,60,80,100,100,80,130,130,150,1,1,1,1,200,200,200};
    int TIEMPO,monedas;
    TextView alcancia;
    /**
     * The first four start unlocked and are never overwritten from preferences, because onCreate
     * loads flags only from index 4 on.
     */
    boolean [] desbloqueadas = {true,true,true,true,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false,false};
    //Variables o controles para administrar anuncios
    private boolean enabled=false;
    AdController rewardedVideoAd;
    /**
     * Chooses what onRewarded grants: 0 adds coins (and makes onAdOpened show the coins toast), 17
     * to 20 unlock that category, and any other value grants nothing.
     */
    int pregunta_pendiente;
    private AdView mAdView;
    List<String> periodos = new ArrayList<>();
    /**
     * Assigned in onCreate, so getInstance returns null until a MainActivity has been created and
     * afterwards returns the most recently created one.
     */
    private static MainActivity act = null;

    public static MainActivity getInstance(){
        return act;
    }


    /**
     * Lock state is fixed into each tile when the list is built, so desbloqueadas must already be
     * loaded from preferences before this runs.
     */
    private void initCategories(){
        nombresCategorias = new String[]{getString(R.string.Alimentos),getString(R.string.Animales),getString(R.string.Objetos),getString(R.string.Deportes),getString(R.string.Superheroes),getString(R.string.Caricaturas),getString(R.string.Peliculas),getString(R.string.Disney),getString(R.string.Marcas),getString(R.string.Musica),
                getString(R.string.Actuar),getString(R.string.Lugares),getString(R.string.Profesiones),getString(R.string.Random),getString(R.string.InstrumentosM),getString(R.string.Circo),getString(R.string.Escuela),getString(R.string.Naturaleza),getString(R.string.Paises),getString(R.string.Internet),getString(R.string.Vehiculos),getString(R.string.Hogar),getString(R.string.Herramientas),getString(R.string.Colores)};

        imagenesCategorias = new int[]{R.drawable.comestibles,R.drawable.animales,R.drawable.objetos,R.drawable.deportes,R.drawable.superheroes,R.drawable.caricaturas,R.drawable.peliculas,R.drawable.disney,
                R.drawable.marcas,R.drawable.musica,R.drawable.actuar,R.drawable.lugares,R.drawable.profesiones,R.drawable.random,R.drawable.guitarra,R.drawable.circo,R.drawable.escuela,R.drawable.naturaleza,R.drawable.paises,R.drawable.web,R.drawable.vehiculos,R.drawable.hogar,R.drawable.herramientas,R.drawable.colores};
        
        colorescats = new int [] {R.color.rojo,R.color.rosa,R.color.morado,R.color.moradoOscuro,R.color.indigo,R.color.azul,R.color.celeste,R.color.cyan,R.color.esmeralda,R.color.verde,R.color.moradob,R.color.naranjaOscuro,R.color.ambar,R.color.amarillo,R.color.naranja,R.color.naranjaOscuro
                ,R.color.cafe,R.color.limon,R.color.grisOscuro,R.color.negro,R.color.rosa,R.color.rojo,R.color.naranja,R.color.moradoOscuro};

        oscurocolorsCats = new int [] {R.color.rojob,R.color.rosab,R.color.moradob,R.color.moradoOscurob,R.color.indigob,R.color.azulb,R.color.celesteb,R.color.cyanb,R.color.esmeraldab,R.color.verdeb,R.color.morado,R.color.naranjaOscurob,R.color.ambarb,R.color.amarillob,R.color.naranjab,R.color.naranjaOscurob
                ,R.color.cafeb,R.color.limonb,R.color.grisOscurob,R.color.negrob,R.color.rosab,R.color.rojob,R.color.naranjab,R.color.moradoOscurob};
        
        msgInfoJuego = getResources().getStringArray(R.array.array_instrucciones_juego);
        cats=findViewById(R.id.rv);
        categories = new ArrayList<CategoryItem>();

        // The loop bound is the image array's length, so every other parallel array read here
        // needs at least that many entries.
        for (int i =0;i<imagenesCategorias.length;i++){
            String cat = nombresCategorias[i];
            int imagenCat = imagenesCategorias[i];
            //Categoria bloqueada: se muestra su costo, o "Video" si se desbloquea viendo un anuncio
            if(!desbloqueadas[i]){
				imagenCat = R.drawable.candado;
				if(costos[i] != 1){
				    cat = costos[i] +"";
                }
				else{
				    cat = "Video";
                    imagenCat = R.drawable.claqueta;
                }
			}
            // The argument order is image, text, color, dark color; the adapter paints the title
            // with the color and the container with the dark color.
            categories.add(new CategoryItem(imagenCat,cat,colorescats[i],oscurocolorsCats[i]));
         }
        // Three tiles per row, so 24 categories fill eight rows.
        cats.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new CategoryAdapter(this,categories);
        cats.setAdapter(adapter);
    }

    //Cargar Anuncio bonificado
    private void loadRewardedVideoAd() {
        // onAdClosed calls this again after every close, so a new video is requested for the next
        // unlock or coin offer.
        rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",new AdRequest.Builder().build());
    }

    private void cargarAlertas() {

         TextView titulo = findViewById(R.id.txtTitulo);
        // The title text doubles as the button that opens the options handled by
        // OptionsMenuClickListener.
        titulo.setOnClickListener(new OptionsMenuClickListener(this));
    }
    //Eventos sobre anuncio bonificado
    @Override
    public void onAdLoaded() {
    }
    @Override
    public void onAdClosed() {
        // A rewarded video is shown once, so another one is loaded here for the next request.
        loadRewardedVideoAd();
    }

    @Override

    public void onAdOpened() {
        // Only the coin offer (pregunta_pendiente 0) announces its reward when the video opens;
        // category videos stay silent until onRewarded.
        if (pregunta_pendiente == 0) {
            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.msn_OpenMonedas), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
        }
    }

    @Override

    public void onAdClicked() {
    }

    /**
     * Lists the round lengths in seconds and preselects the saved TIEMPO. A value not in the
     * chain, such as 45, falls to index 4, which shows "60".
     */
    public void cargarSpiner(){
        spiner = findViewById(R.id.spin_b);
        periodos.add("20");
        periodos.add("30");
        periodos.add("40");
        periodos.add("50");
        periodos.add("60");
        periodos.add("80");
        periodos.add("100");

        ArrayAdapter<String> mspin = new ArrayAdapter<String>(this, R.layout.my_spinner_item,R.id.textSpinner,periodos);
        spiner.setAdapter(mspin);
        if (TIEMPO == 20)
            spiner.setSelection(0);
        else if (TIEMPO == 30)
            spiner.setSelection(1);
        else if (TIEMPO == 40)
            spiner.setSelection(2);
        else if (TIEMPO == 50)
            spiner.setSelection(3);
        else if (TIEMPO == 80)
            spiner.setSelection(5);
        else if (TIEMPO == 100)
            spiner.setSelection(6);
        else spiner.setSelection(4);
        // Later choices go to SpinnerItemSelectedListener; Jugar reads the current selection when
        // a game starts.
        spiner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
    }
    @Override

    public void onAdFailedToLoad(int i) {
    }
    /**
     * Builds one custom dialog for a tile: option 0 offers a coin purchase, 1 offers a video, and
     * any other value shows the category's info and a play button. pos indexes imagenesCategorias,
     * msgInfoJuego and nombresCategorias, so it must be a valid tile position. The negative button
     * dismisses through DismissDialogClickListener. The positive button hands option, pos and the
     * dialog to ShopItemClickListener.
     */
    public void showUnlockDialog(final int pos, int option){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.msg_layout,null);
        Button negativo = view.findViewById(R.id.btnNegative);
        Button positivo = view.findViewById(R.id.btnPositive);
        TextView titulo = view.findViewById(R.id.txvMsgTitulo);
        TextView desc = view.findViewById(R.id.txvMsgDescripcion);
        LinearLayout header = view.findViewById(R.id.lyMsgHeader);
        ImageView imagen = view.findViewById(R.id.imvMsg);
        switch (option){
            case 0: header.setBackgroundResource(R.drawable.msg_comprar_header);
                    imagen.setImageResource(R.drawable.candado);
                    desc.setText(getResources().getString(R.string.desc_comprar));
                    positivo.setText(getResources().getString(R.string.msn_positive_comprar));
                titulo.setText(getResources().getString(R.string.titulo_msg_bloqueada));
                break;
            case 1: header.setBackgroundResource(R.drawable.msg_video_header);
                    imagen.setImageResource(R.drawable.claqueta);
                    desc.setText(getResources().getString(R.string.desc_ver_video));
                    positivo.setText(getResources().getString(R.string.msn_positive_video));
                titulo.setText(getResources().getString(R.string.titulo_msg_bloqueada));
                break;
            default: header.setBackgroundResource(R.drawable.msg_jugar_header);
                imagen.setImageResource(imagenesCategorias[pos]);
                desc.setText(msgInfoJuego[pos]);
                titulo.setText(nombresCategorias[pos]);
                positivo.setText(getResources().getString(R.string.msn_positive_jugar));

        }
        negativo.setText(getResources().getString(R.string.msn_negative));
        final AlertDialog ventana = builder.create();
        // The back key and outside taps do not close it, so it ends only through its two buttons'
        // listeners.
        ventana.setCancelable(false);
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        ventana.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        negativo.setOnClickListener(new DismissDialogClickListener(this,ventana));
        positivo.setOnClickListener(new ShopItemClickListener(this,option,pos,ventana));
        // The view is set on the created dialog before show, so it is displayed with the buttons
        // already wired.
        ventana.setView(view);
        ventana.show();
    }
    /**
     * Unlocks tile pos if monedas covers costo; otherwise it only shows an error toast. For
     * example, with 50 coins and a cost of 40, the tile gets its real image and name, the balance
     * drops to 10, and both the flag under claves[pos] and AHORRO are saved. A cost of 0 succeeds
     * whenever monedas is not negative.
     */
    public void desbloquearCategoria(int costo,String texto, int pos,int img, int color,int colorOscuro){
        if(monedas >= costo){
            categories.set(pos,new CategoryItem(img, texto,color,colorOscuro));
            // The whole list is rebound; the replaced item sits at the same position, so the
            // tile's click listener keeps pointing at pos.
            adapter.notifyDataSetChanged();
            sonidoDesbloqueo.start();
            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.msn_nuevaCat), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            monedas -= costo;
            alcancia.setText(""+monedas);
            desbloqueadas[pos] = true;
            // The flag and the new balance go into one apply, so they are written together.
            editor.putBoolean(claves[pos], desbloqueadas[pos]);
            editor.putInt("AHORRO", monedas);
            editor.apply();
        }else
            TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.msn_errMonedas), TastyToast.LENGTH_LONG, TastyToast.ERROR);
    }

    @Override

    public void onRewarded(RewardItem rewardItem) {
        // The video pays for the unlock, so it goes through desbloquearCategoria with cost 0: the
        // cost 1 in costos only marks a video category.
        switch (pregunta_pendiente){
            case 17: desbloquearCategoria(0,nombresCategorias[17],17,imagenesCategorias[17],colorescats[17],oscurocolorsCats[17]);
                break;
            case 18: desbloquearCategoria(0,nombresCategorias[18],18,imagenesCategorias[18],colorescats[18],oscurocolorsCats[18]);
                break;
            case 19: desbloquearCategoria(0,nombresCategorias[19],19,imagenesCategorias[19],colorescats[19],oscurocolorsCats[19]);
                break;
            case 20: desbloquearCategoria(0,nombresCategorias[20],20,imagenesCategorias[20],colorescats[20],oscurocolorsCats[20]);
                break;
            case 0: {
                TastyToast.makeText(getApplicationContext(), getResources().getString(R.string.msn_extraCoins), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                // Each rewarded view with pregunta_pendiente 0 adds a flat 10 coins and saves the
                // new balance under AHORRO at once.
                monedas = monedas+10;
                alcancia.setText(""+monedas);
                editor.putInt("AHORRO", monedas);
                editor.apply();
            }break;
            default:break;
        }
    }


    @Override

    public void onAdLeftApplication() {
    }

    @Override

    public void onRewardedVideoCompleted() {
    }
    /**
     * Reads the round length from the spinner's selected text and stores it, with the chosen
     * category, under TIEMPO and CATEGORIAJUEGO before starting ActividadJuego. apply updates the
     * in-memory preferences immediately, so a reader in the next activity sees the values even
     * before the disk write ends.
     */
    public void Jugar(String categoria){
        TIEMPO = Integer.parseInt(spiner.getSelectedItem().toString());
        editor.putString("CATEGORIAJUEGO",categoria);
        editor.putInt("TIEMPO",TIEMPO);
        editor.apply();
        Intent juego = new Intent(MainActivity.this, ActividadJuego.class);
        startActivity(juego);
    }
    /**
     * Returns 0 for a locked coin category, 1 for a locked video category (cost 1) and 2 for an
     * unlocked one; e.g. locked pos 18 returns 1 and locked pos 5 returns 0.
     */
    public int getCategoryUnlockedStatus(int pos){
        if(!desbloqueadas[pos]){
            if(costos[pos] != 1){
                return 0;
            }else
                return 1;
        }
        return 2;
    }
    /**
     * Runs on every onResume, so a balance saved elsewhere under AHORRO is shown again when the
     * user returns to this screen.
     */
    public void cargarAhorro(){
        //Cargar monedas acumuladas
        alcancia = findViewById(R.id.alcancia);
        prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        monedas = prefs.getInt("AHORRO", 0);
        alcancia.setText(""+monedas);
    }
    /**
     * Order matters: TIEMPO must be read before cargarSpiner selects it, and desbloqueadas before
     * initCategories builds the tiles.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        act = this;
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // This single editor carries every preference write in the class, including those from
        // desbloquearCategoria, onRewarded, Jugar and onPause.
        editor = prefs.edit();
        //Cargar Anuncios
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adBanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setListener(this);
        loadRewardedVideoAd();
        // 30 seconds is used when nothing has been saved yet, and cargarSpiner maps it to index 1.
        TIEMPO = prefs.getInt("TIEMPO",30);
        for (int i = 4;i<desbloqueadas.length;i++){
            desbloqueadas[i] = prefs.getBoolean(claves[i], false);
        }
        // Kept for the activity's lifetime and released in onDestroy.
        sonidoDesbloqueo = MediaPlayer.create(MainActivity.this, R.raw.unlock);
        cargarSpiner();
        initCategories();
        cargarAlertas();
        mAdView.setAdListener(new ThankYouAdListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sonidoDesbloqueo.release();
        rewardedVideoAd.destroy(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Rewrites every flag from index 4 on. The key strings repeat claves[4] to claves[23], so
        // both must change together if a category is added or reordered.
        editor.putBoolean("BSUPERHEROES", desbloqueadas[4]);
        editor.putBoolean("BCARICATURAS", desbloqueadas[5]);
        editor.putBoolean("BPELICULAS", desbloqueadas[6]);
        editor.putBoolean("BDISNEY", desbloqueadas[7]);
        editor.putBoolean("BMARCAS", desbloqueadas[8]);
        editor.putBoolean("BMUSICA", desbloqueadas[9]);
        editor.putBoolean("BACTUAR", desbloqueadas[10]);
        editor.putBoolean("BLUGARES", desbloqueadas[11]);
        editor.putBoolean("BPROFESIONES", desbloqueadas[12]);
        editor.putBoolean("BRANDOM", desbloqueadas[13]);
        editor.putBoolean("BINSTRUMENTOSM", desbloqueadas[14]);
        editor.putBoolean("BCIRCO", desbloqueadas[15]);
        editor.putBoolean("BESCUELA", desbloqueadas[16]);
        editor.putBoolean("BNATURALEZA", desbloqueadas[17]);
        editor.putBoolean("BPAISES", desbloqueadas[18]);
        editor.putBoolean("BINTERNET", desbloqueadas[19]);
        editor.putBoolean("BVEHICULOS", desbloqueadas[20]);
        editor.putBoolean("BHOGAR", desbloqueadas[21]);
        editor.putBoolean("BHERRAMIENTAS", desbloqueadas[22]);
        editor.putBoolean("BCOLORES", desbloqueadas[23]);
        editor.apply();
        // Releases the lock acquired in the preceding onResume, pairing each pause with one
        // acquire.
        wakeLock.release();
        rewardedVideoAd.pause(this);
	  }

    @Override
    protected void onResume() {
        super.onResume();
        cargarAhorro();
        rewardedVideoAd.resume(this);
        PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
        // A new FULL_WAKE_LOCK is created on each resume and keeps the screen fully on while this
        // screen is in front.
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Bloqueo:B");
        wakeLock.acquire();

    }
}
