/*
 * Creates an error snackbar whose content is inflated from the view_snackbar_err layout. Callers
 * get one from createErrSnackbar, set its text with setMessage, and show it through the base
 * class.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirazo.yourdigitalcar.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class ErrSnackbar extends BaseTransientBottomBar<ErrSnackbar> {

    private ErrSnackbar(ViewGroup parent,
                        View content,
                        InternalContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    public static ErrSnackbar createErrSnackbar(@NonNull ViewGroup parent,
                                                final int duration) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_snackbar_err, parent, false);
        final InternalContentViewCallback callback = new InternalContentViewCallback(view);

        final ErrSnackbar errSnackbar = new ErrSnackbar(parent, view, callback);
        // Removing the container's padding lets the inflated layout fill the bar edge to edge.
        errSnackbar.getView().setPadding(0, 0, 0, 0);
        errSnackbar.setDuration(duration);
        return errSnackbar;
    }

    private static class InternalContentViewCallback
        implements com.google.android.material.snackbar.ContentViewCallback {

        private View contentView;

        InternalContentViewCallback(View contentView) {

            this.contentView = contentView;
        }

        /**
         * Both callbacks are empty, so the content view has no in or out animation of its own.
         */
        @Override
        public void animateContentIn(int delay, int duration) {

        }

        @Override
        public void animateContentOut(int delay, int duration) {

        }
    }

    public ErrSnackbar setMessage(final CharSequence message) {
        // Looks the text view up inside the bar's view on every call, so the inflated layout must
        // contain snackbar_text. Returns this so calls can be chained.
        TextView textView = getView().findViewById(R.id.snackbar_text);

        textView.setText(message);
        return this;
    }

}
