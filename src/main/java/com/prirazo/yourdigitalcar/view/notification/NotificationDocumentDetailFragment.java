/*
 * Shows a notification made of a cover image, a title, a subtitle and a list of documents that can
 * be checked. A model can come in through the arguments and gives the adapter its first items.
 * onActivityCreated then shows the loader and asks the presenter to open the document. The
 * presenter calls showDocumentEmpty, which swaps in the view model's model and fills every view
 * from it. Checking a document changes that item in place and redraws the list.
 */
package com.prirazo.yourdigitalcar.view.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.interfaces.INotificationDetailDocumentPresenter;
import com.prirazo.yourdigitalcar.presenter.notification.NotificationDetailDocumentPresenter;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.interfaces.INotificationDetailDocumentView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDetailDocumentModelView;
import com.prirazo.yourdigitalcar.view.modelview.notification.detail.NotificationDocumentItemModelView;
import com.prirazo.yourdigitalcar.view.notification.adapter.DocumentDetailListAdapter;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.BackTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.CustomDividerItemDecoration;
import com.prirazo.yourdigitalcar.view.viewmodel.NotificationDetailDocumentViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;

@Deprecated
@MVPPresenterBinder(lifecycle = 0, presenter = NotificationDetailDocumentPresenter.class)
public class NotificationDocumentDetailFragment extends AMVPPresenterFragment<NotificationDetailDocumentViewModel, INotificationDetailDocumentPresenter> implements
    INotificationDetailDocumentView {

  /**
   * Key under which the toolbar is shown for this screen.
   */
  public final static String screenTag = NotificationDocumentDetailFragment.class.getSimpleName();

  /**
   * First read from the arguments in onCreate, then replaced by the view model's model in
   * showDocumentEmpty.
   */
  private NotificationDetailDocumentModelView documentModel;

  private ImageView coverImage;
  private TextView titleView;
  private TextView subtitleView;
  private RecyclerView documentRecycler;
  private DocumentDetailListAdapter adapter;
  private Button askDealerButton;

  @Override
  public void showDocumentEmpty() {
    // Hides the loader shown in onActivityCreated.
    LoadingHelper.getFacade(getActivity()).hide();
    // Overwrites the model taken from the arguments, so from here on the view model's copy is the
    // one on screen.
    documentModel = getViewModel().getDocumentModelView();
    // Here the image address is loaded as it is, without URL template resolution.
    ImageLoaderUtils.newImageLoader(getContext()).loadUrl(documentModel.getImageUrl()).setImageView(coverImage).show();
    titleView.setText(documentModel.getTitle());
    subtitleView.setText(documentModel.getSubtitle());
    // Replaces the initial items that the adapter got from the arguments model.
    adapter.setItems(documentModel.getDocuments());
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    documentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Turns off nested scrolling for the list, so it does not pass its scroll on to an enclosing
    // scrolling parent.
    ViewCompat.setNestedScrollingEnabled(documentRecycler, false);

    // The first items are the arguments model's documents, or null when the arguments held no
    // model.
    adapter = new DocumentDetailListAdapter(getActivity(), documentModel != null ? documentModel.getDocuments() : null, new DocumentDetailListAdapter.DocumentDetailAdapterListener() {
      @Override
      public void onDocumentChecked(NotificationDocumentItemModelView document, boolean checked) {
        // Changes the item object in place, then redraws every row instead of only the changed
        // one.
        document.setChecked(checked);
        adapter.notifyDataSetChanged();
      }
    });
    documentRecycler.setAdapter(adapter);

    // Draws a vertical-list divider between rows but not after the last one, using the dark
    // divider drawable.
    CustomDividerItemDecoration itemDecoration =
        new CustomDividerItemDecoration(documentRecycler.getContext(), DividerItemDecoration.VERTICAL);
    itemDecoration.setShowLastDivider(false);
    itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dark));
    documentRecycler.addItemDecoration(itemDecoration);

    // Shows the loader before asking the presenter to open the document; showDocumentEmpty hides
    // it.
    LoadingHelper.getFacade(getActivity()).show();
    getPresenter().openDocument();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without this, onCreateOptionsMenu is not called and the toolbar is never set up.
    setHasOptionsMenu(true);
    // getArguments() must not be null here; if the key is missing, documentModel is null and the
    // adapter starts with null items.
    documentModel = getArguments().getParcelable("NOTIFICATION_DETAIL_DOCUMENT");
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);

    // Shows a back button and the notifications title for this screen.
    ToolbarHelper.getFacade(getActivity()).show(screenTag, new BackTitleCommand(getString(R.string.section_title_notification)));
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_notification_document_detail, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The views are found here, which is before onActivityCreated uses them.
    coverImage = view.findViewById(R.id.notification_detail_image);
    titleView = view.findViewById(R.id.notification_detail_title);
    subtitleView = view.findViewById(R.id.notification_detail_subtitle);
    documentRecycler = view.findViewById(R.id.notification_document_recycler_view);
    askDealerButton = view.findViewById(R.id.detail_btn_ask_dealer);
    askDealerButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The click is consumed without any action
      }
    });
  }
}
