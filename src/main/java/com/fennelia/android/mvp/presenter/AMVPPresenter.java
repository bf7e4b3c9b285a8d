package com.fennelia.android.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;

import com.fennelia.android.mvp.view.IMVPView;
import com.fennelia.android.mvp.view.MVPViewPresenterCommunicator;

abstract public class AMVPPresenter<V extends IMVPView> implements IMVPPresenter<V>
{

    public static final String PRESENTER_ID = "presenterId";

    // the id of the presenter hold by the manager
    private String mId;
    
    private V mView;
    
    // the android context. It often contains the activity or an application
    // context
    private Context mAndroidContext;

    //message queue to send UI events to view
    private MVPViewPresenterCommunicator mViewPresenterCommunicator = new MVPViewPresenterCommunicator(Looper.getMainLooper());


    public AMVPPresenter()
    {
    }


    @Override
    public void onViewReady()
    {
        // The view is marked alive before queued events are flushed, so the flush sees it as
        // alive.
        mViewPresenterCommunicator.setViewAlive(true);
        mViewPresenterCommunicator.dispatchEvents();
    }

    @Override
    public void onViewDismissed()
    {
        mViewPresenterCommunicator.setViewAlive(false);
    }

    /**
     * mView is always cleared. Events and manager registration are dropped only on a finishing
     * destroy with activityCounter at zero.
     */
    @Override
    public void onViewDestroyed(boolean isFinishing, int activityCounter)
    {
        // cleanup presenter in order to avoid memory leak
        mView = null;

        if (isFinishing && activityCounter == 0)
        {
            mViewPresenterCommunicator.clearEvents();
            mViewPresenterCommunicator = null;
            MVPPresenterManager.getInstance().removePresenter(getId());
        }

    }

    // use this method to call UI method
    public void addViewEvent(String action, Runnable runnable)
    {
        // After final destruction, events are silently ignored.
        if (mViewPresenterCommunicator != null)
        {
            mViewPresenterCommunicator.addEvent(action, runnable);
        }
    }

    // call this method to remove a possible pending UI operation that is not
    // fired yet
    public void removeViewEvent(String action)
    {
        if (mViewPresenterCommunicator != null)
        {
            mViewPresenterCommunicator.removeViewEvent(action);
        }
    }
    

    @Override
    public void onViewCreated(V view)
    {
        mView=view;
    }

    @Override
    public void onMainViewCreated(V view,boolean isOrientationChanged)
    {
        // the view can be cahged
        mView=view;
        
    }

    @Override
    public void setId(String id)
    {
        mId = id;

    }


    @Override
    public String getId()
    {

        return mId;
    }


    @Override
    @Deprecated
    public Context getAndroidContext()
    {
        return mAndroidContext;
    }

    @Override
    public void setAndroidContext(Context context)
    {
        mAndroidContext = context;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // save the id of the Presenter
        outState.putString(PRESENTER_ID, getId());       
    }

    /**
     * A null state leaves the current id unchanged.
     */
    @Override
    public void onRestoreInstanceState(Bundle state)
    {
        // set the id to presenter
        if (state != null)
            setId(state.getString(PRESENTER_ID));
    }

    @Override
    public V getView()
    {
        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle persistentState, PersistableBundle outState)
    {
        // save the id of the Presenter
        persistentState.putString(PRESENTER_ID, getId());   
    }

    @Override
    public void onRestoreInstanceState(Bundle persistentState, PersistableBundle state)
    {
        // set the id to presenter
        if (persistentState != null)
            setId(persistentState.getString(PRESENTER_ID));
    }
    
    
    @Override
    public void onCreate()
    {

    }
    
    @Override
    public void onDestroy()
    {

    }
    
    @Override
    public void onUICreated()
    {

    }
    
    @Override
    public void onUIDestroyed()
    {

    }

}
