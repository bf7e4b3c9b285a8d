/*
 * Shows an editable user profile form and keeps it in step with the view model's profile object,
 * which the presenter saves. The fields are looked up in onViewCreated, the toolbar's Cancel
 * button and save view are made in onCreateOptionsMenu, and trackFieldChanges runs from
 * onActivityCreated. showProfileError then fills each field from the profile, wires text changes,
 * the gender buttons, the date picker and the country and county selectors back into it, and
 * registers validators. Every Rx subscription goes into one CompositeDisposable, made per view and
 * disposed in onDestroyView. Saving, errors and retries pass between the presenter,
 * LoadingHelper's overlay, the error dialogs and the target fragment, which gets the cancel and
 * saved callbacks.
 */
package com.prirazo.yourdigitalcar.view.userprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IEditProfilePresenter;
import com.prirazo.yourdigitalcar.presenter.userprofile.EditProfilePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IEditProfileView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.MobilePhoneComplexCondition;
import com.prirazo.yourdigitalcar.view.ui.inputcondition.NameSurnameComplexCondition;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.MandatoryStatusRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.MobilePhoneComplexRenderer;
import com.prirazo.yourdigitalcar.view.ui.inputrenderer.NameSurnameComplexRenderer;
import com.prirazo.yourdigitalcar.view.ui.wet.WrappedEditTextUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.EditProfileViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontButton;

import io.telvilix.inputcomponents.WrappedEditText;
import io.telvilix.inputcomponents.validator.ValidatorHelper;
import io.telvilix.inputcomponents.validator.decorator.StatusOnFocusManager;
import io.telvilix.inputcomponents.validator.decorator.WrappedEditTextValidator;
import io.telvilix.inputcomponents.validator.decorator.condition.MandatoryCondition;
import io.telvilix.inputcomponents.validator.decorator.labeler.StatusRendererComposite;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * Bound to EditProfilePresenter through the MVP annotation, with EditProfileViewModel as its view
 * model. The fragment is also its own listener for the retry and auth error dialogs, which call
 * back onErrorRetryButtonClick and onErrorAuthButtonClick.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = EditProfilePresenter.class)
public class EditProfileFragment extends AMVPPresenterFragment<EditProfileViewModel, IEditProfilePresenter> implements IEditProfileView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {
    /**
     * Key under which the toolbar setup from onCreateOptionsMenu is shown.
     */
    public static final String className = EditProfileFragment.class.getName();
    /**
     * Holds every subscription this fragment makes: focus tracking, validation status and text
     * changes. It is replaced in onViewCreated because, in RxJava, a disposed CompositeDisposable
     * at once disposes anything added to it afterwards.
     */
    private CompositeDisposable disposables;
    private CustomFontButton maleButton;
    private CustomFontButton femaleButton;
    private WrappedEditText nameField;
    private WrappedEditText lastNameField;
    private WrappedEditText taxCodeField;
    private WrappedEditText birthDateField;
    private WrappedEditText birthPlaceField;
    private WrappedEditText addressField;
    private WrappedEditText postCodeField;
    private WrappedEditText cityField;
    private WrappedEditText countryField;
    private WrappedEditText countyField;
    private WrappedEditText telephoneField;
    private WrappedEditText mobileField;
    /**
     * Toolbar view inflated in onCreateOptionsMenu, not part of the fragment layout.
     * setSaveEnabled and the end of showProfileError need it to exist already.
     */
    private View saveButton;
    /**
     * Read back from the target fragment in onCreate, so the fragment has to be built through
     * newInstance.
     */
    private IEditProfileListener listener;
    /**
     * Created in onActivityCreated, filled by setupValidators and checked by the save click.
     */
    private ValidatorHelper validatorHelper;
    private PublishSubject<Boolean> validationSubject;

    /**
     * Implemented by the target fragment. onCancelRequested follows the toolbar Cancel button, and
     * onProfileSaved follows the success toast in hideProfileLoading.
     */
    public interface IEditProfileListener {
        void onCancelRequested();

