/*
 * Forwards financing requests to NetworkProvider: it loads the products available for a vehicle
 * version, calculates a plan and mails a calculation. The calculate and mail calls take the same
 * request DTO type, so a request built for calculateFinancialPlan can be passed unchanged to
 * sendCalculationByMail. Each result is delivered on the Android main thread.
 */
package com.prirazo.yourdigitalcar.model.repository;

import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.PostLoadProductForVersionRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.PostLoadProductForVersionResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankSendByMailResponseDto;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FinancialPlanRepository {

    private static FinancialPlanRepository instance;

    private FinancialPlanRepository() {}

    /**
     * Synchronized lazy creation of the single instance; the private constructor blocks any other
     * construction.
     */
    public static synchronized FinancialPlanRepository getInstance() {
        if (instance != null) {
            return instance;

        } else {
            instance = new FinancialPlanRepository();
            return instance;
        }
    }

    public Observable<PostFCABankSendByMailResponseDto> sendCalculationByMail(PostFCABankCalculateRequestDto postFCABankCalculateRequestDto) {
        return NetworkProvider.getInstance()
                .fcaBankSendByEmail(postFCABankCalculateRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PostLoadProductForVersionResponseDto> loadProductForVersion(String versionId) {
        // Only the version ID is wrapped into the request body; the caller supplies no other
        // field.
        PostLoadProductForVersionRequestDto postLoadProductForVersionRequestDto = new PostLoadProductForVersionRequestDto(versionId);

        return NetworkProvider.getInstance()
                .loadFcaBankProductForVersion(postLoadProductForVersionRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's DTO as it is; this method neither adds nor validates anything.
     */
    public Observable<PostFCABankCalculateResponseDto> calculateFinancialPlan(PostFCABankCalculateRequestDto postFCABankCalculateRequestDto) {
        return NetworkProvider.getInstance()
                .fcaBankCalculate(postFCABankCalculateRequestDto)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread());
    }

}
