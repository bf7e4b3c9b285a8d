// Stand-in for the Tooltip library (it.sephiroth, not served here): a popup with a text shown at its anchor view,
// closed by touches as its ClosePolicy says, or after its duration.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    public enum Gravity { TOP }

    public static TooltipView make(Context context, Builder builder) {
        return new TooltipView(context, builder);
    }

    public static class ClosePolicy {
        boolean inside, outside;

        /** Whether a touch inside the tooltip closes it (the touch is not passed on). */
        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            inside = close;
            return this;
        }

        /** Whether a touch outside the tooltip closes it (the touch still reaches the screen below). */
        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outside = close;
            return this;
        }
    }

    public static class Builder {
        View anchor;
        ClosePolicy closePolicy = new ClosePolicy();
        long duration;
        CharSequence text;
        int style;

        public Builder(int id) {
        }

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            return this;
        }

        /** duration: milliseconds before the tooltip closes by itself; 0 keeps it open. */
        public Builder closePolicy(ClosePolicy policy, long duration) {
            closePolicy = policy;
            this.duration = duration;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Arrow: this plain popup draws none. */
        public Builder withArrow(boolean arrow) {
            return this;
        }

        /** Overlay over the screen: this plain popup draws none. */
        public Builder withOverlay(boolean overlay) {
            return this;
        }

        /** The text's style resource. */
        public Builder withStyleId(int style) {
            this.style = style;
            return this;
        }

        /** Completes the builder. */
        public Builder build() {
            return this;
        }
    }

    public static class TooltipView {
        private final Builder builder;
        private final TextView content;
        private final PopupWindow popup;

        TooltipView(Context context, Builder builder) {
            this.builder = builder;
            content = new TextView(context, null, 0, builder.style);
            content.setText(builder.text);
            if (content.getBackground() == null) {
                content.setBackgroundColor(0xE6333333);
                content.setTextColor(Color.WHITE);
            }
            popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popup.setOutsideTouchable(builder.closePolicy.outside);
            if (builder.closePolicy.inside) content.setOnClickListener(v -> popup.dismiss());
        }

        /** Shows the tooltip centred above its anchor, kept on the screen. */
        public void show() {
            View anchor = builder.anchor;
            int screen = anchor.getResources().getDisplayMetrics().widthPixels;
            content.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            int[] at = new int[2];
            anchor.getLocationInWindow(at);
            int x = at[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
            x = Math.max(0, Math.min(x, screen - content.getMeasuredWidth()));
            popup.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, x, at[1] - content.getMeasuredHeight());
            if (builder.duration > 0) anchor.postDelayed(popup::dismiss, builder.duration);
        }
    }
}
