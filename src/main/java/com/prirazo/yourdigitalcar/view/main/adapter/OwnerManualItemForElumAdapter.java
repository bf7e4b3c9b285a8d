/*
 * Shows Elum PDF manual entries as rows with a formatted title, a period text and a square-cropped
 * image. Tapping a row passes the entry and its position to the callback. The constructor fills
 * the adapter's own list, while setItems later keeps the given list itself. Each holder records
 * the shortcut flag of the entry it last bound, which can be read back through isShortcut.
 */
package com.prirazo.yourdigitalcar.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfManualModelView;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class OwnerManualItemForElumAdapter extends RecyclerView.Adapter<OwnerManualItemForElumAdapter.OwnerManualItemViewHolder> {

    private Context context;

    private IOwnerManualItemCallback callback;
    /**
     * Starts as a separate ArrayList, but after setItems it is the caller's list object.
     */
    private List<ElumPdfManualModelView> items;
    private ManualFileDownloader downloader;

    public OwnerManualItemForElumAdapter(Context context, List<ElumPdfManualModelView> items, IOwnerManualItemCallback callback) {
        this.context = context;
        this.downloader = ManualFileDownloader.getInstance(this.context);
        this.callback = callback;
        this.items = new ArrayList<>();
        // Null input gives an empty list, so getItemCount returns 0 rather than failing.
        if (items != null) this.items.addAll(items);
    }


    /**
     * Public so outside code can read an entry by adapter position; a position outside 0 to size
     * minus one makes get throw IndexOutOfBoundsException.
     */
    public ElumPdfManualModelView getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(OwnerManualItemViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public OwnerManualItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OwnerManualItemViewHolder(LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_owner_manual_for_elum, parent, false));
    }

    /**
     * Keeps the given list without copying it, so later changes the caller makes appear on the
     * next bind; it must not be null, since getItemCount calls size on it.
     */
    public void setItems(List<ElumPdfManualModelView> newEntries) {
        items = newEntries;
        notifyDataSetChanged();
    }

    public class OwnerManualItemViewHolder extends RecyclerView.ViewHolder {
        private CustomFontTextView titleView;
        private CustomFontTextView periodView;
        private ImageView imageView;
        private View containerView;

        OwnerManualItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.owner_manual_item_title);
            periodView = view.findViewById(R.id.owner_manual_item_period);
            imageView = view.findViewById(R.id.owner_manual_item_img);
            containerView = view.findViewById(R.id.owner_manual_item_container);
        }

        void bind(int position) {
            ElumPdfManualModelView item = getItem(position);
            SymbolUiUtils.setFormattedText(titleView, item.getTitle());
            if(item.isShortcut()) {
                periodView.setText(item.getPeriod());
            } else {
                periodView.setText(item.getPeriod());
            }

            // The image URL goes through UrlTemplateUtils.encodeUrl before loading; the
            // placeholder drawable also stands in when loading fails.
            ImageLoaderUtils.newImageLoader(imageView.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(item.getImgUrl()))
                    .setImageView(imageView)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder)
                    .show();


            // Both the entry and the position are captured at bind time, and the callback is
            // called without a null check.
            containerView.setOnClickListener(view-> callback.onItemClick(item,position));

            // Set on every bind, so after recycling it reflects the entry currently shown, not the
            // first one bound.
            shortcut = item.isShortcut();
        }


        /**
         * Stays false until the holder's first bind.
         */
        private boolean shortcut;

        public boolean isShortcut() {
            return shortcut;
        }
    }

    public interface IOwnerManualItemCallback {
        void onItemClick(ElumPdfManualModelView item,int position);
    }

}
