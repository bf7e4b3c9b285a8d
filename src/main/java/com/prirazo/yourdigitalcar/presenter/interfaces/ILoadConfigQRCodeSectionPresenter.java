package com.prirazo.yourdigitalcar.presenter.interfaces;

import com.prirazo.yourdigitalcar.view.interfaces.ILoadConfigQRCodeSectionView;
import com.fennelia.android.mvp.presenter.IMVPPresenter;

/**
 * QR section contract: it loads a configuration from a scanned QR result string and generates a QR
 * code, extending IMVPPresenter directly.
 */
public interface ILoadConfigQRCodeSectionPresenter extends IMVPPresenter<ILoadConfigQRCodeSectionView> {
    void loadConfigFromQr(String qrResult);
    void generateQrCode();
}
