/*
 * First access screen contract on the plain library view, so without network callbacks, with one
 * call to show a step.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IFirstAccessPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.FirstAccessViewModel;
import com.fennelia.android.mvp.view.IMVPView;

public interface IFirstAccessView extends IMVPView<FirstAccessViewModel, IFirstAccessPresenter> {

    void showFirstAccessStep();
}
