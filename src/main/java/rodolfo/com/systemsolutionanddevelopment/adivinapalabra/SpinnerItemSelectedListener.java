/*
 * Turns the selected spinner label white each time the selection changes.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final MainActivity activity;

    SpinnerItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Any exception while finding or recolouring the label is caught and discarded, so
        // selection still completes.
        try {
            TextView selectedText = view.findViewById(R.id.textSpinner);
            selectedText.setTextColor(Color.WHITE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
