/*
 * Binds news cards to `RecyclerView` rows. The adapter keeps its own list, filled by the
 * constructor or by `setItems`, which clears and refills it and then redraws every row. Each view
 * holder fills date, thumbnail, play marker, title and text from one card, and forwards taps to
 * the listener given to `setListener`.
 */
package com.prirazo.yourdigitalcar.view.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentCardModelView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class NewsPageListAdapter extends RecyclerView.Adapter<NewsPageListAdapter.NewsPageViewHolder>
{

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * A single loader is created with the adapter and shared by every row bound.
     */
    private final ImageLoaderUtils.ImageLoader imageLoader;
    /**
     * Never null. It is typed as the base model, but it is only ever filled from
     * `MainContentCardModelView` lists, which is what lets `bind` cast safely.
     */
    private final List<AMainContentCardModelView> items;

    public NewsPageListAdapter(Context context, List<MainContentCardModelView> items)
    {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        imageLoader = ImageLoaderUtils.newImageLoader(context);

        // The caller's elements are added to a new list, so later changes to the caller's list do
        // not reach the adapter. A null argument yields an empty list.
        this.items = new ArrayList<>();
        if (items != null)
            this.items.addAll(items);
    }

    public void setItems(List<MainContentCardModelView> items)
    {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        // There is no per-item diff, so every visible row is rebound after a replacement.
        notifyDataSetChanged();
    }

    public AMainContentCardModelView getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public int getItemCount()
    {
        // `items` is never null, so this gives the same result as `size()`, for example 0 after
        // `setItems(null)`.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @NonNull
    @Override
    public NewsPageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return new NewsPageViewHolder(inflater.inflate(R.layout.item_view_list_news, viewGroup, false));
    }

    /**
     * May stay null. Taps are then ignored by the check in `bind`.
     */
    private NewsPageListListener listener;

    public void setListener(NewsPageListListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsPageViewHolder holder, int position)
    {
        holder.bind(getItem(position), position, imageLoader, listener);
    }

    public interface NewsPageListListener
    {
        void onItemClick(MainContentCardModelView card);
    }

    public static class NewsPageViewHolder extends RecyclerView.ViewHolder
    {

        private final TextView dateView;
        private final ImageView thumbView;
        private final View playView;
        private final TextView titleView;
        private final TextView contentView;

        public NewsPageViewHolder(@NonNull View itemView)
        {
            super(itemView);

            dateView = itemView.findViewById(R.id.item_main_content_card_date);
            thumbView = itemView.findViewById(R.id.item_main_content_card_thumb);
            playView = itemView.findViewById(R.id.item_main_content_card_thumb_play);
            titleView = itemView.findViewById(R.id.item_main_content_card_title);
            contentView = itemView.findViewById(R.id.item_main_content_card_content);
        }

        void bind(AMainContentCardModelView mainContentCardModelView, int position, ImageLoaderUtils.ImageLoader imageLoader, NewsPageListListener listener)
        {
            // Holds because `items` only receives `MainContentCardModelView` elements.
            MainContentCardModelView cardModelView = (MainContentCardModelView) mainContentCardModelView;
            dateView.setText(cardModelView.getDate());
            imageLoader.loadUrl(cardModelView.getImgUrl()).setImageView(thumbView).show();
            // The play marker appears only for cards with a video. A null or empty video URL gives
            // `GONE`, any other value gives `VISIBLE`.
            playView.setVisibility(TextUtils.isEmpty(cardModelView.getVideoUrl()) ? View.GONE : View.VISIBLE);
            SymbolUiUtils.setFormattedText(titleView, cardModelView.getTitle());
            SymbolUiUtils.setFormattedText(contentView, cardModelView.getContentText());
            // A new listener is set on every bind because holders are recycled across positions.
            // Capturing this card makes a tap report the card now shown, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    if (listener != null)
                        listener.onItemClick(cardModelView);
                }
            });
        }

    }

}
