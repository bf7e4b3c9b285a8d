/*
 * Shows the list of notifications and acts on a deep-link URI passed in when the fragment was
 * made. newInstance stores the URI; onCreate wraps it in a RoutingFragmentHelper, and the helper's
 * state is saved and restored along with the fragment. onActivityCreated sets up the list, shows
 * the loader, asks the presenter to load, and handles any pending redirect. A tap on a row and a
 * handled route both call markNotificationRead, with false for a tap and true for a route. The
 * presenter then answers by pushing a contact-plan detail, opening a survey web view, or following
 * a link.
 */
package com.prirazo.yourdigitalcar.view.notification;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.notification.ContactPlanInfo;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationPagePresenter;
import com.prirazo.yourdigitalcar.presenter.notification.NotificationPagePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.generic.WebViewActivity;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationPageView;
import com.prirazo.yourdigitalcar.view.modelview.notification.NotificationItemModelView;
import com.prirazo.yourdigitalcar.view.notification.adapter.NotificationPageListAdapter;
import com.prirazo.yourdigitalcar.view.routing.RouteInternal;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivity;
import com.prirazo.yourdigitalcar.view.routing.RoutingFragmentHelper;
import com.prirazo.yourdigitalcar.view.routing.RoutingManager;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.MenuTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationPageViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

import java.util.ArrayList;

