/*
 * Runs a chat-bot conversation screen for one car. Views are looked up in onViewCreated.
 * onActivityCreated then builds the helpers, adapters and bottom bar, and may run the bot command
 * passed in the fragment arguments. Text input, autocomplete picks and suggestion-button taps all
 * go to ChatActionHelper. The presenter answers through the IChatBotView callbacks, which rebind
 * the message list, refresh suggestions, toggle the loading overlay or open detail dialogs.
 * Results from activities started by the chat come back through onActivityResult, keyed by request
 * code, and become user messages or commands for the presenter. The view model holds the car
 * avatar, message list and suggestion lists that every part reads.
 */
package com.prirazo.yourdigitalcar.view.bot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.factory.BotBtnMainActionFactory;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.bot.ChatBotPresenter;
import com.prirazo.yourdigitalcar.presenter.bot.command.LoadConfigBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.SendMsgBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.dialogmsg.DialogMsgFactory;
import com.prirazo.yourdigitalcar.presenter.interfaces.IChatBotPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.bot.adapter.ChatBotButtonHelpAdapter;
import com.prirazo.yourdigitalcar.view.bot.adapter.ChatBotInputBoxAdapter;
import com.prirazo.yourdigitalcar.view.bot.adapter.message.ChatBotAdapter;
import com.prirazo.yourdigitalcar.view.bot.dialog.ChatBotHelpDialogFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.ElumDownloadDialogFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.OptionDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.listener.IMsgDialogActionListener;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatUpdateHelper;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementActivity;
import com.prirazo.yourdigitalcar.view.configurations.ConfigDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.dealer.DealerActivity;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.ShareConfigurationDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteConveyedCarActivity;
import com.prirazo.yourdigitalcar.view.interfaces.IChatBotView;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.login.LoginActivity;
import com.prirazo.yourdigitalcar.view.main.MainActivity;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.QuitConversationActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemAccessoryModelModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionCustomerCareMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputDistanceMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLoginBrandMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLoginSocialMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DialogChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerPoiModelView;
import com.prirazo.yourdigitalcar.view.modelview.login.LoginResultInfoModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;
import com.prirazo.yourdigitalcar.view.mopar.MoparAskInfoActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparBookAppointmentActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparGetQuoteActivity;
import com.prirazo.yourdigitalcar.view.mopar.MoparProtectionDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.promos.PromoPreSaleDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.taxesco2.TaxesCO2DetailDialogFragment;
import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;
import com.prirazo.yourdigitalcar.view.ui.decorator.BotBottomHelpItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.decorator.BotMsgSpacesItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.KeyboardEventHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.geo.PositionHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.ui.layoutmanager.SpeedyLinearLayoutManager;
import com.prirazo.yourdigitalcar.view.ui.listener.textwatcher.SimpleTextWatcher;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ChatBotViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import jp.wasabeef.picasso.transformations.CropSquareTransformation;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The annotation ties this view to ChatBotPresenter, which the code reaches through getPresenter()
 * typed as IChatBotPresenter. The many listener interfaces exist because the fragment passes
 * itself as the listener to nearly every dialog and helper it creates, so their callbacks land
 * back here.
 */
