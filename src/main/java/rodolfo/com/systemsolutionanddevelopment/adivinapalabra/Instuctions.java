package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.AppIntro;

public class Instuctions extends AppIntro {

    /**
     * Metodo que le define las slide que el activity tiene
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSlide(LayoutFragment.newInstance(R.layout.slide_7));
        addSlide(LayoutFragment.newInstance(R.layout.slide_8));
        addSlide(LayoutFragment.newInstance(R.layout.slide_9));
        showSkipButton(false);
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        //captura las preferencias del activity
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor =preferences.edit();//para poder editar las preferencias del activity
        editor.putBoolean("INSTRUCCIONES_LEIDAS",true);//cambia valor de la bandera
        editor.apply();//guarda la bandera

        Intent cptJuego = new Intent(this,ActividadJuego.class);//Crea el Intent para volver al activity de juego
        startActivity(cptJuego);
        finish();
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);


    }
}
