/*
 * Shows a list of CarAccessorize options as rows of name and price. setOptions replaces the whole
 * list and triggers a full refresh. onCreateViewHolder inflates item_configuration_option, whose
 * two TextViews OptionViewHolder looks up once, and onBindViewHolder copies the name and price of
 * the option at each position into them.
 */
package com.prirazo.yourdigitalcar.view.configurations.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CarAccessorize;

import java.util.List;

public class ConfigurationOptionAdapter
        extends RecyclerView.Adapter<ConfigurationOptionAdapter.OptionViewHolder> {

    private List<CarAccessorize> options;

    // ------------------------------------------------------------------------
    // Options data
    // ------------------------------------------------------------------------

    public void setOptions(List<CarAccessorize> options) {

        // Stores the caller's list itself, not a copy, and notifyDataSetChanged() makes every
        // visible row rebind, since no per-item change is reported.
        this.options = options;
        notifyDataSetChanged();
    }

    // ------------------------------------------------------------------------
    // Adapter methods
    // ------------------------------------------------------------------------

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new OptionViewHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_configuration_option, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {

        // Name and price are copied as text straight from the option at this position; the holder
        // keeps its two TextViews, so no view lookup runs per bind.
        holder.nameView.setText(options.get(position).getName());
        holder.priceView.setText(options.get(position).getPrice());
    }

    // ------------------------------------------------------------------------
    // View holder
    // ------------------------------------------------------------------------

    public static class OptionViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView priceView;

        public OptionViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.configuration_option_name);
            priceView = (TextView) itemView.findViewById(R.id.configuration_option_price);
        }
    }
}
