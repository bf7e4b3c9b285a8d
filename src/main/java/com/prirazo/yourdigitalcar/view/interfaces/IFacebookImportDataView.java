/*
 * Contract for the Facebook data import screen, with only the inherited network base callbacks.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IFacebookImportDataPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.FacebookImportDataViewModel;

public interface IFacebookImportDataView extends IBaseNetworkMVPView<FacebookImportDataViewModel, IFacebookImportDataPresenter> {

}
