/*
 * PDF manual presenter contract: it opens or downloads a given manual and shares, zooms in and
 * zooms out on the current one, extending IMVPPresenter directly.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IElumPdfManualView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfManualModelView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IElumPdfManualPresenter extends IMVPPresenter<IElumPdfManualView> {
    void openManual(ElumPdfManualModelView manual);

    void downloadManual(ElumPdfManualModelView manual);

    /**
     * Takes no argument, unlike open and download, so it acts on whatever manual the
     * implementation currently holds.
     */
    void shareManual();

    void zoomIn();

    void zoomOut();
}
