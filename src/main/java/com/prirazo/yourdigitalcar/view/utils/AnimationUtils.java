package com.prirazo.yourdigitalcar.view.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class AnimationUtils {

    private AnimationUtils() {
    }

    /**
     * The height the view takes at the parent's width when its height wraps its content.
     */
    public static int measureExpandedHeight(View view) {
        int parentWidth = ((View) view.getParent()).getWidth();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Animates the view's layout height from its measured height to targetHeight.
     */
    public static void animateHeight(final View view, long durationMillis, int targetHeight) {
        ValueAnimator animator = ValueAnimator.ofInt(view.getMeasuredHeight(), targetHeight);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = (Integer) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
