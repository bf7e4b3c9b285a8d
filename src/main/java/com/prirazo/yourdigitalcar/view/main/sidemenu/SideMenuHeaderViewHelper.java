/*
 * Binds a SideMenuHeaderElement to a header view that holds a notification button and a counter.
 * The button's visibility follows the element's flag, and the counter shows the count or hides at
 * zero. Clicks on the button go to the shared SideMenuAdapterListener. The views are looked up
 * once in the constructor and reused on each bind.
 */
package com.prirazo.yourdigitalcar.view.main.sidemenu;

import android.view.View;
import android.widget.TextView;

import com.prirazo.yourdigitalcar.R;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuHeaderElement;
import com.prirazo.yourdigitalcar.view.main.sidemenu.model.SideMenuItemGroupElement;

public class SideMenuHeaderViewHelper {
    private final View rootView;
    private final SideMenuAdapter.SideMenuAdapterListener listener;

    private final View notificationButton;
    private final TextView counterView;

    public SideMenuHeaderViewHelper(View rootView,
                                    SideMenuAdapter.SideMenuAdapterListener listener) {
        this.rootView = rootView;
        this.listener = listener;

        // rootView must contain both ids, since bind uses these views without a null check.
        notificationButton = rootView.findViewById(R.id.btn_side_menu_notification);
        counterView = rootView.findViewById(R.id.btn_side_menu_notification_counter);
    }


    public void bind(SideMenuItemGroupElement menuItemGroupElement) {
        // A null element hides the whole header instead of binding it.
        if (menuItemGroupElement == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);

        // Any non-null element must be a SideMenuHeaderElement; another subclass throws
        // ClassCastException at this cast.
        SideMenuHeaderElement headerItemElement = (SideMenuHeaderElement) menuItemGroupElement;

        notificationButton.setVisibility(headerItemElement.isNotificationVisible() ? View.VISIBLE : View.GONE);

        // A count of 0 hides the badge and clears its text; a count of 3 shows the text "3".
        if (headerItemElement.getNotificationCount() == 0) {
            counterView.setVisibility(View.GONE);
            counterView.setText("");
        } else {
            counterView.setVisibility(View.VISIBLE);
            counterView.setText(Integer.toString(headerItemElement.getNotificationCount()));
        }

        // Each bind replaces the previous click listener, so repeated binds leave a single
        // handler.
        notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onNotificationsClicked();
                }
            }
        });
    }
}
