/*
 * Shows the last screen of the booking flow: the dealer's title and address, plus a back button
 * that names the vehicle and ends the host activity. The booking arrives as a Parcelable argument
 * and is copied into the fragment's model in onCreate. onActivityCreated and the options menu both
 * read that model, so they depend on onCreate having run first. Lead completion is tracked in
 * onCreate unless the booking is an info request. The same info-request flag also picks the
 * toolbar title resource.
 */
package com.prirazo.yourdigitalcar.view.booktestdrive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ObjectUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import org.apache.commons.lang3.StringUtils;

public class BookTestDriveCompletedFragment extends Fragment {

    public static final String TAG = "BookTestDriveCompletedFragment";

    // Model
    private BookTestDriveBundle bookingBundle;

    // Views
    private CustomFontTextView titleView;
    private CustomFontTextView addressView;
    private CustomFontButton backButton;

    /**
     * The booking is stored under "data_model_booking", and onCreate reads it back by that same
     * key, so the two must change together.
     */
    public static BookTestDriveCompletedFragment newInstance(BookTestDriveBundle booking) {
        BookTestDriveCompletedFragment fragment = new BookTestDriveCompletedFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("data_model_booking", booking);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_test_drive_completed, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.book_appointment_title_completed);
        addressView = view.findViewById(R.id.book_appointment_address);
        backButton = view.findViewById(R.id.book_test_drive_btn_completed);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Unlike the toolbar title, the vehicle name goes into this format as it is, without
        // StringUtils.defaultString.
        String backButtonString = String.format(getString(R.string.book_test_drive_back_to),
                bookingBundle.getVehicleName());
        // The dealer's title and address are joined by a newline, so they show on two lines of one
        // text view.
        addressView.setText(bookingBundle.getDealerPoiInfo().getTitle()+"\n"+bookingBundle.getDealerPoiInfo().getAddressString());
        backButton.setText(backButtonString);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // This ends the host activity itself rather than only removing this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        // The fragment must be created through newInstance, because getArguments() and the
        // "data_model_booking" entry are used here without a null check.
        bookingBundle = ObjectUtils.copyParcelable((BookTestDriveBundle) arguments.getParcelable("data_model_booking"), BookTestDriveBundle.CREATOR);

        // Completion is tracked only for test-drive bookings, not for info requests, and the step
        // name is passed in both step positions.
        if(!bookingBundle.isAskInfo()) {
            TrackingUtils.trackLeadComplete(bookingBundle.getTrackingInfo().getOrigin(),
                    bookingBundle.getTrackingInfo().getChannel(),
                    bookingBundle.getTrackingInfo().getFlow(),
                    bookingBundle.getTrackingInfo().getStepName(),
                    bookingBundle.getTrackingInfo().getStepName(),
                    bookingBundle.getTrackingInfo().getTrackingPageName());
        }
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The title uses the info-request text or the test-drive text, and a null vehicle name is
        // formatted in as an empty string.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(String.format(
                getString(bookingBundle.isAskInfo()? R.string.section_title_ask_info_button_text : R.string.section_title_book_test_drive), StringUtils.defaultString(bookingBundle.getVehicleName()))));
    }

}
