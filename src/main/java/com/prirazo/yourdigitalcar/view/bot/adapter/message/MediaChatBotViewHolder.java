/*
 * Binds an owner-0 message holding a swipeable set of media items with a dot indicator. bind first
 * styles the bubble by its position in the owner group and shows or hides the avatar. It then
 * refills mediaItems, which the MediaPagerAdapter created in the constructor holds by reference,
 * and refreshes the pager before the indicator.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.MediaPagerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.MediaItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.RoundedCornerLayout;

import java.util.ArrayList;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

import me.relex.circleindicator.CircleIndicator;

public class MediaChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<MediaChatBotMsgModelView> {

    private final View avatarContainer;
    private final ImageView avatar;
    private final RoundedCornerLayout messageContainer;
    private final ViewPager mediaPager;
    private final CircleIndicator pagerIndicator;
    /**
     * Mutated only in bind; replacing it with a new list would detach it from the pager adapter.
     */
    private final ArrayList<MediaItemChatBotMsgModelView> mediaItems;

    /**
     * Pixel radii read once from dimension resources and passed to setRadii on every bind.
     */
    private final int cornerRadius;
    private final int smallCornerRadius;

    public MediaChatBotViewHolder(View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);

        messageContainer = itemView.findViewById(R.id.msg_container);
        mediaPager = itemView.findViewById(R.id.msg_media_pager);
        pagerIndicator = itemView.findViewById(R.id.msg_media_pager_indicator);
        avatarContainer = itemView.findViewById(R.id.msg_avatar_container);
        avatar = itemView.findViewById(R.id.msg_avatar);

        mediaItems = new ArrayList<>();
        mediaPager.setAdapter(new MediaPagerAdapter(itemView.getContext(), mediaItems));

        cornerRadius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_corner);
        smallCornerRadius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_corner_small);
    }

    @Override
    void bind(MediaChatBotMsgModelView msgData) {
        if (msgData.getOwner() != 0) throw new MessageOwnerUnsupported(msgData);

        // Both branches set the background and the radii, since a recycled holder would otherwise
        // keep the previous message's corners. They differ only in the third radius: cornerRadius
        // when this message starts its owner group and smallCornerRadius otherwise.
        if(chatBotAdapter.startsOwnerGroup(getAdapterPosition())){
            messageContainer.setBackgroundResource(R.drawable.shape_msg_car_first);
            messageContainer.setRadii(smallCornerRadius, cornerRadius,cornerRadius,cornerRadius);
        } else{
            messageContainer.setBackgroundResource(R.drawable.shape_msg_car);
            messageContainer.setRadii(smallCornerRadius, cornerRadius,smallCornerRadius,cornerRadius);
        }

        boolean showAvatar = chatBotAdapter.shouldShowAvatar(getAdapterPosition());
        avatarContainer.setVisibility(showAvatar ? View.VISIBLE : View.INVISIBLE);
        if (showAvatar) {
            ImageLoaderUtils.newImageLoader(avatar.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(chatBotAdapter.getBundle().carAvatar.getChatAvatarImgUrl()))
                    .setImageView(avatar)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder)
                    .show();
        }

        mediaItems.clear();
        // Items pass through localizeMediaItems, together with the bundle's bot content label,
        // before they are displayed.
        mediaItems.addAll(UrlTemplateUtils.localizeMediaItems(msgData.getMediaList(), chatBotAdapter.getBundle().carAvatar.getBotContentLabel()));
        mediaPager.getAdapter().notifyDataSetChanged();
        // Called after notifyDataSetChanged so the indicator builds its dots from the new page
        // count.
        pagerIndicator.setViewPager(mediaPager);
        // With 0 or 1 pages there is nothing to swipe, so the indicator hides but keeps its space;
        // with 3 pages it shows.
        pagerIndicator.setVisibility(mediaPager.getAdapter().getCount() <= 1 ? View.INVISIBLE : View.VISIBLE);
    }

}
