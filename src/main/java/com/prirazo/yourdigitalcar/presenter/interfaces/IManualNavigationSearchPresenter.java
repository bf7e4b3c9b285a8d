/*
 * Declares a plain IMVPPresenter for the owner-manual chapter list; it has no call to set
 * chapters, so the caller supplies the list to each search and filter call.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationSearchView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

import java.util.List;

public interface IManualNavigationSearchPresenter extends IMVPPresenter<IManualNavigationSearchView> {
    void searchChapters(List<ChapterItem> chapters, String query);

    /**
     * Filters by a vehicle model string, whereas searchChapters takes a free query.
     */
    void filterChapters(List<ChapterItem> chapters, String vehicleModel);

    void clearSearch();

    void openChapter(ChapterItem chapter, String vehicleModel);
}
