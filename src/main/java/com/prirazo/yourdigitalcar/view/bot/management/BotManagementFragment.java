/*
 * Shows bot management for one vehicle, whose CarAvatarModelView arrives in the fragment arguments
 * and is copied into the view model in onCreate. The actual screen content is delegated to an
 * ABotManagementViewConfigurator. That configurator is built from the view model in
 * showServiceReminders, sets up the toolbar and binds the inflated layout. It is saved in and
 * restored from the instance state bundle, and it also receives activity results and dialog
 * actions. The presenter drives the screen through IBotManagementView callbacks, many of which
 * only show or hide the activity's loading overlay. Chat-side effects go to the host activity,
 * cast to IBotManagementActivity, as bot commands.
 */
package com.prirazo.yourdigitalcar.view.bot.management;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetOwnedVehiclesResponseDto;
import com.prirazo.yourdigitalcar.presenter.bot.command.LoadConfigBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.SendMsgBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.StartIntentBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.management.BotManagementPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IBotManagementPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericErrorDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.ShareConfigurationDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IBotManagementView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.PerformOwnVehicleActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.QuitConversationActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.BotManagementViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

@MVPPresenterBinder(lifecycle = 0, presenter = BotManagementPresenter.class)
public class BotManagementFragment extends
        AMVPPresenterFragment<BotManagementViewModel, IBotManagementPresenter>
        implements IBotManagementView, MultipleActionDialogFragment.MultipleActionDialogListener,
        GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener,
        ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener, CarConfigurationListFragment.CarConfigurationListListener {

    public static final String TAG = "BotManagementFragment";
    /**
     * Arguments key for the parcelable car avatar written by newInstance and read back in
     * onCreate.
     */
    private static final String ARG_CAR_AVATAR = "car_model";
    /**
     * Null until showServiceReminders builds it or onActivityCreated restores it.
     * onActivityResult, onActionSelected and showRemoveVehicleDialog dereference it, so they
     * depend on one of those having run first.
     */
    private ABotManagementViewConfigurator configurator;


    public static BotManagementFragment newInstance(CarAvatarModelView carAvatar) {
        BotManagementFragment fragment = new BotManagementFragment();
        Bundle args = new Bundle();
        // The avatar must be Parcelable and present, because onCreate reads it back
        // unconditionally.
        args.putParcelable(ARG_CAR_AVATAR, carAvatar);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void showOwnedVehicleEmpty() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void showBotMenu() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void showVehicleDetails() {
        LoadingHelper.getFacade(getActivity()).hide();
        // The dialog's listener is this fragment, whose onButtonClick does nothing, so pressing OK
        // only closes the dialog.
        DialogFragment dialogFragment2 = GenericSingleBtnDialogFragment.newInstance(getString(R.string.warning), getString(R.string.service_failed_message_error), getString(android.R.string.ok), 0, this);
        dialogFragment2.setCancelable(false);
        dialogFragment2.show(getActivity().getSupportFragmentManager(), GenericErrorDialogFragment.TAG);

    }

    @Override
    public void showChatHistory() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    /**
     * Called from the configurator once a configuration has been picked. The id is passed
     * unchanged into the command the host activity executes.
     */
    public void loadConfig(String id){
        LoadConfigBotCommand command = new LoadConfigBotCommand(id);
        IBotManagementActivity.class.cast(getActivity()).executeCommand(command);
    }

    @Override
    public void showNoVehicles() {
        LoadingHelper.getFacade(getActivity()).hide();
        // After hiding the overlay, this view is bound to the presenter again.
        getPresenter().bindView(this);
    }



    @Override
    public void showAddVehicleForm() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void showOwnedVehicles(GetOwnedVehiclesResponseDto ownedVehicles) {
        LoadingHelper.getFacade(getActivity()).hide();
        Logger.d("onUpdateOwnedVehiclesSuccess " + ownedVehicles);

    }

    @Override
    public void showFailure(String errorMessage, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        // The retry button of this error leads to onErrorRetryButtonClick below, which reruns the
        // presenter's last network call.
        ErrorRetryUtils.showRetryError(this, errorMessage, error, this);
    }

    @Override
    public void onFragmentClosed() {
        // Without an attached activity the cast below would fail, so the call is dropped and
        // nothing is cleared.
        if (getActivity() == null)    {
            Logger.d("problem: activity not attached yet, maybe this call must be moved from there");
            return;
        }
        IBotManagementActivity.class.cast(getActivity()).clearBackStack();
    }

    @Override
    public void showRemoveVehicleDialog() {
        LoadingHelper.getFacade(getActivity()).hide();
        // Media items are bound by the configurator, which must already exist at this point.
        configurator.bindMediaItems(this);
    }

    @Override
    public void onErrorAuthButtonClick(int callerId) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void showVehicleUpdated() {
        LoadingHelper.getFacade(getActivity()).hide();
    }



    @Override
    public void hideLoadingVehicles() {
        LoadingHelper.getFacade(getActivity()).hide();
        // Leaving the vehicle screen is expressed as a quit-conversation message sent through the
        // host activity's command channel.
        IBotManagementActivity.class.cast(getActivity()).executeCommand(
                new SendMsgBotCommand(new QuitConversationActionInfo(true,false,true)));
    }

    @Override
    public void showVehicleCarousel() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The overlay is shown on every creation and stays until a presenter callback hides it.
        LoadingHelper.getFacade(getActivity()).show();
        if (savedInstanceState != null) {
            // A restored configurator is only kept until showServiceReminders runs, since that
            // method always builds a new one.
            configurator = savedInstanceState.getParcelable("bot_management_configurator");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The configurator's boolean result is ignored, so unhandled request codes simply fall
        // through.
        configurator.onActivityResult(this, this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // getArguments() must be set, which newInstance guarantees. The avatar is needed by every
        // title, text and tracking call that follows.
        CarAvatarModelView carAvatar = (CarAvatarModelView) getArguments().getParcelable(ARG_CAR_AVATAR);
        getViewModel().setCarAvatar(carAvatar);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bot_management, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides any overlay still showing, so it does not outlive this fragment on the host
        // activity.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (configurator != null) {
            // Nothing is stored when no configurator exists yet. In that case getParcelable
            // returns null on restore and the field stays null.
            outState.putParcelable("bot_management_configurator", configurator);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter's tutorial step starts the flow that later reaches the show* callbacks.
        getPresenter().showTutorial();
    }


    @Override
    public void showServiceReminders() {

            // The configurator is rebuilt from the current view model each time. getView() must be
            // non-null here, so this must only run after onCreateView.
            configurator = ABotManagementViewConfigurator.create(getViewModel());

        configurator.setupToolbar(this);
        configurator.onViewBound(this, getView());
        // Once the screen is bound, the presenter is told the car avatar id.
        getPresenter().onUrlClicked(getViewModel().getCarAvatar().getId());
    }

    public void uploadPhoto() {
        // The image id is taken from the first image URL that UrlTemplateUtils picks from the
        // owned car's image URLs.
        String imageId = UrlTemplateUtils.extractImageId(
                UrlTemplateUtils.findImageUrl(getViewModel().getOwnedCarModelView().getCarImageUrls()));

        // isEmpty covers both null and "". In either case the presenter is not called.
        if (TextUtils.isEmpty(imageId)) {
            Logger.d("no uploaded imageId found, maybe there aren't uploaded photos");
            return ;
        }
        String carId = getViewModel().getOwnedCarModelView().getVin();
        // The VIN is passed as the car id, with the extracted image id.
        getPresenter().renameConfiguration(carId, imageId);
    }

    public void sendVehicleAction() {
        // The tracking event is recorded before the command, with the market-formatted chat
        // section and the vehicle's tracking name.
        TrackingUtils.trackOwnLink(TrackingSections.formatWithMarket("fiat:%s:chat"),
                getViewModel().getCarAvatar().getTrackingVehicleName());
        SendMsgBotCommand command = new SendMsgBotCommand(new PerformOwnVehicleActionInfo());
        IBotManagementActivity.class.cast(getActivity()).executeCommand(command);
    }

    @Override
    public void showSettingsMenu() {
        LoadingHelper.getFacade(getActivity()).show();
    }

    @Override
    public void showVehicleAlert(String urlString, String title) {
        IBotManagementActivity.class.cast(getActivity()).executeCommand(
                new StartIntentBotCommand(urlString, title));
    }

    @Override
    public void showConfigurationDetail(CarConfigurationModelView item,
                                        String vin) {
        // Hides the overlay, then opens the share dialog for this configuration with the vehicle
        // model and the VIN.
        LoadingHelper.getFacade(BotManagementFragment.this.getActivity()).hide();
        ShareConfigurationDialogFragment.show(getActivity(),
                getViewModel().getCarAvatar().getVehicleModel(),
                item.getConfigurationId(), vin);
    }

    @Override
    public void showNickname(String ctaUrl) {
        LoadingHelper.getFacade(BotManagementFragment.this.getActivity()).hide();
        ExternalIntentManager.openInBrowserChooser(getActivity(), ctaUrl);
    }

    public void showActionDialog(String url, MultipleActionDialogFragment.DialogAction[] actions) {
        // The chosen action comes back through onActionSelected, which hands it to the
        // configurator.
        MultipleActionDialogFragment.newInstance(url, actions, this, false).show(getActivity()
                .getSupportFragmentManager(), MultipleActionDialogFragment.TAG);
    }


    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction action, int callerId) {
        configurator.onDialogAction(this, action);
    }

    @Override
    public void showNetworkError(String errorMessage, Throwable error) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, error, this);
    }

    @Override
    public void showMessage(String text) {
        ErrorRetryUtils.showMessage(this, text);
    }

    @Override
    public void onErrorRetryButtonClick(String text, int callerId) {
        // The overlay is shown only when ErrorRetryUtils decides that this retry text calls for
        // it; the retry itself always runs.
        if(ErrorRetryUtils.shouldShowLoading(text)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onButtonClick(int callerId) {
        // do nothing
    }
}
