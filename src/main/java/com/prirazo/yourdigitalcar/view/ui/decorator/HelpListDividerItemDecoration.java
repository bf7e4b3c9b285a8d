package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.view.bot.adapter.ChatBotHelpAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.SuggestionActionInfo;

/**
 * Divider spacing for the help list. Items whose suggestion group is "no_group" get no offset, and
 * the remaining items are passed to the parent's first-and-last rule.
 */
public class HelpListDividerItemDecoration extends DividerItemNoFinalDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int       itemPosition          = parent.getChildAdapterPosition(view);
        // The adapter must be a ChatBotHelpAdapter, or Class.cast throws ClassCastException.
        final SuggestionActionInfo suggestion=ChatBotHelpAdapter.class.cast(parent.getAdapter()).getItem(itemPosition);
        final int       adapterSize           = parent.getAdapter().getItemCount();
        final boolean   isFinalItemPosition   = (itemPosition-1 == 0);
        final boolean   isFirstItemPosition   = (itemPosition-1 == adapterSize - 1);
        final boolean inNoGroup="no_group".equals(suggestion.getSuggestionGroup());
        final boolean beforeNoGroup = (itemPosition >= 0 && "no_group".equals(
                ChatBotHelpAdapter.class.cast(parent.getAdapter()).getItem(itemPosition).getSuggestionGroup()));

        if(isFinalItemPosition || isFirstItemPosition || inNoGroup || beforeNoGroup){
            outRect.set(0,0,0,0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
