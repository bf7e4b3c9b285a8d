/*
 * Loads the news list for a page. loadNews fetches news from the repository, converts the response
 * data into main content cards, keeps only the MainContentCardModelView items and stores them in
 * the view model before calling showNewsEmpty. Failures pass first through the helper's retry
 * handling and then through its error handling, under the same key the collector uses. If the
 * stream still reports an error, an empty list is stored instead. The collector is created with
 * the view and disposed of when the view is destroyed.
 */
package com.prirazo.yourdigitalcar.presenter.news;

import com.prirazo.yourdigitalcar.model.network.http.data.news.PostGetNewsResponseDto;
import com.prirazo.yourdigitalcar.model.repository.NewsRepository;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetMainCardsConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.INewsPagePresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.view.interfaces.INewsPageView;
import com.prirazo.yourdigitalcar.view.modelview.main.MainContentCardModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.NewsPageViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewsPagePresenter extends AMVPPresenter<INewsPageView> implements INewsPagePresenter {

    private DisposableCollector collector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(INewsPageView iNewsPageView) {
        super.onViewCreated(iNewsPageView);
        this.collector = new DisposableCollector();
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());
        // The view model must exist before loadNews runs, since both the success path and the
        // error path write the news list into it.
        getView().setViewModel(new NewsPageViewModel());
    }

    @Override
    public void onViewDestroyed(boolean whileOnBackground, int age) {
        super.onViewDestroyed(whileOnBackground, age);
        collector.disposeAll();
    }

    @Override
    public void loadNews() {
        collector.add("key_disposable_get_news", NewsRepository.getInstance()
                .getNews()
                .compose(networkErrorHelper.<PostGetNewsResponseDto>handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.<PostGetNewsResponseDto>handleNetworkError("key_disposable_get_news"))
                .subscribeWith(new SimpleDisposableObserver<PostGetNewsResponseDto>() {
                    @Override
                    public void onNext(PostGetNewsResponseDto responseDto) {
                        // Any card the converter returns that is not a MainContentCardModelView is
                        // dropped here.
                        List<MainContentCardModelView> modelViewList = ListUtils.filterByType(GetMainCardsConverter.toMainCards(responseDto.getData()), MainContentCardModelView.class);
                        // A final copy lets the anonymous Runnable capture the list.
                        final List<MainContentCardModelView> finalModelViewList = modelViewList;
                        addViewEvent("event_update_card_list", new Runnable() {
                            @Override
                            public void run() {
                                // Skips the update if no view is attached by the time the event
                                // runs.
                                if (getView() == null) return;
                                getView().getViewModel().setNewsList(finalModelViewList);
                                // showNewsEmpty follows every list update, on success as well as
                                // on error.
                                getView().showNewsEmpty();
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On error, an empty list replaces any earlier news. It uses the same
                        // event key as the success path.
                        final List<MainContentCardModelView> modelViewList = new ArrayList<>();
                        addViewEvent("event_update_card_list", new Runnable() {
                            @Override
                            public void run() {
                                getView().getViewModel().setNewsList(modelViewList);
                                getView().showNewsEmpty();
                            }
                        });
                    }
                }));
    }

    @Override
    public void retryNetworkCall() {
        // Asks the helper to re-run the news request that failed under its retry handling.
        networkErrorHelper.triggerRetry();
    }
}
