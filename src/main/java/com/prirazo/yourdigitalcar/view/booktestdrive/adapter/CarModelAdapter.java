/*
 * Lists car models in a RecyclerView, each row showing the model name and an avatar image, with
 * row taps reported through GetCarCallback. onCreateViewHolder always inflates one row layout, and
 * onBindViewHolder passes the position and model to the private holder's bind. setModels swaps the
 * list and redraws every row, because notifyDataSetChanged gives no finer change information.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

import java.util.List;

public class CarModelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private GetCarCallback callback;
    private List<CarAvatarModelView> models;
    /**
     * Used to create the image loader in each bind.
     */
    private Context context;

    public CarModelAdapter(List<CarAvatarModelView> models, Context context, GetCarCallback callback) {
        this.models = models;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.models.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CarAvatarModelView model = this.models.get(position);
        // The cast holds because onCreateViewHolder creates no other holder type.
        GetQuoteModelsViewHolder modelsViewHolder = (GetQuoteModelsViewHolder) holder;
        modelsViewHolder.bind(position, model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.get_quote_model_item, parent, false);
        return new GetQuoteModelsViewHolder(itemView);
    }

    public void setModels(List<CarAvatarModelView> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    private class GetQuoteModelsViewHolder extends RecyclerView.ViewHolder {
        private ImageView modelImage;
        private TextView modelTitle;
        private final View divider;

        public GetQuoteModelsViewHolder(View itemView) {
            super(itemView);
            modelImage = (ImageView) itemView.findViewById(R.id.model_image_view);
            modelTitle = (TextView) itemView.findViewById(R.id.model_title);
            divider = itemView.findViewById(R.id.get_quote_model_item_divider);
        }

        public void bind(int position, final CarAvatarModelView model) {
            // No divider below the last item
            boolean isLastPosition = (position == getItemCount() - 1);
            // With 3 models, only position 2 hides its divider; visibility is set both ways
            // because a holder recycled from the last row would otherwise stay hidden.
            divider.setVisibility(isLastPosition ? View.GONE : View.VISIBLE);
            // The listener is set again on each bind so a recycled row reports the model it now
            // shows, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onCarSelected(model);
                }
            });
            SymbolUiUtils.setFormattedText(modelTitle, model.getVehicleModel());
            // The URL first goes through UrlTemplateUtils.applyDensityParams with the row's
            // context, then a new loader is built for each bind and shows the result in
            // modelImage.
            ImageLoaderUtils.newImageLoader(context).loadUrl(UrlTemplateUtils.applyDensityParams(itemView.getContext(), model.getChatAvatarFlatUrl())).setImageView(modelImage).show();
        }
    }
}
