/*
 * Declares a plain IMVPPresenter, not the network-backed base, with one no-argument call that
 * opens the document.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailDocumentView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface INotificationDetailDocumentPresenter extends IMVPPresenter<INotificationDetailDocumentView> {
    void openDocument();
}
