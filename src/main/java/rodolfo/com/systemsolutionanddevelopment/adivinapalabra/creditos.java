/*
 * Displays the activity_creditos layout and does nothing else.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class creditos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos);
    }
}
