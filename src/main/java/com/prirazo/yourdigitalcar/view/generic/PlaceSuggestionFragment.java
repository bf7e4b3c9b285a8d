/*
 * Shows a place search screen whose input switches between a recent-places list and a
 * search-results list, and reports the chosen place or dealer to a listener. The caller's listener
 * travels as the target fragment set in the factory methods and is read back in onCreate. Views
 * are bound in onViewCreated and wired in onActivityCreated. Each text change goes to the
 * presenter through searchPlaces, and the presenter answers through showPlaceSuggestions,
 * showNoPlaceSuggestions and showRecentPlaces, which fill the two adapters. A tapped suggestion is
 * tracked and handed to the presenter, the screen closes, and then the listener gets coordinates
 * or dealer data.
 */
package com.prirazo.yourdigitalcar.view.generic;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.presenter.generic.PlaceSuggestionPresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IPlaceSuggestionPresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dealer.RecentPlaceSuggestionAdapter;
import com.prirazo.yourdigitalcar.view.dealer.SearchPlaceSuggestionAdapter;
import com.prirazo.yourdigitalcar.view.dialog.generic.GenericSingleBtnDialogFragment;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.interfaces.IPlaceSuggestionView;
import com.prirazo.yourdigitalcar.view.modelview.generic.ASuggestionModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.DealerSuggestionModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.PlaceSuggestionModelView;
import com.prirazo.yourdigitalcar.view.modelview.generic.RecentPlaceSuggestionModelView;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.listener.textwatcher.SimpleTextWatcherDelayed;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.PlaceSuggestionViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * MVPFragment to manage user interaction.
 */
