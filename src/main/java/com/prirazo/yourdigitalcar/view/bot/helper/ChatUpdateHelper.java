/*
 * Keeps the chat list in step with the view model and shows or hides a bottom bar as the list
 * scrolls. A scroll listener tracks whether the list rests at its end and tells the binder to show
 * or hide the bar. updateMessages and refreshMessages replace or prepend items and may scroll the
 * list. The awaitingScroll flag keeps the bar from being hidden while an automatic scroll to new
 * messages is still running.
 */
package com.prirazo.yourdigitalcar.view.bot.helper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.interfaces.IChatBotView;
import com.prirazo.yourdigitalcar.view.utils.RecyclerViewUtils;

public class ChatUpdateHelper {

    private final IChatBotView view;
    private final IChatUpdateHelperBinder binder;
    private final RecyclerView recyclerView;
    /**
     * Set by updateMessages and cleared at the next idle scroll state or by refreshMessages.
     */
    private boolean awaitingScroll;
    private boolean scrollIdle;
    private boolean atBottom;

    public ChatUpdateHelper(IChatBotView view, IChatUpdateHelperBinder binder, RecyclerView recyclerView) {
        this.view = view;
        this.binder = binder;
        this.recyclerView = recyclerView;
        atBottom = RecyclerViewUtils.isScrolledToEnd(recyclerView, true);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // State 0 is RecyclerView.SCROLL_STATE_IDLE.
                scrollIdle = (newState == 0);
                atBottom = RecyclerViewUtils.isAtBottom(recyclerView, 0);

                // This fires on every scroll state change while the list sits at the bottom with a
                // user in session. showBottomBar must tolerate repeated calls.
                if (atBottom && UserSessionManager.getInstance().hasUser()) {
                    binder.showBottomBar();
                }

                // Once scrolling settles, the pending automatic scroll is over, so later moves
                // away from the end may hide the bar.
                if (scrollIdle && awaitingScroll) {
                    awaitingScroll = false;
                }

                if (!atBottom && !awaitingScroll) {
                    binder.hideBottomBar();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }


        });
    }

    // True when the last visible item is among the last few items of the list
    private boolean isNearBottom() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Example: with 20 items, a last visible position of 16 gives 16 >= 16, which is true,
        // while 15 gives false. On an empty list the left side is -1 and the test passes, which is
        // why updateMessages also checks the item count.
        return lastVisibleItem >= itemCount - 4;
    }

    public void updateMessages() {
        final ChatBotAdapter adapter = (ChatBotAdapter) recyclerView.getAdapter();
        adapter.setItems(view.getViewModel().getChatMsgList());
        awaitingScroll = true;

        // Auto-scrolls only when the list was already near the end, so a reader looking at older
        // messages stays in place. The scroll is posted so it runs after the adapter change has
        // been handled.
        if (isNearBottom() && adapter.getItemCount() > 0) {
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            });
        }
    }

    /**
     * Prepends older messages. index acts only as a flag: any value above -1 nudges the list up by
     * 400 pixels and then redraws every item. Clearing awaitingScroll lets the listener hide the
     * bar as the list moves away from the end.
     */
    public void refreshMessages(final int index) {
        ChatBotAdapter adapter = (ChatBotAdapter) recyclerView.getAdapter();
        adapter.prependItems(view.getViewModel().getChatMsgList());
        awaitingScroll = false;

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (index > -1) {
                    recyclerView.smoothScrollBy(0, -400);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }


    public interface IChatUpdateHelperBinder {
        void showBottomBar();

        void hideBottomBar();
    }
}
