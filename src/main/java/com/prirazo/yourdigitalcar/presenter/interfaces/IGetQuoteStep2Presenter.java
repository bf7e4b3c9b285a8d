package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IGetQuoteStep2View;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

/**
 * Quote step 2 contract: it loads a quote, changes quantity, selects an option by position, or
 * skips.
 */
public interface IGetQuoteStep2Presenter extends IMVPPresenter<IGetQuoteStep2View> {
    void loadQuote();

    void onQuantityChanged(int newQuantity);

    void onOptionSelected(int newPosition);

    void onSkip();
}