@MVPPresenterBinder(presenter = ChatBotPresenter.class, lifecycle = 1)
public class ChatBotFragment extends AMVPPresenterFragment<ChatBotViewModel, IChatBotPresenter> implements IChatBotView,
        ChatBotHelpDialogFragment.BotChatHelpDialogListener,
        ChatBotAdapter.BotChatViewHolderBinder,
        ChatUpdateHelper.IChatUpdateHelperBinder,
        PositionHelper.PermissionListener,
        ErrorRetrySingleButtonListener, GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener,
        ConfigDetailDialogFragment.ConfigDetailDialogListener, IMsgDialogActionListener,
        OptionDetailDialogFragment.OptionDetailDialogListener, PromoPreSaleDetailDialogFragment.PromoDetailDialogListener,
        MoparProtectionDetailDialogFragment.MoparProtectionDetailDialogListener, MultipleActionDialogFragment.MultipleActionDialogListener,
        ElumDownloadDialogFragment.ElumDownloadDialogListener {

    /**
     * Used in three ways: as the fragment transaction tag in openLoadConfig, as the toolbar key in
     * onCreateOptionsMenu, and as the title handed to an IMenuController host in onResume.
     */
    public static final String TAG = "ChatBotFragment";

    // views
    private SwipeRefreshLayout pullToRefreshLayout;
    /**
     * The list that shows the conversation messages.
     */
    private RecyclerView chatRecyclerView;
    /**
     * Passed to ChatActionHelper together with inputText and insertButton, so that helper works on
     * the same input widgets.
     */
    private View inputBoxContainer;
    /**
     * Serves as both the free-text field and the autocomplete dropdown anchor; its hint names the
     * car model.
     */
    private AppCompatAutoCompleteTextView inputText;
    /**
     * Enabled only while inputText holds at least one character.
     */
    private View insertButton;
    /**
     * A horizontal row of suggestion buttons; it is hidden whenever the autocomplete suggestion
     * list is empty.
     */
    private RecyclerView suggestionButtonRecyclerView;
    /**
     * This one is not found in onViewCreated. It is inflated into the toolbar in
     * onCreateOptionsMenu, so it stays null until the options menu is built.
     */
    private View botManagementButton;

    // adapters
    private SpeedyLinearLayoutManager layoutManager;
    /**
     * Built over the view model's message list. ChatUpdateHelper, not this fragment, tells it when
     * items change.
     */
    private ChatBotAdapter chatAdapter;
    /**
     * Shares the autocomplete suggestion list with buttonHelpAdapter; refreshSuggestions pushes
     * the new list to both so the dropdown and the button row stay in step.
     */
    private ChatBotInputBoxAdapter inputBoxAdapter;
    /**
     * Taps on its buttons go to onActionSelected, the same path as a dropdown pick.
     */
    private ChatBotButtonHelpAdapter buttonHelpAdapter;

    // helpers
    private PositionHelper positionHelper;
    /**
     * Registered in onResume and unregistered in onPause, so the bottom-bar toggling only reacts
     * while the fragment is resumed.
     */
    private KeyboardEventHelper keyboardEventHelper;
    /**
     * Created in onActivityCreated. onSaveInstanceState null-checks it because state can be saved
     * before it exists.
     */
    private ChatActionHelper chatActionHelper;
    /**
     * Created in setupMessageList. onChatUpdated and onChatRefreshed call it directly, so those
     * callbacks need setupMessageList to have run first.
     */
    private ChatUpdateHelper chatUpdateHelper;

    // dialogs
    private ChatBotHelpDialogFragment helpDialogFragment;

    /**
     * Obtained by casting the host activity, so any host of this fragment must implement
     * IBottomBarController or setupBottomBar throws ClassCastException.
     */
    private IBottomBarController bottomBarController;

    // ------------------------------------------------ //
    // ---------------- SERVICE FUNCTIONS ------------- //
    // ------------------------------------------------ //

    private void updateRefreshEnabled() {
        // Pull-to-refresh is allowed only while a user session exists. This runs at setup and
        // again after the login result (request code 226).
        pullToRefreshLayout.setEnabled(UserSessionManager.getInstance().hasUser());
    }

    /**
     * Shows the loading overlay and resets the typing flag, but only for a logged-in user.
     */
    private void loadConversation() {
        // With no user, nothing is shown and the overlay is never raised, so no later hide is
        // needed.
        if (!UserSessionManager.getInstance().hasUser())
            return;

        // load chat history (if possibile)
        LoadingHelper.getFacade(getActivity()).show();
        // The overlay raised above is not hidden here. It stays up until a presenter callback such
        // as onChatUpdated, onChatRefreshed or showFailure hides it.
        getPresenter().setTyping(false);
    }

    /**
     * Reads the command that newInstance stored under the "bundle_car_id" key. It is cast to
     * IBotCommand, so a Parcelable of another type under that key would throw ClassCastException.
     */
    private IBotCommand getBotCommandArgument() {
        return getArguments().getParcelable("bundle_car_id");
    }

    // ------------------------------------------------ //
    // ---------------- BIND LOGIC -------------------- //
    // ------------------------------------------------ //

    private void setupBottomBar() {
        // set bottom bar info
        bottomBarController = (IBottomBarController) getActivity();
        // A null title clears any title left on the shared bottom bar by another screen.
        bottomBarController.onBottomBarTitle(null);

        // The main call-to-action asks BotBtnMainActionFactory for a fresh action bundle on each
        // tap and runs its command through the presenter.
        bottomBarController.onMainCtaSelected(new CustomBottomBar.BottomBarMainCta(
                R.drawable.close_accordion,
                getString(R.string.chat_bot_btn_show_suggestions_label),
                v -> getPresenter().executeCommand(BotBtnMainActionFactory.createMainActionBundle(getActivity()).getCommand())
        ));

        // The bar starts hidden. It appears through showBottomBar, called when the first messages
        // arrive or when the keyboard closes for a logged-in user.
        bottomBarController.setBottomBarVisible(false);
    }

    private void setupInputBox() {
        // setup send button
        insertButton.setEnabled(!TextUtils.isEmpty(inputText.getText()));
        // Keeps the send button in step with the text. For example, typing "a" enables it, and
        // deleting back to empty disables it again.
        inputText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                insertButton.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });

        // setup inputBox dropdown
        inputBoxAdapter = new ChatBotInputBoxAdapter(getActivity(),
                getViewModel().getChatAutocompleteSuggestionList());

        // A threshold of 1 opens the suggestion dropdown after the first typed character instead
        // of the platform default of two.
        inputText.setThreshold(1);

        inputText.setAdapter(inputBoxAdapter);

        // A dropdown pick is resolved by position against inputBoxAdapter and handled like any
        // other action, through handleActionInfo and ChatActionHelper.
        inputText.setOnItemClickListener((parent, view, position, id) -> {
            StandardActionInfo actionInfo = inputBoxAdapter.getItem(position);
            handleActionInfo(actionInfo);
        });
    }

    private void setupMessageList() {
        // bind adapter
        chatAdapter = new ChatBotAdapter(getActivity(),
                new ChatBotAdapter.BotChatBundle(this, getViewModel().getCarAvatar(), positionHelper), getViewModel().getChatMsgList());
        // The fragment also acts as the view-holder binder, so callbacks from message cards
        // (share, add, refresh card and others) reach the methods below.
        chatAdapter.setViewHolderBinder(this);
        // The adapter is attached before the layout manager; both must be in place before
        // chatUpdateHelper starts updating the list.
        chatRecyclerView.setAdapter(chatAdapter);

        // setup layout manager
        layoutManager = new SpeedyLinearLayoutManager(getActivity());
        // SpeedyLinearLayoutManager is a vertical linear layout manager from the project's UI
        // package.
        chatRecyclerView.setLayoutManager(layoutManager);

        // setup decoration
        chatRecyclerView.addItemDecoration(new BotMsgSpacesItemDecoration(
                getResources().getDimensionPixelSize(R.dimen.bot_msg_margin),
                getResources().getDimensionPixelSize(R.dimen.chat_bot_msg_margin_same_owner),
                getResources().getDimensionPixelSize(R.dimen.chat_bot_msg_margin_different_owner),
                getResources().getDimensionPixelSize(R.dimen.chat_bot_msg_margin_bottom_final)
        ));

        // The helper receives this fragment in two roles plus the recycler view it updates. It
        // must be created after the adapter is attached, because updateMessages and
        // refreshMessages act on that list.
        chatUpdateHelper = new ChatUpdateHelper(this, this, chatRecyclerView);

    }

    /**
     * Builds the horizontal suggestion-button row. CollectionUtils.isEmpty treats a null list as
     * empty, so a missing list also hides the row.
     */
    private void setupSuggestionList() {
        // detect visibility status
        suggestionButtonRecyclerView.setVisibility(CollectionUtils.isEmpty(getViewModel().getChatAutocompleteSuggestionList())
                ? View.GONE : View.VISIBLE);

        // create adapter
        buttonHelpAdapter = new ChatBotButtonHelpAdapter(getActivity(), getViewModel().getChatAutocompleteSuggestionList());

        // The position argument is ignored; only the action info is forwarded.
        buttonHelpAdapter.setListener((info, position) -> onActionSelected(info));

        // bind adapter
        suggestionButtonRecyclerView.setAdapter(buttonHelpAdapter);
        // Horizontal and not reversed, so buttons run left to right in list order.
        suggestionButtonRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The two dimensions set the gap between buttons and the extra margin at the row's end.
        suggestionButtonRecyclerView.addItemDecoration(new BotBottomHelpItemDecoration(getResources().getDimensionPixelSize(R.dimen.bot_msg_item_margin_internal), getResources().getDimensionPixelSize(R.dimen.bot_msg_item_margin_final)));

    }

    // ------------------------------------------------ //
    // -------------- CHAT BOT COMMAND ---------------- //
    // ------------------------------------------------ //

    private void startBotCommand() {
        // start bot command
        IBotCommand command = getBotCommandArgument();
        // Hands the command from the arguments to the presenter. onActivityCreated decides when
        // this is called, so it does not repeat on every configuration change.
        getPresenter().executeCommand(command);
    }

    // ------------------------------------------------ //
    // ---------- SUBSCRIBERS INTERFACE --------------- //
    // ------------------------------------------------ //

    @Override
    public void onChatUpdated() {
        // hide loading
        LoadingHelper.getFacade(getActivity()).hide();
        // Shows the bottom bar when the adapter still reports no items, the view model already
        // holds messages and a user is logged in. The check runs before updateMessages binds the
        // new messages, so it applies to the first batch. For example, an adapter count of 0 with
        // 3 stored messages shows the bar; a later update with a count of 5 skips it.
        if (chatAdapter.getItemCount() == 0 && !getViewModel().getChatMsgList().isEmpty() && UserSessionManager.getInstance().hasUser())
            showBottomBar();

        // bind messages
        chatUpdateHelper.updateMessages();
    }

    /**
     * Tracks the legal-note link click under the market-formatted chat section, then opens the
     * detail dialog for the given model page link.
     */
    @Override
    public void showLegalNote(String modelPageLink) {
        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:chat"), "content:wltp", "wltp");
        TaxesCO2DetailDialogFragment.newInstance(modelPageLink).show(getActivity().getSupportFragmentManager(), TaxesCO2DetailDialogFragment.TAG);
    }

    @Override
    public void callPhoneNumber(String url) {
        // Delegates to ExternalIntentManager, which handles the call-permission flow before
        // dialling the given url.
        ExternalIntentManager.callPhoneWithPermission(getActivity(), url);
    }

    @Override
    public void onPermissionDenied() {
        // Location permission outcomes are only logged here. PositionHelper was created with this
        // fragment as its listener.
        Logger.d("location permission denied in chat bot");
    }

    @Override
    public void onPermissionGranted() {
        Logger.d("location permission granted in chat bot");
    }

    /**
     * Shows the overlay before asking the presenter for the configuration. The presenter's reply,
     * for example shareConfiguration, hides it.
     */
    @Override
    public void onShare(CarConfigurationModelView carConfiguration) {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().onCarConfigSelected(carConfiguration);
    }

    /**
     * The dropdown pick, suggestion buttons and handleStandardAction all end in
     * ChatActionHelper.performAction, so actions behave the same whichever way the user triggers
     * them.
     */
    @Override
    public void handleActionInfo(StandardActionInfo actionInfo) {
        chatActionHelper.performAction(actionInfo);
    }

    /**
     * Called by the download dialog once it finishes; the original action is then sent to the bot
     * as a message command.
     */
    @Override
    public void onDownloadFinished(StandardActionInfo actionInfo) {
        // handle action info
        getPresenter().executeCommand(new SendMsgBotCommand(actionInfo));
    }

    @Override
    public void onActionSelected(StandardActionInfo actionInfo) {
        chatActionHelper.performAction(actionInfo);
    }

    /**
     * Keeps a reference to the dialog so refreshHelpDialogSuggestions can push new items into it
     * while it is open.
     */
    @Override
    public void showHelpDialog() {
        // Uses the chat-box suggestion list, which is separate from the autocomplete list used by
        // the dropdown and button row.
        helpDialogFragment = ChatBotHelpDialogFragment.newInstance(getViewModel().getChatBoxSuggestionList(), this);
        helpDialogFragment.show(getActivity().getSupportFragmentManager(), ChatBotHelpDialogFragment.TAG);
    }

    /**
     * The bottom-bar controller is only set in setupBottomBar, so this must not run before
     * onActivityCreated.
     */
    @Override
    public void showBottomBar() {
        bottomBarController.setBottomBarVisible(true);
    }

    /**
     * Hides the overlay and then sends a quit-conversation message through the presenter, so the
     * bot receives the quit as a user action.
     */
    @Override
    public void onConversationQuit() {
        // hide loading
        LoadingHelper.getFacade(getActivity()).hide();
        getPresenter().executeCommand(new SendMsgBotCommand(new QuitConversationActionInfo(true, false, true)));
    }

    /**
     * Lets the presenter clear the overlay when it has no other callback to run.
     */
    @Override
    public void hideLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
    }

    // ------------------------------------------------ //
    // ------------- OVERRIDE ANDROID ----------------- //
    // ------------------------------------------------ //

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Sets up everything after the views exist. On a first start, or when isProcessRestarted()
        // reports a restarted process, the argument command is run. On an ordinary configuration
        // change it is not re-run, and ChatActionHelper restores its saved state instead.
        super.onActivityCreated(savedInstanceState);
        keyboardEventHelper = new KeyboardEventHelper(getActivity());
        // While the keyboard is open, or no user is logged in, the bottom bar is hidden so it does
        // not cover the input box. When the keyboard closes for a logged-in user, the bar returns.
        keyboardEventHelper.setListener((isVisible -> {
            // hide bottom bar
            if (isVisible || !UserSessionManager.getInstance().hasUser())
                hideBottomBar();
            else
                // show bottom bar
                showBottomBar();
        }));

        // setup input box info
        inputText.setHint(getString(R.string.chat_bot_input_text_hint, getViewModel().getCarAvatar().getVehicleModel()));

        // define chat helper
        chatActionHelper = new ChatActionHelper(
                new ChatActionHelper.ChatActionBundle(
                        this.getPresenter(),
                        this,
                        this.positionHelper,
                        LoadingHelper.getFacade(getActivity()),
                        this,
                        inputBoxContainer,
                        inputText,
                        insertButton));

        // pull state if needed
        chatActionHelper.restoreState(savedInstanceState);

        // Runs after restoreState and before the refresh listener is attached, so a guest never
        // sees an active pull-to-refresh.
        updateRefreshEnabled();

        // A pull asks the presenter to send its pending message. The presenter answers through
        // onPullToRefresh, or through showFailure for the previous-conversation keys, and both
        // stop the spinner.
        pullToRefreshLayout.setOnRefreshListener(() -> getPresenter().sendPendingMessage());

        // setup views
        setupMessageList();
        // Must precede setupInputBox and loadConversation, because the keyboard listener and
        // onChatUpdated call show or hide on bottomBarController.
        setupBottomBar();
        // The input listeners call handleActionInfo, which relies on chatActionHelper, created
        // just above.
        setupInputBox();
        // Runs last among the setup calls; loadConversation and, when needed, startBotCommand
        // follow it.
        setupSuggestionList();

        // start loading chat
        loadConversation();

        // bind command only first time or if required
        if (savedInstanceState == null || isProcessRestarted())
            startBotCommand();
    }

    /**
     * Routes results of activities this fragment started. Only RESULT_OK results go on; any other
     * result code is logged and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult -> requestCode: %s, resultCode: %s", requestCode, resultCode);
        if (resultCode != Activity.RESULT_OK) {
            Logger.d("Activity result code is not OK: requestCode->%s, resultCode->%s", requestCode, resultCode);
            return;
        }

        // Each case reads its data through the static accessor of the activity that produced it,
        // then passes the result to the presenter.
        switch (requestCode) {
            // The bot-management screen returns a command, which is executed directly.
            case 230: {
                IBotCommand command = BotManagementActivity.getResultCommand(data);
                getPresenter().executeCommand(command);
            }
            break;
            // A dealer was picked. Its fields are copied into the action's response variables
            // before the action is sent back to the bot.
            case 111: {
                DealerPoiModelView selectedPoi = DealerActivity.getSelectedDealerPoi(data);
                Logger.d("Returned selected poi: %s", selectedPoi);

                // set action info with poi data
                StandardActionInfo actionInfo = DealerActivity.getBotActionInfo(data);
                // If the action carries no variable map, the action is sent unchanged. Otherwise
                // the nine dealer keys are added, and any existing values under those keys are
                // overwritten.
                if (actionInfo.getResponseVarMap() != null) {
                    // add some info
                    actionInfo.getResponseVarMap().put("sincomCode", selectedPoi.getSincomCode());
                    actionInfo.getResponseVarMap().put("siteCode", selectedPoi.getSiteCode());
                    actionInfo.getResponseVarMap().put("service", selectedPoi.getService());
                    actionInfo.getResponseVarMap().put("mainSincom", selectedPoi.getMainSincom());
                    actionInfo.getResponseVarMap().put("address", selectedPoi.getAddressString());
                    actionInfo.getResponseVarMap().put("name", selectedPoi.getTitle());
                    actionInfo.getResponseVarMap().put("type", selectedPoi.getType());
                    actionInfo.getResponseVarMap().put("market", selectedPoi.getDealerMarket());
                    actionInfo.getResponseVarMap().put("brand", selectedPoi.getDealerBrand());

                }

                // The action, with or without dealer data, goes out through
                // ChatActionHelper.sendBotMessage.
                onStandardActionResult(actionInfo);
            }

            break;
            // Starts a fresh conversation through the presenter instead of sending a message.
            case 233: {
                // start new chat (start command)
                getPresenter().startConversation();
            }
            break;
            // Returns from login. The conversation is loaded and refresh is re-enabled now that a
            // user may exist. Then either the load-config command from the arguments is re-run, or
            // the bot's login prompt is answered.
            case 226: {
                loadConversation();
                updateRefreshEnabled();
                // A LoadConfigBotCommand in the arguments takes priority, so the login result type
                // is never read in that case.
                if (getBotCommandArgument() instanceof LoadConfigBotCommand) {
                    getPresenter().executeCommand(getBotCommandArgument());
                } else {
                    // get login info
                    LoginResultInfoModelView loginInfo = LoginActivity.getLoginResultInfo(data);

                    // switch based on ask for return case
                    switch (loginInfo.getLoginInfo().getType()) {
                        // Both return types answer with the brand-login message built from the
                        // action label and response type.
                        case "ask_for_return_normal":
                        case "ask_for_return_section": {
                            getPresenter().sendUserMessage(new ActionInputLoginBrandMsgModelView(
                                    loginInfo.getLoginInfo().getAction().getLabel(),
                                    loginInfo.getLoginInfo().getAction().getResponseType()));
                        }
                        break;
                        // The social variant sends the response value and the social provider
                        // instead of the response type. Any other type sends nothing.
                        case "ask_for_return_social": {
                            getPresenter().sendUserMessage(new ActionInputLoginSocialMsgModelView(
                                    loginInfo.getLoginInfo().getAction().getLabel(),
                                    loginInfo.getLoginInfo().getAction().getResponseValue(),
                                    loginInfo.getLoginInfo().getSocialProvider()));
                        }
                        break;
                    }
                }
            }
            break;
            // Sends a customer-care message with empty text as the user's reply.
            case 228:
                ActionCustomerCareMsgModelView actionCustomerMsg = new ActionCustomerCareMsgModelView("");
                getPresenter().sendUserMessage(actionCustomerMsg);
                break;
            // A conveyed car was chosen. Its make, model and year go into the response variables
            // when a map exists, and the action is then sent.
            case 231:
                StandardActionInfo actionInfo = GetQuoteConveyedCarActivity.getResultBotActionInfo(data);

                // set action info with conveyed car data
                if (actionInfo.getResponseVarMap() != null) {
                    // add some info
                    actionInfo.getResponseVarMap().put("conveyMake", GetQuoteConveyedCarActivity.getResultCarMake(data));
                    // Adds the conveyed car's model to the same map.
                    actionInfo.getResponseVarMap().put("conveyModel", GetQuoteConveyedCarActivity.getResultCarModel(data));
                    // Adds the conveyed car's year to the same map.
                    actionInfo.getResponseVarMap().put("conveyYear", GetQuoteConveyedCarActivity.getResultCarYear(data));
                }

                onStandardActionResult(actionInfo);
                break;
            // The manual-leaf screen returns an action, which is sent back as a bot message
            // unchanged.
            case 235: {
                StandardActionInfo resultActionInfo = BotManualLeafActivity.getResultActionInfo(data);

                // send message with callback
                onStandardActionResult(resultActionInfo);

                break;
            }
            // The odometer screen returns a distance and a variable map. Both go into a distance
            // message sent as the user's reply.
            case 229: {
                float distance = OdometerWrapperActivity.getResultDistance(data);
                HashMap<String, String> varMap = OdometerWrapperActivity.getResultVarMap(data);

                // custom update of message
                ActionInputDistanceMsgModelView distanceMessage = new ActionInputDistanceMsgModelView(varMap, distance);
                getPresenter().sendUserMessage(distanceMessage);

                String varPrefix = OdometerWrapperActivity.getResultActionType(data);
                switch (varPrefix) {
                    case "updateVehicle":
                    case "distance":
                        break;
                }

                break;
            }
            // The overlay is shown first because bindText starts work whose callback hides it. The
            // chat command text from the load-config screen is then bound through the presenter.
            case 222: {
                // show loading on top of everything
                LoadingHelper.getFacade(getActivity()).show();
                String chatCommand = LoadConfigActivity.getResultChatCommand(data);
                getPresenter().bindText(chatCommand);
            }
            break;
            default:
                break;
        }

    }

    /**
     * Stores the chat start time and the car avatar in the view model. The avatar must be set here
     * because onCreateOptionsMenu and onActivityCreated read its model name and image.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which is where the toolbar and avatar
        // button are built.
        setHasOptionsMenu(true);
        // track opening time
        getViewModel().setTimestampChatStart(DateUtils.currentDate().getTime());

        // get bundle car avatar
        CarAvatarModelView carAvatar = getArguments().getParcelable("car_model_view");
        getViewModel().setCarAvatar(carAvatar);

        // define position helper
        positionHelper = new PositionHelper("type_position_on_demand", false, this);
        // PositionHelper is created on demand, with this fragment as the permission listener, and
        // is given the saved state so it can resume across recreation.
        positionHelper.attachFragment(this, savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar title is the chat section string formatted with the car's model name. The
        // command's apply method then adds the avatar button on the right.
        ToolbarHelper.getFacade(getActivity()).show(TAG, ToolbarStyles.defaultStyle, new NoneTitleCommand(String.format(getString(R.string.section_title_chat_bot), getViewModel().getCarAvatar().getVehicleModel())) {
            @Override
            public void apply(ToolbarHelper.ToolbarBundle toolbar) {
                super.apply(toolbar);
                // Inflated with a null parent and then added to the toolbar's right container, so
                // the layout root's XML layout params are not applied.
                botManagementButton = toolbar.inflater.inflate(R.layout.toolbar_part_btn_chat_bot_management, null);
                toolbar.rightContainer.addView(botManagementButton);
                ImageView btn_redirect_chat_bot_management = (ImageView) botManagementButton.findViewById(R.id.btn_redirect_chat_bot_management);

                // Loads the avatar image as a square crop. The placeholder shape is shown while
                // loading and also when loading fails.
                ImageLoaderUtils.newImageLoader(btn_redirect_chat_bot_management.getContext())
                        .loadUrl(UrlTemplateUtils.encodeUrl(getViewModel().getCarAvatar().getChatAvatarImgUrl()))
                        .setImageView(btn_redirect_chat_bot_management)
                        .transform(new CropSquareTransformation())
                        .placeholder(R.drawable.shape_car_avatar_placeholder)
                        .error(R.drawable.shape_car_avatar_placeholder)
                        .show();

                btn_redirect_chat_bot_management.setOnClickListener(view -> {
                    // Taps do nothing for guests. For a logged-in user the tap is tracked and the
                    // bot-management screen opens.
                    if (UserSessionManager.getInstance().hasUser()) {
                        TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:chat"), "content:avatar", "avatar");
                        // Started with this fragment, so the screen's result returns to this
                        // fragment's onActivityResult.
                        BotManagementActivity.start(ChatBotFragment.this, getViewModel().getCarAvatar());
                    }
                });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_bot_chat, container, false);
    }

    @Override
    public void onDestroyView() {
        // Hides the overlay before the view is torn down, so a loading state started here does not
        // stay on the activity afterward.
        LoadingHelper.hideLoading(getActivity());
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Pauses location updates and stops keyboard callbacks, mirroring onResume.
        super.onPause();
        // pause helper
        positionHelper.onPause();

        keyboardEventHelper.unregister();
    }

    @Override
    public void onResume() {
        // Re-registers the helpers paused in onPause. A host that implements IMenuController is
        // given TAG as its title.
        super.onResume();
        positionHelper.onResume();
        keyboardEventHelper.register();

        if (getActivity() instanceof IMenuController)
            ((IMenuController) getActivity()).setTitle(TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves ChatActionHelper state so onActivityCreated can restore it through restoreState
        // after recreation.
        super.onSaveInstanceState(outState);

        // save helper state
        if (chatActionHelper != null)
            chatActionHelper.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs before onActivityCreated, so every view used by the setup methods is already found
        // when they run.
        super.onViewCreated(view, savedInstanceState);

        // inject views
        pullToRefreshLayout = view.findViewById(R.id.bot_chat_pull_to_refresh);
        chatRecyclerView = view.findViewById(R.id.recycler_bot_chat);
        inputBoxContainer = view.findViewById(R.id.input_box_container);
        inputText = view.findViewById(R.id.input_text);
        insertButton = view.findViewById(R.id.btn_insert);
        suggestionButtonRecyclerView = view.findViewById(R.id.suggestion_btn_recycler);
    }

    /**
     * Same first-batch bottom-bar check as onChatUpdated. It then asks the helper to refresh using
     * the size that onPullToRefresh passed in, rather than running a normal update.
     */
    public void onChatRefreshed(int size) {
        LoadingHelper.getFacade(getActivity()).hide();
        if (chatAdapter.getItemCount() == 0 && !getViewModel().getChatMsgList().isEmpty() && UserSessionManager.getInstance().hasUser())
            showBottomBar();

        // bind messages
        chatUpdateHelper.refreshMessages(size);
    }

    @Override
    public void refreshHelpDialogSuggestions() {
        // Null until showHelpDialog has run once, so updates arriving before that are ignored.
        if (helpDialogFragment != null) {
            helpDialogFragment.updateItems(getViewModel().getChatBoxSuggestionList());
        }
    }

    @Override
    public void hideBottomBar() {
        bottomBarController.setBottomBarVisible(false);
    }

    /**
     * Hides the overlay and opens the option dialog with a new, empty accessory model;
     * onOptionSelected handles its callback.
     */
    @Override
    public void showAccessoryDetail() {
        LoadingHelper.getFacade(getActivity()).hide();
        CardItemAccessoryModelModelView accessoryModel = new CardItemAccessoryModelModelView();
        OptionDetailDialogFragment.newInstance(accessoryModel, this).show(getActivity().getSupportFragmentManager(), OptionDetailDialogFragment.TAG);
    }

    @Override
    public void refreshSuggestions() {
        // Hides the overlay, then sends the same new autocomplete list to the dropdown, the row's
        // visibility and the button adapter, so all three agree.
        LoadingHelper.getFacade(getActivity()).hide();
        inputBoxAdapter.setItems(getViewModel().getChatAutocompleteSuggestionList());
        suggestionButtonRecyclerView.setVisibility(CollectionUtils.isEmpty(getViewModel().getChatAutocompleteSuggestionList())
                ? View.GONE : View.VISIBLE);
        buttonHelpAdapter.setItems(getViewModel().getChatAutocompleteSuggestionList());
    }

    @Override
    public void onAddRequested(CarConfigurationModelView carConfiguration) {
        // Shows the overlay while the presenter loads the configuration; showConfigDetail hides it
        // when the result arrives.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().showCarConfig(carConfiguration);
    }

    // ---------------------------------------------------- //
    // --------------- HELPERS & FACTORIES ---------------- //
    // ---------------------------------------------------- //

    public static ChatBotFragment newInstance(CarAvatarModelView carAvatarModelView, IBotCommand command) {
        // Builds the argument bundle. onCreate reads "car_model_view", and getBotCommandArgument
        // reads "bundle_car_id", which holds the command.
        Bundle bundle = new Bundle();
        bundle.putParcelable("car_model_view", carAvatarModelView);
        bundle.putParcelable("bundle_car_id", command);
        ChatBotFragment chatBotFragment = new ChatBotFragment();
        chatBotFragment.setArguments(bundle);
        return chatBotFragment;
    }

    // ---------------------------------------------- //
    // --------------- LISTENERS -------------------- //
    // --------------- IMsgDialogActionListener ----- //
    // ---------------------------------------------- //


    @Override
    public void onNegative(int requestCode, Parcelable data) {
    }

    /**
     * Only request code 9001 is handled. Its data is cast to StandardActionInfo and forwarded to
     * the presenter, so any other Parcelable under that code would throw ClassCastException.
     */
    @Override
    public void onPositive(int requestCode, Parcelable data) {
        if (requestCode == 9001) {
            StandardActionInfo standardActionInfo = (StandardActionInfo) data;
            getPresenter().onActionSelected(standardActionInfo);
        }
    }

    // ------------------------------------------------ //
    // ---------------- CALLBACKS ---------------------- //
    // ------------------------------------------------ //

    @Override
    public void onOptionSelected(CardItemAccessoryModelModelView accessoryModel) {

    }

    @Override
    public void showMessage(String action) {

    }

    /**
     * Stops the pull-to-refresh spinner, then follows the same refresh path as onChatRefreshed.
     */
    @Override
    public void onPullToRefresh(int size) {
        pullToRefreshLayout.setRefreshing(false);
        onChatRefreshed(size);
    }

    @Override
    public void openLoadConfig(CarAvatarModelView carModelView, CarConfigurationModelView configModelView) {
        // Replaces this fragment in its container with a new ChatBotFragment that carries a
        // LoadConfigBotCommand. The new instance has no saved state, so its onActivityCreated runs
        // that command.
        getActivity().getSupportFragmentManager().beginTransaction().replace(getId(), ChatBotFragment.newInstance(carModelView, new LoadConfigBotCommand(carModelView, configModelView)), ChatBotFragment.TAG).commit();
    }

    @Override
    public void onAskDealer(MoparProtectionItemDetailModelView moparProtection) {
        // Action ids 100, 101 and 102 are matched in onActionSelected(DialogAction, int). Each
        // action carries the protection item as its extra.
        MultipleActionDialogFragment.DialogAction bookAppointmentAction = new MultipleActionDialogFragment.DialogAction(getString(R.string.dialog_action_book_appointment_label), 100, moparProtection);
        MultipleActionDialogFragment.DialogAction askInfoAction = new MultipleActionDialogFragment.DialogAction(getString(R.string.dialog_action_ask_info_label), 101, moparProtection);
        MultipleActionDialogFragment.DialogAction getQuoteActionInfo = new MultipleActionDialogFragment.DialogAction(getString(R.string.dialog_action_get_quote_label), 102, moparProtection);

        // The dialog reports the chosen action back to this fragment as its listener.
        MultipleActionDialogFragment dialogFragment = MultipleActionDialogFragment.newInstance(
                getString(R.string.multiple_action_dialog_fragment_mopart_protection_title),
                new MultipleActionDialogFragment.DialogAction[]{
                        bookAppointmentAction, askInfoAction, getQuoteActionInfo}, this, true);
        dialogFragment.show(getActivity().getSupportFragmentManager(), MultipleActionDialogFragment.TAG);
    }

    @Override
    public void openMainMenu() {
        // Only a MainActivity host is closed; other hosts are left as they are.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).close();
    }

    @Override
    public void handleStandardAction(StandardActionInfo actionInfo) {
        // launch action
        chatActionHelper.performAction(actionInfo);
    }

    /**
     * Shows the overlay and sends the configuration to the presenter; a presenter callback is
     * expected to hide it.
     */
    @Override
    public void onConfigurationDeleted(CarConfigurationModelView carConfiguration) {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().sendCarConfig(carConfiguration);
    }

    /**
     * Shows the overlay while the presenter handles the selected card.
     */
    @Override
    public void refreshCard(CardItemYourCarModelView yourCarModelView) {
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().onCardSelected(yourCarModelView);
    }

    /**
     * The shared send path for actions that come back from dealer, conveyed-car, manual-leaf and
     * promo flows.
     */
    @Override
    public void onStandardActionResult(StandardActionInfo actionInfo) {
        // send message with callback
        chatActionHelper.sendBotMessage(actionInfo);
    }

    /**
     * Opens the coordinates in an external maps app through ExternalIntentManager.
     */
    @Override
    public void openMap(LatLng latLng) {
        ExternalIntentManager.openInGoogleMaps(getActivity(), latLng);
    }

    /**
     * Opens the dealer screen preloaded with the dealer data from the chat.
     */
    @Override
    public void openDealer(GetDealerDataResponseDto dealerDto) {
        DealerActivity.startWithDealerData(getActivity(), dealerDto);
    }

    @Override
    public void showConfigDetail(CarConfigurationModelView carConfiguration) {
        // show detail dialog
        LoadingHelper.getFacade(getActivity()).hide();
        // A null configuration only clears the overlay; no dialog opens.
        if (carConfiguration == null)
            return;
        ConfigDetailDialogFragment.newInstance(
                TrackingSections.formatWithMarket("fiat:%s:chat"),
                getViewModel().getCarAvatar(),
                carConfiguration,
                this,
                true)
                .show(getActivity().getSupportFragmentManager(), ConfigDetailDialogFragment.TAG);
    }


    /**
     * The overlay is hidden for every failure. The action key then decides what else happens, and
     * unknown keys get no further handling.
     */
    @Override
    public void showFailure(String action, Throwable throwable) {
        // hide loading
        LoadingHelper.getFacade(getActivity()).hide();
        switch (action) {
            // Bot failures go back to the presenter's error handling.
            case "retry_type_bot":
                getPresenter().onError(throwable);
                break;
            // A non-blocking failure shows a retry prompt with this fragment as listener, so the
            // retry button comes back to onErrorRetryButtonClick.
            case "type_not_blocking": {
                ErrorRetryUtils.showRetryError(this, action, throwable, this);
            }
            break;
            // Failed loads of the previous conversation only stop the pull-to-refresh spinner.
            case "custom_retry_load_previous_conv":
            case "custom_retry_load_previous_conv_ids":
                pullToRefreshLayout.setRefreshing(false);
                break;
        }
    }

    @Override
    public void showPromoDetail(PromoPreSaleItemModelView promoItem) {
        LoadingHelper.getFacade(getActivity()).hide();
        // A null promo item only hides the overlay.
        if (promoItem == null)
            return;
        PromoPreSaleDetailDialogFragment.newInstance(promoItem, this).show(getActivity().getSupportFragmentManager(), PromoPreSaleDetailDialogFragment.TAG);
    }

    @Override
    public void showMoparDetail(MoparProtectionItemDetailModelView moparProtection) {
        LoadingHelper.getFacade(getActivity()).hide();
        // A null protection item only hides the overlay.
        if (moparProtection == null)
            return;
        MoparProtectionDetailDialogFragment.newInstance(moparProtection, this).show(getActivity().getSupportFragmentManager(), MoparProtectionDetailDialogFragment.TAG);
    }

    @Override
    public void showElumDownload(StandardActionInfo btnAction) {
        // The download dialog gets the car avatar id and the button's action, and reports back
        // through onDownloadFinished.
        ElumDownloadDialogFragment.newInstance(getViewModel().getCarAvatar().getId(), btnAction, this).show(getActivity().getSupportFragmentManager(), ElumDownloadDialogFragment.TAG);
    }

    @Override
    public void openManualLeaf(String manualCode, String leafCode, String contentLink, StandardActionInfo actionInfo) {
        // Started with this fragment, so its result returns to onActivityResult and is read with
        // BotManualLeafActivity.getResultActionInfo.
        BotManualLeafActivity.start(this, manualCode, leafCode, contentLink, actionInfo);
    }

    @Override
    public void shareConfiguration(CarConfigurationModelView carConfiguration, String configTitle) {
        // hide loading on top of everything
        LoadingHelper.getFacade(getActivity()).hide();
        // Hides the overlay raised in onShare, then opens the share dialog using the car model
        // name and the configuration id.
        ShareConfigurationDialogFragment.show(getActivity(), getViewModel().getCarAvatar().getVehicleModel(), carConfiguration.getConfigurationId(), configTitle);
    }

    @Override
    public void showDialogMessage(DialogChatBotMsgModelView dialogMsgModel) {
        // Rebinds the chat first, so the message behind the dialog is already in the list when the
        // dialog appears.
        onChatUpdated();

        // create dialog fragment
        DialogFragment dialog = DialogMsgFactory.create(dialogMsgModel, this);

        // The factory may return null for a message it has no dialog for. In that case only the
        // chat update above takes effect.
        if (dialog == null) return;

        // try bind message
        dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_MSG");
    }

    @Override
    public void showNetworkError(String key, Throwable t) {
        // Only the suggestion-loading key hides the overlay; other network errors are ignored
        // here.
        switch (key) {
            case "key_disposable_bot_suggestion":
                LoadingHelper.getFacade(getActivity()).hide();
                break;
            default:
                break;
        }
    }

    /**
     * Some retries show the full overlay, and the previous-conversation retry shows the refresh
     * spinner instead. The network call is retried either way.
     */
    @Override
    public void onErrorRetryButtonClick(String action, int attemptNumber) {

        // if is an action that i can show loading to user
        if (ErrorRetryUtils.shouldShowLoading(action)) {
            // ErrorRetryUtils decides which actions may block the screen with the overlay.
            LoadingHelper.getFacade(getActivity()).show();
        } else if ("custom_retry_load_previous_conv_ids".contains(action)) {
            // then show something to the user
            pullToRefreshLayout.setRefreshing(true);
        }

        // retry network call
        getPresenter().retryNetworkCall();
    }

    @Override
    public void onTestDriveRequested(PromoPreSaleItemModelView promoPreSaleItemModelView) {

    }

    /**
     * A promo dialog action is sent back to the bot through the shared action-result path.
     */
    @Override
    public void onActionClicked(PromoPreSaleItemModelView promoPreSaleItemModelView, StandardActionInfo standardActionInfo) {
        onStandardActionResult(standardActionInfo);
    }

    @Override
    public void onGetQuoteRequested(PromoPreSaleItemModelView promoPreSaleItemModelView) {

    }

    @Override
    public void onAskInfoRequested(PromoPreSaleItemModelView promoPreSaleItemModelView) {

    }

    /**
     * Dispatches the choice from the multiple-action dialog built in onAskDealer, by the action id
     * given there.
     */
    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction action, int requestCode) {
        // The extra is cast without a check. The only dialog built with this fragment as listener
        // stores the protection item in every action, so the cast holds for that dialog.
        MoparProtectionItemDetailModelView moparProtectionItem = (MoparProtectionItemDetailModelView) action.extra;
        // Ids 100, 101 and 102 open the book-appointment, ask-info and get-quote screens. Any
        // other id does nothing.
        switch (action.actionId) {
            case 100:
                MoparBookAppointmentActivity.launch(getActivity(), moparProtectionItem);
                break;
            case 101:
                MoparAskInfoActivity.start(getActivity(), moparProtectionItem);
                break;
            case 102:
                MoparGetQuoteActivity.launch(getActivity(), moparProtectionItem);
                break;
        }
    }

    @Override
    public void onSaveRequested(CarConfigurationModelView carConfiguration) {

    }

}
