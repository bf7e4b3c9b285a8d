/*
 * Declares a plain IMVPPresenter for IMediaGalleryView that adds no operations beyond the base
 * contract.
 */
package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.IMediaGalleryView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

public interface IMediaGalleryPresenter extends IMVPPresenter<IMediaGalleryView> {
}
