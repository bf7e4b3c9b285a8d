/*
 * Contract for the fourth quote step, showing the quote summary and the submitted state.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep4Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteStep4ViewModel;

public interface IGetQuoteStep4View extends IBaseNetworkMVPView<GetQuoteStep4ViewModel, IGetQuoteStep4Presenter> {
    void showQuoteSummary();

    void showQuoteSubmitted();
}
