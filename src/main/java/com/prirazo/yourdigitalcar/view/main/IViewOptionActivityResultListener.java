/*
 * Lets a fragment close its host screen with an option-changed result.
 */
package com.prirazo.yourdigitalcar.view.main;

public interface IViewOptionActivityResultListener {

    void finishWithOptionChanged(boolean hasChanged);

}
