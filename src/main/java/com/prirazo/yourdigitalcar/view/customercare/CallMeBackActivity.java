/*
 * Runs a multi-step call-back request flow, showing one step fragment at a time in R.id.container.
 * start() puts a CustomerCareTypeBundle into the launch intent. On a fresh launch, onCreate builds
 * a CallMeBackDataModel from the session user and that bundle, then shows step 1. The step
 * fragments call the show* methods on this activity, passing the same model forward; each one
 * records a step number and swaps the fragment in through replaceFragment. Retry and auth error
 * dialogs report their button clicks back here. finishWithResult ends the flow and sets RESULT_OK
 * only for "CHATBOT" launches.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.customercare.CustomerCareTypeBundle;
import com.prirazo.yourdigitalcar.presenter.customercare.CallMeBackPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.interfaces.LoadingFacade;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.interfaces.ToolbarFacade;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.LocaleManager;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.activity.AMVPPresenterActivity;
import com.fennelia.android.mvp.view.viewmodel.NoViewModel;

@MVPPresenterBinder(lifecycle = 0, presenter = CallMeBackPresenter.class)
public class CallMeBackActivity extends AMVPPresenterActivity<NoViewModel, ICallMeBackPresenter> implements ICallMeBackView, ToolbarHelper.IToolbarController,
                                                                                                            LoadingHelper.ILoadingController, ICallMeBackResultListener, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    public static final String TAG = CallMeBackActivity.class.getSimpleName();

    /**
     * Intent extra key that start() writes the type bundle under and onCreate reads it back from.
     */
    private static final String callbackInfoKey = TAG + "WEB_CALLBACK_INFO";
    private ToolbarHelper toolbarHelper;
    private LoadingHelper loadingHelper;
    /**
     * Step number last passed to replaceFragment: 1, 2, 3, 4, 6 or 7 from the show* methods, or
     * the date picker's request code. It is not written to the saved-state bundle, so after
     * recreation it starts again at 1.
     */
    private int currentStep = 1;

    /**
     * A "CHATBOT" type is launched for a result with request code 228, so the calling fragment
     * gets the RESULT_OK set in finishWithResult. Any other type is started without a result. A
     * null type makes the String switch throw NullPointerException.
     */
    public static final void start(final Fragment fragment, final CustomerCareTypeBundle customerCareTypeBundle) {
        Intent intent = new Intent(fragment.getActivity(), CallMeBackActivity.class);
        intent.putExtra(callbackInfoKey, customerCareTypeBundle);

        switch (customerCareTypeBundle.getType()) {
            case "CHATBOT":
                fragment.startActivityForResult(intent, 228);
                break;
            default:
                fragment.startActivity(intent);
        }
    }

    @Override
    public ToolbarFacade getToolbarFacade() {
        return toolbarHelper;
    }

    /**
     * The base context is wrapped by LocaleManager.localizeContext before the activity attaches
     * it, so resources loaded later come from the returned context.
     */
    @Override
    protected void attachBaseContext(final Context newBase) {
        super.attachBaseContext(LocaleManager.localizeContext(newBase));
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_care);

        // The model and step 1 are built only on first creation. On recreation the FragmentManager
        // restores the fragment that was showing, and adding step 1 again would replace it.
        if (savedInstanceState == null) {
            CallMeBackDataModel callMeBackDataModel = new CallMeBackDataModel();
            // With no logged-in user the first and last names stay null.
            if (UserSessionManager.getInstance().getUser() != null) {
                callMeBackDataModel.setFirstName(UserSessionManager.getInstance().getUser().getFirstName());
                callMeBackDataModel.setLastName(UserSessionManager.getInstance().getUser().getLastName());
            }
            callMeBackDataModel.setTypeBundle(getIntent().getParcelableExtra(callbackInfoKey));
            // Step 1 goes in without a back-stack entry, so Back from it finishes the activity
            // instead of leaving an empty container.
            showStep1(callMeBackDataModel, false);
        }

        toolbarHelper = new ToolbarHelper(this, ToolbarStyles.defaultStyle);
        // Receives null on a first launch; after recreation it gets the state written in
        // onSaveInstanceState.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(findViewById(R.id.toolbar_custom));

        loadingHelper = new LoadingHelper(findViewById(R.id.view_progress_custom));

        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:contact:customer-care:call-me-back"));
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
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with restoreState in onCreate, so the toolbar comes back in the same state after
        // recreation.
        toolbarHelper.saveState(outState);
    }

    /**
     * Each show* method uses its step number as the tag suffix. For example, showStep2When builds
     * the tag from fragmentName plus "4", and showStep3 uses "6".
     */
    public void showStep1(CallMeBackDataModel dataModel, boolean addToBackStack) {
        currentStep = 1;
        CallMeBackStep1Fragment fragment = CallMeBackStep1Fragment.newInstance(dataModel);
        replaceFragment(currentStep, CallMeBackStep1Fragment.FRAGMENT_TAG, fragment, addToBackStack);
    }

    public void showStep2Generic(CallMeBackDataModel dataModel, boolean addToBackStack) {
        currentStep = 2;
        CallMeBackStep2GenericFragment fragment = CallMeBackStep2GenericFragment.newInstance(dataModel);
        replaceFragment(currentStep, CallMeBackStep2GenericFragment.FRAGMENT_TAG, fragment, addToBackStack);
    }

    public void showStep2Specific(CallMeBackDataModel dataModel, boolean addToBackStack) {
        currentStep = 3;
        CallMeBackStep2SpecificFragment fragment = CallMeBackStep2SpecificFragment.newInstance(dataModel);
        replaceFragment(currentStep, CallMeBackStep2SpecificFragment.fragmentName, fragment, addToBackStack);
    }

    public void showStep2When(CallMeBackDataModel dataModel, boolean addToBackStack) {
        currentStep = 4;
        CallMeBackStep2WhenFragment fragment = CallMeBackStep2WhenFragment.newInstance(dataModel);
        replaceFragment(currentStep, CallMeBackStep2WhenFragment.fragmentName, fragment, addToBackStack);
    }

    public void showStep3(CallMeBackDataModel dataModel, boolean addToBackStack) {
        currentStep = 6;
        CallMeBackStep3Fragment fragment = CallMeBackStep3Fragment.newInstance(dataModel);
        replaceFragment(currentStep, CallMeBackStep3Fragment.fragmentName, fragment, addToBackStack);
    }

    public void showStepFinal(CallMeBackDataModel dataModel, boolean addToBackStack) {
        currentStep = 7;
        CallMeBackStepFinalFragment fragment = CallMeBackStepFinalFragment.newInstance(dataModel);
        replaceFragment(currentStep, CallMeBackStepFinalFragment.fragmentName, fragment, addToBackStack);
    }

    /**
     * The request code serves as both the step number and the tag suffix. The picker is always
     * added to the back stack, so Back returns to the form that opened it.
     */
    public void showDateTimePicker(int requestCode, CallMeBackDataModel dataModel) {
        currentStep = requestCode;
        DateTimePickerFragment fragment = DateTimePickerFragment.newInstance(requestCode, dataModel);
        replaceFragment(requestCode, DateTimePickerFragment.TAG, fragment, true);
    }

    @Override
    public LoadingFacade getLoadingFacade() {
        return loadingHelper;
    }

    @Override
    public void showFailure(final String errorMessage, final Throwable throwable) {
        // The loader is hidden first so it does not cover the retry error shown in R.id.container.
        LoadingHelper.getFacade(this).hide();
        ErrorRetryUtils.showRetryError(this, R.id.container, errorMessage, throwable);
    }

    @Override
    public void showNetworkError(final String errorMessage, final Throwable throwable) {
        // Reads the field directly, so it must not run before onCreate has created loadingHelper.
        loadingHelper.hide();
        ErrorAuthUtils.showAuthError(this, throwable);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorAuthButtonClick(final int errorCode) {
        ErrorAuthUtils.handleAuthError(this);
    }

    /**
     * The loader is shown only when shouldShowLoading accepts the failed request code. The same
     * request is then sent again through submitRequest.
     */
    @Override
    public void onErrorRetryButtonClick(final String requestErrorCode, final int errorCode) {
        if (ErrorRetryUtils.shouldShowLoading(requestErrorCode)) {
            LoadingHelper.getFacade(this).show();
        }

        getPresenter().submitRequest();
    }

    /**
     * For "CHATBOT" the empty RESULT_OK intent reaches the launcher registered with request 228.
     * Other types finish with the default result, RESULT_CANCELED.
     */
    @Override
    public void finishWithResult(CustomerCareTypeBundle type) {
        switch (type.getType()){
            case "CHATBOT":
                setResult(Activity.RESULT_OK, new Intent());
                finish();
                break;
            default:
                finish();
        }
    }

    /**
     * The tag and back-stack name are both nextFragmentTag plus the number. For example, showStep1
     * gives "CallMeBackStep1Fragment1". commit() only schedules the transaction, so the new
     * fragment is not yet attached when this returns.
     */
    private void replaceFragment(final int replacementResId, final String nextFragmentTag, final Fragment fragment, final boolean addToBackStack) {
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, nextFragmentTag.concat(String.valueOf(replacementResId)));

        if (addToBackStack) {
            ft.addToBackStack(nextFragmentTag.concat(String.valueOf(replacementResId)));
        }

        ft.commit();
    }
}
