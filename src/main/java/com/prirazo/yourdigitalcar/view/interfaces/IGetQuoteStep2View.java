/*
 * Contract for the second quote step: makes, years and trims each arrive as a separate string
 * array, with no network callbacks.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IGetQuoteStep2Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.GetQuoteStep2ViewModel;
import com.fennelia.android.mvp.view.IMVPView;

public interface IGetQuoteStep2View extends IMVPView<GetQuoteStep2ViewModel, IGetQuoteStep2Presenter> {

    void showQuoteMakes(String[] makesVal);

    void showQuoteYears(String[] yearVal);

    void showQuoteTrims(String[] trimVal);
}
