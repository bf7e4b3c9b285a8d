/*
 * Binds the settings view to a presenter that adds nothing beyond the base class's view-creation
 * handling.
 */
package com.prirazo.yourdigitalcar.presenter.settings;

import com.prirazo.yourdigitalcar.presenter.interfaces.ISettingsPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.ISettingsView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class SettingsPresenter extends AMVPPresenter<ISettingsView> implements ISettingsPresenter {
    @Override
    public void onViewCreated(final ISettingsView view) {
        super.onViewCreated(view);

    }
}
