/*
 * Presenter for the media gallery view that adds no behaviour of its own; onViewCreated only
 * defers to the base MVP presenter.
 */
package com.prirazo.yourdigitalcar.presenter.bot;

import com.prirazo.yourdigitalcar.presenter.interfaces.IMediaGalleryPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IMediaGalleryView;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class MediaGalleryPresenter extends AMVPPresenter<IMediaGalleryView> implements
    IMediaGalleryPresenter {
  @Override
  public void onViewCreated(IMediaGalleryView view) {
    super.onViewCreated(view);
  }
}
