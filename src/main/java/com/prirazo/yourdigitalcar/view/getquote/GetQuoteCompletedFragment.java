/*
 * Shows the confirmation screen after a quote request. onCreate reads the GetQuoteBundle from the
 * arguments and records a page view from its tracking info, and onViewCreated looks up the views.
 * onActivityCreated runs after both and fills the dealer address and the back button. The back
 * button finishes the host activity, and the toolbar title is built from the vehicle name when the
 * options menu is created.
 */
package com.prirazo.yourdigitalcar.view.getquote;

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

public class GetQuoteCompletedFragment extends Fragment {


    public static final String FRAGMENT_TAG = "GetQuoteCompletedFragment";

    private CustomFontTextView titleView;
    private CustomFontTextView addressView;
    private CustomFontButton backButton;

    private GetQuoteBundle quoteBundle;

    /**
     * A public no-argument constructor lets the framework recreate the fragment; the bundle then
     * comes back from the saved arguments.
     */
    public GetQuoteCompletedFragment(){

    }

    /**
     * Stores the bundle under the key that onCreate reads, so both places must use the same key
     * string.
     */
    public static GetQuoteCompletedFragment newInstance(GetQuoteBundle quoteBundle) {
        GetQuoteCompletedFragment getQuoteCompletedFragment = new GetQuoteCompletedFragment();

        Bundle args = new Bundle();
        args.putParcelable("data_model_get_quote", quoteBundle);

        getQuoteCompletedFragment.setArguments(args);

        return getQuoteCompletedFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills the back label's format string with the root model name.
        String backToText = String.format(getString(R.string.get_quote_back_to), quoteBundle.getRootModel());

        // Shows the dealer title and address on two lines. The bundle must carry dealer info,
        // because it is dereferenced without a null check.
        addressView.setText(quoteBundle.getDealerPoiInfo().getTitle() + "\n" + quoteBundle.getDealerPoiInfo().getAddressString());
        backButton.setText(backToText);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the host activity itself rather than going back within it.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The bundle is read before tracking because the page view takes its values from the
        // bundle's tracking info, which must not be null here.
        quoteBundle = getArguments().getParcelable("data_model_get_quote");

        TrackingUtils.trackPage(quoteBundle.getTrackingInfo().getTrackingPageName(),
                quoteBundle.getTrackingInfo().getChannel(),
                quoteBundle.getTrackingInfo().getSubChannel(),
                quoteBundle.getTrackingInfo().getPageType(),
                quoteBundle.getTrackingInfo().getFormName(),
                quoteBundle.getTrackingInfo().getStepName()
        );
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Shows the toolbar under this fragment's tag, with a title formatted from the vehicle
        // name.
        ToolbarHelper.getFacade(getActivity()).show(FRAGMENT_TAG,new NoneTitleCommand(String.format(getString(R.string.section_title_get_quote), quoteBundle.getVehicleName())));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_quote_completed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.titleView = (CustomFontTextView) view.findViewById(R.id.get_quote_title_completed);
        this.addressView = (CustomFontTextView) view.findViewById(R.id.get_quote_appointment_address);
        this.backButton = (CustomFontButton) view.findViewById(R.id.get_quote_btn_completed);
    }
}
