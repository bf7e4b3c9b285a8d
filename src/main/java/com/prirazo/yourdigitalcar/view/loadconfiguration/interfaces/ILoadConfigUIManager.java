package com.prirazo.yourdigitalcar.view.loadconfiguration.interfaces;

import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;

/**
 * Callbacks the load-configuration flow uses to show a message, refresh the car avatar and hand
 * the loaded configuration back.
 */
public interface ILoadConfigUIManager {
	void showMessage(String message);
	void refreshCarAvatar();
	CarAvatarModelView getCarAvatarModelView();
	void finishWithChatCommand(String data);
}
