package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IOwnerManualPresenter;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.OwnerManualViewModel;
import com.fennelia.android.mvp.view.IMVPView;

import java.util.List;

/**
 * OwnerManual View interface.
 */
public interface IOwnerManualView extends IMVPView<OwnerManualViewModel, IOwnerManualPresenter> {

	/**
	 * Shows the owner manual item.
	 *
	 * @param ownerManualItemModelView the owner manual item model view
	 */
	void showManualItem(OwnerManualItemModelView ownerManualItemModelView);

	/**
	 * Shows the manual item within a topic.
	 *
	 * @param data  the item
	 * @param title the title
	 */
	void showManualItemWithTitle(OwnerManualItemModelView data, String title);

	/**
	 * Shows the manual item within a topic and on a specific page.
	 *
	 * @param data the data
	 * @param page the page
	 */
	void showManualItemAtPage(OwnerManualItemModelView data, int page);

    /**
     * Shows the selected specific manual item
     * @param data
     */
    void showManualItemDetail(OwnerManualItemModelView data);

    /**
     * Shows the owner manual item.
     *
     * @param ownerManualItemModelViews the owner manual item model view
     */
    void showManualItems(List<OwnerManualItemModelView> ownerManualItemModelViews);

}
