/*
 * Lists bot notification options in a RecyclerView and lets the user switch each one on or off.
 * newInstance puts the list and title into the arguments bundle and sets the caller as target
 * fragment. onCreate reads those arguments back and casts the target to the callback listener.
 * Each adapter toggle is tracked, then sent to the presenter with its id, new state and position.
 * showNotificationOption, from the view interface, flips the item's flag in the shared list and
 * redraws it. The toolbar close button hands that same list back to the listener, then goes back.
 */
package com.prirazo.yourdigitalcar.view.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.ISettingsBotNotificationPresenter;
import com.prirazo.yourdigitalcar.presenter.settings.SettingsBotNotificationPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.ISettingsBotNotificationView;
import com.prirazo.yourdigitalcar.view.modelview.settings.BotNotificationModelView;
import com.prirazo.yourdigitalcar.view.settings.adapter.SettingsBotNotificationAdapter;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.NoneTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.SettingsBotNotificationViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;

@MVPPresenterBinder(
    lifecycle = 0,
    presenter = SettingsBotNotificationPresenter.class
)
public class SettingsBotNotificationFragment
    extends AMVPPresenterFragment<SettingsBotNotificationViewModel, ISettingsBotNotificationPresenter>
    implements ISettingsBotNotificationView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener
{
    public static final String TAG = SettingsBotNotificationFragment.class.getSimpleName();

    private String title;

    private RecyclerView recyclerView;

    /**
     * The adapter shows this same list instance and the listener receives it on close, so flags
     * flipped here are exactly what the caller gets back.
     */
    private ArrayList<BotNotificationModelView> botNotifications;

    private SettingsBotNotificationDialogListener dialogListener;

    /**
     * Inverts the enabled flag at the position and redraws the whole list. The position must be a
     * valid index, or get throws.
     */
    @Override
    public void showNotificationOption(int position)
    {
        botNotifications.get(position).setEnabled(!botNotifications.get(position).isEnabled());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onErrorAuthButtonClick(int requestCode) {
        ErrorAuthUtils.handleAuthError(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dark));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter callback receives the notification id, the new state ac and the row
        // position. ac true is tracked as an activation and false as a deactivation, and both
        // cases forward all three values to the presenter.
        recyclerView.setAdapter(new SettingsBotNotificationAdapter(getContext(), botNotifications,(notificationId,ac,position) -> {
            if(ac){
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:editorial:settings"),
                        "content:active-notification",
                        "active-notification");
            }else{
                TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("fiat:%s:editorial:settings"),
                        "content:disable-notification",
                        "disable-notification");
            }
            getPresenter().updateBotNotification(notificationId,ac,position);
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The keys must match the ones written by newInstance; without arguments getArguments
        // returns null and this line throws.
        botNotifications = getArguments().getParcelableArrayList("bundle_item_list");
        title = getArguments().getString("bundle_title");
        // The cast requires the target to implement the listener. A missing target leaves
        // dialogListener null, which the close button checks before use.
        dialogListener = (SettingsBotNotificationDialogListener) getTargetFragment();
        TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:settings:bot-classification"));

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // NoneTitleCommand is extended so that, after the base title setup, a text close button is
        // added to the toolbar's right container.
        ToolbarHelper.getFacade(getActivity()).show(TAG, new NoneTitleCommand(title)
        {

            @Override
            public void apply(ToolbarHelper.ToolbarBundle toolbarBundle)
            {
                super.apply(toolbarBundle);
                // The view is inflated with no parent; addView below gives it its layout params.
                final View customView = toolbarBundle.inflater.inflate(R.layout.toolbar_part_text, null);
                ((CustomFontTextView) customView.findViewById(R.id.text)).setText(R.string.settings_toolbar_close);
                // The list is reported before going back, so the caller gets the edits even though
                // this fragment is then popped.
                customView.setOnClickListener(v -> {
                    if(dialogListener != null) {
                        dialogListener.onBotNotificationsUpdated(botNotifications);
                    }
                    getActivity().onBackPressed();
                });

                toolbarBundle.rightContainer.addView(customView);
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_settings_bot_notification, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Hides any loading overlay left up by a request still pending when the fragment goes
        // away.
        LoadingHelper.hideLoading(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.settings_bot_notification_recyclerview);
    }


    /**
     * The list and title are stored under the keys onCreate reads. The callback becomes the target
     * fragment with request code 0, so it must be a Fragment, or the cast throws
     * ClassCastException.
     */
    protected static SettingsBotNotificationFragment newInstance(ArrayList<BotNotificationModelView> itemList, String title,
                                                                 SettingsBotNotificationDialogListener callback)
    {
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("bundle_item_list", itemList);
        bundle.putString("bundle_title", title);

        final SettingsBotNotificationFragment fragment = new SettingsBotNotificationFragment();
        fragment.setTargetFragment((Fragment) callback, 0);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Hides the overlay and shows a retry error; this fragment is the listener, so the retry
     * button comes back to onErrorRetryButtonClick.
     */
    @Override
    public void showFailure(String aPage, Throwable rawError) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorRetryUtils.showRetryError(this, aPage, rawError, this);
    }


    /**
     * Hides the overlay and shows an auth error whose button lands in onErrorAuthButtonClick.
     */
    @Override
    public void showNetworkError(String aPage, Throwable rawError) {
        LoadingHelper.getFacade(getActivity()).hide();
        ErrorAuthUtils.showAuthError(this, rawError, this);
    }

    @Override
    public void showMessage(String errorMessage) {
        ErrorRetryUtils.showMessage(this, errorMessage);
    }


    /**
     * The overlay is shown only for pages ErrorRetryUtils marks as needing it, and then the
     * presenter retries.
     */
    @Override
    public void onErrorRetryButtonClick(String page, int requestCode) {
        if (ErrorRetryUtils.shouldShowLoading(page)) {
            LoadingHelper.getFacade(getActivity()).show();
        }
        getPresenter().retryNetworkCall();
    }

    /**
     * Implemented by the fragment that opens this screen, so that it receives the edited list when
     * the close button is pressed.
     */
    public interface SettingsBotNotificationDialogListener
    {
        void onBotNotificationsUpdated(List<BotNotificationModelView> botNotificationModelViews);
    }

}
