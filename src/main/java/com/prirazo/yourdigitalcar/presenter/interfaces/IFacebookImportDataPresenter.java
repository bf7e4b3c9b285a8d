package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IFacebookImportDataView;

/**
 * Marker contract that adds nothing beyond retryNetworkCall.
 */
public interface IFacebookImportDataPresenter extends IBaseNetworkPresenter<IFacebookImportDataView> {
}
