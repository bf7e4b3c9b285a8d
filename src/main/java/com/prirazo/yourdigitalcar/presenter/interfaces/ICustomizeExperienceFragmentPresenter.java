/*
 * Empty presenter contract that only fixes the view type for IMVPPresenter.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ICustomizeExperienceFragmentView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface ICustomizeExperienceFragmentPresenter extends IMVPPresenter<ICustomizeExperienceFragmentView> {
}
