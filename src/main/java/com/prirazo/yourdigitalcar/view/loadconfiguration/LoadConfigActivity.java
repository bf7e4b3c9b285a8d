/*
 * Hosts the screen for loading a car configuration, with two tabs in a ViewPager: a QR code page
 * and a typed-code page. A caller fragment opens it with start(), passing an optional
 * CarAvatarModelView as the "car_avatar_model" extra. When that model is present, both pages show
 * a redirect button, and configuration-start tracking runs. The pages talk back through
 * ILoadConfigUIManager: on success finishWithChatCommand returns the code in a RESULT_OK intent,
 * which callers read with getResultChatCommand. refreshCarAvatar and error retries go through the
 * bound presenter, which reports back via showConfigError, showNetworkError or showFailure, and
 * each of these hides the loading overlay.
 */
package com.prirazo.yourdigitalcar.view.loadconfiguration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.ILoadConfigPresenter;
import com.prirazo.yourdigitalcar.presenter.loadconfiguration.LoadConfigPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ILoadConfigView;
import com.prirazo.yourdigitalcar.view.loadconfiguration.interfaces.ILoadConfigUIManager;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomFontTabLayout;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.prirazo.yourdigitalcar.view.viewmodel.LoadConfigViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.activity.AMVPPresenterActivity;

