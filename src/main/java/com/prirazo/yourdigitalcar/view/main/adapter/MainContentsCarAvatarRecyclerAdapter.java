/*
 * Shows a strip of car avatars in which some entries are plus buttons;
 * PlusButtonAvatarModelView.isPlusButton decides, position by position, which holder type each
 * entry gets. Both holder types extend a base holder whose bind installs a click handler. That
 * handler reports the item and its current adapter position to the listener given through
 * setListener. The plus-button holder replaces this handler with one that first sends a tracking
 * event and then reports a null item. The car-avatar holder shows the image, model name, selection
 * styling and a count bubble.
 */
package com.prirazo.yourdigitalcar.view.main.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.PlusButtonAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.fennelia.android.ui.widget.customfont.TypefaceHelper;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

import org.apache.commons.collections4.CollectionUtils;

public class MainContentsCarAvatarRecyclerAdapter extends RecyclerView.Adapter<MainContentsCarAvatarRecyclerAdapter.AMainContentsAvatarViewHolder> {

    /**
     * A private list filled from the constructor argument; a null argument leaves it empty.
     */
    private final ArrayList<CarAvatarModelView> items;
    private MainContentsCarAvatarRecyclerListener listener;

    public MainContentsCarAvatarRecyclerAdapter(ArrayList<CarAvatarModelView> items) {
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Replaces the contents and redraws every item.
     */
    public void setItems(ArrayList<CarAvatarModelView> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position outside the list, such as -1 or size(), instead of throwing.
     */
    public CarAvatarModelView getItem(int position) {
        if (position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items)
                ? 0
                : items.size();
    }

    /**
     * Type 0 is the plus button and type 1 a car avatar; these values must match the cases in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (PlusButtonAvatarModelView.isPlusButton(getItem(position))) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public AMainContentsAvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new MainContentsPlusButtonViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_main_content_avatar_plus_button, parent, false));

            case 1:
                return new MainContentsCarAvatarViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_view_main_content_car_avatar, parent, false));

            default:
                // Only types 0 and 1 are produced by getItemViewType, so any other value is
                // rejected here.
                throw new RuntimeException("viewType not supported");
        }
    }

    public void setListener(MainContentsCarAvatarRecyclerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AMainContentsAvatarViewHolder holder, int position) {
        CarAvatarModelView item = getItem(position);
        holder.itemView.setTag(position);
        // The listener is read at bind time, so a listener set later reaches only holders bound
        // after that.
        holder.bind(item, listener);
    }

    public interface MainContentsCarAvatarRecyclerListener {
        void onAvatarClick(CarAvatarModelView carAvatarModelView, int position);
    }

    abstract static class AMainContentsAvatarViewHolder extends RecyclerView.ViewHolder {

        AMainContentsAvatarViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        void bind(CarAvatarModelView item, MainContentsCarAvatarRecyclerListener listener) {
            // The position is read when the click happens rather than when the item is bound, so
            // it stays correct if items move; NO_POSITION, which RecyclerView reports for example
            // while the item is being removed, makes the click do nothing.
            itemView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    listener.onAvatarClick(item, adapterPosition);
                }
            });
        }

    }

    static class MainContentsPlusButtonViewHolder extends MainContentsCarAvatarRecyclerAdapter.AMainContentsAvatarViewHolder {

        public MainContentsPlusButtonViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        void bind(CarAvatarModelView item, MainContentsCarAvatarRecyclerListener listener) {
            // The handler that the base class sets here is replaced just below, because a view
            // keeps only one click listener.
            super.bind(null, listener);

            itemView.setOnClickListener(view -> {
                int adapterPosition = getAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // The tracking event is sent before the listener runs, and only for a click
                    // with a valid position.
                    TrackingUtils.trackLinkClick(
                            TrackingSections.formatWithMarket("fiat:%s:homepage"),
                            "nav:favorite-vehicles",
                            "favorite-vehicles");
                    listener.onAvatarClick(null, adapterPosition);
                }
            });
        }

    }

    static class MainContentsCarAvatarViewHolder extends MainContentsCarAvatarRecyclerAdapter.AMainContentsAvatarViewHolder {

        private final ImageView imageView;
        private final TextView labelView;
        private final TextView bubbleView;

        MainContentsCarAvatarViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.item_view_main_content_car_avatar);
            this.labelView = itemView.findViewById(R.id.item_view_main_content_car_avatar_label);
            this.bubbleView = itemView.findViewById(R.id.item_view_main_content_car_avatar_bubble);
        }

        @Override
        void bind(CarAvatarModelView item, MainContentsCarAvatarRecyclerListener listener) {
            super.bind(item, listener);

            // The selection state drives both the item's selected drawable state and the label
            // font: SemiBold when selected, Regular otherwise.
            this.itemView.setSelected(item.isSelected());

            TypefaceHelper.setTypeface(itemView.getContext(), TypefaceUtils.getFontIndex(item.isSelected()
                    ? "font/OpenSans-SemiBold.ttf"
                    : "font/OpenSans-Regular.ttf"), this.labelView);

            // The URL is encoded before loading, and the image is cropped to a square; the
            // placeholder is shown while loading and also if loading fails.
            ImageLoaderUtils.newImageLoader(imageView.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(item.getAvatarImgUrl()))
                    .setImageView(imageView)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder)
                    .show();
            imageView.setBackgroundResource(R.drawable.play_card);

            SymbolUiUtils.setFormattedText(labelView, item.getVehicleModel());

            // The bubble appears only for a positive count; zero or a negative count hides it.
            if (item.getBubbleCount() > 0) {
                bubbleView.setVisibility(View.VISIBLE);
                bubbleView.setText(String.valueOf(item.getBubbleCount()));
            } else {
                bubbleView.setVisibility(View.GONE);
            }
        }

    }

}
