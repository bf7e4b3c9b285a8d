/*
 * Loads the user's profile into a view model, enables the save button only when name, last name
 * and mobile are filled in, and saves the edited profile. Loading uses blocking network error
 * handling with an auth retry condition, while saving uses non-blocking handling. View updates run
 * as keyed view events, and all subscriptions are disposed when the UI is destroyed.
 */
package com.prirazo.yourdigitalcar.presenter.userprofile;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.model.network.http.data.common.CountryDto;
import com.prirazo.yourdigitalcar.model.network.http.data.common.DistrictDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.GetUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.PostSaveUserResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.user.SaveUserDataRequestDto;
import com.prirazo.yourdigitalcar.model.network.http.data.userprofile.UserProfileConverter;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IEditProfilePresenter;
import com.prirazo.yourdigitalcar.rx.UpdateCustomerInfoFunction;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.view.interfaces.IBaseNetworkMVPView;
import com.prirazo.yourdigitalcar.view.interfaces.IEditProfileView;
import com.prirazo.yourdigitalcar.view.modelview.userprofile.UserProfileModelView;
import com.prirazo.yourdigitalcar.view.viewmodel.EditProfileViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;

import java.util.List;

public class EditProfilePresenter extends AMVPPresenter<IEditProfileView> implements IEditProfilePresenter {

    //region Tags

    private static final String KEY_FILL_USER_INFORMATION = "key_fill_user_information";
    /**
     * Key for the view event that sets whether the save button is enabled.
     */
    private static final String KEY_UPDATE_SAVE_BUTTON_STATE = "key_update_save_button_state";
    /**
     * Key for the view event, posted after a successful save, that hides the loading indicator.
     */
    private static final String KEY_DISMISS_AFTER_SAVE = "key_dismiss_after_save";

    //endregion

    //region Fields

    private DisposableCollector disposableCollector;
    /**
     * Built from the view, which must implement IBaseNetworkMVPView for the cast to work;
     * retryNetworkCall re-triggers its retry.
     */
    private NetworkErrorPresenterHelper networkErrorHelper;

    //endregion

    //region Lifecycle

    @Override
    public void onViewCreated(IEditProfileView view) {
        super.onViewCreated(view);

        this.disposableCollector = new DisposableCollector();

        this.networkErrorHelper = new NetworkErrorPresenterHelper((IBaseNetworkMVPView) getView());
        // The view model is attached here so loadUserProfile, which runs from onMainViewCreated,
        // can write into it.
        this.getView().setViewModel(new EditProfileViewModel());
    }

    @Override
    public void onMainViewCreated(IEditProfileView mvpView, boolean lazyAttachScenario) {
        super.onMainViewCreated(mvpView, lazyAttachScenario);

        loadUserProfile();
    }

    @Override
    public void onUIDestroyed() {
        super.onUIDestroyed();

        //dispose all
        this.disposableCollector.disposeAll();
    }

    //endregion

    //region Api Calls

