package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailDocumentPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailDocumentViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * NotificationDetailDocument View interface.
 */
public interface INotificationDetailDocumentView extends IMVPView<NotificationDetailDocumentViewModel, INotificationDetailDocumentPresenter> {


	/**
	 * Signals an empty result
	 */
	void showDocumentEmpty();

}
