/*
 * Robolectric tests of the start screen. launch() stores a coin count in AHORRO, builds
 * MainActivity and idles so the grid lays out. Helpers read tile texts, tap tiles, read dialog
 * views and open items of the menu dialog shown by tapping the title. The tests cover the 24-tile
 * grid in three columns, its open, priced and video tiles, unlocking by coins or video saved as
 * B-prefixed flags, coin videos, the time spinner, the menu links and progress kept across
 * launches. Tile positions used: 0 and 1 open, 4 and 5 priced at 20, 17 to 19 video, 23 priced at
 * 200.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.AdRuntime;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {
    ActivityController<MainActivity> controller;
    MainActivity main;

    void launch(int coins) {
        prefs().edit().putInt("AHORRO", coins).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(100);
    }

    /** The text of the tile at pos, scrolled into view. */
    String tile(int pos) {
        RecyclerView rv = main.findViewById(R.id.rv);
        // Only laid-out rows have view holders, so the tile is scrolled into view and the looper
        // idled before findViewHolderForAdapterPosition.
        rv.scrollToPosition(pos);
        idle(100);
        // txtLeft shows a category name once open; otherwise it shows a price or "Video".
        TextView txt = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.txtLeft);
        return txt.getText().toString();
    }

    void tapTile(int pos) {
        // Scrolls the tile into view first, so its view holder exists to click.
        tile(pos);
        RecyclerView rv = main.findViewById(R.id.rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        idle(0);
    }

    String coins() {
        return ((TextView) main.findViewById(R.id.alcancia)).getText().toString();
    }

    String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    void openMenuItem(int id) {
        // Tapping the title opens the menu dialog whose buttons are clicked next.
        main.findViewById(R.id.txtTitulo).performClick();
        idle(0);
        clickInDialog(id);
    }

    @Test
    public void launchShowsTheGridAndTheCoins() {
        launch(7);
        RecyclerView rv = main.findViewById(R.id.rv);
        assertEquals(24, rv.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        assertEquals(text(R.string.Alimentos), tile(0));
        assertEquals(text(R.string.Deportes), tile(3));
        // Locked tiles show their price or "Video" in place of the name.
        assertEquals("20", tile(4));
        assertEquals("Video", tile(17));
        assertEquals("200", tile(23));
        assertEquals("7", coins());
        // With no saved TIEMPO, the spinner shows 30.
        assertEquals("30", ((Spinner) main.findViewById(R.id.spin_b)).getSelectedItem());
    }

    @Test
    public void chosenTimeTurnsWhiteAndIsSavedWhenAGameStarts() {
        launch(0);
        Spinner spinner = main.findViewById(R.id.spin_b);
        // Index 6 is the "100" entry. The selected label turns white at once, but TIEMPO is
        // written only when a game starts.
        spinner.setSelection(6);
        idle(100);
        TextView label = spinner.getSelectedView().findViewById(R.id.textSpinner);
        assertEquals(Color.WHITE, label.getCurrentTextColor());
        tapTile(1);
        clickInDialog(R.id.btnPositive);
        assertEquals(100, prefs().getInt("TIEMPO", 0));
    }

    @Test
    public void playDialogStartsTheGameAndCancelOnlyCloses() {
        launch(0);
        tapTile(1);
        assertEquals(text(R.string.Animales), dialogText(R.id.txvMsgTitulo));
        assertEquals(main.getResources().getStringArray(R.array.array_instrucciones_juego)[1],
                dialogText(R.id.txvMsgDescripcion));
        // Cancel only dismisses the dialog: nothing is started.
        clickInDialog(R.id.btnNegative);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(nextStarted(main));

        tapTile(1);
        clickInDialog(R.id.btnPositive);
        assertEquals(text(R.string.Animales), prefs().getString("CATEGORIAJUEGO", null));
        // The spinner's default 30 is saved along with the category.
        assertEquals(30, prefs().getInt("TIEMPO", 0));
        assertEquals(ActividadJuego.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void eachTileStateOpensItsDialog() {
        launch(0);
        // Tile 4 is priced (comprar), 18 is a video tile, and 0 is open (jugar).
        tapTile(4);
        assertEquals(text(R.string.titulo_msg_bloqueada), dialogText(R.id.txvMsgTitulo));
        assertEquals(text(R.string.msn_positive_comprar), dialogText(R.id.btnPositive));
        tapTile(18);
        assertEquals(text(R.string.msn_positive_video), dialogText(R.id.btnPositive));
        tapTile(0);
        assertEquals(text(R.string.Alimentos), dialogText(R.id.txvMsgTitulo));
        assertEquals(text(R.string.msn_positive_jugar), dialogText(R.id.btnPositive));
    }

    @Test
    public void buyingWithCoinsUnlocksTheCategory() {
        launch(25);
        tapTile(4);
        // 25 - 20 = 5 coins. The tile shows its name, BSUPERHEROES is saved and msn_nuevaCat is
        // shown.
        clickInDialog(R.id.btnPositive);
        assertEquals(text(R.string.Superheroes), tile(4));
        assertEquals("5", coins());
        assertEquals(5, prefs().getInt("AHORRO", 0));
        assertTrue(prefs().getBoolean("BSUPERHEROES", false));
        assertEquals(text(R.string.msn_nuevaCat), latestToast());
    }

    @Test
    public void buyingWithTooFewCoinsChangesNothing() {
        // 19 is below the price of 20: an error toast, and the flag key is never written.
        launch(19);
        tapTile(4);
        clickInDialog(R.id.btnPositive);
        assertEquals(text(R.string.msn_errMonedas), latestToast());
        assertEquals("20", tile(4));
        assertEquals("19", coins());
        assertFalse(prefs().contains("BSUPERHEROES"));
    }

    @Test
    public void watchingAVideoUnlocksTheCategoryWithNoCoins() {
        launch(0);
        // A video unlock spends no coins.
        tapTile(19);
        clickInDialog(R.id.btnPositive);
        assertEquals(text(R.string.Internet), tile(19));
        assertEquals("0", coins());
        assertTrue(prefs().getBoolean("BINTERNET", false));
    }

    @Test
    public void watchingAVideoForCoinsAddsTen() {
        launch(3);
        // 3 + 10 = 13. msn_OpenMonedas is shown first and msn_extraCoins last.
        openMenuItem(R.id.btn_monedas);
        assertEquals("13", coins());
        assertEquals(13, prefs().getInt("AHORRO", 0));
        assertTrue(ShadowToast.showedToast(text(R.string.msn_OpenMonedas)));
        assertEquals(text(R.string.msn_extraCoins), latestToast());
    }

    @Test
    public void videosWithoutALoadedAdShowTheLoadErrorAndChangeNothing() {
        // With filling off before launch, no video ad loads: both the video tile and the coin menu
        // show msn_errCarga, so two toasts in total.
        AdRuntime.getInstance().setFillRequests(false);
        launch(3);
        tapTile(17);
        clickInDialog(R.id.btnPositive);
        assertEquals(text(R.string.msn_errCarga), latestToast());
        assertEquals("Video", tile(17));
        openMenuItem(R.id.btn_monedas);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(text(R.string.msn_errCarga), latestToast());
        assertEquals("3", coins());
    }

    @Test
    public void creditsOpen() {
        launch(0);
        openMenuItem(R.id.btn_creditos);
        Intent intent = nextStarted(main);
        assertEquals(creditos.class.getName(), intent.getComponent().getClassName());
        // Also checks that creditos builds from that intent.
        Robolectric.buildActivity(creditos.class, intent).setup();
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        launch(0);
        openMenuItem(R.id.btn_politicas_privacidad);
        Intent intent = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(text(R.string.url_politicas_privacidad), intent.getDataString());
    }

    @Test
    public void tutorialShowsSixSlidesAndSkipOrDoneCloseIt() {
        launch(0);
        // The tutorial has six pages; skip and done each finish it.
        openMenuItem(R.id.btn_instrucciones);
        Intent intent = nextStarted(main);
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        ViewPager pager = intro.findViewById(com.github.paolorotolo.appintro.R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        assertTrue(intro.isFinishing());
        intro = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void bannerTapThanks() {
        launch(0);
        main.findViewById(R.id.adBanner).performClick();
        assertEquals(text(R.string.msn_gracias), latestToast());
    }

    @Test
    public void progressSurvivesARestart() {
        launch(25);
        // Buys tile 5 for 20 of 25 coins. The relaunch rewrites the stored 5, so the unlock must
        // come from the saved flag. A pause and resume keep 5 on screen.
        tapTile(5);
        clickInDialog(R.id.btnPositive);
        controller.pause().stop().destroy();
        launch(prefs().getInt("AHORRO", -1));
        assertEquals(text(R.string.Caricaturas), tile(5));
        assertEquals("5", coins());
        controller.pause().resume();
        assertEquals("5", coins());
    }

    @Test
    public void savedTimeMapsToTheSpinnerWithSixtyForOthers() {
        // 100 is an item of the spinner. 45 is not, so it shows as 60.
        prefs().edit().putInt("TIEMPO", 100).commit();
        launch(0);
        assertEquals("100", ((Spinner) main.findViewById(R.id.spin_b)).getSelectedItem());
        prefs().edit().putInt("TIEMPO", 45).commit();
        launch(0);
        assertEquals("60", ((Spinner) main.findViewById(R.id.spin_b)).getSelectedItem());
    }
}
