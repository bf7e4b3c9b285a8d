// Stand-in for TagGroup (me.gujun; the served 1.4 lacks setCustomTypeface and setTagBackgroundResource, which the
// app calls): shows its tags as labels that flow into rows and reports a click on one.
package me.gujun.android.taggroup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private final int spacing = Math.round(8 * getResources().getDisplayMetrics().density);
    private OnTagClickListener listener;
    private Typeface typeface;
    private int backgroundRes;

    /**
     * Only ViewGroup reads attrs in this stub. The library also reads its own tag attributes from
     * them, such as colours, text size and append mode, so values set in layout XML do not reach
     * the tags here.
     */
    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setTextColor(0xFF333333);
            view.setPadding(spacing * 3 / 2, spacing / 2, spacing * 3 / 2, spacing / 2);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onTagClick(tag);
            });
            addView(view);
        }
        style();
    }

    public void setCustomTypeface(Typeface typeface) {
        this.typeface = typeface;
        style();
    }

    /** The background drawable of each tag. */
    public void setTagBackgroundResource(int drawableRes) {
        backgroundRes = drawableRes;
        style();
    }

    private void style() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            view.setTypeface(typeface);
            if (backgroundRes != 0) {
                view.setBackgroundResource(backgroundRes);
            } else {
                GradientDrawable frame = new GradientDrawable();
                frame.setColor(Color.WHITE);
                frame.setStroke(spacing / 4, Color.GRAY);
                frame.setCornerRadius(spacing * 2);
                view.setBackground(frame);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec);
        int[] size = place(max, false);
        setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    /** Puts the tags in rows no wider than width; returns the width and height used. */
    private int[] place(int width, boolean layout) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0, right = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w + getPaddingRight() > width) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + h);
            right = Math.max(right, x + w);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return new int[]{right + getPaddingRight(), y + rowHeight + getPaddingBottom()};
    }
}
