/*
 * Chat-bot card tagged with type 4 whose value is a title plus a list of order status items.
 * getValue casts the stored value to the nested Value class.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

import java.util.List;

public class CardItemOrderStatusModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 4;

    public CardItemOrderStatusModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public Value getValue() {
        return (Value)super.getValue();
    }

    public static class Value {

        private String title;
        /**
         * Package-private rather than private, so classes in this package can reach it directly.
         * It is null until set.
         */
        List<OrderStatusItemModelView> orderStatusItemList;

        public List<OrderStatusItemModelView> getOrderStatusItemList() {
            return orderStatusItemList;
        }

        public String getTitle() {
            return title;
        }

        public void setOrderStatusItemList(List<OrderStatusItemModelView> orderStatusItemList) {
            this.orderStatusItemList = orderStatusItemList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The list prints through its own toString, which prints each item, so the output depends
         * on the item class.
         */
        @Override
        public String toString() {
            return "Value{" +
                    "title='" + title + '\'' +
                    ", orderStatusItemList=" + orderStatusItemList +
                    '}';
        }
    }
}
