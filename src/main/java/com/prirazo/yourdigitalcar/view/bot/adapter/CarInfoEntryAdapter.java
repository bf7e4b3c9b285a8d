/*
 * Shows car info rows in a RecyclerView, each with an optional thumbnail loaded from an encoded
 * URL, a description and an optional amount. The adapter keeps one backing list, which setItems
 * empties and refills before a full refresh. onBindViewHolder reads that list by position into
 * holders built from a single row layout.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarInfoEntryModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CarInfoEntryAdapter extends RecyclerView.Adapter<com.prirazo.yourdigitalcar.view.bot.adapter.CarInfoEntryAdapter.CarInfoEntryViewHolder> {

    private final LayoutInflater inflater;

    /**
     * Holds the list reference given to the constructor, not a copy, so setItems empties and
     * refills the caller's list too. A null argument is replaced by a new empty list, so this is
     * never null.
     */
    private List<CarInfoEntryModelView> items;

    private Context context;

    public CarInfoEntryAdapter(Context context, List<CarInfoEntryModelView> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items == null ? new ArrayList<>() : items;
    }

    /**
     * A null argument leaves the adapter empty, and notifyDataSetChanged redraws every row rather
     * than tracking single changes.
     */
    public void setItems(List<CarInfoEntryModelView> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CarInfoEntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_car_configuration_detail_price, parent, false);
        return new CarInfoEntryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CarInfoEntryViewHolder holder, int position) {
        CarInfoEntryModelView item = items.get(position);

        // Both branches set visibility because holders are recycled: a row without a thumbnail URL
        // must hide an image view that an earlier row may have shown.
        if (!StringUtils.isEmpty(item.getThumbUrl())) {
            ImageLoaderUtils.newImageLoader(holder.thumb.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(item.getThumbUrl()))
                    .setImageView(holder.thumb)
                    .show();
            holder.thumb.setVisibility(View.VISIBLE);
        } else {
            holder.thumb.setVisibility(View.GONE);
        }

        holder.description.setText(item.getDescription());

        // The same recycling rule holds for the amount; an empty or null amount hides the price
        // view instead of showing blank text.
        if(!TextUtils.isEmpty(item.getAmount())) {
            holder.price.setText(item.getAmount());
            holder.price.setVisibility(View.VISIBLE);
        }
        else {
            holder.price.setVisibility(View.GONE);
        }
    }

    class CarInfoEntryViewHolder extends RecyclerView.ViewHolder {
        private TextView description;
        private TextView price;
        private ImageView thumb;

        public CarInfoEntryViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.car_configuration_detail_row_thumb);
            description = (TextView) itemView.findViewById(R.id.car_configuration_detail_row_description);
            price = (TextView) itemView.findViewById(R.id.car_configuration_detail_row_price);
        }
    }
}
