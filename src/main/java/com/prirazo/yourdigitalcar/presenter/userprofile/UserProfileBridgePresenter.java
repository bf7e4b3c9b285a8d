/*
 * Holds a presenter-bound runnable that tells the presenter's view that the user profile is ready.
 */
package com.prirazo.yourdigitalcar.presenter.userprofile;

import com.prirazo.yourdigitalcar.presenter.interfaces.IUserProfileBridgePresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IUserProfileBridgeView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class UserProfileBridgePresenter extends AMVPPresenter<IUserProfileBridgeView> implements IUserProfileBridgePresenter {

    /**
     * Runnable that forwards to the presenter's view
     */
    static class UserProfileReadyRunnable implements Runnable {

        /**
         * Must be set before run is called; run reads getView() from it without a null check.
         */
        UserProfileBridgePresenter presenter;

        @Override
        public void run() {
            // Calls the view on whatever thread runs this runnable.
            presenter.getView().onUserProfileReady();
        }
    }
}
