package com.fennelia.android.mvp.view.viewmodel;

/**
 * The view model of a view that keeps no state of its own.
 */
public final class NoViewModel implements IMVPViewModel
{
}
