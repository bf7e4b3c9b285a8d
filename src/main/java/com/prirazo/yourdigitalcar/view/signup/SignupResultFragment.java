/*
 * Shows the confirmation screen after signup, greeting the user by the name passed in the
 * arguments, with a presenter bound through the MVP annotation. The arguments carry the name, the
 * email and the login type bundle, under keys prefixed with the class's simple name. Both the
 * toolbar close button and the close button in the layout lead to closeScreen, which, for the
 * listed login types, finishes the login activity or pops the back stack, and then always sends a
 * back press to the activity. Destroying the fragment hides any loading indicator still shown.
 */
package com.prirazo.yourdigitalcar.view.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.login.LoginTypeBundle;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISignupResultPresenter;
import com.prirazo.yourdigitalcar.presenter.signup.SignupResultPresenter;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.ISignupResultView;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.SignupViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

/**
 * Binds SignupResultPresenter as this fragment's presenter, reached through the generic presenter
 * type.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = SignupResultPresenter.class)
public class SignupResultFragment extends AMVPPresenterFragment<SignupViewModel, ISignupResultPresenter> implements ISignupResultView,
		GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener,
		View.OnClickListener {
	public static final String TAG = SignupResultFragment.class.getSimpleName();

	/**
	 * Prefixing the keys with the class name keeps them distinct from other entries in the
	 * arguments bundle.
	 */
	private static final String KEY_NAME = TAG + "name";
	private static final String KEY_EMAIL = TAG + "email";
	private static final String KEY_LOGIN_INFO = TAG + "login_info";

	private LoginTypeBundle loginTypeBundle;

	public static SignupResultFragment newInstance(String name, String email, LoginTypeBundle loginTypeBundle) {
		SignupResultFragment fragment = new SignupResultFragment();
		Bundle args = new Bundle();
		args.putString(KEY_NAME, name);
		args.putString(KEY_EMAIL, email);
		args.putParcelable(KEY_LOGIN_INFO, loginTypeBundle);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Hides the activity's loading indicator so it does not outlive this screen.
		LoadingHelper.hideLoading(getActivity());
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		loginTypeBundle = getArguments().getParcelable(KEY_LOGIN_INFO);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Shows the result title with no default button and adds a close button to the toolbar's
		// left container.
		ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(getString(R.string.signup_result_title)) {
			@Override
			public void apply(ToolbarHelper.ToolbarBundle bundle) {
				super.apply(bundle);
				// The close layout is inflated without a parent and then added to the left
				// container below.
				View additionalView = bundle.inflater.inflate(R.layout.toolbar_close_layout, null);
				ImageView btnClose = additionalView.findViewById(R.id.imageView);
				btnClose.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						closeScreen();
					}
				});
				bundle.leftContainer.addView(additionalView);
			}
		});
	}

	private void closeScreen() {
		// Without a login type bundle, only the back press below runs.
		if (loginTypeBundle != null) {
			closeFlow();
		}
		// Runs after closeFlow as well, so for the listed types both the finish or pop and a back
		// press take place.
		getActivity().onBackPressed();
	}

	private void closeFlow() {
		// Only the three listed types close anything; any other type leaves navigation to the back
		// press in closeScreen.
		switch (loginTypeBundle.getType()) {
			case "type_normal":
			case "ask_for_return_normal":
			case "ask_for_return_section":
				// Inside LoginActivity the whole activity closes; in any other host only the top
				// back stack entry is popped.
				if (getActivity() instanceof LoginActivity) {
					getActivity().finish();
				}
				else {
					getActivity().getSupportFragmentManager().popBackStack();
				}
				break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_signup_result, container, false);
	}

	@Override
	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The name from the arguments is inserted into the header format string.
		String header = String.format(getString(R.string.signup_result_description_header), getArguments().getString(KEY_NAME));
		String footer = getString(R.string.signup_result_description_footer);
		((TextView) view.findViewById(R.id.description_header_textview)).setText(header);
		((TextView) view.findViewById(R.id.description_footer_textview)).setText(footer);
		view.findViewById(R.id.bt_close).setOnClickListener(this);
	}

	@Override
	public void onButtonClick(final int whichButton) {

	}

	@Override
	public void onClick(final View v) {
		// Only the layout's close button is handled here; the toolbar close button calls
		// closeScreen directly.
		if (v.getId() == R.id.bt_close) {
			closeScreen();
		}
	}
}
