/*
 * Presenter for a car-profile edit screen. It sends vehicle updates and deletions through
 * BotManagementRepository, turns successful responses into view events, and maps the current
 * spinner values to positions in their lists. onViewCreated builds the DisposableCollector and
 * NetworkErrorPresenterHelper, so it must run before deleteCar or updateCarProfile.
 * onViewDestroyed disposes every request held in the collector, and retryNetworkCall hands retries
 * to the helper. Failures that reach a request's observer are only logged.
 */
package com.prirazo.yourdigitalcar.presenter.managecars;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.PostUpdateVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetDeleteVehicleResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManageCarsEditCarProfilePresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IManageCarsEditCarProfileView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

public class ManageCarsEditCarProfilePresenter extends AMVPPresenter<IManageCarsEditCarProfileView>
        implements IManageCarsEditCarProfilePresenter {

    /**
     * Built from the view in onViewCreated; it supplies both transformers that the two requests
     * compose and carries out retryNetworkCall.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;
    /**
     * Holds subscriptions by key so onViewDestroyed can dispose them all; it stays null until
     * onViewCreated runs.
     */
    private DisposableCollector disposableCollector;

    @Override
    public void onViewCreated(IManageCarsEditCarProfileView screenView) {
        super.onViewCreated(screenView);
        disposableCollector = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
    }

    @Override
    public void deleteCar(final String carId) {
        // Composition order matters: the retry transformer wraps the repository call first, and
        // the keyed error handler then wraps that result.
        disposableCollector.add("disposable_delete_vehicle", BotManagementRepository.getInstance()
                .deleteVehicle(carId)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError("disposable_delete_vehicle"))
                .subscribeWith(new SimpleDisposableObserver<GetDeleteVehicleResponseDto>() {
                    @Override
                    public void onNext(GetDeleteVehicleResponseDto deleteVehicleResponseDto) {
                        // A successful delete only tells the view to show save progress; no other
                        // view work follows in this method.
                        addViewEvent("on_delete_vehicle_success", new Runnable() {
                            @Override
                            public void run() {
                                getView().showSaveProgress();
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        // Errors are only logged here; this observer sends the view no event.
                        Logger.d(throwable);
                    }
                }));


    }

    /**
     * All four finders share one algorithm. It is a linear, case-insensitive scan that keeps the
     * last matching index and returns 0 when nothing matches or item is null, so a miss cannot be
     * told apart from a match at position 0. Example: {"A","b","B"} searched for "b" gives 2. A
     * null array element throws NullPointerException.
     */
    private int findIndexOfIgnoreCaseThird(String[] years, String item) {
        int index =0;
        for (int i = 0; i < years.length; i++) {
            if (years[i].equalsIgnoreCase(item)) {
                index =  i;
            }
        }
        return index;

    }
    /**
     * Same last-match scan; updateCarProfileLists uses it for the trims list.
     */
    private int findIndexOfIgnoreCaseSecond(String[] model, String item) {
        int index =0;
        for (int i = 0; i < model.length; i++) {
            if (model[i].equalsIgnoreCase(item)) {
                index =  i;
            }
        }
        return index;
    }


    /**
     * Same last-match scan; used for the year list.
     */
    private int findIndexOfIgnoreCaseFirst(String[] trim, String item) {
        int index =0;
        for (int i = 0; i < trim.length; i++) {
            if (trim[i].equalsIgnoreCase(item)) {
                index =  i;
            }
        }
        return index;
    }

    /**
     * Same last-match scan; used for the models list.
     */
    private int findIndexOfIgnoreCase(String[] models, String item) {
        int index =0;
        for (int i = 0; i < models.length; i++) {
            if (models[i].equalsIgnoreCase(item)) {
                index =  i;
            }
        }
        return index;
    }

    @Override
    public void onViewDestroyed(boolean releaseView, int framesToDestroyDown) {
        super.onViewDestroyed(releaseView, framesToDestroyDown);
        disposableCollector.disposeAll();
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void updateCarProfileLists(final String[] trims, final String[] models, final String[] year, final String[] years,
                                      String trimActual, String modelsActual, String yearActual, String yearsActual) {



        // All indices are computed synchronously before the view event and captured as finals, so
        // later changes to the arrays do not affect what the view receives.
        final int trimIndex = findIndexOfIgnoreCaseSecond(trims, trimActual);
        final int modelIndex = findIndexOfIgnoreCase(models, modelsActual);
        final int yearIndex = findIndexOfIgnoreCaseFirst(year, yearActual);
        final int yearsIndex = findIndexOfIgnoreCaseThird(years, yearsActual);



        // All four view calls run inside a single event, so the spinners are updated together
        // rather than one by one.
        addViewEvent("update_all_spinner", new Runnable() {
            @Override
            public void run() {
                getView().showTrimError(trimIndex);
                getView().showModelError(modelIndex);
                getView().showYearError(yearIndex);
                getView().showMakeError(yearsIndex);
            }
        });


    }

    @Override
    public void updateCarProfile(String vehicleId, final String name, final String lastService, String mileage,
                                 String averageMileagePerYear, String typeOfUse, String purchaseOption, String replacementFrequency, String status) {
        final String parsedDate;

        // A null or empty lastService is sent as an empty string. Any other value is converted
        // from slash form by DateUtils.reformatSlashDateToIso before it goes into the request.
        if (!TextUtils.isEmpty(lastService)) {
            parsedDate = DateUtils.reformatSlashDateToIso(lastService);
        } else {
            parsedDate = "";
        }

        final PostUpdateVehicleRequestDto requestDto = new PostUpdateVehicleRequestDto(vehicleId, name,
            parsedDate, mileage,averageMileagePerYear,typeOfUse,purchaseOption,replacementFrequency,status);

        // Same retry-then-error-handler pipeline as deleteCar; on success the view's onCarUpdated
        // runs through a keyed view event.
        disposableCollector.add("disposable_update_vehicle", BotManagementRepository.getInstance()
                .updateVehicle(requestDto)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                .compose(networkErrorHelper.handleNetworkError("disposable_update_vehicle"))
                .subscribeWith(new SimpleDisposableObserver<PostUpdateVehicleResponseDto>() {
                    @Override
                    public void onNext(PostUpdateVehicleResponseDto updateVehicleResponseDto) {
                        addViewEvent("on_edit_profile_success", new Runnable() {
                            @Override
                            public void run() {
                                getView().onCarUpdated();
                            }
                        });
                    }

                    @Override
                    public void onError(final Throwable throwable) {
                        Logger.d(throwable);
                    }
                }));


    }
}
