package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataStep2Presenter;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataStep2ViewModel;

/**
 * View for the second step; its outcome arrives as one flag, not separate callbacks.
 */
public interface IMoparUserDataStep2View extends IBaseNetworkMVPView<MoparUserDataStep2ViewModel, IMoparUserDataStep2Presenter> {

	/**
	 * Shows the step 2 result.
	 *
	 * @param complete should proceed to next step
	 */
	void showStep2Result(boolean complete);
}
