package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IPlaceSuggestionPresenter;
import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.RecentPlaceSuggestionModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.PlaceSuggestionViewModel;

import java.util.List;

/**
 * PlaceSuggestion View interface.
 */
public interface IPlaceSuggestionView extends IBaseNetworkMVPView<PlaceSuggestionViewModel, IPlaceSuggestionPresenter> {


    /**
     * Shows the recent places.
     *
     * @param recentPlaceSuggestionModelViews the recent place suggestion model views
     */
    void showRecentPlaces(List<RecentPlaceSuggestionModelView> recentPlaceSuggestionModelViews);


    /**
     * Shows the place suggestions list.
     *
     * @param aSuggestionModelViews     the a suggestion model views
     * @param userQuery                 the user query
     */
    void showPlaceSuggestions(List<ASuggestionModelView> aSuggestionModelViews, String userQuery);

    /**
     * Shows the no place suggestions.
     */
    void showNoPlaceSuggestions();
}
