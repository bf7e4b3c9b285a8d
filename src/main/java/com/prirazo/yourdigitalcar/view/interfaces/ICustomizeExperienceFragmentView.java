/*
 * Contract for the experience customization fragment, declaring no calls of its own and extending
 * the plain library view, so it lacks the network callbacks.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICustomizeExperienceFragmentPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.CustomizeExperienceFragmentViewModel;
import com.fennelia.android.mvp.view.IMVPView;

public interface ICustomizeExperienceFragmentView extends IMVPView<CustomizeExperienceFragmentViewModel, ICustomizeExperienceFragmentPresenter> {
}
