/*
 * Contract for the first user data step, where one callback reports an error and the other
 * completion, both without arguments.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataStep1Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataStep1ViewModel;

public interface IMoparUserDataStep1View extends IBaseNetworkMVPView<MoparUserDataStep1ViewModel, IMoparUserDataStep1Presenter> {

	/**
	 * Shows the step 1 error.
	 */
	void showStep1Error();

	/**
	 * Show step 1 complete.
	 */
	void onStep1Complete();
}
