/*
 * Declares a plain IMVPPresenter, not the network-backed base, that opens a manual section by
 * manual id and section id.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IManualNavigationPresenter extends IMVPPresenter<IManualNavigationView> {
    void openManualSection(String manualId, String sectionId);
}
