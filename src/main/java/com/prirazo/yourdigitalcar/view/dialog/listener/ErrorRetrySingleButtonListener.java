/*
 * Callback for the single button of a retry error dialog, passing back the error code and the
 * dialog's id.
 */
package com.prirazo.yourdigitalcar.view.dialog.listener;

public interface ErrorRetrySingleButtonListener {

	void onErrorRetryButtonClick(String errorCode, int dialogId);

}
