/*
 * Fills the horizontal card carousel inside one chat message. The enclosing CardChatBotViewHolder
 * owns the card list and passes it in, together with the chat adapter. Each card's getType picks a
 * holder subclass, and that holder is bound from the card. Every holder shares a base that shapes
 * its corners from its place in the carousel and from the message's place in the chat. The base
 * also shows an optional media pager with a page indicator and a list of action buttons whose
 * clicks go to the chat adapter's binder. Corner shaping reads the enclosing row's adapter
 * position, so that row must already sit in the chat list when cards bind.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.MediaPagerAdapter;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemAccessoryModelModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemBookingModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemConfigModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemContentModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemDealerModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemMoparModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemOrderStatusModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemPromoAfterSalesModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemPromoPreSalesModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.LinearListView;
import com.prirazo.yourdigitalcar.view.ui.RoundedCornerLayout;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.ListUtils;

public class MsgCardAdapter extends RecyclerView.Adapter<MsgCardAdapter.AMsgCardViewHolder> {

    /**
     * Shared base for every card holder. bindMedia and bindButtons are protected, so a subclass
     * can override either; the constructor requires the layout to contain the media pager
     * container, pager, indicator and action list ids.
     */
    public static abstract class AMsgCardViewHolder<T extends ACardItemChatBotMsgModelView> extends RecyclerView.ViewHolder {
        /**
         * The chat-level adapter, used for the action binder, the shared bundle and the owner
         * grouping check.
         */
        protected final ChatBotAdapter chatBotAdapter;
        /**
         * The chat row that holds this carousel; its position, not this card's, decides how the
         * first card is grouped.
         */
        protected final CardChatBotViewHolder cardViewHolder;

        private final RoundedCornerLayout cornerLayout;
        protected final ViewPager mediaPager;
        private final CircleIndicator mediaPagerIndicator;
        private final View mediaPagerContainer;
        private final LinearListView actionList;

        /**
         * This list is handed to buttonAdapter by reference, so bindButtons refills it in place
         * and then notifies instead of building a new list.
         */
        private final ArrayList<StandardActionInfo> actions;
        private final BtnCardListAdapter buttonAdapter;

        private final int cornerRadius;
        private final int cornerRadiusSmall;

        public AMsgCardViewHolder(View itemView, ChatBotAdapter chatBotAdapter, CardChatBotViewHolder cardViewHolder) {
            super(itemView);

            this.chatBotAdapter = chatBotAdapter;
            this.cardViewHolder = cardViewHolder;

            // The inflated root must be a RoundedCornerLayout, otherwise the cast fails when the
            // holder is built.
            this.cornerLayout = (RoundedCornerLayout) itemView;
            this.mediaPagerContainer = itemView.findViewById(R.id.media_pager_container);
            this.mediaPager = itemView.findViewById(R.id.media_pager);
            this.mediaPagerIndicator = itemView.findViewById(R.id.media_pager_indicator);
            this.actionList = itemView.findViewById(R.id.action_list);

            this.actions = new ArrayList<>();
            this.buttonAdapter = new BtnCardListAdapter(itemView.getContext(), actions);
            this.buttonAdapter.setSecondaryTextColorRes(R.color.berry);
            this.buttonAdapter.setListener(new BtnCardListAdapter.BtnCardListListener() {
                @Override
                public void onButtonClick(StandardActionInfo action, int position) {
                    // The binder is fetched at click time, so a binder set on the chat adapter
                    // after this holder was created is still reached.
                    chatBotAdapter.getViewHolderBinder().onActionSelected(action);
                }
            });
            this.actionList.setAdapter(this.buttonAdapter);

            // Both radii are read once as pixel sizes and reused on every bind.
            this.cornerRadius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_corner);
            this.cornerRadiusSmall = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_corner_small);
        }

        /**
         * Applies the corner shape first, then media, then buttons; the three steps read separate
         * parts of the item and do not depend on each other.
         */
        void bind(T item) {
            // This is the card's position inside the carousel; a holder with no position (-1) is
            // treated as not first.
            final boolean isFirstCard = getAdapterPosition() == 0;

            // only the first card follows the message grouping, the others are fully rounded
            if (isFirstCard) {
                // When the message starts a new owner run, only the first radius argument is
                // small, e.g. (small, full, full, full). Otherwise the first and third are small,
                // e.g. (small, full, small, full).
                if (this.chatBotAdapter.startsOwnerGroup(this.cardViewHolder.getAdapterPosition())) {
                    this.cornerLayout.setBackgroundResource(R.drawable.shape_msg_car_first);
                    this.cornerLayout.setRadii(this.cornerRadiusSmall, this.cornerRadius, this.cornerRadius, this.cornerRadius);
                } else {
                    this.cornerLayout.setBackgroundResource(R.drawable.shape_msg_car);
                    this.cornerLayout.setRadii(this.cornerRadiusSmall, this.cornerRadius, this.cornerRadiusSmall, this.cornerRadius);
                }

            } else {
                this.cornerLayout.setBackgroundResource(R.drawable.shape_msg_car_full_rounded);
                this.cornerLayout.setRadii(this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius);
            }

            bindMedia(item);
            bindButtons(item);
        }

        /**
         * A null button list becomes empty, which then hides the action list.
         */
        protected void bindButtons(ACardItemChatBotMsgModelView item) {
            this.actions.clear();
            // The copied entries are the item's own StandardActionInfo objects, so the filled flag
            // set below changes the model as well.
            this.actions.addAll(ListUtils.emptyIfNull(item.getButtonInfoList()));
            // only the first button stays filled
            for (int i = 1; i < this.actions.size(); i++) {
                this.actions.get(i).setButtonFilled(false);
            }
            this.buttonAdapter.notifyDataSetChanged();
            this.actionList.setVisibility(CollectionUtils.isEmpty(this.actions) ? View.GONE : View.VISIBLE);
        }

        /**
         * Rebuilds the pager on every bind with a fresh MediaPagerAdapter, so a recycled holder
         * never shows the previous card's media.
         */
        protected void bindMedia(ACardItemChatBotMsgModelView item) {
            // With no media the whole container is hidden and localization is skipped.
            if (CollectionUtils.isEmpty(item.getMediaList())) {
                this.mediaPagerContainer.setVisibility(View.GONE);
                return;
            } else {
                this.mediaPagerContainer.setVisibility(View.VISIBLE);
            }

            // Localizes the item's media using the car avatar's bot content label from the shared
            // bundle.
            ArrayList<MediaItemChatBotMsgModelView> mediaList = UrlTemplateUtils.localizeMediaItems(
                    item.getMediaList(),
                    this.chatBotAdapter.getBundle().carAvatar.getBotContentLabel()
            );

            // If localization leaves nothing, the container stays visible but the pager itself is
            // hidden.
            this.mediaPager.setVisibility(CollectionUtils.isEmpty(mediaList) ? View.GONE : View.VISIBLE);

            MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(itemView.getContext(), mediaList);
            this.mediaPager.setAdapter(mediaPagerAdapter);

            this.mediaPagerIndicator.setViewPager(this.mediaPager);
            // The indicator is made INVISIBLE, so it keeps its space, when there are 0 or 1 pages;
            // with 2 or more pages it is visible.
            this.mediaPagerIndicator.setVisibility((mediaPager.getAdapter().getCount() <= 1) ? View.INVISIBLE : View.VISIBLE);
        }
    }


    private final Context context;
    private final LayoutInflater inflater;

    private final ChatBotAdapter chatBotAdapter;
    private final CardChatBotViewHolder cardViewHolder;

    /**
     * Kept as given, not copied, so the caller's refills show up after it notifies this adapter.
     */
    private final List<ACardItemChatBotMsgModelView> items;

    public MsgCardAdapter(Context context, ChatBotAdapter chatBotAdapter, CardChatBotViewHolder cardViewHolder,
                          List<ACardItemChatBotMsgModelView> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        this.chatBotAdapter = chatBotAdapter;
        this.cardViewHolder = cardViewHolder;

        this.items = items;
    }

    @Override
    public void onBindViewHolder(AMsgCardViewHolder holder, int position) {
        // The holder is raw-typed, so bind takes the card without a type check; the holder's type
        // matches only because getItemViewType and onCreateViewHolder both key on the same getType
        // value.
        AMsgCardViewHolder.class.cast(holder).bind(this.getItem(position));
    }

    public ACardItemChatBotMsgModelView getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card's own type number is the view type and must equal one of the TYPE constants
        // handled in onCreateViewHolder.
        return this.getItem(position).getType();
    }

    @Override
    public AMsgCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AMsgCardViewHolder viewHolder;

        // Each case inflates its layout with attachToRoot false, since RecyclerView attaches the
        // view, and hands the same chat adapter and chat row to the holder.
        switch (viewType) {
            case CardItemConfigModelView.TYPE:
                viewHolder = new CardConfigViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_config, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemContentModelView.TYPE:
                viewHolder = new CardContentViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_content, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemYourCarModelView.TYPE:
                viewHolder = new CardYourCarViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_yourcar, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemOrderStatusModelView.TYPE:
                viewHolder = new CardOrderStatusViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_order_status, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemBookingModelView.TYPE:
                viewHolder = new CardBookingViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_booking, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemAccessoryModelModelView.TYPE:
                viewHolder = new CardAccessoryViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_accessory_model, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemDealerModelView.TYPE:
                viewHolder = new CardDealerViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_dealer, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemPromoPreSalesModelView.TYPE:
                viewHolder = new CardPromoPreSaleViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_promo_pre_sale, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemPromoAfterSalesModelView.TYPE:
                viewHolder = new CardPromoAfterSaleViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_promo_after_sale, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            case CardItemMoparModelView.TYPE:
                viewHolder = new CardMoparModelViewHolder(
                        inflater.inflate(R.layout.sub_item_view_msg_mopar, parent, false),
                        this.chatBotAdapter,
                        this.cardViewHolder
                );
                break;

            default:
                viewHolder = null;
                break;

        }

        return viewHolder;
    }

}
