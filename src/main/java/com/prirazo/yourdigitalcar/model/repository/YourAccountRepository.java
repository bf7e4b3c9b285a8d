/*
 * Exposes the account calls of NetworkProvider, password change and user deletion, behind a lazily
 * created single instance. Results arrive as Observables on the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.account.GetDeleteUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.account.PostChangePasswordResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class YourAccountRepository {

    private static YourAccountRepository instance = null;

    /**
     * The instance is created on the first call and reused after that.
     */
    public static YourAccountRepository getInstance() {
        if (instance == null) {
            instance = new YourAccountRepository();
        }

        return instance;
    }

    /**
     * toObservable turns the single network result into an Observable, and observeOn moves its
     * delivery, errors included, to the main thread.
     */
    public Observable<PostChangePasswordResponseDto> changePassword(String oldPassword, String newPassword) {
        return NetworkProvider.getInstance()
                .changePassword(oldPassword, newPassword)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetDeleteUserResponseDto> getDeleteUser() {
        return NetworkProvider.getInstance().deleteUser().toObservable().observeOn(AndroidSchedulers.mainThread());
    }
}
