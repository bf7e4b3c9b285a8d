/*
 * Shows one contact-plan notification as a cover image plus a list of items, and sends taps on an
 * item's action to a helper. The info goes into the arguments in newInstance and is read back in
 * onCreate. onActivityCreated then builds the action helper and the adapter, shows the loader and
 * asks the presenter to show the plan. The presenter answers through the view methods below: they
 * fill the screen from the view model, open a booking, test-drive or promos screen, or show an
 * error dialog. A retry from that dialog goes back to the presenter.
 */
package com.prirazo.yourdigitalcar.view.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.booktestdrive.BookTestDriveBundle;
import com.prirazo.yourdigitalcar.model.local.notification.ContactPlanInfo;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailContactPlanPresenter;
import com.prirazo.yourdigitalcar.presenter.notification.NotificationDetailContactPlanPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.utils.UrlTemplateUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailContactPlanView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.managecars.OwnedVehicleModelView;
import com.prirazo.yourdigitalcar.view.notification.adapter.ContactPlanListAdapter;
import com.prirazo.yourdigitalcar.view.notification.helper.ContactPlanNotificationsActionHelper;
import com.prirazo.yourdigitalcar.view.promoBookTestDrive.PromoBookTestDriveActivity;
import com.prirazo.yourdigitalcar.view.routing.RoutingActivity;
import com.prirazo.yourdigitalcar.view.routing.abstracts.RoutingUriFactory;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailContactPlanViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@MVPPresenterBinder(lifecycle = 0, presenter = NotificationDetailContactPlanPresenter.class)
public class NotificationContactPlanDetailFragment extends AMVPPresenterFragment<NotificationDetailContactPlanViewModel, INotificationDetailContactPlanPresenter> implements
    INotificationDetailContactPlanView, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

  /**
   * Used as the toolbar key here, and by NotificationPageFragment as this fragment's tag and
   * back-stack name.
   */
  public static final String screenTag = NotificationContactPlanDetailFragment.class.getSimpleName();

  /**
   * Argument key that newInstance writes and onCreate reads.
   */
  private final static String CONTACT_PLAN_BUNDLE = "contact_plan_bundle";

  /**
   * Read from the arguments in onCreate and handed to both the action helper and the presenter.
   */
  private ContactPlanInfo contactPlanInfo;
  /**
   * Created in onActivityCreated; the adapter listener reads this field at click time, so clicks
   * go to whichever helper is set then.
   */
  private ContactPlanNotificationsActionHelper actionHelper;
  private ImageView coverImage;
  private TextView titleTag;
  private RecyclerView infoRecycler;
  private ContactPlanListAdapter adapter;

  /**
   * Use this instead of the constructor: onCreate calls getArguments() and dereferences it, which
   * throws if no arguments were set.
   */
  public static NotificationContactPlanDetailFragment newInstance(ContactPlanInfo contactPlanInfo) {
    NotificationContactPlanDetailFragment fragment = new NotificationContactPlanDetailFragment();

    Bundle args = new Bundle();
    args.putParcelable(CONTACT_PLAN_BUNDLE, contactPlanInfo);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void showContactPlanEmpty() {
    // Hides the loader that onActivityCreated showed before the request.
    LoadingHelper.getFacade(getActivity()).hide();
    // The image address comes from the view model's detail info and passes through
    // UrlTemplateUtils.resolveUrl before it is loaded.
    ImageLoaderUtils.newImageLoader(getActivity())
        .loadUrl(UrlTemplateUtils.resolveUrl(getViewModel().getDetailInfo().getImage()))
        .setImageView(coverImage)
        .show();

    // Replaces the adapter's items; it was built with null items, so the list gets its content
    // here.
    adapter.setItems(getViewModel().getDetailInfo().getItemList());
  }

  @Override
  public void showContactPlanMessage(String message) {
    // Only the loader is hidden; nothing else on screen changes.
    LoadingHelper.getFacade(getActivity()).hide();
  }

  @Override
  public void showContactPlanFooter() {
    // Opens the promos screen through the routing activity; this path does not hide the loader.
    startActivity(RoutingActivity.createIntent(getActivity(), RoutingUriFactory.getPromosUri()));
  }

  @Override
  public void showContactPlanVehicle(OwnedVehicleModelView ownedCarModelView) {
    LoadingHelper.getFacade(getActivity()).hide();
    // The vehicle model string and the whole model view are both passed to the booking screen.
    NotificationBookAppointmentActivity.start(getActivity(), ownedCarModelView.getVehicleModel(), ownedCarModelView);
  }

  @Override
  public void showContactPlanOwner(OwnedVehicleModelView ownedVehicleModelView) {
    LoadingHelper.getFacade(getActivity()).hide();

    // The loader is already hidden at this point, so a null owner just leaves the user on this
    // screen.
    if (ownedVehicleModelView == null) {
      return;
    }

    // Builds the test-drive request with askInfo set; both the model code and the owned-car
    // description are taken from getVehicleModelCode().
    BookTestDriveBundle bundle = new BookTestDriveBundle();
    bundle.setAskInfo(true);
    bundle.setVehicleName(ownedVehicleModelView.getVehicleModel());
    bundle.setModelCode(ownedVehicleModelView.getVehicleModelCode());
    bundle.setOwnedCarModelDescription(ownedVehicleModelView.getVehicleModelCode());

    PromoBookTestDriveActivity.start(getActivity(), bundle);
  }

  @Override
  public void showNetworkError(String errorMessage, Throwable error) {
    LoadingHelper.getFacade(getActivity()).hide();

    // Shows the auth error dialog with this fragment as its listener; its button leads to
    // onErrorAuthButtonClick.
    ErrorAuthUtils.showAuthError(this, error, this);
  }

  @Override
  public void showMessage(String message) {
    // Shows the message without touching the loader.
    ErrorRetryUtils.showMessage(this, message);
  }

  @Override
  public void showFailure(String errorMessage, Throwable error) {
    LoadingHelper.getFacade(getActivity()).hide();

    // Shows the retry dialog; its button comes back to onErrorRetryButtonClick with the same
    // message.
    ErrorRetryUtils.showRetryError(this, errorMessage, error, this);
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
    ErrorAuthUtils.handleAuthError(getActivity());
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Gives the helper the presenter, this view and the plan info, so an item's action can call
    // back into either of them.
    actionHelper =
        new ContactPlanNotificationsActionHelper(
            new ContactPlanNotificationsActionHelper.ActionBundle(
                getPresenter(), this, contactPlanInfo));

    // The title tag is always hidden on this screen.
    titleTag.setVisibility(View.GONE);
    infoRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Row spacing comes from two dimension resources, horizontal first and vertical second.
    infoRecycler.addItemDecoration(
        new SpacesVerticalItemDecoration(
            getResources().getDimensionPixelSize(R.dimen.contact_plan_detail_item_space_horizontal),
            getResources().getDimensionPixelSize(R.dimen.contact_plan_detail_item_space_vertical)));

    // The adapter starts with null items; showContactPlanEmpty fills it in later.
    adapter =
        new ContactPlanListAdapter(
            null,
            new ContactPlanListAdapter.ContactPlanListAdapterListener() {
              @Override
              public void onActionClick(StandardActionInfo actionInfo) {
                actionHelper.handleAction(actionInfo);
              }
            });
    infoRecycler.setAdapter(adapter);

    // The loader is shown before the request; the content, message, vehicle, owner and error
    // callbacks hide it again.
    LoadingHelper.getFacade(getActivity()).show();
    getPresenter().showContactPlan(contactPlanInfo);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this, onCreateOptionsMenu is not called and the toolbar is never set up.
    setHasOptionsMenu(true);
    // Records a page view under the alerts detail section, formatted for the current market.
    TrackingUtils.trackPage(TrackingSections.formatWithMarket("acme:%s:editorial:alerts:detail"));
    contactPlanInfo = getArguments().getParcelable(CONTACT_PLAN_BUNDLE);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Shows a back button and the notifications title, keyed by this screen's tag.
    ToolbarHelper.getFacade(getActivity())
        .show(
            screenTag, new BackTitleCommand(getString(R.string.section_title_notification)));
  }

  @Override
  @Nullable
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_notification_contact_plan_detail, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The view fields are set here, which is before onActivityCreated uses them.
    coverImage = view.findViewById(R.id.contact_plan_detail_cover_image);
    titleTag = view.findViewById(R.id.contact_plan_detail_title_tag);
    infoRecycler = view.findViewById(R.id.contact_plan_detail_info_recycler);
  }
}
