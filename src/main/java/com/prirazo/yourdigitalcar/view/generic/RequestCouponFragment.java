/*
 * Collects a name, surname, email and repeated email for a coupon request, prefilled from the
 * session user, and sends the request through the presenter. onCreate stores the coupon model view
 * from the arguments. onViewCreated binds the four fields, marks them mandatory and attaches live
 * validation. onActivityCreated prefills the fields and wires the continue button. A click submits
 * only when every field validates, and the presenter then answers through showRequestedCoupon,
 * which replaces this screen with the requested-coupon screen.
 */
package com.prirazo.yourdigitalcar.view.generic;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.network.http.data.requestcoupon.RequestCouponDto;
import com.prirazo.yourdigitalcar.presenter.interfaces.IRequestCouponPresenter;
import com.prirazo.yourdigitalcar.presenter.requestcoupon.RequestCouponPresenter;
import com.prirazo.yourdigitalcar.view.interfaces.IRequestCouponView;
import com.prirazo.yourdigitalcar.view.modelview.requestcoupon.RequestCouponModelView;
import com.prirazo.yourdigitalcar.view.modelview.requestedcoupon.RequestedCouponModelView;
import com.prirazo.yourdigitalcar.view.requestedcoupon.RequestedCouponFragment;
import com.prirazo.yourdigitalcar.view.ui.ValidatedFieldView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.validation.FieldValidationUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.RequestCouponViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(lifecycle = 0, presenter = RequestCouponPresenter.class)
public class RequestCouponFragment extends AMVPPresenterFragment<RequestCouponViewModel, IRequestCouponPresenter> implements
    IRequestCouponView {

  public static final String TAG = "RequestCouponFragment";
  private TextView titleView;

  private ValidatedFieldView nameField;
  private ValidatedFieldView surnameField;
  private ValidatedFieldView emailField;
  private ValidatedFieldView confirmEmailField;

  private View continueButton;

  /**
   * Each edit revalidates its own field. Name, surname and email go through validateRequired,
   * while the confirmation field is checked together with emailField. The pair is therefore
   * compared only when the confirmation text changes.
   */
  private void setupFieldInterceptors() {
    nameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
      @Override
      public void intercept(ValidatedFieldView field, String text) {
        FieldValidationUtils.validateRequired(field);
      }
    });

    surnameField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
      @Override
      public void intercept(ValidatedFieldView field, String text) {
        FieldValidationUtils.validateRequired(field);
      }
    });

    emailField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
      @Override
      public void intercept(ValidatedFieldView field, String text) {
        FieldValidationUtils.validateRequired(field);
      }
    });

    confirmEmailField.setValidatedFieldTextChangeInterceptor(new ValidatedFieldView.IValidatedFieldTextChangeInterceptor() {
      @Override
      public void intercept(ValidatedFieldView field, String text) {
        FieldValidationUtils.validateEmailWithConfirmation(emailField, confirmEmailField);
      }
    });
  }

  /**
   * All four validate calls run before the results are combined, so every field is checked even
   * when an earlier one fails. Chaining the calls directly with && would stop at the first
   * failure.
   */
  private boolean validateFields() {

    boolean isNameValid = nameField.validate();
    boolean isSurnameValid = surnameField.validate();
    boolean isEmailValid = emailField.validate();
    boolean isConfirmEmailValid = confirmEmailField.validate();

    return isNameValid && isSurnameValid && isEmailValid && isConfirmEmailValid;

  }

  /**
   * Shows the activity-level loading that showRequestedCoupon later hides. The coupon id comes
   * from the model view stored in onCreate, so the fragment needs the arguments set by
   * newInstance. The confirmation email is not sent; it serves only validation.
   */
  private void submitCoupon() {
    KeyboardUtils.hideKeyboard(getActivity());
    LoadingHelper.getFacade(getActivity()).show();

    RequestCouponDto requestCouponDto = new RequestCouponDto();
    requestCouponDto.setCouponId(getViewModel().getRequestCouponModelView().getCouponID());
    requestCouponDto.setName(nameField.getTextValue());
    requestCouponDto.setSurname(surnameField.getTextValue());
    requestCouponDto.setEmail(emailField.getTextValue());

    getPresenter().submitCouponRequest(requestCouponDto);
  }

  private void setFieldsMandatory() {
    nameField.setMandatory(true);
    surnameField.setMandatory(true);
    emailField.setMandatory(true);
    confirmEmailField.setMandatory(true);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Each value falls back to "" when the session user's field is null or empty. The confirmation
    // field gets the same email, so a prefilled pair already matches.
    nameField.setTextValue(!TextUtils.isEmpty(UserSessionManager.getInstance().getUser().getFirstname()) ?
        UserSessionManager.getInstance().getUser().getFirstname() : "");
    surnameField.setTextValue(!TextUtils.isEmpty(UserSessionManager.getInstance().getUser().getLastName()) ?
        UserSessionManager.getInstance().getUser().getLastName() : "");
    emailField.setTextValue(!TextUtils.isEmpty(UserSessionManager.getInstance().getUser().getEmail()) ?
        UserSessionManager.getInstance().getUser().getEmail() : "");
    confirmEmailField.setTextValue(!TextUtils.isEmpty(UserSessionManager.getInstance().getUser().getEmail()) ?
        UserSessionManager.getInstance().getUser().getEmail() : "");

    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A failed validation leaves the screen as it is and sends no request.
        if (validateFields()) {
          submitCoupon();
        }
      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      // This key must match the one newInstance writes.
      RequestCouponModelView requestCouponModelView = getArguments().getParcelable("key_request_coupon_model_view");
      getViewModel().setRequestCouponModelView(requestCouponModelView);
    }

    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    ToolbarHelper.getFacade(getActivity())
        .show(TAG, new BackTitleCommand(getContext().getString(R.string.request_coupon_title)) {
          @Override
          public void apply(ToolbarHelper.ToolbarBundle bundle) {
            super.apply(bundle);
            // The title view is read from the toolbar once the back-title command has been
            // applied.
            titleView = bundle.toolbar.findViewById(R.id.toolbar_title);
          }
        });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_request_coupon, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    nameField = view.findViewById(R.id.request_coupon_name);
    surnameField = view.findViewById(R.id.request_coupon_surname);
    emailField = view.findViewById(R.id.request_coupon_email_address);
    confirmEmailField = view.findViewById(R.id.request_coupon_confirm_email_address);

    continueButton = view.findViewById(R.id.request_coupon_continue);

    // Mandatory flags and interceptors are set as soon as the fields are bound, before
    // onActivityCreated writes the prefilled values.
    setFieldsMandatory();
    setupFieldInterceptors();
  }

  public static RequestCouponFragment newInstance(RequestCouponModelView requestCouponModelView) {
    RequestCouponFragment requestCouponFragment = new RequestCouponFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("key_request_coupon_model_view", requestCouponModelView);
    requestCouponFragment.setArguments(bundle);
    return requestCouponFragment;
  }

  @Override
  public void showRequestedCoupon(RequestedCouponModelView requestedCouponModelView) {
    // Closes the loading that submitCoupon opened.
    LoadingHelper.getFacade(getActivity()).hide();

    // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every back-stack entry, so
    // pressing back on the result screen does not return to this form. The pop and the following
    // transaction are queued in order, so the pop runs first.
    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    // Replaces the content of this fragment's container, found through getId(), and records the
    // result screen on the back stack under its screen id.
    getActivity().getSupportFragmentManager().beginTransaction()
        .replace(getId(),
            RequestedCouponFragment.newInstance(requestedCouponModelView), RequestedCouponFragment.screenId)
        .addToBackStack(RequestedCouponFragment.screenId).commit();
  }
}
