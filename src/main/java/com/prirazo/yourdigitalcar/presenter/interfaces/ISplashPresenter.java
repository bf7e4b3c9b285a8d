/*
 * Declares a network-backed presenter for ISplashView with no operations of its own.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ISplashView;

public interface ISplashPresenter extends IBaseNetworkPresenter<ISplashView> {
}
