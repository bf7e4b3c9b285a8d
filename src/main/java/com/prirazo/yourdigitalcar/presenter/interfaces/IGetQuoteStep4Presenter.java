package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.getquote.GetQuoteBundle;
import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep4View;

/**
 * Quote step 4 contract: it receives a GetQuoteBundle and inherits retryNetworkCall.
 */
public interface IGetQuoteStep4Presenter extends IBaseNetworkPresenter<IGetQuoteStep4View> {
    void setQuoteBundle(GetQuoteBundle quoteBundle);
}
