package com.prirazo.yourdigitalcar.view.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.prirazo.yourdigitalcar.view.main.adapter.OwnerManualItemForElumAdapter;

/**
 * Gives owner-manual rows a left swipe that reveals a tappable icon instead of removing the row.
 * The swipe is driven by a chain of touch listeners installed on the RecyclerView. While no button
 * is shown, each swipe frame installs a listener that checks, on release, whether the row went
 * past -300 px. If it did, the button becomes visible, row clicks are turned off and the next
 * touch down arms a click listener. On the following touch up, the row is redrawn at rest, clicks
 * are restored, actions.onClick fires if the tap hit the icon, and all state resets. drawOverlay
 * must be called by the owner of the list to paint the icon.
 */
public class SwipeController extends ItemTouchHelper.Callback {
    /**
     * Set by the touch listeners on up or cancel, and cleared after the button click; read by
     * convertToAbsoluteDirection.
     */
    private boolean isReleased = false;
    private ButtonsState buttonsState = ButtonsState.GONE;
    private final int buttonWidth = 100;
    /**
     * Hit area for the icon, recorded by drawButtons; it is non-null only while the button is
     * visible.
     */
    private RectF buttonRect = null;
    /**
     * Last row passed to onChildDraw, used by drawOverlay; cleared after a button tap.
     */
    private RecyclerView.ViewHolder viewHolder = null;
    private SwipeControllerActions actions = null;

    public SwipeController(SwipeControllerActions actions) {
        this.actions = actions;
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // While released, no direction is reported, so ItemTouchHelper does not treat the release
        // as a finished swipe. isReleased stays true only while the button is shown, which keeps
        // the row open.
        if (isReleased) {
            isReleased = buttonsState != ButtonsState.GONE;
            return 0;
        } else {
            return super.convertToAbsoluteDirection(flags, layoutDirection);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Every holder in the list must be this type, or the cast throws ClassCastException.
        OwnerManualItemForElumAdapter.OwnerManualItemViewHolder ownerManualItemViewHolder = (OwnerManualItemForElumAdapter.OwnerManualItemViewHolder) viewHolder;

        // Shortcut rows get no drag and no swipe flags, so they cannot be moved at all.
        if (ownerManualItemViewHolder.isShortcut())
            return makeMovementFlags(0, 0);

        // Only left swipes are allowed and dragging is disabled, so onMove is never needed to
        // reorder.
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Nothing happens on a completed swipe; the action runs from the icon tap in the click
     * listener.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (buttonsState != ButtonsState.GONE) {
                // While the button is shown, the offset is capped at -300. A row drawn at -450
                // stays at -450, but one easing back to -120 is drawn at -300, which keeps the
                // icon area uncovered.
                if (buttonsState == ButtonsState.RIGHT_VISIBLE) dX = Math.min(dX, -300f);
                super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                // While no button is shown, each swipe frame replaces the list's touch listener
                // with one that holds this frame's dX.
                attachSwipeTouchListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        // This covers any non-swipe action state and swipe frames while no button is shown; the
        // row follows the finger normally.
        if (buttonsState == ButtonsState.GONE) {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        this.viewHolder = viewHolder;
    }

    /**
     * The captured dX is the offset of the last frame drawn before release. Releasing at -320
     * shows the button; releasing at -250 leaves the state GONE and the row returns to rest.
     */
    private void attachSwipeTouchListener(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isReleased = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
                if (isReleased) {
                    if (dX < -300f) buttonsState = ButtonsState.RIGHT_VISIBLE;

                    if (buttonsState != ButtonsState.GONE) {
                        attachDrawTouchListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                        setChildrenClickable(recyclerView, false);
                    }
                }
                // Returning false leaves every event unconsumed, so ItemTouchHelper and the
                // RecyclerView still receive it.
                return false;
            }
        });
    }

    /**
     * Armed by the touch down that follows a reveal; the matching touch up closes the row and may
     * trigger the action.
     */
    private void attachClickTouchListener(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The base implementation is called directly because the override would cap dX
                    // at -300 while the state is still RIGHT_VISIBLE, and the row would not return
                    // to 0.
                    SwipeController.super.onChildDraw(canvas, recyclerView, viewHolder, 0f, dY, actionState, isCurrentlyActive);
                    // Swaps in a listener that ignores everything, ending the chain until the next
                    // swipe frame installs a new one.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    setChildrenClickable(recyclerView, true);
                    isReleased = false;

                    // The up event's coordinates are tested against the icon rectangle from the
                    // last drawButtons call; a tap anywhere else only closes the row.
                    if (actions != null && buttonRect != null && buttonRect.contains(event.getX(), event.getY()) && buttonsState == ButtonsState.RIGHT_VISIBLE) {
                        actions.onClick(viewHolder.getAdapterPosition());
                    }

                    // Resetting the state and the row clears the overlay and lets the next swipe
                    // start from GONE.
                    buttonsState = ButtonsState.GONE;
                    SwipeController.this.viewHolder = null;
                }
                return false;
            }
        });
    }

    /**
     * While the button is shown, this waits for the next touch down before arming the click
     * listener, so one tap needs both a down and an up.
     */
    private void attachDrawTouchListener(final Canvas canvas, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    attachClickTouchListener(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return false;
            }
        });
    }

    /**
     * Only the children currently attached are changed, so rows bound later keep their own
     * clickable setting.
     */
    private void setChildrenClickable(RecyclerView recyclerView, boolean b) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setClickable(b);
        }
    }

    private void drawButtons(Canvas c, RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        Paint p = new Paint();
        // The icon is a square with side equal to the row height minus 100, flush with the row's
        // right edge and 50 px below its top. For example, with right 1080, top 200 and height
        // 300, the rectangle is left 880, top 250, right 1080, bottom 450.
        RectF icon_dest = new RectF(itemView.getRight() - (itemView.getMeasuredHeight() - 100), itemView.getTop() + 50, itemView.getRight(), itemView.getMeasuredHeight() - (100) + 50 + itemView.getTop());
        p.setColor(actions.getColor());
        c.drawBitmap(actions.getIcon(), null, icon_dest, p);

        // The rectangle is kept only while the button is visible, so taps cannot hit an icon that
        // is still being swiped into view.
        buttonRect = null;
        if (buttonsState == ButtonsState.RIGHT_VISIBLE) {
            buttonRect = icon_dest;
        }
    }

    public void drawOverlay(Canvas c) {
        // The icon is drawn on every frame once any row has been drawn, even during a swipe that
        // has not yet passed -300. It stops after a button tap clears viewHolder.
        if (viewHolder != null) {
            drawButtons(c, viewHolder);
        }
    }

    /**
     * Recycles the icon bitmap held by actions; getIcon returns null afterwards.
     */
    public void releaseActions() {
        if (actions != null) {
            actions.recycleIcon();
        }
    }

    enum ButtonsState {
        GONE,
        RIGHT_VISIBLE
    }
}
