/*
 * Shows the closing screen of a booking: it reports the completed lead to tracking as soon as it
 * is created, then shows the dealer's name and address and a button that closes the host activity.
 * The BookAppointmentBundle arrives in the fragment arguments under the key written by
 * newInstance, is read in onCreate and used by the later callbacks, so those callbacks rely on
 * onCreate having run first.
 */
package com.prirazo.yourdigitalcar.view.bookappointment;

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
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

public class BookAppointmentCompletedFragment extends Fragment {

    public static final String TAG = BookAppointmentCompletedFragment.class.getSimpleName();

    private CustomFontTextView titleText;
    private CustomFontTextView addressText;
    private CustomFontButton bookButton;

    private BookAppointmentBundle bundle;

    /**
     * Use this to create the fragment, because onCreate reads the bundle from this argument key
     * without checking that it exists.
     */
    public static BookAppointmentCompletedFragment newInstance(BookAppointmentBundle bundle) {
        BookAppointmentCompletedFragment fragment = new BookAppointmentCompletedFragment();
        Bundle argument = new Bundle();
        argument.putParcelable("data_model_book_appointment", bundle);
        fragment.setArguments(argument);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_appointment_completed, container, false);
    }

    /**
     * Only finds the views; their text is filled later in onActivityCreated, which runs after this
     * callback.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.book_appointment_title_completed);
        addressText = view.findViewById(R.id.book_appointment_address);
        bookButton = view.findViewById(R.id.book_test_drive_btn_completed);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // String.format puts the vehicle model into the back-to text resource shown on the button.
        String buttonText = String.format(getString(R.string.book_test_drive_back_to), bundle.getVehicleModel());
        // Dealer title and address go on two lines; the dealer info must be set, or this throws a
        // NullPointerException.
        addressText.setText(bundle.getDealerPoiInfo().getTitle() + "\n" + bundle.getDealerPoiInfo().getAddressString());
        bookButton.setText(buttonText);
        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity rather than popping this fragment, so the
                // booking flow is left entirely.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called, which is where the toolbar title is set.
        setHasOptionsMenu(true);
        bundle = getArguments().getParcelable("data_model_book_appointment");
        // Every argument comes straight from the tracking info, so the bundle must carry a
        // non-null GenericTrackingInfo.
        TrackingUtils.trackLeadComplete(bundle.getTrackingInfo().getTrackingPageName(),
                bundle.getTrackingInfo().getVehicleMvs(),
                bundle.getTrackingInfo().getVehicleName(),
                bundle.getTrackingInfo().getStepName(),
                bundle.getTrackingInfo().getLeadName(),
                bundle.getTrackingInfo().getFormName());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Puts the section title, formatted with the vehicle name, into the shared toolbar,
        // registered under this fragment's TAG.
        ToolbarHelper.getFacade(getActivity()).show(TAG,
                new NoneTitleCommand(String.format(getString(R.string.section_title_book_appointment), bundle.getVehicleName())));

    }
}
