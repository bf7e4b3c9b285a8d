/*
 * Declares a plain IMVPPresenter for ISettingsView that adds no operations beyond the base.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ISettingsView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface ISettingsPresenter extends IMVPPresenter<ISettingsView> {
}
