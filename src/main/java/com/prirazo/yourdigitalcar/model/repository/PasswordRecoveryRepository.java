/*
 * Lazily created singleton that sends a password-reset request for an email address and delivers
 * the server response as an Observable on the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.account.PostResetPasswordResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PasswordRecoveryRepository {


    private static PasswordRecoveryRepository instance;

    public static PasswordRecoveryRepository getInstance(){

        if(instance == null){instance = new PasswordRecoveryRepository();
        }
        return instance;
    }

    /**
     * The email is passed to the network call as given, with no validation here.
     */
    public Observable<PostResetPasswordResponseDto> requestPasswordReset (String email){
        return NetworkProvider.getInstance().resetPassword(email).toObservable().observeOn(AndroidSchedulers.mainThread());
    }
}
