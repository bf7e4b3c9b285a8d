/*
 * View model with no fields or methods; it only implements the MVP view-model interface.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class CallMeBackStep3ViewModel implements IMVPViewModel {
}
