/*
 * Collects an email address and asks the presenter to mail a financing plan built from the request
 * passed in the arguments. The field is mandatory and is revalidated on every text change; the
 * confirm button validates it, shows the host's loading overlay and calls the presenter. The
 * presenter reports back through the view callbacks: success swaps in a confirmation fragment,
 * while failures hide the loader and show retry or auth dialogs. The fragment relies on its host
 * activity providing the toolbar and loading facades.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.fcabank.calculate.PostFCABankCalculateRequestDto;
import com.prirazo.yourdigitalcar.presenter.financialdata.ReceivePlanByMailPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IReceivePlanByMailPresenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IReceivePlanByMailView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ReceivePlanByMailViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

/**
 * The framework creates and attaches ReceivePlanByMailPresenter, which getPresenter returns.
 */
@MVPPresenterBinder(
        presenter = ReceivePlanByMailPresenter.class,
        lifecycle = 0)
public class ReceivePlanByMailFragment extends AMVPPresenterFragment<ReceivePlanByMailViewModel, IReceivePlanByMailPresenter>
        implements IReceivePlanByMailView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    /**
     * Used both as the fragment tag and as the key passed to the toolbar facade.
     */
    public final static String TAG = "ReceivePlanByMailFragment";


    private ValidatedFieldView emailField;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the toolbar title and close
        // command are not shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(ReceivePlanByMailFragment.TAG, new CloseTitleCommand(getString(R.string.receive_plan_by_mail_title)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receive_plan_by_mail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailField = view.findViewById(R.id.email_address);
        setupEmailField();

        view.findViewById(R.id.receive_plan_by_mail_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest();
            }
        });
    }

    /**
     * Invalid input stops here with no loading shown. Once shown, the loader is hidden only by
     * onPlanMailed, showFailure or showNetworkError.
     */
    private void submitRequest() {
        if (isFormValid()) {
            LoadingHelper.getFacade(getActivity()).show();
            // Reads the request stored by newInstance under the same key.
            getPresenter().sendPlanByMail(emailField.getTextValue(), getArguments().getParcelable("FCA_BANK_DATA"));
        }
    }

    public static ReceivePlanByMailFragment newInstance(PostFCABankCalculateRequestDto postFCABankCalculateRequestDto) {
        ReceivePlanByMailFragment fragment = new ReceivePlanByMailFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("FCA_BANK_DATA", postFCABankCalculateRequestDto);
        fragment.setArguments(arguments);
        return fragment;
    }

    private boolean isFormValid() {
        return this.emailField.validate();
    }

    /**
     * Each text change rechecks the email format; null means no confirmation field is compared.
     */
    private void setupEmailField() {
        this.emailField.setMandatory(true);
        this.emailField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
            @Override
            public void intercept(ValidatedFieldView field, String text) {
                FieldValidationUtils.validateEmailWithConfirmation(field, null);
            }
        });
    }

    /**
     * The confirmation screen goes on the back stack, so pressing back returns to this form.
     */
    @Override
    public void onPlanMailed() {
        LoadingHelper.getFacade(getActivity()).hide();
        KeyboardUtils.hideKeyboard(getActivity());
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container,
                        ReceivePlanConfirmedFragment.newInstance(),
                        ReceivePlanConfirmedFragment.TAG)
                .addToBackStack(ReceivePlanConfirmedFragment.TAG).commit();
    }

    @Override
    public void showFailure(String functionName, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, functionName, throwable, this);
    }

    @Override
    public void onErrorAuthButtonClick(int customErrorCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * Network errors are presented through the auth error dialog, whose button leads to
     * onErrorAuthButtonClick.
     */
    @Override
    public void showNetworkError(String functionName, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    /**
     * The loader is shown again only for tags that ErrorRetryUtils marks as needing it; the
     * presenter repeats its last call.
     */
    @Override
    public void onErrorRetryButtonClick(String tag, int reference) {
        if (ErrorRetryUtils.shouldShowLoading(tag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }
}
