/*
 * Drives the home screen. It shows a carousel of car avatars, a list of action cards for the
 * selected car, a notification counter and profile buttons, and a bottom-bar call to action. The
 * presenter calls back into the view methods to fill these widgets from the shared
 * MainContentsViewModel, hide the loading overlay or report errors. Card actions and dialog
 * choices record a tracking event, then open another activity or swap this fragment for a
 * ChatBotFragment in the same container. View lookups happen in onViewCreated and widget wiring in
 * onActivityCreated. Host-dependent setup runs in onResume, and subscriptions and toolbar binding
 * are released in onDestroyView.
 */
package com.prirazo.yourdigitalcar.view.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.UserSessionManager;
import com.prirazo.yourdigitalcar.presenter.bot.command.LoadConfigBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.StartIntentBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.StartNormalBotCommand;
import com.prirazo.yourdigitalcar.presenter.interfaces.IMainContentsPresenter;
import com.prirazo.yourdigitalcar.presenter.main.MainContentsPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.bookappointment.BookAppointmentActivity;
import com.prirazo.yourdigitalcar.view.booktestdrive.BookTestDriveActivity;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.MsgContentDialogFragment;
import com.prirazo.yourdigitalcar.view.bot.dialog.listener.IMsgDialogActionListener;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.getquote.GetQuoteActivity;
import com.prirazo.yourdigitalcar.view.interfaces.IMainContentsView;
import com.prirazo.yourdigitalcar.view.loadconfiguration.LoadConfigActivity;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCarAvatarRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.main.adapter.MainContentsCardRecyclerAdapter;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarController;
import com.prirazo.yourdigitalcar.view.main.interfaces.IBottomBarTrackingManager;
import com.prirazo.yourdigitalcar.view.main.interfaces.ISectionBridgeController;
import com.prirazo.yourdigitalcar.view.managecars.ManageCarsUpdateKmContainerActivity;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AMainContentCardModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.management.CarConfigurationModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.main.OwnedVehiclesSmartInfo;
import com.prirazo.yourdigitalcar.view.modelview.main.PlusButtonAvatarModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomBottomBar;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.constants.ToolbarStyles;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.MainContentsViewModel;
import com.prirazo.yourdigitalcar.view.welcome.WelcomeActivity;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The Main Contents initial fragment
 */
