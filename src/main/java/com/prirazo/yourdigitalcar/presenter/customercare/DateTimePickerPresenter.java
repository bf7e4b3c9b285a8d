/*
 * Fills the customer-care date and time pickers from the working calendar. confirmSelection
 * fetches the calendar, removes today when it has no slot left, stores the list in the view model
 * and calls setWorkingHours for the first day. setWorkingHours turns the chosen day into two-hour
 * slot labels with buildHourSlots. When there are any, it labels every day with
 * buildTimeSlotLabels and sends both arrays to the view in one event. Response dates are read as
 * dd-MM-yyyy, and hours are taken from the text before ':' in the opening and closing times.
 */
package com.prirazo.yourdigitalcar.presenter.customercare;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCHoursDto;
import com.prirazo.yourdigitalcar.model.network.http.data.calendar.GetPeriodWorkingCalendarCCResponseDto;
import com.prirazo.yourdigitalcar.model.repository.CustomerCareRepository;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;
import com.prirazo.yourdigitalcar.presenter.helper.NetworkErrorPresenterHelper;
import com.prirazo.yourdigitalcar.presenter.interfaces.IDateTimePickerPresenter;
import com.prirazo.yourdigitalcar.rx.helper.DisposableCollector;
import com.prirazo.yourdigitalcar.rx.observables.SimpleDisposableObserver;
import com.prirazo.yourdigitalcar.rx.transformers.retrycondition.ErrorRetryConditionAuth;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.interfaces.IDateTimePickerView;
import com.prirazo.yourdigitalcar.view.viewmodel.DateTimePickerViewModel;
import com.fennelia.android.mvp.presenter.AMVPPresenter;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

