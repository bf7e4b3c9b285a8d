/*
 * Binds event items to cards in a RecyclerView and falls back to a single empty-state row when
 * there are no events. Both row kinds use EventsListEmptyViewHolder or its subclass, so the
 * adapter declares one holder type. getItemCount, getItemViewType and onBindViewHolder each check
 * whether the list is empty to decide which row to produce. A card's see-more button passes the
 * adapter's whole list and the tapped item to the listener.
 */
package com.prirazo.yourdigitalcar.view.events.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.modelview.events.EventsItemModelView;
import com.prirazo.yourdigitalcar.view.ui.custom.CustomDateCell;

import java.util.ArrayList;
import java.util.List;

public class EventsPageListAdapter extends RecyclerView.Adapter<EventsPageListAdapter.EventsListEmptyViewHolder> {

	private final LayoutInflater inflater;
	private final Context context;
	private final EventsListAdapterListener listener;
	/**
	 * Never null: the constructor and setEvents always leave a list here, though it may be empty.
	 */
	private ArrayList<EventsItemModelView> events;

	public EventsPageListAdapter(Context context, List<EventsItemModelView> items, EventsListAdapterListener listener) {

		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.listener = listener;
		// The items are copied into a list owned by the adapter, so later changes to the caller's
		// list don't reach it; null or empty input gives an empty list.
		if (items != null && items.size() > 0) {
			this.events = new ArrayList<>();
			events.addAll(items);
		}
		else {
			this.events = new ArrayList<>();
		}

	}

	private EventsItemModelView getItem(int position) {

		return events.get(position);

	}

	@Override
	public int getItemCount() {

		// At least one row is reported so the empty-state row can show: 0 events gives 1 row, 5
		// events gives 5 rows.
		return Math.max(events.size(), 1);

	}

	@Override
	public int getItemViewType(int position) {

		// Type 0 is the empty-state row and type 1 an event card; every position gets the same
		// type, since only the list's emptiness is checked.
		return events.size() > 0 ? 1 : 0;

	}

	public void setEvents(List<EventsItemModelView> items) {

		// The old list is cleared first and non-empty input is copied into a fresh list; null or
		// empty input leaves the cleared list, so the empty-state row shows.
		this.events.clear();
		if (items != null && items.size() > 0) {
			this.events = new ArrayList<>();
			events.addAll(items);
		}
		notifyDataSetChanged();

	}

	@Override
	public EventsListEmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = null;
		switch (viewType) {
			case 0:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_events_page_empty, parent, false);
				return new EventsListEmptyViewHolder(view);
			case 1:
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_events_page, parent, false);
				return new EventsListViewHolder(view);
		}
		// getItemViewType yields only 0 or 1, so this return is not reached.
		return null;

	}

	@Override
	public void onBindViewHolder(EventsListEmptyViewHolder holder, int position) {

		// The empty-state row has nothing to bind; otherwise the holder was created for type 1, so
		// the cast below holds.
		if (events.size() == 0) {
			return;
		}

		EventsListViewHolder eventsListHolder = (EventsListViewHolder) holder;
		final EventsItemModelView item = getItem(position);

		ImageLoaderUtils.newImageLoader(context).loadUrl(item.getImageUrl())
				.setImageView(eventsListHolder.cardImage).show();

		eventsListHolder.startDateCell.setData(item.getStartDate());

		// The end date is optional. Its cell and the divider are hidden when it is absent and set
		// visible again when it is present, because a recycled holder keeps the visibility from
		// its last bind.
		if (item.getEndDate() != null) {
			eventsListHolder.endDateCell.setVisibility(View.VISIBLE);
			eventsListHolder.dateDivider.setVisibility(View.VISIBLE);
			eventsListHolder.endDateCell.setData(item.getEndDate());
		}
		else {
			eventsListHolder.endDateCell.setVisibility(View.GONE);
			eventsListHolder.dateDivider.setVisibility(View.GONE);
		}

		eventsListHolder.nameView.setText(item.getName());
		eventsListHolder.placeView.setText(item.getPlace());
		eventsListHolder.descriptionView.setText(item.getDescriptions());

		eventsListHolder.seeMoreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Passes the adapter's own list, which a later setEvents call may clear or
				// replace.
				listener.onEventClicked(events, item);

			}
		});

	}

	/**
	 * Holder for the empty-state row and base class of the card holder, so one holder type covers
	 * both rows.
	 */
	public static class EventsListEmptyViewHolder extends RecyclerView.ViewHolder {

		public EventsListEmptyViewHolder(View itemView) {

			super(itemView);

		}

	}

	public static class EventsListViewHolder extends EventsListEmptyViewHolder {

		private ImageView cardImage;
		private CustomDateCell startDateCell;
		private CustomDateCell endDateCell;
		private ImageView dateDivider;
		private TextView descriptionView;
		private TextView nameView;
		private TextView placeView;
		private TextView seeMoreButton;

		public EventsListViewHolder(View itemView) {

			super(itemView);
			cardImage = itemView.findViewById(R.id.events_list_card_image);
			dateDivider = itemView.findViewById(R.id.event_date_divider);
			startDateCell = itemView.findViewById(R.id.event_start_date);
			endDateCell = itemView.findViewById(R.id.event_end_date);
			nameView = itemView.findViewById(R.id.event_name);
			descriptionView = itemView.findViewById(R.id.event_description);
			placeView = itemView.findViewById(R.id.event_place);
			seeMoreButton = itemView.findViewById(R.id.event_btn_see_more);

		}

	}

	/**
	 * Implemented by EventsPageFragment, which opens the detail dialog on the clicked item.
	 */
	public interface EventsListAdapterListener {

		void onEventClicked(ArrayList<EventsItemModelView> events, EventsItemModelView item);

	}

}