    @SuppressWarnings("unchecked")
    public void loadUserProfile() {
        getView().showProfileLoading();
        // Resets the profile to an empty model view before the request, so a failed load leaves no
        // data from an earlier load.
        getView().getViewModel().setUserProfileModelView(new UserProfileModelView());
        // Errors pass first through the retry handling, which can block on an auth failure, and
        // then through plain error reporting under the same key.
        this.disposableCollector.add("key_disposable_load_user_profile",
                UserProfileRepository.getInstance().getUser()
                        .compose(this.networkErrorHelper.<GetUserResponseDto>handleNetworkErrorWithRetry("type_blocking", new ErrorRetryConditionAuth()))
                        .compose(this.networkErrorHelper.<GetUserResponseDto>handleNetworkError("key_disposable_load_user_profile"))
                        .subscribeWith(new SimpleDisposableObserver<GetUserResponseDto>() {
                            @Override
                            public void onNext(GetUserResponseDto getUserResponseDto) {
                                getView().showProfileSaved();
                                getView().getViewModel().setUserProfileModelView(UserProfileConverter.getUserProfileModelView(getView().getAndroidViewContext(), getUserResponseDto.getData()));
                                // Countries and districts are read from the repository with the
                                // Android context. The country DTOs are also kept on the view
                                // model next to their converted display values.
                                List<CountryDto> countryDtos = UserProfileRepository.getInstance().getCountries(getAndroidContext());
                                List<DistrictDto> districtDtos = UserProfileRepository.getInstance().getDistricts(getAndroidContext());
                                getView().getViewModel().setCountries(UserProfileConverter.getCountries(countryDtos));
                                getView().getViewModel().setCountryDtoList(countryDtos);
                                getView().getViewModel().setDistricts(UserProfileConverter.getDistricties(districtDtos));
                                fillUserInfo();
                            }

                            //region Error
                            @Override
                            public void onError(Throwable e) {
                                // On failure the same UI steps still run, so the save button state
                                // is computed from whatever profile data the view model holds.
                                getView().showProfileSaved();
                                fillUserInfo();
                            }
                            //endregion
                        }));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void saveProfile() {
        // Builds the request from the current view model, so it includes any edits the view has
        // written into it.
        SaveUserDataRequestDto userDataRequestDto = UserProfileConverter.convertToUserDataRequestDto(getView().getViewModel().getUserProfileModelView());
        // The saved response is passed through UpdateCustomerInfoFunction before the error
        // handling. Non-blocking error handling lets a failed save be reported without blocking
        // the screen.
        this.disposableCollector.add("key_disposable_save_user_profile",
                UserProfileRepository.getInstance().saveUser(userDataRequestDto)
                        .flatMap(new UpdateCustomerInfoFunction<>())
                        .compose(this.networkErrorHelper.<PostSaveUserResponseDto>handleNetworkErrorWithRetry("type_not_blocking", new ErrorRetryConditionAuth()))
                        .compose(this.networkErrorHelper.<PostSaveUserResponseDto>handleNetworkError("key_disposable_save_user_profile"))
                        .subscribeWith(new SimpleDisposableObserver<PostSaveUserResponseDto>() {
                            @Override
                            public void onNext(PostSaveUserResponseDto eventPayload) {
                                addViewEvent(KEY_DISMISS_AFTER_SAVE, new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().hideProfileLoading();
                                    }
                                });
                            }
                        }));
    }

    //endregion

    //region MVP

    @Override
    public void onDiscardChanges() {
        // Recomputes the save button state from the view model after the changes are discarded.
        updateSaveButtonState();
    }

    //endregion

    //region Helpers

    private void fillUserInfo() {
        addViewEvent(KEY_FILL_USER_INFORMATION, new Runnable() {
            @Override
            public void run() {
                getView().showProfileError();
            }
        });
        // Runs after every load outcome, so the save button always reflects the fields currently
        // in the model view.
        updateSaveButtonState();
    }

    private void updateSaveButtonState() {
        // The button is enabled only when all three fields are non-empty. For example, a name and
        // a mobile with an empty last name give false.
        final boolean isValid = !TextUtils.isEmpty(getView().getViewModel().getUserProfileModelView().getName())
                && !TextUtils.isEmpty(getView().getViewModel().getUserProfileModelView().getLastName())
                && !TextUtils.isEmpty(getView().getViewModel().getUserProfileModelView().getMobile());
        // isValid is computed now and captured, so the event applies the state as it was when this
        // method ran, not when the event runs.
        addViewEvent(KEY_UPDATE_SAVE_BUTTON_STATE, new Runnable() {
            @Override
            public void run() {
                getView().setSaveEnabled(isValid);
            }
        });
    }


    @Override
    public void retryNetworkCall() {
        // Re-triggers the retry held by the error helper, which covers the profile load and save
        // chains.
        this.networkErrorHelper.triggerRetry();
    }

    //endregion
}
