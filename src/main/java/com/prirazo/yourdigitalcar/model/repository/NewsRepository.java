/*
 * Singleton wrapper that fetches news from the network and delivers the response as an Observable
 * on the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.news.PostGetNewsResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NewsRepository {

    private static NewsRepository instance;

    private NewsRepository() {
    }

    public static synchronized NewsRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new NewsRepository();
        return instance;
    }

    public Observable<PostGetNewsResponseDto> getNews() {
        return NetworkProvider.getInstance()
                .getNews()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }
}