/**
 * The annotation binds LoadConfigPresenter as the presenter that getPresenter() returns.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = LoadConfigPresenter.class)
public class LoadConfigActivity extends AMVPPresenterActivity<LoadConfigViewModel, ILoadConfigPresenter> implements ILoadConfigView, LoadingHelper.ILoadingController, ILoadConfigUIManager,
		ErrorRetrySingleButtonListener {

	/**
	 * Passed to toolbarHelper.show in onCreateOptionsMenu as this screen's identifier.
	 */
	public static final String TAG = "LoadConfigActivity";

	private ViewPager viewPager;
	private LoadConfigPagerAdapter pagerAdapter;
	private ToolbarHelper toolbarHelper;
	private LoadingHelper loadingHelper;
	/**
	 * Read from the intent in onCreate and null when the caller passed none. refreshCarAvatar
	 * dereferences it, and it is reached from the input page's redirect button, which is shown
	 * only when this is non-null.
	 */
	private CarAvatarModelView carAvatarModel;

	/**
	 * Serves exactly two pages whose fragments are built once in FragmentHolder, so every getItem
	 * call for a position returns the same instance. onPageSelected relies on this when it casts
	 * the result and calls methods on the live page.
	 */
	private static class LoadConfigPagerAdapter extends FragmentPagerAdapter {

		/**
		 * Must match the two cases handled in getFragment and getPageTitle; any higher count would
		 * hand the ViewPager a null fragment.
		 */
		private static final int PAGE_NUMBER = 2;

		private final Context context;
		private FragmentHolder fragmentHolder;
		private final String qrCodeTitle;
		private final String inputTextTitle;

		public LoadConfigPagerAdapter(final Context context, final FragmentManager fragmentManager, final boolean webConfiguratorVisible) {
			super(fragmentManager);
			this.context = context;
			// Both pages get the same flag, so the redirect option is shown on both or on neither.
			fragmentHolder = new FragmentHolder(webConfiguratorVisible);
			this.qrCodeTitle = context.getString(R.string.qr_code_title_label);
			this.inputTextTitle = context.getString(R.string.input_text_title_label);
		}

		private static class FragmentHolder {

			private LoadConfigQRCodeFragment qrCodeFragment;
			private LoadConfigInputTextFragment inputTextFragment;

			public FragmentHolder(final boolean webConfiguratorVisible) {
				qrCodeFragment = LoadConfigQRCodeFragment.newInstance(webConfiguratorVisible);
				inputTextFragment = LoadConfigInputTextFragment.newInstance(webConfiguratorVisible);
			}

			/**
			 * Position 0 is the QR page and 1 is the typed-code page; anything else yields null,
			 * which getCount keeps the ViewPager from requesting.
			 */
			public Fragment getFragment(final int position) {
				switch (position) {
				case 0:
					return qrCodeFragment;
				case 1:
					return inputTextFragment;
				default:
					return null;
				}
			}
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentHolder.getFragment(position);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
			case 0:
				return qrCodeTitle;
			case 1:
				return inputTextTitle;
			default:
				return null;
			}
		}

		@Override
		public int getCount() {
			return PAGE_NUMBER;
		}

	}

	@Override
	public CarAvatarModelView getCarAvatarModelView() {
		return carAvatarModel;
	}

	@Override
	public void refreshCarAvatar() {
		loadingHelper.show();
		// The spinner shown just above is hidden again by whichever presenter callback answers
		// this reload: showConfigError, showNetworkError or showFailure.
		getPresenter().loadConfigurationById(getCarAvatarModelView().getId());
	}

	public void showInputTextTab() {
		// Animates to the typed-code page, which fires onPageSelected case 1: the input is focused
		// and the keyboard shown.
		viewPager.setCurrentItem(1, true);
	}

	@Override
	protected void attachBaseContext(final Context newBase) {
		// Wraps the base context so that resources and strings resolve in the locale chosen by
		// LocaleManager.
		super.attachBaseContext(LocaleManager.localizeContext(newBase));
	}

	@Override
	public void finishWithChatCommand(String data) {

		// feed result itents with the command text to chat.
		final Intent result = new Intent();
		// The key must match the one getResultChatCommand reads on the caller side.
		result.putExtra("result_chat_command", data);
		setResult(Activity.RESULT_OK, result);

		finish();
	}

	@Override
	public void showConfigError(final String configUrl) {
		loadingHelper.hide();
		// The configuration is opened in an external browser via a chooser, rather than being
		// loaded in the app.
		ExternalIntentManager.openInBrowserChooser(this, configUrl);
	}

	@Override
	public LoadingFacade getLoadingFacade() {
		return loadingHelper;
	}

	@Override
	public void showNetworkError(final String url, final Throwable error) {
		loadingHelper.hide();
		// Network errors are routed to the auth error UI, while showFailure shows a retry UI
		// inside R.id.container.
		ErrorAuthUtils.showAuthError(this, error);
	}

	@Override
	public void showFailure(final String url, final Throwable error) {
		loadingHelper.hide();
		// The retry UI's button leads back to onErrorRetryButtonClick with the same url.
		ErrorRetryUtils.showRetryError(this, R.id.container, url, error);
	}

	@Override
	public void showMessage(final String message) {
		ErrorRetryUtils.showMessage(this, message);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back navigation runs first; the back click is tracked afterwards.
		TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:load-configuration"), "content:back", "back");
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null when the activity was started without the extra.
		carAvatarModel = getIntent().getParcelableExtra("car_avatar_model");

		setContentView(R.layout.activity_load_configuration);

		toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
		// Restores the toolbar state that onSaveInstanceState stored via saveState. On first
		// launch the bundle is null.
		toolbarHelper.restoreState(savedInstanceState);
		toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

		loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

		CustomFontTabLayout tabLayout = findViewById(R.id.load_config_tab_layout);
		tabLayout.setTypefaces(TypefaceUtils.getTypeface(getBaseContext(), "font/OpenSans-Regular.ttf"), TypefaceUtils.getTypeface(getBaseContext(), "font/OpenSans-SemiBold.ttf"));

		viewPager = findViewById(R.id.load_config_view_pager);
		// The redirect button on both pages is enabled only when a car model was supplied.
		pagerAdapter = new LoadConfigPagerAdapter(this, getSupportFragmentManager(), (carAvatarModel != null));
		// With only two pages, a limit of 2 keeps both fragments and their views alive. Switching
		// tabs therefore keeps the typed text and any camera setup.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		// On selection, page 0 asks for camera permission and hides the keyboard, while page 1
		// focuses the input and shows the keyboard; both record a tracking click.
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(final int position) {


				switch (position) {
				case 0:
					TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:load-configuration"), "content:frame-code", "frame-code");
					((LoadConfigQRCodeFragment) pagerAdapter.getItem(position)).requestCameraPermission();
					KeyboardUtils.hideKeyboard(LoadConfigActivity.this);
					break;
				case 1:
					TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:load-configuration"), "content:write-code", "write-code");
					if (pagerAdapter.getItem(position) != null) {
						((LoadConfigInputTextFragment) pagerAdapter.getItem(position)).focusInput();
					}
					KeyboardUtils.showKeyboard(LoadConfigActivity.this);
					break;
				default:
					break;
				}
			}
		});

		// Recorded on every onCreate, including recreation after a configuration change.
		TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:load-configuration"));

		if (carAvatarModel != null) {
			// Configuration-start tracking needs the vehicle data from the model, so it runs only
			// when one was passed.
			TrackingUtils.trackConfigurationStart(TrackingSections.formatWithMarket("fiat:%s:shopping-tools:load-configuration"), carAvatarModel.getVehicleMvs());
		}


	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The toolbar is configured here, once the menu exists, with a close action and the
		// load-configuration title.
		toolbarHelper.show(TAG, new CloseTitleCommand(getString(R.string.section_title_load_config)));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics calls are paired with the lifecycle: startAnalytics on pause,
		// configureAnalytics with this activity on resume.
		TrackingUtils.startAnalytics();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TrackingUtils.configureAnalytics(LoadConfigActivity.this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the toolbar state that onCreate restores.
		toolbarHelper.saveState(outState);
	}

	/**
	 * Reads the code returned by finishWithChatCommand from the result intent; gives null if the
	 * extra is missing, for example on a cancelled result.
	 */
	public static String getResultChatCommand(final Intent result) {
		return result.getStringExtra("result_chat_command");
	}

	@Override
	public void onErrorRetryButtonClick(final String url, final int errorCode) {
		// The spinner is shown only for URLs that ErrorRetryUtils flags, then the presenter
		// repeats its last network call.
		if (ErrorRetryUtils.shouldShowLoading(url)) {
			loadingHelper.show();
		}
		getPresenter().retryNetworkCall();
	}

	public static void start(final Fragment fragment, final CarAvatarModelView carAvatarModel) {
		final Intent intent = createIntent(fragment.getActivity(), carAvatarModel);
		// The result arrives in the calling fragment's onActivityResult under request code 222,
		// and getResultChatCommand extracts the code from it.
		fragment.startActivityForResult(intent, 222);
	}

	private static Intent createIntent(final Activity activity, final CarAvatarModelView carAvatarModel) {
		final Intent intent = new Intent(activity, LoadConfigActivity.class);
		// A null model is stored as-is, and onCreate then reads it back as null.
		intent.putExtra("car_avatar_model", carAvatarModel);
		return intent;
	}
}
