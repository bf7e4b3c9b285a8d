/*
 * Runs a chat-bot screen: user replies and hidden requests go to ChatBotRepository on io threads,
 * and each response is split into dialogs, chat messages and follow-up refreshes of suggestions,
 * customer info and the wish list. Every message to display is pushed into msgSubject, paired with
 * ticks of a 400 ms interval and handled on a single-thread scheduler, where a loader may precede
 * it and a delay may follow before addMessageToChat edits the view model's list, rebuilds the date
 * separators and asks the view to redraw. The other public methods each start one repository call,
 * keep its Disposable in disposableCollector under a key and pass the result to the view through
 * addViewEvent. onViewCreated must run before any other call, because it builds the collector,
 * executor, scheduler, error helper and message pipeline that the rest of the class uses.
 */
package com.prirazo.yourdigitalcar.presenter.bot;

import android.os.Bundle;
import android.text.TextUtils;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.model.local.ownermanual.DownloadedManualIndicatorLightRealm;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.BotSuggestionListResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotDataAnalyticsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.ChatBotResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.GetChatBotConversationsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.chatbot.response.PostChatBotConversationMessagesResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.customer.GetCustomerInfoAndOtherInfoDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerByIdResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.mopar.GetMoparDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.promo.GetPromoDetailsResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.GetUrlToShareResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.PostSetCurrentConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.vehicle.configuration.current.ConfigurationResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.GetWishListResponseDto;
import com.prirazo.yourdigitalcar.model.repository.BotManagementRepository;
import com.prirazo.yourdigitalcar.model.repository.ChatBotRepository;
import com.prirazo.yourdigitalcar.model.repository.ConfigurationsRepository;
import com.prirazo.yourdigitalcar.model.repository.DealerRepository;
import com.prirazo.yourdigitalcar.model.repository.MoparRepository;
import com.prirazo.yourdigitalcar.model.repository.OwnerManualRepository;
import com.prirazo.yourdigitalcar.model.repository.PromoRepository;
import com.prirazo.yourdigitalcar.model.repository.UserProfileRepository;
import com.prirazo.yourdigitalcar.model.repository.VehicleRepository;
import com.prirazo.yourdigitalcar.model.repository.WishListRepository;
import com.prirazo.yourdigitalcar.presenter.bot.command.SendMsgBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.StartNormalBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommandBinder;
import com.prirazo.yourdigitalcar.presenter.bot.management.ChatBotConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ConfigurationConverter;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.MsgToRequestConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ResponseToDialogConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.ResponseToMsgConverterManager;
import com.prirazo.yourdigitalcar.presenter.converter.chatbot.response2msg.ResponseToActionMsgConverter;
import com.prirazo.yourdigitalcar.presenter.converter.getmodels.GetModelsConverter;
import com.prirazo.yourdigitalcar.presenter.converter.mopar.MoparConverter;
import com.prirazo.yourdigitalcar.presenter.converter.promo.PromoConverter;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IChatBotPresenter;
import com.prirazo.yourdigitalcar.presenter.ownermanual.OwnerManualConverter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionForce;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.utils.downloader.ManualFileDownloader;
import com.prirazo.yourdigitalcar.view.interfaces.IChatBotView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ATextMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.QuitConversationActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.SuggestionActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.card.CardItemYourCarModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputFreeMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputLabelAndResultMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ButtonsChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ConfigChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DateChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.DialogChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.LoadingChatBotMsgModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.mopar.MoparProtectionItemDetailModelView;
import com.prirazo.yourdigitalcar.view.modelview.promo.PromoPreSaleItemModelView;
import com.prirazo.yourdigitalcar.view.utils.ErrorLabelUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ChatBotViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Serves both as the presenter for IChatBotView and as the binder handed to every IBotCommand in
 * executeCommand, so commands act through this same instance and its message pipeline.
 */
public class ChatBotPresenter extends AMVPPresenter<IChatBotView> implements IChatBotPresenter, IBotCommandBinder {

    // DisposableCollector
    private DisposableCollector disposableCollector;
    /**
     * Keys under which disposableCollector stores each running subscription; all of them are
     * released together by disposeAll in onUIDestroyed.
     */
    private static final String KEY_DISPOSABLE_SEND_MESSAGE = "key_disposable_send_message";
    private static final String KEY_DISPOSABLE_BOT_SUGGESTION = "key_disposable_bot_suggestion";
    private static final String KEY_DISPOSABLE_CUSTOMER_INFO = "key_disposable_customer_info";
    private static final String KEY_DISPOSABLE_WISH_LIST = "key_disposable_wish_list";
    private static final String KEY_DISPOSABLE_SHOW_PROMO_DETAIL = "key_disposable_show_promo_detail";
    private static final String KEY_DISPOSABLE_SHOW_MOPAR_DETAIL = "key_disposable_show_mopar_detail";
    private static final String KEY_DISPOSABLE_DEALER_BY_ID = "key_disposable_dealer_by_id";
    private static final String KEY_DISPOSABLE_SHOW_CONFIG_DETAIL = "key_disposable_show_config_detail";
    private static final String KEY_DISPOSABLE_SET_CURRENT_CONFIG = "key_disposable_set_current_config";
    private static final String KEY_DISPOSABLE_DELETE_CONFIG = "disposable_delete_configuration";
    private static final String KEY_DISPOSABLE_SHARE_CONFIGURATION = "disposable_share_configuration";
    private static final String DISPOSABLE_RETRIEVE_INDICATOR_TITLE = "disposable_retrieve_indicator_title";

