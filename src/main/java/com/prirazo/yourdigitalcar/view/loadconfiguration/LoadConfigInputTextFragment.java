/*
 * Shows the page where the user types a configuration code, filtered as typed to uppercase letters
 * and digits with whitespace removed. On import, the code must be exactly 8 characters; it is then
 * fetched by id through NetworkProvider while the host activity's loading overlay is shown. On
 * success the typed code goes back through ILoadConfigUIManager.finishWithChatCommand. On failure,
 * API internal code "20501" shows an inline error label and any other error opens a generic
 * dialog. Views are bound in onViewCreated, listeners are attached in onActivityCreated, and
 * pending requests are disposed in onDestroyView.
 */
package com.prirazo.yourdigitalcar.view.loadconfiguration;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.NetworkProvider;
import com.prirazo.yourdigitalcar.model.network.http.exceptions.ApiErrorException;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.loadconfiguration.interfaces.ILoadConfigUIManager;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.listener.textwatcher.SimpleTextWatcher;
import com.prirazo.yourdigitalcar.view.utils.ErrorLabelUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang3.StringUtils;

import retrofit2.adapter.rxjava2.HttpException;

public class LoadConfigInputTextFragment extends Fragment {

	/**
	 * A new instance is created per view in onViewCreated and disposed in onDestroyView.
	 */
	private CompositeDisposable disposables;
	private EditText inputText;
	private View importButton;
	private TextView redirectButton;
	private TextView errorLabel;
	private TextView descriptionText;

	/**
	 * Read from the arguments in onCreate, which runs before onViewCreated uses it for the
	 * redirect button.
	 */
	private boolean webConfiguratorVisible;
	/**
	 * The host activity cast to the callback interface; a host that does not implement it causes a
	 * ClassCastException in onActivityCreated.
	 */
	private ILoadConfigUIManager uiManager;

	private CarAvatarModelView carAvatarModel;

	private void showError(final String error) {
		errorLabel.setVisibility(View.VISIBLE);
		// A null message becomes an empty label instead of failing.
		errorLabel.setText(StringUtils.defaultString(error));
	}

	public static LoadConfigInputTextFragment newInstance(final boolean webConfiguratorVisible) {
		final Bundle args = new Bundle();
		// The key read back in onCreate; arguments survive fragment recreation.
		args.putBoolean("mWebConfiguratorVisible", webConfiguratorVisible);
		LoadConfigInputTextFragment fragment = new LoadConfigInputTextFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void hideError() {

		errorLabel.setVisibility(View.GONE);

	}

	private void showGenericError(final Throwable error) {
		final GenericErrorDialogFragment dialog = GenericErrorDialogFragment.newInstance(getString(R.string.generic_error),
				ErrorLabelUtils.getErrorMessage(getContext(), error), getString(R.string.ok_button));
		dialog.show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);
	}

	/**
	 * Both branches show the same message: "AB12CD" (6 chars) and "AB12CD345" (9 chars) are
	 * rejected, while "AB12CD34" passes.
	 */
	private void submitConfigurationCode() {
		// the configuration code must be exactly 8 characters long
		if (inputText.getText() == null || inputText.getText().toString().length() < 8) {
			showError(getString(R.string.err_config_number_min_length_field));
			return;
		} else if (inputText.getText().toString().length() > 8) {
			showError(getString(R.string.err_config_number_min_length_field));
			return;
		}

		LoadingHelper.getFacade(getActivity()).show();

		// Results are observed on the main thread so the callbacks can touch views. doOnDispose
		// hides the overlay if the view is destroyed mid-request.
		disposables.add(NetworkProvider.getInstance().getConfigurationById(inputText.getText().toString())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnDispose(() -> LoadingHelper.getFacade(getActivity()).hide())
				.subscribe(
						response -> {
							LoadingHelper.getFacade(getActivity()).hide();
							// The typed code, not the response body, is what goes back to the
							// activity as the chat command.
							LoadConfigInputTextFragment.this.uiManager.finishWithChatCommand(inputText.getText().toString());
						},
						error -> {
							LoadingHelper.getFacade(getActivity()).hide();
							if (error instanceof HttpException) {
								final HttpException httpEx = (HttpException) error;
							} else if (error instanceof ApiErrorException) {
								final ApiErrorException apiEx = (ApiErrorException) error;
								// Only this internal code is shown inline, and the early return
								// skips the dialog. Every other error, including HttpException,
								// falls through to showGenericError.
								if ("20501".equals(apiEx.getInternalCode())) {
									showError(getString(R.string.err_config_not_valid_field));
									return;
								}
							}

							showGenericError(error);
						}
				)
		);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		uiManager = ILoadConfigUIManager.class.cast(getActivity());
		carAvatarModel = uiManager.getCarAvatarModelView();

		// AllCaps runs first, so the custom filter sees uppercased input. Any inserted chunk that
		// is not entirely A-Z or 0-9 after trimming is dropped whole: typing "ab" becomes "AB",
		// but pasting "AB-1" inserts nothing. Returning null keeps the chunk, which can include
		// leading or trailing spaces; the watcher below strips them.
		inputText.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter() {

			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				final String str = source.toString().substring(start, end).trim();

				if (!str.matches("[A-Z0-9]+")) {
					return "";
				}

				return null;
			}
		} });

		inputText.addTextChangedListener(new SimpleTextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);

				hideError();

				final String input = s.toString();
				if (StringUtils.containsWhitespace(input)) {
					// setText fires this watcher again, but the second pass finds no whitespace
					// and stops. The cursor is then moved to the end of the cleaned text.
					inputText.setText(StringUtils.deleteWhitespace(input));
					inputText.setSelection(inputText.getText().length());
				}
			}
		});

		inputText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Gaining or losing focus clears any shown error.
				hideError();
			}
		});

		SymbolUiUtils.setFormattedText(descriptionText, getString(R.string.load_configuration_input_text_description));

		importButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing focus hides the old error through the focus listener before
				// submitConfigurationCode can show a new one.
				inputText.clearFocus();
				submitConfigurationCode();
			}
		});

		redirectButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Delegates to the activity, which shows loading and has the presenter reload the
				// configuration of the current car avatar.
				ILoadConfigUIManager.class.cast(getActivity()).refreshCarAvatar();
			}
		});
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments are present because newInstance always sets them.
		webConfiguratorVisible = getArguments().getBoolean("mWebConfiguratorVisible");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_load_configuration_input_text, container, false);
	}

	@Override
	public void onDestroyView() {
		// Disposing before super cancels in-flight requests, which also hides the loading overlay
		// through doOnDispose.
		disposables.dispose();
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		disposables = new CompositeDisposable();

		descriptionText = view.findViewById(R.id.load_configuration_input_text_description);
		inputText = view.findViewById(R.id.load_configuration_input_text);
		importButton = view.findViewById(R.id.load_configuration_input_text_btn_import);
		redirectButton = view.findViewById(R.id.load_configuration_input_text_btn_redirect_to_browser);

		// The redirect button is visible only when the activity passed a car model.
		redirectButton.setVisibility(webConfiguratorVisible ? View.VISIBLE : View.GONE);

		errorLabel = view.findViewById(R.id.load_config_input_err_label);
	}

	/**
	 * Called by the activity when the typed-code page is selected; the null check covers selection
	 * before onViewCreated has bound the view.
	 */
	void focusInput() {
		if (inputText != null) {
			inputText.requestFocus();
		}
	}
}
