/*
 * Detail sheet for the active configuration: it always shows the settings menu and never requests
 * the remove button. newInstance sets no target fragment, so unless a caller sets one, the
 * parent's listener is null and its callbacks are skipped.
 */
package com.prirazo.yourdigitalcar.view.configurations;

import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

public class ActiveConfigDetailDialogFragment extends ConfigDetailDialogFragment {
    public static final String TAG = ActiveConfigDetailDialogFragment.class.getSimpleName();

    public static ActiveConfigDetailDialogFragment newInstance(String pageName, CarAvatarModelView carAvatar, CarConfigurationModelView configuration) {
        ActiveConfigDetailDialogFragment dialog = new ActiveConfigDetailDialogFragment();
        dialog.setArguments(createArguments(pageName, carAvatar, configuration, true));
        return dialog;
    }

    @Override
    protected boolean isConfigurationRemovable() {
        return false;
    }
}
