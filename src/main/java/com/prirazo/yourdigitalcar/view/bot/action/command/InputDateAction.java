/*
 * Collects a date through a date-picker dialog after ResetInputAction's base handling. The picker
 * starts on the date already in the text field if there is one, otherwise on today. Picking a date
 * sends a user date message with that day's epoch milliseconds.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.text.TextUtils;

import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.AActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionInputDateMsgModelView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class InputDateAction extends ResetInputAction {

   @Override
   public void execute(ChatActionHelper.ChatActionBundle bundle, AActionInfo actionInfo) {
      super.execute(bundle, actionInfo);

      // Ottieni orario corrente
      Calendar now = Calendar.getInstance();
      // Usa orario corrente come default se non ne esiste uno
      if (!TextUtils.isEmpty(bundle.titleText.getText())) {
         // The field text must be in the form parseSlashDate reads, because its result goes
         // straight into setTime.
         Date date = DateUtils.parseSlashDate(bundle.titleText.getText().toString());
         now.setTime(date);
      }
      DatePickerDialog datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
         @Override
         public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            // The Calendar starts from the current moment, so the sent value keeps the time of
            // picking rather than midnight; picking a day at 14:30 gives that day at 14:30 local
            // time.
            Calendar date = Calendar.getInstance();
            date.set(Calendar.YEAR, year);
            // Calendar.MONTH values go to and come back from the picker unchanged, so both sides
            // use the same zero-based month.
            date.set(Calendar.MONTH, monthOfYear);
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            ABotMessageModelView messageView = new ActionInputDateMsgModelView(date.getTimeInMillis());
            messageView.setOwner(1);
            bundle.presenter.sendUserMessage(messageView);
         }
      }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
      // The dialog is shown on the activity's fragment manager, so the fragment must be attached
      // to an activity.
      datePicker.show(bundle.fragment.getActivity().getSupportFragmentManager(), "dialogDate");
   }
}
