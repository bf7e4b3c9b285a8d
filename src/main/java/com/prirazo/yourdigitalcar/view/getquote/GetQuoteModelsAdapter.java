/*
 * Shows car models as a RecyclerView list, each row with a title, an image and a divider. The
 * tapped model's name is reported through GetQuoteModelsCallback. The inner view holder binds each
 * row, and setModels swaps in a new list and redraws every row.
 */
package com.prirazo.yourdigitalcar.view.getquote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.squareup.picasso.Callback;

import java.util.List;

public class GetQuoteModelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GetQuoteModelsModelView> models;
    private GetQuoteModelsCallback callback;
    private Context context;

    /**
     * Keeps the given list by reference. It must not be null, because getItemCount calls size on
     * it.
     */
    public GetQuoteModelsAdapter(List<GetQuoteModelsModelView> models, Context context, GetQuoteModelsCallback callback) {
        this.models = models;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GetQuoteModelsModelView model = models.get(position);
        // The cast holds because onCreateViewHolder only creates GetQuoteModelsViewHolder.
        GetQuoteModelsViewHolder viewHolder = (GetQuoteModelsViewHolder) holder;

        viewHolder.bind(position, model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_quote_model_item, parent, false);
        return new GetQuoteModelsViewHolder(itemView);
    }

    public void setModels(List<GetQuoteModelsModelView> models) {
        this.models = models;
        // notifyDataSetChanged rebinds all rows, so divider visibility is worked out again against
        // the new list size.
        notifyDataSetChanged();
    }

    private class GetQuoteModelsViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView titleView;
        private final View divider;

        public GetQuoteModelsViewHolder(View itemView) {
            super(itemView);

            this.imageView = (ImageView) itemView.findViewById(R.id.model_image_view);
            this.titleView = (TextView) itemView.findViewById(R.id.model_title);
            this.divider = itemView.findViewById(R.id.get_quote_model_item_divider);

        }

        /**
         * Runs on every bind, because holders are reused for other positions. The click listener
         * is replaced each time so it captures the model now shown.
         */
        public void bind(int position, final GetQuoteModelsModelView model) {

            // the last item shows no divider
            if (position == getItemCount() - 1) {
                this.divider.setVisibility(View.GONE);
            } else {
                // With 4 items, only position 3 hides its divider. This branch makes the divider
                // visible again when a holder that last showed the final row is reused.
                this.divider.setVisibility(View.VISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onModelSelected(model.getModelName());
                }
            });

            titleView.setText(model.getModelName());

            // Passes the model code as the URL to load into the row's image; the callback does
            // nothing on success or on error.
            ImageLoaderUtils.newImageLoader(context)
                    .loadUrl(model.getModelCode())
                    .setImageView(this.imageView)
                    .setCallback(new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    })
                    .show();
        }
    }
}
