/*
 * Drives the owner-manual screen. It loads the server manual list, merges it with local download
 * records through OwnerManualConverter, stores the result in the view model and pushes it to the
 * view, and it starts, tracks and opens downloads. onViewCreated must run first, because it
 * creates the disposable collector, sets the view model and subscribes to the shared downloader's
 * event stream, all of which later calls rely on. Downloader callbacks find items in the view
 * model by key and post view updates as keyed view events, and onUIDestroyed disposes every
 * subscription.
 */
package com.prirazo.yourdigitalcar.presenter.ownermanual;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualRealm;
import com.prirazo.yourdigitalcar.model.network.http.data.ownermanual.GetAllManualItemEnrichedDto;
import com.prirazo.yourdigitalcar.model.repository.OwnerManualRepository;
import com.prirazo.yourdigitalcar.model.repository.listener.DatabaseRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IOwnerManualPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.utils.downloader.AManualDownloaderConsumer;
import com.prirazo.yourdigitalcar.utils.downloader.ManualDownloaderInfo;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.interfaces.IOwnerManualView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.OwnerManualViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.util.List;

public class OwnerManualPresenter extends AMVPPresenter<IOwnerManualView> implements IOwnerManualPresenter {

    /**
     * Each event key below is this class name with a suffix appended, so the keys stay distinct
     * from one another.
     */
    private static final String CLASS_TAG = "com.prirazo.yourdigitalcar.presenter.ownermanual.OwnerManualPresenter";
    private static final String UPDATE_LIST_EVENT = CLASS_TAG.concat("KEY_UPDATE_LIST");
    private static final String DOWNLOAD_FINISH_EVENT = CLASS_TAG.concat("KEY_ON_DOWNLOAD_FINISH");
    private static final String UPDATE_PROGRESS_EVENT = CLASS_TAG.concat("KEY_UPDATE_PROGRESS");
    private static final String DOWNLOAD_COMPLETE_EVENT = CLASS_TAG.concat("KEY_UPDATE_DOWNLOAD_COMPLETE");
    private static final String REFRESH_DOWNLOAD_EVENT = CLASS_TAG.concat("KEY_REFRESH_DOWNLOAD");
    private static final String VIEW_FILE_EVENT = CLASS_TAG.concat("KEY_VIEW_FILE");

    /**
     * Null until onViewCreated, so no other method may run before it.
     */
    private DisposableCollector disposables;
    private ManualFileDownloader downloader;

    /**
     * Package-level access to the refresh event key.
     */
    static String getRefreshDownloadEvent() {
        return REFRESH_DOWNLOAD_EVENT;
    }

    /**
     * Maps downloader events to view-model changes and view updates, matching items by the key
     * carried in the download info.
     */
    @NonNull
    private AManualDownloaderConsumer createDownloaderConsumer() {
        return new AManualDownloaderConsumer() {
            @Override
            protected void onFailed(final ManualDownloaderInfo info) {
                // On failure the item is reset to not downloaded, with no pending update and 0
                // percent, and its detail is shown again; items no longer in the list are ignored.
                addViewEvent(REFRESH_DOWNLOAD_EVENT, new Runnable() {
                    @Override
                    public void run() {
                        OwnerManualItemModelView itemView = getView().getViewModel().getOwnerManualItemByKey(info.getKey());
                        if (itemView != null) {
                            itemView.setExistsUpdate(false);
                            itemView.setItemDownloaded(false);

                            itemView.setDownloadPercent(0);

                            getView().showManualItemDetail(itemView);
                        }
                    }
                });
            }

            @Override
            protected void onQueued(ManualDownloaderInfo info) {
                // A queued download is shown as 0 percent progress.
                onProgress(info, 0);
            }

            @Override
            protected void onSuccess(final ManualDownloaderInfo info) {
                Logger.d("dloader: unzipped");
                // The lookup and flag changes happen when the callback fires, not inside the
                // posted event; an info whose key matches no listed item is dropped.
                final OwnerManualItemModelView item = getView().getViewModel().getOwnerManualItemByKey(info.getKey());
                if (item == null) {
                    return;
                }
                item.setItemDownloaded(true);
                item.setExistsUpdate(false);
                addViewEvent(DOWNLOAD_COMPLETE_EVENT, new Runnable() {
                    @Override
                    public void run() {
                        getView().showManualItem(item);
                    }
                });
            }

            @Override
            protected void onProgress(final ManualDownloaderInfo info, final int progress) {
                Logger.d("dloader: progress");
                addViewEvent(UPDATE_PROGRESS_EVENT, new Runnable() {
                    @Override
                    public void run() {
                        // Both flags are cleared while progress is reported, and the view receives
                        // the percentage with the item.
                        OwnerManualItemModelView itemView = getView().getViewModel().getOwnerManualItemByKey(info.getKey());
                        if (itemView != null) {
                            itemView.setExistsUpdate(false);
                            itemView.setItemDownloaded(false);
                            getView().showManualItemAtPage(itemView, progress);
                        }
                    }
                });
            }
        };
    }