@MVPPresenterBinder(lifecycle = 0, presenter = PlaceSuggestionPresenter.class)
public class PlaceSuggestionFragment extends AMVPPresenterFragment<PlaceSuggestionViewModel, IPlaceSuggestionPresenter>
    implements IPlaceSuggestionView, ErrorRetrySingleButtonListener, GenericSingleBtnDialogFragment.GenericSingleBtnDialogListener,
    ErrorAuthSingleButtonListener {


  /**
   * Builds the screen for a given filter type without a tracking page name, so onCreate reads an
   * empty name and suggestion clicks are tracked under the dealer-locator section. The listener
   * must be a Fragment, since it is cast to one to become the target fragment.
   */
  public static PlaceSuggestionFragment newInstanceForFilter(int filterType, PlaceSuggestionDialogListener listener) {

    Bundle bundle = new Bundle();
    bundle.putInt("filter_type", filterType);

    PlaceSuggestionFragment placesDialogFragment = new PlaceSuggestionFragment();
    placesDialogFragment.setArguments(bundle);
    placesDialogFragment.setTargetFragment((Fragment) listener, 0);

    return placesDialogFragment;

  }

  /**
   * Fixes the filter type at 0 and stores a tracking page name. A name equal to "ask_info", in any
   * letter case, turns click tracking off.
   */
  public static PlaceSuggestionFragment newInstanceWithTracking(PlaceSuggestionDialogListener listener, String trackingPageName) {

    Bundle bundle = new Bundle();
    bundle.putInt("filter_type", 0);
    bundle.putString("tracking_page_name", trackingPageName);

    PlaceSuggestionFragment placesDialogFragment = new PlaceSuggestionFragment();
    placesDialogFragment.setArguments(bundle);
    placesDialogFragment.setTargetFragment((Fragment) listener, 0);

    return placesDialogFragment;

  }

  public static final String TAG = "PlaceSuggestionFragment";

  private View closeButton;
  private View backButton;
  private EditText searchInput;

  private View recentContainer;
  private RecyclerView recentRecycler;
  private RecentPlaceSuggestionAdapter recentAdapter;

  private View searchContainer;
  private RecyclerView searchRecycler;
  private SearchPlaceSuggestionAdapter searchAdapter;

  private PlaceSuggestionDialogListener dialogListener;

  private LoadingHelper loadingHelper;

  private String trackingPageName;

  /**
   * Notifies the listener before hiding the keyboard and going back. onDismiss is also sent from
   * onDestroy, so a listener can receive it more than once for the same screen.
   */
  private void closeScreen() {
    if (dialogListener != null) {
      dialogListener.onDismiss();
    }
    KeyboardUtils.hideKeyboard(getActivity());
    getActivity().onBackPressed();
  }

  /**
   * Shows one list mode based on input length. With fewer than 4 characters, for example "Rom",
   * the search list is hidden and the recent list shows only if its adapter has items. From 4
   * characters, such as "Roma", the search list shows and the recent list is hidden.
   */
  private void updateViewsVisibility() {
    CharSequence text = searchInput.getText();
    boolean careToRenderSearch = TextUtils.isEmpty(text) || text.length() < 4;

    // The null check matters because the first call, in onActivityCreated, happens before
    // recentAdapter is created.
    boolean renderRecent = recentAdapter != null && recentAdapter.getItemCount() > 0;

    recentContainer.setVisibility(careToRenderSearch && renderRecent ? View.VISIBLE : View.GONE);
    searchContainer.setVisibility(careToRenderSearch ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeScreen();
      }
    });

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeScreen();
      }
    });

    // The keyboard opens only if the input actually took focus.
    if (searchInput.requestFocus()) {
      KeyboardUtils.showKeyboard(searchInput);
    }

    updateViewsVisibility();

    // The length threshold matches updateViewsVisibility, so the inline spinner shows only when
    // the search list will be visible. The presenter still receives every text, including short or
    // empty ones, and decides what to do with them.
    searchInput.addTextChangedListener(new SimpleTextWatcherDelayed(1000L) {
      @Override
      public void onDelayedTextChanged(Editable editable) {
        if (TextUtils.isEmpty(editable) || editable.length() < 4) {
          loadingHelper.hide();
        } else {
          loadingHelper.show();
        }
        updateViewsVisibility();

        if (getPresenter() != null) {
          getPresenter().searchPlaces(editable.toString());
        }
      }
    });

    recentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    recentAdapter = new RecentPlaceSuggestionAdapter(getActivity());
    recentRecycler.setAdapter(recentAdapter);
    recentAdapter.setListener(new RecentPlaceSuggestionAdapter.RecentPlaceSuggestionAdapterListener() {
      @Override
      public void onPlaceSelected(RecentPlaceSuggestionModelView modelView) {
        // Picking a recent place copies its label into the input, which reaches the text watcher
        // and starts a normal search instead of closing the screen.
        searchInput.setText(modelView.getLabel());
      }
    });

    getPresenter().clearSuggestions();

    searchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

    // Orientation 1 is vertical, matching the vertical LinearLayoutManager, so the dark divider is
    // drawn between rows.
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(searchRecycler.getContext(), 1);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider_dark));
    searchRecycler.addItemDecoration(dividerItemDecoration);

    searchAdapter = new SearchPlaceSuggestionAdapter(getActivity());
    searchRecycler.setAdapter(searchAdapter);
    searchAdapter.setListener(new SearchPlaceSuggestionAdapter.SearchPlaceSuggestionAdapterListener() {
      @Override
      public void onSuggestionClick(ASuggestionModelView suggestionModelView) {

        // Tracking is skipped for the "ask_info" page. An empty page name, as newInstanceForFilter
        // leaves it, falls back to the market-formatted dealer-locator section.
        if (!"ask_info".equalsIgnoreCase(trackingPageName)) {
          TrackingUtils.trackSearch(
              !TextUtils.isEmpty(trackingPageName) ? trackingPageName :
                  TrackingSections.formatWithMarket("fiat:%s:shopping-tools:dealer-locator"),
              suggestionModelView.getFirstLine(), null
          );
        }

        getPresenter().selectSuggestion(suggestionModelView);
        // The screen closes, and onDismiss fires, before the listener hears which place or dealer
        // was chosen.
        closeScreen();

        if (dialogListener != null) {
          // Only these two model types reach the listener. Any other ASuggestionModelView subtype
          // is passed to the presenter but not reported.
          if (suggestionModelView instanceof PlaceSuggestionModelView) {

            PlaceSuggestionModelView placeSuggestionModelView = (PlaceSuggestionModelView) suggestionModelView;
            dialogListener.onPlaceSelected(new LatLng(placeSuggestionModelView.getLatitude(), placeSuggestionModelView.getLongitude()));

          } else if (suggestionModelView instanceof DealerSuggestionModelView) {

            DealerSuggestionModelView dealerSuggestionModelView = (DealerSuggestionModelView) suggestionModelView;
            // The dealer callback carries the filter type that onCreate read from the arguments.
            dialogListener.onDealerSelected(getViewModel().getFilterType(), dealerSuggestionModelView.getDealerData());

          }
        }

      }
    });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both arguments are read here, so getArguments must be non-null, which both factory methods
    // ensure. The tracking name defaults to empty when it is absent.
    getViewModel().setFilterType(getArguments().getInt("filter_type"));
    trackingPageName = getArguments().getString("tracking_page_name", "");
    setHasOptionsMenu(true);

    // A missing target fragment yields a null listener, which every use checks. A target that does
    // not implement the interface fails this cast.
    dialogListener = (PlaceSuggestionDialogListener) getTargetFragment();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    ToolbarHelper.getFacade(getActivity())
        .show(TAG);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_place_suggestion, container, false);
  }

  @Override
  public void onDestroy() {
    if (dialogListener != null) {
      dialogListener.onDismiss();
    }
    super.onDestroy();
    // Hides the activity-level loading that the retry and error paths may have shown. This is
    // separate from the inline spinner held by loadingHelper.
    LoadingHelper.hideLoading(getActivity());
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    closeButton = view.findViewById(R.id.place_suggestion_input_search_place_btn_close);
    backButton = view.findViewById(R.id.place_suggestion_btn_back_fake);
    searchInput = view.findViewById(R.id.dealer_input_search_place);

    recentContainer = view.findViewById(R.id.place_suggestion_recycler_container_recent);
    recentRecycler = view.findViewById(R.id.place_suggestion_recycler_recent);

    searchContainer = view.findViewById(R.id.place_suggestion_recycler_container_search);
    searchRecycler = view.findViewById(R.id.place_suggestion_recycler_search);

    ProgressBar loadingProgress = view.findViewById(R.id.view_progress_input_field);
    // Tints the inline spinner with the berry color. This bar, wrapped by loadingHelper, is the
    // one toggled by typing and hidden when suggestions arrive.
    loadingProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.berry), PorterDuff.Mode.MULTIPLY);

    loadingHelper = new LoadingHelper(loadingProgress);
  }

  @Override
  public void showFailure(String message, Throwable error) {
    ErrorRetryUtils.showRetryError(this, message, error, this);

  }

  @Override
  public void showMessage(String message) {
    ErrorRetryUtils.showMessage(this, message);
  }

  @Override
  public void showNetworkError(String message, Throwable error) {
    // Clears the activity-level loading before the auth error dialog opens. That dialog's button
    // comes back through onErrorAuthButtonClick.
    LoadingHelper.getFacade(getActivity()).hide();
    ErrorAuthUtils.showAuthError(this, error, this);
  }

  @Override
  public void showPlaceSuggestions(List<ASuggestionModelView> suggestions, String query) {
    Logger.d(suggestions);
    loadingHelper.hide();
    searchAdapter.updateSuggestions(query, suggestions);
  }

  @Override
  public void showNoPlaceSuggestions() {
    // An empty list with an empty query clears the search results through the same path that real
    // results take.
    showPlaceSuggestions(new ArrayList<>(0), "");
  }

  @Override
  public void showRecentPlaces(List<RecentPlaceSuggestionModelView> recentPlaces) {
    recentAdapter.replaceItems(recentPlaces);
    recentContainer.setVisibility(recentAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onButtonClick(int requestCode) {
    // The generic single-button dialog retries directly without showing the activity loading,
    // unlike onErrorRetryButtonClick.
    getPresenter().retryNetworkCall();
  }

  @Override
  public void onErrorAuthButtonClick(int requestCode) {
    ErrorAuthUtils.handleAuthError(getActivity());
  }

  @Override
  public void onErrorRetryButtonClick(String error, int actionId) {
    // Activity-level loading is shown only for errors that ErrorRetryUtils flags, but the retry
    // itself always happens.
    if (ErrorRetryUtils.shouldShowLoading(error)) {
      LoadingHelper.getFacade(getActivity()).show();
    }
    getPresenter().retryNetworkCall();
  }


  /**
   * Contract for the screen that opens this fragment. It must be a Fragment, because it is passed
   * as the target fragment.
   */
  public interface PlaceSuggestionDialogListener {

    void onDismiss();

    void onPlaceSelected(LatLng latLng);

    void onDealerSelected(int type, GetDealerDataResponseDto dealer);
  }


}
