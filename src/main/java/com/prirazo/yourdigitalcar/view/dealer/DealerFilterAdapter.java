/*
 * Shows the service filter rows of DealerFiltersFragment in a RecyclerView, each with a checkbox,
 * a title and a logo when one is set. The adapter keeps the caller's list reference, so the
 * DealerFiltersModelView objects it displays are the same ones the fragment later passes on. When
 * a checkbox changes, the holder restyles the title and reports the row's adapter position and new
 * state through IDealerFilterCallbacks, which leaves the model update to the callback.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;

import java.util.List;

public class DealerFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DealerFiltersModelView> filters;
    private IDealerFilterCallbacks callbacks;

    public DealerFilterAdapter(List<DealerFiltersModelView> filters, IDealerFilterCallbacks callbacks) {
        this.filters = filters;
        this.callbacks = callbacks;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates DealerFiltersViewHolder.
        DealerFiltersModelView item = filters.get(position);
        ((DealerFiltersViewHolder) holder).bind(item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_filter_item, parent, false);
        return new DealerFiltersViewHolder(view);
    }

    class DealerFiltersViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView titleView;
        private ImageView logoView;

        public DealerFiltersViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.dealer_filter_checkbox);
            titleView = itemView.findViewById(R.id.dealer_filter_title);
            logoView = itemView.findViewById(R.id.dealer_filter_logo);
            // The size is set in raw pixels because getDimension has already converted the
            // dimension resource to pixels.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimension(R.dimen.general_text_size_17));
            checkBox.setButtonDrawable(R.drawable.dealer_filter_checkbox_selector);
        }

        public void bind(DealerFiltersModelView modelView) {
            titleView.setText(modelView.getLabel());
            // The title's selected state and the checkbox both come from the model's enabled flag,
            // so both start out matching the model.
            titleView.setSelected(modelView.isEnabled());
            checkBox.setChecked(modelView.isEnabled());

            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isSelected) {
                    applyBoldStyle(titleView, isSelected);
                    // getAdapterPosition is read when the change happens, so the reported index is
                    // the row's current position rather than the one it had when it was bound.
                    callbacks.onFilterChanged(getAdapterPosition(), isSelected);
                }
            });

            // Bold is also applied at bind time, because the listener only runs on later changes.
            applyBoldStyle(titleView, checkBox.isChecked());

            if (!TextUtils.isEmpty(modelView.getLogoUrl()))
                ImageLoaderUtils.newImageLoader(itemView.getContext()).loadUrl(modelView.getLogoUrl()).setImageView(logoView).show();
            else
                logoView.setImageDrawable(null);
        }

        /**
         * Typeface.create builds a bold or normal variant of the view's current typeface, so its
         * family is kept.
         */
        private void applyBoldStyle(TextView view, boolean checked) {
            view.setTypeface(Typeface.create(view.getTypeface(), checked ? Typeface.BOLD : Typeface.NORMAL));
        }
    }
}
