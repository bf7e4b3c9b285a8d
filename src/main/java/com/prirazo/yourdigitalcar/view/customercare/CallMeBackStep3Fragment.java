/*
 * Third step: it collects first name, surname and mobile number, then submits the accumulated
 * call-me-back request through an MVP presenter. onViewCreated hides the static image, inflates
 * the step form, marks all three fields mandatory, attaches live validators and prefills the
 * fields from the logged-in user's session. Confirm validates every field, copies the values into
 * the model, shows a loading overlay and calls the presenter. The presenter answers through the
 * ICallMeBackStep3View callbacks. Success clears the back stack and shows the final step. Failures
 * open retry or authentication dialogs whose buttons call back into this fragment.
 */
package com.prirazo.yourdigitalcar.view.customercare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.authentication.AuthenticationTokenResponseUserDto;
import com.prirazo.yourdigitalcar.presenter.customercare.CallMeBackStep3Presenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.ICallMeBackStep3Presenter;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ICallMeBackStep3View;
import com.prirazo.yourdigitalcar.view.signup.SignupActivity;
import com.prirazo.yourdigitalcar.view.termsandconditions.TermsAndConditionsFragment;
import com.prirazo.yourdigitalcar.view.ui.StaticIndicatorView;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.ViewUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.CallMeBackStep3ViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(
    lifecycle = 0,
    presenter = CallMeBackStep3Presenter.class)
