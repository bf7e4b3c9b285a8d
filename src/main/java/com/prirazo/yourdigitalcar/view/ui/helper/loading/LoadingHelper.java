/*
 * Toggles a loading view between VISIBLE and GONE and gives static access to an activity's loading
 * facade. getFacade casts the activity to ILoadingController and rethrows any failure, including a
 * null activity, as a RuntimeException naming that interface. hideLoading goes through getFacade
 * and only logs such failures. With the no-argument constructor the view is null, so show and hide
 * do nothing.
 */
package com.prirazo.yourdigitalcar.view.ui.helper.loading;

import android.app.Activity;
import android.view.View;

import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.orhanobut.logger.Logger;

public class LoadingHelper implements LoadingFacade {

    private View loadingView;

    public LoadingHelper() {
    }

    public LoadingHelper(View loadingView) {
        this.loadingView = loadingView;
    }

    public static LoadingFacade getFacade(Activity activity) {
        try {
            return ((ILoadingController) activity).getLoadingFacade();
        } catch (Throwable throwable) {
            throw new RuntimeException("Activity has to implement " + ILoadingController.class.getSimpleName() + " interface");
        }
    }

    public static void hideLoading(Activity activity) {
        try {
            getFacade(activity).hide();
        } catch (Exception e) {
            Logger.e(e, "");
        }
    }

    @Override
    public void hide() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public interface ILoadingController {

        LoadingFacade getLoadingFacade();
    }


}
