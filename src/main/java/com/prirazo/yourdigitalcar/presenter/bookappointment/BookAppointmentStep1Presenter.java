/*
 * Builds the list of intervention choices for the first appointment step and hands it to the view,
 * then moves the user on to date selection. onCreate fills items from string resources, so the
 * Android context must be set before it runs. onViewCreated creates the disposables collector and
 * error helper that onViewDestroyed and loadItems use, so those two must come after it. The list
 * is a two-level tree: one repair entry holds thirteen sub-items, and the other six top-level
 * entries are flat.
 */
package com.prirazo.yourdigitalcar.presenter.bookappointment;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.bookappointment.CarInterventionItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.CarRepairItem;
import com.prirazo.yourdigitalcar.model.local.bookappointment.ParcelableMultiItemEntity;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentStep1Presenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentStep1View;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.ArrayList;

public class BookAppointmentStep1Presenter extends AMVPPresenter<IBookAppointmentStep1View> implements
        IBookAppointmentStep1Presenter {

    /**
     * Top-level entries in display order. getSelectedItems returns this same list, not a copy, so
     * changes made by the caller show up here.
     */
    private ArrayList<ParcelableMultiItemEntity> items;
    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper errorHelper;


    @NonNull
    @Override
    public ArrayList<ParcelableMultiItemEntity> getSelectedItems() {
        return items;
    }


    @Override
    public void onContinue() {
        getView().showDateSelection();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // A fresh list on each onCreate, so a repeated call rebuilds the entries instead of
        // appending duplicates.
        items = new ArrayList<>();

        items.add(new CarInterventionItem(getAndroidContext().getString(R.string.book_appointment_body)));
        // This is the only entry with children; the CarRepairItem objects below are added to it as
        // sub-items rather than to items.
        CarInterventionItem repairItem = new CarInterventionItem(getAndroidContext().getString(R.string.book_appointment_repair));
        CarRepairItem airConditioningSubItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_air_conditioning));
        CarRepairItem batterySubItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_battery));
        CarRepairItem brakesSubItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_brakes));
        CarRepairItem collingSystemSubItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_colling_system));
        CarRepairItem lampFilters = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_lamp_filters));
        CarRepairItem powerSystemIem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_power_system));
        CarRepairItem oilChangeItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_oil_change));
        CarRepairItem shockAbsorbersItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_shock_absorbers));
        CarRepairItem suspensionsAlignementItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_suspensions_alignement));
        CarRepairItem tireConvergenceItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_tire_convergence));
        CarRepairItem wheelBalancingItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_wheel_balancing));
        CarRepairItem windscreeWipersItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_windscreen_wipers));
        CarRepairItem otherItem = new CarRepairItem(getAndroidContext().getString(R.string.book_appointment_other));
        // Attaches the thirteen repair kinds to repairItem before it is put into items.
        repairItem.addSubItem(airConditioningSubItem);
        repairItem.addSubItem(batterySubItem);
        repairItem.addSubItem(brakesSubItem);
        repairItem.addSubItem(collingSystemSubItem);
        repairItem.addSubItem(lampFilters);
        repairItem.addSubItem(powerSystemIem);
        repairItem.addSubItem(oilChangeItem);
        repairItem.addSubItem(shockAbsorbersItem);
        repairItem.addSubItem(suspensionsAlignementItem);
        repairItem.addSubItem(tireConvergenceItem);
        repairItem.addSubItem(wheelBalancingItem);
        repairItem.addSubItem(windscreeWipersItem);
        repairItem.addSubItem(otherItem);
        // Added once its children are attached, which places repair second in the top-level list,
        // after body work.
        items.add(repairItem);

        items.add(new CarInterventionItem(getAndroidContext().getString(R.string.book_appointment_maintenance)));
        items.add(new CarInterventionItem(getAndroidContext().getString(R.string.book_appointment_accessories)));
        items.add(new CarInterventionItem(getAndroidContext().getString(R.string.book_appointment_service_configuration_and_mopar)));
        items.add(new CarInterventionItem(getAndroidContext().getString(R.string.book_appointment_promotions)));
        // Both this entry and the last repair sub-item use the book_appointment_other string, so
        // that label appears at both levels.
        items.add(new CarInterventionItem(getAndroidContext().getString(R.string.book_appointment_other)));
    }


    @Override
    public void onViewCreated(IBookAppointmentStep1View iBookAppointmentStep1View) {
        super.onViewCreated(iBookAppointmentStep1View);

        // Created per view rather than in onCreate, so each new view gets a fresh collector and
        // the error helper is bound to the current view.
        disposables = new DisposableCollector();
        // The cast assumes the step-one view also implements IBaseNetworkMVPView.
        errorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
    }

    @Override
    public void onViewDestroyed(boolean activityFinished, int requestCode) {
        super.onViewDestroyed(activityFinished, requestCode);

        // Disposes the subscriptions registered in disposables so that no callback reaches the
        // destroyed view.
        disposables.disposeAll();
    }

    @Override
    public void loadItems() {
        // Delegates to the error helper's retry trigger and starts no network call itself; the
        // list is built locally in onCreate.
        errorHelper.triggerRetry();
    }

}
