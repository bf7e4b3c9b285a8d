/*
 * Shows the account email and the dealer email passed in through the arguments, and offers two
 * actions: changing the password and deleting the account. Changing the password replaces this
 * screen with ModifyPasswordFragment on the back stack. Deleting first asks for confirmation; the
 * positive answer shows loading and calls the presenter's loadAccountDetails. The presenter's
 * results come back through the IYourAccountView methods: showAccountDetails resets MainActivity
 * to its home screen, and logoutUser shows a single-button dialog whose OK goes back. Failures
 * open a retry dialog or an auth dialog, both of which call back into this fragment.
 */
package com.prirazo.yourdigitalcar.view.youraccount;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IYourAccountPresenter;
import com.prirazo.yourdigitalcar.presenter.youraccount.YourAccountPresenter;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IYourAccountView;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.YourAccountViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

@MVPPresenterBinder(
        lifecycle = 0,
        presenter = YourAccountPresenter.class
)
public class YourAccountFragment
        extends AMVPPresenterFragment<YourAccountViewModel, IYourAccountPresenter>
        implements IYourAccountView,
        GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener,
        GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener,
        ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener {
    public static final String toolbarTag = "YourAccountFragment";

    /**
     * Both strings are stored under keys that onViewCreated reads back into the two text views.
     */
    public static YourAccountFragment newInstance(String accountEmail, String dealerEmail) {
        YourAccountFragment fragment = new YourAccountFragment();
        Bundle args = new Bundle();
        args.putString("ACCOUNT_EMAIL", accountEmail);
        args.putString("DEALER_EMAIL", dealerEmail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog has id 0 and this fragment as its listener, so its buttons arrive at onPositive
     * or onNegative.
     */
    private void showDeleteAccountDialog() {
        DialogFragment confirmationDialogFragment = GenericTwoBtnDialogFragment.newInstance(
                getString(R.string.generic_alert),
                getString(R.string.your_account_delete_account_dialog_description),
                getString(R.string.your_account_delete_account_dialog_yes),
                getString(R.string.no),
                0,
                this);
        // Not cancelable, so the user has to pick one of the two buttons instead of dismissing the
        // dialog.
        confirmationDialogFragment.setCancelable(false);
        confirmationDialogFragment.show(getFragmentManager(), GenericTwoBtnDialogFragment.TAG);
    }

    private void openModifyPassword() {
        ModifyPasswordFragment modifyPasswordFragment = ModifyPasswordFragment.newInstance();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Replaces whatever is in fragment_container. The back-stack entry lets a back press
        // restore this screen.
        transaction.replace(R.id.fragment_container, modifyPasswordFragment);
        transaction.addToBackStack(ModifyPasswordFragment.TAG);
        transaction.commit();
    }

    @Override
    public void showAccountDetails() {
        // The cast assumes the host activity is a MainActivity; any other host throws a
        // ClassCastException here.
        LoadingHelper.getFacade(getActivity()).hide();

        ((MainActivity) getActivity()).resetToHome();
    }

    @Override
    public void onButtonClick(int dialogId) {
        // Reached from the single-button dialog shown in logoutUser; pressing OK leaves this
        // screen.
        getActivity().onBackPressed();
    }

    @Override
    public void logoutUser() {
        LoadingHelper.getFacade(getActivity()).hide();

        DialogFragment dialogFragment = GenericSingleBtnDialogFragment.newInstance(
                getString(R.string.your_account_delete_account_message_error_title),
                getString(R.string.service_failed_message_error),
                getString(android.R.string.ok),
                0,
                YourAccountFragment.this);
        // Not cancelable, so the user can only close it through its button, which calls
        // onButtonClick.
        dialogFragment.setCancelable(false);
        dialogFragment.show(getFragmentManager(), GenericErrorDialogFragment.TAG);
    }

    @Override
    public void onErrorAuthButtonClick(int dialogId) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu runs and sets up the back-and-title toolbar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        ToolbarHelper.getFacade(getActivity()).show(toolbarTag, new BackTitleCommand(getString(R.string.user_profile_your_account)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_your_account, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides any loading overlay still shown, so it does not outlive this screen.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Class.cast throws if the found view is not a CustomFontTextView. Both values come from
        // the arguments that newInstance set.
        CustomFontTextView.class.cast(view.findViewById(R.id.your_account_user_mail))
                .setText(getArguments().getString("ACCOUNT_EMAIL"));
        CustomFontTextView.class.cast(view.findViewById(R.id.your_account_dealer_mail))
                .setText(getArguments().getString("DEALER_EMAIL"));

        view.findViewById(R.id.your_account_modify_password_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openModifyPassword();
            }
        });

        view.findViewById(R.id.your_account_delete_account_container).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteAccountDialog();
            }
        });
    }

    @Override
    public void onPositive(int dialogId, Parcelable payload) {
        // Shows loading before the presenter call; the presenter's callbacks below hide it again.
        LoadingHelper.getFacade(getActivity()).show();

        getPresenter().loadAccountDetails();
    }

    @Override
    public void onNegative(int dialogId, Parcelable payload) {

    }

    @Override
    public void showFailure(String messageString, Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();

        ErrorRetryUtils.showRetryError(this, messageString, exception, this);
    }

    @Override
    public void showNetworkError(String messageString, Throwable exception) {
        LoadingHelper.getFacade(getActivity()).hide();

        ErrorAuthUtils.showAuthError(this, exception, this);
    }

    @Override
    public void showMessage(String messageString) {
        ErrorRetryUtils.showMessage(this, messageString);
    }

    @Override
    public void onErrorRetryButtonClick(String tag, int dialogId) {
        // The loading overlay is shown only for tags that ErrorRetryUtils marks as needing it; the
        // presenter is asked to retry either way.
        if (ErrorRetryUtils.shouldShowLoading(tag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }
}