    // EVENT
    private static final String EVENT_RETRIEVE_CONFIGURATION_FOR_CORRECT_BOT = "event_retrieve_configuration_for_correct_bot";
    /**
     * Keys passed to addViewEvent with the runnable that touches the view; the view is only
     * reached through these events or directly inside them.
     */
    private static final String EVENT_ADD_MSG = "event_add_msg";
    private static final String EVENT_UPDATE_CHAT = "event_update_chat";
    private static final String EVENT_SHOW_DIALOG_MSG = "event_show_dialog_msg";
    private static final String KEY_EVENT_SHOW_PROMO_DETAIL = "key_event_show_promo_detail";
    private static final String KEY_EVENT_SHOW_MOPAR_DETAIL = "event_show_mopar_detail";
    private static final String KEY_EVENT_SHOW_CONFIG_DETAIL = "key_event_show_config_detail";
    private static final String KEY_EVENT_SHOW_OPTION_DETAIL = "key_event_show_option_detail";
    private static final String KEY_EVENT_BOT_SUGGESTION_LIST_RETRIEVED = "bot_suggestion_list_retrieved";
    private static final String KEY_EVENT_UPDATE_PREVIOUS_CONVERSATION_LOADED = "update_previous_conversation_loaded";
    private static final String EVENT_SHOW_ELUM_DETAIL = "event_show_elum_detail";
    private static final String EVENT_SHOW_ELUM_DOWNLOAD_DIALOG = "event_show_elum_download_dialog";
    private static final String EVENT_BOT_SUGGESTION_LIST_REQUEST = "bot_suggestion_list_request";
    private static final String EVENT_REDIRECT_DEALER_DETAIL = "redirect_dealer_detail";
    private static final String EVENT_RESTORE_CONFIGURATION = "event_restore_configuration";
    private static final String EVENT_SHARE_CONFIGURATION = "event_share_configuration";
    private static final String EVENT_OPEN_CONFIG_DETAIL = "event_open_configuration";
    private static final String EVENT_REFRESH_MENU_ITEMS = "KEY_REFRESH_MENU_ITEMS";
    private static final String SHOW_SUGGESTION_DIALOG = "show_suggestion_dialog";
    private static final String EVENT_REMOVE_LAST_ACTION = "event_remove_last_action";

    /**
     * The first two are the type argument given to handleNetworkErrorWithRetry, TYPE_RETRY_BOT for
     * message sends and dealer lookups and TYPE_NOT_BLOCKING elsewhere; the last two serve both as
     * that type argument and as disposable keys for loading earlier conversations.
     */
    private static final String TYPE_NOT_BLOCKING = "type_not_blocking";
    private static final String TYPE_RETRY_BOT = "retry_type_bot";
    private static final String DISPOSABLE_RETRIEVE_PREVIOUS_CONV_IDS = "custom_retry_load_previous_conv_ids";
    private static final String DISPOSABLE_RETRIEVE_PREVIOUS_CONV = "custom_retry_load_previous_conv";

    // HELPERS
    private ExecutorService msgExecutor;
    /**
     * Built in onViewCreated from msgExecutor, which has one thread, so the message consumer
     * handles queued messages strictly one after another and a Thread.sleep there holds back every
     * later message too.
     */
    private Scheduler scheduler;
    private NetworkErrorPresenterHelper networkErrorHelper;

    // SESSION HELPER
    private String currentConversationId;
    /**
     * Filled once from the server in sendPendingMessage and then walked backwards;
     * currentConversationId records the id last loaded by loadPreviousConversation and is the
     * point the walk continues from.
     */
    private List<String> conversationIds;
    /**
     * The latest in-flight send; sendHiddenMessage disposes it before starting a new one, so only
     * the most recent send still gets its response handled.
     */
    private Disposable sendDisposable;

    // SAVED VIEW
    private ChatBotViewModel savedViewModel;

    // MSG WORKFLOW
    /**
     * subject -> when the action related to a msg to add is trigger
     * this subject with a queue of messages is pushed there and
     * pick up when the presenter decide
     */
    private Subject<ABotMessageModelView> msgSubject;
    /**
     * Subscription of the zip pipeline built in createMsgSubject; disposeMsgSubject disposes it,
     * after which messages pushed into msgSubject no longer reach the chat.
     */
    private Disposable pipelineDisposable;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////////////////////////

    //-------------------------------------------- C H A T B O T   W O R K F L O W -----------------

    @Override
    public void startConversation() {
        // Starting a conversation is done by sending a quit action: the command wraps
        // QuitConversationActionInfo and is executed with this presenter as its binder.
        SendMsgBotCommand quitCmd = new SendMsgBotCommand(new QuitConversationActionInfo());
        executeCommand(quitCmd);
    }

    @Override
    public void finish() {
        // The help dialog is offered only to a logged-in user; when no suggestions are loaded yet,
        // setTyping(true) fetches them and also refreshes the dialog's suggestions once they
        // arrive.
        if(UserSessionManager.getInstance().hasUser()) {
            // NOTE enabled only per logged user
            addViewEvent(SHOW_SUGGESTION_DIALOG, () -> {
                getView().showHelpDialog();
                if(CollectionUtils.isEmpty(getView().getViewModel().getChatBoxSuggestionList()))
                    setTyping(true);
            });
        }
    }

    @Override
    public void executeCommand(IBotCommand cmd) {
        // The command is logged before the null check, so a null command is logged and then
        // ignored.
        Logger.d("Command: %s", cmd);
        if(cmd == null) return;
        cmd.execute(this);
    }

    @Override
    public void onError(Throwable throwable) {
        // Builds a two-message error block: a free-text message carrying the localized error
        // label, marked first of chain, then a buttons message marked last of chain whose single
        // button has type "button", the error button label and response type "retry". Both pass
        // through addMessage, so they are paced by the message pipeline like bot replies.
        ABotMessageModelView errMsg = new ActionInputFreeMsgModelView(
                0,
                ErrorLabelUtils.getErrorLabel(getView().getAndroidViewContext(), throwable));
        errMsg.setFirstOfChain(true);
        ButtonsChatBotMsgModelView optionMsg = new ButtonsChatBotMsgModelView();
        List<ButtonsChatBotMsgModelView.BtnOptModelView> buttonInfoList = new ArrayList<>();
        StandardActionInfo action = new StandardActionInfo();
        action.setType("button");
        action.setLabel(getView().getAndroidViewContext().getString(R.string.dialog_single_button_error_btn_label));
        action.setResponseType("retry");
        ButtonsChatBotMsgModelView.BtnOptModelView newBtnMdr
                = new ButtonsChatBotMsgModelView.BtnOptModelView(action, true);
        buttonInfoList.add(newBtnMdr);
        optionMsg.setButtonInfoList(buttonInfoList);
        optionMsg.setLastOfChain(true);
        // addMessage puts the message on msgSubject, which adds it
        // to the chat.
        addMessage(errMsg);
        addMessage(optionMsg);
    }

