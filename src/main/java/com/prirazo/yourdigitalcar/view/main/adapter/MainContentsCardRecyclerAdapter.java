/*
 * Shows the main screen's cards and picks a holder and layout for each card from the type that its
 * model reports. Cards are kept in a private list, which setItems replaces before redrawing
 * everything. At bind time each holder gets its card, the card's position and the current
 * listener. The base holder's bind fills the optional CO2 data label and the disclaimer, either of
 * which a card layout may lack. The listener interface lists the actions and owned-vehicle changes
 * that the containing screen handles.
 */
package com.prirazo.yourdigitalcar.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder.MainContentsBoxDigitalOwnerViewHolder;
import com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder.MainContentsBoxDigitalProspectViewHolder;
import com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder.MainContentsBoxDigitalTrackingViewHolder;
import com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder.MainContentsBoxNotDigitalOwnedCarViewHolder;
import com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder.MainContentsBoxNotDigitalProspectViewHolder;
import com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder.MainContentsBoxNotDigitalTrackingViewHolder;
import com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder.MainContentsPlusButtonViewHolder;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalOwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalProspectModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxDigitalTrackingModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalOwnedCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalProspectModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentBoxNotDigitalTrackingModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MainContentsCardRecyclerAdapter extends RecyclerView.Adapter<MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder> {

    /**
     * Interface exposed by the containing fragment/activity in order to handle the user interaction
     * with the different button.
     */
    public interface MainContentsCardRecyclerListener {
        void onFirstAction();
        void onSecondAction();
        void onThirdAction();
        void onFourthAction();
        void onFifthAction();

        void onOwnedVehiclesAdded(List<OwnedVehiclesSmartInfo> carSmartInfoList);
        void onOwnedVehiclesRemoved(List<OwnedVehiclesSmartInfo> carSmartInfoList);

        void onSixthAction();
    }

    /**
     * Context instance.
     */
    private final Context context;

    /**
     * Inflater instance.
     */
    private final LayoutInflater inflater;

    /**
     * Single list item click listener.
     */
    private MainContentsCardRecyclerListener listener;

    /**
     * Adapter items.
     */
    private final List<AMainContentCardModelView> items;

    /**
     * Ctor.
     *
     * @param context     Context instance.
     * @param items       Adapter items.
     */
    public MainContentsCardRecyclerAdapter(Context context, List<AMainContentCardModelView> items) {
        this.context = context;
        // One inflater, built from the constructor's context, serves every card type in
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(this.context);
        this.items = new ArrayList<>();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * A null list clears the adapter instead of failing.
     */
    public void setItems(List<AMainContentCardModelView> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public AMainContentCardModelView getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.isEmpty(items)
                ? 0
                : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value comes from the model and must equal one of the TYPE constants or 6, which are
        // the values handled in onCreateViewHolder.
        return getItem(position).getType();
    }

    @Override
    public AMainContentsCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MainContentBoxDigitalProspectModelView.TYPE:
                return new MainContentsBoxDigitalProspectViewHolder(this.inflater.inflate(
                        R.layout.item_view_main_content_box_digital_prospect, parent, false));
            case MainContentBoxDigitalTrackingModelView.TYPE:
                return new MainContentsBoxDigitalTrackingViewHolder(this.inflater.inflate(
                        R.layout.item_view_main_content_box_digital_tracking, parent, false));
            case MainContentBoxDigitalOwnedCarModelView.TYPE:
                return new MainContentsBoxDigitalOwnerViewHolder(this.inflater.inflate(
                        R.layout.item_view_main_content_box_digital_owner, parent, false));
            case MainContentBoxNotDigitalProspectModelView.TYPE:
                return new MainContentsBoxNotDigitalProspectViewHolder(this.inflater.inflate(
                        R.layout.item_view_main_content_box_not_digital_prospect, parent, false));
            case MainContentBoxNotDigitalTrackingModelView.TYPE:
                return new MainContentsBoxNotDigitalTrackingViewHolder(this.inflater.inflate(
                        R.layout.item_view_main_content_box_not_digital_tracking, parent, false));
            case MainContentBoxNotDigitalOwnedCarModelView.TYPE:
                return new MainContentsBoxNotDigitalOwnedCarViewHolder(this.inflater.inflate(
                        R.layout.item_view_main_content_box_not_digital_owner, parent, false));
            // Type 6 uses the same plus-button layout as the avatar strip, but with a holder from
            // the card holder package.
            case 6:
                return new MainContentsPlusButtonViewHolder(this.inflater.inflate(
                        R.layout.item_view_main_content_avatar_plus_button, parent, false));
            default:
                return null;
        }
    }

    public void setListener(MainContentsCardRecyclerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AMainContentsCardViewHolder holder, int position) {
        // The position is passed as it is at bind time; the listener stays null until setListener
        // is called.
        holder.bind(getItem(position), position, this.listener);
    }

    public abstract static class AMainContentsCardViewHolder extends RecyclerView.ViewHolder{

        private final TextView co2DataLabel;
        private final View disclaimerContainer;
        private final TextView disclaimerLabel;

        /**
         * Each lookup returns null when the inflated card layout has no view with that id, which
         * is why bind checks before using them.
         */
        public AMainContentsCardViewHolder(View v) {
            super(v);
            this.co2DataLabel = v.findViewById(R.id.co2DataLabelView);
            this.disclaimerContainer = v.findViewById(R.id.co2DisclaimerContainerView);
            this.disclaimerLabel = v.findViewById(R.id.co2DisclaimerLabelView);
        }

        /**
         * To be override.
         * @param item              Carousel item.
         * @param position          Carousel item position.
         * @param listener          Single list item click listener.
         */
        public void bind(AMainContentCardModelView item, int position, MainContentsCardRecyclerListener listener) {
            // Hidden when the CO2 text is null or empty; the text is still set, possibly to an
            // empty string, so a recycled holder does not keep the previous card's value.
            if (co2DataLabel != null) {
                if (TextUtils.isEmpty(item.getCo2Data())) {
                    co2DataLabel.setVisibility(View.GONE);
                } else {
                    co2DataLabel.setVisibility(View.VISIBLE);
                }
                co2DataLabel.setText(StringUtils.defaultString(item.getCo2Data()));
            }
            // The label's presence gates the whole disclaimer block; the container is hidden when
            // the disclaimer text is null or empty.
            if (disclaimerLabel != null) {
                if (TextUtils.isEmpty(item.getDisclaimerCo2())) {
                    disclaimerContainer.setVisibility(View.GONE);
                } else {
                    disclaimerContainer.setVisibility(View.VISIBLE);
                }

                // An empty string replaces a null disclaimer, so no text from the previous card
                // remains.
                disclaimerLabel.setText(StringUtils.defaultString(item.getDisclaimerCo2()));
            }
        }
    }
}
