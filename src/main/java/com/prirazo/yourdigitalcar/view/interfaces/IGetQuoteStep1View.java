/*
 * Contract for the first quote step on the plain library view: the presenter passes a list of
 * quote model entries to show; there are no network error callbacks.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep1Presenter;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteModelsModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteStep1ViewModel;
import com.fennelia.android.mvp.view.IMVPView;

import java.util.List;

public interface IGetQuoteStep1View extends IMVPView<GetQuoteStep1ViewModel, IGetQuoteStep1Presenter> {
    void showQuoteModels(List<GetQuoteModelsModelView> quoteModels);
}
