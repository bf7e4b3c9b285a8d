/*
 * Binds plain text messages for both sides of the chat, choosing colours, bubble shape, avatar and
 * alignment by owner. Owner 0 gets the car resources and left gravity; owner 1 gets the user
 * resources and right gravity. Each branch sets the same set of view properties, since holders are
 * recycled between owners. After styling, the label is set through SymbolUiUtils, and a link
 * transformation makes web URLs, email addresses and phone numbers clickable.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.linkify.LinkTransformationMethod;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class TextChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<ATextMsgModelView> {

    private final View avatarContainer;
    private final ImageView avatar;
    private final View messageContainer;
    private final TextView textView;
    private final View highContainer;
    /**
     * Pixel padding added on the side away from the bubble's alignment edge.
     */
    private final int sidePadding;

    public TextChatBotViewHolder(View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);

        sidePadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_text_side_padding);
        highContainer = itemView.findViewById(R.id.msg_container_high);
        messageContainer = itemView.findViewById(R.id.msg_container);
        textView = itemView.findViewById(R.id.msg_text);
        avatarContainer = itemView.findViewById(R.id.msg_avatar_container);
        avatar = itemView.findViewById(R.id.msg_avatar);
    }

    @Override
    void bind(ATextMsgModelView msgData) {
        // Owners other than 0 and 1 match neither branch and keep the styling left by the holder's
        // previous bind; only the text is updated.
        if(msgData.getOwner() == 0){
            messageContainer.setBackgroundResource(chatBotAdapter.startsOwnerGroup(getAdapterPosition()) ? R.drawable.shape_msg_car_first : R.drawable.shape_msg_car);

            // Holds a resolved colour value, not a resource id; it is reused for links so they
            // match the text instead of taking the default link colour.
            int colorId = ContextCompat.getColor(itemView.getContext(), R.color.textColorCar);
            textView.setTextColor(colorId);
            textView.setLinkTextColor(colorId);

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

            ((LinearLayout.LayoutParams) highContainer.getLayoutParams()).gravity = Gravity.LEFT;
            // Gravity is written into the existing layout params object. With a sidePadding of
            // 40px, a car message gets 40px on its right and none on its left.
            highContainer.setPadding(0, 0, sidePadding, 0);

        }
        else if(msgData.getOwner() == 1){
            messageContainer.setBackgroundResource(chatBotAdapter.startsOwnerGroup(getAdapterPosition()) ? R.drawable.shape_msg_user_first : R.drawable.shape_msg_user);

            int colorId = ContextCompat.getColor(itemView.getContext(), R.color.textColorUser);
            textView.setTextColor(colorId);
            textView.setLinkTextColor(colorId);

            // GONE rather than INVISIBLE, so the user's bubble takes over the avatar's space.
            avatarContainer.setVisibility(View.GONE);

            ((LinearLayout.LayoutParams) highContainer.getLayoutParams()).gravity = Gravity.RIGHT;
            highContainer.setPadding(sidePadding, 0, 0, 0);
        }

        SymbolUiUtils.setFormattedText(textView, msgData.getLabel());
        textView.setTransformationMethod(new LinkTransformationMethod(Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS));
    }
}
