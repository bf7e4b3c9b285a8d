/*
 * Contract for the QR code section used when loading a configuration; the presenter passes the
 * code as a string to show.
 */
package com.prirazo.yourdigitalcar.view.interfaces;

import com.prirazo.yourdigitalcar.presenter.interfaces.ILoadConfigQRCodeSectionPresenter;
import com.prirazo.yourdigitalcar.view.viewmodel.LoadConfigQRCodeViewModel;

public interface ILoadConfigQRCodeSectionView extends IBaseNetworkMVPView<LoadConfigQRCodeViewModel, ILoadConfigQRCodeSectionPresenter> {
    void showQrCode(String qrCode);
}
