package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IFirstAccessCarSelectionView;

/**
 * First-access car selection contract: it loads car options and advances with a next click.
 */
public interface IFirstAccessCarSelectionPresenter extends IBaseNetworkPresenter<IFirstAccessCarSelectionView> {

    void onNextClicked();
    void loadCarOptions();
}
