/*
 * Lets the user change their password through three ValidatedFieldView inputs (current, new,
 * repeat) and Cancel and Save buttons in the toolbar. onViewCreated looks up the fields and
 * onActivityCreated configures them, so the lookups must happen first. Save runs isFormValid; only
 * if it passes does it show the loading overlay and call the presenter's changePassword with the
 * current and new values. The presenter, bound through the MVPPresenterBinder annotation, replies
 * through the IModifyPasswordView callbacks, most of which hide the overlay before leaving the
 * screen or showing an error dialog.
 */
package com.prirazo.yourdigitalcar.view.youraccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IModifyPasswordPresenter;
import com.prirazo.yourdigitalcar.presenter.youraccount.ModifyPasswordPresenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IModifyPasswordView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ModifyPasswordViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

/**
 * The fragment implements both error-button listeners itself, so the dialogs it opens call back
 * into onErrorRetryButtonClick and onErrorAuthButtonClick.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = ModifyPasswordPresenter.class)
public class ModifyPasswordFragment extends AMVPPresenterFragment<ModifyPasswordViewModel, IModifyPasswordPresenter>
        implements IModifyPasswordView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    /**
     * Also used as the key when this screen's toolbar setup is shown through ToolbarHelper.
     */
    public static final String TAG = "ModifyPasswordFragment";
    /**
     * The three fields stay null until onViewCreated runs, and the later setup and validation
     * depend on them.
     */
    private ValidatedFieldView oldPasswordField;
    private ValidatedFieldView newPasswordField;
    private ValidatedFieldView repeatPasswordField;

    public static ModifyPasswordFragment newInstance() {
        return new ModifyPasswordFragment();
    }

    @Override
    public void showPasswordMismatch() {
        // Hides the overlay shown by Save, then leaves the screen through onBackPressed without
        // showing any message here.
        LoadingHelper.getFacade(getActivity()).hide();
        getActivity().onBackPressed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_modify_password, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the overlay on destroy, so one shown by Save does not stay on the activity if the
        // fragment goes away while a request is pending.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Class.cast throws ClassCastException if the layout holds a different view type under
        // this id, and passes null through unchanged.
        oldPasswordField = ValidatedFieldView.class.cast(view.findViewById(R.id.text_password));
        newPasswordField = ValidatedFieldView.class.cast(view.findViewById(R.id.text_new_password));
        repeatPasswordField = ValidatedFieldView.class.cast(view.findViewById(R.id.text_repeat_new_password));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Safe to use the fields here because the fragment lifecycle runs onViewCreated before
        // onActivityCreated.
        super.onActivityCreated(savedInstanceState);

        // Setup password fields
        oldPasswordField.setMandatory(true);
        newPasswordField.setMandatory(true);

        // Setup repeat password field
        repeatPasswordField.setMandatory(true);

        repeatPasswordField.setErrorText("Le password non coincidono");

        // Setup interceptors on all fields
        oldPasswordField.setValidatedFieldTextChangeInterceptor(
                new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
                    @Override
                    public void intercept(ValidatedFieldView validatedFieldView, String textValue) {
                        // Must be checked
                        FieldValidationUtils.validateRequired(validatedFieldView);
                    }
                });

        // Passes null as the confirmation field, so each edit checks only the new password on its
        // own.
        newPasswordField.setValidatedFieldTextChangeInterceptor(
                new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
                    @Override
                    public void intercept(ValidatedFieldView validatedFieldView, String textValue) {
                        FieldValidationUtils.validatePasswordWithConfirmation(validatedFieldView, null);
                    }
                });

        // The field argument is ignored and both fields are passed, so each edit of the repeat
        // field is checked against whatever the new-password field holds at that moment. Editing
        // the new password later does not re-run this pair check.
        repeatPasswordField.setValidatedFieldTextChangeInterceptor(
                new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
                    @Override
                    public void intercept(ValidatedFieldView validatedFieldView, String textValue) {
                        // used new password as reference
                        FieldValidationUtils.validatePasswordWithConfirmation(newPasswordField, repeatPasswordField);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called, and the toolbar below, with its
        // Save button, would never be built.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Sets the toolbar title from a string resource; apply then adds the Cancel view on the
        // left and the Save view on the right.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(getString(R.string.modify_password_modify_password)) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);

                // Show only a custom menu
                // Add back button on left side
                View backLayout = bundle.inflater.inflate(R.layout.toolbar_part_text, null);
                ((TextView) backLayout.findViewById(R.id.text))
                        .setText(R.string.user_profile_edit_profile_cancel);
                // Cancel only goes back: the presenter is not called and anything typed is
                // dropped.
                backLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });

                // Add save button on right side
                View rightLayout = bundle.inflater.inflate(R.layout.toolbar_part_car_visibility_btn, null);
                ((CustomFontTextView) rightLayout.findViewById(R.id.text)).setText(
                        R.string.settings_toolbar_save);
                rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFormValid()) {
                            // Show loading animation
                            LoadingHelper.getFacade(getActivity()).show();
                            getPresenter().changePassword(
                                    oldPasswordField.getTextValue(),
                                    newPasswordField.getTextValue());
                        }
                    }
                });

                // The listeners are attached before the views are added, so the buttons respond as
                // soon as they appear.
                bundle.leftContainer.addView(backLayout);
                bundle.rightContainer.addView(rightLayout);
            }
        });
    }

    @Override
    public void onPasswordChanged() {
        // Only hides the overlay; the screen stays open after a successful change.
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void showMessage(String message) {
        // Unlike the other callbacks, this one leaves the loading overlay as it is.
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void showNetworkError(String message, Throwable cause) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Passing this as the listener routes the dialog's button to onErrorAuthButtonClick, which
        // hands the auth failure to ErrorAuthUtils.
        ErrorAuthUtils.showAuthError(this, cause, this);
    }

    @Override
    public void onErrorAuthButtonClick(int buttonId) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showFailure(String message, Throwable cause) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, message, cause, this);
    }

    @Override
    public void onErrorRetryButtonClick(String message, int buttonId) {
        // The overlay is shown again only when shouldShowLoading accepts the message, but the
        // retry call always goes out.
        if (ErrorRetryUtils.shouldShowLoading(message)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    private boolean isFormValid() {
        // The && stops at the first field that fails, so later fields are not validated on that
        // tap. For example, with the current password empty, the new and repeat fields are not
        // checked.
        return oldPasswordField.validate() && newPasswordField.validate() && repeatPasswordField.validate();
    }
}
