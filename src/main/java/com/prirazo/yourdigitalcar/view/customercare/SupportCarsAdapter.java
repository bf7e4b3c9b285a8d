/*
 * Lists car names in a RecyclerView, each row showing the call_me_back_specific string, a space,
 * then the name. A tap on a row reports its adapter position through SupportCarsCallback, leaving
 * the caller to map it back to its own list. The item count follows the size of the list given to
 * the constructor.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;

import java.util.List;

public class SupportCarsAdapter extends RecyclerView.Adapter<SupportCarsAdapter.SupportCarViewHolder> {

    private LayoutInflater inflater;

    private Context context;

    private List<String> cars;

    private SupportCarsCallback callback;

    public SupportCarsAdapter(Context context, List<String> cars, SupportCarsCallback callback) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.cars = cars;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return this.cars.size();
    }

    @Override
    public void onBindViewHolder(SupportCarViewHolder holder, final int position) {
        holder.carText.setText(context.getString(R.string.call_me_back_specific).concat(" ").concat(cars.get(position)));
        holder.carText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound, so a tap reports the position
                // from that bind.
                callback.onCarClick(position);
            }
        });
    }

    @Override
    public SupportCarViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = inflater.inflate(R.layout.item_support_car, viewGroup, false);
        return new SupportCarViewHolder(v);
    }

    class SupportCarViewHolder extends RecyclerView.ViewHolder {

        TextView carText;

        public SupportCarViewHolder(View itemView) {
            super(itemView);
            // Looks up the text view once per holder, so binding only sets the text and the
            // listener.
            carText = (TextView) itemView.findViewById(R.id.specific_tv);
        }

    }

    public interface SupportCarsCallback {

        void onCarClick(int position);
    }

}
