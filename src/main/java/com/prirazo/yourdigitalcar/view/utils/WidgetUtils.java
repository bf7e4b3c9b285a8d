/*
 * Shows two framework dialogs and reports the user's choice through small callback interfaces.
 * showSingleChoiceDialog lists strings with one row preselected, hands back the tapped string and
 * closes the dialog. showDatePickerDialog opens a date picker seeded from an epoch-millis value,
 * optionally capped at a maximum date, and returns the chosen day as a Calendar.
 */
package com.prirazo.yourdigitalcar.view.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.List;

public class WidgetUtils {

    /**
     * Nothing is shown when items is null. The checked row is the index of selectedItem, or the
     * first row when it is null or not in the list. With duplicates, indexOf picks the first one.
     */
    public static void showSingleChoiceDialog(Context context, final List<String> items, String selectedItem, final IMultiChoiceDialog dialog) {
        if (items != null) {
            final String[] itemsSanArray = (items.toArray(new String[items.size()]));
            int checkedItem = 0;
            if (selectedItem == null)
                checkedItem = 0;
            else
                checkedItem = items.indexOf(selectedItem);

            if (checkedItem == -1)
                checkedItem = 0;

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

            // set the selected item of the alert dialog
            alertDialogBuilder.setSingleChoiceItems(itemsSanArray, checkedItem,
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialogInterface, int item) {
                            dialog.onItemSelected(items.get(item));
                            dialogInterface.dismiss();
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show alert dialog
            alertDialog.show();
        }
    }

    /**
     * initialDate and maxDate are epoch milliseconds. Values of 0 or less mean today as the start
     * and no upper limit.
     */
    public static void showDatePickerDialog(long initialDate, long maxDate, Context context, IDatePickerDialog listener) {
        Calendar calendar = Calendar.getInstance();
        if (initialDate > 0)
            calendar.setTimeInMillis(initialDate);

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Starts from the current time, so the returned Calendar keeps the present time of
                // day on the picked date. monthOfYear is zero-based, which matches Calendar.MONTH.
                Calendar newCalendar = Calendar.getInstance();
                newCalendar.set(year, monthOfYear, dayOfMonth);
                listener.onDateSelected(newCalendar);
            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        if(maxDate>0)
            datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();
    }

    public interface IMultiChoiceDialog {
        void onItemSelected(String selectedItem);
    }

    public interface IDatePickerDialog{
        void onDateSelected(Calendar date);
    }
}
