/*
 * Shows the events as a paged card list in a RecyclerView and gets its data through the presenter
 * bound by the annotation. Android calls onCreate first, which reads the initial list from the
 * arguments. It then calls onViewCreated, which finds the RecyclerView, and onActivityCreated,
 * which wires the adapter and pagination and asks the presenter to load events. Results come back
 * through showEventsList. Failures come through showFailure or showNetworkError, which open
 * dialogs whose button clicks return here through the two error listener methods.
 */
package com.prirazo.yourdigitalcar.view.events;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.presenter.events.EventsPagePresenter;
import com.prirazo.yourdigitalcar.presenter.interfaces.IEventsPagePresenter;
import com.prirazo.yourdigitalcar.tracking.TrackingSections;
import com.prirazo.yourdigitalcar.tracking.TrackingUtils;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorAuthSingleButtonListener;
import com.prirazo.yourdigitalcar.view.dialog.listener.ErrorRetrySingleButtonListener;
import com.prirazo.yourdigitalcar.view.events.adapter.EventsPageListAdapter;
import com.prirazo.yourdigitalcar.view.events.dialog.EventDetailDialogFragment;
import com.prirazo.yourdigitalcar.view.interfaces.IEventsPageView;
import com.prirazo.yourdigitalcar.view.modelview.events.EventsItemModelView;
import com.prirazo.yourdigitalcar.view.ui.custom.CustomLoadingListItemCreator;
import com.prirazo.yourdigitalcar.view.ui.decorator.SpacesVerticalItemDecoration;
import com.prirazo.yourdigitalcar.view.ui.helper.loading.LoadingHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.ToolbarHelper;
import com.prirazo.yourdigitalcar.view.ui.helper.toolbar.command.MenuTitleCommand;
import com.prirazo.yourdigitalcar.view.utils.ErrorAuthUtils;
import com.prirazo.yourdigitalcar.view.utils.ErrorRetryUtils;
import com.prirazo.yourdigitalcar.view.viewmodel.EventsPageViewModel;
import com.fennelia.android.mvp.presenter.annotation.MVPPresenterBinder;
import com.fennelia.android.mvp.view.fragment.AMVPPresenterFragment;
import com.paginate.Paginate;

import java.util.ArrayList;