@MVPPresenterBinder(presenter = MainContentsPresenter.class, lifecycle = 0)
public class MainContentsFragment extends AMVPPresenterFragment<MainContentsViewModel, IMainContentsPresenter> implements IMainContentsView,
        MainContentsCardRecyclerAdapter.MainContentsCardRecyclerListener,
        ErrorRetrySingleButtonListener,
        ErrorAuthSingleButtonListener,
        IMsgDialogActionListener,
        MultipleActionDialogFragment.MultipleActionDialogListener
{
    /**
     * Key passed to the toolbar facade in onCreateOptionsMenu, so the toolbar state it shows is
     * associated with this fragment.
     */
    public static final String TAG = "MainContentsFragment";

    // Toolbar
    private Toolbar toolbar;
    /**
     * The notification button and its badge share one click handler that opens the notifications
     * section. The badge is shown only while the observed counter is positive.
     */
    private View notificationView;
    private TextView notificationCounter;
    /**
     * The logged and not-logged profile views are toggled by session state in setupProfileViews,
     * so exactly one of them is visible.
     */
    private View profileLoggedView;
    private TextView profileLoggedText;
    private View profileNoLoggedView;
    /**
     * Header image loaded from the selected avatar's cover URL by loadCoverImage.
     */
    private ImageView carAvatarTopImage;
    /**
     * Carousel of avatars whose item-changed listener drives car selection. Its last entry may be
     * a plus button that opens car selection instead of selecting a car.
     */
    private DiscreteScrollView carAvatarRecycler;

    // Main Contents Card
    private RecyclerView cardRecycler;

    // Recycler
    private MainContentsCarAvatarRecyclerAdapter carAvatarAdapter;
    /**
     * Vertical layout manager for the card list, created in setupCardList.
     */
    private LinearLayoutManager layoutManager;
    private MainContentsCardRecyclerAdapter cardAdapter;

    /**
     * Only dismissed in handleStandardAction, and only when non-null.
     */
    private MsgContentDialogFragment msgContentDialog;
    /**
     * Holds the vehicle-choice dialog built in onOwnedVehiclesAdded, so that its cancel action can
     * dismiss it in onActionSelected.
     */
    private MultipleActionDialogFragment multipleActionDialog;

    // Helpers
    private ToolbarHelper toolbarHelper;
    /**
     * Host activity cast to IBottomBarController on every resume. The host must implement this
     * interface or the cast throws.
     */
    private IBottomBarController bottomBarController;
    /**
     * Created in onViewCreated and disposed in onDestroyView, so the notification counter
     * subscription lives exactly as long as the view.
     */
    private CompositeDisposable disposables;

    /**
     * Host activity cast in onActivityCreated. Notification, profile and financing navigation all
     * route through it, so the host must implement ISectionBridgeController.
     */
    private ISectionBridgeController sectionBridge;

    /**
     * Default constructor for this fragment
     */
    public MainContentsFragment() {
        // Explicit null so handleStandardAction's null check skips dismissal until a dialog is
        // assigned.
        msgContentDialog = null;
    }

    /**
     * Creates the fragment with an empty arguments bundle, so no state is passed at creation.
     */
    public static MainContentsFragment newInstance() {
        final Bundle args = new Bundle();
        final MainContentsFragment fragment = new MainContentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout only; view lookups and setup are done in onViewCreated and
     * onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_contents, container, false);
    }

    /**
     * Looks up views, restores and binds the toolbar helper, and shows the loading overlay. The
     * overlay stays until the presenter calls hideContentsLoading or reports an error.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before onActivityCreated calls setupNotifications, which adds the counter
        // subscription to it.
        disposables = new CompositeDisposable();

        // Assign
        toolbar = view.findViewById(R.id.toolbar);
        notificationView = view.findViewById(R.id.btnNotificationView);
        notificationCounter = view.findViewById(R.id.btn_side_menu_notification_counter);
        profileLoggedView = view.findViewById(R.id.btnProfileLoggedView);
        profileLoggedText = view.findViewById(R.id.btnProfileLoggedView_text);
        profileNoLoggedView = view.findViewById(R.id.btnProfileNoLoggedView);

        // Toolbar
        toolbarHelper = new ToolbarHelper((AppCompatActivity) getActivity(), ToolbarStyles.whiteStyle);
        // State is restored before bindView so the bound toolbar layout reflects the saved state.
        // saveState in onSaveInstanceState writes the matching bundle.
        toolbarHelper.restoreState(savedInstanceState);
        toolbarHelper.bindView(view.findViewById(R.id.toolbar_layout));

        carAvatarTopImage = view.findViewById(R.id.main_content_car_avatar_top);
        carAvatarRecycler = view.findViewById(R.id.main_contents_car_avatar_recycler);
        cardRecycler = view.findViewById(R.id.main_contents_card_recycler);

        // Progress
        LoadingHelper.getFacade(getActivity()).show();
    }

    /**
     * sectionBridge is assigned first because the click listeners installed by the setup calls use
     * it. The avatar and card adapters are built from the view model's current lists, which the
     * presenter fills later.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sectionBridge = (ISectionBridgeController)getActivity();

        setupNotifications();
        setupProfileViews();
        setupCarAvatarList();
        setupCardList();
    }

    /**
     * Bottom bar, title and tracking are reapplied on every resume, so returning from another
     * screen restores this fragment's host chrome.
     */
    @Override
    public void onResume() {
        super.onResume();

        setupBottomBar();

        // Updates the title
        if(getActivity() instanceof IMenuController) {
            IMenuController menuController = (IMenuController) getActivity();
            menuController.setTitle("section_code_home");
        }

        // tracking
        if (getActivity() instanceof IBottomBarTrackingManager) {
            IBottomBarTrackingManager bottomBarTrackingManager = IBottomBarTrackingManager.class.cast(getActivity());
            bottomBarTrackingManager.trackBottomBarEvent("fiat:%s:homepage");
        }
    }

    /**
     * Enables options-menu callbacks so onCreateOptionsMenu can show this fragment's toolbar, and
     * records the homepage tracking state once per creation.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        TrackingUtils.trackState(TrackingSections.formatWithMarket("fiat:%s:homepage"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        ToolbarHelper.getFacade(getActivity()).show(TAG);
    }

    /**
     * Only successful results are handled. Request code 222 reads a chat command from the
     * LoadConfigActivity result, shows loading and hands the command to the presenter. Request
     * code 232 opens financing from home only when the car selection result reports a changed
     * option. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            String commandAction;
            switch (requestCode) {
                // consequent action by back
                case 222:
                    LoadingHelper.getFacade(getActivity()).show();
                    commandAction = LoadConfigActivity.getResultChatCommand(data);
                    getPresenter().onSectionSelected(commandAction);
                    break;
                // consequent action by back
                case 232:
                    boolean optionChanged = CarSelectionActivity.isOptionChangedResult(data);
                    if(optionChanged){
                        sectionBridge.openFinancing("section_code_home");
                    }
                    break;
            }
        }
    }

    /**
     * Disposing first stops counter updates from touching views being torn down. The toolbar
     * helper is then released from this fragment's layout and rebound to the activity.
     */
    @Override
    public void onDestroyView() {
        disposables.dispose();
        super.onDestroyView();
        LoadingHelper.hideLoading(getActivity());
        // Decoupling
        toolbarHelper.release();
        // Rebind
        toolbarHelper.bindToActivity();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        toolbarHelper.saveState(outBundle);
    }

    /**
     * Runs when the user presses the button of the auth error dialog opened by showNetworkError.
     * Handling is delegated with the host activity.
     */
    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    /**
     * Runs from the retry dialog opened by showFailure. Loading is shown only when the callee tag
     * calls for it, then the presenter repeats its network call.
     */
    @Override
    public void onErrorRetryButtonClick(String calleeTag, int requestCode) {
        if(ErrorRetryUtils.shouldShowLoading(calleeTag)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    @Override
    public void showMessage(String title) {
        ErrorRetryUtils.showMessage(this, title);
    }

    /**
     * Hides loading before showing the auth error dialog, with this fragment as the button
     * listener, so the overlay does not cover the dialog.
     */
    @Override
    public void showNetworkError(String tag, Throwable throwable) {
        // show session expired
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    /**
     * Hides loading, then shows a retry dialog whose button calls back onErrorRetryButtonClick
     * with the same tag.
     */
    @Override
    public void showFailure(String tag, Throwable throwable) {
        // show retry
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, tag, throwable,this);
    }

    /**
     * Loads the cover of whichever avatar is flagged selected, which is skipped when none is, and
     * fills the carousel from the view model.
     */
    @Override
    public void showContentsEmpty() {
        loadCoverImage(getSelectedCarAvatar());
        // Adds the avatars to the list
        carAvatarAdapter.setItems(getViewModel().getCarAvatarModelViewList());
    }

    /**
     * Shows the user's initials in the profile badge. A null value from the view model becomes an
     * empty string through StringUtils.defaultString.
     */
    @Override
    public void showContentsLoading() {
        profileLoggedText.setText(StringUtils.defaultString(getViewModel().getUserInitials()));
    }

    /**
     * Ends the loading started in onViewCreated or by a retry, and refreshes the cards from the
     * view model's current list.
     */
    @Override
    public void hideContentsLoading() {
        LoadingHelper.getFacade(getActivity()).hide();
        // Updates the CardList
        cardAdapter.setItems(getViewModel().getCurrentCardModelViewList());
    }

    /**
     * The action info is not read; the only effect is dismissing the message dialog if one is
     * held.
     */
    @Override
    public void handleStandardAction(StandardActionInfo actionInfo) {
        // We shut down the dialog
        if(msgContentDialog != null) {
            msgContentDialog.dismiss();
        }
    }

    /**
     * Records the quote-request CTA and opens the quote screen. Submodel data is read at the view
     * model's current card position and car data from the selected avatar, whose id is passed
     * twice.
     */
    @Override
    public void onFirstAction() {
        TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "cta:quote-request", "quote-request");

        GetQuoteActivity.launch(
                getActivity(),
                getViewModel().getSubmodelsModelViewList().get(getViewModel().getCurrentCardPosition()).isCheckSubModels(),
                getViewModel().getSubmodelsModelViewList().get(getViewModel().getCurrentCardPosition()).getSubmodelsModelViewList(),
                getViewModel().getSubmodelsModelViewList().get(getViewModel().getCurrentCardPosition()).getRootModel(),
                getViewModel().getCarAvatarSelected().getTrackingVehicleName(),
                getViewModel().getCarAvatarSelected().getVehicleMvs(),
                getViewModel().getCarAvatarSelected().getId(),
                getViewModel().getCarAvatarSelected().getId()
        );
    }

    /**
     * Opens kilometre update for the first owned vehicle of the avatar flagged selected.
     */
    @Override
    public void onSecondAction() {
        TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "cta:update-km", "update-km");

        ManageCarsUpdateKmContainerActivity.start(getActivity(), getSelectedCarAvatar().getOwnedVehicles().get(0));
    }

    @Override
    public void onThirdAction() {
        // Not showing this in this instance!!
    }

    /**
     * Records both the CTA and the test-drive state, then opens test drive with the root model at
     * the current card position and the selected avatar's codes. The literal false is passed as
     * the fourth argument.
     */
    @Override
    public void onFourthAction() {
        // Launch TestDrive Fragment
        TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "cta:test-drive-request", "test-drive-request");
        TrackingUtils.trackState(TrackingSections.formatWithMarket("fiat:%s:contact:test-drive-request"));

        BookTestDriveActivity.launch(getActivity(),
                getViewModel().getSubmodelsModelViewList().get(getViewModel().getCurrentCardPosition()).getRootModel(),
                getViewModel().getCarAvatarSelected().getTrackingVehicleName(),
                getViewModel().getCarAvatarSelected().getVehicleMvs(),
                false,
                getViewModel().getCarAvatarSelected().getId(),
                getViewModel().getCarAvatarSelected().getGenericCode(),
                getViewModel().getCarAvatarSelected().getId());
    }

    /**
     * Replaces this fragment in its own container, taken from getId(), with a chatbot for the
     * selected avatar started by a normal start command. No back-stack entry is added in this
     * transaction.
     */
    @Override
    public void onFifthAction() {
        TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "cta:open-chatbot", "open-chatbot");
        TrackingUtils.trackStateWithVehicle(TrackingSections.formatWithMarket("fiat:%s:chat"), getSelectedCarAvatar().getTrackingVehicleName());

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(), ChatBotFragment.newInstance(getSelectedCarAvatar(), new StartNormalBotCommand()),
                        ChatBotFragment.TAG)
                .commit();
    }

    @Override
    public void onSixthAction() {
        // Not showing this in this instance!!
    }

    // Setup

    private void setupBottomBar() {
        // Reinstalls the title and main CTA each resume. The CTA records tracking and starts
        // LoadConfigActivity for the selected avatar, with this fragment as the caller.
        bottomBarController = (IBottomBarController) getActivity();
        bottomBarController.onBottomBarTitle("action_bottom_bar_home");
        bottomBarController.onMainCtaSelected(new CustomBottomBar.BottomBarMainCta(
                R.drawable.close_accordion,
                getString(R.string.bottombar_main_cta_label_home),
                cta -> {
                    TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "cta:configuration-import", "configuration-import");
                    LoadConfigActivity.start(this, getViewModel().getCarAvatarSelected());
                }));
    }

    /**
     * Adds spacing and a scale effect to the carousel so side items shrink to 85 percent. It then
     * wires selection through the item-changed listener and sets an adapter backed directly by the
     * view model's avatar list.
     */
    private void setupCarAvatarList() {
        carAvatarRecycler.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.car_avatar_item_space), 0));
        carAvatarRecycler.setHasFixedSize(true);
        carAvatarRecycler.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.85f)
                .build()
        );
        // When the new item is the plus button and the list has more than one entry, the carousel
        // scrolls back to index size - 2. For example, with two cars plus the plus button, landing
        // on index 2 scrolls back to index 1. After 500 ms car selection opens, provided the
        // fragment is still added. A plus-only list does nothing.
        carAvatarRecycler.setOnItemChangedListener((viewHolder, adapterPosition) -> {
            // If the last one, it is a plus button and automatically goes back to the previous one and opens the car selection view
            CarAvatarModelView carAvatarModelView = getViewModel().getCarAvatarModelViewList().get(adapterPosition);
            if(PlusButtonAvatarModelView.isPlusButton(carAvatarModelView)) {
                if(getViewModel().getCarAvatarModelViewList().size() > 1) {
                    carAvatarRecycler.smoothScrollToPosition(getViewModel().getCarAvatarModelViewList().size() - 2);
                    carAvatarRecycler.postDelayed(() -> {
                        // Safecheck
                        if(!isAdded()) {
                            return;
                        }
                        CarSelectionActivity.start(MainContentsFragment.this);
                    }, 500);
                }
                return;
            }
            // Changing card adapter
            updateCards();
            getPresenter().onCarAvatarSelected(carAvatarModelView);
        });

        carAvatarAdapter = new MainContentsCarAvatarRecyclerAdapter(getViewModel().getCarAvatarModelViewList());
        // A tap on an avatar only scrolls it to the center. Selection handling then comes from the
        // item-changed listener rather than from the tap.
        carAvatarAdapter.setListener((v, position) -> {
            carAvatarRecycler.smoothScrollToPosition(position);
        });
        carAvatarRecycler.setAdapter(carAvatarAdapter);
    }

    private void setupCardList() {
        layoutManager = new LinearLayoutManager(getActivity());
        cardRecycler.setLayoutManager(layoutManager);
        // We do add the data in the callback of the GetSubmodels call, so on first inflate of the adapter we pass empty array
        cardAdapter = new MainContentsCardRecyclerAdapter(getActivity(), getViewModel().getCurrentCardModelViewList());
        cardAdapter.setListener(this);
        cardRecycler.setAdapter(cardAdapter);
    }

    /**
     * The notification button is shown only for a logged-in user. Its counter is bound to the
     * session's observable, with updates delivered on the main thread because they change views.
     */
    @SuppressLint("SetTextI18n")
    private void setupNotifications() {
        if (UserSessionManager.getInstance().hasUser()) {
            notificationView.setVisibility(View.VISIBLE);
        } else {
            notificationView.setVisibility(View.GONE);
        }

        disposables.add(UserSessionManager.getInstance().observeCounter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counter -> {
                    if (counter <= 0) {
                        notificationCounter.setVisibility(View.GONE);
                    } else {
                        notificationCounter.setVisibility(View.VISIBLE);
                    }
                    // Text is set even when the badge is hidden. Prefixing with an empty string
                    // converts the counter to its decimal text.
                    notificationCounter.setText("" + counter);
                }));


        View.OnClickListener openNotifications = v ->  {
            TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "nav:alerts", "alerts");
            sectionBridge.openWebLink("section_code_notifications", null);
        };
        notificationView.setOnClickListener(openNotifications);
        notificationCounter.setOnClickListener(openNotifications);
    }

    /**
     * Both profile views record the same action and open the profile section through the section
     * bridge. Only visibility differs by login state.
     */
    private void setupProfileViews() {
        if (UserSessionManager.getInstance().hasUser()) {
            profileLoggedView.setVisibility(View.VISIBLE);
            profileNoLoggedView.setVisibility(View.GONE);
        } else {
            profileLoggedView.setVisibility(View.GONE);
            profileNoLoggedView.setVisibility(View.VISIBLE);
        }

        profileNoLoggedView.setOnClickListener(view -> {
            TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "nav:user", "user");
            sectionBridge.openCustomerCare("section_code_profile");
        });

        profileLoggedView.setOnClickListener(view -> {
            TrackingUtils.trackAction(TrackingSections.formatWithMarket("fiat:%s:homepage"), "nav:user", "user");
            sectionBridge.openCustomerCare("section_code_profile");
        });
    }

    /**
     * A null or empty card list clears the adapter by passing null. Otherwise the view model's
     * list is handed over as is.
     */
    private void updateCards() {
        if(CollectionUtils.isEmpty(getViewModel().getCurrentCardModelViewList())) {
            // Updates the CardList
            cardAdapter.setItems(null);
            return;
        }

        ArrayList<AMainContentCardModelView> list = getViewModel().getCurrentCardModelViewList();
        cardAdapter.setItems(list);
    }

    /**
     * Linear scan returning the first avatar flagged selected, or null when none is.
     * loadCoverImage checks for that null.
     */
    private CarAvatarModelView getSelectedCarAvatar() {
        for(CarAvatarModelView item : getViewModel().getCarAvatarModelViewList()) {
            if(item.isSelected()) {
                return item;
            }
        }
        return null;
    }

    // CarType interface callback

    @Override
    public void showCarDetails(CarAvatarModelView modelView, CarConfigurationModelView configurationModelView) {
        LoadingHelper.getFacade(getActivity()).hide();

        if(modelView.isDigital()) {
            // We only show the digital Car
            LoadingHelper.getFacade(getActivity()).hide();

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(getId(), ChatBotFragment.newInstance(modelView, new LoadConfigBotCommand(modelView, configurationModelView)),
                            ChatBotFragment.TAG)
                    .commit();
        }
        else if(!UserSessionManager.getInstance().hasUser()) {
            // Send to unlogged home
            WelcomeActivity.startForResult(getActivity(), "type_back", modelView, configurationModelView);
        }
        else {
            MainActivity hostActivity = (MainActivity) getActivity();
            hostActivity.getPresenter().selectCarAvatar(modelView, configurationModelView.getConfigurationId());
        }
    }

    // Helpers

    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction multilineChoiceAction, int whichButton) {
        switch(multilineChoiceAction.actionId) {
            case 0: {
                BookAppointmentActivity.start(getActivity(),
                        getViewModel().getCarAvatarSelected().getTrackingVehicleName(),
                        getViewModel().getCarAvatarSelected().getVehicleMvs(),
                        getViewModel().getCarAvatarSelected().getId(),
                        getViewModel().getSubmodelsModelViewList().get(getViewModel().getCurrentCardPosition()).getRootModel(),
                        getViewModel().getCarAvatarSelected().getId(),
                        getViewModel().getCarAvatarSelected().getId()
                );
                break;
            }
            case 1: {
                // We shut down the dialog
                if(multipleActionDialog != null) {
                    multipleActionDialog.dismiss();
                }
                break;
            }
        }
    }

    /**
     * With more than one vehicle, a non-cancelable choice dialog lists each vehicle's description
     * plus a cancel entry, and this fragment is the listener. With zero or one vehicle,
     * appointment booking opens directly.
     */
    @Override
    public void onOwnedVehiclesAdded(List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfoList) {
        if (CollectionUtils.isNotEmpty(ownedVehiclesSmartInfoList) && ownedVehiclesSmartInfoList.size() > 1) {
            List<MultipleActionDialogFragment.DialogAction> actions = new ArrayList<>();
            for (OwnedVehiclesSmartInfo ownedVehiclesVersion1SmartInfo : ownedVehiclesSmartInfoList) {
                actions.add(new MultipleActionDialogFragment.DialogAction(ownedVehiclesVersion1SmartInfo.getFormattedDescription(), 0));
            }
            actions.add(new MultipleActionDialogFragment.DialogAction(getString(R.string.book_appointment_cancel), 1));
            multipleActionDialog = MultipleActionDialogFragment.newInstance(
                    getString(R.string.book_appointment_select_car),
                    actions.toArray(new MultipleActionDialogFragment.DialogAction[actions.size()]), this, false);
            multipleActionDialog.show(getActivity().getSupportFragmentManager(), MultipleActionDialogFragment.TAG);
        } else {
            BookAppointmentActivity.start(getActivity(),
                    getViewModel().getCarAvatarSelected().getTrackingVehicleName(),
                    getViewModel().getCarAvatarSelected().getVehicleMvs(),
                    getViewModel().getCarAvatarSelected().getId(),
                    getViewModel().getSubmodelsModelViewList().get(getViewModel().getCurrentCardPosition()).getRootModel(),
                    getViewModel().getCarAvatarSelected().getId(),
                    getViewModel().getCarAvatarSelected().getId()
            );
        }
    }

    /**
     * Replaces this fragment with a chatbot for the selected avatar, started by an intent command
     * built from the book-appointment string and a fixed phrase.
     */
    @Override
    public void onOwnedVehiclesRemoved(List<OwnedVehiclesSmartInfo> ownedVehiclesSmartInfoList) {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(getId(), ChatBotFragment.newInstance(getSelectedCarAvatar(),
                        new StartIntentBotCommand(getString(R.string.item_box_owner_book_appointment),
                                "prenota appuntamento")), ChatBotFragment.TAG)
                .commit();
    }

    /**
     * Does nothing for a null avatar. Otherwise it applies density parameters to the cover URL and
     * loads the result into the header image.
     */
    private void loadCoverImage(CarAvatarModelView modelView) {
        if(modelView == null) {
            return;
        }
        ImageLoaderUtils.newImageLoader(getActivity())
                .loadUrl(UrlTemplateUtils.applyDensityParams(getContext(), modelView.getCoverImgUrl()))
                .setImageView(carAvatarTopImage)
                .show();
    }
}
