/*
 * Lets the user pick a model and then one of its manuals by period, download that PDF manual, and
 * open downloaded manuals in a viewer. onStart shows loading and calls shareManual; showPdfModels
 * keeps the models and passes their downloaded or shortcut manuals to showPdfManuals for the list.
 * The model and period dialogs get mode 1 or 2 and this fragment as target, and onSelectionChanged
 * handles the same modes by updating selectedModel or selectedManual. The download button is
 * enabled only when both are set, and it downloads selectedManual after write permission is
 * granted. Swiping a listed manual clears its downloaded flag, deletes its file and reloads.
 */
package com.prirazo.yourdigitalcar.view.ownermanual;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.utils.NetworkUtils;
import com.prirazo.yourdigitalcar.model.repository.OwnerManualRepository;
import com.prirazo.yourdigitalcar.presenter.interfaces.IElumPdfManualPresenter;
import com.prirazo.yourdigitalcar.presenter.ownermanual.ElumPdfManualPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.utils.IOUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IElumPdfManualView;
import com.prirazo.yourdigitalcar.view.main.adapter.OwnerManualItemForElumAdapter;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfManualModelView;
import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfModelModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.CloseTitleCommand;
import com.prirazo.yourdigitalcar.view.ui.interfaces.IMenuController;
import com.prirazo.yourdigitalcar.view.ui.recyclerview.SwipeController;
import com.prirazo.yourdigitalcar.view.ui.recyclerview.SwipeControllerActions;
import com.prirazo.yourdigitalcar.view.utils.DrawableUtils;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.ElumPdfManualViewModel;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;
import com.radaee.util.RadaeePDFManager;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@MVPPresenterBinder(lifecycle = 0, presenter = ElumPdfManualPresenter.class)
public class OwnerManualFragmentv2 extends AMVPPresenterFragment<ElumPdfManualViewModel, IElumPdfManualPresenter>
    implements IElumPdfManualView {
  /**
   * Fully qualified class name, used as the toolbar key and as the title passed to an
   * IMenuController activity.
   */
  public final static String fragmentName = OwnerManualFragmentv2.class.getName();

  private RecyclerView fileRecyclerView;
  private OwnerManualItemForElumAdapter adapter;
  /**
   * The chosen model and manual; updateDownloadButton enables download only when both are
   * non-null.
   */
  private ElumPdfModelModelView selectedModel;
  ElumPdfManualModelView selectedManual;
  private TextView modelValueText;
  private TextView yearValueText;
  private TextView periodLabel;
  private View downloadButton;
  /**
   * Last list passed to showPdfModels; model dialog positions and selectModel positions index into
   * it.
   */
  private List<ElumPdfModelModelView> models;
  private ViewGroup manualsGroup;
  private ViewGroup modelUnselectedGroup;
  private ViewGroup modelSelectedGroup;
  private ViewGroup yearUnselectedGroup;
  private ViewGroup yearSelectedGroup;
  /**
   * Created and licensed in onCreate; used by openManualPage to launch the viewer.
   */
  private RadaeePDFManager pdfManager;
  private SwipeController swipeController;
  private TextView searchTitle;
  private Button abortButton;
  /**
   * Shown while a download runs; hidden by the abort button and by showManualLoading.
   */
  View downloadingPanel;

  public OwnerManualFragmentv2() {
  }

  @Override public void showManualLoading() {
    // Resets both pickers to their unselected state, which also disables the download button,
    // hides the downloading panel and asks the presenter to zoom out.
    clearModelSelection();
    clearManualSelection();
    updateDownloadButton();
    downloadingPanel.setVisibility(View.GONE);
    getPresenter().zoomOut();
  }

  private void updateDownloadButton() {
    downloadButton.setEnabled(selectedModel != null && selectedManual != null);
  }

  private void clearManualSelection() {
    selectedManual = null;
    // Clearing the manual shows the unselected period view again and resets the period label to
    // black.
    yearValueText.setText(null);

    showGroup(yearUnselectedGroup, yearSelectedGroup);
    periodLabel.setTextColor(ContextCompat.getColor(periodLabel.getContext(), R.color.black));
  }

  private void clearModelSelection() {
    selectedModel = null;
    modelValueText.setText(null);

    // Shows the unselected model view and hides the selected one.
    showGroup(modelUnselectedGroup, modelSelectedGroup);
  }

  @Override
  public void showPdfManuals(List<ElumPdfManualModelView> items) {
    // Ends the loading shown by onStart or by a swipe delete.
    LoadingHelper.getFacade(getActivity()).hide();

    adapter.setItems(items);

    // A non-empty list shows the manuals section under the "other manuals" title; null or empty
    // hides it and shows the search title instead.
    if (items != null && items.size() > 0) {
      manualsGroup.setVisibility(View.VISIBLE);
      searchTitle.setText(R.string.elum_other_manuals);
    } else {
      manualsGroup.setVisibility(View.GONE);
      searchTitle.setText(R.string.elum_search_elum);
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Colour and icon for the action shown behind a swiped row.
    int background = DrawableUtils.getColor(getActivity(), R.color.berry);
    Bitmap delete = DrawableUtils.getBitmap(getActivity(), R.drawable.shape_elum_download_button_icon);

    // Swiping an item removes the downloaded manual and reloads the list
    swipeController = new SwipeController(new SwipeControllerActions(background, delete) {
      @Override
      public void onClick(final int position) {
        // Order matters: the repository flag is cleared first, and only on success is the file
        // deleted and the list reloaded through shareManual behind the loading overlay. On error
        // nothing changes.
        final ElumPdfManualModelView manualModelView = adapter.getItem(position);
        OwnerManualRepository.getInstance().markManualNotDownloaded(manualModelView.getKey(),
            new Realm.Transaction.OnSuccess() {
          @Override
          public void onSuccess() {
            IOUtils.deleteFile(manualModelView.getUrlFile());
            LoadingHelper.getFacade(getActivity()).show();
            getPresenter().shareManual();
          }
        }, new Realm.Transaction.OnError() {
          @Override
          public void onError(Throwable error) {

          }
        });
      }
    });

    // Connects the swipe controller to the list so swipe gestures on rows reach it.
    ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeController);
    itemTouchhelper.attachToRecyclerView(fileRecyclerView);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    fileRecyclerView.setLayoutManager(linearLayoutManager);
    // onDrawOver paints after the rows, so the swipe controller's overlay appears on top of them.
    fileRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
          @NonNull RecyclerView.State state) {
        swipeController.drawOverlay(c);
      }
    });

    // Each of the four picker areas opens its dialog only while attached to an activity and with a
    // network available; offline taps do nothing.
    modelUnselectedGroup.setOnClickListener(v -> {
      if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
        showModelDialog();
      }
    });

    modelSelectedGroup.setOnClickListener(v -> {
      if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
        showModelDialog();
      }
    });

    yearUnselectedGroup.setOnClickListener(v -> {
      if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
        showYearDialog();
      }
    });

    yearSelectedGroup.setOnClickListener(v -> {
      if (getActivity() != null && NetworkUtils.isNetworkAvailable(getActivity())) {
        showYearDialog();
      }
    });

    // Starts with no items; a row tap asks the presenter to open that manual.
    adapter = new OwnerManualItemForElumAdapter(getActivity().getApplicationContext(), null,
        new OwnerManualItemForElumAdapter.IOwnerManualItemCallback() {
      @Override
      public void onItemClick(ElumPdfManualModelView elumPdfManualModelView, int position) {
        getPresenter().openManual(elumPdfManualModelView);
      }
    });

    fileRecyclerView.setAdapter(adapter);
    // Permission is requested on every tap. On grant the downloading panel appears and the
    // presenter downloads selectedManual; on denial it is only logged.
    downloadButton.setOnClickListener(v ->
        PermissionUtils.requestPermissionWithResIds(
            getActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            R.string.permission_write_external_denied_dialog_title,
            R.string.permission_write_external_denied_dialog_content_owner_manual,
            new PermissionUtils.SimplePermissionListener() {
              @Override
              public void onPermissionDenied(PermissionDeniedResponse response) {
                Logger.d("WRITE_EXTERNAL_STORAGE permission denied: " + response);
              }

              @Override
              public void onPermissionGranted(PermissionGrantedResponse response) {
                downloadingPanel.setVisibility(View.VISIBLE);
                getPresenter().downloadManual(selectedManual);
              }
            }
        ));

    abortButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Hides the downloading panel and asks the presenter to zoom in.
        downloadingPanel.setVisibility(View.GONE);
        getPresenter().zoomIn();
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data != null) {

      // Works like the other owner manual screen, except that no item is changed: when the folder
      // is gone and the model code is known, the models are redrawn from the view model's files.
      String directoryPath = data.getStringExtra(ManualNavigationActivity.EXTRA_FOLDER_PATH);

      File folder = new File(directoryPath);
      if (!folder.exists()) {

        if (getViewModel() == null) {
          return;
        }

        String modelCode = data.getStringExtra(ManualNavigationActivity.EXTRA_MODEL_CODE);
        if (getViewModel().getOwnerManualItemByModelCode(modelCode) == null) {
          return;
        }

        showPdfModels(getViewModel().getFiles());
      }
    }
  }

  void showModelDialog() {
    // Without models nothing opens. Rows keep the order of models, so a picked row's position is
    // the index selectModel reads.
    if (models != null) {
      ArrayList<BottomDialogDto> data = new ArrayList<>();
      for (ElumPdfModelModelView item : models) {
        BottomDialogDto d = new BottomDialogDto();
        d.setTitle(item.getName());
        d.setImageUrl(item.getImgUrl());
        data.add(d);
      }

      // Mode 1 marks a model pick; the target fragment routes the choice back here.
      BottomDialogFragment dialog = BottomDialogFragment.newInstance(data, 1);
      dialog.setTargetFragment(this, 0);
      dialog.show(getActivity().getSupportFragmentManager(), BottomDialogFragment.CLASS_NAME);
    }
  }

  void showYearDialog() {
    // Needs a selected model with a manual list; rows follow getManuals() order so selectManual
    // can index it.
    if (selectedModel != null && selectedModel.getManuals() != null) {
      ArrayList<BottomDialogDto> data = new ArrayList<>();
      for (ElumPdfManualModelView item : selectedModel.getManuals()) {
        BottomDialogDto d = new BottomDialogDto();
        d.setTitle(item.getPeriod());
        d.setImageUrl(item.getImgUrl());
        data.add(d);
      }

      // Mode 2 marks a period pick within selectedModel.
      BottomDialogFragment dialog = BottomDialogFragment.newInstance(data, 2);
      dialog.setTargetFragment(this, 0);
      dialog.show(getActivity().getSupportFragmentManager(), BottomDialogFragment.CLASS_NAME);
    }
  }

  @Override
  public void showPdfModels(List<ElumPdfModelModelView> items) {
    LoadingHelper.getFacade(getActivity()).hide();

    // Stores even a null list; null leaves the manual list as it was.
    this.models = items;
    if (models != null) {
      List<ElumPdfManualModelView> manuals = new ArrayList<>();
      for (ElumPdfModelModelView ymm : items) {
        if (ymm.getManuals() != null) {
          for (ElumPdfManualModelView y : ymm.getManuals()) {
            // Only downloaded or shortcut manuals are listed. For example, a model with three
            // manuals of which one is downloaded and one is a shortcut adds two rows.
            if (y.isDownloaded() || y.isShortcut()) {
              manuals.add(y);
            }
          }
        }
      }

      showPdfManuals(manuals);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:owner-manual"));

    // Activates the PDF library licence; the result is only logged and does not stop the screen.
    pdfManager = new RadaeePDFManager();
    boolean ok = pdfManager
        .activateLicense(getActivity(), 0, "Example Licensee", "licenses@licensee.example",
            "YOUR_RADAEE_LICENSE_KEY");

    Logger.d("RadaeePDF - License Activation", ok);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    ToolbarHelper
        .getFacade(getActivity())
        .show(fragmentName, new CloseTitleCommand(getString(R.string.section_title_owner_manual)));
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_ownermanual_coordinator_layout, container, false);
  }

  @Override public void onDestroy() {
    // Releases the swipe actions when the fragment is destroyed, and only if onActivityCreated
    // created the controller.
    if (swipeController != null) {
      swipeController.releaseActions();
    }
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    // Hides any overlay still showing before the view is torn down.
    LoadingHelper.getFacade(getActivity()).hide();
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() instanceof IMenuController) {
      ((IMenuController) getActivity()).setTitle(fragmentName);
    }
  }

  @Override public void onStart() {
    super.onStart();
    // Reloads on each start, so returning from the viewer or another screen refreshes the lists
    // behind the loading overlay.
    LoadingHelper.getFacade(getActivity()).show();
    getPresenter().shareManual();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Binds all views before onActivityCreated attaches listeners to them.
    fileRecyclerView = view.findViewById(R.id.owner_manual_file_recycler_view);
    modelUnselectedGroup = view.findViewById(R.id.owner_manual_model_unselected);
    modelSelectedGroup = view.findViewById(R.id.owner_manual_model_selected);
    yearUnselectedGroup = view.findViewById(R.id.owner_manual_year_unselected);
    yearSelectedGroup = view.findViewById(R.id.owner_manual_year_selected);
    modelValueText = view.findViewById(R.id.owner_manual_model_value);
    yearValueText = view.findViewById(R.id.owner_manual_year_value);
    periodLabel = view.findViewById(R.id.tv_period_label);
    downloadButton = view.findViewById(R.id.owner_manual_download);
    manualsGroup = view.findViewById(R.id.vg_your_manuals);
    searchTitle = view.findViewById(R.id.tv_manuals_search_title);
    abortButton = view.findViewById(R.id.bt_abort_download);
    downloadingPanel = view.findViewById(R.id.vg_downloading_elum_panel);
  }

  @Override
  public void openManualPage(ElumPdfManualModelView model, String path) {
    // An existing path opens the viewer activity with the manual's title and key.
    File folder = new File(path);
    if (folder.exists()) {
      pdfManager.show(getContext(), PdfElumViewerActivity.class,path, "", model.getTitle(), model.getKey());
    } else {
      // File missing: preselect the manual's model and let the user pick a period again
      int modelPosition = 0;
      // Finds the first model whose code matches case-insensitively; position 0 is used when
      // models is null or none matches. For example, a manual with code "abc" among models with
      // codes "X1" and "ABC" gives position 1.
      if (models != null) {
        for (ElumPdfModelModelView m : models) {
          if (m.getModelCode().equalsIgnoreCase(model.getModelCode())) {
            modelPosition = models.indexOf(m);
            break;
          }
        }
      }

      // Selecting the model in mode 1 also clears any period, and the period dialog then opens for
      // that model.
      onSelectionChanged(modelPosition, 1);
      showYearDialog();
    }
  }

  /**
   * Makes the first group visible and hides the second.
   */
  private void showGroup(ViewGroup g1, ViewGroup g2) {
    g1.setVisibility(View.VISIBLE);
    g2.setVisibility(View.GONE);
  }

  /**
   * Mode 1 selects a model and clears the period, mode 2 selects a period, and any other mode only
   * refreshes the download button.
   */
  void onSelectionChanged(int pos, int mode) {
    switch (mode) {
      case 1:
        selectModel(pos);
        clearManualSelection();
        break;
      case 2:
        selectManual(pos);
        break;
    }

    updateDownloadButton();
  }

  /**
   * Same effect as showGroup; callers pass the selected group first so it becomes visible.
   */
  private void hideGroup(ViewGroup g1, ViewGroup g2) {
    g1.setVisibility(View.VISIBLE);
    g2.setVisibility(View.GONE);
  }

  /**
   * Creates the fragment with an empty argument bundle.
   */
  public static OwnerManualFragmentv2 newInstance() {
    OwnerManualFragmentv2 fragment = new OwnerManualFragmentv2();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  private void selectModel(int pos) {
    // pos must be a valid index into models. The name is lowercased, then its first letter is
    // capitalised, so "PANDA" becomes "Panda".
    selectedModel = models.get(pos);
    modelValueText.setText(StringUtils.capitalize(selectedModel.getName().toLowerCase()));
    hideGroup(modelSelectedGroup, modelUnselectedGroup);
    periodLabel.setTextColor(ContextCompat.getColor(periodLabel.getContext(), R.color.black));
  }

  private void selectManual(int pos) {
    // selectedModel must already be set, because pos indexes its manual list.
    selectedManual = selectedModel.getManuals().get(pos);
    yearValueText.setText(selectedManual.getPeriod());
    hideGroup(yearSelectedGroup, yearUnselectedGroup);
  }
}
