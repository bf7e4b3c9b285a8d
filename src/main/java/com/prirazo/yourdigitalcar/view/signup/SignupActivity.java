/*
 * Hosts the signup flow: it localises its context, sets up the toolbar and loading helpers, and on
 * first creation places the first signup step in its container. Launched through start for a new
 * signup, or through startForResult with an existing profile to complete. In the profile case,
 * finish and back are blocked until a login or SAML result has been set, or until a back press has
 * been explicitly allowed by setBackPressPending. onLoginResult and onSamlResponse put their data
 * into the result intent, set finishAllowed and finish.
 */
package com.prirazo.yourdigitalcar.view.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.DecodeSAMLResponseUserDto;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.login.ILoginActivityResultListener;
import com.prirazo.yourdigitalcar.view.modelview.login.LoginResultInfoModelView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;

public class SignupActivity extends AppCompatActivity implements ToolbarHelper.IToolbarController, LoadingHelper.ILoadingController, ILoginActivityResultListener {
	/**
	 * Null for a fresh signup; when non-null, the profile-completion rules in finish and
	 * onBackPressed apply.
	 */
	private UserProfileModelView userData;
    private boolean registrationCompletionRequired;
	private boolean finishAllowed = false;
	/**
	 * Allows exactly one back press through while a profile is being completed.
	 */
	private boolean backPressPending = false;

	private ToolbarHelper toolbarHelper;
	private LoadingHelper loadingHelper;

	public static void start(Activity activity) {
		final Intent intent = new Intent(activity, SignupActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public ToolbarFacade getToolbarFacade() {
		return toolbarHelper;
	}

	public void setBackPressPending() {
		backPressPending = true;
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context so resources load in the locale chosen by LocaleManager.
		super.attachBaseContext(LocaleManager.localizeContext(newBase));
	}

	@Override
	public void onSamlResponse(DecodeSAMLResponseUserDto userDto) {
		Intent intent = new Intent();
		// The caller reads the decoded user back under the "social_user" extra.
		intent.putExtra("social_user", userDto);
		setResult(Activity.RESULT_OK, intent);
		finishAllowed = true;
		finish();
	}

	// While completing an existing profile, finishing is only allowed once a result has been set
	@Override
	public void finish() {
		// For example, with userData set and no result yet, finishAllowed is false and the call
		// does nothing; after onLoginResult sets the flag, the same call finishes.
		if (userData == null || finishAllowed) {
			super.finish();
		}
	}

	@Override
	public void onBackPressed() {
		// With userData set, back is swallowed unless a result has been set or setBackPressPending
		// was called just before.
		if (userData == null || finishAllowed || backPressPending) {
			super.onBackPressed();
		}
		// The pending flag is cleared after use, so a later back press is blocked again.
		if (backPressPending)
			backPressPending = false;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_signup);

        this.toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Restores toolbar state written by onSaveInstanceState before the toolbar view is bound.
        this.toolbarHelper.restoreState(savedInstanceState);
        this.toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        this.loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

		// Without extras, as after start, userData stays null and the completion flag stays false.
		if (getIntent().getExtras() != null) {
			registrationCompletionRequired =
                    getIntent().getExtras().getBoolean("registration_completion_required", false);
			userData = getIntent().getExtras().getParcelable("user_data");
		}

		// On recreation the fragment manager restores the existing fragment, so adding it again
		// here would duplicate it.
		if (savedInstanceState == null) {
			// Both branches use the normal login type; only the profile branch passes the existing
			// data and the completion flag.
			final Fragment startingFragment = userData == null ?
					SignupStep1Fragment.newInstanceForLogin(new LoginTypeBundle("type_normal")) :
					SignupStep1Fragment.newInstanceFromProfile(new LoginTypeBundle("type_normal"), userData, registrationCompletionRequired);
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.container, startingFragment, SignupStep1Fragment.TAG)
					.commit();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		TrackingUtils.startAnalytics();
	}

	@Override
	protected void onResume() {
		super.onResume();
		TrackingUtils.configureAnalytics(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The toolbar state is saved in both onSaveInstanceState variants, whichever one the
		// platform calls.
		toolbarHelper.saveState(outState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		super.onSaveInstanceState(outState, outPersistentState);
		toolbarHelper.saveState(outState);
	}

	public static void startForResult(Activity activity, UserProfileModelView userProfileModelView,
                                      boolean registrationCompletionRequired) {
		final Intent intent = new Intent(activity, SignupActivity.class);
		intent.putExtra("user_data", userProfileModelView);

        intent.putExtra("registration_completion_required", registrationCompletionRequired);

		// The caller recognises this activity's result by this request code in its
		// onActivityResult.
		activity.startActivityForResult(intent, 226);
	}

	@Override
	public LoadingFacade getLoadingFacade() {
		return loadingHelper;
	}

	@Override
	public void onLoginResult(LoginResultInfoModelView resultInfo) {
		Intent intent = new Intent();
		intent.putExtra("result_login_info", resultInfo);
		setResult(Activity.RESULT_OK, intent);
		// The flag is set before finish so that the overridden finish lets the call through.
		finishAllowed = true;
		finish();
	}

}
