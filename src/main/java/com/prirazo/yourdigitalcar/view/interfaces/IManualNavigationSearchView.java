/*
 * Contract for searching the owner manual, sharing ManualNavigationViewModel with the other manual
 * navigation views through IMVPView.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationSearchPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.view.IMVPView;

import java.util.List;

/**
 * ManualNavigationSearch View interface.
 */
public interface IManualNavigationSearchView extends IMVPView<ManualNavigationViewModel, IManualNavigationSearchPresenter> {

    /**
     * Passes the query string alongside the matching ChapterItem list.
     */
    void showSearchResults(List<ChapterItem> results, String query);

    /**
     * Suggestions arrive as plain strings rather than chapter items.
     */
    void showSuggestions(List<String> suggestions);
}
