/*
 * Binds AMVPPresenter to ICustomizeExperienceFragmentView and fulfils
 * ICustomizeExperienceFragmentPresenter without adding any members, so all of its behavior comes
 * from the base class.
 */
package com.prirazo.yourdigitalcar.presenter.customizeeperience;

import com.prirazo.yourdigitalcar.presenter.interfaces.ICustomizeExperienceFragmentPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.ICustomizeExperienceFragmentView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class CustomizeExperienceFragmentPresenter extends AMVPPresenter<ICustomizeExperienceFragmentView>
        implements ICustomizeExperienceFragmentPresenter {}
