/*
 * Shows each CategoryItem as a grid tile. onCreateViewHolder inflates the tile layout, and
 * onBindViewHolder copies the item's image, text and two color resources into it. It also attaches
 * a CategoryClickListener that carries the bound position. The adapter keeps the list reference
 * its owner passed in, so the owner's edits appear after a notify call.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ButtonHolder> {
    private Context context;
    private ArrayList<CategoryItem> items;

    CategoryAdapter(Context context, ArrayList<CategoryItem> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up the container, title and image once per inflated view, so binding does not search
     * the view tree again.
     */
    public class ButtonHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        LinearLayout container;

        public ButtonHolder(View view){
            super(view);
            container = view.findViewById(R.id.btnLeft);
            titleView = view.findViewById(R.id.txtLeft);
            imageView = view.findViewById(R.id.imgBotonLeft);
        }
    }
    @Override
    public ButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.boton_de_juego,parent,false);
        return new ButtonHolder(v);
    }

    @Override
    public void onBindViewHolder(ButtonHolder holder, int position) {
        CategoryItem item = items.get(position);
        holder.imageView.setImageResource(item.getImage());
        holder.titleView.setText(item.getText());
        holder.titleView.setBackgroundResource(item.getColor());
        holder.container.setBackgroundResource(item.getDarkColor());
        // The listener captures the position as of this bind, and each rebind replaces it with a
        // fresh one.
        holder.container.setOnClickListener(new CategoryClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
