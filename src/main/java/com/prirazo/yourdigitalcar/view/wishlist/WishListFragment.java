/*
 * Shows the wish list as one tab per car, each tab listing that car's wish items, and passes item
 * actions to a presenter. When the activity is created it builds an empty pager adapter, shows the
 * loading overlay and asks the presenter to load. The presenter answers through hideLoading, which
 * switches between the empty label and the pager and refills the adapter from the view model's
 * car-to-items map. Page fragments report taps back through WishListPageListener: deleting goes
 * through an overflow dialog, and adding to a car ends in addConfigurationToCart, which either
 * swaps this fragment for the chat bot or offers a dialog that leads to bot management. The
 * loading overlay shown before each presenter call is hidden only in hideLoading, showFailure,
 * showNetworkError and addConfigurationToCart.
 */
package com.prirazo.yourdigitalcar.view.wishlist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.wishlist.AddToCarConfigurationDto;
import com.prirazo.yourdigitalcar.presenter.bot.command.StartIntentBotCommand;
import com.prirazo.yourdigitalcar.presenter.bot.command.interfaces.IBotCommand;
import com.prirazo.yourdigitalcar.presenter.interfaces.IWishListPresenter;
import com.prirazo.yourdigitalcar.presenter.wishlist.WishListPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.ListUtils;
import com.prirazo.yourdigitalcar.utils.SymbolUiUtils;
import com.prirazo.yourdigitalcar.view.bot.ChatBotFragment;
import com.prirazo.yourdigitalcar.view.bot.management.BotManagementActivity;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.generic.MultipleActionDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IWishListView;
import com.prirazo.yourdigitalcar.view.modelview.main.CarAvatarModelView;
import com.prirazo.yourdigitalcar.view.modelview.wishlist.WishItemModelView;
import com.prirazo.yourdigitalcar.view.ui.CustomFontTabLayout;
import com.prirazo.yourdigitalcar.view.ui.TypefaceUtils;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.MenuTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.WishListViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotation binds WishListPresenter. The fragment passes itself as the callback target to its
 * page fragments, to both dialog kinds and to the error dialogs, so every answer lands back in one
 * of the methods below.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = WishListPresenter.class)
