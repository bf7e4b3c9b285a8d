/*
 * Closing step of the call-me-back flow: it shows a confirmation and, for a scheduled call, a
 * recap of the day and time range. It hides the static image and the step indicator, inflates the
 * final layout and builds the recap from the model's timestamp and request type. The OK button
 * returns the model's type bundle to the host activity through ICallMeBackResultListener.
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
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CallMeBackStepFinalFragment
    extends Fragment {

  private View staticImageView;

  private StaticIndicatorView indicatorView;

  private RelativeLayout inflatableContainer;

  private CallMeBackDataModel dataModel = new CallMeBackDataModel();

  /**
   * Formats a full weekday name, a two-digit day and a full month name in the locale of the app's
   * language setting. The locale is fixed when the fragment instance is created.
   */
  SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE dd MMMM", new Locale(SettingsRepository.getInstance().getLanguageId()));

  SimpleDateFormat timeFormat = new SimpleDateFormat("H:mm", new Locale(SettingsRepository.getInstance().getLanguageId()));

  public static final String fragmentName = "CallMeBackStepFinalFragment";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // The model arrives here already filled by the earlier steps, including the timestamp and the
    // request type.
    dataModel = getArguments().getParcelable("data_model_call_me_back");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    ToolbarHelper.getFacade(getActivity()).show(
        fragmentName + "7",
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

    staticImageView = view.findViewById(R.id.call_me_static_img_view);
    indicatorView = (StaticIndicatorView) view.findViewById(R.id.call_me_static_indicator_view);
    inflatableContainer = (RelativeLayout) view.findViewById(R.id.call_me_back_inflatable);

    inflateStepView();
  }


  private void inflateStepView() {
    View inflated = getActivity().getLayoutInflater().inflate(R.layout.item_call_me_back_step_final, inflatableContainer, false);
    // The final screen drops the image and the indicator that the earlier steps show.
    staticImageView.setVisibility(View.GONE);
    indicatorView.setVisibility(View.GONE);

    inflatableContainer.addView(inflated);

    setupRecap();
  }

  private void setupRecap() {
    // A timestamp of -1 comes from the "now" choice in the when-step; in that case the recap text
    // is left as the layout defines it.
    if (dataModel.getTimestamp() != -1L) {
      CustomFontTextView recapTV = inflatableContainer.findViewById(R.id.recap_tv);

      Date date = new Date(dataModel.getTimestamp());

      // The request type may separate its range with an en dash or a hyphen, and the en dash is
      // checked first. Either way, parts 0 and 1 become the start and end of the range:
      // "9:00–12:00" gives "9:00" and "12:00". They are formatted with the date into
      // you_will_be_called_on.
      if(dataModel.getRequestType().contains("\u2013")){ // Not a normal dash
        String[] requestTimeSplit = dataModel.getRequestType().split("\u2013");
        recapTV.setText(String.format(getResources().getString(R.string.you_will_be_called_on), dateFormat.format(date), requestTimeSplit[0], requestTimeSplit[1]));
      }else{ // normal dash
        String[] requestTimeSplit = dataModel.getRequestType().split("-");
        recapTV.setText(String.format(getResources().getString(R.string.you_will_be_called_on), dateFormat.format(date), requestTimeSplit[0], requestTimeSplit[1]));
      }
    }
    inflatableContainer.findViewById(R.id.ok_button_text).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The host activity must implement ICallMeBackResultListener; the cast is made on each
        // click.
        ICallMeBackResultListener callMeBackResultListener = (ICallMeBackResultListener)getActivity();
        callMeBackResultListener.finishWithResult(dataModel.getTypeBundle());
      }
    });
  }

  public static CallMeBackStepFinalFragment newInstance(CallMeBackDataModel dataModel) {
    CallMeBackStepFinalFragment instance = new CallMeBackStepFinalFragment();

    Bundle bundle = new Bundle();
    bundle.putParcelable("data_model_call_me_back", dataModel);
    instance.setArguments(bundle);

    return instance;
  }
}
