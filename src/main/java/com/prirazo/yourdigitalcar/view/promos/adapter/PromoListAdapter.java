/*
 * Binds a list of promo model views into a RecyclerView, choosing one of two row layouts per item
 * from the item's type. getItemViewType reads each item's type, onCreateViewHolder maps it to a
 * pre-sale or after-sale holder, and onBindViewHolder passes the item to that holder's bind. Each
 * bind first fills the media pager and indicator in the base holder, then the row's own text
 * fields. Both row holders read the adapter's listener when their see-more button is clicked and
 * hand it the bound item. The list is held by reference and refilled in place by replaceItems
 * before a full refresh.
 */
package com.prirazo.yourdigitalcar.view.promos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.bot.adapter.MediaPagerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.APromoBaseItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoAfterSaleItemModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;
import com.prirazo.yourdigitalcar.view.ui.html.CustomHtmlHttpImageGetter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * I due view holder di pre-vendita e post-vendita sono molto simili.
 * Sono state estratte alcune parti
 * in una classe astratta solo per riutilizzare del codice.
 */
public class PromoListAdapter extends RecyclerView.Adapter<PromoListAdapter.APromoViewHolder> {

    private final LayoutInflater inflater;
    private final PromoListAdapterListener listener;
    private final List<APromoBaseItemModelView> items;

    public PromoListAdapter(Context context, List<APromoBaseItemModelView> items,
                            PromoListAdapterListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // A null list becomes a new empty list, so items is non-null from here on. A non-null list
        // is kept by reference, so replaceItems later clears and refills the caller's own list.
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    private APromoBaseItemModelView getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder switches on this value and maps only TYPE_PRESALE and TYPE_AFTERSALE
        // to a holder, so each item's type picks both the layout and the holder class.
        return getItem(position).getType();
    }

    public void replaceItems(List<APromoBaseItemModelView> items) {
        // The new contents are copied before clearing, so passing the adapter's own list does not
        // empty the source before it is read. A null argument leaves the adapter empty.
        List<APromoBaseItemModelView> newItems = items == null ? null : new ArrayList<>(items);
        this.items.clear();
        if (newItems != null) {
            this.items.addAll(newItems);
        }
        // A full refresh is used, so every visible row is rebound rather than diffed or animated.
        notifyDataSetChanged();
    }

    /**
     * Inflate a layout from our XML and return the holder
     */
    @Override
    public APromoViewHolder onCreateViewHolder(ViewGroup parent,
                                               int viewType) {
        switch (viewType) {
            // Each type gets its own layout, and the holders look up different view ids in them;
            // only the pre-sale holder looks up a subtitle, divider and title description.
            case APromoBaseItemModelView.TYPE_PRESALE:
                return new PromoPreSaleViewHolder(this.inflater.inflate(R.layout.item_list_promos_presales,
                        parent, false));
            case APromoBaseItemModelView.TYPE_AFTERSALE:
                return new PromoAfterSaleViewHolder(this.inflater.inflate(R.layout.item_list_promos_aftersales,
                        parent, false));
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(APromoViewHolder holder, int position) {
        APromoBaseItemModelView item = this.items.get(position);
        // The holder is used through its raw type, so the item reaches the subclass's bind
        // unchecked and is cast to that holder's model class there. An item whose getType picks
        // the other holder would fail that cast.
        holder.bind(item);
    }

    /**
     * Base holder for both rows: it looks up the media pager and indicator once and refills them
     * on every bind. Subclasses call super.bind so a recycled row's media area is refreshed before
     * their own fields.
     */
    public abstract static class APromoViewHolder<T extends APromoBaseItemModelView> extends
            RecyclerView.ViewHolder {

        private final ViewPager mediaPager;
        private final CircleIndicator mediaIndicator;

        public APromoViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the inflated layout has no such id, and bindMedia
            // checks the pager for null so such layouts skip media.
            this.mediaPager = itemView.findViewById(R.id.media_pager);
            this.mediaIndicator = itemView.findViewById(R.id.media_pager_indicator);
        }

        private void bindMedia(APromoBaseItemModelView item) {
            List<MediaItemChatBotMsgModelView> mediaList = item.getMediaList();
            // Media is shown only when the list has at least one entry and the layout has a pager.
            // Otherwise the else branch hides both views, which also clears media left from a
            // previously bound item.
            if (CollectionUtils.isNotEmpty(mediaList) &&
                this.mediaPager != null) {
                this.mediaPager.setVisibility(CollectionUtils.isEmpty(mediaList) ? View.GONE : View.VISIBLE);
                this.mediaIndicator.setVisibility(CollectionUtils.isEmpty(mediaList) ? View.GONE : View.VISIBLE);
                // A fresh pager adapter is created on each bind, so a recycled row never shows the
                // previous item's pages.
                MediaPagerAdapter mediaPagerAdapter = new MediaPagerAdapter(this.itemView.getContext(),
                                                                            mediaList);
                this.mediaPager.setAdapter(mediaPagerAdapter);
                this.mediaIndicator.setViewPager(this.mediaPager);
                // With one page the indicator is INVISIBLE, keeping its space but hiding a lone
                // dot; with three pages it shows three dots. This overrides the visibility set
                // just above.
                this.mediaIndicator.setVisibility(this.mediaPager.getAdapter().getCount() <=
                                                  1 ? View.INVISIBLE : View.VISIBLE);
            } else if (this.mediaPager != null) {
                this.mediaPager.setVisibility(View.GONE);
                this.mediaIndicator.setVisibility(View.GONE);
            }
        }

        void bind(T item) {
            bindMedia(item);
        }
    }

    /**
     * Inner rather than static, so its click handler can read the adapter's listener field.
     */
    private class PromoPreSaleViewHolder extends APromoViewHolder<PromoPreSaleItemModelView> {

        private final HtmlTextView title;
        private final TextView subtitle;
        private final View divider;
        private final HtmlTextView titleDescription;
        private final HtmlTextView description;
        private final TextView seeMoreButton;

        private PromoPreSaleViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.promo_item_title);
            this.subtitle = itemView.findViewById(R.id.promo_item_subtitle);
            this.divider = itemView.findViewById(R.id.promo_item_linea);
            this.titleDescription = itemView.findViewById(R.id.promo_item_title_description);
            this.description = itemView.findViewById(R.id.promo_item_description);
            this.seeMoreButton = itemView.findViewById(R.id.btn_see_more);
        }

