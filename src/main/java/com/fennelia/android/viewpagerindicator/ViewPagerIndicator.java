package com.fennelia.android.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page of a ViewPager; the dot of the page shown is the dark one.
 */
public class ViewPagerIndicator extends View
{
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDotSize = 8 * getResources().getDisplayMetrics().density;
    private int mCount;
    private int mSelectedIndex;

    public ViewPagerIndicator(Context context)
    {
        super(context);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Takes the page count of the pager's adapter (set it first) and follows the page selected.
     */
    public void initViewPager(ViewPager viewPager)
    {
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                setSelectedIndex(position);
            }
        });
        setSelectedIndex(viewPager.getCurrentItem());
        requestLayout();
    }

    public void setSelectedIndex(int index)
    {
        mSelectedIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // each dot takes its size plus as much space after it
        setMeasuredDimension(resolveSize((int) (mCount * 2 * mDotSize), widthMeasureSpec),
                resolveSize((int) mDotSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        float radius = mDotSize / 2;
        float x = (getWidth() - (mCount * 2 - 1) * mDotSize) / 2 + radius;
        for (int i = 0; i < mCount; i++, x += 2 * mDotSize)
        {
            mPaint.setColor(i == mSelectedIndex ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(x, getHeight() / 2f, radius, mPaint);
        }
    }
}
