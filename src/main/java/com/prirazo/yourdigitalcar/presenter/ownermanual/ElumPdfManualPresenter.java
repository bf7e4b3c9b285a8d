/*
 * Presents a list of PDF manuals and drives their download and opening. onViewCreated creates the
 * disposable collector and the view model, then subscribes to the shared file downloader's event
 * stream; a successful download posts a view event that shows manual loading. shareManual fetches
 * the remote PDF manual list and, if a user is signed in, the owned vehicles, then merges both
 * with the locally downloaded models before storing them in the view model. Each view update is
 * queued through addViewEvent under a per-purpose key instead of calling the view directly.
 * onUIDestroyed disposes every subscription held in the collector.
 */
package com.prirazo.yourdigitalcar.presenter.ownermanual;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.pdf.GetPdfManualItemEnrichedDto;
import com.prirazo.yourdigitalcar.model.repository.OwnerManualRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IElumPdfManualPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.utils.downloader.AManualDownloaderConsumer;
import com.prirazo.yourdigitalcar.utils.downloader.ManualDownloaderInfo;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.interfaces.IElumPdfManualView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfManualModelView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfModelModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.ElumPdfManualViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ElumPdfManualPresenter extends AMVPPresenter<IElumPdfManualView> implements IElumPdfManualPresenter {
    /**
     * Created in onViewCreated; onUIDestroyed, startDownloader and loadOwnerManuals all use it, so
     * these must run after onViewCreated.
     */
    private DisposableCollector disposables;
    /**
     * Each key is the class name plus a suffix, which keeps this presenter's view-event keys apart
     * from those of other presenters.
     */
    private static final String KEY_UPDATE_LIST = ElumPdfManualPresenter.class.getName() + "KEY_UPDATE_LIST";
    private static final String KEY_ON_DOWNLOAD_FINISH = ElumPdfManualPresenter.class.getName() + "KEY_ON_DOWNLOAD_FINISH";
    private static final String KEY_UPDATE_PROGRESS = ElumPdfManualPresenter.class.getName() + "KEY_UPDATE_PROGRESS";
    private static final String KEY_UPDATE_DOWNLOAD_COMPLETE = ElumPdfManualPresenter.class.getName() + "KEY_UPDATE_DOWNLOAD_COMPLETE";
    private static final String KEY_REFRESH_DOWNLOAD = ElumPdfManualPresenter.class.getName() + "KEY_REFRESH_DOWNLOAD";
    private static final String KEY_VIEW_FILE = ElumPdfManualPresenter.class.getName() + "KEY_VIEW_FILE";
    /**
     * Set in startDownloader. downloadManual, openManual and zoomIn dereference it, so they need
     * onViewCreated to have run first.
     */
    private ManualFileDownloader fileDownloader;

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();
        // Stops the downloader event subscription and any repository loads still pending, so their
        // callbacks no longer post view work after teardown.
        disposables.disposeAll();
    }

    /**
     * Gives other code in this package access to the download-complete key without making the
     * constant itself visible.
     */
    static String getDownloadCompleteKey() {
        return KEY_UPDATE_DOWNLOAD_COMPLETE;
    }

    @Override
    public void shareManual() {
        loadOwnerManuals();
    }

    @Override
    public void onViewCreated(IElumPdfManualView view) {
        super.onViewCreated(view);

        // The collector must exist before startDownloader adds the downloader subscription to it.
        disposables = new DisposableCollector();
        getView().setViewModel(new ElumPdfManualViewModel());

        startDownloader();
    }

    @NonNull
    private AManualDownloaderConsumer createDownloaderConsumer() {
        // Only onSuccess reaches the view. Progress is only logged, and queued and failed events
        // produce no reaction.
        return new AManualDownloaderConsumer() {
            @Override
            protected void onProgress(ManualDownloaderInfo info, int progress) {
                Logger.d("dloader: progress");
            }

            @Override
            protected void onQueued(ManualDownloaderInfo info) {

            }

            @Override
            protected void onSuccess(ManualDownloaderInfo info) {
                Logger.d("dloader: unzipped");
                // This posts under the download-complete key, separate from the list-update key,
                // so the two kinds of view work are keyed apart.
                addViewEvent(KEY_UPDATE_DOWNLOAD_COMPLETE, new Runnable() {
                    @Override
                    public void run() {
                        getView().showManualLoading();
                    }
                });
            }

            @Override
            protected void onFailed(ManualDownloaderInfo info) {

            }
        };
    }

    @Override
    public void downloadManual(ElumPdfManualModelView model) {
        // Returns without waiting for the download. The outcome arrives later through the consumer
        // subscribed in startDownloader.
        fileDownloader.downloadToFile(OwnerManualConverter.toDownloaderInfo(model));
    }

    private void startDownloader() {
        fileDownloader = ManualFileDownloader.getInstance(CustomApplication.getAppContext());
        // The subscription is stored under a fixed key so that disposeAll in onUIDestroyed ends it
        // together with the repository loads.
        disposables.add("key_disposable_dload_manual", fileDownloader.getEvents()
                .subscribe(createDownloaderConsumer()));
    }

    @Override
    public void openManual(final ElumPdfManualModelView model) {
        ManualDownloaderInfo downloaderInfo = OwnerManualConverter.toDownloaderInfo(model);

        // The path comes from the converted info's file name. TextUtils.isEmpty treats null as
        // empty, so a null or empty path posts nothing and the view is not asked to open the page.
        final String path = fileDownloader.buildExternalPath(downloaderInfo.getFileName());
        if (!TextUtils.isEmpty(path)) {
            addViewEvent(KEY_VIEW_FILE, new Runnable() {
                @Override
                public void run() {
                    getView().openManualPage(model, path);
                }
            });
        }
    }

    private void loadOwnerManuals() {

        // The steps are chained: the remote manual list first, then the owned vehicles when a
        // session exists, and last the local query for downloaded models. Every branch ends in
        // setFiles followed by notifyFilesUpdated.
        disposables.add(
                "key_disposable_load_owner_manual",
                OwnerManualRepository.getInstance().getPdfManuals().
                        subscribeWith(new SimpleDisposableObserver<List<GetPdfManualItemEnrichedDto>>() {
                            @Override
                            public void onNext(final List<GetPdfManualItemEnrichedDto> remoteDtos) {

                                // Without a signed-in user, the owned-vehicle request is skipped
                                // and the remote list is merged with the local models without
                                // shortcuts.
                                if (UserSessionManager.getInstance().hasUser()) {
                                    disposables.add("key_disposable_retrieve_owned_vehicle",
                                            UserProfileRepository.getInstance().getOwnedVehiclesList().subscribeWith(
                                                    new SimpleDisposableObserver<GetOwnedVehiclesResponseDto>() {

                                                        @Override
                                                        public void onNext(final GetOwnedVehiclesResponseDto dto) {
                                                            OwnerManualRepository.getInstance().queryDownloadedElumModels(results -> {
                                                                List<ElumPdfModelModelView> models;
                                                                // Shortcuts are built only when the response and its
                                                                // data are present. A null dto or null data falls
                                                                // back to the plain conversion.
                                                                if (dto != null && dto.getData() != null) {
                                                                    models = OwnerManualConverter.toModelViewsWithShortcuts(results, remoteDtos, dto.getData().getOwnedVehicle());
                                                                } else {
                                                                    models = OwnerManualConverter.toModelViews(results, remoteDtos);
                                                                }
                                                                getView().getViewModel().setFiles(models);
                                                                notifyFilesUpdated();
                                                            });

                                                        }

                                                        // If fetching owned vehicles fails, the list is
                                                        // still shown from the remote and local data, just
                                                        // without shortcuts.
                                                        @Override
                                                        public void onError(Throwable e) {
                                                            OwnerManualRepository.getInstance().queryDownloadedElumModels(results -> {
                                                                List<ElumPdfModelModelView> modelList = OwnerManualConverter.toModelViews(results, remoteDtos);
                                                                getView().getViewModel().setFiles(modelList);
                                                                notifyFilesUpdated();
                                                            });
                                                        }
                                                    }
                                            )
                                    );
                                } else {
                                    OwnerManualRepository.getInstance().queryDownloadedElumModels(results -> {
                                        List<ElumPdfModelModelView> modelList = OwnerManualConverter.toModelViews(results, remoteDtos);
                                        getView().getViewModel().setFiles(modelList);
                                        notifyFilesUpdated();
                                    });
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                OwnerManualRepository.getInstance().queryDownloadedElumModels(results -> {
                                    // The remote fetch failed, so null is passed in place of the
                                    // remote list and only the locally downloaded models are
                                    // converted.
                                    List<ElumPdfModelModelView> modelList = OwnerManualConverter.toModelViews(results, null);
                                    getView().getViewModel().setFiles(modelList);
                                    notifyFilesUpdated();
                                });
                            }
                        })

        );
    }

    /**
     * The runnable reads the files back from the view model when it runs, so the view shows
     * whatever the most recent setFiles call stored.
     */
    private void notifyFilesUpdated() {
        addViewEvent(KEY_UPDATE_LIST, new Runnable() {
            @Override
            public void run() {
                getView().showPdfModels(getView().getViewModel().getFiles());
            }
        });
    }

    @Override
    public void zoomIn() {
        // Cancels every download queued or running in the shared downloader instance.
        fileDownloader.cancelAll();
    }

    @Override
    public void zoomOut() {
        // Built synchronously from the repository's downloaded manuals. It is posted under the
        // same KEY_UPDATE_LIST key that notifyFilesUpdated uses for the model list.
        final List manuals = OwnerManualConverter.toManualViews(OwnerManualRepository.getInstance().getDownloadedElumManuals());

        addViewEvent(KEY_UPDATE_LIST, new Runnable() {
            @Override
            public void run() {
                getView().showPdfManuals(manuals);
            }
        });
    }
}