        @Override
        void bind(PromoPreSaleItemModelView item) {
            super.bind(item);
            // defaultString turns a null title into an empty string before trim, so the title is
            // always overwritten instead of keeping text from a recycled row.
            this.title.setHtml(StringUtils.defaultString(item.getTitle()).trim());
            // Empty or null text is replaced by an empty string rather than hiding the view, which
            // clears text left by a previous item. Non-empty HTML is rendered with images loaded
            // through CustomHtmlHttpImageGetter bound to the same view.
            if (!TextUtils.isEmpty(item.getTitleDescription())) {
                this.titleDescription.setHtml(item.getTitleDescription(),
                                        new CustomHtmlHttpImageGetter(this.titleDescription));
            } else {
                this.titleDescription.setText("");
            }
            if (!TextUtils.isEmpty(item.getDescription())) {
                this.description.setHtml(item.getDescription(),
                                        new CustomHtmlHttpImageGetter(this.description));
            } else {
                this.description.setText("");
            }
            // A new listener is set on each bind, replacing the earlier one, so a click on a
            // recycled row reports the item bound now. Without a listener the click is ignored.
            this.seeMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    private class PromoAfterSaleViewHolder extends APromoViewHolder<PromoAfterSaleItemModelView> {

        private final HtmlTextView title;
        private final HtmlTextView description;
        private final TextView seeMoreButton;

        private PromoAfterSaleViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.promo_item_title);
            this.description = itemView.findViewById(R.id.promo_item_description);
            this.seeMoreButton = itemView.findViewById(R.id.btn_see_more);
        }

        @Override
        void bind(PromoAfterSaleItemModelView item) {
            super.bind(item);
            this.title.setHtml(StringUtils.defaultString(item.getTitle()).trim());
            // Unlike the pre-sale row, an empty description is hidden with GONE. A non-empty one
            // is made visible again, since the previous item may have hidden it. Images come from
            // the library's HtmlHttpImageGetter.
            if (!TextUtils.isEmpty(item.getDescription())) {
                this.description.setVisibility(View.VISIBLE);
                this.description.setHtml(item.getDescription(),
                                        new HtmlHttpImageGetter(this.description));
            } else {
                this.description.setVisibility(View.GONE);
            }
            // Same wiring as the pre-sale row: replaced on every bind and ignored when no listener
            // is set.
            this.seeMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Receives the base type, so a receiver tells pre-sale and after-sale items apart itself.
     */
    public interface PromoListAdapterListener {

        void onItemClick(APromoBaseItemModelView item);
    }
}