public class DateTimePickerPresenter extends AMVPPresenter<IDateTimePickerView>
        implements IDateTimePickerPresenter {

    private DisposableCollector disposables;
    private NetworkErrorPresenterHelper networkErrorHelper;

    @Override
    public void onViewCreated(IDateTimePickerView view) {
        super.onViewCreated(view);

        disposables = new DisposableCollector();
        networkErrorHelper = new NetworkErrorPresenterHelper(getView());
        // Sets a fresh view model, so a calendar is present only after a response is delivered.
        view.setViewModel(new DateTimePickerViewModel());
    }

    @Override
    public void onViewDestroyed(boolean removingForOrientation, int refactoredForOrientationCount) {
        super.onViewDestroyed(removingForOrientation, refactoredForOrientationCount);
        // Runs on each view destruction, including orientation changes, so requests held by the
        // collector are disposed then.
        disposables.disposeAll();
    }

    @Override
    public void confirmSelection() {
        // Uses the blocking error type with the auth retry condition. The key "get_calendar" names
        // both the disposable and the error stream.
        disposables.add("get_calendar",
                CustomerCareRepository.getInstance()
                        .getWorkingCalendar(8)
                        .compose(networkErrorHelper.handleNetworkErrorWithRetry("type_blocking",
                                new ErrorRetryConditionAuth()))
                        .compose(networkErrorHelper.handleNetworkError("get_calendar"))
                        .subscribeWith(new SimpleDisposableObserver<GetPeriodWorkingCalendarCCResponseDto>() {
                            @Override
                            public void onNext(
                                    final GetPeriodWorkingCalendarCCResponseDto response) {
                                Logger.d(response);
                                final List<GetPeriodWorkingCalendarCCHoursDto> workingCalendar =
                                        response.getData();
                                // Today with no slot left is dropped, so the day positions match the calendar.
                                if (CollectionUtils.isNotEmpty(workingCalendar)
                                        && buildHourSlots(workingCalendar.get(0)).length == 0) {
                                    // Removal changes the response list itself, and that same list
                                    // is later stored in the view model.
                                    workingCalendar.remove(0);
                                }
                                // If nothing is left, no event is posted and the pickers keep
                                // their previous values.
                                if (CollectionUtils.isNotEmpty(workingCalendar)) {
                                    addViewEvent("update_period_working_calendar", new Runnable() {
                                        @Override
                                        public void run() {
                                            getView().getViewModel()
                                                    .setPeriodWorkingCalendar(workingCalendar);
                                            // Day 0 is selected by default once the calendar is
                                            // stored.
                                            setWorkingHours(workingCalendar, 0);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e);
                            }
                        }));
    }

    @Override
    public void retryNetworkCall() {
        networkErrorHelper.triggerRetry();
    }

    @Override
    public void setWorkingHours(final List<GetPeriodWorkingCalendarCCHoursDto> workingCalendar,
                                int position) {
        // A null or empty calendar posts nothing. position must be a valid index, since it is read
        // without a bounds check.
        if (!CollectionUtils.isEmpty(workingCalendar)) {
            final String[] timeSlots = buildHourSlots(workingCalendar.get(position));
            final String[] daysWithDay;
            // With no slot on the chosen day, both arrays are sent empty, which also clears the
            // day picker.
            if (timeSlots.length > 0) {
                int firstHour = 0;
                // The start hour of the first day's last slot is the text before its first ':'. For
                // example, "16:00 – 18:00" gives firstHour 16.
                String[] firstDaySlots = buildHourSlots(workingCalendar.get(0));
                String[] pInterv = firstDaySlots.length > 0
                        ? firstDaySlots[firstDaySlots.length - 1].split("-") : new String[0];
                String openElem = pInterv.length > 0 ? pInterv[0] : "";
                // With no slot on the first day, openElem is empty and firstHour stays 0, so any
                // current hour skips a same-day first entry.
                if (openElem.length() > 0) {
                    String[] tmp = openElem.split(":");
                    openElem = tmp[0];
                    firstHour = Integer.parseInt(openElem);
                } else {
                    firstHour = 0;
                }
                // firstHour decides whether the first entry is dropped as an already-finished
                // today.
                daysWithDay = buildTimeSlotLabels(workingCalendar, firstHour);
            } else {
                daysWithDay = new String[0];
            }
            addViewEvent("update_date_and_time_spinner",
                    new Runnable() {
                        @Override
                        public void run() {
                            getView().showPickerValues(daysWithDay, timeSlots);
                        }
                    });
        }
    }

    /**
     * The first entry is labelled "today" when its day of month matches the current one, otherwise
     * it gets a weekday and month header plus the day number, as later entries do.
     */
    private String[] buildTimeSlotLabels(
            List<GetPeriodWorkingCalendarCCHoursDto> workingCalendar, int firstHour) {
        if (CollectionUtils.isEmpty(workingCalendar)) return new String[0];

        // Sized for every entry, and replaced by an array one shorter when today is skipped.
        String[] days = new String[workingCalendar.size()];
        int daysIndex = -1;
        for (int i = 0; i < workingCalendar.size(); i++) {
            Calendar cal = Calendar.getInstance();
            Date date = parseDate(workingCalendar.get(i));
            cal.setTime(date);

            if (i == 0) {
                // Only the day of month is compared with now, not the month or year.
                if (cal.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance()
                        .get(Calendar.DAY_OF_MONTH)) {
                    // today is skipped once the last slot of the day has started
                    if (Calendar.getInstance()
                            .get(Calendar.HOUR_OF_DAY) >= firstHour) {
                        // daysIndex is still -1 here, so later days fill the shorter array from
                        // index 0. Three entries with today skipped give two labels.
                        days = new String[workingCalendar.size() - 1];
                        continue;
                    }
                    days[++daysIndex] =
                            getView().getAndroidViewContext().getString(R.string.customer_care_today);
                } else {
                    Date getSlotDate = new Date(cal.getTimeInMillis());
                    // The header ends with a space, so the day number follows it directly.
                    days[++daysIndex] = formatDayHeader(getSlotDate).concat("" + cal.get(Calendar.DAY_OF_MONTH));
                }
            } else {
                Date date1 = new Date(cal.getTimeInMillis());
                days[++daysIndex] =
                        formatDayHeader(date1).concat("" + cal.get(Calendar.DAY_OF_MONTH));
            }
        }
        return days;
    }

    private Date parseDate(GetPeriodWorkingCalendarCCHoursDto workingDay) {
        // A date that fails to parse is logged and replaced by now, so that entry is then treated
        // as today.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(workingDay.getDate());
        } catch (ParseException e) {
            Logger.d(e);
            date = new Date();
        }
        return date;
    }

    private String[] buildHourSlots(GetPeriodWorkingCalendarCCHoursDto workingDay) {
        //convert opening(string) to int
        int open = workingDay.getOpening().length() > 0 ?
                Integer.parseInt(workingDay.getOpening().split(":")[0]) : 0;

        //convert closing(string) to int
        int close = workingDay.getClosing().length() > 0 ?
                Integer.parseInt(workingDay.getClosing().split(":")[0]) : 0;

        //possible slot hours
        int pairs = (close - open) / 2;
        // Splits the open hours into two-hour ranges, plus one one-hour range when the span is
        // odd. For opening 9 and closing 18, pairs is 4 and total is 5.
        int total = pairs + (close - open) % 2;
        String[] slots = new String[total];
        // Fills from the end, stepping close down by 2: 16–18, 14–16, 12–14, 10–12. At i 0,
        // close-2 is 8, which is below 9, so the one-hour range 9–10 goes first.
        for (int i = total - 1; i >= 0; i--) {
            int toDisplay = close - 2;
            if (toDisplay < open) {
                slots[i] = formatTimeRange((close - 1) % 24, close % 24);
            } else if ((close - 1) < open) {
                toDisplay = close % 24;
                slots[i] = formatTimeRange(toDisplay, toDisplay);
            } else {
                // Hours are taken modulo 24, so a closing of 24 shows as 0.
                slots[i] = formatTimeRange(toDisplay % 24, close % 24);
                close = close - 2;
            }
        }

        Calendar current = Calendar.getInstance();
        Calendar slotCalendar = Calendar.getInstance();
        slotCalendar.setTime(parseDate(workingDay));

        // Days other than today keep all their slots.
        if (slotCalendar.get(Calendar.DAY_OF_MONTH) !=
                current.get(Calendar.DAY_OF_MONTH)) {
            return slots;
        }

        // for today keep only the slots that have not started yet
        List<String> list = new ArrayList<>();
        for (String slot : slots) {
            String[] slotSplit = slot.split("-");
            DateUtils.timeDateFormat.setCalendar(Calendar.getInstance());
            // A slot whose start hour cannot be parsed is left out silently.
            try {
                // The text before the first ':', with spaces removed, is the start hour. A slot is
                // kept only if it starts after the current hour, so at 14:30 a 14–16 slot is
                // dropped and a 16–18 slot is kept.
                if (current.get(Calendar.HOUR_OF_DAY) <
                        Integer.parseInt(slotSplit[0].replace(" ", "").split(":")[0])) {
                    list.add(slot);
                }
            } catch (Exception e) {

            }
        }

        return list.toArray(new String[0]);
    }

    private String formatTimeRange(int start, int end) {
        // Hours are written without a leading zero and joined by an en dash, e.g. "9:00 – 10:00".
        return String.format("%s:00 – %s:00", start, end);
    }

    private String formatDayHeader(Date date) {
        // Full weekday and month names in the app language, ending with a space so the caller can
        // append the day number.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE, MMMM ",
                new Locale(SettingsRepository.getInstance()
                        .getLanguageId()));
        return formatter.format(date);
    }
}