    @Override
    public void showCarConfig(CarConfigurationModelView viewModel)
    {
        // Sets the chosen configuration as current on the server for its car code, retrying under
        // ErrorRetryConditionForce; only a successful response makes the view quit the
        // conversation.
        disposableCollector.add(KEY_DISPOSABLE_SET_CURRENT_CONFIG,
                BotManagementRepository.getInstance().setCurrentConfiguration(viewModel.getConfigurationId(), viewModel.getCarCode())
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(TYPE_NOT_BLOCKING,
                                new ErrorRetryConditionForce()))
                        .subscribeWith(new SimpleDisposableObserver<PostSetCurrentConfigurationResponseDto>() {
                    @Override
                    public void onNext(PostSetCurrentConfigurationResponseDto postSetCurrentConfigurationResponseDto) {
                        addViewEvent(EVENT_RESTORE_CONFIGURATION, () -> {
                            getView().onConversationQuit();
                        });
                    }
                }));
    }

    @Override
    public void sendCarConfig(CarConfigurationModelView configuration) {
        // Deletes the configuration by id on the server; success only hides the view's loading
        // state. It reuses the EVENT_RESTORE_CONFIGURATION event key that showCarConfig also uses.
        disposableCollector.add(KEY_DISPOSABLE_DELETE_CONFIG,
                ConfigurationsRepository.getInstance()
                .deleteConfiguration(configuration.getConfigurationId())
                .compose(networkErrorHelper.handleNetworkErrorWithRetry(TYPE_NOT_BLOCKING,
                        new ErrorRetryConditionForce()))
                .subscribeWith(new SimpleDisposableObserver<PostSetCurrentConfigurationResponseDto>() {
                    @Override
                    public void onNext(PostSetCurrentConfigurationResponseDto postSetCurrentConfigurationResponseDto) {
                        addViewEvent(EVENT_RESTORE_CONFIGURATION, () -> {
                            getView().hideLoading();
                        });
                    }
                }));
    }

    @Override
    public void bindText(String configId) {
        // Loads the sub-model and configuration for configId, builds the car avatar and
        // configuration view from them and passes both to importConfiguration, which decides
        // whether the bot gets the configuration.
        disposableCollector.add(EVENT_RETRIEVE_CONFIGURATION_FOR_CORRECT_BOT,
                VehicleRepository.getInstance()
                .getModelAndConfiguration(configId)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                        TYPE_NOT_BLOCKING, new ErrorRetryConditionForce()))
                .subscribe(viewModel -> {
                    // The configuration view is built with the vehicle model of the avatar just
                    // converted, not of the car in the current chat session.
                    CarAvatarModelView carAvatarMdr = GetModelsConverter.toCarAvatarModelView(viewModel.getSubModelResponseDto());
                    importConfiguration(carAvatarMdr, ConfigurationConverter.createConfigurationView(
                            carAvatarMdr.getVehicleModel(), viewModel.getConfigurationResponseDto()));
                }));
    }

    @Override
    public void bindAvatar(CarAvatarModelView avatar, CarConfigurationModelView configuration) {
        // Same import path as bindText, for callers that already hold both the avatar and the
        // configuration views.
        importConfiguration(avatar, configuration);
    }

    @Override
    public void onUIDestroyed() {
        // Releases every keyed subscription, then the message pipeline, then stops the single
        // message thread, so no queued message is added after the view is gone.
        super.onUIDestroyed();
        disposableCollector.disposeAll();
        disposeMsgSubject();
        msgExecutor.shutdown();
    }

    @Override
    public void bindAction(StandardActionInfo actionInfoMdr) {
        // The action is handed straight to the view under a fixed event key; nothing is sent to
        // the server here.
        addViewEvent("process_send_msg", () -> {
            getView().onStandardActionResult(actionInfoMdr);
        });
    }

    @Override
    public void setTyping(boolean refreshSuggestions) {
        // Suggestions exist only for logged-in users; for guests the call just logs and returns,
        // so neither the list nor the help dialog is refreshed.
        if(!UserSessionManager.getInstance().hasUser()) {
            Logger.d("no suggestions available in bot for not logged users.");
            return;
        }
        addViewEvent(EVENT_BOT_SUGGESTION_LIST_REQUEST, () -> {
            // The avatar id is read when the view event runs, so the request uses the car shown at
            // that moment.
            String avatarId = getView().getViewModel().getCarAvatar().getId();
            disposableCollector.add(KEY_DISPOSABLE_BOT_SUGGESTION, ChatBotRepository.getInstance()
                    .getSuggestions(avatarId)
                    .compose(networkErrorHelper.handleNetworkErrorWithRetry(TYPE_NOT_BLOCKING, new ErrorRetryConditionAuth()))
                    .compose(networkErrorHelper.<BotSuggestionListResponseDto>handleNetworkError(KEY_DISPOSABLE_BOT_SUGGESTION))
                    .subscribeWith(new SimpleDisposableObserver<BotSuggestionListResponseDto>() {
                        @Override
                        public void onNext(BotSuggestionListResponseDto responseDto) {
                            // Converting the actions and storing them in the view model happen
                            // inside the view event, before the view redraws the suggestion list.
                            addViewEvent(KEY_EVENT_BOT_SUGGESTION_LIST_RETRIEVED, new Runnable() {
                                @Override
                                public void run() {
                                    // model action
                                    ArrayList<SuggestionActionInfo> list = ResponseToActionMsgConverter.toSuggestionInfos(responseDto.getData().getActions());
                                    getViewModel().setChatBoxSuggestionList(list);
                                    // update suggestion list
                                    getView().refreshSuggestions();
                                    // Only callers passing true, such as finish, refresh the
                                    // suggestions inside the help dialog; handleChatResponse
                                    // passes false.
                                    if(refreshSuggestions)
                                        getView().refreshHelpDialogSuggestions();
                                }
                            });
                        }
                    }));
        });
    }

    //-------------------------------------------- C A R D   M O P A R -----------------------------

    @Override
    public void showMoparDetail(String moparId) {
        // Fetches one protection item, converts it in onNext before the view event, and shows it
        // in the view's detail; its error handling is registered under
        // KEY_DISPOSABLE_CUSTOMER_INFO.
        disposableCollector.add(KEY_DISPOSABLE_SHOW_MOPAR_DETAIL,
                MoparRepository.getInstance()
                        .getMoparDetails(moparId)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(TYPE_NOT_BLOCKING,
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper
                                .<GetMoparDetailsResponseDto>handleNetworkError(KEY_DISPOSABLE_CUSTOMER_INFO))
                        .subscribeWith(new SimpleDisposableObserver<GetMoparDetailsResponseDto>() {
                            @Override
                            public void onNext(GetMoparDetailsResponseDto responseDto) {
                                MoparProtectionItemDetailModelView subItem =
                                        MoparConverter.toProtectionItemDetailFromDto(responseDto.getData().getValue());
                                addViewEvent(KEY_EVENT_SHOW_MOPAR_DETAIL, () -> {
                                    getView().showMoparDetail(subItem);
                                });
                            }
                        }));
    }
    
    @Override
    public void openDealer(String id, String dealerType, String market, String language) {
        // Looks up a dealer with the same bot retry type used for message sends; a response
        // without data is only logged and the view is not told.
        disposableCollector.add(KEY_DISPOSABLE_DEALER_BY_ID,
                DealerRepository.getInstance()
                        .getDealerById(id, dealerType, market, language)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                TYPE_RETRY_BOT, new ErrorRetryConditionForce()))
                        .subscribeWith(new SimpleDisposableObserver<GetDealerByIdResponseDto>() {
                            @Override
                            public void onNext(GetDealerByIdResponseDto responseDto) {
                                if(responseDto.getData() == null) {
                                    Logger.d("no dealer returned: %s", responseDto);
                                    return;
                                }
                                final GetDealerDataResponseDto dealerDto = responseDto.getData();
                                addViewEvent(EVENT_REDIRECT_DEALER_DETAIL, () -> {
                                    getView().openDealer(dealerDto);
                                });
                            }
                        }));
    }

    @Override
    public void onCarConfigSelected(CarConfigurationModelView selectedViewModel) {
        // Asks the server for a share URL for the selected configuration and the current car
        // avatar, then gives the view both the configuration and that URL.
        disposableCollector.add(KEY_DISPOSABLE_SHARE_CONFIGURATION,
                ConfigurationsRepository.getInstance()
                        .shareConfiguration(selectedViewModel.getConfigurationId(),
                                getView().getViewModel().getCarAvatar().getId())
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(TYPE_NOT_BLOCKING,
                                new ErrorRetryConditionForce()))
                        .subscribeWith(new SimpleDisposableObserver<GetUrlToShareResponseDto>() {
                    @Override
                    public void onNext(GetUrlToShareResponseDto dto) {
                        Logger.d("config share url: %s", dto.getData().getUrlToShare());
                        addViewEvent(EVENT_SHARE_CONFIGURATION, () -> {
                            getView().shareConfiguration(selectedViewModel, dto.getData().getUrlToShare());
                        });
                    }
                }));
    }

    @Override
    public void onActionSelected(StandardActionInfo infoActionMdr) {
        // The manual URL comes from the action's response variables under "manualUrl"; without it
        // nothing is downloaded and no dialog appears.
        String url = infoActionMdr.getResponseVarMap().get("manualUrl");
        if(TextUtils.isEmpty(url)) {
            Logger.d("Elum downloadUrl not found in -> %s", infoActionMdr);
            return;
        }
        CarAvatarModelView selectedAvatar = getViewModel().getCarAvatar();
        ManualFileDownloader downloader = ManualFileDownloader.getInstance(CustomApplication.getAppContext());
        // The download for the selected car is started before the dialog event is posted, so the
        // dialog appears while the file is still being fetched.
        downloader.downloadToAppDir(OwnerManualConverter.toVehicleDownloaderInfo(selectedAvatar, url));
        addViewEvent(EVENT_SHOW_ELUM_DOWNLOAD_DIALOG, () -> {
            getView().showElumDownload(infoActionMdr);
        });
    }

    @Override
    public void showPromoDetail(String id, String carCode) {
        // Conversion into the pre-sale item happens inside the view event because it needs the car
        // avatar held by the view model.
        disposableCollector.add(KEY_DISPOSABLE_SHOW_PROMO_DETAIL,
                PromoRepository.getInstance()
                        .getPromoDetails(id, carCode)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(TYPE_NOT_BLOCKING,
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError(KEY_DISPOSABLE_CUSTOMER_INFO))
                        .subscribeWith(new SimpleDisposableObserver<GetPromoDetailsResponseDto>() {
                            @Override
                            public void onNext(GetPromoDetailsResponseDto responseDto) {
                                addViewEvent(KEY_EVENT_SHOW_PROMO_DETAIL, () -> {
                                    PromoPreSaleItemModelView itemMdr = PromoConverter
                                            .toPreSaleItemFromDetails(
                                                    responseDto,
                                                    carCode,
                                                    getView().getViewModel().getCarAvatar()
                                            );
                                    getView().showPromoDetail(itemMdr);
                                });
                            }
                        }));
    }

    @Override
    public void onCardSelected(CardItemYourCarModelView cardItemSelected) {
        // Cards with no buttons or a null value are ignored; past this check the first button is
        // always present.
        if(CollectionUtils.isEmpty(cardItemSelected.getButtonInfoList())
                || cardItemSelected.getValue() == null) {
            Logger.d("Not correct data: YourCar card has null value field");
            return;
        }

        // Only the first button of the card is used: its label is what the chat shows and its
        // response value is what the server receives.
        ActionInputLabelAndResultMsgModelView resultMsgModelView =
                new ActionInputLabelAndResultMsgModelView(
                        1, cardItemSelected.getButtonInfoList()
                        .get(0)
                        .getLabel(),
                        cardItemSelected.getButtonInfoList()
                                .get(0)
                                .getResponseValue()
                );

        // The button's label and response value go out as a new reply. sendUserMessage both shows
        // the reply and sends it.
        sendUserMessage(resultMsgModelView);
    }

    //-------------------------------------------- V O I C E   I N P U T ---------------------------

    @Override
    public void retryNetworkCall() {
        // Delegates to the shared error helper, which re-runs the call that is waiting on a retry.
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void openElum(String actionType, String value, StandardActionInfo formedAction) {
        // The manual folder is looked up by the current car avatar id; if no manual was downloaded
        // for that car the call returns without opening anything.
        ManualFileDownloader downloader = ManualFileDownloader.getInstance(CustomApplication.getAppContext());
        String manualFolder = downloader.findFile(getView().getViewModel().getCarAvatar().getId());
        if(TextUtils.isEmpty(manualFolder)) {
            Logger.d("No manual folder found for: %s", getViewModel().getCarAvatar().getId());
            return;
        }
        // Resolves the page title before opening the manual page. Because observeOn comes before
        // map, the indicator-light lookup runs on the Android main thread. For example, value null
        // becomes "", so the stored indicator title for actionType is used; when none is stored
        // the title ends up "".
        disposableCollector.add(DISPOSABLE_RETRIEVE_INDICATOR_TITLE,
                Observable.just(StringUtils.defaultString(value))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(value1 -> {
                    // A non-empty value is used as the title as it is. Otherwise the indicator
                    // light stored for actionType supplies the title. If there is no stored item,
                    // the original value goes through StringUtils.defaultString again.
                    if (!TextUtils.isEmpty(value1))
                        return value1;
                    DownloadedManualIndicatorLightRealm item = OwnerManualRepository
                            .getInstance().getIndicatorLightByFileName(actionType);
                    return StringUtils.defaultString((item != null) ? item.getTitle() : value1);
                })
                .subscribe(finalValue -> {
                    addViewEvent(EVENT_SHOW_ELUM_DETAIL, () -> {
                        getView().openManualLeaf(manualFolder, actionType, finalValue, formedAction);
                    });
        }));
    }

    @Override
    public void sendPendingMessage() {
        // Each call loads one earlier conversation and inserts it above the current messages;
        // guests get nothing.
        if(!UserSessionManager.getInstance().hasUser()) {
            Logger.d("user must be logged to retrieve previous conversations");
            return;
        }
        // First call: fetches the conversation ids for this customer and car, then loads the last
        // id in the list.
        if(CollectionUtils.isEmpty(conversationIds)) {
            String carAvatarId = getView().getViewModel().getCarAvatar().getId();
            String customerId = UserSessionManager.getInstance().getUserId();
            disposableCollector.add(DISPOSABLE_RETRIEVE_PREVIOUS_CONV_IDS, ChatBotRepository.getInstance()
                    .getConversations(customerId, carAvatarId)
                    .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                            DISPOSABLE_RETRIEVE_PREVIOUS_CONV_IDS, new ErrorRetryConditionForce()))
                    .subscribeWith(new SimpleDisposableObserver<GetChatBotConversationsResponseDto>() {
                        @Override
                        public void onNext(GetChatBotConversationsResponseDto responseDto) {
                            // The fetched ids replace the field, so later calls take the else
                            // branch as long as the list is not empty.
                            conversationIds = ChatBotConverter.extractConversationIds(responseDto);
                            if(CollectionUtils.isEmpty(conversationIds)) {
                                Logger.d("there aren't conversations to load");
                                addViewEvent(KEY_EVENT_UPDATE_PREVIOUS_CONVERSATION_LOADED, () -> {
                                    // -1 tells the view's pull-to-refresh that there was nothing
                                    // to load.
                                    getView().onPullToRefresh(-1);
                                });
                                return;
                            }
                            String conversationId = ListUtils.getLast(conversationIds);
                            Logger.d("Load prev conversation by id: %s", conversationId);
                            loadPreviousConversation(conversationId);
                        }
                    }));
        }
        else {
            // Steps one place back from the conversation loaded last. With ids [a, b, c] and
            // current c, index 2 becomes 1 and b loads; if current is not in the list, index 3
            // becomes 2 and c loads; with current a, index -1 means nothing loads and the view is
            // not told.
            int conversationIndex = conversationIds.indexOf(currentConversationId);
            if(conversationIndex == -1)
                conversationIndex = conversationIds.size();
            conversationIndex--;
            if(conversationIndex >= 0)
                loadPreviousConversation(conversationIds.get(conversationIndex));
        }
    }

    @Override
    public void showConfigDetail(String value) {
        // Fetches the chosen configuration and the car's current configuration together; zip waits
        // for both before building the result.
        disposableCollector.add(KEY_DISPOSABLE_SHOW_CONFIG_DETAIL,
                Observable.zip(
                        BotManagementRepository.getInstance().getConfiguration(value),
                        BotManagementRepository.getInstance().getCurrentConfiguration(getView().getViewModel().getCarAvatar().getId()),
                        (configuration, currentConfiguration) -> {
                            // the configuration is active only when it is the current one
                            if (configuration.getData().getData().getValue().getConfigurationId()
                                    .equalsIgnoreCase(currentConfiguration.getData().getConfigurationId())) {
                                // Example: fetched id "AB12" and current id "ab12" match ignoring
                                // case, so the fetched configuration takes the current one's
                                // active flag; any other id is marked inactive.
                                configuration.getData().getData().getValue().getConfigurationData()
                                        .setActive(currentConfiguration.getData().isActive());
                            } else {
                                configuration.getData().getData().getValue().getConfigurationData().setActive(false);
                            }
                            return configuration;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorReturn(throwable -> {
                            return new ConfigurationResponseDto();
                        })
                        .subscribe(dto -> {
                            addViewEvent(KEY_EVENT_SHOW_CONFIG_DETAIL, () -> {
                                // When the response is not valid the view receives null from
                                // showConfigDetail instead of a configuration.
                                CarConfigurationModelView configView = null;
                                if(dto.isValid()) {
                                    configView = ConfigurationConverter.createConfigurationView(
                                            getView().getViewModel().getCarAvatar().getVehicleModel(),
                                            dto.getData().getData().getValue(),
                                            dto.getData().getData().getMedia(),
                                            null,
                                            dto.getData().getData().getValue().getConfigurationData().isActive(),
                                            dto.getData().getData().getValue().getConfigurationData().isValid());
                                }
                                else {
                                    Logger.d("Config not contains proper data field");
                                }
                                getView().showConfigDetail(configView);
                            });
                        })
        );
    }

    @Override
    public void showOptionalDetail() {
        // Only forwards to the view; no data is fetched here.
        addViewEvent(KEY_EVENT_SHOW_OPTION_DETAIL, () -> {
            getView().showAccessoryDetail();
        });
    }

    //-------------------------------------------- A B S T R A C T   M E T H O D S -----------------

    @Override
    public void onViewCreated(IChatBotView view) {
        // The executor must exist before the scheduler and the scheduler before createMsgSubject,
        // which observes on it.
        super.onViewCreated(view);
        disposableCollector = new DisposableCollector();
        msgExecutor = Executors.newSingleThreadExecutor();
        scheduler = Schedulers.from(msgExecutor);
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
        // Each new view starts with an empty view model; onRestoreInstanceState may replace it
        // with the one kept in savedViewModel.
        view.setViewModel(new ChatBotViewModel());

        // workflow init
        msgSubject = createMsgSubject();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The view model is kept on the presenter itself rather than in the Bundle, and captured
        // before super runs.
        savedViewModel = getView().getViewModel();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The saved model is applied once and cleared, so a second restore without a new save
        // keeps the view's current model.
        synchronized (this) {
            if (savedViewModel != null) {
                getView().setViewModel(savedViewModel);
                savedViewModel = null;
            }
        }
    }

    @Override
    public void bindMessage(ABotMessageModelView model) {
        // Commands deliver user messages here; they are shown and sent exactly like direct user
        // replies.
        sendUserMessage(model);
    }

    @Override
    public void sendHiddenMessage(ABotMessageModelView model) {
        // Messages with no request converter are dropped without display or server call.
        if(!MsgToRequestConverterManager.hasConverter(model)) {
            Logger.i("Msg didn't send to server: %s", model);
            return;
        }

        // Non-silent messages put a loader in the queue, which the next added message replaces.
        if (!model.isSilentMessage())
            addMessage(new LoadingChatBotMsgModelView());

        // Any earlier send still running is cancelled, so its response is never handled.
        if (sendDisposable != null && !sendDisposable.isDisposed()) {
            sendDisposable.dispose();
        }

        sendDisposable =
                Observable.just(model)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .map(viewModel -> {
                            // Each request carries the chat start timestamp and the current car
                            // avatar id from the view model, plus a fixed 0.
                            MsgToRequestConverterManager.MsgToRequestBundle cmd = new MsgToRequestConverterManager.MsgToRequestBundle(
                                    // extract from session
                                    getView().getViewModel().getTimestampChatStart(),
                                    getView().getViewModel().getCarAvatar().getId(),
                                    0
                            );
                            return MsgToRequestConverterManager.convert(cmd, viewModel);
                        })
                        .flatMap(dto ->
                                ChatBotRepository.getInstance()
                                        .sendMessage(dto))
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                TYPE_RETRY_BOT, new ErrorRetryConditionForce()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribeWith(new SimpleDisposableObserver<ChatBotResponseDto>() {
                            @Override
                            public void onNext(ChatBotResponseDto responseDto) {
                                // Runs on an io thread; handleChatResponse only reaches the view
                                // through addViewEvent or the message pipeline.
                                handleChatResponse(responseDto);
                            }

                        });

        // Stored under a single key, so onUIDestroyed disposes the latest send with all other
        // calls.
        disposableCollector.add(KEY_DISPOSABLE_SEND_MESSAGE, sendDisposable);
    }

    @Override
    public void addMessage(ABotMessageModelView message) {
        // Hidden messages are skipped here, and every shown message enters the paced pipeline
        // rather than the list directly.
        if(!isDisplayable(message))
            return;
        msgSubject.onNext(message);
    }

    @Override
    public void sendUserMessage(ABotMessageModelView message) {
        // The key is built from the message's type and timestamp, so each message gets its own
        // event.
        addViewEvent(viewEventKey(message), () -> {
            // The message is shown locally first and then sent through sendHiddenMessage.
            addMessage(message);
            sendHiddenMessage(message);
        });
    }

    //-------------------------------------------- I N T E R N A L   M E T H O D S -----------------

    private void importConfiguration(CarAvatarModelView avatarMdr, CarConfigurationModelView configModelView) {
        // Nothing is imported without a car in the session or an id on the incoming avatar; past
        // this check avatarMdr.getId() is never null.
        if(getView().getViewModel().getCarAvatar() == null ||
                TextUtils.isEmpty(avatarMdr.getId())) {
            Logger.d("car provided by chatbot session or configuration is not present!");
            return;
        }

        String configId = configModelView.getConfigurationId();
        // A configuration without an id falls back to starting a normal bot conversation through a
        // command.
        if (configId == null) {
            Logger.d("imported configId is null!");
            StartNormalBotCommand cmd = new StartNormalBotCommand();
            executeCommand(cmd);
            return;
        }

		// A configuration for another car: a digital car opens the view's load-configuration
		// screen, any other car sends the configuration id to the bot as a hidden message.
		if(!avatarMdr.getId().equalsIgnoreCase(getView().getViewModel().getCarAvatar().getId())) {
            Logger.d("config car is not the same of the current Chatbot session!");
            if(avatarMdr.isDigital()) {
                addViewEvent(EVENT_OPEN_CONFIG_DETAIL, () -> {
                    getView().openLoadConfig(avatarMdr, configModelView);
                });
            }
            else {
                ConfigChatBotMsgModelView configMsg = new ConfigChatBotMsgModelView(configId);
                sendHiddenMessage( configMsg);
            }
            return;
        }

        // Only an import for the same car as the session is tracked before its configuration id is
        // sent as a hidden message.
        String eventKey = TrackingSections.formatWithMarket("fiat:%s:shopping-tools:load-configuration");
        TrackingUtils.trackEvent(
                eventKey,
                avatarMdr.getVehicleMvs(),
                avatarMdr.getTrackingVehicleName(),
                "");
        ConfigChatBotMsgModelView configMsg = new ConfigChatBotMsgModelView(configId);
        sendHiddenMessage( configMsg);
    }

    /**
     * Fetches the messages of one stored conversation and puts them before those already in the
     * chat.
     */
    private void loadPreviousConversation(final String conversationId) {
        disposableCollector.add(DISPOSABLE_RETRIEVE_PREVIOUS_CONV, ChatBotRepository.getInstance().postConversationMessages(conversationId)
                .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                        DISPOSABLE_RETRIEVE_PREVIOUS_CONV, new ErrorRetryConditionForce()))
                .subscribeWith(new SimpleDisposableObserver<PostChatBotConversationMessagesResponseDto>() {
                    @Override
                    public void onNext(final PostChatBotConversationMessagesResponseDto conversationResponseDto) {
                        // Set only on success, so a failed load leaves sendPendingMessage stepping
                        // from the previous position.
                        currentConversationId = conversationId;
                        final List<ABotMessageModelView> msgModelViews =
                                ResponseToMsgConverterManager.convertMessages(conversationResponseDto);
                        addViewEvent("add_messages_to_msg_list_and_update", () -> {
                            // The view gets the number of loaded messages, which may be 0 when the
                            // conversation has none.
                            getViewModel().addLoadedMessagesToChatMsgList(msgModelViews);
                            getView().onPullToRefresh(msgModelViews.size());
                        });
                    }
                }));
    }

    /**
     * Checks whether the newest chat entry is a loader or a buttons row; an empty list counts as
     * no such entry.
     */
    private boolean isLastMsgAction() {
        List<ABotMessageModelView> msgModelViewList = getViewModel().getChatMsgList();
        if(CollectionUtils.isEmpty(msgModelViewList))
            return false;
        ABotMessageModelView last = ListUtils.getLast(msgModelViewList);

        // Loading and buttons entries are replaced by the next message added through
        // addMessageToChat.
        return (last.getType() == LoadingChatBotMsgModelView.TYPE ||
                last.getType() == ButtonsChatBotMsgModelView.TYPE);
    }

    /**
     * Drops the newest entry without checking its type; callers check first. An empty list is left
     * untouched.
     */
    private void removeLastMsg() {
        List<ABotMessageModelView> msgModelViewList = getViewModel().getChatMsgList();
        if(CollectionUtils.isEmpty(msgModelViewList))
            return;
        msgModelViewList.remove(msgModelViewList.size() - 1);
    }

    /**
     * After a response that changes the dealer or customer info, reloads the customer data and
     * then reopens the view's main menu; the loaded data itself is not read here.
     */
    private void refreshCustomerInfo() {
        disposableCollector.add(
                KEY_DISPOSABLE_CUSTOMER_INFO,
                UserProfileRepository.getInstance()
                        .getCustomerInfoAndOtherInfo()
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                TYPE_NOT_BLOCKING, new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper
                                .<GetCustomerInfoAndOtherInfoDto>handleNetworkError(
                                        KEY_DISPOSABLE_CUSTOMER_INFO))
                        .subscribeWith(new SimpleDisposableObserver<GetCustomerInfoAndOtherInfoDto>() {
                            @Override
                            public void onNext(GetCustomerInfoAndOtherInfoDto dto) {
                                addViewEvent(EVENT_REFRESH_MENU_ITEMS, () -> {
                                    getView().openMainMenu();
                                });
                            }
                        })
        );
    }

    /**
     * Reloads the wish list only to store its size as the repository count.
     */
    private void refreshWishList() {
        disposableCollector.add(
                KEY_DISPOSABLE_WISH_LIST,
                WishListRepository.getInstance()
                        .getWishList()
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry(
                                TYPE_NOT_BLOCKING, new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper
                                .<GetWishListResponseDto>handleNetworkError(KEY_DISPOSABLE_WISH_LIST))
                        .subscribeWith(new SimpleDisposableObserver<GetWishListResponseDto>() {
                            @Override
                            public void onNext(GetWishListResponseDto dto) {
                                WishListRepository.getInstance().setCount(dto.getData().size());
                            }
                        })
        );
    }

    /**
     * A dialog removes a pending loader first, so the chat does not keep spinning behind it.
     */
    private void showDialogMsg(DialogChatBotMsgModelView dialogModelView) {
        addViewEvent(EVENT_SHOW_DIALOG_MSG, () -> {
            removeLastMsgIfAction();
            getView().showDialogMessage(dialogModelView);
        });
    }

    private void removeLastMsgIfAction() {
        List<ABotMessageModelView> msgModelViewList = getViewModel().getChatMsgList();
        if(CollectionUtils.isEmpty(msgModelViewList))
            return;
        ABotMessageModelView viewModel = ListUtils.getLast(msgModelViewList);
        // Only a loading entry is removed here. A buttons entry survives dialogs and empty replies.
        if(viewModel.getType() == LoadingChatBotMsgModelView.TYPE) {
            removeLastMsg();
        }
    }

    /**
     * Asks the view to redraw the chat; the null check skips the redraw when the view is gone by
     * the time the event runs.
     */
    private void updateChatView() {
        addViewEvent(EVENT_UPDATE_CHAT, () -> {
            if(getView() == null) return;
            getView().onChatUpdated();
        });
    }

    //-------------------------------------------- H E L P E R   M E T H O D S ---------------------

    private String viewEventKey(ABotMessageModelView viewModel) {
        // Example: a message of type 3 with timestamp 1000 gives the key "3_1000".
        return viewModel.getType() + "_" + viewModel.getTimestamp();
    }

    /**
     * check if the $msg has to show in chat, otherwise it will not displayed
     */
    private boolean isDisplayable(ABotMessageModelView msg) {
        // The cast runs only for text-type messages owned by 1, so such messages must be
        // ATextMsgModelView instances.
        if(msg.getType() == ATextMsgModelView.TYPE &&
                msg.getOwner() == 1 &&
                TextUtils.isEmpty(ATextMsgModelView.class.cast(msg).getLabel())) {
            // Such a message is neither queued nor shown.
            return false;
        }
        return true;
    }

    /**
     * 2000 ms for messages flagged for a rendering delay, otherwise 0.
     */
    private static long getRenderingDelay(ABotMessageModelView msg) {
        return msg.isRenderingDelayMaybe() ? 2000 : 0;
    }

    /**
     * adds each queued message to the chat, preceded by a loader when the user is not the owner
     */
    private Consumer<ABotMessageModelView> createMsgConsumer() {
        // Runs on the single message thread, so loader, delay and message for one entry finish
        // before the next entry starts.
        return new Consumer<ABotMessageModelView>() {

            @Override
            public void accept(final ABotMessageModelView msg) throws Exception {
                Logger.d("msg to add: " + msg);

                // Messages whose owner is not 1 first add a loader; because the loader is then the
                // last entry, addMessageToChat replaces it with the real message, so the loader is
                // visible only during the delay.
                if(msg.getOwner() != 1) {
                    final LoadingChatBotMsgModelView loader = new LoadingChatBotMsgModelView();
                    addViewEvent(EVENT_ADD_MSG, () -> {
                        addMessageToChat(loader);
                    });
                }

                // simulate bot activity
                if(msg.isRenderingDelayMaybe())
                    Thread.sleep(getRenderingDelay(msg));

                // The real message is posted after the delay, as a separate view event from the
                // loader.
                addViewEvent(EVENT_ADD_MSG, () -> {
                    addMessageToChat(msg);
                });
            }
        };
    }

    private Subject<ABotMessageModelView> createMsgSubject() {
        // zip pairs the n-th message with the n-th tick; ticks that fire while no message waits
        // are buffered, so messages pushed after a pause can pair with stored ticks and pass
        // without waiting.
        Subject<ABotMessageModelView> subject = PublishSubject.create();
        // queued messages are released at most one every 400 ms
        pipelineDisposable = Observable.zip(subject,
                Observable.interval(400, TimeUnit.MILLISECONDS),
                (msg, tick) -> msg)
                .observeOn(scheduler)
                .subscribe(createMsgConsumer());
        return subject;
    }

    private void disposeMsgSubject() {
        // Disposing the pipeline subscription is what stops delivery; the unsubscribeOn call
        // returns an Observable that is not kept.
        pipelineDisposable.dispose();
        msgSubject.unsubscribeOn(scheduler);
    }

    private void handleChatResponse(ChatBotResponseDto responseDto) {

        // Dialogs are posted before any chat message from the same response.
        for (DialogChatBotMsgModelView dialogModelView :
                ResponseToDialogConverterManager.convertDialogs(responseDto)) {
            showDialogMsg(dialogModelView);
        }

        ArrayList<ABotMessageModelView> msgModelViewList =
                ResponseToMsgConverterManager.convertMessages(responseDto);

        // update model
        if(CollectionUtils.isEmpty(msgModelViewList)) {
            // With no messages in the reply, a leftover loader is removed and the chat is redrawn
            // so it stops waiting.
            addViewEvent(EVENT_REMOVE_LAST_ACTION, () -> {
                removeLastMsgIfAction();
                updateChatView();
            });
        }
        else {
            for (ABotMessageModelView messageModelView: msgModelViewList) {
                addMessage(messageModelView);
            }
        }

        // Assumes the response always has data; analytics are tracked whether or not messages came
        // back.
        trackIntentAnalytics(responseDto.getData().getIntentAnalytics());

        // suggestions
        if (responseDto.getData().isNeedUpdateSuggestions()) {
            // false refreshes the suggestion bar but not the help dialog.
            setTyping(false);
        }

        // customer
        if (responseDto.getData().isNeedUpdateDealer() || responseDto.getData().isNeedUpdateCustomerInfo()) {
            refreshCustomerInfo();
        }

        // wishlist
        if (responseDto.getData().isNeedUpdateWishlist()) {
            refreshWishList();
        }
    }

    /**
     * Example: status "start|success" gives ["start", "success"]; a null status gives [""].
     */
    private List<String> splitAnalyticsStatus(ChatBotDataAnalyticsResponseDto intentAnalytics) {
        return Arrays.asList(StringUtils.defaultString(intentAnalytics.getStatus())
                .split("\\|"));
    }

    private void trackIntentAnalytics(ChatBotDataAnalyticsResponseDto intentAnalytics) {
        // A null analytics block is skipped; otherwise every status in it is tracked in order.
        if(intentAnalytics == null)
            return;
        for (String status: splitAnalyticsStatus(intentAnalytics)) {
            // 0 = start, 1 = step, 2 = success, 3 = failure
            int changeType = -1;
            // Unknown statuses, including the empty string from a null status, keep -1 and track
            // nothing.
            switch (status) {
                case "start":
                    changeType = 0;
                    break;
                case "step":
                    changeType = 1;
                    break;
                case "success":
                    changeType = 2;
                    break;
                case "failure":
                    changeType = 3;
                    break;
            }
            // With "start|success" the funnel start is tracked and then its end, both under the
            // same intent name and the current car's tracking name.
            switch (changeType) {
                case 0: {
                    // funnel start
                    String eventKey = TrackingSections.formatWithMarket("fiat:%s:chat");
                    TrackingUtils.trackFunnelStart(eventKey,
                            getView().getViewModel().getCarAvatar().getTrackingVehicleName(),
                            intentAnalytics.getName());
                    break;
                }
                case 1:
                    // funnel step
                    break;
                // Success and failure both end the funnel; the tracking call does not tell them
                // apart.
                case 2:
                case 3: {
                    // funnel end
                    String eventKey = TrackingSections.formatWithMarket("fiat:%s:chat");
                    TrackingUtils.trackFunnelEnd(eventKey,
                            getView().getViewModel().getCarAvatar().getTrackingVehicleName(),
                            intentAnalytics.getName());
                    break;
                }
            }
        }
    }

    /**
     * Only other messages can open a date group, so a buttons row never gets its own date header.
     */
    private boolean needsDateSeparator(ABotMessageModelView msgModelView) {
        // Date separators and buttons never start a new date group.
        return !(msgModelView.getType() == DateChatBotMsgModelView.TYPE ||
                msgModelView.getType() == ButtonsChatBotMsgModelView.TYPE);
    }

    /**
     * Rebuilds the whole list with one date header before the first eligible message of each new
     * day, compared through DateUtils.isSameDay.
     */
    private void insertDateSeparators() {
        List<ABotMessageModelView> viewModelList = getViewModel().getChatMsgList();
        // Locks the list object while it is cleared and refilled, so code synchronizing on the
        // same list sees either the old or the new contents.
        synchronized (viewModelList) {
            long currentDate = 0;
            List<ABotMessageModelView> temp = new ArrayList<>();
            for (ABotMessageModelView viewModel : viewModelList) {
                // Existing date separators are dropped, and separators are recomputed from scratch
                // on every call.
                if(viewModel.getType() == DateChatBotMsgModelView.TYPE) {
                    continue;
                }
                // Example: messages at 10:00 and 11:00 on day 1, a buttons row, then one on day 2
                // give [date day1, m1, m2, buttons, date day2, m3].
                if(needsDateSeparator(viewModel) && !DateUtils.isSameDay(currentDate, viewModel.getTimestamp())) {
                    currentDate = viewModel.getTimestamp();
                    temp.add(new DateChatBotMsgModelView(currentDate));
                }
                temp.add(viewModel);
            }
            // The list instance is refilled in place, so anyone holding the view model's list sees
            // the new order.
            viewModelList.clear();
            viewModelList.addAll(temp);
        }
    }

    private void addToChatMsgList(ABotMessageModelView viewModel) {
        getViewModel().getChatMsgList().add(viewModel);
    }

    /**
     * The single place where queued messages enter the list: a trailing loader or buttons row is
     * replaced, date headers are rebuilt, then a redraw is requested.
     */
    private void addMessageToChat(ABotMessageModelView msg) {
        if(isLastMsgAction())
            removeLastMsg();
        addToChatMsgList(msg);
        insertDateSeparators();
        updateChatView();
    }

    /**
     * Reads the model through the current view each time, so it changes when the view's model is
     * replaced on restore.
     */
    private ChatBotViewModel getViewModel() {
        return getView().getViewModel();
    }
}
