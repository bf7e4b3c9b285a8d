package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.INewsPagePresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.NewsPageViewModel;

/**
 * NewsPage View interface.
 */
public interface INewsPageView extends IBaseNetworkMVPView<NewsPageViewModel, INewsPagePresenter> {


    /**
     * Shows the news empty.
     */
    void showNewsEmpty();

}
