package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparProtectionPresenter;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparProtectionViewModel;

/**
 * MoparProtection View interface.
 */
public interface IMoparProtectionView extends IBaseNetworkMVPView<MoparProtectionViewModel, IMoparProtectionPresenter> {

	/**
	 * Shows the mopar protection details.
	 *
	 * @param moparProtectionItemDetailModelView the mopar protection item detail model view
	 */
	void showProtectionDetail(MoparProtectionItemDetailModelView moparProtectionItemDetailModelView);

	/**
	 * Signals an empty result
	 */
	void showProtectionEmpty();

}
