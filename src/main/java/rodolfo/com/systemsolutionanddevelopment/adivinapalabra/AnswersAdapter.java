/*
 * Binds the finished round's answers to a vertical list. Each AnswerItem supplies the answer text
 * and a status icon, and the adapter adds a running number taken from the list position. It reads
 * the caller's list in place.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AnswersAdapter extends RecyclerView.Adapter<AnswersAdapter.AnswerViewHolder> {

    private Context context;
    private ArrayList<AnswerItem> items;

    AnswersAdapter(Context context, ArrayList<AnswerItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Looks up the three child views once per inflated row, so rebinding a recycled row does not
     * search the layout again.
     */
    public class AnswerViewHolder extends RecyclerView.ViewHolder {

        TextView numberTextView;
        TextView answerTextView;
        ImageView statusImageView;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            numberTextView = itemView.findViewById(R.id.txvNumRespuesta);
            answerTextView = itemView.findViewById(R.id.txvRespuesta);
            statusImageView = itemView.findViewById(R.id.imgEstatus);
        }
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false inflates the row with the parent's layout params but leaves attaching it
        // to the RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.respuesta_juego, parent, false);
        return new AnswerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        AnswerItem item = items.get(position);
        // Numbers follow list order rather than the original answer index: with answers {"a",
        // null, "b"} filtered to two items, the rows read "1." and "2.".
        holder.numberTextView.setText((position + 1) + ".");
        holder.answerTextView.setText(item.getText());
        holder.statusImageView.setImageResource(item.getImageResource());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
