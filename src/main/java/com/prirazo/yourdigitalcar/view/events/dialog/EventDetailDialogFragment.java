/*
 * Shows the tapped event and the rest of the list as swipeable cards in a full-height bottom
 * sheet, with back, share and add-to-calendar actions. newInstance stores the list and the start
 * index in the arguments. onCreate reads them back and prefers a saved index when the dialog is
 * recreated. onActivityCreated uses the views found in onContentViewReady to wire the buttons and
 * the pager. The position field links all of this: page changes update it, and the share action,
 * the calendar action and the saved state read it.
 */
package com.prirazo.yourdigitalcar.view.events.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.utils.ExternalIntentManager;
import com.prirazo.yourdigitalcar.utils.ImageLoaderUtils;
import com.prirazo.yourdigitalcar.view.dialog.abstracts.AFullBottomSheetDialogFragment;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.events.EventsItemModelView;
import com.prirazo.yourdigitalcar.view.ui.custom.CustomBtnExternalAction;
import com.prirazo.yourdigitalcar.view.ui.custom.CustomDateCell;
import com.fennelia.android.viewpagerindicator.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EventDetailDialogFragment extends AFullBottomSheetDialogFragment {

	public static final String FRAGMENT_TAG = EventDetailDialogFragment.class.getSimpleName();

	private View backButton;
	private View shareButton;
	private View addToCalendarButton;
	private ViewPager viewPager;
	private ViewPagerIndicator pagerIndicator;

	private List<EventsItemModelView> cards;
	/**
	 * Index of the card currently shown, updated on every page change.
	 */
	private int position = 0;

	public static EventDetailDialogFragment newInstance(ArrayList<EventsItemModelView> events, int position) {

		Bundle arguments = new Bundle();
		// These keys must match the ones read back in onCreate.
		arguments.putParcelableArrayList("card_list", events);
		arguments.putInt("position", position);

		EventDetailDialogFragment fragment = new EventDetailDialogFragment();
		fragment.setArguments(arguments);
		return fragment;

	}

	@Nullable
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {

		return inflater.inflate(R.layout.dialog_events_card_detail, container, false);

	}

	@Override
	public void onContentViewReady(View contentView) {

		backButton = contentView.findViewById(R.id.events_dialog_btn_back);
		shareButton = contentView.findViewById(R.id.events_dialog_btn_share);
		addToCalendarButton = contentView.findViewById(R.id.events_dialog_btn_add_to_calendar);
		pagerIndicator = contentView.findViewById(R.id.events_dialog_view_pager_indicator);
		viewPager = contentView.findViewById(R.id.events_dialog_pager);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Back collapses the sheet through its behaviour rather than calling dismiss.
				getBottomSheetBehavior().setState(BottomSheetBehavior.STATE_COLLAPSED);

			}
		});

		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Shares the external URL of the card currently shown, not the one first tapped.
				ExternalIntentManager.shareText(getContext(), cards.get(position).getExternalUrl());

			}
		});

		addToCalendarButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				addEventToCalendar();

			}
		});

		// The pager adapter keeps a reference to cards and does not copy it.
		viewPager.setAdapter(new CardPagerAdapter(getActivity(), cards));
		// This jump happens before the listener below is attached, so it does not fire
		// onPageSelected; position already holds the same index.
		viewPager.setCurrentItem(position);

		// keep the position in sync with the card shown, for the actions and the saved state
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int selectedPosition) {

				position = selectedPosition;

			}
		});

		// The indicator is bound after the pager has its adapter and is then set to the starting
		// index so both show the same card.
		pagerIndicator.initViewPager(viewPager);
		pagerIndicator.setSelectedIndex(position);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		cards = getArguments().getParcelableArrayList("card_list");
		// A fresh dialog takes the index passed to newInstance; a recreated one takes the index
		// saved in onSaveInstanceState, so it reopens on the card last shown while the list still
		// comes from the arguments.
		if (savedInstanceState == null) {
			position = getArguments().getInt("position");
		}
		else {
			position = savedInstanceState.getInt("persistence_position");
		}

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
	public void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		outState.putInt("persistence_position", position);

	}

	private void addEventToCalendar() {

		// Builds a calendar insert intent for the card currently shown.
		EventsItemModelView item = cards.get(position);

		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTime(item.getStartDate());

		Calendar endCalendar = Calendar.getInstance();
		// Without an end date, endCalendar keeps the current time but is never sent, because the
		// end time extra is added only when an end date exists.
		if (item.getEndDate() != null) {
			endCalendar.setTime(item.getEndDate());
		}

		Intent intent = new Intent(Intent.ACTION_INSERT)
				.setData(CalendarContract.Events.CONTENT_URI)
				.putExtra(CalendarContract.Events.TITLE, item.getName())
				.putExtra(CalendarContract.Events.DESCRIPTION, item.getDescriptions())
				.putExtra(CalendarContract.Events.EVENT_LOCATION, item.getPlace() != null ? item.getPlace() : "")
				.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startCalendar.getTimeInMillis());

		if (item.getEndDate() != null) {
			intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endCalendar.getTimeInMillis());
		}

		startActivity(intent);

	}

	/**
	 * Builds each card page from the list passed in. Each page is a new view that is added to the
	 * pager's container and removed again in destroyItem.
	 */
	private static class CardPagerAdapter extends PagerAdapter {

		private final LayoutInflater inflater;
		private final Context context;
		private List<EventsItemModelView> cards;

		public CardPagerAdapter(Context context, List<EventsItemModelView> items) {

			this.context = context;
			inflater = LayoutInflater.from(this.context);
			this.cards = items;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);

		}

		@Override
		public int getCount() {

			return cards.size();

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.item_pager_events_card_detail, container, false);

			ImageView cardImage = layout.findViewById(R.id.events_list_card_image);
			View dateDivider = layout.findViewById(R.id.event_date_divider);
			CustomDateCell startDateCell = layout.findViewById(R.id.event_start_date);
			CustomDateCell endDateCell = layout.findViewById(R.id.event_end_date);
			TextView descriptionView = layout.findViewById(R.id.event_description);
			TextView nameView = layout.findViewById(R.id.event_name);
			TextView placeView = layout.findViewById(R.id.event_place);
			LinearLayout actionsContainer = layout.findViewById(R.id.ll_actions_button_container);

			EventsItemModelView item = cards.get(position);

			ImageLoaderUtils.newImageLoader(context).loadUrl(item.getImageUrl())
					.setImageView(cardImage).show();

			startDateCell.setData(item.getStartDate());

			if (item.getEndDate() != null) {
				endDateCell.setVisibility(View.VISIBLE);
				dateDivider.setVisibility(View.VISIBLE);
				endDateCell.setData(item.getEndDate());
			}
			else {
				endDateCell.setVisibility(View.GONE);
				dateDivider.setVisibility(View.GONE);
			}

			nameView.setText(item.getName());
			placeView.setText(item.getPlace());
			descriptionView.setText(item.getDescriptions());

			// Adds one action button for each entry in the item's buttons; the page is freshly
			// inflated, so buttons do not pile up across calls.
			for (StandardActionInfo action : item.getButtons()) {
				CustomBtnExternalAction v = new CustomBtnExternalAction(context);
				v.setData(action);
				actionsContainer.addView(v);
			}

			// The page is added to the container and also returned as its key object, which
			// isViewFromObject matches by identity.
			container.addView(layout);
			return layout;

		}

		@Override
		public int getItemPosition(Object object) {

			// POSITION_NONE tells the ViewPager to treat every page as gone on
			// notifyDataSetChanged, so all pages are destroyed and built again.
			return PagerAdapter.POSITION_NONE;

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;

		}

	}

}
