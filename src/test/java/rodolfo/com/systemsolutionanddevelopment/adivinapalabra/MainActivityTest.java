package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsTheGridAndTheCoins() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rv);
        assertEquals(24, rv.getAdapter().getItemCount());
        assertEquals("0", ((TextView) main.findViewById(R.id.alcancia)).getText().toString());
    }
}
