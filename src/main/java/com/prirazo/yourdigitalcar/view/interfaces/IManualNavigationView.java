package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.view.IMVPView;

import java.util.List;

/**
 * ManualNavigation View interface.
 */
public interface IManualNavigationView extends IMVPView<ManualNavigationViewModel, IManualNavigationPresenter> {

    /**
     * Show chapter loading
     */
    void showChapterLoading();

    /**
     * Hide chapter loading
     */
    void hideChapterLoading();

    /**
     * Show chapters data
     * @param data
     */
    void showChapters(List<ChapterItem> data);

}
