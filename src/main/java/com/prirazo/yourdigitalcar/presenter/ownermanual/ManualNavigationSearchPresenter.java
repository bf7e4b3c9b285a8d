/*
 * Searches chapter titles and keeps a per-locale history of search suggestions. searchChapters
 * filters titles by a case-insensitive substring match and hands the results to the view.
 * openChapter and filterChapters ignore queries shorter than three characters, derive a suggestion
 * from the matching title, lowercase it when it is a single word, and save it with the current
 * locale code. After a successful save, clearSearch may reload that locale's suggestions and post
 * them to the view.
 */
package com.prirazo.yourdigitalcar.presenter.ownermanual;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.model.local.ownermanual.ManualSuggestionRealm;
import com.prirazo.yourdigitalcar.model.repository.ManualSuggestionRepository;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationSearchPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationSearchView;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ManualNavigationSearchPresenter extends AMVPPresenter<IManualNavigationSearchView> implements IManualNavigationSearchPresenter {

    private static final String retrieveSuggestionsKey = ManualNavigationSearchPresenter.class.getName() +
            ".RETRIEVE_SUGGESTIONS";

    static String getRetrieveSuggestionsKey() {
        return retrieveSuggestionsKey;
    }

    /**
     * Keeps the order of the records, and an empty input gives an empty list.
     */
    private List<String> toSuggestionStrings(List<ManualSuggestionRealm> manualSuggestionRealmList) {
        List<String> suggestions = new ArrayList<>();
        for (ManualSuggestionRealm r : manualSuggestionRealmList) {
            suggestions.add(r.getKeyword());
        }
        return suggestions;
    }

    @Override
    public void onViewCreated(IManualNavigationSearchView view) {
        super.onViewCreated(view);

        getView().setViewModel(new ManualNavigationViewModel());
    }

    @Override
    public void searchChapters(List<ChapterItem> leaves, String query) {
        List<ChapterItem> results = new ArrayList<>();

        // The query must be non-null. Matching lowercases both sides, so "OIL" finds "Engine oil
        // level".
        String lowerQuery = query.toLowerCase();
        for (ChapterItem item : leaves) {
            // Items with a null or empty title are skipped, not treated as a match.
            if (!TextUtils.isEmpty(item.getTitle()) && item.getTitle().toLowerCase().contains(lowerQuery)) {
                results.add(item);
            }
        }

        getView().showSearchResults(results, query);
    }

    @Override
    public void openChapter(ChapterItem chapterItem, String rawQuery) {
        if (chapterItem != null && !TextUtils.isEmpty(rawQuery)) {

            // Runs only after the non-empty check above, so a query such as "ab" saves nothing.
            if (rawQuery.length() < 3) {
                return;
            }

            String suggestion = findMatchingWord(chapterItem, rawQuery);

            if (!TextUtils.isEmpty(suggestion)) {
                // Counts words in the trimmed suggestion: "Wipers" becomes "wipers", while "Brake
                // fluid" has two words and keeps its casing.
                if (suggestion.trim().split(" ").length == 1) {
                    suggestion = suggestion.toLowerCase();
                }
                // The suggestion list is reloaded after the save only when the chapter is not
                // selectable.
                saveSuggestion(suggestion, !chapterItem.isSelectable());
            }
        }
    }

    /**
     * When the title contains the query ignoring case, the whole title is returned in its original
     * casing; for example, "brake" on "Brake fluid" returns "Brake fluid". The title must be
     * non-null here, unlike in searchChapters. Null means nothing was found.
     */
    private String findMatchingWord(ChapterItem chapterItem, String query) {
        if (chapterItem.getTitle().toLowerCase().contains(query.toLowerCase())) {
            return chapterItem.getTitle();
        } else {
            String[] sourceWords = chapterItem.getTitle().split(" ");
            for (String wordToFind : sourceWords) {
                if (StringUtils.contains(wordToFind, query)) {
                    return wordToFind.toLowerCase();
                }
            }
        }

        return null;
    }

    @Override
    public void filterChapters(List<ChapterItem> leaves, String rawQuery) {
        // Null or empty leaves, or an empty query, save nothing.
        if (leaves == null || leaves.isEmpty() || TextUtils.isEmpty(rawQuery)) {
            return;
        }

        if (rawQuery.length() < 3) {
            return;
        }

        String suggestion = findMatchingTitle(leaves, rawQuery);

        if (!TextUtils.isEmpty(suggestion)) {

            if (suggestion.trim().split(" ").length == 1) {
                suggestion = suggestion.toLowerCase();
            }

            // Unlike openChapter, this always asks for the suggestion list to be reloaded after a
            // successful save.
            saveSuggestion(suggestion, true);
        }
    }

    @Override
    public void clearSearch() {
        // Suggestions are read for the current locale code, the same code saveSuggestion stores,
        // so each locale keeps its own history.
        String locale = SettingsRepository.getInstance().getLocaleCode();
        ManualSuggestionRepository.getInstance().fetchByLocale(new DatabaseRepository.OnQueryResultsListener<ManualSuggestionRealm>() {
            @Override
            public void onQueryResults(final List<ManualSuggestionRealm> results) {
                addViewEvent(getRetrieveSuggestionsKey(), new Runnable() {
                    @Override
                    public void run() {
                        getView().showSuggestions(toSuggestionStrings(results));
                    }
                });
            }
        }, locale);
    }

    private void saveSuggestion(@NonNull String suggestion, final boolean showSearchSuggestions) {
        String locale = SettingsRepository.getInstance().getLocaleCode();
        // Each record pairs the current locale code with the suggestion text.
        ManualSuggestionRealm manualSuggestionRealm = new ManualSuggestionRealm(locale, suggestion);

        ManualSuggestionRepository.getInstance().save(manualSuggestionRealm, new DatabaseRepository.OnInsertResultsListener() {
            @Override
            public void onError(Throwable e) {
                // A failed insert is only logged, and no suggestion refresh follows.
                Log.d(ManualNavigationSearchPresenter.class.getName(), "updateSuggestions: insertIntoRealm failed " + e.getLocalizedMessage());
            }

            @Override
            public void onSuccess() {
                if (showSearchSuggestions) {
                    clearSearch();
                }
            }
        });
    }

    /**
     * Scans the leaves in order. A whole-title match ignoring case returns the raw query as typed;
     * otherwise the first word equal to the query ignoring case is returned lowercased. For
     * example, "Fuse" against "Fuse box" matches the word and gives "fuse". An earlier leaf's word
     * match wins over a later leaf's full-title match, and null means no leaf matched.
     */
    private String findMatchingTitle(List<ChapterItem> leaves, String rawQuery) {
        for (ChapterItem chapterItem : leaves) {
            if (chapterItem.getTitle().toLowerCase().equalsIgnoreCase(rawQuery)) {
                return rawQuery;
            } else {
                String[] sourceWords = chapterItem.getTitle().split(" ");
                for (String wordToFind : sourceWords) {
                    if (wordToFind.equalsIgnoreCase(rawQuery)) {
                        return wordToFind.toLowerCase();
                    }
                }
            }
        }

        return null;
    }
}
