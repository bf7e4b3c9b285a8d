/*
 * Receives a GenericUserDataBundle as destination data for a flow.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;

public interface IFlowHandler {
    void handleUserData(GenericUserDataBundle destinationData);
}
