/*
 * Holds view-bound Runnables by event id while the view is not alive and posts them to the Handler
 * of the given looper when dispatchEvents runs. Queued events keep their first-insertion order,
 * and a later event with the same id replaces the earlier runnable in place.
 */
package com.fennelia.android.mvp.view;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MVPViewPresenterCommunicator {

    private LinkedHashMap<String, Runnable> mViewEvents;
    private boolean isViewAlive = false;
    private final Handler mMainHandler;

    public MVPViewPresenterCommunicator(Looper pMainLooper) {
        // clearEvents is what creates the map, so it has to run before any other method touches
        // mViewEvents.
        clearEvents();
        setViewAlive(false);

        mMainHandler = new Handler(pMainLooper);
    }

    public void setViewAlive(boolean pIsAlive) {
        isViewAlive = pIsAlive;
    }

    public boolean hasEvents() {
        return mViewEvents.size() > 0;
    }

    /**
     * Returns null rather than an empty list when nothing is queued; dispatchEvents calls it only
     * after hasEvents is true.
     */
    public List<Runnable> getRunnableEvents() {
        List<Runnable> runnables = null;
        final Set<String> runnableKey = mViewEvents.keySet();

        if (runnableKey != null && runnableKey.size() > 0) {
            runnables = new ArrayList<>();

            for (final String runnableId : runnableKey) {
                Runnable runnableEvent = mViewEvents.get(runnableId);
                runnables.add(runnableEvent);
            }
        }

        return runnables;
    }

    public void removeViewEvent(String pEventId) {
        if (mViewEvents.containsKey(pEventId)){
            mViewEvents.remove(pEventId);
        }
    }

    public void clearEvents() {
        mViewEvents = null;
        mViewEvents = new LinkedHashMap<>();
    }

    /**
     * Keeps at most the one event queued under pEventId and drops all others; if that id is not
     * queued, the queue ends up empty.
     */
    public void removeOtherEvents(String pEventId) {
        Runnable runnable = null;
        if (mViewEvents.containsKey(pEventId)) {
            runnable = mViewEvents.get(pEventId);
        }

        clearEvents();

        if (runnable != null) {
            mViewEvents.put(pEventId, runnable);
        }
    }

    public void dispatchEvents() {
        if (hasEvents()) {
            final List<Runnable> runnables = getRunnableEvents();
            for (final Runnable runnable : runnables) {
                mMainHandler.post(runnable);
            }
            clearEvents();
        }
    }

    public void addEvent(final String pEventId, final Runnable pRunnable) {
        // A live view with no pending event of this id gets the runnable posted at once; in every
        // other case it is queued, replacing any runnable already queued under the same id until
        // the next dispatch.
        if (isViewAlive && !mViewEvents.containsKey(pEventId)) {
            mMainHandler.post(pRunnable);
        } else {
            mViewEvents.put(pEventId, pRunnable);
        }
    }
}
