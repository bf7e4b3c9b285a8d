/*
 * Pages through chat media items, inflating one page per position with a thumbnail, a loading
 * indicator and a play icon for videos. The inflated view itself is the page key: instantiateItem
 * adds and returns it, isViewFromObject compares by identity, and destroyItem removes it. Tapping
 * a page opens a full-screen video or image screen from the item's URL. getItemPosition makes
 * every page rebuild when the data changes.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.generic.ImageDetailActivity;
import com.prirazo.yourdigitalcar.view.generic.VideoActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.picasso.TrimAlphaTransformationBridgeUtils;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Held by reference from the constructor, never copied; null becomes an empty list.
     */
    private List<MediaItemChatBotMsgModelView> items;

    public MediaPagerAdapter(Context context, List<MediaItemChatBotMsgModelView> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items == null ? new ArrayList<>() : items;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup v = (ViewGroup) this.inflater.inflate(R.layout.item_view_bot_chat_media_item, container, false);
        // The page must be in the container before it is returned, since ViewPager later finds it
        // through the returned object.
        container.addView(v);

        final MediaItemChatBotMsgModelView chatMedia = this.items.get(position);
        ImageView image = (ImageView) v.findViewById(R.id.msg_media_item_image);
        View playIcon = v.findViewById(R.id.msg_media_item_play);
        View progress = v.findViewById(R.id.msg_media_item_loading);
        // type 1 marks a video item
        final boolean isVideo = chatMedia.getType() == 1;

        // Initial state while the thumbnail loads: spinner on and play icon hidden.
        playIcon.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);

        // Success and failure end in the same state: spinner hidden and play icon shown only for
        // videos. A failed thumbnail therefore still leaves a video reachable by tapping the
        // image.
        Callback callback = new Callback() {
            @Override
            public void onError() {
                playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
                progress.setVisibility(View.GONE);
            }
        };

        if (!TextUtils.isEmpty(chatMedia.getThumbnail())) {
            ImageLoaderUtils.newImageLoader(this.context)
                    .loadUrl(chatMedia.getThumbnail())
                    .transform(TrimAlphaTransformationBridgeUtils.getTransformation())
                    .setImageView(image)
                    .setCallback(callback)
                    .show();
        } else {
            // Without a thumbnail nothing is loaded, so the final state is applied at once.
            playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
            progress.setVisibility(View.GONE);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideo) {
                    // The context given to the constructor must be an Activity, or this cast fails
                    // on tap.
                    VideoActivity.start((Activity) MediaPagerAdapter.this.context, chatMedia.getUrl(), chatMedia.getUrl(), false, false);
                } else {
                    ImageDetailActivity.start((Activity) MediaPagerAdapter.this.context, chatMedia.getUrl());
                }
            }
        });

        return v;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that no page keeps its position, so notifyDataSetChanged
        // destroys and reinstantiates every live page.
        return POSITION_NONE;
    }

}
