/*
 * A LinearLayout that draws its own dividers and can size weighted children to the largest child,
 * with the divider drawable, show-divider flags, padding and largest-child mode read from the
 * standard android attributes. Dividers take up space by overwriting child margins during
 * measurement: measureChildWithMargins sets the margin before a child (and after the last one) to
 * the divider's size, and onDraw then paints the divider into that margin slot.
 * hasDividerBeforeChildAt is the single rule both passes use, so measurement and drawing agree on
 * where dividers go. When largest-child mode is on, onMeasure runs the normal pass first and then
 * re-measures weighted children.
 */
package com.prirazo.yourdigitalcar.view.ui.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IcsLinearLayout extends LinearLayout {
    /**
     * Read by position in the constructor: index 0 divider, 1 measureWithLargestChild, 2
     * showDividers, 3 dividerPadding; reordering this array means changing those indices too.
     */
    private static final int[] DIVIDER_ATTRS = {
            android.R.attr.divider,
            android.R.attr.measureWithLargestChild,
            android.R.attr.showDividers,
            android.R.attr.dividerPadding
    };

    /**
     * Selects between the clip-based and bounds-based divider drawing paths.
     */
    private static final boolean HAS_HONEYCOMB = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    private Drawable dividerDrawable;
    /**
     * Divider thickness as reserved in margins and used for drawing; taken from the drawable's
     * intrinsic size, or 0 when there is no drawable.
     */
    protected int dividerWidth;
    protected int dividerHeight;
    private int showDividers;
    private boolean measureWithLargestChild;
    private int dividerPadding;
    /**
     * Set together with the drawable; a ColorDrawable takes the clip path on old platforms.
     */
    private boolean dividerIsColor;

    public IcsLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, DIVIDER_ATTRS);
        // Called before showDividers and padding are read; it stores the drawable and its sizes,
        // and turns drawing on or off.
        setDividerDrawable(a.getDrawable(0));
        showDividers = a.getInt(2, SHOW_DIVIDER_NONE);
        dividerPadding = a.getDimensionPixelSize(3, 0);
        //noinspection ResourceType
        measureWithLargestChild = a.getBoolean(1, false);
        // Releases the TypedArray once all four values are copied into fields.
        a.recycle();
    }

    /**
     * Used for vertical orientation, where dividers are horizontal bars stacked between children.
     */
    void drawHorizontalDividers(final Canvas canvas) {
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            // GONE children take no space, so they get no divider of their own.
            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // The top margin was set to dividerHeight during measurement, so the divider
                    // fills the gap just above the child.
                    final int top = child.getTop() - lp.topMargin;
                    drawHorizontalDivider(canvas, top);
                }
            }
        }

        // Index equal to the child count asks about the end divider.
        if (hasDividerBeforeChildAt(count)) {
            final View child = getChildAt(count - 1);
            int bottom = 0;
            // With no children getChildAt(-1) returns null, so the end divider is placed against
            // the bottom padding edge instead.
            if (child == null) {
                bottom = getHeight() - getPaddingBottom() - dividerHeight;
            } else {
                bottom = child.getBottom();
            }
            drawHorizontalDivider(canvas, bottom);
        }
    }

    /**
     * Used for horizontal orientation, where dividers are vertical bars between children; mirrors
     * drawHorizontalDividers with left and right.
     */
    void drawVerticalDividers(final Canvas canvas) {
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            if (child != null && child.getVisibility() != GONE) {
                if (hasDividerBeforeChildAt(i)) {
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    // The left margin holds dividerWidth from measurement, so this edge is where
                    // the divider starts.
                    final int right = child.getLeft() - lp.leftMargin;
                    drawVerticalDivider(canvas, right);
                }
            }
        }

        if (hasDividerBeforeChildAt(count)) {
            final View child = getChildAt(count - 1);
            int right = 0;
            // Empty layout: the end divider sits against the right padding edge.
            if (child == null) {
                right = getWidth() - getPaddingRight() - dividerWidth;
            } else {
                right = child.getRight();
            }
            drawVerticalDivider(canvas, right);
        }
    }

    @Override
    public int getDividerPadding() {
        return dividerPadding;
    }

    @Override
    public int getDividerWidth() {
        return dividerWidth;
    }

    @Override
    public int getShowDividers() {
        return showDividers;
    }

    @Override
    public boolean isMeasureWithLargestChildEnabled() {
        return measureWithLargestChild;
    }

    @Override
    protected void measureChildWithMargins(final View child, final int parentWidthMeasureSpec, final int widthUsed, final int parentHeightMeasureSpec, final int heightUsed) {
        final int pos = indexOfChild(child);
        final int orientation = getOrientation();
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Replaces whatever leading margin the child had with the divider's thickness whenever a
        // divider precedes it.
        if (hasDividerBeforeChildAt(pos)) {
            if (orientation == LinearLayout.VERTICAL) {
                lp.topMargin = dividerHeight;
            } else {
                lp.leftMargin = dividerWidth;
            }
        }

        final int count = getChildCount();
        // Only the last child can carry the end divider, as a trailing margin.
        if (pos == count - 1) {
            if (hasDividerBeforeChildAt(count)) {
                if (orientation == LinearLayout.VERTICAL) {
                    lp.bottomMargin = dividerHeight;
                } else {
                    lp.rightMargin = dividerWidth;
                }
            }
        }

        super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (dividerDrawable != null) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                drawHorizontalDividers(canvas);
            } else {
                drawVerticalDividers(canvas);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (measureWithLargestChild) {
            switch (getOrientation()) {
                case LinearLayout.VERTICAL:
                    measureVertical();
                    break;
                case LinearLayout.HORIZONTAL:
                    measureHorizontal();
                    break;
            }
        }
    }

    @Override
    public void setDividerDrawable(final Drawable divider) {
        // Same instance: nothing to update, and a relayout is skipped.
        if (divider == dividerDrawable) {
            return;
        }
        dividerDrawable = divider;

        dividerIsColor = divider instanceof ColorDrawable;
        if (divider != null) {
            dividerWidth = divider.getIntrinsicWidth();
            dividerHeight = divider.getIntrinsicHeight();
        } else {
            dividerWidth = 0;
            dividerHeight = 0;
        }
        // With no drawable, onDraw is skipped entirely; with one, drawing is enabled so dividers
        // are painted.
        setWillNotDraw(divider == null);
        // Divider size feeds child margins, so a new drawable needs a new measurement.
        requestLayout();
    }

    @Override
    public void setDividerPadding(final int padding) {
        // Only insets the divider's ends along the cross axis at draw time; it does not change any
        // margin.
        dividerPadding = padding;
    }

    @Override
    public void setMeasureWithLargestChildEnabled(final boolean enabled) {
        measureWithLargestChild = enabled;
    }

    @Override
    public void setShowDividers(final int showDividers) {
        // Relayout is needed because the flags decide which margins get the divider size, and a
        // redraw because they decide which dividers are painted.
        if (showDividers != this.showDividers) {
            requestLayout();
            invalidate();
        }
        this.showDividers = showDividers;
    }

    /**
     * Draws a full-width bar from top to top + dividerHeight, inset on both ends by padding and
     * dividerPadding; e.g. width 300, paddings 10 and dividerPadding 5 give x from 15 to 285.
     */
    void drawHorizontalDivider(final Canvas canvas, final int top) {
        // Color dividers before API 11 are drawn by clipping the canvas instead of setting bounds
        if (dividerIsColor && !HAS_HONEYCOMB) {
            canvas.save();
            canvas.clipRect(getPaddingLeft() + dividerPadding, top, getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
            dividerDrawable.draw(canvas);
            canvas.restore();
        } else {
            dividerDrawable.setBounds(getPaddingLeft() + dividerPadding, top, getWidth() - getPaddingRight() - dividerPadding, top + dividerHeight);
            dividerDrawable.draw(canvas);
        }
    }

    /**
     * Vertical counterpart: a bar from left to left + dividerWidth, inset top and bottom by
     * padding and dividerPadding.
     */
    void drawVerticalDivider(final Canvas canvas, final int left) {
        // Color dividers before API 11 are drawn by clipping the canvas instead of setting bounds
        if (dividerIsColor && !HAS_HONEYCOMB) {
            canvas.save();
            canvas.clipRect(left, getPaddingTop() + dividerPadding, left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
            dividerDrawable.draw(canvas);
            canvas.restore();
        } else {
            dividerDrawable.setBounds(left, getPaddingTop() + dividerPadding, left + dividerWidth, getHeight() - getPaddingBottom() - dividerPadding);
            dividerDrawable.draw(canvas);
        }
    }

    /**
     * Gives every weighted, visible child the width of the widest child and recomputes the
     * layout's width. E.g. A width 40 weight 1, B width 60 weight 0, no margins, padding 8 each
     * side: maxWidth 60, A is re-measured to 60, sum 60 + 60 + 16 = 136.
     */
    private void measureHorizontal() {
        int sum = 0;
        int maxWidth = 0;
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            // The widest child is searched across all children, GONE ones included.
            maxWidth = Math.max(getChildAt(i).getMeasuredWidth(), maxWidth);
        }

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.weight > 0F) {
                    // Height is kept exactly as measured; only the width is forced.
                    child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    sum += maxWidth;
                } else {
                    // Unweighted children keep their measured width.
                    sum += child.getMeasuredWidth();
                }

                sum += lp.leftMargin + lp.rightMargin;
            }
        }

        sum += getPaddingLeft() + getPaddingRight();
        // Height from the first pass is kept; only the width changes.
        setMeasuredDimension(sum, getMeasuredHeight());
    }

    /**
     * Vertical counterpart of measureHorizontal: weighted visible children get the tallest child's
     * height, and the layout's height becomes the sum of heights, margins (including divider
     * margins) and vertical padding.
     */
    private void measureVertical() {
        int sum = 0;
        int maxHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            maxHeight = Math.max(getChildAt(i).getMeasuredHeight(), maxHeight);
        }

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child != null && child.getVisibility() != GONE) {
                final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (lp.weight > 0F) {
                    child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
                    sum += maxHeight;
                } else {
                    sum += child.getMeasuredHeight();
                }

                sum += lp.topMargin + lp.bottomMargin;
            }
        }

        sum += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getMeasuredWidth(), sum);
    }

    /**
     * Index 0 asks about the beginning divider, index equal to the child count about the end
     * divider, and any other index about a middle divider.
     */
    protected boolean hasDividerBeforeChildAt(final int childIndex) {
        if (childIndex == 0) {
            return (showDividers & SHOW_DIVIDER_BEGINNING) != 0;
        }
        if (childIndex == getChildCount()) {
            return (showDividers & SHOW_DIVIDER_END) != 0;
        }
        // A middle divider is drawn only if some earlier child is not GONE. E.g. with children A
        // (GONE), B, C: index 1 returns false since A is gone, index 2 returns true since B is
        // visible.
        if ((showDividers & SHOW_DIVIDER_MIDDLE) != 0) {
            boolean hasVisibleViewBefore = false;
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != GONE) {
                    hasVisibleViewBefore = true;
                    break;
                }
            }
            return hasVisibleViewBefore;
        }
        return false;
    }
}
