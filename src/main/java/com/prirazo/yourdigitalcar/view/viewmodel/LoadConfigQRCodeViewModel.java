/*
 * Stateless IMVPViewModel type that declares no members.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class LoadConfigQRCodeViewModel implements IMVPViewModel {
}
