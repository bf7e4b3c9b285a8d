/*
 * Binds a loading placeholder message for owner 0 only, throwing MessageOwnerUnsupported for any
 * other owner. The adapter decides, by position, which bubble background to use and whether to
 * show the car avatar. The holder therefore depends on the adapter's list being current when bind
 * runs.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;
import android.widget.ImageView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.LoadingChatBotMsgModelView;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class LoadingChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<LoadingChatBotMsgModelView> {

    private final View messageContainer;
    private final View avatarContainer;
    private final ImageView avatar;

    public LoadingChatBotViewHolder(View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);
        messageContainer = itemView.findViewById(R.id.msg_container);
        avatarContainer = itemView.findViewById(R.id.msg_avatar_container);
        avatar = itemView.findViewById(R.id.msg_avatar);
    }

    @Override
    void bind(LoadingChatBotMsgModelView msgData) {
        if (msgData.getOwner() != 0) throw new MessageOwnerUnsupported(msgData);

        // startsOwnerGroup picks the _first bubble shape for the opening message of a run from the
        // same owner and the plain shape for the rest of the run.
        messageContainer.setBackgroundResource(chatBotAdapter.startsOwnerGroup(getAdapterPosition()) ? R.drawable.shape_msg_car_first : R.drawable.shape_msg_car);

        boolean showAvatar = chatBotAdapter.shouldShowAvatar(getAdapterPosition());
        // INVISIBLE rather than GONE keeps the avatar's width, so bubbles in a run stay aligned
        // when only some of them show it.
        avatarContainer.setVisibility(showAvatar ? View.VISIBLE : View.INVISIBLE);
        if (showAvatar) {
            // The same drawable serves as placeholder and as error image, so a failed load leaves
            // the placeholder shape in place.
            ImageLoaderUtils.newImageLoader(avatar.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(chatBotAdapter.getBundle().carAvatar.getChatAvatarImgUrl()))
                    .setImageView(avatar)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder)
                    .show();
        }
    }
}