public class WishListFragment extends AMVPPresenterFragment<WishListViewModel, IWishListPresenter> implements IWishListView,
        WishListPageFragment.WishListPageListener, MultipleActionDialogFragment.MultipleActionDialogListener,
        ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener,
        GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener {

    /**
     * Also used as the owner key when the toolbar title is shown in onCreateOptionsMenu.
     */
    public static final String TAG = "WishListFragment";

    /**
     * These three views are looked up in onViewCreated and are null before it runs.
     */
    private CustomFontTabLayout tabLayout;
    private View emptyLabelView;
    private ViewPager viewPager;
    /**
     * Created in onActivityCreated before loadWishList is called, so it already exists when
     * hideLoading refills it.
     */
    private WishListPagerAdapter pagerAdapter;

    /**
     * The arguments bundle is empty; it exists only so the fragment has arguments.
     */
    public static WishListFragment newInstance() {
        WishListFragment fragment = new WishListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openOnlineStore(WishItemModelView wishItemModelView) {
        // Opens the item's store URL through a browser chooser.
        ExternalIntentManager.openInBrowserChooser(getContext(), wishItemModelView.getOnlineStoreUrl());
    }

    @Override
    public void showFailure(String errorMessage, Throwable throwable) {
        // The overlay is hidden before the retry error appears; passing this as the listener makes
        // the retry button come back to onErrorRetryButtonClick.
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, errorMessage, throwable, this);
    }

    @Override
    public void hideLoading() {
        LoadingHelper.getFacade(getActivity()).hide();

        // A null map and an empty map are treated alike: the empty label is shown and the pager
        // hidden.
        if (getViewModel().getWishListModelView().getWishItemMap() == null ||
                getViewModel().getWishListModelView().getWishItemMap().isEmpty()) {
            emptyLabelView.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
        } else {
            emptyLabelView.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }

        // The adapter is updated even when the list is empty, so its tabs hide as well. It copies
        // the entries into its own map, so later changes to the view model's map reach the pager
        // only through the next call.
        pagerAdapter.setWishItems(getViewModel().getWishListModelView().getWishItemMap());

    }

    @Override
    public void onErrorAuthButtonClick(int resultCode) {
        // The auth dialog's button hands the host activity to ErrorAuthUtils.
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter is created empty (null map) and filled in hideLoading once the presenter
        // answers. It needs tabLayout, so it must be built after onViewCreated has found the
        // views. Pages are managed by this fragment's child fragment manager.
        pagerAdapter = new WishListPagerAdapter(getChildFragmentManager(), null, tabLayout, this);
        viewPager.setAdapter(pagerAdapter);

        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().loadWishList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult -> requestCode: %s, resultCode: %s", requestCode, resultCode);

        // Only RESULT_OK results are acted on; any other result code is just logged.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // result of the bot management screen
                case 230:
                    // Request 230 carries a bot command and a car avatar in the result intent.
                    // This fragment's container is then replaced with a chat bot for that car, so
                    // this fragment is gone after the commit.
                    IBotCommand command = BotManagementActivity.getResultCommand(data);
                    CarAvatarModelView resultCarAvatar = BotManagementActivity.getResultCarAvatar(data);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(getId(),
                            ChatBotFragment.newInstance(resultCarAvatar, command), ChatBotFragment.TAG).commit();
                    break;

                default:
                    // do nothing
            }

        } else {
            Logger.d("Activity result code is not OK: requestCode->%s, resultCode->%s", requestCode, resultCode);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the toolbar title is never set.
        setHasOptionsMenu(true);

        // Tracked once per fragment creation, not on each resume.
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:editorial:wishlist"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The toolbar shows the wish-list section title, registered under this fragment's TAG.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new MenuTitleCommand(getString(R.string.section_title_wishlist)));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_wishlist, container, false);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the host activity implements IMenuController. Doing it on
        // resume sets it again when the user returns from another screen.
        if (getActivity() instanceof IMenuController) {
            ((IMenuController) getActivity()).setTitle("section_code_wishlist");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onActivityCreated runs after this method and needs tabLayout to build the adapter.
        tabLayout = view.findViewById(R.id.wishlist_tab_layout);
        // scrollable tabs
        tabLayout.setTabMode(0);
        // A regular and a semi-bold Open Sans typeface are loaded from assets and handed to the
        // tab layout.
        tabLayout.setTypefaces(TypefaceUtils.getTypeface(getContext(), "font/OpenSans-Regular.ttf")
                , TypefaceUtils.getTypeface(getContext(), "font/OpenSans-SemiBold.ttf"));

        emptyLabelView = view.findViewById(R.id.wishlist_view_empty_label);
        viewPager = view.findViewById(R.id.wishlist_view_pager);

    }


    @Override
    public void addWishItemToCar(WishItemModelView wishItemModelView, CarAvatarModelView carAvatarModelView) {
        // The overlay stays up until the presenter answers, through addConfigurationToCart or an
        // error callback.
        LoadingHelper.getFacade(getActivity()).show();
        getPresenter().addWishItemToCar(wishItemModelView, carAvatarModelView);
    }

    @Override
    public void addConfigurationToCart(AddToCarConfigurationDto configurationDto, CarAvatarModelView resultCarAvatar) {
        LoadingHelper.getFacade(getActivity()).hide();
        // With no configuration, a two-button dialog is shown with result code 12 and the car
        // avatar as its Parcelable result. A positive click therefore reaches onPositive case 12
        // with the same avatar.
        if (configurationDto == null) {
            GenericTwoBtnDialogFragment
                    .newInstance(null,
                            getString(R.string.wishlist_no_config_dialog_content),
                            getString(R.string.wishlist_no_config_dialog_redirect_action),
                            getString(R.string.wish_list_overflow_action_cancel_label),
                            12, resultCarAvatar, this)
                    .show(getActivity().getSupportFragmentManager(), GenericTwoBtnDialogFragment.TAG);
        } else {
            // Otherwise this fragment is replaced by a chat bot for the car, started with a
            // StartIntentBotCommand that receives the configuration's userSay for both arguments.
            getActivity().getSupportFragmentManager().beginTransaction().replace(getId(),
                    ChatBotFragment.newInstance(resultCarAvatar, new StartIntentBotCommand(configurationDto.getUserSay(), configurationDto.getUserSay())),
                    ChatBotFragment.TAG).commit();
        }
    }

    @Override
    public void showOverflowMenu(WishItemModelView wishItemModelView, int index) {
        List<MultipleActionDialogFragment.DialogAction> actions = new ArrayList<>();
        // The delete action has id 0 and carries the item as its extra; the cancel action has id
        // -1 and no extra. onActionSelected reacts only to id 0, so cancel just closes the dialog.
        actions.add(new MultipleActionDialogFragment.DialogAction(getContext().getResources().getString(R.string.wish_list_overflow_action_delete_label), 0, wishItemModelView));
        actions.add(new MultipleActionDialogFragment.DialogAction(getContext().getResources().getString(R.string.wish_list_overflow_action_cancel_label), -1));

        MultipleActionDialogFragment
                .newInstance(null,
                        actions.toArray(new MultipleActionDialogFragment.DialogAction[actions.size()]),
                        this, false).show(getActivity().getSupportFragmentManager(), MultipleActionDialogFragment.TAG);
    }

    @Override
    public void onActionSelected(MultipleActionDialogFragment.DialogAction selectedAction, int resultCode) {

        // The cast is valid because only the delete action carries an item extra.
        if (selectedAction.actionId == 0) {
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().removeWishItem((WishItemModelView) selectedAction.extra);
        }
    }

    @Override
    public void showNetworkError(String errorMessage, Throwable throwable) {
        LoadingHelper.getFacade(getActivity()).hide();
        // Network errors appear as an auth error dialog built from the throwable; its button comes
        // back to onErrorAuthButtonClick.
        ErrorAuthUtils.showAuthError(this, throwable, this);
    }

    @Override
    public void showMessage(String message) {
        // Shows the message without touching the loading overlay.
        ErrorRetryUtils.showMessage(this, message);
    }

    @Override
    public void onErrorRetryButtonClick(String mode, int resultCode) {
        // The mode decides whether the overlay is shown before the presenter is asked to retry.
        if (ErrorRetryUtils.shouldShowLoading(mode)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    /**
     * One page per key of a car-to-items map, kept in insertion order so that tab positions follow
     * the order of the map handed in. FragmentStatePagerAdapter keeps only nearby pages alive and
     * saves the state of the others.
     */
    private static class WishListPagerAdapter extends FragmentStatePagerAdapter {

        private final Map<CarAvatarModelView, List<WishItemModelView>> carAvatarWishItems;
        private final WishListPageFragment.WishListPageListener listener;
        private CustomFontTabLayout tabLayout;

        public WishListPagerAdapter(FragmentManager fm, Map<CarAvatarModelView, List<WishItemModelView>> carAvatarWishItems,
                                    CustomFontTabLayout tabLayout, WishListPageFragment.WishListPageListener listener) {
            super(fm);
            this.tabLayout = tabLayout;
            // A LinkedHashMap keeps keys in the order putAll inserts them, which fixes each car's
            // position.
            this.carAvatarWishItems = new LinkedHashMap<>();
            if (carAvatarWishItems != null) {
                this.carAvatarWishItems.putAll(carAvatarWishItems);
            }
            // Runs before the listener is set and dereferences tabLayout, so tabLayout must not be
            // null.
            updateTabVisibility();
            this.listener = listener;
        }

        /**
         * Walks the keys until it has taken position + 1 of them. Example with keys A, B, C and
         * position 1: it takes A, then B, then stops because localId is 2, so it returns B. A
         * position past the end returns the last key, and an empty map returns null.
         */
        private CarAvatarModelView getCarAvatarAt(int position) {
            int localId = 0;

            Iterator<CarAvatarModelView> iterator = carAvatarWishItems.keySet().iterator();
            CarAvatarModelView result = null;
            while (localId <= position && iterator.hasNext()) {
                result = iterator.next();
                localId++;
            }
            return result;
        }

        public void setWishItems(Map<CarAvatarModelView, List<WishItemModelView>> carAvatarWishItems) {
            // The map is cleared before copying, so passing null removes every page.
            this.carAvatarWishItems.clear();
            if (carAvatarWishItems != null) {
                this.carAvatarWishItems.putAll(carAvatarWishItems);
            }
            updateTabVisibility();
            // Because getItemPosition returns POSITION_NONE, this call rebuilds every page.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return carAvatarWishItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The title is null only when getCarAvatarAt finds no key, which means the map is
            // empty.
            String title = getCarAvatarAt(position) != null ?  getCarAvatarAt(position).getVehicleModel() : null;
            return  SymbolUiUtils.buildFormattedText(tabLayout.getContext(), title,
                    tabLayout.getContext().getResources().getDimensionPixelSize(R.dimen.wishlist_tabl_text_size),
                    ContextCompat.getColor(tabLayout.getContext(), R.color.textColorNormal));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns an already existing page fragment, for example one restored from saved
            // state, or creates one through getItem. The listener is not stored in the arguments,
            // so it is reattached here every time.
            WishListPageFragment fragment = (WishListPageFragment) super.instantiateItem(container, position);
            fragment.setListener(listener);
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // The items are looked up through getCarAvatarAt and the car through a list of the
            // keys. For positions from 0 to size - 1 both give the same key.
            return WishListPageFragment.newInstance(
                    ListUtils.toArrayList(carAvatarWishItems.get(getCarAvatarAt(position))),
                    new ArrayList<>(carAvatarWishItems.keySet()).get(position),
                    listener);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and recreate every page on
            // notifyDataSetChanged, so removed items or cars do not linger in stale pages.
            return POSITION_NONE;
        }

        private void updateTabVisibility() {

            // The tabs are hidden when there is no car to show.
            if (!carAvatarWishItems.isEmpty()) {
                tabLayout.setVisibility(View.VISIBLE);
            } else {
                tabLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onWishItemSelected(WishItemModelView wishItemModelView) {
    }

    @Override
    public void onPositive(int resultCode, Parcelable result) {
        // Only code 12 is handled, matching the no-configuration dialog. Its result is the car
        // avatar that was given to that dialog, and bot management is opened from this fragment
        // for that car.
        switch (resultCode) {
            // dialog shown when no configuration is available
            case 12:
                BotManagementActivity.start(this, (CarAvatarModelView) result);
                break;
        }
    }

    @Override
    public void onNegative(int resultCode, Parcelable result) {
        // do nothing
    }
}
