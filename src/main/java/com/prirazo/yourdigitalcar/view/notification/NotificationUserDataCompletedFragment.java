/*
 * Shows a confirmation screen once user data has been completed. newInstance stores a
 * GenericUserDataBundle in the arguments and onCreate reads it back. onViewCreated binds the
 * views, then onActivityCreated fills the title, the dealer address and the button label. That
 * runs in the fragment lifecycle order, so the bundle and views are both set before they are used.
 * The button closes the hosting activity, and the toolbar title also comes from the bundle.
 */
package com.prirazo.yourdigitalcar.view.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.generic.GenericUserDataBundle;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;

public class NotificationUserDataCompletedFragment extends Fragment {
    public static final String TAG = NotificationUserDataCompletedFragment.class.getSimpleName();

    private TextView titleView;
    private TextView addressView;
    private Button bookTestDriveButton;

    private GenericUserDataBundle userDataBundle;

    /**
     * Passing data through arguments rather than a constructor lets the framework restore it when
     * it recreates the fragment; the key must match the one read in onCreate.
     */
    public static NotificationUserDataCompletedFragment newInstance(GenericUserDataBundle modelView) {

        Bundle args = new Bundle();
        args.putParcelable("data_model", modelView);
        NotificationUserDataCompletedFragment fragment = new NotificationUserDataCompletedFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Substitutes the owned car's model into the formatted resource string; the bundle must
        // hold an owned car, or this line throws.
        String backButtonString = String.format(this.getString(R.string.book_test_drive_back_to), userDataBundle.getOwnedCar().getVehicleModel());

        // Joins the completion title and text with a newline so one view shows both on separate
        // lines.
        titleView.setText(userDataBundle.getCompleteMessageTitle() + "\n" + userDataBundle.getCompleteMessageText());
        // Dealer name on the first line and its address on the second, both read from the bundle's
        // dealer POI.
        addressView.setText(userDataBundle.getDealerPoiModelView().getTitle() + "\n" + userDataBundle.getDealerPoiModelView().getAddressString());

        bookTestDriveButton.setText(backButtonString);
        bookTestDriveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole activity instead of popping this fragment, which ends the
                // flow this screen confirms.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Reads the bundle stored by newInstance; later lifecycle steps dereference it without
        // null checks.
        userDataBundle = getArguments().getParcelable("data_model");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Sets a toolbar with no navigation command, titled from the bundle.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(userDataBundle.getToolbarTitle()));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mopar_user_data_completed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.book_appointment_title_completed);
        addressView = view.findViewById(R.id.book_appointment_address);
        bookTestDriveButton = view.findViewById(R.id.book_test_drive_btn_completed);
    }
}
