/*
 * Declares a network-backed presenter whose single call loads the news.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.INewsPageView;

public interface INewsPagePresenter extends IBaseNetworkPresenter<INewsPageView> {
    void loadNews();
}
