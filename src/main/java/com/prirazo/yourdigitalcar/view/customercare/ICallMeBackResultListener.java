/*
 * Callback for handing back the chosen CustomerCareTypeBundle when the call-me-back flow finishes.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import com.prirazo.yourdigitalcar.model.local.customercare.CustomerCareTypeBundle;

public interface ICallMeBackResultListener {
    void finishWithResult(CustomerCareTypeBundle typeBundle);
}
