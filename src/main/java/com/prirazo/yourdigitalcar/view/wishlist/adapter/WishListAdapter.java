/*
 * Shows wish-list entries as RecyclerView rows inflated from item_list_wish, with one
 * WishListViewHolder per row. The adapter holds the item list, a single CarAvatarModelView and a
 * WishListAdapterListener. onBindViewHolder passes all three, plus the row position, to the
 * holder's bind. bind fills the image and texts, sets which buttons show, and wires each button's
 * click to a listener callback. The adapter reads the list on every bind and count query but never
 * sends change notifications itself.
 */
package com.prirazo.yourdigitalcar.view.wishlist.adapter;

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
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishItemModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.WishListViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<WishItemModelView> items;
    /**
     * One model is shared by every row; bind reads its vehicle model for the add-to-car label, so
     * it must be set before any row binds.
     */
    private final CarAvatarModelView carAvatarModel;
    /**
     * May be null; every click handler checks it before calling, so a null listener makes the
     * buttons do nothing.
     */
    private final WishListAdapterListener listener;

    public WishListAdapter(Context context, List<WishItemModelView> items, CarAvatarModelView carAvatarModel,
                           WishListAdapterListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        // A null list becomes an empty one, so getItemCount returns 0 and no row binds. A non-null
        // list is stored by reference, so later edits by the caller show up on the next bind.
        this.items = items != null ? items : new ArrayList<WishItemModelView>();
        this.carAvatarModel = carAvatarModel;
    }

    private WishItemModelView getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(WishListViewHolder holder, final int position) {
        // The position given here is captured by the overflow click handler and reaches
        // onOverflowClicked unchanged until this row is bound again.
        holder.bind(getItem(position), position, carAvatarModel, listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WishListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        return new WishListViewHolder(inflater.inflate(R.layout.item_list_wish, parent, false));
    }

    public interface WishListAdapterListener {
        void onBuyAtDealerClicked(WishItemModelView item);
        void onBuyOnlineClicked(WishItemModelView item);
        void onAddToCarModelClicked(WishItemModelView item, CarAvatarModelView carAvatarModel);
        void onOverflowClicked(WishItemModelView item, int position);
    }

    /**
     * Looks up each child view once per inflated row, so that every later bind only changes
     * content and listeners.
     */
    public static class WishListViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;
        private final TextView titleView;
        private final TextView priceView;
        private final TextView subtitleView;
        private final View accessoryLine;
        private final TextView descriptionView;
        private final View buyOnlineButton;
        private final View buyAtDealerButton;
        private final View overflowButton;
        private final TextView addToCarModelButton;

        public WishListViewHolder(View v) {
            super(v);
            this.image = (ImageView) v.findViewById(R.id.wishlist_item_image);
            this.titleView = (TextView) v.findViewById(R.id.msg_card_accessory_title);
            this.priceView = (TextView) v.findViewById(R.id.msg_card_accessory_price);
            this.subtitleView = (TextView) v.findViewById(R.id.msg_card_accessory_subtitle);
            this.accessoryLine = v.findViewById(R.id.msg_card_accessory_line);
            this.descriptionView = (TextView)v.findViewById(R.id.msg_card_accessory_description);
            this.buyOnlineButton = v.findViewById(R.id.wishlist_item_btn_buy_online);
            this.buyAtDealerButton = v.findViewById(R.id.wishlist_item_btn_buy_at_dealer);
            this.addToCarModelButton = (TextView) v.findViewById(R.id.wishlist_item_btn_add_to_car_model);
            this.overflowButton = v.findViewById(R.id.wishlist_item_btn_overflow);
        }

        /**
         * Runs again each time a recycled row is reused. For that reason, visibility and listeners
         * are set in every case, so no state carries over from the previous item.
         */
        public void bind(final WishItemModelView item,
                         final int position,
                         final CarAvatarModelView carAvatarModel,
                         final WishListAdapterListener listener) {
            // The item's image URL goes through encodeUrl before it is loaded into this row's
            // image view.
            ImageLoaderUtils.newImageLoader(image.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(item.getImgUrl()))
                    .setImageView(image)
                    .show();

            // The title is the same resource string for every row; defaultString turns a null
            // result into an empty string.
            titleView.setText(StringUtils.defaultString(
                    itemView.getResources().getString(R.string.msg_card_optional_title)));

            final String price = item.getPrice();
            // An empty or null price hides the view with GONE so it takes no space. The VISIBLE
            // branch undoes a GONE left by an earlier item on a recycled row.
            if (!TextUtils.isEmpty(price)) {
                priceView.setText(price);
                priceView.setVisibility(View.VISIBLE);
            } else {
                priceView.setVisibility(View.GONE);
            }

            SymbolUiUtils.setFormattedText(subtitleView,
                    itemView.getResources().getString(R.string.msg_card_optional_price_subtitle));

            // When the name ends with "*", the postfix string goes on a new line
            // under the name. Otherwise the name is shown as it is.
            final String hasPostFix = StringUtils.endsWith(item.getName(), "*") ?
                    "\n" + itemView.getResources().getString(
                            R.string.msg_card_optional_price_description_postfix)
                    : "";
            // For example, the name "Roof box*" shows as that name, then a line break and the
            // postfix string, while "Roof box" shows unchanged.
            descriptionView.setText(item.getName() + hasPostFix);
            // Formats the label resource with the vehicle model as its argument and applies
            // SymbolUiUtils formatting to the result.
            SymbolUiUtils.setFormattedText(addToCarModelButton,
                    itemView.getContext().getString(R.string.wishlist_item_btn_add_to_car_model_label,
                            carAvatarModel.getVehicleModel()));

            // When isAddToConfiguration is true, only the add-to-car button is visible. When it is
            // false and the online store URL is empty, buy-online is hidden as well as add-to-car.
            buyOnlineButton.setVisibility(!item.isAddToConfiguration() &&
                    !TextUtils.isEmpty(item.getOnlineStoreUrl())
                    ? View.VISIBLE : View.GONE);
            buyAtDealerButton.setVisibility(!item.isAddToConfiguration() ? View.VISIBLE : View.GONE);
            addToCarModelButton.setVisibility(!item.isAddToConfiguration() ? View.GONE : View.VISIBLE);

            // New handlers are set on each bind, so a click always reports the item currently
            // bound to this row, not one from before recycling.
            buyOnlineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBuyOnlineClicked(item);
                    }
                }
            });
            buyAtDealerButton.setVisibility(View.GONE);
            buyAtDealerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onBuyAtDealerClicked(item);
                    }
                }
            });
            addToCarModelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddToCarModelClicked(item, carAvatarModel);
                    }
                }
            });
            overflowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOverflowClicked(item, position);
                    }
                }
            });
        }
    }
}
