/*
 * Contract a view offers to its presenter: a settable view model, the presenter it is bound to,
 * the backing Android component and a context.
 */
package com.fennelia.android.mvp.view;

import android.content.Context;

import com.fennelia.android.mvp.presenter.IMVPPresenter;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public interface IMVPView<VM extends IMVPViewModel, P extends IMVPPresenter> {

    void setViewModel(VM pViewModel);

    VM getViewModel();

    P getPresenter();

    Object getAndroidComponent();

    Context getAndroidViewContext();
}
