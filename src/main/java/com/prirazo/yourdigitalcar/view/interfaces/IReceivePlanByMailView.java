package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IReceivePlanByMailPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ReceivePlanByMailViewModel;

/**
 * Require Plan by Mail View interface.
 */
public interface IReceivePlanByMailView extends IBaseNetworkMVPView<ReceivePlanByMailViewModel, IReceivePlanByMailPresenter> {

	/**
	 * Signal request sent
	 */
	void onPlanMailed();
}
