/*
 * Runs place search for a suggestion view. searchPlaces sends text of at least four characters to
 * the dealer repository, merges the dealer and address results into one suggestion list and posts
 * it to the view; shorter text posts the empty state instead. Each search first disposes the
 * collector holding the previous search, so only the latest query stays subscribed. Network errors
 * pass through a NetworkErrorPresenterHelper built in onViewCreated, which retryNetworkCall also
 * drives. Recent places are read from and written to the place suggestion repository by
 * clearSuggestions and selectSuggestion. onViewCreated must run before the other methods, since it
 * creates the collector and the helper.
 */
package com.prirazo.yourdigitalcar.presenter.generic;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.local.PlaceSuggestionRealm;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.SearchDealerAndAddressResponseDto;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.repository.PlaceSuggestionRepository;
import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.AddressConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.GetDealerConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getdealer.PlaceSuggestionConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPlaceSuggestionPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.dealer.filter.AbstractDealerMapFilter;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IPlaceSuggestionView;
import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.PlaceSuggestionViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class PlaceSuggestionPresenter extends AMVPPresenter<IPlaceSuggestionView> implements IPlaceSuggestionPresenter {

    /**
     * Holds the running search subscription under DISPOSABLE_DEALER_SUGGESTION and is replaced by
     * resetDisposables on every search.
     */
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;

    /**
     * Disposes everything the current collector holds and starts a fresh one, so a reply to an
     * older query cannot reach the view after a newer search begins.
     */
    private void resetDisposables() {
        if (this.disposables != null) {
            disposables.disposeAll();
        }

        this.disposables = new DisposableCollector();
    }

    @Override
    public void onViewCreated(final IPlaceSuggestionView view) {
        super.onViewCreated(view);

        this.disposables = new DisposableCollector();
        // The cast needs the view to implement IBaseNetworkMVPView as well; otherwise a
        // ClassCastException is thrown here.
        this.errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) this.getView());

        // searchPlaces later reads the filter type from this view model.
        getView().setViewModel(new PlaceSuggestionViewModel());
    }

    @Override
    public void searchPlaces(final String text) {
        this.resetDisposables();
        // The length test runs on the untrimmed text, so "  ab" (four characters) passes and is
        // searched as "ab". Null, empty or shorter text shows no suggestions and starts no
        // request.
        if (TextUtils.isEmpty(text) || text.length() < 4) {
            addViewEvent("update_search_suggestions", new Runnable() {
                @Override
                public void run() {
                    getView().showNoPlaceSuggestions();
                }
            });
            return;
        }
        final String query = trimText(text);

        AbstractDealerMapFilter.Factory factory = new AbstractDealerMapFilter.Factory();
        // The view model's filter type picks the filter and is also passed to the repository call
        // beside it.
        final AbstractDealerMapFilter filter = AbstractDealerMapFilter.Factory.createFilter(getView().getViewModel().getFilterType(),
                true, true, true, true, true);

        // Errors go first through the retry transformer with the auth retry condition, then
        // through handleNetworkError under the same key used to store this subscription.
        disposables.add(
                DISPOSABLE_DEALER_SUGGESTION,
                DealerRepository.getInstance().searchDealerAndAddress(getAndroidContext(), query, getView().getViewModel().getFilterType(), filter)
                        .compose(errorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(errorHelper.handleNetworkError(DISPOSABLE_DEALER_SUGGESTION))
                        .subscribeWith(
                                new SimpleDisposableObserver<SearchDealerAndAddressResponseDto>() {

                                    @Override
                                    public void onNext(final SearchDealerAndAddressResponseDto searchDealerAndAddressResponseDto) {

                                        // Dealers come first in the list, then addresses.
                                        final List<ASuggestionModelView> list = new ArrayList<>();
                                        list.addAll(GetDealerConverter.toSuggestions(searchDealerAndAddressResponseDto.getDealerList()));
                                        list.addAll(AddressConverter.toSuggestions(searchDealerAndAddressResponseDto.getAddressList()));

                                        // Uses the same event key as the short-text branch; the
                                        // trimmed query is passed along with the list.
                                        addViewEvent("update_search_suggestions", new Runnable() {
                                            @Override
                                            public void run() {
                                                if (getView() != null)
                                                    getView().showPlaceSuggestions(list, query);
                                            }
                                        });

                                    }

                                }));
    }

    /**
     * Returns the text without leading and trailing whitespace; the caller has already rejected
     * null.
     */
    private static String trimText(String text) {
        String query = text;
        query = query.trim();
        return query;
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Assumes onViewCreated ran, since disposables is only created there or in searchPlaces.
        this.disposables.disposeAll();
    }

    @Override
    public void clearSuggestions() {
        // Nothing is deleted here: every stored place suggestion is loaded, converted and shown as
        // a recent place.
        PlaceSuggestionRepository.getInstance().getAll(new DatabaseRepository.OnQueryResultsListener<PlaceSuggestionRealm>() {
            @Override
            public void onQueryResults(final List<PlaceSuggestionRealm> list) {
                addViewEvent("update_recent_position", new Runnable() {
                    @Override
                    public void run() {
                        getView().showRecentPlaces(PlaceSuggestionConverter.toRecentSuggestions(list));
                    }
                });
            }
        });
    }

    @Override
    public void selectSuggestion(final ASuggestionModelView suggestion) {
        // Saves the chosen suggestion as a recent place; the outcome is only logged, and the view
        // is not updated either way.
        PlaceSuggestionRepository.getInstance().insert(PlaceSuggestionConverter.toPlaceSuggestionRealm(suggestion), new DatabaseRepository.OnInsertResultsListener() {
            @Override
            public void onError(Throwable throwable) {
                Logger.e("saveRecentPlaceSuggestion FAILURE: " + suggestion);
            }

            @Override
            public void onSuccess() {
                Logger.d("saveRecentPlaceSuggestion SUCCESS: " + suggestion);
            }
        });
    }

    @Override
    public void retryNetworkCall() {
        // Asks the shared error helper to retry; it is the same helper the search stream was
        // composed with.
        errorHelper.triggerRetry();
    }

    private static final String DISPOSABLE_DEALER_SUGGESTION = "key_disposable_dealer_suggestion";
}