        void onProfileSaved();
    }

    /**
     * Sends one form-field tracking event each time a field gains focus. filter(x -> x) passes
     * only true focus values, so losing focus sends nothing and focusing the same field twice
     * sends two events. It needs the fields and disposables from onViewCreated, which runs before
     * onActivityCreated calls this.
     */
    private void trackFieldChanges() {
        disposables.add(
                nameField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "firstname",
                                        0,
                                        ""
                                )
                        )
        );
        // Each block differs only in the field it watches and the label it reports. The section
        // string, the empty strings and the 0 are the same for all of them.
        disposables.add(
                lastNameField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "lastname",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                taxCodeField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "tax-code",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                birthDateField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "date-of-birth",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                birthPlaceField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "place-of-birth",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                addressField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "address",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                postCodeField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "post-code",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                cityField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "town",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                countryField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "country",
                                        0,
                                        ""
                                )
                        )
        );
        disposables.add(
                telephoneField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "phone",
                                        0,
                                        ""
                                )
                        )
        );
        // Gender is not tracked on focus here; its events come from the button clicks in
        // showProfileError.
        disposables.add(
                mobileField.getFocusObservable()
                        .filter(x -> x)
                        .subscribe(
                                undefined -> TrackingUtils.trackFormFieldInteraction(
                                        TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                                        "",
                                        "mobile",
                                        0,
                                        ""
                                )
                        )
        );
    }

    /**
     * Builds validators for name, last name and mobile. Each one is hooked to StatusOnFocusManager
     * so its renderers show status on focus, then registered with validatorHelper, which the save
     * click checks. Only name and last name include MandatoryCondition, so an empty mobile is
     * judged by MobilePhoneComplexCondition alone.
     */
    private void setupValidators() {
        WrappedEditTextValidator nameValidator = new WrappedEditTextValidator(
                nameField,
                new NameSurnameComplexCondition(nameField),
                new MandatoryCondition(nameField)
        );
        // The returned Disposable goes into disposables, so status handling stops in
        // onDestroyView.
        disposables.add(
                StatusOnFocusManager.INSTANCE.apply(
                        nameField,
                        nameValidator,
                        new StatusRendererComposite(
                                new NameSurnameComplexRenderer(nameField),
                                new MandatoryStatusRenderer(nameField)
                        ),
                        validationSubject
                )
        );
        validatorHelper.replaceValidators(nameValidator);
        WrappedEditTextValidator lastNameValidator = new WrappedEditTextValidator(
                lastNameField,
                new NameSurnameComplexCondition(lastNameField),
                new MandatoryCondition(lastNameField)
        );
        disposables.add(
                StatusOnFocusManager.INSTANCE.apply(
                        lastNameField,
                        lastNameValidator,
                        new StatusRendererComposite(
                                new NameSurnameComplexRenderer(lastNameField),
                                new MandatoryStatusRenderer(lastNameField)
                        ),
                        validationSubject
                )
        );
        validatorHelper.addValidators(lastNameValidator);
        WrappedEditTextValidator mobileValidator = new WrappedEditTextValidator(
                mobileField,
                new MobilePhoneComplexCondition(mobileField)
        );
        // Mobile uses a single renderer instead of a StatusRendererComposite, matching its single
        // condition.
        disposables.add(
                StatusOnFocusManager.INSTANCE.apply(
                        mobileField,
                        mobileValidator,
                        new MobilePhoneComplexRenderer(mobileField),
                        validationSubject
                )
        );
        validatorHelper.addValidators(mobileValidator);
    }

    /**
     * Case-insensitive match of the country field's text against "Italy". "ITALY" gives true,
     * while "Italia", empty text or null give false, since StringUtils.equalsIgnoreCase returns
     * false when only one side is null.
     */
    private boolean isItalySelected() {
        return StringUtils.equalsIgnoreCase("Italy", countryField.getText());
    }

    /**
     * The save view's activated state mirrors flag. With flag true, a click shows the loading
     * overlay and calls saveProfile only when validatorHelper.isValid() returns true. With flag
     * false, the click listener is removed, so taps do nothing.
     */
    @Override
    public void setSaveEnabled(final boolean flag) {
        saveButton.setActivated(flag);
        if (flag) {
            saveButton.setOnClickListener(x -> {
                if (validatorHelper.isValid()) {
                    LoadingHelper.getFacade(getActivity()).show();
                    getPresenter().saveProfile();
                }
            });
        } else {
            saveButton.setOnClickListener(null);
        }
    }

    @Override
    public void showProfileSaved() {
        // Only hides the overlay; the toast and the listener call are in hideProfileLoading.
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void showProfileLoading() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    /**
     * Shows the success toast through the application context, hides the keyboard, then tells the
     * listener the profile was saved. The overlay itself is hidden in showProfileSaved.
     */
    @Override
    public void hideProfileLoading() {
        Toast.makeText(getActivity().getApplicationContext(), R.string.edit_user_save_success, Toast.LENGTH_SHORT).show();
        KeyboardUtils.hideKeyboard(getActivity());
        listener.onProfileSaved();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must exist before showProfileError runs, because setupValidators adds to it.
        validatorHelper = new ValidatorHelper();
        trackFieldChanges();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes onCreateOptionsMenu run, which is where saveButton gets its view.
        setHasOptionsMenu(true);
        // The cast throws ClassCastException if the target fragment does not implement
        // IEditProfileListener. Without a target the listener is null, and onCancelClicked and
        // hideProfileLoading both call it.
        listener = (IEditProfileListener) getTargetFragment();
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Shows the title, a Cancel text button on the left that runs onCancelClicked, and the
        // save view on the right. The save view has no click listener until setSaveEnabled(true).
        ToolbarHelper.getFacade(getActivity()).show(className, new NoneTitleCommand(getString(R.string.section_title_user_profile_edit)) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle bundle) {
                super.apply(bundle);
                // Inflated with a null root, so the XML root's layout params are not applied;
                // addView then gives the container's default params.
                final View leftButton = bundle.inflater.inflate(R.layout.toolbar_part_text, null);
                ((TextView) leftButton.findViewById(R.id.text)).setText(R.string.user_profile_edit_profile_cancel);
                leftButton.setOnClickListener(x -> onCancelClicked());
                saveButton = bundle.inflater.inflate(R.layout.toolbar_part_edit_profile_save, null);
                bundle.leftContainer.addView(leftButton);
                bundle.rightContainer.addView(saveButton);
            }

            @Override
            protected int getTitleWidth(Context context) {
                // Narrower title width that leaves room for the text button on the right.
                return context.getResources().getDimensionPixelSize(R.dimen.toolbar_title_width_with_right_text_button);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        return inflater.inflate(R.layout.fragment_editprofile, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the overlay so it does not stay on screen once the fragment is gone, for example
        // when leaving mid-save.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onDestroyView() {
        // Disposed before super.onDestroyView, so no text, focus or status callback reaches views
        // that are being torn down.
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A fresh composite for each new view, since the previous one was disposed in
        // onDestroyView.
        disposables = new CompositeDisposable();
        nameField = (WrappedEditText) view.findViewById(R.id.book_test_drive_text_name);
        lastNameField = (WrappedEditText) view.findViewById(R.id.text_lastname);
        taxCodeField = (WrappedEditText) view.findViewById(R.id.text_taxcode);
        birthDateField = (WrappedEditText) view.findViewById(R.id.text_date_birth);
        birthPlaceField = (WrappedEditText) view.findViewById(R.id.text_place_birth);
        addressField = (WrappedEditText) view.findViewById(R.id.text_address);
        postCodeField = (WrappedEditText) view.findViewById(R.id.text_postcode);
        cityField = (WrappedEditText) view.findViewById(R.id.text_city);
        countryField = (WrappedEditText) view.findViewById(R.id.text_country);
        countyField = (WrappedEditText) view.findViewById(R.id.text_county);
        telephoneField = (WrappedEditText) view.findViewById(R.id.text_telephone);
        mobileField = (WrappedEditText) view.findViewById(R.id.book_test_drive_text_mobile);
        // The gender buttons get their selection and click handlers in showProfileError.
        maleButton = (CustomFontButton) view.findViewById(R.id.btn_gender_male);
        femaleButton = (CustomFontButton) view.findViewById(R.id.btn_gender_female);
    }

    /**
     * Run by the toolbar Cancel button. It hides the keyboard before handing control to the
     * listener.
     */
    public void onCancelClicked() {
        KeyboardUtils.hideKeyboard(getActivity());
        listener.onCancelRequested();
    }

    /**
     * Binds the form to getViewModel().getUserProfileModelView(). Each field is filled from the
     * profile, with null values shown as empty text through StringUtils.defaultString, and each
     * change is written back. It ends by setting up validators and deactivating the save view, so
     * it needs validatorHelper from onActivityCreated and saveButton from onCreateOptionsMenu.
     */
    @Override
    public void showProfileError() {
        // The gender match ignores case, so "m" selects male; null or any other value selects
        // neither button.
        maleButton.setSelected("M".equalsIgnoreCase(getViewModel().getUserProfileModelView().getGender()));
        femaleButton.setSelected("F".equalsIgnoreCase(getViewModel().getUserProfileModelView().getGender()));
        // A click tracks a gender interaction, stores uppercase "M" or "F", and leaves exactly one
        // button selected.
        maleButton.setOnClickListener(view -> {
            TrackingUtils.trackFormFieldInteraction(
                    TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                    "",
                    "gender",
                    0,
                    ""
            );
            getViewModel().getUserProfileModelView().setGender("M");
            maleButton.setSelected(true);
            femaleButton.setSelected(false);
        });
        femaleButton.setOnClickListener(view -> {
            TrackingUtils.trackFormFieldInteraction(
                    TrackingSections.formatWithMarket("autobrand:%s:user:edit-profile"),
                    "",
                    "gender",
                    0,
                    ""
            );
            getViewModel().getUserProfileModelView().setGender("F");
            maleButton.setSelected(false);
            femaleButton.setSelected(true);
        });
        nameField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getName()));
        // Name, last name and mobile changes also call presenter.onDiscardChanges, which the other
        // text fields do not. These are the same three fields that setupValidators checks.
        disposables.add(
                nameField.getTextChangeObservable().subscribe(s -> {
                    getViewModel().getUserProfileModelView().setName(s);
                    getPresenter().onDiscardChanges();
                })
        );
        lastNameField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getLastName()));
        disposables.add(
                lastNameField.getTextChangeObservable().subscribe(s -> {
                    getViewModel().getUserProfileModelView().setLastName(s);
                    getPresenter().onDiscardChanges();
                })
        );
        taxCodeField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getTaxCode()));
        disposables.add(
                taxCodeField.getTextChangeObservable().subscribe(s -> getViewModel().getUserProfileModelView().setTaxCode(s))
        );
        birthDateField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getBirthDate()));
        // The birth date is kept as a slash-formatted string. It is parsed here for the picker,
        // and a picked date is formatted back the same way.
        // A profile without a birth date shows the "Choose a date" hint text (bindDateField takes no date as null).
        Date birthDate = DateUtils.parseDate(getViewModel().getUserProfileModelView().getBirthDate(), DateUtils.slashDateFormat);
        WrappedEditTextUtils.bindDateField(
                birthDateField,
                birthDate != null ? birthDate.getTime() : null,
                0L,
                v -> getViewModel().getUserProfileModelView().setBirthDate(DateUtils.formatSlashDate(new Date(v.getTime())))
        );
        birthPlaceField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getBirthPlace()));
        disposables.add(
                birthPlaceField.getTextChangeObservable().subscribe(s -> getViewModel().getUserProfileModelView().setBirthPlace(s))
        );
        addressField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getAddress()));
        disposables.add(
                addressField.getTextChangeObservable().subscribe(s -> getViewModel().getUserProfileModelView().setAddress(s))
        );
        postCodeField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getPostCode()));
        disposables.add(
                postCodeField.getTextChangeObservable().subscribe(s -> getViewModel().getUserProfileModelView().setPostCode(s))
        );
        telephoneField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getTelephone()));
        disposables.add(
                telephoneField.getTextChangeObservable().subscribe(s -> getViewModel().getUserProfileModelView().setTelephone(s))
        );
        mobileField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getMobile()));
        disposables.add(
                mobileField.getTextChangeObservable().subscribe(s -> {
                    getViewModel().getUserProfileModelView().setMobile(s);
                    getPresenter().onDiscardChanges();
                })
        );
        countryField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getCountry()));
        // The current country is both set as text and passed as the selector's preselected value.
        WrappedEditTextUtils.bindTextSelector(
                countryField,
                getViewModel().getCountries(),
                getViewModel().getUserProfileModelView().getCountry(),
                s -> {
                    getViewModel().getUserProfileModelView().setCountry(s);
                    // The code is looked up by position, so getCountries and getCountryDtoList
                    // must list the same countries in the same order. For example, choosing the
                    // third name takes the third DTO's code. A name missing from getCountries
                    // gives index -1, and get then throws IndexOutOfBoundsException.
                    getViewModel().getUserProfileModelView().setCountryCode(
                            getViewModel().getCountryDtoList().get(getViewModel().getCountries().indexOf(s)).getCode()
                    );
                    // The county field only applies to Italy
                    if (isItalySelected()) {
                        countyField.setVisibility(View.VISIBLE);
                    } else {
                        countyField.setVisibility(View.GONE);
                    }
                }
        );
        cityField.setText(getViewModel().getUserProfileModelView().getCity());
        disposables.add(
                cityField.getTextChangeObservable().subscribe(s -> getViewModel().getUserProfileModelView().setCity(s))
        );
        // Initial visibility for the loaded profile: hidden when the country is not Italy.
        // Otherwise the county field keeps its layout visibility, and the country callback above
        // updates it on later picks.
        if (!isItalySelected()) {
            countyField.setVisibility(View.GONE);
        }
        countyField.setText(StringUtils.defaultString(getViewModel().getUserProfileModelView().getCounty()));
        // County choices come from getDistricts. A pick is stored as the county without changing
        // any other field.
        WrappedEditTextUtils.bindTextSelector(
                countyField,
                getViewModel().getDistricts(),
                getViewModel().getUserProfileModelView().getCounty(),
                s -> getViewModel().getUserProfileModelView().setCounty(s)
        );
        // Validators and the inactive save state are applied last, after every field has its
        // loaded value.
        setupValidators();
        saveButton.setActivated(false);
    }

    /**
     * The listener must be a Fragment, because it becomes the target fragment that onCreate reads
     * back; the cast throws ClassCastException otherwise. The empty arguments Bundle and request
     * code 0 carry no data.
     */
    public static EditProfileFragment newInstance(final IEditProfileListener listener) {
        final EditProfileFragment fragment = new EditProfileFragment();
        fragment.setArguments(new Bundle());
        fragment.setTargetFragment((Fragment) listener, 0);
        return fragment;
    }

    @Override
    public void onErrorAuthButtonClick(int dialogId) {
        // Reached from the auth error dialog that showNetworkError opens.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showFailure(String message, Throwable throwable) {
        // Hides the overlay, then shows a retry dialog whose button comes back to
        // onErrorRetryButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, message, throwable, this);
    }

    @Override
    public void showNetworkError(String message, Throwable throwable) {
        // Hides the overlay, then shows the auth error dialog built from the throwable, whose
        // button comes back to onErrorAuthButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        // Shows the message and leaves the loading overlay as it is.
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(String key, int buttonClicked) {
        // The overlay comes back only for keys that ErrorRetryUtils.shouldShowLoading accepts; the
        // presenter retries in either case.
        if (ErrorRetryUtils.shouldShowLoading(key)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }
}
