/*
 * Runs the second step of the Mopar user data form. On view creation it installs a new view model
 * and fills it with fixed age and mileage ranges. On proceedToFinalStep it either shows the result
 * at once or first loads trims from the vehicle repository and converts them to a model and engine
 * list. Subscriptions are kept in a collector that is created with the view and disposed of when
 * the view is destroyed. Network failures go through a helper bound to the same view, and
 * retryNetworkCall asks that helper to retry.
 */
package com.prirazo.yourdigitalcar.presenter.mopar;

import android.content.Context;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetTrimsResponseDto;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.presenter.converter.mopar.MoparConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMoparUserDataStep2Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.view.interfaces.IMoparUserDataStep2View;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparModelEnginesModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.RangeModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.MoparUserDataStep2ViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MoparUserDataStep2Presenter extends AMVPPresenter<IMoparUserDataStep2View> implements IMoparUserDataStep2Presenter {

    /**
     * Holds the trims subscription under its key; it is created in onViewCreated, so
     * proceedToFinalStep must not run before that.
     */
    private DisposableCollector collector;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IMoparUserDataStep2View view) {
        super.onViewCreated(view);
        this.collector = new DisposableCollector();
        // The helper is built from getView(), so it must come after super.onViewCreated has
        // attached the view.
        this.networkErrorHelper = new NetworkErrorPresenterHelper(getView());
        getView().setViewModel(new MoparUserDataStep2ViewModel());
        // Runs after setViewModel because initFilterOptions writes its lists into
        // getView().getViewModel().
        initFilterOptions();
    }

    @Override
    public void onViewDestroyed(boolean whileOnBackground, int age) {
        super.onViewDestroyed(whileOnBackground, age);
        // Disposes of what the collector holds, including a trims request that is still pending.
        collector.disposeAll();
    }

    private void initFilterOptions() {
        Context context = getView().getAndroidViewContext();
        final List<RangeModelView> ages = new ArrayList<>();
        // Each range ends where the next one starts; for example, 6 ends the first range and
        // begins the second. How a value on the boundary is matched is left to RangeModelView. The
        // label is a string resource filled with the text "0-6".
        ages.add(new RangeModelView(0, 6, context.getString(R.string.mopar_user_data_car_age_value, "0-6")));
        ages.add(new RangeModelView(6, 12, context.getString(R.string.mopar_user_data_car_age_value, "6-12")));
        ages.add(new RangeModelView(12, 24, context.getString(R.string.mopar_user_data_car_age_value, "12-24")));
        // Integer.MAX_VALUE is the upper end of the last, open-ended age range.
        ages.add(new RangeModelView(24, Integer.MAX_VALUE, context.getString(R.string.mopar_user_data_car_age_value, ">24")));
        getView().getViewModel().setAges(ages);
        final List<RangeModelView> kilometers = new ArrayList<>();
        // Mileage ranges are 15000 wide from 0 to 150000, so a reading of 20000 falls in the
        // second range (15000 to 30000). These labels are literal strings, not resources.
        kilometers.add(new RangeModelView(0, 15000, "0-15.000Km"));
        kilometers.add(new RangeModelView(15000, 30000, "15.000-30.000Km"));
        kilometers.add(new RangeModelView(30000, 45000, "30.000-45.000Km"));
        kilometers.add(new RangeModelView(45000, 60000, "45.000-60.000Km"));
        kilometers.add(new RangeModelView(60000, 75000, "60.000-75.000Km"));
        kilometers.add(new RangeModelView(75000, 90000, "75.000-90.000Km"));
        kilometers.add(new RangeModelView(90000, 105000, "90.000-105.000Km"));
        kilometers.add(new RangeModelView(105000, 120000, "105.000-120.000Km"));
        kilometers.add(new RangeModelView(120000, 135000, "120.000-135.000Km"));
        kilometers.add(new RangeModelView(135000, 150000, "135.000-150.000Km"));
        // The final range runs from 150000 up to Integer.MAX_VALUE.
        kilometers.add(new RangeModelView(150000, Integer.MAX_VALUE, "more then 150.000Km"));
        getView().getViewModel().setKilometers(kilometers);
    }

    @Override
    public void proceedToFinalStep() {
        // The step counts as ready when the bundle already has an owned car; trims are fetched
        // only when it has none.
        boolean showStep2 = getView().getViewModel().getBundle().getOwnedCar() != null;
        if(showStep2) {
            getView().showStep2Result(showStep2);
        } else {
            // This branch runs only when showStep2 is false, so showStep2Result below always
            // receives false.
            collector.add("disposable_retrieve_vehicle_options", VehicleRepository.getInstance()
                    .getTrims()
                    .compose(networkErrorHelper.<GetTrimsResponseDto>handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionForce()))
                    .map(new Function<GetTrimsResponseDto, List<MoparModelEnginesModelView>>() {
                        @Override
                        public List<MoparModelEnginesModelView> apply(GetTrimsResponseDto responseDto) throws Exception {
                            // Turns the trims response into the model and engine list that the
                            // view offers for selection.
                            return MoparConverter.toModelEngineList(responseDto);
                        }
                    })
                    .subscribe(new Consumer <List<MoparModelEnginesModelView>>() {
                        @Override
                        public void accept(final List<MoparModelEnginesModelView> models) throws Exception {
                            // The model list is stored in the view model before showStep2Result,
                            // so the view reads a filled list when it reacts.
                            addViewEvent("card_section_update", new Runnable() {
                                @Override
                                public void run() {
                                    getView().getViewModel().setModelEnginesList(models);
                                    getView().showStep2Result(showStep2);
                                }
                            });
                        }
                    }));
        }
    }

    @Override
    public void retryNetworkCall() {
        // Delegates to the helper, which re-runs a request that failed under its retry handling.
        networkErrorHelper.triggerRetry();
    }
}
