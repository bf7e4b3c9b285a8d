/*
 * Empty view model with no fields; it only supplies an IMVPViewModel type.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class FacebookImportDataViewModel implements IMVPViewModel {
}
