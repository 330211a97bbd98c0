/*
 * Shows six layout slides in a fixed order with a skip button. Done and Skip both just finish the
 * screen, so unlike Instuctions it records no flag.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class IntroActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(LayoutFragment.newInstance(R.layout.slide_1));
        addSlide(LayoutFragment.newInstance(R.layout.slide_7));
        addSlide(LayoutFragment.newInstance(R.layout.slide_8));
        addSlide(LayoutFragment.newInstance(R.layout.slide_9));
        addSlide(LayoutFragment.newInstance(R.layout.slide_5));
        addSlide(LayoutFragment.newInstance(R.layout.slide_6));
        // Skipping is allowed here, while the instructions screen hides the skip button.
        showSkipButton(true);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Finishing returns to whatever screen started this one, with nothing stored.
        finish();
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);


    }
}
