/*
 * Empty apart from implementing IMVPViewModel, so it holds no data.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

public class YourAccountViewModel implements IMVPViewModel
{

}
