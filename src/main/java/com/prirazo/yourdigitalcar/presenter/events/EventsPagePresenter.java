/*
 * Presenter for the events page. onViewCreated sets up a view model holding an empty
 * EventsPageModelView. loadEvents fetches the events and converts them to item model views.
 * Through an "EVENTS_PAGE" view event it stores them in the model view and tells the view to show
 * the list. If an error reaches the observer, the same event shows an empty list instead.
 * Subscriptions are disposed in onViewDestroyed.
 */
package com.prirazo.yourdigitalcar.presenter.events;

import com.prirazo.yourdigitalcar.model.network.http.data.events.GetEventListResponseDto;
import com.prirazo.yourdigitalcar.model.repository.EventsRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IEventsPagePresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IEventsPageView;
import com.prirazo.yourdigitalcar.view.modelview.events.EventsPageModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.EventsPageViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;
import java.util.List;

public class EventsPagePresenter extends AMVPPresenter<IEventsPageView> implements IEventsPagePresenter {

    private DisposableCollector disposableCollector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IEventsPageView view) {
        super.onViewCreated(view);

        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());

        EventsPageViewModel viewModel = new EventsPageViewModel();
        // loadEvents writes into this model view without a null check, so it has to exist before
        // any events arrive.
        viewModel.setEventsPageModelView(new EventsPageModelView());
        getView().setViewModel(viewModel);
    }

    @Override
    public void loadEvents() {
        // Blocking retry with the auth condition, then the general handler; the key matches the
        // one given to handleNetworkError.
        disposableCollector.add("key_disposable_get_events",
                EventsRepository.getInstance().getEvents()
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("key_disposable_get_events"))
                        .subscribeWith(new SimpleDisposableObserver<GetEventListResponseDto>() {
                            @Override
                            public void onNext(GetEventListResponseDto response) {
                                // The conversion runs on arrival, while the list is only applied
                                // to the view model when the view event runs.
                                List eventsList = GetModelsConverter.toEventsItemModelViews(response.getData());
                                addViewEvent("EVENTS_PAGE", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().getViewModel().getEventsPageModelView().setEventsList(eventsList);
                                        getView().showEventsList();
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An error leads to an empty list being shown, so the page still
                                // switches to its list display rather than waiting indefinitely.
                                List eventsList = new ArrayList<>();
                                addViewEvent("EVENTS_PAGE", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().getViewModel().getEventsPageModelView().setEventsList(eventsList);
                                        getView().showEventsList();
                                    }
                                });
                            }
                        })
        );
    }

    @Override
    public void onViewDestroyed(boolean isFullyDestroyed, int stateToRetainIfWillBeRecreated) {
        super.onViewDestroyed(isFullyDestroyed, stateToRetainIfWillBeRecreated);
        // Disposal happens on every view destruction, whether or not the view is fully destroyed;
        // onViewCreated creates a new collector for the next view.
        disposableCollector.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }
}
