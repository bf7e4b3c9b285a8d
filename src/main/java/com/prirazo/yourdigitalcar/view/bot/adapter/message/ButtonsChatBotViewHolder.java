/*
 * Shows a message's reply buttons in a horizontally scrolling list with a scroll button. The
 * scroll button moves the list by a fixed pixel amount and is hidden once the last button is
 * visible. Its visibility is rechecked after each bind and whenever scrolling comes to rest. Only
 * owner 1 is handled; any other owner throws MessageOwnerUnsupported. Button clicks go to the chat
 * adapter's binder when one is set.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.exceptions.MessageOwnerUnsupported;
import com.prirazo.yourdigitalcar.view.bot.adapter.MsgButtonAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.BtnMsgItemDecoration;
import com.orhanobut.logger.Logger;

public class ButtonsChatBotViewHolder extends ChatBotAdapter.ABotChatViewHolder<ButtonsChatBotMsgModelView> {

    private final RecyclerView buttonList;
    private final View scrollButton;
    private final int scrollAmount;

    private final LinearLayoutManager layoutManager;
    private final MsgButtonAdapter buttonAdapter;

    public ButtonsChatBotViewHolder(View itemView, ChatBotAdapter chatBotAdapter) {
        super(itemView, chatBotAdapter);

        this.buttonList = itemView.findViewById(R.id.list_buttons);
        this.scrollButton = itemView.findViewById(R.id.btn_scroll_button_list);
        // Fixed horizontal distance, in pixels, moved by one tap on the scroll button.
        this.scrollAmount = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.btn_scroll_button_list_amount);

        this.layoutManager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);
        this.buttonList.setLayoutManager(this.layoutManager);
        // Passes the button spacing and, as the second value, the message margin plus the avatar
        // container size.
        this.buttonList.addItemDecoration(
                new BtnMsgItemDecoration(
                        itemView.getResources().getDimensionPixelSize(R.dimen.bot_chat_button_space_horizontal),
                        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_margin) +
                                itemView.getContext().getResources().getDimensionPixelSize(R.dimen.bot_msg_avatar_container_dimen)
                )
        );
        // Starts with no items; bind supplies each message's buttons.
        this.buttonAdapter = new MsgButtonAdapter(itemView.getContext(), null);
        this.buttonList.setAdapter(this.buttonAdapter);
        this.buttonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once scrolling
                // stops rather than on every frame.
                if (newState == 0) {
                    updateScrollButton();
                }
            }
        });
    }

    private void updateScrollButton() {
        if (this.isAtEnd()) {
            this.scrollButton.setVisibility(View.INVISIBLE);
        } else {
            this.scrollButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void bind(final ButtonsChatBotMsgModelView item) {
        // Only owner 1 is bound; any other owner falls through to the exception below.
        if (item.getOwner() == 1) {
            this.buttonAdapter.setItems(item.getButtonInfoList());
            // Resets to the first button so a recycled row does not keep the previous message's
            // scroll offset.
            this.buttonList.scrollToPosition(0);
            // The listener is replaced on every bind; with no binder set, a click is only logged.
            this.buttonAdapter.setListener(new MsgButtonAdapter.MsgButtonAdapterListener() {
                @Override
                public void onActionClick(StandardActionInfo action, int position) {
                    Logger.d("button clicked: " + action);
                    if (chatBotAdapter.getViewHolderBinder() != null) {
                        chatBotAdapter.getViewHolderBinder().onActionSelected(action);
                    }
                }
            });
            this.updateScrollButton();
            this.scrollButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buttonList.smoothScrollBy(scrollAmount, 0);
                }
            });
            return;
        }

        throw new MessageOwnerUnsupported(item);
    }

    /**
     * Compares the last visible index with the last button index. For 5 buttons, a last visible
     * index of 4 gives true and hides the scroll button, while 3 gives false. With no buttons the
     * target is -1, so this is always true.
     */
    private boolean isAtEnd() {
        return this.layoutManager.findLastVisibleItemPosition() >= this.buttonAdapter.getItemCount() - 1;
    }

}
