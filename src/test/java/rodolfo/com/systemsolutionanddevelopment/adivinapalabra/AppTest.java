/*
 * Base for the Robolectric tests, each run by RobolectricTestRunner. Before each test, every
 * MediaPlayer data source gets playable media info; after each test, the ad runtime is set to fill
 * requests again. Static helpers wrap the application context, default preferences, strings,
 * toasts, the latest dialog, the paused main-looper clock and the queue of started activities.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.gms.internal.ads.AdRuntime;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Host set-up shared by the tests: players for the raw sounds, ads that fill, and helpers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void setUpHost() {
        // MediaInfo(200, 0) gives any source a 200 ms duration and no preparation delay; without
        // info for a source, the shadow cannot set it as a data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    @After
    public void fillAds() {
        // Restores filling after tests that turn it off; getInstance returns a shared runtime.
        AdRuntime.getInstance().setFillRequests(true);
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context());
    }

    static String text(int id) {
        return context().getString(id);
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog must already be showing; getLatestDialog returns the one shown last, even after
        // it is dismissed.
        dialog.findViewById(id).performClick();
        // Runs tasks the click posted that are already due.
        idle(0);
    }

    static void idle(long millis) {
        // Moves the main looper's clock forward by millis, running every task due within that
        // span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Intent nextStarted(Activity activity) {
        // Pops the oldest queued start, or null if none is left, so successive calls return
        // successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }
}
