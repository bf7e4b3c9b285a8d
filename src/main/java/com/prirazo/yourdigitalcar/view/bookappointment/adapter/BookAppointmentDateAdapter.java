/*
 * Renders DayItem entries as date cells showing day of month, weekday name and month name.
 * Selected days are drawn in the primary color and the others in grey. Each item's millisecond
 * timestamp is turned into calendar fields at bind time, and setDays swaps in a new list and
 * redraws every row.
 */
package com.prirazo.yourdigitalcar.view.bookappointment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.global.CustomApplication;
import com.prirazo.yourdigitalcar.model.local.bookappointment.DayItem;
import com.prirazo.yourdigitalcar.model.repository.SettingsRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BookAppointmentDateAdapter extends RecyclerView.Adapter<BookAppointmentDateAdapter.DateViewHolder> {

    /**
     * After construction this is never null, because a null list passed to the constructor is
     * replaced by an empty one.
     */
    private List<DayItem> days;

    public BookAppointmentDateAdapter(List<DayItem> days) {
        this.days = days == null ? new ArrayList<DayItem>() : days;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_book_appointment, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        // The timestamp is read in the device's default time zone; for example, millis falling on
        // the 5th of a month show "5". Weekday and month names are localized with the language id
        // from SettingsRepository.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(days.get(position).getDay());
        holder.dayOfMonthView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        holder.dayOfWeekView.setText(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale(SettingsRepository.getInstance().getLanguageId())));
        holder.monthView.setText(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale(SettingsRepository.getInstance().getLanguageId())));
        // Both branches set all three colors because holders are reused; setting only the selected
        // color would leave recycled cells wrongly highlighted.
        if (days.get(position).isSelected()) {
            holder.dayOfMonthView.setTextColor(ContextCompat.getColor(CustomApplication.getAppContext(), R.color.colorPrimary));
            holder.dayOfWeekView.setTextColor(ContextCompat.getColor(CustomApplication.getAppContext(), R.color.colorPrimary));
            holder.monthView.setTextColor(ContextCompat.getColor(CustomApplication.getAppContext(), R.color.colorPrimary));
        } else {
            holder.dayOfMonthView.setTextColor(ContextCompat.getColor(CustomApplication.getAppContext(), R.color.warm_grey));
            holder.dayOfWeekView.setTextColor(ContextCompat.getColor(CustomApplication.getAppContext(), R.color.warm_grey));
            holder.monthView.setTextColor(ContextCompat.getColor(CustomApplication.getAppContext(), R.color.warm_grey));
        }
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dayOfWeekView;
        TextView dayOfMonthView;
        TextView monthView;

        DateViewHolder(View itemView) {
            super(itemView);
            dayOfWeekView = itemView.findViewById(R.id.item_date_day_of_week);
            dayOfMonthView = itemView.findViewById(R.id.item_date_day_of_month);
            monthView = itemView.findViewById(R.id.item_date_month);
        }
    }

    /**
     * Replaces the list reference as given, without copying it, and redraws every row.
     */
    public void setDays(List<DayItem> days) {
        this.days = days;
        notifyDataSetChanged();
    }

}
