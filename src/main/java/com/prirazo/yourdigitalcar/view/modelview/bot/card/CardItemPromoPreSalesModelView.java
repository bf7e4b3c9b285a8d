/*
 * Chat-bot card tagged with type 8 whose nested Value holds pre-sales promotion texts. getValue
 * casts the parent's stored value to that class.
 */
package com.prirazo.yourdigitalcar.view.modelview.bot.card;

import com.prirazo.yourdigitalcar.view.modelview.abstracts.ACardItemChatBotMsgModelView;

public class CardItemPromoPreSalesModelView extends ACardItemChatBotMsgModelView {

    public static final int TYPE = 8;

    public CardItemPromoPreSalesModelView() {
        super();
        this.type = TYPE;
    }

    @Override
    public Value getValue() {
        return (Value) super.getValue();
    }

    public static class Value {

        /**
         * Named with a leading underscore because abstract is a reserved word in Java; getAbstract
         * and setAbstract expose it under the plain name.
         */
        private String _abstract;

        private String content;

        private String displayTitle;

        private String legalNotes;

        private String name;

        public String getAbstract() {
            return _abstract;
        }

        public String getContent() {
            return content;
        }

        public String getDisplayTitle() {
            return displayTitle;
        }

        public String getLegalNotes() {
            return legalNotes;
        }

        public String getName() {
            return name;
        }

        public void setAbstract(String _abstract) {
            this._abstract = _abstract;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDisplayTitle(String displayTitle) {
            this.displayTitle = displayTitle;
        }

        public void setLegalNotes(String legalNotes) {
            this.legalNotes = legalNotes;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
