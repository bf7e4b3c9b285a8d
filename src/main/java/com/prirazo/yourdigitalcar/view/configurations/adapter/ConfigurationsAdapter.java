/*
 * Drives the configurations list as a multi-type RecyclerView adapter. Each item reports its view
 * type through getType(), and onCreateViewHolder maps the three known types to a
 * current-configuration, previous-configuration or header holder. onBindViewHolder then hands the
 * item at that position to the holder's bind. The nested abstract holder binds what all types
 * share, a media pager with a page indicator and a list of action buttons. It forwards button
 * clicks to the listener together with the clicked row's adapter position, and subclasses extend
 * bind to fill their own fields after the shared part.
 */
package com.prirazo.yourdigitalcar.view.configurations.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.adapter.MediaPagerAdapter;
import com.prirazo.yourdigitalcar.view.bot.adapter.card.BtnCardListAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.CurrentConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.PreviousConfigurationItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.configurations.PreviousConfigurationsHeaderModelView;
import com.prirazo.yourdigitalcar.view.ui.LinearListView;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

public class ConfigurationsAdapter
        extends RecyclerView.Adapter<ConfigurationsAdapter.AConfigurationViewHolder> {

    // ----------------------------------------------------------------------------------------
    // HOLDER
    // ----------------------------------------------------------------------------------------

    public static abstract class AConfigurationViewHolder<T extends AConfigurationItemModelView>
            extends RecyclerView.ViewHolder {

        private final ViewPager pager;
        private final CircleIndicator indicator;
        private final LinearListView actionList;
        /**
         * Owned by this holder for its whole life: bindButtons clears and refills this same list
         * for every bound item and then notifies buttonAdapter, which was built with it.
         */
        private final ArrayList<StandardActionInfo> buttonInfos;
        private final BtnCardListAdapter buttonAdapter;

        /* --------------------------------------------------------------------------
            CONSTRUCTOR
         --------------------------------------------------------------------------*/

        public AConfigurationViewHolder(final View view, final IConfigurationViewHolderListener listener) {

            super(view);

            // media
            pager = view.findViewById(R.id.media_pager);
            indicator = view.findViewById(R.id.media_pager_indicator);

            //buttons
            actionList = view.findViewById(R.id.action_list);
            buttonInfos = new ArrayList<>();
            buttonAdapter = new BtnCardListAdapter(view.getContext(), buttonInfos);
            buttonAdapter.setSecondaryTextColorRes(R.color.berry);
            buttonAdapter.setListener(new BtnCardListAdapter.BtnCardListListener() {
                @Override
                public void onButtonClick(StandardActionInfo actionInfo, int selectedPos) {

                    // getAdapterPosition() is read at click time, not at bind time, so the
                    // position matches the row's current place in the adapter. RecyclerView
                    // returns NO_POSITION (-1) for a holder no longer in the adapter.
                    listener.onActionClick(actionInfo, getAdapterPosition());
                }
            });
            actionList.setAdapter(buttonAdapter);
        }

        /* --------------------------------------------------------------------------
            PRIVATE METHODS
         --------------------------------------------------------------------------*/

        /**
         * Populate buttons, or hide if there are no buttons
         * @param mView - current item
         */
        private void bindButtons(AConfigurationItemModelView mView) {

            // Clearing first matters because holders are recycled: without it, the buttons of the
            // previously bound item would stay in the list.
            this.buttonInfos.clear();
            if (CollectionUtils.isNotEmpty(mView.getButtonInfoList())) {
                this.buttonInfos.addAll(ListUtils.emptyIfNull(mView.getButtonInfoList()));
            }
            this.buttonAdapter.notifyDataSetChanged();

            // Visibility is decided from the refilled list, so an item with a null or empty button
            // list hides the whole action list with GONE, and the list takes no space.
            actionList.setVisibility(CollectionUtils.isEmpty(this.buttonInfos) ? View.GONE : View.VISIBLE);
        }

        /**
         * Populate media when the item has any
         * @param mView - current item
         */
        private void bindMedia(AConfigurationItemModelView mView) {

            List<MediaItemChatBotMsgModelView> mediaItems = mView.getMediaList();

            if(CollectionUtils.isNotEmpty(mediaItems)) {
                // Within this branch the list is non-empty, so the pager is always made visible
                // here.
                pager.setVisibility(CollectionUtils.isEmpty(mediaItems) ? View.GONE : View.VISIBLE);

                MediaPagerAdapter adapter = new MediaPagerAdapter(itemView.getContext(), mediaItems);
                pager.setAdapter(adapter);

                // set pager indicator
                indicator.setViewPager(pager);
                // The indicator is only shown with two or more pages. With one page it is
                // INVISIBLE, which keeps its space in the layout, unlike GONE.
                indicator.setVisibility(pager.getAdapter().getCount() <= 1 ? View.INVISIBLE : View.VISIBLE);
            } else {
                // Clearing the adapter of a recycled holder keeps the previous item's media from
                // staying in the pager.
                pager.setVisibility(View.GONE);
                pager.setAdapter(null);
                indicator.setVisibility(View.INVISIBLE);
            }
        }

        /* --------------------------------------------------------------------------
            METHODS
         --------------------------------------------------------------------------*/

        /**
         * Initialize view with data from mView
         *
         * @param mView - item to show
         */
        void bind(T mView) {

            // Media first, then buttons; both are reset for every item, so a recycled holder shows
            // nothing left over from its last item.
            bindMedia(mView);
            bindButtons(mView);
        }
    }

    // ----------------------------------------------------------------------------------------
    // INTERFACE
    // ----------------------------------------------------------------------------------------

    public interface IConfigurationViewHolderListener {

        /**
         * Each callback is triggered from a holder: onLegalNoteClick by the engine stats info
         * button, onActionClick by action buttons and onImportClick by the import button.
         */
        void onLegalNoteClick(String text);
        void onActionClick(StandardActionInfo actionInfo, int position);
        void onImportClick();
    }

    /* ----------------------------------------------------------------------------------------
        DATA
     ----------------------------------------------------------------------------------------*/

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set through the constructor or setItems. It may be null, which getItemCount treats as an
     * empty list.
     */
    private List<AConfigurationItemModelView> items;
    private IConfigurationViewHolderListener listener;

    /* ------------------------------------------------------------------------------------------
        CONSTRUCTOR
     ------------------------------------------------------------------------------------------ */

    public ConfigurationsAdapter(
            Context context,
            List<AConfigurationItemModelView> items,
            IConfigurationViewHolderListener listener) {

        this.context = context;
        // The inflater is created once from the context and reused by every onCreateViewHolder
        // call.
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.listener = listener;
    }

    /* ==========================================================================================
        SET ITEMS
    ===========================================================================================*/

    public void setItems(List<AConfigurationItemModelView> items) {
        // Replaces the list reference and forces a full rebind, since no per-item change is
        // reported.
        this.items = items;
        notifyDataSetChanged();
    }

    /* ------------------------------------------------------------------------------------------
        GET ITEM
     ------------------------------------------------------------------------------------------ */

    public AConfigurationItemModelView getItem(int position){
        return items.get(position);
    }

    /* ==========================================================================================
        ADAPTER METHODS
    ===========================================================================================*/

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Return actual item view holder type
     */
    @Override
    public int getItemViewType(int position) {
        // The type comes from the item itself, so it must be one of the TYPE constants handled in
        // onCreateViewHolder.
        return getItem(position).getType();
    }

    /**
     * Create a view holder for items of a specific type
     */
    @Override
    public AConfigurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Both configuration types use the item_configurations layout and differ only in their
        // holder class; the header uses its own layout and gets no listener.
        switch (viewType) {

            // current configuration
            case CurrentConfigurationItemModelView.TYPE:
                return new CurrentConfigurationViewHolder(
                        inflater.inflate(R.layout.item_configurations, parent, false), listener
                );

            // previous configuration
            case PreviousConfigurationItemModelView.TYPE:
                return new PreviousConfigurationViewHolder(
                        inflater.inflate(R.layout.item_configurations, parent, false), listener
                );

            // previous configurations header
            case PreviousConfigurationsHeaderModelView.TYPE:
                return new PreviousConfigurationHeaderViewHolder(
                        inflater.inflate(R.layout.item_previous_configurations_header, parent, false)
                );
        }

        return null;
    }

    /**
     * Finally bind the view with data
     *
     * <p>
     *     The item at the given position is passed to its view holder, which uses it
     *     for its view initialization
     * </p>
     */
    @Override
    public void onBindViewHolder(AConfigurationViewHolder holder, int position) {

        // The raw holder type lets any item reach bind. Item and holder match because the holder
        // was created for this item's own view type.
        holder.bind(this.items.get(position));
    }
}
