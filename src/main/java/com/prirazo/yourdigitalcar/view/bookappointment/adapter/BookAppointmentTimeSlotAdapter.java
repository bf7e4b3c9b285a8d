/*
 * Lists time slots, each with a label and a select button, and reports button taps by position to
 * TimeSlotCallbacks. A slot's availability is shown only through the selected state of both views,
 * and taps are reported whether or not the slot is available.
 */
package com.prirazo.yourdigitalcar.view.bookappointment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.model.local.bookappointment.TimeSlotItem;

import java.util.List;

public class BookAppointmentTimeSlotAdapter extends RecyclerView.Adapter<BookAppointmentTimeSlotAdapter.TimeSlotViewHolder> {

    private List<TimeSlotItem> timeSlots;
    private TimeSlotCallbacks callbacks;

    public BookAppointmentTimeSlotAdapter(List<TimeSlotItem> timeSlots, TimeSlotCallbacks callbacks) {
        // Stored as given, without copying; it must be non-null because getItemCount reads its
        // size.
        this.timeSlots = timeSlots;
        this.callbacks = callbacks;
    }

    @Override
    public TimeSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_appointment_time_slot_item, parent, false);
        return new TimeSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TimeSlotViewHolder holder, final int position) {
        holder.hoursView.setText(timeSlots.get(position).getLabel());
        // Here the selected state stands for availability, not for the user's choice.
        holder.hoursView.setSelected(timeSlots.get(position).isAvailable());
        holder.selectButton.setSelected(timeSlots.get(position).isAvailable());
        holder.selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured when the row was bound; no availability check is
                // made here.
                callbacks.onTimeSlotSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return timeSlots.size();
    }

    public class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        TextView hoursView;
        Button selectButton;

        TimeSlotViewHolder(View itemView) {
            super(itemView);
            hoursView = itemView.findViewById(R.id.time_slot_hours);
            selectButton = itemView.findViewById(R.id.time_slot_select_button);
        }
    }

    public interface TimeSlotCallbacks{
        void onTimeSlotSelected(int position);
    }
}
