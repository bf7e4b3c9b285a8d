/*
 * Callback for the single button of an authentication error dialog, given that dialog's id.
 */
package com.prirazo.yourdigitalcar.view.dialog.listener;

public interface ErrorAuthSingleButtonListener {

	void onErrorAuthButtonClick(int dialogId);

}
