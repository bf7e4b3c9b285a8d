/*
 * Declares a network-backed presenter for place suggestions: searching by a query string,
 * selecting one suggestion model, and clearing the suggestions.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IPlaceSuggestionView;
import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;

public interface IPlaceSuggestionPresenter extends IBaseNetworkPresenter<IPlaceSuggestionView> {
    void searchPlaces(String query);
    void selectSuggestion(ASuggestionModelView suggestionModelView);
    void clearSuggestions();
}
