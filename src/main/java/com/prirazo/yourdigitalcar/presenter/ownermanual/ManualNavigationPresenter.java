/*
 * Loads the chapter list of a locally stored manual. openManualSection finds the manual file from
 * the model id and URI base, subscribes to the parser's chapter stream, and posts each emitted
 * list to the view under the update-list key. A non-empty list is stored in the view model and
 * shown; an empty or null list, or a missing file, calls showChapterLoading instead. Subscriptions
 * are collected in a CompositeDisposable created in onViewCreated and disposed in onViewDestroyed.
 * Errors from the file lookup or the stream are only logged.
 */
package com.prirazo.yourdigitalcar.presenter.ownermanual;

import com.prirazo.yourdigitalcar.model.local.ownermanual.ChapterItem;
import com.prirazo.yourdigitalcar.model.local.ownermanual.XMLManualRootParser;
import com.prirazo.yourdigitalcar.presenter.interfaces.IManualNavigationPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IManualNavigationView;
import com.prirazo.yourdigitalcar.view.viewmodel.ManualNavigationViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class ManualNavigationPresenter extends AMVPPresenter<IManualNavigationView> implements IManualNavigationPresenter {

    /**
     * Created in onViewCreated and disposed in onViewDestroyed. openManualSection adds to it, so
     * it must run between those two calls.
     */
    private CompositeDisposable disposables;

    private static final String updateListKey = ManualNavigationPresenter.class.getName() + "key_update_list";

    static String getUpdateListKey() {
        return updateListKey;
    }

    @Override
    public void onViewCreated(IManualNavigationView view) {
        super.onViewCreated(view);

        getView().setViewModel(new ManualNavigationViewModel());

        disposables = new CompositeDisposable();
    }

    @Override
    public void openManualSection(String modelId, String uriBase) {
        // Clears the loading state before the lookup. It is shown again only when no file is found
        // or the parser emits no chapters.
        getView().hideChapterLoading();

        File manualFile;

        try {
            manualFile = XMLManualRootParser.findManualFile(modelId, uriBase);

            if (manualFile != null) {

                Disposable disposable = XMLManualRootParser.loadChapters(manualFile).
                        subscribe(new Consumer<List<ChapterItem>>() {
                            @Override
                            public void accept(final List<ChapterItem> chapters) throws Exception {
                                addViewEvent(updateListKey, new Runnable() {
                                    @Override
                                    public void run() {
                                        // CollectionUtils.isEmpty treats null as empty, so a null
                                        // emission takes the showChapterLoading branch.
                                        if (!CollectionUtils.isEmpty(chapters)) {
                                            getView().getViewModel().setChapters(chapters);
                                            getView().showChapters(chapters);
                                        } else {
                                            getView().showChapterLoading();
                                        }
                                    }
                                });
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Logger.d(throwable);
                            }
                        });

                // Kept here so that onViewDestroyed can cancel a parse that is still running.
                disposables.add(disposable);
            } else {
                addViewEvent(updateListKey, new Runnable() {
                    @Override
                    public void run() {
                        getView().showChapterLoading();
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions thrown while locating the file or subscribing are logged, and the view is
            // left as it is.
            Logger.d(e);
        }
    }

    @Override
    public void onViewDestroyed(boolean viewIsChangingConfigurations, int screenLockState) {
        super.onViewDestroyed(viewIsChangingConfigurations, screenLockState);

        // After this call, CompositeDisposable disposes immediately any disposable added to it
        // later.
        disposables.dispose();
    }
}
