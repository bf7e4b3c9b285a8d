/*
 * Inflates a fixed confirmation layout and makes its close button finish the host activity; it
 * takes no arguments and keeps no state.
 */
package com.prirazo.yourdigitalcar.view.financialdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;

/**
 * Shown by ReceivePlanByMailFragment once the plan has been sent; its button closes the screen.
 */
public class ReceivePlanConfirmedFragment extends Fragment {

    public static final String TAG = "ReceivePlanConfirmedFragment";

    /**
     * Nothing is needed from the caller, so no arguments are set.
     */
    public static ReceivePlanConfirmedFragment newInstance() {
        return new ReceivePlanConfirmedFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_receive_plan_confirmed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Finishes the whole host activity rather than popping this fragment.
        view.findViewById(R.id.receive_plan_confirmed_btn_close).setOnClickListener(v -> getActivity().finish());
    }
}
