/*
 * Shows a list of owner manual items, each of which the user can download or open.
 * onActivityCreated builds the list and its adapter, shows a loading overlay and asks the
 * presenter to load; the IOwnerManualView callbacks then fill the list, show download progress and
 * mark items downloaded. A download tap stores the item in selectedItem and shows a two-button
 * dialog; its positive button asks for write-storage permission before the presenter downloads
 * that item. showManualItemWithTitle opens a resolved path, sending zip archives to
 * ManualNavigationActivity and other types to an external app chooser. When a result comes back
 * whose folder no longer exists, the matching item is marked not downloaded and the list is
 * redrawn.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.IOwnerManualPresenter;
import com.prirazo.yourdigitalcar.presenter.ownermanual.OwnerManualPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingLinkArguments;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericTwoBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IOwnerManualView;
import com.prirazo.yourdigitalcar.view.main.adapter.OwnerManualItemAdapter;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.OwnerManualItemModelView;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpaceVerticalFinalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.OwnerManualViewModel;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.List;

@MVPPresenterBinder(lifecycle = 0, presenter = OwnerManualPresenter.class)
public class OwnerManualFragment extends AMVPPresenterFragment<OwnerManualViewModel, IOwnerManualPresenter>
    implements IOwnerManualView, GenericTwoBtnDialogFragment.GenericTwoBtnDialogListener {

  /**
   * Fully qualified class name, used as the key for the toolbar helper and for the title set on an
   * IMenuController activity.
   */
  public final static String fragmentName = OwnerManualFragment.class.getName();

  private RecyclerView fileRecyclerView;
  private OwnerManualItemAdapter adapter;
  /**
   * Holds the item between the download tap and the dialog's positive button; onPositive does
   * nothing while it is null.
   */
  private OwnerManualItemModelView selectedItem;
  /**
   * Empty-list message, shown only when showManualItems receives a null or empty list.
   */
  private View noItemsView;

  public OwnerManualFragment() {
  }

  @Override
  public void showManualItemDetail(OwnerManualItemModelView item) {
    adapter.refreshItem(item);
  }

  @Override
  public void showManualItems(List<OwnerManualItemModelView> items) {
    // Hides the overlay that onActivityCreated shows, so the first results end the loading state.
    // A null or empty list shows the empty view (0 items gives VISIBLE, 3 items gives GONE).
    LoadingHelper.getFacade(getActivity()).hide();
    noItemsView.setVisibility(items != null && items.size() > 0 ? View.GONE : View.VISIBLE);
    adapter.replaceItems(items);
  }

  @Override
  public void showManualItemAtPage(OwnerManualItemModelView ownerManualItemModelView, int mPageCurrent) {
    // Passes the current page count so the adapter can redraw that item's download progress.
    adapter.updateDownloadPercent(ownerManualItemModelView, mPageCurrent);
  }

  @Override
  public void showManualItem(OwnerManualItemModelView item) {
    adapter.markItemDownloaded(item);
  }

  @Override
  public void showManualItemWithTitle(OwnerManualItemModelView item, String path) {
    String mimeType = item.getMimeType();
    // The MIME type must be non-null, since a switch on a null String throws NullPointerException.
    switch (mimeType) {
      case "application/zip":
        ManualNavigationActivity.launch(this, path, item.getModelCode(), item.getTitle(), item.getGenericCode(),
            112, item.getTrackingModelName());
        break;
      default:
        // For non-zip items a null path opens nothing.
        if (path != null) {
          File file = new File(path);
          Uri uri = Uri.fromFile(file);
          ExternalIntentManager.openWithChooser(getActivity(), uri, mimeType,
              getString(R.string.owner_manual_open_file_chooser_title));
        }
        break;
    }
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    fileRecyclerView.setLayoutManager(linearLayoutManager);

    // Draws dividers between rows in the same orientation as the layout manager.
    DividerItemDecoration mDividerItemDecoration =
        new DividerItemDecoration(fileRecyclerView.getContext(), linearLayoutManager.getOrientation());

    fileRecyclerView.addItemDecoration(mDividerItemDecoration);
    // Adds extra space after the last row only, sized from a dimension resource.
    fileRecyclerView.addItemDecoration(
        new SpaceVerticalFinalItemDecoration(getResources().getDimensionPixelSize(R.dimen.owner_manual_list_space_final)));

    // The adapter starts with no item list; rows arrive later through showManualItems.
    adapter = new OwnerManualItemAdapter(getActivity().getApplicationContext(), null,
        new OwnerManualItemAdapter.IOwnerManualItemCallback() {
      @Override public void onDownloadClick(OwnerManualItemModelView ownerManualItemModelView) {
        // Remember the item before the dialog opens, because the dialog's positive callback
        // carries no item of its own.
        selectedItem = ownerManualItemModelView;
        // Registers this fragment as the dialog's listener, so the buttons land in onPositive and
        // onNegative.
        GenericTwoBtnDialogFragment.newInstance(
            getString(R.string.generic_alert),
            getString(R.string.owner_manual_download_dialog_description),
            getString(R.string.owner_manual_download_dialog_download_now),
            getString(R.string.user_profile_edit_profile_cancel),
            0,
            OwnerManualFragment.this)
          .show(getActivity().getSupportFragmentManager(), GenericTwoBtnDialogFragment.TAG);
      }

      @Override public void onOpenClick(OwnerManualItemModelView ownerManualItemModelView) {
        getPresenter().openManualItem(ownerManualItemModelView);
      }
    });
    fileRecyclerView.setAdapter(adapter);

    // Show loading and hide the empty message until the first results arrive, so the empty message
    // does not flash before loading ends.
    LoadingHelper.getFacade(getActivity()).show();
    noItemsView.setVisibility(View.GONE);

    getPresenter().loadOwnerManual();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A null Intent means no data came back, so nothing is checked.
    if (data != null) {

      String directoryPath = data.getStringExtra(ManualNavigationActivity.EXTRA_FOLDER_PATH);

      // The folder path returned by the manual viewer tells whether the extracted manual still
      // exists on disk.
      File folder = new File(directoryPath);
      // The extracted manual was removed: mark it as not downloaded and refresh the list
      if (!folder.exists()) {

        // The view model may be absent here; then there is no item to update.
        if (getViewModel() == null) {
          return;
        }

        String modelCode = data.getStringExtra(ManualNavigationActivity.EXTRA_MODEL_CODE);
        OwnerManualItemModelView ownerManualItemModelView = getViewModel().getOwnerManualItemByModelCode(modelCode);
        if (ownerManualItemModelView == null) {
          return;
        }

        // Flips the stored item back to not downloaded, then redraws the whole list from the view
        // model so its row shows the download action again.
        ownerManualItemModelView.setItemDownloaded(false);
        showManualItems(getViewModel().getFiles());
      }
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // Records a page view once per fragment creation, with the market filled into the section
    // name.
    TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:owner-manual"));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Shows a close-and-title toolbar registered under fragmentName.
    ToolbarHelper
            .getFacade(getActivity())
            .show(fragmentName, new CloseTitleCommand(getString(R.string.section_title_owner_manual)));
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ownermanual, container, false);
  }

  @Override public void onDestroyView() {
    // Hide the overlay before the view goes away, so a load still running does not leave it on
    // screen.
    LoadingHelper.getFacade(getActivity()).hide();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only activities implementing IMenuController get the title update; other hosts are skipped.
    if (getActivity() instanceof IMenuController) {
      ((IMenuController) getActivity()).setTitle(fragmentName);
    }
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Views are looked up here because onViewCreated runs before onActivityCreated, which
    // configures them.
    fileRecyclerView = view.findViewById(R.id.owner_manual_file_recycler_view);
    noItemsView = view.findViewById(R.id.owner_manual_no_items_tv);
  }

  @Override
  public void onPositive(int dialogId, Parcelable parcelable) {
    // Permission is requested only after the user confirms and only when an item was chosen. On
    // grant the download is tracked with the item's model name in lowercase, then handed to the
    // presenter; on denial it is only logged.
    if (selectedItem != null) {
      PermissionUtils.requestPermissionWithResIds(
          getActivity(),
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          R.string.permission_write_external_denied_dialog_title,
          R.string.permission_write_external_denied_dialog_content_owner_manual,
          new PermissionUtils.SimplePermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
              TrackingUtils.trackLinkClick(
                TrackingSections.formatWithMarket("fiat:%s:editorial:owner-manual"),
                TrackingLinkArguments.formatLowercase("cta:%s-elum-download", selectedItem.getTrackingModelName()),
                TrackingLinkArguments.formatLowercase("%s-elum-download", selectedItem.getTrackingModelName())
              );
              getPresenter().downloadManualItem(selectedItem);
            }

            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
              Logger.d("WRITE_EXTERNAL_STORAGE permission denied: " + response);
            }
          }
      );
    }
  }

  @Override
  public void onNegative(int dialogId, Parcelable parcelable) {

  }
}
