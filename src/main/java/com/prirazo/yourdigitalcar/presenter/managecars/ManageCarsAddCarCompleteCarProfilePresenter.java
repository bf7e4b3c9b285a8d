/*
 * Sends a vehicle the user has described as a create-vehicle request and tells the view when it
 * succeeds, and separately maps chosen spinner values to their indices. onViewCreated must run
 * first, because it creates the disposable collector and the network error helper that
 * onVehicleLoaded and retryNetworkCall use. onViewDestroyed disposes any pending request. The
 * request chain creates the vehicle, flat-maps the result through UpdateCustomerInfoFunction,
 * applies the helper's retrying and plain error handling, and finally posts an
 * "on_create_vehicle_success" view event.
 */
package com.prirazo.yourdigitalcar.presenter.managecars;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostCreateVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsAddCarCompleteCarProfilePresenter;
import com.prirazo.yourdigitalcar.rx.UpdateCustomerInfoFunction;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsAddCarCompleteCarProfileView;
import com.prirazo.yourdigitalcar.view.modelview.managecars.ManageCarsGetVehicleModelView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

public class ManageCarsAddCarCompleteCarProfilePresenter extends AMVPPresenter<IManageCarsAddCarCompleteCarProfileView> implements IManageCarsAddCarCompleteCarProfilePresenter {

    /**
     * Built around the view in onViewCreated; retryNetworkCall asks it to re-run the failed call.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;
    /**
     * Holds the request subscription under a key, so onViewDestroyed can dispose it.
     */
    private DisposableCollector disposables;

    @Override
    public void onViewCreated(IManageCarsAddCarCompleteCarProfileView view) {
        super.onViewCreated(view);
        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void onViewDestroyed(boolean isAfterRotation, int theme) {
        super.onViewDestroyed(isAfterRotation, theme);
        disposables.disposeAll();
    }

    @Override
    public void onVehicleLoaded(ManageCarsGetVehicleModelView vehicle) {

        // The last service date is reformatted from slash form to ISO only when it is present; a
        // null or empty value is sent as "".
        String lastServiceDate = !TextUtils.isEmpty(vehicle.getLastService()) ?
                DateUtils.reformatSlashDateToIso(vehicle.getLastService()) : "";

        PostCreateVehicleRequestDto requestDto = new PostCreateVehicleRequestDto(
                vehicle.getVin(), vehicle.getCarName(), vehicle.getMileage(), vehicle.getName(),
                vehicle.getPlateNumber(), vehicle.getMileagePerYear(), lastServiceDate,
                vehicle.getTypeOfUse(), vehicle.getPurchaseOption(), vehicle.getVehicleReplacementFrequency(),
                vehicle.getStatus(), vehicle.getCarCode());

        // The subscription is stored under the same key that is handed to handleNetworkError
        // below.
        disposables.add("disposable_get_vehicle_details",
                BotManagementRepository.getInstance().createVehicle(requestDto)
                        .flatMap(new UpdateCustomerInfoFunction<>())
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("disposable_get_vehicle_details"))
                        .subscribeWith(new SimpleDisposableObserver<PostCreateVehicleResponseDto>() {
                            @Override
                            public void onNext(PostCreateVehicleResponseDto dto) {
                                // The response body is not read; success is delivered as a queued
                                // view event that calls onCarAdded.
                                addViewEvent("on_create_vehicle_success", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().onCarAdded();
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors that reach this observer are only logged.
                                Logger.d(e);
                            }
                        }));
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void saveCarProfile(String[] trims, String[] models,String[] years,
                               String[] makes,String selectedTrim, String selectedModel,
                               String selectedYear, String selectedMake) {
        // Each index is the last case-insensitive match in its array, or 0 when there is none; for
        // example, trims {"Base","Sport","SPORT"} with "sport" gives 2.
        final int trimIndex = lastIndexOfFirstOption(trims,selectedTrim);
        final int modelIndex = lastIndexOfFourthOption(models,selectedModel);
        final int yearIndex = lastIndexOfThirdOption(years,selectedYear);
        final int makeIndex = lastIndexOfSecondOption(makes,selectedMake);
        // All four indices are delivered in one event, each to its own error method on the view.
        addViewEvent("update_all_spinner", new Runnable() {
            @Override
            public void run() {
                getView().showTrimError(trimIndex);
                getView().showModelError(modelIndex);
                getView().showYearError(yearIndex);
                getView().showMakeError(makeIndex);
            }
        });
    }

    /**
     * Scans the whole array and keeps the last match, so an empty array or no match returns 0, the
     * same as a match at index 0; a null searchValue never matches, because equalsIgnoreCase(null)
     * is false.
     */
    private int lastIndexOfFirstOption(final String[] options, final String searchValue) {
        int position = 0;
        for (int i=0;i<options.length;i++) {
            if (options[i].equalsIgnoreCase(searchValue))
                position = i;
        }
        return position;
    }
    private int lastIndexOfSecondOption(final String[] options,final String searchValue) {
        int position = 0;
        for (int i=0;i<options.length;i++) {
            if (options[i].equalsIgnoreCase(searchValue))
                position = i;
        }
        return position;
    }
    private int lastIndexOfThirdOption(final String[] options,final String searchValue) {
        int position = 0;
        for (int i=0;i<options.length;i++) {
            if (options[i].equalsIgnoreCase(searchValue))
                position = i;
        }
        return position;
    }
    private int lastIndexOfFourthOption(final String[] options,final String searchValue) {
        int position = 0;
        for (int i=0;i<options.length;i++) {
            if (options[i].equalsIgnoreCase(searchValue))
                position = i;
        }
        return position;
    }

}
