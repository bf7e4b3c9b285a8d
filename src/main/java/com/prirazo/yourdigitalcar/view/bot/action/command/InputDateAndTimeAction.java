/*
 * Collects a date and then a time through two chained picker dialogs, after ResetInputAction's
 * base handling. The date picker opens first, seeded from the text field's date-time or from now.
 * Choosing a date opens a time picker seeded from the same Calendar, and choosing a time sends one
 * user message with the combined epoch milliseconds. Cancelling either dialog sends nothing, since
 * only the set listeners send.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputDateAndTimeMsgModelView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class InputDateAndTimeAction extends ResetInputAction {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, AActionInfo actionInfo) {
      super.execute(bundle, actionInfo);

      // Ottieni orario corrente
      Calendar now = Calendar.getInstance();
      // Usa orario corrente come default se non ne esiste uno
      if (!TextUtils.isEmpty(bundle.titleText.getText())) {
         // parseSlashDateTime must be able to read the field text, and the time it yields also
         // seeds the second picker.
         Date dateTime = DateUtils.parseSlashDateTime(bundle.titleText.getText().toString());
         now.setTime(dateTime);
      }
      DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
         @Override
         public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
            // The time picker is built only inside the date callback, so year, month and day are
            // captured as finals for the inner listener.
            TimePickerDialog timePicker = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
               @Override
               public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
                  // Every field down to seconds is set explicitly, while milliseconds keep the
                  // value of the moment getInstance was called.
                  Calendar dateTime = Calendar.getInstance();
                  dateTime.set(Calendar.YEAR, year);
                  dateTime.set(Calendar.MONTH, monthOfYear);
                  dateTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                  dateTime.set(Calendar.HOUR_OF_DAY, hour);
                  dateTime.set(Calendar.MINUTE, minute);
                  dateTime.set(Calendar.SECOND, second);
                  ABotMessageModelView messageView = new ActionInputDateAndTimeMsgModelView(dateTime.getTimeInMillis());
                  messageView.setOwner(1);
                  bundle.presenter.sendUserMessage(messageView);
               }
            }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), true);
            timePicker.show(bundle.fragment.getActivity().getSupportFragmentManager(), "dialogTime");
         }
      }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
      datePicker.show(bundle.fragment.getActivity().getSupportFragmentManager(), "dialogDate");
   }
}
