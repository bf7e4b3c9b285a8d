package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMediaGalleryPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.MediaGalleryViewModel;
import com.fennelia.android.mvp.view.IMVPView;

/**
 * MediaGallery View interface.
 */
public interface IMediaGalleryView extends IMVPView<MediaGalleryViewModel, IMediaGalleryPresenter> {

}
