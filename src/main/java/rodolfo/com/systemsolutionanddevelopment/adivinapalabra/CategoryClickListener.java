package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.view.View;

/**
 * Opens the dialog matching the tapped category's state.
 */
class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //Obteniendo estado de categoria, indicara la opcion para el cuadro de diálogo correspondiente
        int option = MainActivity.getInstance().getCategoryUnlockedStatus(position);
        // The status values 0, 1 and 2 are passed through unchanged as the dialog option.
        switch (option) {
            case 0: //Categoria bloqueada
                MainActivity.getInstance().showUnlockDialog(position, 0);
                break;
            case 1: //Pedir video
                MainActivity.getInstance().showUnlockDialog(position, 1);
                break;
            default: //Categoria desbloqueada
                MainActivity.getInstance().showUnlockDialog(position, 2);
                break;
        }
    }
}
