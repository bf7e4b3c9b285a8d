/*
 * Resolves a scanned QR short link into a configuration id. It opens the link on an IO thread,
 * takes the URL the connection ends on, extracts an id with ConfigUtils.getConfId, and posts the
 * result to the view on the main thread. Each new scan disposes the previous resolution, so only
 * the latest scan reaches the view. Every subscription is also registered in the collector, which
 * onUIDestroyed disposes.
 */
package com.prirazo.yourdigitalcar.presenter.loadconfiguration;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.utils.ConfigUtils;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoadConfigQRCodeSectionPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.ILoadConfigQRCodeSectionView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class LoadConfigQRCodePresenter extends AMVPPresenter<ILoadConfigQRCodeSectionView>
		implements ILoadConfigQRCodeSectionPresenter {

	private DisposableCollector disposables;
	private NetworkErrorPresenterHelper networkErrorHelper;
	/**
	 * Holds the most recent resolution separately from the collector so that the next
	 * loadConfigFromQr call can cancel it.
	 */
	private Disposable shortLinkDisposable;

	@Override
	public void onViewCreated(ILoadConfigQRCodeSectionView view) {
		super.onViewCreated(view);
		disposables = new DisposableCollector();
		networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
	}

	@Override
	public void onUIDestroyed() {
		super.onUIDestroyed();
		disposables.disposeAll();
	}

	@Override
	public void loadConfigFromQr(String qrUrl) {
		// Disposing the old resolution first stops a slow earlier lookup from delivering a stale
		// id after a newer scan.
		if (shortLinkDisposable != null) {
			shortLinkDisposable.dispose();
		}
		// subscribeOn(Schedulers.io()) keeps the blocking connection inside map off the main
		// thread.
		shortLinkDisposable = Observable.just(qrUrl).subscribeOn(Schedulers.io())
				.map(new Function<String, String>() {
					@Override
					public String apply(String shortLink) throws Exception {
						try {
							// Open the short link so that the connection ends on the resolved URL
							URLConnection con
									= (URLConnection) FirebasePerfUrlConnection.instrument(new URL(shortLink).openConnection());
							// Connecting and then opening and closing the input stream makes the
							// request complete, so getURL reports where the connection ended, for
							// example after HTTP redirects.
							con.connect();
							con.getInputStream().close();
							String configUrl;
							if (con.getURL() != null) {
								String unshortedUrl = con.getURL().toString();
								// getConfId pulls the configuration id out of the resolved URL; a
								// null or empty result triggers the fallback below.
								configUrl = ConfigUtils.getConfId(unshortedUrl);
							} else {
								configUrl = null;
							}

							// For example, if the resolved URL yields an id, that id is emitted;
							// if it yields "", the original short link is emitted unchanged.
							if (!TextUtils.isEmpty(configUrl)) {
								return configUrl; //getting config by ended link.
							} else {
								return shortLink; //otherwise the short link is passed on as it is.
							}
						} catch (IOException ioException) {
							// A malformed URL or a network failure is an IOException, so the view
							// receives "" instead of an error.
							Logger.d(ioException);
							return "";
						}
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<String>() {
					@Override
					public void accept(String configUrl) throws Exception {
						// Runs after observeOn(mainThread), so the view event is added on the main
						// thread.
						addViewEvent("perform_load_config",
								() -> getView().showQrCode(configUrl));
					}
				});
		// Registering the subscription here as well lets onUIDestroyed dispose a resolution that
		// is still running.
		disposables.add("disposable_short_link", shortLinkDisposable);
	}

	@Override
	public void onMainViewCreated(ILoadConfigQRCodeSectionView view, boolean viewRecreation) {
		super.onMainViewCreated(view, viewRecreation);
	}

	@Override
	public void generateQrCode() {
		// Only forwards to the network error helper's triggerRetry.
		networkErrorHelper.triggerRetry();
	}
}
