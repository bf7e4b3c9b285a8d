/*
 * Lists a dealer's dated opening hours in an expandable list. onCreate reads the dealer data from
 * the arguments, and buildOpeningHours turns its opening-info entries, sorted by
 * GetDealerOpenTimeResponseDtoComparator, into rows that carry a day, a start time and an end
 * time. Entries without a start time, or that fail to parse, are dropped. All rows go into a
 * single group titled with the workshop string, which is added only when the data has activities.
 * onViewCreated then hands that same hoursGroups list to the adapter, so building must come first.
 * The list keeps one group expanded at a time and opens the first group on setup.
 */
package com.prirazo.yourdigitalcar.view.dealer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.generic.compare.GetDealerOpenTimeResponseDtoComparator;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerDataResponseDto;
import com.prirazo.yourdigitalcar.model.network.http.data.dealer.GetDealerOpenTimeResponseDto;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailOpeningHoursModelModelView;
import com.prirazo.yourdigitalcar.view.modelview.dealer.DealerDetailOpeningHoursModelView;
import com.prirazo.yourdigitalcar.view.ui.AnimatedExpandableListView;
import com.fennelia.android.ui.widget.customfont.CustomFontTextView;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class DealerDetailOpeningHoursFragment extends Fragment {
    /**
     * These two parse the raw strings, the date as yyyyMMdd digits and times as HHmm, so "0830" is
     * read as 8:30.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm", Locale.getDefault());
    private final GetDealerOpenTimeResponseDtoComparator openTimeComparator = new GetDealerOpenTimeResponseDtoComparator();
    private AnimatedExpandableListView expandableListView;
    /**
     * -1 means no group has been expanded yet; otherwise it holds the last group the expand
     * listener saw.
     */
    private int expandedGroupIndex = -1;
    private int selectedGroup = -1;
    /**
     * The adapter holds this same list, so buildOpeningHours refills it in place when it already
     * exists.
     */
    private ArrayList<DealerDetailOpeningHoursModelModelView> hoursGroups = new ArrayList<>();
    private ExpandableOpeningHoursListAdapter adapter;
    private GetDealerDataResponseDto dealerData;

    public static DealerDetailOpeningHoursFragment newInstance(GetDealerDataResponseDto dealerData) {
        final Bundle args = new Bundle();
        args.putParcelable("model_view", dealerData);
        final DealerDetailOpeningHoursFragment fragment = new DealerDetailOpeningHoursFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupExpandableList() {

        adapter = new ExpandableOpeningHoursListAdapter(hoursGroups);
        expandableListView.setAdapter(adapter, null);
        expandableListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        // Returning true consumes every group click, so the default toggle is skipped and only the
        // animated calls below change state; a group with no rows ignores the click.
        expandableListView.setOnGroupClickListener((parent, view, position, id) -> {
            selectedGroup = position;
            if (expandableListView.getExpandableListAdapter().getChildrenCount(position) == 0) {
                return true;
            }
            if (expandableListView.isGroupExpanded(position)) {
                expandableListView.collapseGroupAnimated(position);
            } else {
                expandableListView.expandGroupAnimated(position);
            }
            return true;
        });
        // For example, with group 0 open, expanding group 1 collapses 0 and records 1. Collapsing
        // does not reset expandedGroupIndex, so reopening that same group collapses nothing.
        expandableListView.setOnGroupExpandListener(position -> {

            selectedGroup = position;

            // keep only one group expanded at a time
            if (expandedGroupIndex != -1 && position != expandedGroupIndex) {
                expandableListView.collapseGroupAnimated(expandedGroupIndex);
            }
            expandedGroupIndex = position;
        });

        // Opens the first group when there is one; without activities the list has no groups.
        if (adapter.getGroupCount() > 0) {
            expandableListView.expandGroupAnimated(0);
        }
    }

    private void buildOpeningHours() {
        if (hoursGroups == null) {
            hoursGroups = new ArrayList<>();
        } else {
            hoursGroups.clear();
        }
        // When activities exist, exactly one group is added even if no entry converts, which gives
        // a group with no rows and a hidden arrow.
        if (dealerData.getActivities() != null) {
            List<DealerDetailOpeningHoursModelView> openHoursInfo = new ArrayList<>();

            // A missing opening-info list counts as empty, and the sort fixes the row order before
            // conversion.
            List<GetDealerOpenTimeResponseDto> openingInfoList = dealerData.getActivities().getOpeningInfoList() == null ? new ArrayList<>() : dealerData.getActivities().getOpeningInfoList();
            Collections.sort(openingInfoList, openTimeComparator);

            for (GetDealerOpenTimeResponseDto dealerOpenTime : openingInfoList) {
                DealerDetailOpeningHoursModelView singleHour = toHoursModelView(dealerOpenTime);
                // Entries that toHoursModelView rejects are left out rather than shown as closed
                // days.
                if (singleHour != null) {
                    openHoursInfo.add(singleHour);
                }
            }

            hoursGroups.add(new DealerDetailOpeningHoursModelModelView(getString(R.string.dealer_detail_opening_hours_expandable_title_workshop), openHoursInfo));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Building here, before onViewCreated creates the adapter, means the adapter starts with a
        // filled list.
        dealerData = getArguments().getParcelable("model_view");
        buildOpeningHours();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View viewLayout;
        viewLayout = inflater.inflate(R.layout.fragment_dealer_detail_page_opening_hours, container, false);
        return viewLayout;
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

        expandableListView = view.findViewById(R.id.expandable_list);
        setupExpandableList();

    }

    /**
     * Returns null unless the entry has a value and at least one of morningFrom and afternoonFrom.
     * The start is morningFrom, else afternoonFrom; the end is afternoonTo, else morningTo. For
     * example, "0900", "1230" and "1800" for morningFrom, morningTo and afternoonTo give 9:00 to
     * 18:00, spanning any midday gap, while with no afternoon fields the range is 9:00 to 12:30.
     */
    private DealerDetailOpeningHoursModelView toHoursModelView(GetDealerOpenTimeResponseDto openTime) {

        if (openTime.getValue() != null &&
                (openTime.getValue().getMorningFrom() != null || openTime.getValue().getAfternoonFrom() != null)) {
            Calendar dateAndStartHour = Calendar.getInstance();
            Calendar dateAndEndHour = Calendar.getInstance();

            try {
                // A date or chosen end time that is null or not in the expected pattern makes
                // parse throw, and the catch below logs it and drops the entry.
                Date date = dateFormat.parse(openTime.getValue().getDate());

                // setTime leaves both calendars at midnight of the parsed day, so only the hour
                // and minute are copied in afterwards.
                dateAndStartHour.setTime(date);
                dateAndEndHour.setTime(date);

                Calendar timeStart = Calendar.getInstance();
                Calendar timeEnd = Calendar.getInstance();
                if (openTime.getValue().getMorningFrom() != null) {
                    timeStart.setTime(timeFormat.parse(openTime.getValue().getMorningFrom()));
                } else {
                    timeStart.setTime(timeFormat.parse(openTime.getValue().getAfternoonFrom()));
                }
                if (openTime.getValue().getAfternoonTo() != null) {
                    timeEnd.setTime(timeFormat.parse(openTime.getValue().getAfternoonTo()));
                } else {
                    timeEnd.setTime(timeFormat.parse(openTime.getValue().getMorningTo()));
                }

                dateAndStartHour.set(Calendar.HOUR_OF_DAY, timeStart.get(Calendar.HOUR_OF_DAY));
                dateAndStartHour.set(Calendar.MINUTE, timeStart.get(Calendar.MINUTE));

                dateAndEndHour.set(Calendar.HOUR_OF_DAY, timeEnd.get(Calendar.HOUR_OF_DAY));
                dateAndEndHour.set(Calendar.MINUTE, timeEnd.get(Calendar.MINUTE));

            } catch (Exception e) {
                Logger.d(e);
                return null;
            }
            // The same start calendar is passed twice, since it already holds both the day and the
            // start time.
            return new DealerDetailOpeningHoursModelView(dateAndStartHour, dateAndStartHour, dateAndEndHour);
        }
        return null;
    }

    /**
     * Reads the fragment's group list by reference; each child row shows a weekday, a date and an
     * hour range.
     */
    private static class ExpandableOpeningHoursListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

        private List<DealerDetailOpeningHoursModelModelView> groups;

        /**
         * The day pattern keeps a trailing space and is capitalized before display, and H:mm
         * prints hours without a leading zero, giving rows such as "8:30 - 12:30".
         */
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE ", Locale.getDefault());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat hourFormat = new SimpleDateFormat("H:mm", Locale.getDefault());


        public ExpandableOpeningHoursListAdapter(ArrayList<DealerDetailOpeningHoursModelModelView> groups) {
            this.groups = groups;
        }

        @Override
        public View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_detail_opening_hours_subitem, parent, false);
            }
            LinearLayout horizontalView = convertView.findViewById(R.id.dealer_detail_opening_hours_item_container);
            TextView openingDay = (CustomFontTextView) convertView.findViewById(R.id.open_day_text);

            TextView openingDate = (CustomFontTextView) convertView.findViewById(R.id.open_date_text);

            TextView openingHour = (CustomFontTextView) convertView.findViewById(R.id.open_hour_text);

            // Text is set only when the group has a non-null, non-empty hours list.
            if (groups.get(groupPosition).getHoursList() != null && !groups.get(groupPosition).getHoursList().isEmpty()) {

                Calendar day = groups.get(groupPosition).getHoursList().get(childPosition).getDay();
                Calendar startHour = groups.get(groupPosition).getHoursList().get(childPosition).getFrom();
                Calendar endHour = groups.get(groupPosition).getHoursList().get(childPosition).getTo();

                openingDay.setText(StringUtils.capitalize(dayFormat.format(day.getTime())));
                openingDate.setText(dateFormat.format(day.getTime()));

                String hour = hourFormat.format(startHour.getTime()).concat(" - ").concat(hourFormat.format(endHour.getTime()));
                openingHour.setText(hour);

            }

            return convertView;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).getHoursList().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dealer_detail_opening_hours_header_item, parent, false);
            }
            TextView textView = (CustomFontTextView) convertView.findViewById(R.id.header_expandable_text);
            ImageView arrow = convertView.findViewById(R.id.indicator_arrow);
            // The header shows the group name, and the arrow is hidden for a group with no rows,
            // which matches the click listener ignoring such groups.
            if (groups.get(groupPosition) != null && !CollectionUtils.isEmpty(groups)) {
                textView.setText(groups.get(groupPosition).getName());
            }
            if (getChildrenCount(groupPosition) == 0) {
                arrow.setVisibility(View.GONE);
            } else {
                arrow.setVisibility(View.VISIBLE);
                arrow.setImageResource(isExpanded ? R.drawable.accordion_opened : R.drawable.accordion_closed);
            }
            return convertView;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEmpty() {
            // Reports the adapter as non-empty even when there are no groups.
            return false;
        }

        @Override
        public boolean hasStableIds() {
            // The ids are simply the positions, as getGroupId and getChildId return them.
            return true;
        }

        @Override
        public int getChildItemCount(int groupPosition) {
            // A null group counts as zero rows.
            if (groups.get(groupPosition) != null) {
                return groups.get(groupPosition).getHoursList().size();
            }
            return 0;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are for display only and cannot be selected.
            return false;
        }

    }
}
