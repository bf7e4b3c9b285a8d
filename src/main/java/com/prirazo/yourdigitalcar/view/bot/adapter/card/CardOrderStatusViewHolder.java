/*
 * Binds an order-status card. The title is set through SymbolUiUtils, and the status steps are
 * shown in a vertical LinearListView fed by CardOrderStatusListAdapter. The holder keeps its
 * adapter and the list it was built from across binds, so it can choose between rebuilding the
 * adapter and only refreshing it.
 */
package com.prirazo.yourdigitalcar.view.bot.adapter.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.CardChatBotViewHolder;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemOrderStatusModelView;
import com.prirazo.yourdigitalcar.view.ui.LinearListView;

public class CardOrderStatusViewHolder extends MsgCardAdapter.AMsgCardViewHolder<CardItemOrderStatusModelView> {

    private final TextView titleView;
    private final LinearListView listView;
    private CardOrderStatusListAdapter listAdapter;
    /**
     * The list reference last handed to the adapter. It is compared by identity, not by content,
     * so a new but equal list still causes a rebuild.
     */
    private Object boundStatusList;

    public CardOrderStatusViewHolder(View itemView, final ChatBotAdapter chatBotAdapter, CardChatBotViewHolder holder) {
        super(itemView, chatBotAdapter, holder);

        titleView = (TextView) itemView.findViewById(R.id.msg_card_order_status_title);
        listView = (LinearListView) itemView.findViewById(R.id.msg_card_order_status_llv);
        // The orientation is set once here, because every bind reuses the same list view.
        listView.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    void bind(final CardItemOrderStatusModelView item) {
        super.bind(item);

        SymbolUiUtils.setFormattedText(titleView, item.getValue().getTitle());

        // The adapter is built whenever the bound item's list differs from the last one. Later binds
        // with the same list reuse it and only call notifyDataSetChanged.
        if (listAdapter == null || boundStatusList != item.getValue().getOrderStatusItemList()) {
            boundStatusList = item.getValue().getOrderStatusItemList();
            listAdapter = new CardOrderStatusListAdapter(itemView.getContext(), item.getValue().getOrderStatusItemList());
            listView.setAdapter(listAdapter);
        } else {
            // The same list instance may have been changed in place since the last bind. Notifying
            // makes the list view redraw its rows from it.
            listAdapter.notifyDataSetChanged();
        }

    }
}
