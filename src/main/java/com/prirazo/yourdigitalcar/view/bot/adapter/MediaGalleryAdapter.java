/*
 * Lays out media thumbnails in a spanned grid with some cells enlarged in a repeating pattern,
 * marks video items with a play icon, and routes taps to one of three listener callbacks by media
 * kind. The item list is copied once at construction and never changed. A single image loader,
 * made at construction, serves every bind.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.arasthel.spannedgridlayoutmanager.SpanLayoutParams;
import com.arasthel.spannedgridlayoutmanager.SpanSize;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.MediaGalleryItemModelView;

import java.util.ArrayList;
import java.util.List;

public class MediaGalleryAdapter extends RecyclerView.Adapter<MediaGalleryAdapter.MediaGalleryViewHolder> {
    private final List<MediaGalleryItemModelView> items;

    private final ImageLoaderUtils.ImageLoader imageLoader;

    private OnClickListener listener;

    /**
     * items must be non-null because it is copied with new ArrayList, and later changes to the
     * caller's list are not seen.
     */
    public MediaGalleryAdapter(Context context, List<MediaGalleryItemModelView> items, OnClickListener listener) {
        this.items = new ArrayList<>(items);
        this.listener = listener;
        this.imageLoader = ImageLoaderUtils.newImageLoader(context);
    }

    public interface OnClickListener {
        void onImageClick(MediaGalleryItemModelView attachment);

        void onVideoClick(MediaGalleryItemModelView attachment);

        void onOtherClick(MediaGalleryItemModelView attachment);
    }

    public class MediaGalleryViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumb;
        private View playIcon;

        public MediaGalleryViewHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.media_gallery_item_thumb);
            playIcon = itemView.findViewById(R.id.media_gallery_item_play);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MediaGalleryViewHolder holder, int position) {
        int spanX = 1;
        int spanY = 1;
        // The pattern repeats every 12 positions: positions 0 and 7 (then 12, 19, 24, ...) become
        // 2x2 cells, and all others are 1x1.
        switch (position % 12) {
            case 0:
            case 7:
                spanX = 2;
                spanY = 2;
                break;
        }

        final SpanSize spanSize = new SpanSize(spanX, spanY);

        // Layout params are set on every bind because a recycled view may still carry the span of
        // a different position.
        holder.itemView.setLayoutParams(new SpanLayoutParams(spanSize));

        final MediaGalleryItemModelView item = items.get(position);

        this.imageLoader
                .loadUrl(UrlTemplateUtils.encodeUrl(item.getThumbUrl()))
                .setImageView(holder.thumb)
                .show();

        // Visibility is set both ways so that a recycled cell from a video does not keep its play
        // icon.
        holder.playIcon.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(listener != null) {
                    // Video is tested first, so an item that reports both video and image goes to
                    // onVideoClick. Items that are neither go to onOtherClick.
                    if(item.isVideo()) {
                        listener.onVideoClick(item);
                    }
                    else if(item.isImage()) {
                        listener.onImageClick(item);
                    }
                    else {
                        listener.onOtherClick(item);
                    }
                }
            }
        });
    }

    @Override
    public MediaGalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_gallery, parent, false);
        return new MediaGalleryViewHolder(v);
    }
}
