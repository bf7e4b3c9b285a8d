package com.prirazo.yourdigitalcar.view.loadconfiguration.interfaces;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

/**
 * Callbacks the load-configuration flow uses to show a message and refresh the car avatar.
 */
public interface ILoadConfigUIManager {
	void showMessage(String message);
	void refreshCarAvatar();
	CarAvatarModelView getCarAvatarModelView();
}
