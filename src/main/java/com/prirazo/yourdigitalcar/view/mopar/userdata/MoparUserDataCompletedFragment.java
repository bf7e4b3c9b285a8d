/*
 * Confirmation screen shown after a lead is sent. It reads the MoparGenericBundle from the
 * "data_model" argument, records a lead-complete tracking event, and shows the completion message,
 * the dealer's name and address, and a button that closes the host activity. The bundle is read in
 * onCreate, views are bound in onViewCreated and filled in onActivityCreated, so the code relies
 * on that lifecycle order.
 */
package com.prirazo.yourdigitalcar.view.mopar.userdata;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.mopar.model.MoparGenericBundle;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

public class MoparUserDataCompletedFragment extends Fragment {

    public static final String TAG = "MoparUserDataCompletedFragment";

    private CustomFontTextView titleView;
    private CustomFontTextView addressView;
    private CustomFontButton backButton;
    private MoparGenericBundle genericBundle;

    public MoparUserDataCompletedFragment() {
    }

    /**
     * Used by both the user-data and the book-appointment flows. The bundle goes under
     * "data_model", the key onCreate reads.
     */
    public static MoparUserDataCompletedFragment newInstance(MoparGenericBundle data) {
        MoparUserDataCompletedFragment fragment = new MoparUserDataCompletedFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("data_model", data);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // book_test_drive_back_to is a format string filled with the owned car's model. The bundle
        // must hold an owned car and a dealer, since both are dereferenced without null checks.
        String backString = String.format(getString(R.string.book_test_drive_back_to), genericBundle.getOwnedCar().getVehicleModel());
        // Message title and text are joined with a newline into one view, as are the dealer name
        // and address below.
        titleView.setText(genericBundle.getCompleteMessageTitle() + "\n" + genericBundle.getCompleteMessageText());
        addressView.setText(genericBundle.getDealerPoiModelView().getTitle() + "\n" + genericBundle.getDealerPoiModelView().getAddressString());
        backButton.setText(backString);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the host activity ends the whole flow instead of returning to the form,
                // which was replaced rather than stacked.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        genericBundle = getArguments().getParcelable("data_model");
        // Sent from onCreate, so it fires each time this fragment is created; getTrackingInfo()
        // must be non-null, and all six values come straight from it.
        TrackingUtils.trackLeadComplete(genericBundle.getTrackingInfo().getTrackingPageName(),
                genericBundle.getTrackingInfo().getVehicleMvs(),
                genericBundle.getTrackingInfo().getVehicleName(),
                genericBundle.getTrackingInfo().getStepName(),
                genericBundle.getTrackingInfo().getLeadName(),
                genericBundle.getTrackingInfo().getFormName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Uses NoneTitleCommand instead of the BackTitleCommand used on the form screen, with the
        // bundle's toolbar title.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(genericBundle.getToolbarTitle()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mopar_user_data_completed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (CustomFontTextView) view.findViewById(R.id.book_appointment_title_completed);
        addressView = (CustomFontTextView) view.findViewById(R.id.book_appointment_address);
        backButton = (CustomFontButton) view.findViewById(R.id.book_test_drive_btn_completed);
    }
}
