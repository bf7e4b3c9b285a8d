/*
 * The options step for the "INFORMAZIONI" path. It shows four topics, and a click stores the topic
 * index and opens the when step with the same model. It is a plain Fragment with no presenter. It
 * inflates the same screen layout as step 1, sets the indicator to 2, and adds the generic options
 * layout into the inflatable container.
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
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

public class CallMeBackStep2GenericFragment extends Fragment {

    public static final String FRAGMENT_TAG = CallMeBackStep2GenericFragment.class.getSimpleName();

    private StaticIndicatorView stepIndicator;
    private RelativeLayout inflatableContainer;
    private CallMeBackDataModel dataModel = new CallMeBackDataModel();

    /**
     * The click listeners sit on the *_button views. Indices are profile 0, accessories 1,
     * warranty 2 and other 3, while the feedback path of step 1 uses 7.
     */
    private void bindOptionButtons() {

        CustomFontTextView profileButton = inflatableContainer.findViewById(R.id.profile_tv);
        View profileButton2 = inflatableContainer.findViewById(R.id.profile_button);
        profileButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataModel.setOptionIndex(0);
                ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
            }
        });
        CustomFontTextView accessoriesButton = inflatableContainer.findViewById(R.id.accessories_tv);
        View accessoriesButton2 = inflatableContainer.findViewById(R.id.accessories_button);
        accessoriesButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataModel.setOptionIndex(1);
                ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
            }
        });
        CustomFontTextView warrantyButton = inflatableContainer.findViewById(R.id.warranty_tv);
        View warrantyButton2 = inflatableContainer.findViewById(R.id.warranty_button);
        warrantyButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataModel.setOptionIndex(2);
                ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
            }
        });
        CustomFontTextView otherButton = inflatableContainer.findViewById(R.id.other_tv);
        View otherButton2 = inflatableContainer.findViewById(R.id.other_button);
        otherButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataModel.setOptionIndex(3);
                ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
            }
        });
    }

    /**
     * Must run after onViewCreated has set both fields. The options view is added before
     * bindOptionButtons because the lookups search inflatableContainer.
     */
    private void inflateOptions() {
        View optionsView = getActivity().getLayoutInflater().inflate(R.layout.item_call_me_back_step_2_generic, inflatableContainer, false);
        stepIndicator.setSelectedStep(2);
        inflatableContainer.addView(optionsView);
        bindOptionButtons();
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Requires arguments from newInstance; the argument model replaces the empty default.
        dataModel = getArguments().getParcelable("data_model_call_me_back");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Keyed FRAGMENT_TAG plus "2" with a back command, so the toolbar returns to step 1.
        ToolbarHelper.getFacade(getActivity())
                .show(FRAGMENT_TAG + "2", new BackTitleCommand(getString(R.string.section_title_call_me_back)));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_call_me_back, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepIndicator = view.findViewById(R.id.call_me_static_indicator_view);
        inflatableContainer = view.findViewById(R.id.call_me_back_inflatable);

        // Runs each time the view is created, including when Back pops to this step, so a fresh
        // container gets its own options and listeners.
        inflateOptions();
    }

    /**
     * The key must match the one read in onCreate.
     */
    public static CallMeBackStep2GenericFragment newInstance(CallMeBackDataModel dataModel) {
        CallMeBackStep2GenericFragment fragment = new CallMeBackStep2GenericFragment();
        Bundle args = new Bundle();
        args.putParcelable("data_model_call_me_back", dataModel);
        fragment.setArguments(args);
        return fragment;
    }

}
