/*
 * Spaces the chat bot's message list. Plain messages get side insets, while card, button and Elum
 * messages get none. Bottom gaps grow at the end of each run of messages from one owner and again
 * after the final message. getItemOffsets reads the item's position, then asks the two
 * rich-message checks and isLastOfGroup. Each of these casts the RecyclerView's adapter to
 * ChatBotAdapter, so that adapter type is required; any other adapter makes the cast throw
 * ClassCastException.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.CardChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ElumChatBotMsgModelView;

public class BotMsgSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int    sideSpacing;
    private final int    defaultBottomSpacing;
    /**
     * Used twice: below the last message of an owner run and above the very first message.
     */
    private final int    groupSpacing;
    /**
     * Bottom gap only for the final adapter item; getItemOffsets checks it before the group gap,
     * so it wins over it.
     */
    private final int    lastBottomSpacing;

    public BotMsgSpacesItemDecoration(final int    sideSpacing,
                                      final int    normalBottomSpacing,
                                      final int    largeBottomSpacing,
                                      final int    maxBottomSpacing){
        super();
        this.sideSpacing        = sideSpacing;
        this.defaultBottomSpacing   = normalBottomSpacing;
        this.groupSpacing       = largeBottomSpacing;
        this.lastBottomSpacing  = maxBottomSpacing;
    }

    /**
     * True when the next item's owner differs from this one's, compared with ==, or when position
     * is the final index. The final-index check runs first, so getItem(position + 1) is never read
     * past the end.
     */
    private static boolean isLastOfGroup(final RecyclerView  recyclerView, final int position){
        final ChatBotAdapter    adapter         = (ChatBotAdapter.class.cast(recyclerView.getAdapter()));
        final int               adapterSize     = adapter.getItemCount();

        if(position == adapterSize -1 ) return true;

        return adapter.getItem(position).getOwner() == adapter.getItem(position + 1).getOwner() ? false : true;
    }

    private static boolean isRichMessage(final RecyclerView  recyclerView, final int position) {
        final ChatBotAdapter        adapter  = (ChatBotAdapter.class.cast(recyclerView.getAdapter()));
        final ABotMessageModelView  msg      = adapter.getItem(position);

        return (msg instanceof CardChatBotMsgModelView) || (msg instanceof ButtonsChatBotMsgModelView) || (msg instanceof ElumChatBotMsgModelView);
    }

    /**
     * Same type test as isRichMessage; getItemOffsets uses this one for the right inset and the
     * other for the left.
     */
    private static boolean isRichMessageAt(final RecyclerView  recyclerView, final int position){

        final ChatBotAdapter        adapter  = (ChatBotAdapter.class.cast(recyclerView.getAdapter()));
        final ABotMessageModelView  msg      = adapter.getItem(position);

        return (msg instanceof CardChatBotMsgModelView) || (msg instanceof ButtonsChatBotMsgModelView) || (msg instanceof ElumChatBotMsgModelView);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes all four sides before they are set below.
        super.getItemOffsets(outRect, view, parent, state);

        final int       itemPosition    = parent.getChildAdapterPosition(view);
        final int       adapterSize     = parent.getAdapter().getItemCount();
        final boolean   isFirst         = (itemPosition == 0);
        final boolean   isLast          = (itemPosition == adapterSize - 1);


        outRect.left    = (isRichMessage(parent, itemPosition)) ? 0 : this.sideSpacing;
        outRect.right   = (isRichMessageAt(parent, itemPosition)) ? 0 : this.sideSpacing;
        // Example with owners A, A, B: position 0 gets the default gap because the next owner is
        // also A, position 1 gets the group gap because the next is B, and position 2, being last,
        // gets the last-bottom gap.
        outRect.bottom  = (isLast) ? this.lastBottomSpacing : (isLastOfGroup(parent, itemPosition) ? this.groupSpacing : this.defaultBottomSpacing);
        // Only the first message gets a top offset; every later one relies on the bottom gap of
        // the item above it.
        outRect.top     = (isFirst) ? this.groupSpacing : 0;
    }

}
