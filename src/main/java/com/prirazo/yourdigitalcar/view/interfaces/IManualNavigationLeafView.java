/*
 * Contract for a manual leaf screen, typed to the shared ManualNavigationViewModel and
 * IManualNavigationLeafPresenter through the plain IMVPView base.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationLeafPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * ManualNavigationLeaf View interface.
 */
public interface IManualNavigationLeafView extends IMVPView<ManualNavigationViewModel, IManualNavigationLeafPresenter> {

	void showLeafTitle(String title);

	/**
	 * Paired with hideLeafContent to toggle the leaf's content area.
	 */
	void showLeafContent();

    void hideLeafContent();

}
