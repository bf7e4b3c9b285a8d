/*
 * Holder for the plus-button card. It looks up no child views and attaches no click listeners of
 * its own. bind only runs the base binding and casts the model to MainContentPlusButtonModelView.
 */
package com.prirazo.yourdigitalcar.view.main.adapter.maincontentcardviewholder;

import android.view.View;

import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentPlusButtonModelView;

public class MainContentsPlusButtonViewHolder extends MainContentsCardRecyclerAdapter.AMainContentsCardViewHolder {

    public MainContentsPlusButtonViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(AMainContentCardModelView cardMainContentCardModelView, int position, MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener listener) {
        super.bind(cardMainContentCardModelView, position, listener);
        // The cast throws ClassCastException if the adapter binds this holder to any other model
        // type.
        MainContentPlusButtonModelView cardModelView = (MainContentPlusButtonModelView) cardMainContentCardModelView;
    }
}
