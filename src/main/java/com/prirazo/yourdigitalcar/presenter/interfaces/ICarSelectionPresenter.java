/*
 * Car selection presenter contract: it loads cars and confirms a choice, and it extends
 * IMVPPresenter directly.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ICarSelectionView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface ICarSelectionPresenter extends IMVPPresenter<ICarSelectionView> {
    void loadCars();
    void onCarSelectionConfirmed();
}
