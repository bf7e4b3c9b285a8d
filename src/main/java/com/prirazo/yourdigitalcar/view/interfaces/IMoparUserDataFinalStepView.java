/*
 * Contract for the final user data step, adding only a success callback to IBaseNetworkMVPView.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataFinalStepPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataFinalStepViewModel;

public interface IMoparUserDataFinalStepView extends IBaseNetworkMVPView<MoparUserDataFinalStepViewModel, IMoparUserDataFinalStepPresenter> {

	/**
	 * Signals success.
	 */
	void onUserDataSubmitted();
}
