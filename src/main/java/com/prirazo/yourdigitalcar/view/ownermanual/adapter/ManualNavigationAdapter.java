/*
 * Shows owner-manual chapters as a list of rows, each with a title and an optional icon, and
 * reports taps to an OnItemSelectedListener. The adapter keeps its own copy of the chapter list,
 * which setItems replaces in full. Each InnerViewHolder binds one ChapterItem: it sets the click
 * callback, bolds any highlight text in the title, and loads the locale-specific icon.
 * selectParentChapter lets the host move up one level by passing the current chapters' parent to
 * the listener.
 */
package com.prirazo.yourdigitalcar.view.ownermanual.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter that displays the chapters of the owner manual navigation
 */
public class ManualNavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter's own copy of the chapters: the constructor copies the caller's list and
     * setItems refills this list, so later changes to the caller's list don't reach the adapter.
     */
    private final List<ChapterItem> items;
    private final String locale;

    /**
     * A listener that does nothing, used when the constructor gets null, so clicks and parent
     * selection can call the listener without a null check.
     */
    private OnItemSelectedListener listener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(ChapterItem item) {

        }
        @Override
        public void onParentSelected(ChapterItem item) {

        }
    };

    /**
     * Search text to bold inside titles. A null or empty value shows plain titles.
     */
    private String highlightText;

    public ManualNavigationAdapter(Context context, String locale, List<ChapterItem> items, OnItemSelectedListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = new ArrayList<>(items);
        this.locale = locale;
        this.listener = listener != null ? listener : this.listener;
    }

    public ManualNavigationAdapter(Context context, String locale, List<ChapterItem> items, OnItemSelectedListener listener, String highlightText) {
        this(context, locale, items, listener);
        this.highlightText = highlightText;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((InnerViewHolder)holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new InnerViewHolder(inflater.inflate(R.layout.item_owner_manual_navigation, parent, false));
    }

    /**
     * Doesn't notify the adapter, so rows already bound keep their old highlighting until they are
     * bound again, for example after setItems.
     */
    public void setHighlightText(String highlightText) {
        this.highlightText = highlightText;
    }

    /**
     * Takes the parent from the first item only. It returns false when the list is empty, the
     * first item is null, or that parent is a bookmap, and sends nothing to the listener in those
     * cases. Otherwise it passes the parent to onParentSelected and returns true. A first item
     * with a null parent also counts as that case, so the listener gets null.
     */
    public boolean selectParentChapter() {
        if (items != null && items.size() != 0 && items.get(0) != null) {
            if (items.get(0).getParent() != null && items.get(0).getParent().isBookmap()) {
                return false;
            } else {
                listener.onParentSelected(items.get(0).getParent());
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces every item and redraws all rows with notifyDataSetChanged. There is no per-item
     * diffing.
     */
    public void setItems(List<ChapterItem> items) {
        this.items.clear();
        this.items.addAll(new ArrayList<>(items));
        notifyDataSetChanged();
    }

    /**
     * The icon path depends on the locale passed to the constructor.
     */
    private String getImagePath(final ChapterItem item) {
        return item.getIconPath(locale);
    }

    protected class InnerViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView titleView;
        private final ImageView iconView;

        public InnerViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.navtitle_textview);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
        }
        
        /**
         * The click listener is set again on every bind because recycled holders show different
         * chapters. Each click must report the item bound now, not the one bound before.
         */
        public void bind(final ChapterItem item) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemSelected(item);
                }
            });
            
            if (!TextUtils.isEmpty(highlightText)) {
                String title = item.getTitle();
                titleView.setText(ViewUtils.createBoldHighlightedText(context, title, highlightText));
            } else {
                titleView.setText(item.getTitle());
            }

            String imagePath = getImagePath(item);

            if (!TextUtils.isEmpty(imagePath)) {
                iconView.setVisibility(View.VISIBLE);
                
                if (StringUtils.contains(imagePath, ".svg")) {
                    ImageLoaderUtils.newImageLoader(CustomApplication.getAppContext())
                            .loadUrl(imagePath.replace("file://", ""))
                            .setImageView(iconView)
                            .show();
                } else {
                    ImageLoaderUtils.newImageLoader(CustomApplication.getAppContext())
                            .loadUrl(imagePath)
                            .setImageView(iconView)
                            .show();
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so titles without an icon
                // stay aligned with those that have one.
                iconView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Callback to listen events from adapter
     */
    public interface OnItemSelectedListener {
        void onItemSelected(ChapterItem item);
        void onParentSelected(ChapterItem item);
    }
}
