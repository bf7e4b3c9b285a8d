/*
 * Second step in its timing variant: it asks when the call should happen. Arguments, frame and
 * step-indicator handling match the other step-2 fragment, and the step layout holds a "now"
 * button and a date button. "Now" stores -1 as the timestamp and goes straight to step 3 through
 * CallMeBackActivity. The date button defers to the activity's date-time picker. The "now" option
 * is shown only when web callback is enabled for the current context.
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
import com.prirazo.yourdigitalcar.view.utils.WebCallbackUtils;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

public class CallMeBackStep2WhenFragment
    extends Fragment {

  private StaticIndicatorView indicatorView;

  private RelativeLayout inflatableContainer;

  private CallMeBackDataModel dataModel = new CallMeBackDataModel();

  public static final String fragmentName = "CallMeBackStep2WhenFragment";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // As in the other steps, the model comes only from the arguments set by newInstance.
    dataModel = getArguments().getParcelable("data_model_call_me_back");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The suffix "4" yields the toolbar key "CallMeBackStep2WhenFragment4".
    ToolbarHelper.getFacade(getActivity()).show(
        fragmentName + "4",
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
    View inflated = getActivity().getLayoutInflater().inflate(R.layout.item_call_me_back_step_2_when, inflatableContainer, false);
    indicatorView.setSelectedStep(2);
    inflatableContainer.addView(inflated);
    setupButtons();
  }


  private void setupButtons() {
    inflatableContainer.findViewById(R.id.now_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A timestamp of -1 marks an immediate call; the final step checks for it and skips the
        // date recap.
        dataModel.setTimestamp(-1L);
        ((CallMeBackActivity) getActivity()).showStep3(dataModel, true);
      }
    });

    // The click listener above stays attached even when the button is hidden. GONE also removes
    // the container's space from the layout.
    boolean showNowButton = WebCallbackUtils.isWebCallbackEnabled(getContext());
    inflatableContainer.findViewById(R.id.now_button_container)
        .setVisibility(showNowButton ? View.VISIBLE : View.GONE);

    CustomFontTextView dateTV = inflatableContainer.findViewById(R.id.date_tv);
    inflatableContainer.findViewById(R.id.date_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        openDatePicker();
      }
    });
  }

  /**
   * Only delegates to the host, which must be a CallMeBackActivity or the cast throws
   * ClassCastException.
   */
  private void openDatePicker() {
    ((CallMeBackActivity) getActivity()).showDateTimePicker(5, dataModel);
  }

  /**
   * Puts the model under the same key that onCreate reads.
   */
  public static CallMeBackStep2WhenFragment newInstance(CallMeBackDataModel dataModel) {
    CallMeBackStep2WhenFragment instance = new CallMeBackStep2WhenFragment();

    Bundle bundle = new Bundle();
    bundle.putParcelable("data_model_call_me_back", dataModel);
    instance.setArguments(bundle);

    return instance;
  }
}
