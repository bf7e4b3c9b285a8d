package com.prirazo.yourdigitalcar.view.ui.custom;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatButton;

import com.prirazo.yourdigitalcar.view.modelview.bot.action.StandardActionInfo;

/**
 * A button for an action that leaves the app: it shows the action's label in the action's
 * colours and opens the action's value (a link) outside.
 */
public class CustomBtnExternalAction extends AppCompatButton {

    public CustomBtnExternalAction(Context context) {
        super(context);
    }

    public void setData(final StandardActionInfo action) {
        setText(action.getLabel());
        if (!TextUtils.isEmpty(action.getBgColor())) {
            setBackgroundColor(Color.parseColor(action.getBgColor()));
        }
        if (!TextUtils.isEmpty(action.getTextColor())) {
            setTextColor(Color.parseColor(action.getTextColor()));
        }
        setOnClickListener(v -> {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getResponseValue())));
            } catch (ActivityNotFoundException e) {
                // Nothing on the device opens this kind of link.
            }
        });
    }
}
