package com.fennelia.android.mvp.presenter;

import com.fennelia.android.mvp.presenter.cache.IMVPPresenterCache;
import com.fennelia.android.mvp.presenter.cache.factory.MVPPresenterFactory;

import java.util.concurrent.Executor;

/*
 * The manager (singleton) of Presenter
 */

public class MVPPresenterManager
{
    // the cache used to hold presenters
    private MVPPresenterFactory mPresenterFactory;
    /**
     * Handles the {@link MVPPresenterManager} singleton instance.
     */
    private static class LazyHolder
    {
        /**
         * Built on the first getInstance call. JVM class initialization makes this lazy and
         * thread-safe without locking.
         */
        private static final MVPPresenterManager INSTANCE = new MVPPresenterManager();
    }

    /**
     * 
     * @return the shared instance of {@link MVPPresenterManager}.
     */
    public static MVPPresenterManager getInstance()
    {
        return LazyHolder.INSTANCE;
    }

    private MVPPresenterManager()
    {

    }
    /**
     * set the cache to hold presenter
     * 
     * @param presenterCache
     */
    public void setPresenterFactory(MVPPresenterFactory presenterCache)
    {
        // This must be called before any other method here. Every method dereferences
        // mPresenterFactory.
        mPresenterFactory = presenterCache;

    }   public <P extends IMVPPresenter> P getPresenter(String presenterId)
    {
        // The cast is unchecked. A P that does not match the stored presenter fails at the
        // caller's assignment, not here.
        return (P) mPresenterFactory.getPresenterById(presenterId);
    }

    public void removePresenter(String presenterId)
    {
        mPresenterFactory.removePresenter(presenterId);
    }
    
    public String[] getAllPresenterId(Class<? extends IMVPPresenter> presenterClass)
    {
        return mPresenterFactory.getAllPresenterId(presenterClass);
    }
    public String getSinglePresenterId(Class<? extends IMVPPresenter> presenterClass)
    {
        return mPresenterFactory.getSinglePresenterId(presenterClass);
    }
    /**
     * this method create the Presenter instance class and it calls onCreate
     * method.
     * 
     * @param presenter object class to create
     * @return the id of created Presenter
     */
    public String createPresenter(Class<? extends IMVPPresenter> presenter)
    {
        String result = null;
        try
        {
            
             // The presenter is registered before onCreate runs, so onCreate can already reach it
             // by id.
             result = mPresenterFactory.addPresenterImpl(presenter.newInstance());
             // call onCreate
             getPresenter(result).onCreate();
           
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
          
        
        // This is null when the class cannot be instantiated. In that case no presenter is
        // registered and onCreate is not called.
        return result;

    }
    
    
    public void clearCache()
    {
        mPresenterFactory.clearCache();
    }
    
    public void clearCacheAsync(Executor executor, final IMVPPresenterCache.OnClearCacheListener onClearCacheListener)
    {
        // With a null executor, nothing is cleared and the listener is never called.
        if(executor!=null)
        {
           executor.execute(new Runnable()
            {
                @Override
                public void run()
                {
                    // This runs on the executor's thread. The listener is called there too, not on
                    // the main thread.
                    mPresenterFactory.clearCache();
                    if(onClearCacheListener!=null)
                        onClearCacheListener.onClearCacheCompleted();
                    
                }
            });
        }
    }
    
    public void dumpPresenterCacheToLog()
    {
        mPresenterFactory.dumpPresenterCacheToLog();
    }
}
