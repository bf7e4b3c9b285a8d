package com.prirazo.yourdigitalcar.presenter.converter.bookappointment;

import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCHoursDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public final class DayItemConverter {

    private DayItemConverter() {

    }

    /**
     * A null or empty list gives an empty list. Otherwise entries from index 2 onward each become
     * one day, parsed as dd-MM-yyyy into epoch millis in the default time zone; entries that do
     * not parse are skipped.
     */
    public static List<DayItem> toDayItems(List<GetPeriodWorkingCalendarCCHoursDto> hoursList) {
        List<DayItem> dayItemList;

        if (CollectionUtils.isEmpty(hoursList)) {
            dayItemList = new ArrayList<>();
        } else {
            dayItemList = new ArrayList<>();

            // the first two entries of the list are skipped
            for (int i = 2; i < hoursList.size(); i++) {
                GetPeriodWorkingCalendarCCHoursDto hours = hoursList.get(i);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Calendar cal = null;
                Date date;
                try {
                    date = sdf.parse(hours.getDate());
                    cal = Calendar.getInstance();
                    cal.setTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                    continue;
                }
                dayItemList.add(new DayItem(cal.getTimeInMillis(), i == 0));
            }

            // Selection is set after the loop, so the first day produced starts selected. Example:
            // with 5 input entries, days come from indices 2 to 4, giving 3 items, and the one
            // from index 2 is selected.
            if (dayItemList.size() > 0) {
                DayItem firstItem = dayItemList.get(0);
                firstItem.setSelected(true);
            }

        }//END if (CollectionUtils.isEmpty(hoursList)){}else{

        return dayItemList;
    }
}
