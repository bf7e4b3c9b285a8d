/*
 * The first step of the call-back flow, offering information, feedback, or support for one of the
 * user's owned cars. Each choice writes a category, and sometimes a car or option index, into the
 * shared model, then calls the matching CallMeBackActivity step method. For a logged-in user,
 * onActivityCreated either starts loading through the presenter or goes straight to its next step.
 * showCallRequestForm hides the loader and fills the car list from the view model. Load errors
 * show retry or auth dialogs whose buttons call back into this fragment.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.presenter.customercare.CallMeBackStep1Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackStep1Presenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackStep1View;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.CallMeBackStep1ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import org.apache.commons.collections4.CollectionUtils;

@MVPPresenterBinder(presenter = CallMeBackStep1Presenter.class)
public class CallMeBackStep1Fragment extends AMVPPresenterFragment<CallMeBackStep1ViewModel, ICallMeBackStep1Presenter> implements ICallMeBackStep1View,
                                                                                                                                   ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

    public static final String FRAGMENT_TAG = CallMeBackStep1Fragment.class.getSimpleName();

    private StaticIndicatorView stepIndicator;
    private RelativeLayout inflatableContainer;
    private View informationButton;
    private RecyclerView supportCarsList;
    private View feedbackButton;

    /**
     * The empty default is replaced in onCreate by the argument. The click listeners change this
     * instance before handing it to the next step.
     */
    private CallMeBackDataModel dataModel = new CallMeBackDataModel();


    @Override
    public void showFailure(final String errorMessage, final Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, errorMessage, throwable, this);
    }

    @Override
    public void showNetworkError(final String errorMessage, final Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        ErrorRetryUtils.showMessage(this,message);
    }

    /**
     * The loader is shown only when shouldShowLoading accepts the error message. The presenter
     * then repeats the failed call through retryNetworkCall.
     */
    @Override
    public void onErrorRetryButtonClick(String errorMessage, int contextType) {
        if (ErrorRetryUtils.shouldShowLoading(errorMessage)) {
            LoadingHelper.getFacade(getActivity()).show();
        }

        getPresenter().retryNetworkCall();
    }

    @Override
    public void onErrorAuthButtonClick(final int errorCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * Hides the loader that onActivityCreated shows before loadTimeSlots.
     */
    @Override
    public void showCallRequestForm() {
        LoadingHelper.getFacade(getActivity()).hide();

        // The list is shown and given an adapter only when CollectionUtils.isNotEmpty accepts the owned car
        // list. Otherwise it is GONE, so it takes no space.
        if (CollectionUtils.isNotEmpty(getViewModel().getOwnedCarList())) {
            supportCarsList.setVisibility(View.VISIBLE);
            SupportCarsAdapter adapter = new SupportCarsAdapter(getContext(), getViewModel().getOwnedCarList(), new SupportCarsAdapter.SupportCarsCallback() {
                @Override
                public void onCarClick(int position) {

                    // The position indexes the owned car list read again from the view model at
                    // click time. The car name also clears isNullValue, and "SUPPORTO" leads to
                    // the specific step, which is step 3.
                    dataModel.setCarName(getViewModel().getOwnedCarList().get(position));
                    dataModel.setCategory("SUPPORTO");
                    ((CallMeBackActivity) getActivity()).showStep2Specific(dataModel, true);
                }
            });
            supportCarsList.setAdapter(adapter);
        } else {
            supportCarsList.setVisibility(View.GONE);
        }
    }

    /**
     * Listeners are bound here, after onViewCreated has found the buttons.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        informationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Information clears any earlier car choice, so isNullValue becomes true, then
                // opens the generic options step.
                dataModel.setCarName(null);
                dataModel.setCategory("INFORMAZIONI");
                ((CallMeBackActivity) getActivity()).showStep2Generic(dataModel, true);
            }
        });
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback skips option choice: it fixes option index 7 and goes straight to the
                // when step.
                dataModel.setCarName(null);
                dataModel.setCategory("SUGGERIMENTI");
                dataModel.setOptionIndex(7);
                ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
            }
        });
        // Without a user nothing is loaded, and the car list stays as inflated. If the presenter
        // reports the form invalid, the loader is shown and loadTimeSlots is called; otherwise
        // onNextStep runs at once.
        if (UserSessionManager.getInstance().hasUser()) {

            if (!getPresenter().isFormValid()) {
                LoadingHelper.getFacade(getActivity()).show();
                getPresenter().loadTimeSlots();
            } else {
                getPresenter().onNextStep();
            }
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu runs, which is where the toolbar is configured.
        setHasOptionsMenu(true);

        // Requires arguments from newInstance; without them getArguments() is null and this
        // throws.
        dataModel = getArguments().getParcelable("data_model_call_me_back");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Keyed FRAGMENT_TAG plus "1" with a close command, since Back from the first step leaves
        // the flow.
        ToolbarHelper.getFacade(getActivity())
                     .show(FRAGMENT_TAG + "1", new CloseTitleCommand(getString(R.string.section_title_call_me_back)));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_call_me_back, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any loader still showing so it does not stay on screen after this fragment goes
        // away.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepIndicator = view.findViewById(R.id.call_me_static_indicator_view);
        inflatableContainer = view.findViewById(R.id.call_me_back_inflatable);

        stepIndicator.setSelectedStep(1);

        // Inflated without attaching and then added explicitly, so the later lookups search inside
        // the container.
        View step1View = getActivity().getLayoutInflater().inflate(R.layout.item_call_me_back_step_1, inflatableContainer, false);
        inflatableContainer.addView(step1View);
        informationButton = inflatableContainer.findViewById(R.id.information_button);
        supportCarsList = inflatableContainer.findViewById(R.id.support_cars_rv);
        supportCarsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not pass nested scroll events to a scrolling parent.
        supportCarsList.setNestedScrollingEnabled(false);

        feedbackButton = inflatableContainer.findViewById(R.id.feedback_button);
    }

    /**
     * The key must match the one read in onCreate.
     */
    public static CallMeBackStep1Fragment newInstance(CallMeBackDataModel dataModel) {
        CallMeBackStep1Fragment fragment = new CallMeBackStep1Fragment();
        Bundle args = new Bundle();
        args.putParcelable("data_model_call_me_back", dataModel);
        fragment.setArguments(args);
        return fragment;
    }
}
