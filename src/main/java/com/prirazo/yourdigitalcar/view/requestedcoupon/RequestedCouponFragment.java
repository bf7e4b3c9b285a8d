/*
 * Shows a confirmation screen after a coupon request. The model view passed to newInstance is
 * stored in the fragment arguments and copied into the view model in onCreate; its email is
 * written into a label once the activity is created. onViewCreated finds the label and wires the
 * OK button to the activity's back action. The options-menu callback passes the toolbar a
 * NoneTitleCommand carrying the request coupon title. The presenter is bound through the
 * MVPPresenterBinder annotation.
 */
package com.prirazo.yourdigitalcar.view.requestedcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IRequestedCouponPresenter;
import com.prirazo.yourdigitalcar.presenter.requestedcoupon.RequestedCouponPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IRequestedCouponView;
import com.prirazo.yourdigitalcar.view.modelview.requestedcoupon.RequestedCouponModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.viewmodel.RequestedCouponViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(presenter = RequestedCouponPresenter.class, lifecycle = 0)
public class RequestedCouponFragment extends
                                     AMVPPresenterFragment<RequestedCouponViewModel, IRequestedCouponPresenter> implements
                                                                                                                            IRequestedCouponView {

    /**
     * Key under which the toolbar facade shows this screen's toolbar setup.
     */
    public static final String screenId = "com.prirazo.yourdigitalcar.view.requestedcoupon.RequestedCouponFragment";

    private static final String ARG_REQUESTED_COUPON_MODEL_VIEW = "requested_coupon_model_view";

    private TextView emailLabel;
    private View okButton;

    public static RequestedCouponFragment newInstance(RequestedCouponModelView couponModelView) {
        final RequestedCouponFragment fragment = new RequestedCouponFragment();
        final Bundle bundle = new Bundle();
        // Arguments are used instead of a constructor parameter, so the model view survives the
        // system recreating the fragment.
        bundle.putParcelable(ARG_REQUESTED_COUPON_MODEL_VIEW, couponModelView);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so emailLabel is already found, and after onCreate, which put
        // the model view into the view model. The email fills the format argument of the label
        // string.
        this.emailLabel.setText(getString(R.string.requested_coupon_check_email_label,
                                          getViewModel().getCouponRequestedModelView().getEmail
                                              ()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the options-menu callback is not invoked and the toolbar would not be
        // set up for this screen.
        setHasOptionsMenu(true);
        // With no arguments the view model is left unchanged.
        if (getArguments() != null) {
            final RequestedCouponModelView couponModelView = getArguments().getParcelable(
                ARG_REQUESTED_COUPON_MODEL_VIEW);
            getViewModel().setCouponRequestedModelView(couponModelView);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(screenId,
                           new NoneTitleCommand(
                               getContext().getString(R.string.request_coupon_title)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_requested_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emailLabel = view.findViewById(R.id.requested_coupon_check_email_label);

        this.okButton = view.findViewById(R.id.request_coupon_ok);
        // The OK button leaves the screen the same way the back button does, through the
        // activity's back handling.
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }
}