public class CallMeBackStep3Fragment
    extends AMVPPresenterFragment<CallMeBackStep3ViewModel, ICallMeBackStep3Presenter>
    implements ICallMeBackStep3View,
      ErrorRetrySingleButtonListener,
      ErrorAuthSingleButtonListener {

  /**
   * Hidden while this step is shown, and made visible again in onDestroyView.
   */
  private View staticImageView;

  private StaticIndicatorView indicatorView;

  private RelativeLayout inflatableContainer;

  private ValidatedFieldView nameField;

  private ValidatedFieldView surnameField;

  private ValidatedFieldView mobileField;

  private TextView disclosuresView;

  private Button confirmButton;

  private CallMeBackDataModel dataModel = new CallMeBackDataModel();

  public static final String fragmentName = "CallMeBackStep3Fragment";

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    // Like the other steps, this depends on the arguments written by newInstance.
    dataModel = getArguments().getParcelable("data_model_call_me_back");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // The suffix "6" yields the toolbar key "CallMeBackStep3Fragment6".
    ToolbarHelper.getFacade(getActivity()).show(
        fragmentName + "6",
        new BackTitleCommand(getString(R.string.section_title_call_me_back)));
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_call_me_back, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Hides any loading overlay still open from a pending submission when the fragment is
    // destroyed.
    LoadingHelper.hideLoading(getActivity());
  }

  @Override
  public void onDestroyView() {
    // Undoes the hide done in onViewCreated, before super tears the view down.
    staticImageView.setVisibility(View.VISIBLE);
    super.onDestroyView();
  }


  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    staticImageView = view.findViewById(R.id.call_me_static_img_view);
    staticImageView.setVisibility(View.GONE);

    indicatorView = (StaticIndicatorView) view.findViewById(R.id.call_me_static_indicator_view);
    inflatableContainer = (RelativeLayout) view.findViewById(R.id.call_me_back_inflatable);

    // Must run before the lookups below, since the form fields live in the inflated step layout,
    // not in the outer frame.
    inflateStepView();
    nameField = (ValidatedFieldView) inflatableContainer.findViewById(R.id.web_callback_text_name);
    surnameField = (ValidatedFieldView) inflatableContainer.findViewById(R.id.web_callback_text_surname);
    mobileField = (ValidatedFieldView) inflatableContainer.findViewById(R.id.web_callback_text_mobile);
    disclosuresView = (TextView) inflatableContainer.findViewById(R.id.call_me_back_disclosures);
    confirmButton = (Button) inflatableContainer.findViewById(R.id.phone_confirmation_button);

    setFieldsMandatory();
    setupFieldInterceptors();
    prefillFromSession();

    // Makes the disclosures wording of the consent text clickable in the accent color. A click
    // opens the privacy notice, which uses the same string for its toolbar title and its heading.
    ViewUtils.setClickableText(disclosuresView, getString(R.string.call_me_back_consent_detail),
        getString(R.string.call_me_back_consent_detail_disclosures_text),
        ContextCompat.getColor(getActivity().getApplicationContext(), R.color.colorAccent),
        false, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            showPrivacyInformation(
                getString(R.string.lead_privacy_information),
                getString(R.string.lead_privacy_information),
                getString(R.string.call_me_back_privacy_information_description)
            );
          }
        });


    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing is copied into the model and no loading is shown unless all three fields pass.
        if(validateFields()) {
          // The mobile number is stored as the contact subject of the request, next to the first
          // and last name.
          dataModel.setContactSubject(mobileField.getTextValue());
          dataModel.setFirstName(nameField.getTextValue());
          dataModel.setLastName(surnameField.getTextValue());

          // The overlay shown here is hidden again by showCallScheduled, showFailure or
          // showNetworkError, or by onDestroy if the fragment goes away first.
          LoadingHelper.getFacade(getActivity()).show();
          getPresenter().setCallMeBackData(dataModel);
        }
      }
    });
  }

  private void setupFieldInterceptors() {
    // Each interceptor revalidates its own field on every text change: name and surname get the
    // required check, and mobile gets the mobile-phone check.
    nameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
      @Override
      public void intercept(ValidatedFieldView customView, String inputText) {
        FieldValidationUtils.validateRequired(nameField);
      }
    });

    surnameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
      @Override
      public void intercept(ValidatedFieldView customView, String inputText) {
        FieldValidationUtils.validateRequired(surnameField);
      }
    });

    mobileField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
      @Override
      public void intercept(ValidatedFieldView customView, String inputText) {
        FieldValidationUtils.validateMobilePhone(mobileField);
      }
    });
  }

  private void inflateStepView() {
    // Unlike the step-2 screens, no buttons are wired here; onViewCreated looks up the form views
    // after this returns.
    View inflated = getActivity().getLayoutInflater().inflate(R.layout.item_call_me_back_step_3, inflatableContainer, false);
    indicatorView.setSelectedStep(3);
    inflatableContainer.addView(inflated);
  }

  private boolean validateFields() {
    // The three validate calls go into separate variables before being combined, so every field is
    // validated even when an earlier one fails. Chaining them with && would stop at the first
    // invalid field.
    boolean isNameValid = nameField.validate();
    boolean isSurnameValid = surnameField.validate();
    boolean isMobileValid = mobileField.validate();

    return isNameValid
        && isSurnameValid
        && isMobileValid;
  }

  /**
   * Only a logged-in user prefills the form. Name and surname go through StringUtils.defaultString; the phone
   * number is set as it comes.
   */
  private void prefillFromSession() {
    if(UserSessionManager.getInstance().hasUser()) {
      AuthenticationTokenResponseUserDto user = UserSessionManager.getInstance().getUser();
      nameField.setTextValue(StringUtils.defaultString(user.getFirstname()));
      surnameField.setTextValue(StringUtils.defaultString(user.getSurname()));
      mobileField.setTextValue(user.getUserPhoneNumber());
    }
  }

  private void setFieldsMandatory() {
    nameField.setMandatory(true);
    surnameField.setMandatory(true);
    mobileField.setMandatory(true);
  }

  /**
   * Adds the notice on top of this fragment in the same container id and pushes it on the back
   * stack under TermsAndConditionsFragment.TAG, so Back removes it and returns to the form. The
   * same in/out animations are used for entering and for popping.
   */
  private void showPrivacyInformation(String toolbarTitle, String titleText, String bodyText) {
    TermsAndConditionsFragment fragment = TermsAndConditionsFragment.newInstance(
        toolbarTitle,
        titleText,
        bodyText);

    getActivity().getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.anim.anim_in_dialog, R.anim.anim_out_dialog, R.anim.anim_in_dialog, R.anim.anim_out_dialog)
        .add(getId(), fragment)
        .addToBackStack(TermsAndConditionsFragment.TAG)
        .commit();

    // When the host is a SignupActivity, that activity is told a back press is pending.
    if(getActivity() instanceof SignupActivity) {
      ((SignupActivity)getActivity()).setBackPressPending();
    }
  }


  @Override
  public void showCallScheduled() {
    // Takes down the overlay shown when confirm was pressed.
    LoadingHelper.getFacade(getActivity()).hide();

    // Clear the back stack before showing the final step
    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    ((CallMeBackActivity)getActivity()).showStepFinal(dataModel, true);
  }

  @Override
  public void showMessage(String message) {
    // Unlike the failure callbacks, this one leaves the loading overlay as it is.
    ErrorRetryUtils.showMessage(this, message);
  }

  @Override
  public void showFailure(String message, Throwable throwable) {
    LoadingHelper.getFacade(getActivity()).hide();
    // This fragment is both the dialog host and the retry listener, so the retry button lands in
    // onErrorRetryButtonClick.
    ErrorRetryUtils.showRetryError(this, message, throwable, this);
  }

  @Override
  public void showNetworkError(String message, Throwable throwable) {
    LoadingHelper.getFacade(getActivity()).hide();
    // Only the throwable is passed to the auth error dialog. Its button leads to
    // onErrorAuthButtonClick.
    ErrorAuthUtils.showAuthError(this, throwable, this);
  }

  @Override
  public void onErrorRetryButtonClick(String message, int requestCode) {
    // The overlay is shown again only when ErrorRetryUtils decides the message calls for it;
    // retryNetworkCall is called either way.
    if(ErrorRetryUtils.shouldShowLoading(message)) {
      LoadingHelper.getFacade(getActivity()).show();
    }
    getPresenter().retryNetworkCall();
  }

  @Override
  public void onErrorAuthButtonClick(int i) {
    // Leaves the handling of the auth error to ErrorAuthUtils, with the host activity.
    ErrorAuthUtils.handleAuthError(getActivity());
  }

  /**
   * Builds the fragment with the model in its arguments, under the key onCreate reads.
   */
  public static CallMeBackStep3Fragment newInstance(CallMeBackDataModel dataModel) {
    CallMeBackStep3Fragment instance = new CallMeBackStep3Fragment();

    Bundle bundle = new Bundle();
    bundle.putParcelable("data_model_call_me_back", dataModel);
    instance.setArguments(bundle);

    return instance;
  }
}
