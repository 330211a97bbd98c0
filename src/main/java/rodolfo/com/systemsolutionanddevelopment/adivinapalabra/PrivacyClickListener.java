package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the privacy policy page, whose address is the url_politicas_privacidad string, from the
 * options dialog. It uses the activity held by the owning OptionsMenuClickListener.
 */
class PrivacyClickListener implements View.OnClickListener {
    private final OptionsMenuClickListener outer;

    PrivacyClickListener(OptionsMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(outer.activity.getString(R.string.url_politicas_privacidad)));
        outer.activity.startActivity(intent);
    }
}
