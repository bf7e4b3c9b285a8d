/*
 * Makes a left swipe on a RecyclerView row stop in an open position instead of completing, so the
 * trash icon behind the row stays visible. onChildDraw draws that background through
 * RecyclerViewSwipeDecorator. While the swipe is below the threshold, it also installs a touch
 * listener that waits for the finger to lift. A release at dX below -200 sets pastThreshold, which
 * keeps the row clamped open and disables clicks on all rows. The next full tap then restores the
 * rows and calls onSwipeCleared. The touch listeners replace each other in order: release, then
 * touch-down, then reset.
 */
package com.prirazo.yourdigitalcar.view.ownermanual.utility;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.R;

public class TouchHelperCustomCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Set when a swipe was released more than 200px to the left. While it is set, the row is drawn
     * at least 200px open and the swipe is kept from completing.
     */
    private boolean pastThreshold;
    /**
     * Set when a touch has just ended. convertToAbsoluteDirection reads it to report no swipe
     * direction.
     */
    private boolean touchEnded;

    @SuppressLint("ClickableViewAccessibility")
    private void listenForRelease(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((v, event) -> {

            // Uses the dX captured from the most recent draw frame. onChildDraw installs a new
            // listener on every frame, so this value is the row's latest offset.
            touchEnded = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;

            if (touchEnded) {

                if (dX < -200) {
                    pastThreshold = true;
                }

                if (pastThreshold) {
                    listenForTouchDown(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    // Clicks on every visible row are turned off while a row is held open, so a
                    // tap closes it and doesn't open a chapter.
                    setChildrenClickable(recyclerView, false);
                }
            }
            return false;
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void listenForTouchDown(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        // A DOWN alone doesn't clear anything. It only arms listenForReset, so the reset happens
        // when that touch is released.
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {

                listenForReset(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

            }
            return false;
        });
    }

    private void setChildrenClickable(final RecyclerView recyclerView, final boolean clickable) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setClickable(clickable);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void listenForReset(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Installs a listener that does nothing, ending the chain until a new swipe
                // installs listenForRelease again.
                recyclerView.setOnTouchListener((v1, event1) -> false);
                setChildrenClickable(recyclerView, true);
                touchEnded = false;
                // Hook for subclasses, called after clicks are back on but before pastThreshold is
                // cleared.
                onSwipeCleared(viewHolder);
                pastThreshold = false;
            }
            return false;
        });
    }

    protected void onSwipeCleared(RecyclerView.ViewHolder viewHolder) {

    }

    /**
     * Returning 0 right after a release tells ItemTouchHelper that no swipe direction is allowed,
     * so the row is never swiped away. touchEnded stays true only when pastThreshold is set, so a
     * held-open row keeps returning 0 until it is reset.
     */
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (touchEnded) {
            touchEnded = pastThreshold;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    public TouchHelperCustomCallback() {
        super(0, ItemTouchHelper.LEFT);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        // Once past the threshold, dX is clamped so the row stays at least 200px open. dX=-80 is
        // drawn at -200, and dX=-350 stays at -350.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            if (pastThreshold) {
                dX = Math.min(dX, -200);
                new RecyclerViewSwipeDecorator.Builder(recyclerView.getContext(), c, viewHolder, dX, dY, actionState, isCurrentlyActive)
                        .setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.white))
                        .setIconRes(R.drawable.trash)
                        .build()
                        .draw();
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                listenForRelease(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        // Below the threshold the row follows the finger as usual. The decorator paints only for
        // swipe state, but super.onChildDraw runs for every state.
        if (!pastThreshold) {
            new RecyclerViewSwipeDecorator.Builder(recyclerView.getContext(), c, viewHolder, dX, dY, actionState, isCurrentlyActive)
                    .setBackgroundColor(ContextCompat.getColor(recyclerView.getContext(), R.color.white))
                    .setIconRes(R.drawable.trash)
                    .build()
                    .draw();
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }
}
