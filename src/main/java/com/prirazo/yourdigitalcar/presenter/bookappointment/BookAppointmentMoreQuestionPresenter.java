/*
 * Implements the presenter interface for the extra-questions step of appointment booking with
 * empty bodies. Every lifecycle, state-saving and retry callback does nothing, and each getter
 * returns null. Nothing is stored, so setAndroidContext and setId have no effect on what
 * getAndroidContext and getId later return.
 */
package com.prirazo.yourdigitalcar.presenter.bookappointment;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.prirazo.yourdigitalcar.presenter.interfaces.IBookAppointmentMoreQuestionPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IBookAppointmentMoreQuestionView;

public class BookAppointmentMoreQuestionPresenter implements IBookAppointmentMoreQuestionPresenter {
    /**
     * Returns null even after onViewCreated, since no view is kept; callers must not dereference
     * the result.
     */
    @Override
    public IBookAppointmentMoreQuestionView getView() {
        return null;
    }

    @Override
    public void onViewCreated(IBookAppointmentMoreQuestionView view) {

    }

    @Override
    public void onViewDestroyed(boolean activityFinished, int requestCode) {

    }

    @Override
    public void onViewDismissed() {

    }

    @Override
    public void onViewReady() {

    }

    @Override
    public void onMainViewCreated(IBookAppointmentMoreQuestionView view, boolean activityIsRecreated) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onUICreated() {

    }

    @Override
    public void onUIDestroyed() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistableBundle) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

    }

    @Override
    public Context getAndroidContext() {
        return null;
    }

    /**
     * The context passed here is dropped, so getAndroidContext keeps returning null.
     */
    @Override
    public void setAndroidContext(Context applicationContext) {

    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public void setId(String id) {

    }

    /**
     * A retry request from the view is ignored because this presenter starts no network calls.
     */
    @Override
    public void retryNetworkCall() {

    }
}