import org.apache.commons.collections4.CollectionUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = NotificationPagePresenter.class)
public class NotificationPageFragment extends AMVPPresenterFragment<NotificationPageViewModel, INotificationPagePresenter> implements INotificationPageView,
    RoutingManager.RoutingFacade, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

  /**
   * Key under which the toolbar is shown for this screen.
   */
  public static final String screenTag = NotificationPageFragment.class.getSimpleName();
  /**
   * newInstance does not write this key, so when the arguments come from it notificationItems is
   * null and the adapter starts with null items.
   */
  private static final String NOTIFICATION_ITEMS = "notification_items";
  private static final String BUNDLE_ACTION_URI = "bundle_action_uri";

  /**
   * Holds the route built from the argument URI, plus whether it is still pending.
   */
  private RoutingFragmentHelper routingHelper;

  private RecyclerView notificationRecycler;
  private View emptyLabel;

  private ArrayList<NotificationItemModelView> notificationItems;
  private NotificationPageListAdapter adapter;

  /**
   * The given URI becomes the route that is handled after the list is set up; onCreate needs the
   * arguments this sets.
   */
  public static NotificationPageFragment newInstance(String actionUri) {
    NotificationPageFragment fragment = new NotificationPageFragment();

    Bundle args = new Bundle();
    args.putString(BUNDLE_ACTION_URI, actionUri);
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void showContactPlanInfo(ContactPlanInfo contactPlanInfo) {
    // Redraws the rows, then adds the detail in the same container (getId()). Using add instead of
    // replace keeps this fragment in place, and the back-stack entry lets Back return to the list.
    adapter.notifyDataSetChanged();
    getActivity().getSupportFragmentManager()
        .beginTransaction()
        .add(getId(), NotificationContactPlanDetailFragment.newInstance(contactPlanInfo), NotificationContactPlanDetailFragment.screenTag)
        .addToBackStack(NotificationContactPlanDetailFragment.screenTag)
        .commit();
  }

  @Override
  public void showFailure(String errorMessage, Throwable error) {
    LoadingHelper.getFacade(getActivity()).hide();

    ErrorRetryUtils.showRetryError(this, errorMessage, error, this);
  }

  @Override
  public void showNotificationsEmpty() {
    LoadingHelper.getFacade(getActivity()).hide();

    // If a route is still held when the list arrives, its URI is passed to openNotification and
    // the route is cleared. A route with a null URI is cleared without opening anything.
    if (routingHelper.getRoute() != null) {
      if (routingHelper.getRoute().uri != null) {
        getPresenter().openNotification(routingHelper.getRoute().uri.toString());
      }
      routingHelper.clearRouteInternal();
    }

    // CollectionUtils.isEmpty treats a null list as empty, so the empty label also shows when the
    // view model has no list at all.
    emptyLabel.setVisibility(CollectionUtils.isEmpty(getViewModel().getNotificationItemList()) ? View.VISIBLE : View.GONE);

    // The adapter gets the same list that decided whether the empty label shows.
    adapter.setItems(getViewModel().getNotificationItemList());
  }

  @Override
  public void showNotificationMessage(String message) {
    // Records the survey being opened under the chat section, then redraws the rows and opens a
    // web view with the message and the survey title.
    TrackingUtils.trackLinkClick(TrackingSections.formatWithMarket("acme:%s:chat"), "cta:open-survey", "open-survey");
    adapter.notifyDataSetChanged();
    WebViewActivity.launchForResult(this, -1, message, getString(R.string.chat_bot_survey_title));
  }

  @Override
  public void openNotificationLink(Uri uri) {
    // The link is handed to RoutingActivity, which decides which screen it opens.
    startActivity(RoutingActivity.createIntent(getActivity(), uri));
  }

  @Override
  public void showNetworkError(String errorMessage, Throwable error) {
    // Hides the loader before showing the auth error dialog; its button leads to
    // onErrorAuthButtonClick.
    LoadingHelper.getFacade(getActivity()).hide();

    ErrorAuthUtils.showAuthError(this, error, this);
  }

  @Override
  public void showMessage(String message) {
    // Shows the message without touching the loader.
    ErrorRetryUtils.showMessage(this, message);
  }

  @Override
  public void onErrorRetryButtonClick(String errorMessage, int requestCode) {
    // Shows the loader again only when ErrorRetryUtils says this message needs it, but always asks
    // the presenter to repeat the failed call.
    if (ErrorRetryUtils.shouldShowLoading(errorMessage)) {
      LoadingHelper.getFacade(getActivity()).show();
    }
    getPresenter().retryNetworkCall();
  }

  @Override
  public void onErrorAuthButtonClick(int resultCode) {
    // Hands the auth failure to ErrorAuthUtils together with the hosting activity.
    ErrorAuthUtils.handleAuthError(getActivity());
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    notificationRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    // A tap sends the item's action URI to the presenter with false, which marks the call as
    // coming from the list and not from a route.
    adapter = new NotificationPageListAdapter(getActivity(), notificationItems, new NotificationPageListAdapter.NotificationListAdapterListener() {
      @Override
      public void onNotificationClick(NotificationItemModelView notificationItem) {
        getPresenter().markNotificationRead(notificationItem.getActionUri(), false);
      }
    });
    notificationRecycler.setAdapter(adapter);

    // Row spacing comes from two dimension resources, vertical first and horizontal second.
    notificationRecycler.addItemDecoration(
        new SpacesVerticalItemDecoration(
            getResources().getDimensionPixelSize(R.dimen.notification_page_recycler_view_item_vertical_space),
            getResources().getDimensionPixelSize(R.dimen.notification_page_recycler_view_horizontal)));

    // The list load starts first; a pending route is handled straight after, without waiting for
    // the list to arrive.
    LoadingHelper.getFacade(getActivity()).show();
    getPresenter().loadNotifications();

    // The redirect is marked consumed before it is handled, then passed to handleRoute.
    if (routingHelper.isRedirectPending()) {
      routingHelper.markConsumed();
      handleRoute(routingHelper.getRoute());
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setHasOptionsMenu(true);
    TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:editorial:alerts"));

    // Null unless the arguments carry the list under this key.
    notificationItems = getArguments().getParcelableArrayList(NOTIFICATION_ITEMS);
    // The helper is built from the argument URI on every creation; restoreState then applies any
    // saved state, and savedInstanceState is null on first creation.
    routingHelper = new RoutingFragmentHelper(getArguments().getString(BUNDLE_ACTION_URI));
    routingHelper.restoreState(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Unlike the detail screens, this one shows a menu command with the notifications title
    // instead of a back button.
    ToolbarHelper.getFacade(getActivity())
        .show(
            screenTag, new MenuTitleCommand(getString(R.string.section_title_notification)));
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_notification_page, container, false);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // Saves the routing helper's state so restoreState in onCreate can pick it up after the
    // fragment is recreated.
    routingHelper.saveState(outState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The view fields are set here, which is before onActivityCreated uses them.
    notificationRecycler = view.findViewById(R.id.notification_page_recycler_view);
    emptyLabel = view.findViewById(R.id.notification_view_empty_label);
  }

  @Override
  public void handleRoute(RouteInternal route) {
    // Nothing happens when the route or its URI is null; otherwise the URI goes to the presenter
    // with true to mark it as coming from a route.
    if (route != null && route.uri != null) {
      getPresenter().markNotificationRead(route.uri.toString(), true);
    }
  }
}
