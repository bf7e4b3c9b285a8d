/*
 * Converts between stored place suggestions and the models shown in the recent-searches list.
 * Saving keeps only a suggestion's first line, stamped with the current time. Reading back
 * produces label-only items in stored order.
 */
package com.prirazo.yourdigitalcar.presenter.converter.getdealer;

import com.prirazo.yourdigitalcar.model.local.PlaceSuggestionRealm;
import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.RecentPlaceSuggestionModelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Converts ASuggestionModelView and PlaceSuggestionRealm list, giving a list of RecentPlaceSuggestionModelView to present
 */
public final class PlaceSuggestionConverter {

    private PlaceSuggestionConverter() {
    }

    public static List<RecentPlaceSuggestionModelView> toRecentSuggestions(List<PlaceSuggestionRealm> placeSuggestionList) {

        List<RecentPlaceSuggestionModelView> recentSuggestionList = new ArrayList<>();
        // Only the stored label text is copied, so a recent suggestion carries no coordinates or
        // second line.
        for (PlaceSuggestionRealm placeSuggestion : placeSuggestionList) {
            RecentPlaceSuggestionModelView recentSuggestionModelView = new RecentPlaceSuggestionModelView();
            recentSuggestionModelView.setLabel(placeSuggestion.getLabelText());
            recentSuggestionList.add(recentSuggestionModelView);
        }
        return recentSuggestionList;
    }

    public static PlaceSuggestionRealm toPlaceSuggestionRealm(ASuggestionModelView suggestionModelView) {
        // Only the first line is persisted, together with the current time in epoch milliseconds;
        // the second line and coordinates are dropped.
        return new PlaceSuggestionRealm(suggestionModelView.getFirstLine(), Calendar.getInstance().getTimeInMillis());
    }
}
