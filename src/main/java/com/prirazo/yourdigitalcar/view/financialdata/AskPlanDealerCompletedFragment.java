/*
 * Builds the completion screen from the arguments set in newInstance: the flow bundle and two
 * tracking strings. onCreate reads the two strings to send one lead-complete tracking event.
 * onViewCreated wires the close button to finish the host activity, which closes the whole flow at
 * once.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.financialdata.AskPlanDealerBundle;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;

/**
 * Last screen of the ask-a-dealer flow, shown by AskPlanDealerStep3Fragment once the request is
 * confirmed. It records the lead completion with the step's tracking values; its button closes
 * the flow.
 */
public class AskPlanDealerCompletedFragment extends Fragment {

    public static final String TAG = "AskPlanDealerCompletedFragment";

    /**
     * The values go into arguments rather than fields, so they are still there when the fragment
     * is rebuilt; either tracking string may be null.
     */
    public static AskPlanDealerCompletedFragment newInstance(AskPlanDealerBundle bundle, String trackingVehicleName, String trackingVehicleMvs) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("data_bundle", bundle);
        arguments.putString("tracking_vehicle_name", trackingVehicleName);
        arguments.putString("tracking_vehicle_mvs", trackingVehicleMvs);
        AskPlanDealerCompletedFragment fragment = new AskPlanDealerCompletedFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment has a saved state, so the event is sent only on the first creation
        // and not again after rotation or restore.
        if (savedInstanceState == null) {
            // The section string goes through TrackingSections.formatWithMarket to fill its %s; in
            // this call the vehicle code comes before the vehicle name.
            TrackingUtils.trackLeadComplete(TrackingSections.formatWithMarket("acme:%s:contact:test-drive-request"),
                    getArguments().getString("tracking_vehicle_mvs"), getArguments().getString("tracking_vehicle_name"),
                    "lead:test-drive-request", "test-drive-request");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_plan_dealer_completed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finishing the host activity ends every step of the flow, since they all live in it.
        view.findViewById(R.id.ask_plan_dealer_completed_btn_close).setOnClickListener(v -> getActivity().finish());
    }
}