    /**
     * Needs disposables already created; the subscription is stored under a fixed key so
     * onUIDestroyed can dispose it.
     */
    private void initDownloader() {
        downloader = ManualFileDownloader.getInstance(CustomApplication.getAppContext());
        this.disposables.add(
                "key_disposable_dload_manual",
                downloader
                        .getEvents()
                        .subscribe(createDownloaderConsumer())
        );
    }

    /**
     * Posts the view model's current file list to the view; callers must set the files first.
     */
    private void publishFiles() {
        addViewEvent(UPDATE_LIST_EVENT, new Runnable() {
            @Override
            public void run() {
                getView().showManualItems(getView().getViewModel().getFiles());
            }
        });
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();

        // Ends both the manual load and the downloader subscription, so no callbacks reach the
        // view after this.
        this.disposables.disposeAll();
    }

    @Override
    public void loadOwnerManual() {
        // Requires initDownloader to have run, because both result paths read the download
        // directory from the downloader.
        disposables.add(
                "key_disposable_load_owner_manual",
                OwnerManualRepository.getInstance().getAllManuals()
                        .subscribeWith(
                                new SimpleDisposableObserver<List<GetAllManualItemEnrichedDto>>() {
                                    @Override
                                    public void onNext(final List<GetAllManualItemEnrichedDto> getAllManualItemDtos) {
                                        // On success, the server list is merged with the local
                                        // download records found in the downloader's directory.
                                        OwnerManualRepository.getInstance().queryDownloadedManuals(
                                                downloader.getDownloadDir(),
                                                new DatabaseRepository.OnQueryResultsListener<DownloadedManualRealm>() {
                                                    @Override
                                                    public void onQueryResults(List<DownloadedManualRealm> results) {
                                                        List<OwnerManualItemModelView> itemViews = OwnerManualConverter.toOwnerManualItemViews(getAndroidContext(), results, getAllManualItemDtos);

                                                        getView().getViewModel().setFiles(itemViews);

                                                        publishFiles();
                                                    }
                                                }
                                        );
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // On failure, only local records are listed, passing null
                                        // DTOs, so manuals already downloaded still appear
                                        // offline.
                                        OwnerManualRepository.getInstance().queryDownloadedManuals(
                                                downloader.getDownloadDir(),
                                                new DatabaseRepository.OnQueryResultsListener<DownloadedManualRealm>() {
                                                    @Override
                                                    public void onQueryResults(List<DownloadedManualRealm> results) {
                                                        List<OwnerManualItemModelView> itemViews = OwnerManualConverter.toOwnerManualItemViews(getAndroidContext(), results, null);

                                                        getView().getViewModel().setFiles(itemViews);

                                                        publishFiles();
                                                    }
                                                }
                                        );
                                    }
                                }
                        )
        );
    }

    @Override
    public void onViewCreated(IOwnerManualView view) {
        super.onViewCreated(view);

        // The collector must exist before initDownloader adds its subscription to it.
        this.disposables = new DisposableCollector();

        getView()
                .setViewModel(new OwnerManualViewModel());

        initDownloader();
    }

    @Override
    public void downloadManualItem(OwnerManualItemModelView manualItem) {
        // Queues a ZIP download named from the item's title and server update time.
        downloader.downloadToAppDir(OwnerManualConverter.toItemDownloaderInfo(manualItem));
    }

    @Override
    public void openManualItem(final OwnerManualItemModelView item) {
        // Looks up the local file by model code; a null or empty path means it is missing, and the
        // item is downloaded again.
        final String filePath = downloader.findFile(item.getModelCode());
        if (!TextUtils.isEmpty(filePath)) {
            addViewEvent(VIEW_FILE_EVENT, new Runnable() {
                @Override
                public void run() {
                    getView().showManualItemWithTitle(item, filePath);
                }
            });
        } else {
            addViewEvent(REFRESH_DOWNLOAD_EVENT, new Runnable() {
                @Override
                public void run() {
                    // The downloaded flag is cleared before a new download is requested for a file
                    // that could not be found.
                    item.setItemDownloaded(false);
                    downloadManualItem(item);
                }
            });
        }
    }
}
