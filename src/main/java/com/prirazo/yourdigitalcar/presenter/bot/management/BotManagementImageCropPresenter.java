/*
 * Drives the car image crop screen. After a crop it encodes the image as Base64, uploads it for
 * the given car, and routes the outcome to the view. A successful upload shows the cropped image,
 * while an encode or upload failure asks the view to save it instead. The upload subscription is
 * held in a collector that is created in onMainViewCreated and disposed when the UI is destroyed,
 * so onMainViewCreated must run before onImageCropped.
 */
package com.prirazo.yourdigitalcar.presenter.bot.management;

import android.net.Uri;

import com.prirazo.yourdigitalcar.model.network.http.data.carImage.upload.PostUploadCarImageResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBotManagementImageCropPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.utils.Base64ImageEncoder;
import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementImageCropView;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementImageCropViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

public class BotManagementImageCropPresenter extends AMVPPresenter<IBotManagementImageCropView>
        implements
        IBotManagementImageCropPresenter {

    /**
     * Holds the upload subscription under a fixed key; it stays null until onMainViewCreated runs.
     */
    DisposableCollector disposables;

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Disposing here stops a pending upload from delivering results once the UI is gone.
        this.disposables.disposeAll();
    }

    @Override
    public void onViewCreated(IBotManagementImageCropView view) {
        super.onViewCreated(view);
        // Each view creation attaches a fresh view model.
        this.getView().setViewModel(
                new BotManagementImageCropViewModel()
        );
    }

    @Override
    public void onMainViewCreated(IBotManagementImageCropView iBotManagementImageCropView, boolean b) {
        super.onMainViewCreated(iBotManagementImageCropView, b);
        disposables = new DisposableCollector();
    }

    @Override
    public void onImageCropped(String carId, Uri uri) {
        // The crop UI is closed before encoding starts, whatever the outcome turns out to be.
        this.getView().cancelCrop();
        Base64ImageEncoder.encodeImage(this.getAndroidContext(), uri, new Base64ImageEncoder.Base64EncodeNotifier() {
            @Override
            public void onEncodeSuccess(String base64Image) {
                // The upload starts only after encoding succeeds, and the subscription is stored
                // so teardown can cancel it.
                disposables.add("key_disposable_upload_photo", BotManagementRepository.getInstance()
                        .uploadCarImage(carId, base64Image)
                        .subscribeWith(new SimpleDisposableObserver<PostUploadCarImageResponseDto>() {

                            @Override
                            public void onNext(PostUploadCarImageResponseDto postUploadCarImageResponseDto) {
                                // The view is reached through a queued view event rather than a
                                // direct call; success, upload failure and encode failure all
                                // share one event key.
                                addViewEvent("upload_car_image_responsE", new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().showCroppedImage(carId, uri);
                                    }
                                });
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                addViewEvent("upload_car_image_responsE", new Runnable() {
                                    @Override
                                    public void run() {
                                        // An upload failure falls back to saveCroppedImage, the
                                        // same as an encode failure below.
                                        getView().saveCroppedImage();
                                    }
                                });
                            }
                        }));
            }

            @Override
            public void onEncodeFailed() {
                addViewEvent("upload_car_image_responsE", new Runnable() {
                    @Override
                    public void run() {
                        getView().saveCroppedImage();
                    }
                });
            }
        });
    }

}
