package com.fennelia.android.mvp.presenter;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.fennelia.android.mvp.android.IAndroidContext;
import com.fennelia.android.mvp.view.IMVPView;

/*
 * definition of Presenter in MVP pattern
 */

public interface IMVPPresenter<V extends IMVPView> extends IAndroidContext
{

    /*
     * this method must be call when the main view is created. its useful of all
     * static resources that must be read only once
     */
    void onCreate();
    /*
     * this method must be call when the main view is destroyed
     */
    void onDestroy();
    
    /*
     * this method must be call when any view is created with this presenter.
     * the presenter must store the view reference. 
     */
    void onUICreated();

    /*
     * this method must be call when any view is destroyed with this presenter.
     * the presenter must delete the view reference.
     */
    void onUIDestroyed();

    /**
     * This is the key under which MVPPresenterManager holds the presenter. The default
     * implementation saves and restores it under PRESENTER_ID.
     */
    void setId(String id);

    /*
     * this method must be call as first because it update the corret ui
     * reference to presenter
     */
    void onMainViewCreated(V view, boolean isOrientationChanged);

    // this method must be call when view is rotating
    void onViewCreated(V view);

    // this method must be call when view is visible and rotation is complete
    // the presenter must call UI methods
    void onViewReady();

    // this method must be call when view is not visible
    void onViewDismissed();
    
    /**
     * this method must call when the view is finishing with parameter calling finish.
     * This is useful because with a context lifecycle (e.g. cache) you have to release resource
     * 
     * @param isFinishing
     */
    void onViewDestroyed(boolean isFinishing,int activityCounter);

    // save the current view
    void onSaveInstanceState(Bundle outState);
    
    // save the current view
    void onSaveInstanceState(Bundle persistentState, PersistableBundle outState);

    // restore view to previous state
    void onRestoreInstanceState(Bundle state);
    
    // restore view to previous state
    void onRestoreInstanceState(Bundle persistentState, PersistableBundle state);

    // the view hold by presenter in order to call UI methods
    V getView();

    /**
     * Views use this id to fetch the same presenter from MVPPresenterManager after re-creation. It
     * is null until setId is called.
     */
    String getId();


  

}
