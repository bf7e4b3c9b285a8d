/*
 * Lets a user ask for a password-recovery email and reacts to the presenter's result. The email
 * field is checked by three conditions: it must be filled in, it must be a valid email, and a
 * ForceCondition that showRecoveryError sets to failing. Focus changes reset that forced failure
 * and turn the continue button on or off. A valid email is sent to the presenter, and on success
 * this fragment is replaced by PasswordRecoveryResultFragment. The disposables must exist before
 * setUpValidators runs, and they are released in onDestroyView.
 */
package com.prirazo.yourdigitalcar.view.passwordrecovery;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPasswordRecoveryPresenter;
import com.prirazo.yourdigitalcar.presenter.passwordrecovery.PasswordRecoveryPresenter;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IPasswordRecoveryView;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.EmailComplexCondition;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.EmailAlreadyAddedStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.EmailComplexStatusRenderer;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.PasswordRecoveryViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.decorator.StatusOnFocusManager;
import io.telvilix.inputcomponents.validator.decorator.WrappedEditTextValidator;
import io.telvilix.inputcomponents.validator.decorator.condition.ForceCondition;
import io.telvilix.inputcomponents.validator.decorator.condition.MandatoryCondition;
import io.telvilix.inputcomponents.validator.decorator.labeler.StatusRendererComposite;
import io.reactivex.disposables.CompositeDisposable;

@MVPPresenterBinder(presenter = PasswordRecoveryPresenter.class, lifecycle = 0)
public class PasswordRecoveryRequestFragment extends AMVPPresenterFragment<PasswordRecoveryViewModel, IPasswordRecoveryPresenter> implements IPasswordRecoveryView, GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
    public static final String TAG = "PasswordRecoveryRequestFragment";
    
    /**
     * Created again in each onViewCreated and disposed in onDestroyView, so subscriptions last
     * only as long as the view.
     */
    private CompositeDisposable disposables;
    private WrappedEditText emailField;
    private View continueButton;
    private WrappedEditTextValidator validator;
    /**
     * Lets the view force the email field into a failed state with the "already present" message
     * after a rejected request.
     */
    private ForceCondition forceCondition;
    private EmailAlreadyAddedStatusRenderer alreadyAddedRenderer;

    /**
     * Sets the forced result, clears the validator's shown state, and passes the validator's
     * current error message to the renderer that offers a link to registration.
     */
    private void refreshValidation(final boolean isValid) {
        forceCondition.setValid(isValid);
        validator.clear();
        alreadyAddedRenderer.renderStatus(validator.getErrorMessage());
    }
    
    public static PasswordRecoveryRequestFragment newInstance() {
        
        Bundle args = new Bundle();
        
        PasswordRecoveryRequestFragment fragment = new PasswordRecoveryRequestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setUpValidators() {

        // The last of the three conditions given to the validator, checked after the mandatory and
        // email-format conditions.
        forceCondition = new ForceCondition(emailField, "condition_failure_email_already_present");

        alreadyAddedRenderer = new EmailAlreadyAddedStatusRenderer(emailField,
                () -> RoutingManager.startRoutingActivity(getActivity(), RoutingManager.parseRoute(Uri.parse("internal://registration"))));

        validator = new WrappedEditTextValidator(
                emailField,
                new MandatoryCondition(emailField),
                new EmailComplexCondition(emailField),
                forceCondition
        );

        // The composite renders both the email-format status and the "already added" status on
        // focus changes.
        disposables.add(StatusOnFocusManager.INSTANCE.apply(emailField, validator, new StatusRendererComposite(new EmailComplexStatusRenderer(emailField), alreadyAddedRenderer), null));

        disposables.add(
                emailField.getFocusObservable()
                        .skip(1)
                        .map((isFocused) -> isFocused || validator.isValid())
                        .subscribe((isFocused) -> {

                            // Every later focus change clears a forced failure from an earlier
                            // request, so the user can edit the email and try again.
                            refreshValidation(true);
                            continueButton.setEnabled(isFocused);
                        })
        );
    }

    private boolean isEmailValid() {
        return validator.isValid();
    }

    @Override
    public void showRecoveryLoading() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void hideRecoveryLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    /**
     * Hides the loading indicator before showing the error with a retry option. A retry arrives in
     * onErrorRetryButtonClick.
     */
    @Override
    public void showFailure(String code, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, code, error, this);
    }

    @Override
    public void showNetworkError(String code, Throwable error) {

    }

    @Override
    public void onErrorAuthButtonClick(int id) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onButtonClick(int id) {

    }

    /**
     * Replaces the content of this fragment's own container with the result screen.
     */
    @Override
    public void onRecoveryEmailSent() {
        LoadingHelper.getFacade(getActivity()).hide();
        getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), PasswordRecoveryResultFragment.newInstance(), PasswordRecoveryResultFragment.TAG).commit();
    }

    /**
     * The dialog can't be cancelled and reports back to this fragment. Its button callback,
     * onButtonClick, does nothing.
     */
    private void showRecoveryFailedDialog() {
        DialogFragment dialogFragment = GenericSingleBtnDialogFragment.newInstance(getString(R.string.generic_error),
                getString(R.string.error_password_retrieve_failed),
                getString(android.R.string.ok),
                0,
                PasswordRecoveryRequestFragment.this);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), GenericErrorDialogFragment.TAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ToolbarHelper.getFacade(getActivity()).show(TAG, new BackTitleCommand(getString(R.string.password_recovery)));
    }

    @Nullable
    @Override    
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        
        final View view = inflater.inflate(R.layout.fragment_password_recovery_request, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loading indicator still shown if the fragment is destroyed during a request.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onDestroyView() {
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Must come before setUpValidators, which adds its subscriptions to this container.
        disposables = new CompositeDisposable();

        emailField = view.findViewById(R.id.password_recovery_email_validate_fieldview);
        continueButton = view.findViewById(R.id.password_recovery_continue);
        continueButton.setOnClickListener(clickedView -> {
            // Nothing is sent unless all three email conditions pass. This guards the case where
            // the button is enabled while the field has focus but the email is invalid.
            if (isEmailValid()) {
                getPresenter().recoverPassword(emailField.getText());
            }
        });

        setUpValidators();
    }

    /**
     * After a rejected request, forces the field invalid, disables continue and shows the failure
     * dialog. The next focus change on the field clears the forced state.
     */
    @Override
    public void showRecoveryError() {
        LoadingHelper.getFacade(getActivity()).hide();
        refreshValidation(false);
        continueButton.setEnabled(false);
        showRecoveryFailedDialog();
    }

    @Override
    public void showMessage(String errorMessage) {
        ErrorRetryUtils.showMessage(this, errorMessage);
    }

    @Override
    public void onErrorRetryButtonClick(String code, int id) {

        // The error code decides whether a loading indicator is shown during the retry.
        if (ErrorRetryUtils.shouldShowLoading(code)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }
}
