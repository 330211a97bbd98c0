/*
 * Opens IntroActivity from the options menu's instructions entry. It starts it through outer's
 * activity and leaves the options dialog open.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.view.View;

class IntroClickListener implements View.OnClickListener {
    private final OptionsMenuClickListener outer;

    IntroClickListener(OptionsMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.activity, IntroActivity.class);
        outer.activity.startActivity(intent);
    }
}
