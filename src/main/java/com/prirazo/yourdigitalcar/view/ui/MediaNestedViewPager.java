/*
 * A ViewPager for use inside another scrolling parent, deciding for each gesture whether the
 * parent may take the touch. Vertical drags go to the parent and horizontal drags stay in the
 * pager. On the first or last page, a drag toward the side with no page goes to the parent, unless
 * the gesture is already locked to the pager.
 */
package com.prirazo.yourdigitalcar.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MediaNestedViewPager extends ViewPager {

    private float touchStartX;
    private float touchStartY;
    private boolean isHorizontalSwipe;
    private boolean startPageLocked;
    private boolean endPageLocked;

    public MediaNestedViewPager(Context context) {
        super(context);
    }

    public MediaNestedViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With more than one page, every event is taken from the children, so all gestures reach
        // onTouchEvent below.
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            return true;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Blocks the parent from the start of the gesture; later moves decide whether to
                // release it.
                getParent().requestDisallowInterceptTouchEvent(true);
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                isHorizontalSwipe = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float dX = Math.abs(touchStartX - ev.getX());
                float dY = Math.abs(touchStartY - ev.getY());
                // Once a drag has counted as horizontal, later vertical movement no longer
                // releases the parent.
                if (dY > dX && !isHorizontalSwipe) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    isHorizontalSwipe = true;
                    // On the first page, a leftward swipe locks the gesture to the pager until the
                    // gesture ends. A rightward swipe with no lock goes to the parent. Resetting
                    // touchStartX makes each move compare against the previous position.
                    if(getCurrentItem() == 0) {
                        if(touchStartX > ev.getX() || startPageLocked) {
                            startPageLocked = true;
                            touchStartX = ev.getX();
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else if(getCurrentItem() == (getAdapter().getCount() - 1)) {
                        if(touchStartX < ev.getX() || endPageLocked) {
                            endPageLocked = true;
                            touchStartX = ev.getX();
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears both locks so the next gesture starts undecided.
                getParent().requestDisallowInterceptTouchEvent(false);
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                endPageLocked = false;
                startPageLocked = false;
                break;

            default:
                break;
        }
        // Returns true for every event, so the pager consumes all touches it receives.
        super.onTouchEvent(ev);
        return true;
    }
}
