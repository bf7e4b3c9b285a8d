package com.prirazo.yourdigitalcar.presenter.userprofile;

/**
 * Runnable that forwards to the presenter's view
 */
class UserProfileBridgePresenter$1 implements Runnable {

    UserProfileBridgePresenter presenter;

    @Override
    public void run() {
        // Needs presenter set and its view attached, or this throws NullPointerException.
        presenter.getView().onUserProfileReady();
    }
}
