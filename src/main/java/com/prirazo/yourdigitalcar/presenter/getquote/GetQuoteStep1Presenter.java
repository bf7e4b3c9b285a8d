/*
 * Turns the submodels handed to it into get-quote list items for the view. setSubmodels must be
 * called before onNextStep, which copies each submodel's description and image URL into a new item
 * and posts the list under the "update_get_quote_list" event.
 */
package com.prirazo.yourdigitalcar.presenter.getquote;

import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep1Presenter;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteModelsModelView;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep1View;
import com.prirazo.yourdigitalcar.view.modelview.main.SubmodelsModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;
import java.util.List;

public class GetQuoteStep1Presenter extends AMVPPresenter<IGetQuoteStep1View> implements IGetQuoteStep1Presenter {

    private List<SubmodelsModelView> models;

    @Override
    public void setSubmodels(List<SubmodelsModelView> submodels) {
        // Keeps the caller's list itself, not a copy.
        this.models = submodels;
    }

    @Override
    public void onNextStep() {
        // A null or empty list sends no event at all.
        if(this.models != null && this.models.size() > 0) {
            final List<GetQuoteModelsModelView> items = new ArrayList<>();
            for (SubmodelsModelView item : this.models) {
                items.add(new GetQuoteModelsModelView(item.getDescription(), item.getImageUrl()));
            }
            addViewEvent("update_get_quote_list", new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        getView().showQuoteModels(items);
                    }
                }
            });
        }
    }
}
