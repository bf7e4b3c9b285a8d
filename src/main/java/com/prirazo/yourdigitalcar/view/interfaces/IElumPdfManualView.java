/*
 * Contract for picking a PDF manual, built on the plain library view without network callbacks: it
 * shows loading, the model list and the manuals available, and opens a manual page.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IElumPdfManualPresenter;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfManualModelView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfModelModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.ElumPdfManualViewModel;
import com.fennelia.android.mvp.view.IMVPView;

import java.util.List;

public interface IElumPdfManualView extends IMVPView<ElumPdfManualViewModel, IElumPdfManualPresenter> {
    void showManualLoading();

    void showPdfModels(List<ElumPdfModelModelView> elumPdfModelModelView);

    void showPdfManuals(List<ElumPdfManualModelView> availableManuals);

    /**
     * Opening a page needs the model code as well as the chosen manual item.
     */
    void openManualPage(ElumPdfManualModelView item, String modelCode);
}
