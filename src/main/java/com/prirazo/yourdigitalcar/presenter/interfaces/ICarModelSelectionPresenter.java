/*
 * Presenter contract with one model-loading call plus the inherited retry hook.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ICarModelSelectionView;

public interface ICarModelSelectionPresenter extends IBaseNetworkPresenter<ICarModelSelectionView> {
    void loadModels();
}
