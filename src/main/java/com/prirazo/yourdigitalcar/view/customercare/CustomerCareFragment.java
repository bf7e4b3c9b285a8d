/*
 * Shows the customer-care screen with a toll-free call button and, when a boolean resource enables
 * it, a label and an operator button that start the call-me-back flow. newInstance stores an entry
 * point in the arguments, and openCallMeBack reads it back when the operator button is tapped,
 * wrapping it in a CustomerCareTypeBundle for CallMeBackActivity. Views are looked up in
 * onViewCreated and wired in onActivityCreated, which the fragment lifecycle calls afterwards, so
 * the fields are set before they are used. The page view and both button taps are reported through
 * TrackingUtils under the same market-formatted section.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.customercare.CustomerCareTypeBundle;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

/**
 * Use the {@link CustomerCareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class CustomerCareFragment extends Fragment {

    //////////////////////////////////////////////////////////////
    ///// CONSTANTS AND STATIC VARIABLES
    //////////////////////////////////////////////////////////////

    public static final String TAG = CustomerCareFragment.class.getSimpleName();

    /**
     * Prefixed with TAG so the argument key is specific to this fragment; newInstance writes the
     * entry point under it and openCallMeBack reads it back.
     */
    private static final String ENTRY_POINT_KEY = TAG + "ENTRY_POINT";

    //////////////////////////////////////////////////////////////
    ///// CLASS MEMBERS
    //////////////////////////////////////////////////////////////

    private CustomFontTextView orLabel;

    private View tollFreeButton;

    private View operatorButton;


    //////////////////////////////////////////////////////////////
    ///// STATIC CONSTRUCTORS
    //////////////////////////////////////////////////////////////

    // Required empty public constructor
    public CustomerCareFragment() {
    }

    /**
     * Puts the entry point, which may be null, into the arguments bundle; openCallMeBack calls
     * getArguments() directly, so the fragment should be built here rather than with the empty
     * constructor.
     */
    public static CustomerCareFragment newInstance(String entryPoint) {
        CustomerCareFragment fragment = new CustomerCareFragment();
        Bundle args = new Bundle();
        args.putString(ENTRY_POINT_KEY, entryPoint);
        fragment.setArguments(args);
        return fragment;
    }

    //////////////////////////////////////////////////////////////
    //// FRAGMENT LIFECYCLE METHODS
    //////////////////////////////////////////////////////////////


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opting into the options menu is what makes onCreateOptionsMenu run and show the
        // close-style toolbar with the customer-care title.
        setHasOptionsMenu(true);
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:contact:customer-care"));
    }
    @Override
    public void onResume() {
        // The title is set again on every resume, so it is restored when the user comes back to
        // this screen; a host that does not implement IMenuController keeps its own title.
        super.onResume();

        // Change toolbar menu title
        if (getActivity() instanceof IMenuController) {
            ((IMenuController) getActivity()).setTitle(TAG);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_care, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Set Toolbar
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new CloseTitleCommand(getString(R.string.section_title_customer_care)));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bind the view
        orLabel = view.findViewById(R.id.customer_care_or);
        tollFreeButton = view.findViewById(R.id.customer_care_btn_call_toll_free_number);
        operatorButton = view.findViewById(R.id.customer_care_btn_have_operator);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If is enabled show have operator view otherwise hide it
        if (getContext().getResources().getBoolean(R.bool.customer_care_have_operator_enabled)) {
            // The label and the operator button always get the same visibility, so the label
            // appears only together with the operator option.
            orLabel.setVisibility(View.VISIBLE);
            operatorButton.setVisibility(View.VISIBLE);
        } else {
            orLabel.setVisibility(View.GONE);
            operatorButton.setVisibility(View.GONE);
        }

        // Set initial listener for toll free button
        tollFreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:contact:customer-care"),
                        "cta:customer-service-call",
                        "customer-service-call");
                // The toll-free number comes from a string resource and is trimmed, so spaces
                // around it in the resource do not reach the call.
                ExternalIntentManager.callPhoneWithPermission(getActivity(), getResources().getString(R.string.customer_care_toll_free_number).trim());
            }
        });

        // Set initial listener for have operator button
        operatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:contact:customer-care"),
                        "cta:customer-call-me",
                        "customer-call-me");
                openCallMeBack();
            }
        });
    }

    //////////////////////////////////////////////////////////////
    ///// PRIVATE METHODS
    //////////////////////////////////////////////////////////////

    private void openCallMeBack() {
        // Reads the entry point stored by newInstance; a missing key gives null, which is passed
        // on unchanged inside the bundle.
        String entryPoint = getArguments().getString(ENTRY_POINT_KEY);
        // Start the call me back flow
        CallMeBackActivity.start(this, new CustomerCareTypeBundle(entryPoint));
    }

}
