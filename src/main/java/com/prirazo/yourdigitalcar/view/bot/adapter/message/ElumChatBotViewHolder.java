/*
 * Binds an owner-0 message whose items are shown in a horizontally scrolling grid, with a scroll
 * button that is hidden once the last item is on screen. The constructor wires the grid, its
 * spacing decoration and a MsgElumAdapter over the items list. Because the adapter holds that same
 * list, bind passes new data to the grid by clearing and refilling the list in place and then
 * notifying the adapter. updateScrollButton recomputes the button's visibility after each bind and
 * whenever a scroll settles.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.elum.MsgElumAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumItemChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.ElumMsgItemDecoration;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

public class ElumChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<ElumChatBotMsgModelView> {

    private final View avatarContainer;
    private final ImageView avatar;
    private final View scrollButton;
    private final RecyclerView elumGrid;
    /**
     * Owned by this holder and shared by reference with the grid adapter; only bind modifies it.
     */
    private final List<ElumItemChatBotMsgModelView> items;
    private final GridLayoutManager layoutManager;
    private final int scrollButtonAmount;


    public ElumChatBotViewHolder(final View itemView, ChatBotAdapter adapter) {
        super(itemView, adapter);

        avatarContainer = itemView.findViewById(R.id.msg_avatar_container);
        avatar = itemView.findViewById(R.id.msg_avatar);
        scrollButton = itemView.findViewById(R.id.btn_scroll_button_list);

        elumGrid = itemView.findViewById(R.id.msg_elum_grid);
        elumGrid.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        // With HORIZONTAL orientation the span count of 3 sets the number of rows, and further
        // items flow into new columns to the right.
        layoutManager = new GridLayoutManager(itemView.getContext(), 3, RecyclerView.HORIZONTAL, false);
        elumGrid.setLayoutManager(layoutManager);
        int spaceInGrid = itemView.getResources().getDimensionPixelSize(R.dimen.elum_item_space);
        // Horizontal offset for the decoration: the message margin plus the avatar container size,
        // both in pixels.
        int msgSpace =itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_margin)+itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_avatar_container_dimen);
        int space = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_chat_card_item_margin_final);
        elumGrid.addItemDecoration(new ElumMsgItemDecoration(3,spaceInGrid,msgSpace,space));
        scrollButtonAmount = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.btn_scroll_button_list_amount);

        items = new ArrayList<>();
        elumGrid.setAdapter(new MsgElumAdapter(itemView.getContext(), this.chatBotAdapter, items));
        elumGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the idle state is checked, so the button updates once per settled scroll
                // rather than on every frame.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    updateScrollButton();
                }
            }
        });
    }

    private void updateScrollButton() {
        if(isLastItemVisible()){
            scrollButton.setVisibility(View.INVISIBLE);
        }else{
            scrollButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void bind(final ElumChatBotMsgModelView msgData) {
        if (msgData.getOwner() != 0) throw new MessageOwnerUnsupported(msgData);

        boolean showAvatar = chatBotAdapter.shouldShowAvatar(getAdapterPosition());
        // GONE collapses the avatar slot entirely, unlike the other holders in this package, which
        // keep its space with INVISIBLE.
        avatarContainer.setVisibility(showAvatar ? View.VISIBLE : View.GONE);

        if (showAvatar) {
            ImageLoaderUtils.newImageLoader(avatar.getContext())
                    .loadUrl(UrlTemplateUtils.encodeUrl(chatBotAdapter.getBundle().carAvatar.getChatAvatarImgUrl()))
                    .setImageView(avatar)
                    .transform(new CropSquareTransformation())
                    .placeholder(R.drawable.shape_car_avatar_placeholder)
                    .error(R.drawable.shape_car_avatar_placeholder)
                    .show();
        }
        items.clear();
        items.addAll(msgData.getElumItemList());
        elumGrid.getAdapter().notifyDataSetChanged();
        // A recycled holder keeps its old scroll offset, so the grid is reset to the first item
        // for the new message.
        elumGrid.scrollToPosition(0);
        // Posted so the check runs after the grid lays out the new items; run immediately,
        // findLastVisibleItemPosition would still reflect the previous layout.
        elumGrid.post(new Runnable() {
            @Override
            public void run() {
                updateScrollButton();
            }
        });
        scrollButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // scroll the grid horizontally by the configured amount
                elumGrid.smoothScrollBy(scrollButtonAmount,0);
            }
        });

    }

    /**
     * Example: with 7 items and position 5 as the last one visible, 5 >= 6 is false, so the button
     * shows. With no items, the -1 from an empty layout meets -1, so the button hides.
     */
    private boolean isLastItemVisible(){
        int lastId = layoutManager.findLastVisibleItemPosition();
        return lastId >= elumGrid.getAdapter().getItemCount() - 1;
    }

}
