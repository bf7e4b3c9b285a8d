package com.fennelia.android.mvp.view.viewmodel;

/**
 * The state a view holds for its presenter (IMVPView.setViewModel / getViewModel).
 */
public interface IMVPViewModel
{
}
