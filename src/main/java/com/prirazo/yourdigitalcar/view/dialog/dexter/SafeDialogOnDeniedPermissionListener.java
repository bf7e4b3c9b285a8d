/*
 * Dexter permission listener that, on denial, shows a plain AlertDialog with a title, a message,
 * an icon and one button that closes it. Instances come only from the nested Builder, which turns
 * null text into empty strings and resolves the button label from a string resource. No dialog is
 * shown when the context is a FragmentActivity that is already finishing, so a denial arriving
 * during teardown does not open a window on that activity.
 */
package com.prirazo.yourdigitalcar.view.dialog.dexter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.single.BasePermissionListener;

public class SafeDialogOnDeniedPermissionListener extends BasePermissionListener {

    private final Context context;
    private final String title;
    private final String message;
    private final String positiveLabel;
    private final Drawable icon;

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        super.onPermissionDenied(response);

        // Contexts that are not a FragmentActivity pass this check and always get the dialog.
        if(context instanceof FragmentActivity && ((FragmentActivity)context).isFinishing())
            return;

        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The button only closes the dialog; nothing else reacts to it.
                        dialogInterface.dismiss();
                    }
                }).setIcon(icon).show();

    }

    /**
     * Private so instances come only through Builder.build(), which replaces null text with empty
     * strings.
     */
    private SafeDialogOnDeniedPermissionListener(Context context, String title, String message, String positiveLabel, Drawable icon) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.icon = icon;
    }

    public static class Builder {

        private final Context context;
        private String title;
        private String message;
        private String positiveLabel;
        private Drawable icon;

        private Builder(Context context) {
            this.context = context;
        }

        /**
         * The context given here serves both for loading the label resource and later for building
         * the dialog.
         */
        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The string is resolved right away, so the context must be able to load resources when
         * this is called.
         */
        public Builder setPositiveLabelRes(@StringRes int positiveLabelRes) {
            this.positiveLabel = context.getString(positiveLabelRes);
            return this;
        }

        /**
         * Example: a builder with only a title set yields an empty message and an empty button
         * label instead of nulls.
         */
        public SafeDialogOnDeniedPermissionListener build() {
            String title = this.title == null ? "" : this.title;
            String message = this.message == null ? "" : this.message;
            String positiveLabel = this.positiveLabel == null ? "" : this.positiveLabel;
            return new SafeDialogOnDeniedPermissionListener(context, title, message, positiveLabel, icon);
        }
    }
}