@MVPPresenterBinder(lifecycle = 0, presenter = EventsPagePresenter.class)
public class EventsPageFragment extends AMVPPresenterFragment<EventsPageViewModel, IEventsPagePresenter> implements IEventsPageView,
		EventsPageListAdapter.EventsListAdapterListener, ErrorRetrySingleButtonListener, ErrorAuthSingleButtonListener {

	public static final String FRAGMENT_TAG = EventsPageFragment.class.getSimpleName();
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private EventsPageListAdapter adapter;
	/**
	 * Set while a load-more delay is pending and reported to Paginate by isLoading().
	 */
	private boolean isLoading = false;
	/**
	 * Becomes true when the first load-more delay ends and is never reset, so hasLoadedAllItems()
	 * reports the list as complete from then on.
	 */
	private boolean loadedOnce = false;
	/**
	 * Initial list taken from the arguments; it may be null, which the adapter turns into an empty
	 * list.
	 */
	private ArrayList<EventsItemModelView> events;

	public static EventsPageFragment newInstance() {

		EventsPageFragment fragment = new EventsPageFragment();
		// An empty bundle still makes getArguments() non-null, which onCreate relies on when it
		// reads the list.
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;

	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// recyclerView was set in onViewCreated and events in onCreate, both of which run before
		// this callback, so neither is read too early.
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		adapter = new EventsPageListAdapter(getActivity(), events, this);
		recyclerView.setAdapter(adapter);
		recyclerView.addItemDecoration(new SpacesVerticalItemDecoration(
				getResources().getDimensionPixelSize(R.dimen.events_list_margin_vertical),
				getResources().getDimensionPixelSize(R.dimen.events_list_margin_horizontal)));
		// Paginate asks for more when the user scrolls within two items of the end, and appends a
		// loading row from the custom creator while isLoading() is true.
		Paginate.with(recyclerView, paginateCallbacks).setLoadingTriggerThreshold(2)
				.addLoadingListItem(true).setLoadingListItemCreator(new CustomLoadingListItemCreator()).build();
		// Loading starts only after the adapter exists, because showEventsList writes the results
		// into it.
		getPresenter().loadEvents();

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// Records a page view each time the fragment is created, including on recreation.
		TrackingUtils.trackPage(TrackingSections.formatWithMarket("fiat:%s:editorial:events"));
		events = getArguments().getParcelableArrayList("EVENTS_FRAGMENT");

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		// Sets the toolbar title for this section, keyed by this fragment's tag.
		ToolbarHelper.getFacade(getActivity()).show(FRAGMENT_TAG, new MenuTitleCommand(getString(R.string.section_title_events)));

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_events_page, container, false);
		return root;

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		recyclerView = view.findViewById(R.id.events_page_recycler_view);

	}

	@Override
	public void showEventsList() {

		// Replaces the adapter's rows with the list held by the view model; the adapter copies the
		// items into its own list.
		adapter.setEvents(getViewModel().getEventsPageModelView().getEventsList());

	}

	@Override
	public void onEventClicked(ArrayList<EventsItemModelView> list, EventsItemModelView item) {

		// indexOf returns -1 when the item is absent, so max clamps it to 0 and the dialog opens
		// on the first card; an item found at index 3 opens at card 3.
		int position = Math.max(list.indexOf(item), 0);
		EventDetailDialogFragment.newInstance(list, position)
				.show(getActivity().getSupportFragmentManager(), EventDetailDialogFragment.FRAGMENT_TAG);

	}

	@Override
	public void showFailure(String errorCode, Throwable throwable) {

		// Hides any loading overlay before the dialog appears; this fragment is both the dialog
		// host and the retry listener, so the click returns to onErrorRetryButtonClick.
		LoadingHelper.getFacade(getActivity()).hide();
		ErrorRetryUtils.showRetryError(this, errorCode, throwable, this);

	}

	@Override
	public void onErrorRetryButtonClick(String errorCode, int dialogId) {

		// ErrorRetryUtils decides from the error code whether the overlay shows; the retry itself
		// always goes to the presenter.
		if (ErrorRetryUtils.shouldShowLoading(errorCode)) {
			LoadingHelper.getFacade(getActivity()).show();
		}
		getPresenter().retryNetworkCall();

	}

	@Override
	public void showNetworkError(String errorCode, Throwable throwable) {

		LoadingHelper.getFacade(getActivity()).hide();
		// The error code is not passed on; the dialog's button click comes back through
		// onErrorAuthButtonClick.
		ErrorAuthUtils.showAuthError(this, throwable, this);

	}

	@Override
	public void showMessage(String message) {

		ErrorRetryUtils.showMessage(this, message);

	}

	@Override
	public void onErrorAuthButtonClick(int dialogId) {

		ErrorAuthUtils.handleAuthError(getActivity());

	}

	/**
	 * The field initializer runs when the fragment is constructed, so these callbacks exist before
	 * onActivityCreated hands them to Paginate.
	 */
	Paginate.Callbacks paginateCallbacks = new Paginate.Callbacks() {
		@Override
		public void onLoadMore() {

			// Setting this at once keeps isLoading() true for the whole delay, so the loading row
			// stays visible during that time.
			isLoading =  true;
			// A Handler made with no arguments posts to the looper of the thread that creates it;
			// after 5000 ms it clears the flag, marks the list complete and redraws the list.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					isLoading = false;
					loadedOnce = true;
					adapter.notifyDataSetChanged();

				}
			}, 5000);

		}

		@Override
		public boolean isLoading() {

			return isLoading;

		}

		@Override
		public boolean hasLoadedAllItems() {

			return loadedOnce;

		}
	};

}
