/*
 * Binds an owner-0 message with a play button that opens SoundActivity for the message's sound
 * URL. Styling follows the other car-side holders: the bubble shape depends on the message's
 * position in its owner group, and the adapter decides whether the avatar is shown or kept
 * invisible.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.generic.SoundActivity;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.SoundChatBotMsgModelView;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

@Deprecated
public class SoundChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<SoundChatBotMsgModelView> {


    private final View avatarContainer;
    private final ImageView avatar;
    private final View messageContainer;
    private final ImageView musicImage;
    private final View playButton;


    public SoundChatBotViewHolder(View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);

        messageContainer = itemView.findViewById(R.id.msg_container);
        playButton = itemView.findViewById(R.id.msg_video_btn_play);
        musicImage = (ImageView) itemView.findViewById(R.id.msg_sound_music_image);
        avatarContainer = itemView.findViewById(R.id.msg_avatar_container);
        avatar = itemView.findViewById(R.id.msg_avatar);
    }

    @Override
    void bind(final SoundChatBotMsgModelView msgData) {
        if (msgData.getOwner() != 0) throw new MessageOwnerUnsupported(msgData);

        // The _first shape marks the opening message of a same-owner run; later messages in the
        // run get the plain shape.
        messageContainer.setBackgroundResource(chatBotAdapter.startsOwnerGroup(getAdapterPosition()) ? R.drawable.shape_msg_car_first : R.drawable.shape_msg_car);

        boolean showAvatar = chatBotAdapter.shouldShowAvatar(getAdapterPosition());
        // INVISIBLE keeps the avatar's space so the bubbles in a run line up.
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

        // The listener is replaced on every bind and captures msgData, so a recycled holder plays
        // the URL of the message it currently shows.
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the item view's context to be an Activity; any other context
                // throws ClassCastException when the button is tapped.
                SoundActivity.start((Activity) itemView.getContext(), msgData.getSoundUrl());
            }
        });
    }
}
