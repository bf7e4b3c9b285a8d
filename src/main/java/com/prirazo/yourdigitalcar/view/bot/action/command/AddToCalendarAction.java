/*
 * Adds a calendar event from a bot action whose response value holds a start and an end date-time.
 * execute hides the keyboard and asks for calendar permission. Only once permission is granted
 * does it parse the interval, insert the event through the content resolver and send a user
 * message describing the same event. If either date is missing, it logs the raw value and shows an
 * error toast instead.
 */
package com.prirazo.yourdigitalcar.view.bot.action.command;

import android.widget.Toast;

import com.prirazo.yourdigitalcar.utils.CalendarProviderUtils;
import com.prirazo.yourdigitalcar.utils.DateUtils;
import com.prirazo.yourdigitalcar.view.bot.helper.ChatActionHelper;
import com.prirazo.yourdigitalcar.view.modelview.abstracts.ABotMessageModelView;
import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;
import com.prirazo.yourdigitalcar.view.modelview.bot.message.ActionAddToCalendarMsgModelView;
import com.prirazo.yourdigitalcar.view.utils.KeyboardUtils;
import com.prirazo.yourdigitalcar.view.utils.PermissionUtils;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.orhanobut.logger.Logger;

import java.util.Date;

@Deprecated
public class AddToCalendarAction implements ChatActionHelper.IChatActionCommand<StandardActionInfo> {

    /**
     * Parsed interval; either date may be null, so callers check hasDates before reading them.
     */
    private static class Info {
        Date startDate, endDate;

        public Info(final Date startDate, final Date endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        /**
         * Both ends must be non-null before execute calls getTime on them.
         */
        private boolean hasDates() {
            return startDate != null && endDate != null;
        }
    }

    /**
     * Expects two ISO date-times separated by ';'. Input without ';' yields an Info with no end
     * date. Parts after the second are
     * ignored.
     */
    private static Info parseInterval(final String input) {
        // String.split drops trailing empty strings, so "A;" also gives one element and a null end
        // date.
        final String[] params = input.split(";");
        return new Info(DateUtils.parseIsoDateTimeMillis(params[0]),
                params.length > 1 ? DateUtils.parseIsoDateTimeMillis(params[1]) : null);
    }

    @Override
    public void execute(final ChatActionHelper.ChatActionBundle bundle, final StandardActionInfo info) {

        KeyboardUtils.hideKeyboard(bundle.fragment.getActivity());

        PermissionUtils.requestCalendarPermission(bundle.fragment.getActivity(), new PermissionUtils.SimplePermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {

                // Parsing happens inside the callback, so the response value is read only after
                // permission is granted.
                final Info intervalInfo = parseInterval(info.getResponseValue());

                if (intervalInfo.hasDates()) {

                    final String title = "titolo";
                    final String description = "detail";
                    final String address = "indirizzo";

                    // Start and end are passed as epoch milliseconds from Date.getTime, and the
                    // event is inserted before the chat message is sent.
                    CalendarProviderUtils.insertCalendarEvent(bundle.fragment.getContext().getContentResolver(),
                            intervalInfo.startDate.getTime(), intervalInfo.endDate.getTime(), title, description, address);

                    final ABotMessageModelView messageView = new ActionAddToCalendarMsgModelView(intervalInfo.startDate.getTime(),
                            intervalInfo.endDate.getTime(), title, description, address);
                    // Owner 1 is the same value the other actions here give to the messages they
                    // send.
                    messageView.setOwner(1);
                    bundle.presenter.sendUserMessage(messageView);

                } else {
                    // The raw response value is logged so the malformed interval can be seen.
                    Logger.e("interval not valid: %s", info.getResponseValue());
                    Toast.makeText(bundle.fragment.getActivity(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
