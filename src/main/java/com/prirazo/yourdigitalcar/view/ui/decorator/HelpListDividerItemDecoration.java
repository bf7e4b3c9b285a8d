/*
 * Narrows the parent's rule by also zeroing the offset around suggestions in the "no_group" group.
 * Every other inner item falls through to the parent, which repeats the first/last check and then
 * uses the platform divider offset.
 */
package com.prirazo.yourdigitalcar.view.ui.decorator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.view.bot.adapter.ChatBotHelpAdapter;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.SuggestionActionInfo;

/**
 * Divider spacing for the help list. Items whose suggestion group is "no_group", and the item right
 * before one, get no offset; the others follow the parent's first-and-last rule.
 */
public class HelpListDividerItemDecoration extends DividerItemNoFinalDecoration {

    public HelpListDividerItemDecoration(Context context) {
        super(context);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int       itemPosition          = parent.getChildAdapterPosition(view);
        // Requires the adapter to be a ChatBotHelpAdapter; the cast throws ClassCastException
        // otherwise.
        final SuggestionActionInfo suggestion=ChatBotHelpAdapter.class.cast(parent.getAdapter()).getItem(itemPosition);
        final int       adapterSize           = parent.getAdapter().getItemCount();
        final boolean   isFinalItemPosition   = (itemPosition == adapterSize - 1);
        final boolean   isFirstItemPosition   = (itemPosition == 0);
        final boolean inNoGroup="no_group".equals(suggestion.getSuggestionGroup());
        // The index check comes first, so the next item is read only when it exists; the last item
        // never counts as sitting before a no_group item.
        final boolean beforeNoGroup = (itemPosition + 1 < adapterSize && "no_group".equals(
                ChatBotHelpAdapter.class.cast(parent.getAdapter()).getItem(itemPosition + 1).getSuggestionGroup()));

        // Example with groups a, a, no_group, b, b: position 0 is first, 1 precedes no_group, 2 is
        // in it and 4 is last. Only position 3 reaches the parent's divider offset.
        if(isFinalItemPosition || isFirstItemPosition || inNoGroup || beforeNoGroup){
            outRect.set(0,0,0,0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
