/*
 * Second step of a call-me-back flow, in the variant where the user picks a specific topic. The
 * fragment reads the shared CallMeBackDataModel from its arguments, inflates the common
 * call-me-back frame, puts the step layout into its container and marks step 2 on the indicator.
 * Each of the three buttons writes a fixed option index into the model and hands the model back to
 * CallMeBackActivity, which moves on to the when-step. The model therefore travels from step to
 * step through the newInstance arguments.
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

public class CallMeBackStep2SpecificFragment
    extends Fragment {

  private StaticIndicatorView indicatorView;

  private RelativeLayout inflatableContainer;

  /**
   * The default instance is replaced in onCreate by the parceled model, so it only matters before
   * onCreate runs.
   */
  private CallMeBackDataModel dataModel = new CallMeBackDataModel();

  public static final String fragmentName = "CallMeBackStep2SpecificFragment";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // Relies on the arguments set by newInstance; a fragment built with the bare constructor has
    // no arguments at this point.
    dataModel = getArguments().getParcelable("data_model_call_me_back");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The toolbar key is the fragment name plus a step suffix, which gives
    // "CallMeBackStep2SpecificFragment3" here.
    ToolbarHelper.getFacade(getActivity()).show(
        fragmentName + "3",
        new BackTitleCommand(getString(R.string.section_title_call_me_back)));
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_call_me_back, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    indicatorView = (StaticIndicatorView) view.findViewById(R.id.call_me_static_indicator_view);
    inflatableContainer = (RelativeLayout) view.findViewById(R.id.call_me_back_inflatable);

    inflateStepView();
  }


  private void inflateStepView() {
    // Inflated with the container as parent so it gets the right layout params, but not attached,
    // so addView below adds it exactly once.
    View inflated = getActivity().getLayoutInflater().inflate(R.layout.item_call_me_back_step_2_specific, inflatableContainer, false);
    indicatorView.setSelectedStep(2);
    inflatableContainer.addView(inflated);
    // Buttons are looked up through the container after addView, because the step layout's ids are
    // reachable from it only once the layout is attached.
    setupButtons();
  }


  private void setupButtons() {
    CustomFontTextView maintenanceTV = inflatableContainer.findViewById(R.id.maintenance_tv);
    inflatableContainer.findViewById(R.id.maintenance_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The maintenance, infotainment and other buttons store indices 4, 5 and 2 respectively,
        // in the same model instance this fragment holds, before handing it on.
        dataModel.setOptionIndex(4);
        ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
      }
    });

    CustomFontTextView infotainmentTV = inflatableContainer.findViewById(R.id.infotainment_tv);
    inflatableContainer.findViewById(R.id.infotainment_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dataModel.setOptionIndex(5);
        ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
      }
    });

    CustomFontTextView otherTV = inflatableContainer.findViewById(R.id.other_tv);
    inflatableContainer.findViewById(R.id.other_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dataModel.setOptionIndex(2);
        ((CallMeBackActivity) getActivity()).showStep2When(dataModel, true);
      }
    });
  }

  /**
   * Stores the model under the key onCreate reads back, so the model is restored along with the
   * arguments bundle when the fragment is recreated.
   */
  public static CallMeBackStep2SpecificFragment newInstance(CallMeBackDataModel dataModel) {
    CallMeBackStep2SpecificFragment instance = new CallMeBackStep2SpecificFragment();

    Bundle bundle = new Bundle();
    bundle.putParcelable("data_model_call_me_back", dataModel);
    instance.setArguments(bundle);

    return instance;
  }
}
