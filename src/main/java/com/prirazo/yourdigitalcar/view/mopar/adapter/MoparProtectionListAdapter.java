/*
 * Binds protection items to a RecyclerView with two row kinds: a divider row showing only a title,
 * and a full row with a type label, name, image, description and see-more button. getItemViewType
 * picks the kind from the item's type string, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder lets the holder's bind fill it. Only the full row reports clicks, through the
 * listener given to the constructor.
 */
package com.prirazo.yourdigitalcar.view.mopar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.converter.mopar.MoparConverter;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemModelView;

import java.util.ArrayList;
import java.util.List;

public class MoparProtectionListAdapter extends RecyclerView.Adapter<MoparProtectionListAdapter.AMoparProtectionViewHolder> {

    /*
     * Internal data
     */

    private final Context context;
    /**
     * Never null, because a null list passed in is replaced by an empty one; getItemCount then
     * returns 0.
     */
    private final List<MoparProtectionItemModelView> items;
    private final MoparProtectionListAdapterListener listener;

    private final LayoutInflater inflater;

    /**
     * Called with the bound item when its see-more button is pressed.
     */
    public interface MoparProtectionListAdapterListener {
        void onItemClick(MoparProtectionItemModelView item);
    }

    public MoparProtectionListAdapter(Context context, List<MoparProtectionItemModelView> items, MoparProtectionListAdapterListener listener) {

        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.listener = listener;
        this.items = items == null ? new ArrayList<MoparProtectionItemModelView>() : items;
    }

    private MoparProtectionItemModelView getItem(int position) {

        return items.get(position);
    }

    @Override
    public void onBindViewHolder(AMoparProtectionViewHolder holder, int position) {
        holder.bind(getItem(position), listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only an exact match of the divider type string yields view type 0; every other type
        // yields 1. onCreateViewHolder tests the same ints.
        if (items.get(position).getType().equals("TYPE_COMPLMENTARY_MAINTENANCE_DIVIDER"))
            return 0;
        else
            return 1;
    }

    @Override
    public AMoparProtectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 gets the divider layout and holder; anything else gets the full row.
        if (viewType == 0) {
            return new MoparProtectionListDividerViewHolder(
                    inflater.inflate(R.layout.item_list_mopar_protection_divider, parent, false));
        } else {
            return new MoparProtectionListViewHolder(
                    inflater.inflate(R.layout.item_list_mopar_protection, parent, false));
        }
    }

    /********************************************************************************************
     *
     * INNER CLASSES
     *
     *******************************************************************************************/

    public static class AMoparProtectionViewHolder extends RecyclerView.ViewHolder {

        public AMoparProtectionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Empty base binding that both subclasses call first; onBindViewHolder calls bind through
         * this type, so each holder fills its own views.
         */
        public void bind(MoparProtectionItemModelView result, MoparProtectionListAdapterListener listener) {

        }
    }

    /**
     * Divider rows ignore the listener and take no clicks.
     */
    public static class MoparProtectionListDividerViewHolder extends AMoparProtectionViewHolder {

        private TextView titleView;

        public MoparProtectionListDividerViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.mopar_item_name_divider);
        }

        @Override
        public void bind(MoparProtectionItemModelView result, MoparProtectionListAdapterListener listener) {

            super.bind(result, listener);
            titleView.setText(result.getTitle());
        }
    }

    public static class MoparProtectionListViewHolder extends AMoparProtectionViewHolder {

        private TextView typeView;
        private TextView nameView;
        private ImageView imageView;
        private TextView descriptionView;
        private TextView seeMoreButton;

        public MoparProtectionListViewHolder(View itemView) {
            super(itemView);

            typeView = (TextView) itemView.findViewById(R.id.mopar_item_type);
            nameView = (TextView) itemView.findViewById(R.id.mopar_item_name);
            imageView = (ImageView) itemView.findViewById(R.id.mopar_item_img);
            descriptionView = (TextView) itemView.findViewById(R.id.mopar_item_description);
            seeMoreButton = (TextView) itemView.findViewById(R.id.btn_see_more);
        }

        @Override
        public void bind(MoparProtectionItemModelView result, MoparProtectionListAdapterListener listener) {

            super.bind(result, listener);
            // Shows a label the converter derives from the type, not the raw type string.
            SymbolUiUtils.setFormattedText(
                    typeView,
                    MoparConverter.getModelTypeLabel(itemView.getContext(), result.getType()));
            SymbolUiUtils.setFormattedText(nameView, result.getName());
            // The image URL is encoded before loading, and loading starts on every bind, so a
            // recycled row requests its new item's image.
            ImageLoaderUtils.newImageLoader(imageView.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(result.getImgUrl()))
                    .setImageView(imageView)
                    .show();
            SymbolUiUtils.setFormattedText(descriptionView, result.getDescription());

            final MoparProtectionItemModelView item = result;
            final MoparProtectionListAdapterListener finalListener = listener;
            // The click listener is replaced on each bind with one that captures this item, so a
            // recycled row reports the item it now shows; a null listener makes the click do
            // nothing.
            seeMoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalListener != null)
                        finalListener.onItemClick(item);
                }
            });
        }
    }
}
