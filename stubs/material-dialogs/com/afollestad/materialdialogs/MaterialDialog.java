// Stand-in for material-dialogs' MaterialDialog (not served here for androidx): a plain android.app.Dialog that
// shows a title, a content text, a custom view or a list, and positive/negative buttons that call back.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.internal.MDButton;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    protected MaterialDialog(Builder b) {
        super(b.context);
        int pad = Math.round(24 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 3);
        addText(root, b.title, 20, null).setTypeface(Typeface.DEFAULT_BOLD);
        addText(root, b.content, 16, b.contentGravity);
        if (b.customView != null) root.addView(b.customView);
        if (b.adapter != null) {
            RecyclerView list = new RecyclerView(b.context);
            list.setLayoutManager(b.layoutManager);
            list.setAdapter(b.adapter);
            root.addView(list);
        }
        LinearLayout buttons = new LinearLayout(b.context);
        buttons.setGravity(Gravity.END);
        addButton(buttons, b.negative, DialogAction.NEGATIVE, b.onNegative, b.autoDismiss);
        addButton(buttons, b.positive, DialogAction.POSITIVE, b.onPositive, b.autoDismiss);
        root.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        setCancelable(b.cancelable);
    }

    private static TextView addText(LinearLayout root, CharSequence text, int sp, GravityEnum gravity) {
        TextView view = new TextView(root.getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setPadding(0, 0, 0, Math.round(view.getTextSize() / 2));
        if (gravity == GravityEnum.CENTER) view.setGravity(Gravity.CENTER_HORIZONTAL);
        if (text != null) root.addView(view);
        return view;
    }

    private void addButton(LinearLayout row, CharSequence text, DialogAction which, SingleButtonCallback callback,
                           boolean autoDismiss) {
        if (text == null) return;
        MDButton button = new MDButton(getContext(), null);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (callback != null) callback.onClick(this, which);
            if (autoDismiss) dismiss();
        });
        row.addView(button);
    }

    public static class Builder {
        final Context context;
        CharSequence title, content, positive, negative;
        SingleButtonCallback onPositive, onNegative;
        boolean autoDismiss = true, cancelable = true;
        GravityEnum contentGravity;
        View customView;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;

        public Builder(Context context) {
            this.context = context;
        }

        /** Title. */
        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Title from a string resource. */
        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        /** Content text. */
        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        /** Positive button label. */
        public Builder positiveText(CharSequence positive) {
            this.positive = positive;
            return this;
        }

        /** Positive button label from a string resource. */
        public Builder positiveText(int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        /** Negative button label. */
        public Builder negativeText(CharSequence negative) {
            this.negative = negative;
            return this;
        }

        /** Negative button label from a string resource. */
        public Builder negativeText(int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        /** Called when the positive button is pressed. */
        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        /** Called when the negative button is pressed. */
        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        /** Whether a button press dismisses the dialog (default true). */
        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        /** Whether back and outside touches cancel the dialog (default true). */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Gravity of the content text. */
        public Builder contentGravity(GravityEnum gravity) {
            this.contentGravity = gravity;
            return this;
        }

        /**
         * wrapInScrollView is ignored here and the view is added as it is, whereas the library
         * wraps the view in a ScrollView when this flag is true.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        /** Builds the dialog. */
        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
