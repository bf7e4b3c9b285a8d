/*
 * Declares a store of presenters keyed by string id, with lookups by id or by presenter class,
 * insert, remove, clearing and a list dump. The generic type parameters let callers receive a
 * typed presenter without a cast at the call site.
 */
package com.fennelia.android.mvp.presenter.cache;

import com.fennelia.android.mvp.presenter.IMVPPresenter;

import java.util.List;

/**
 * Holds the presenters by their id (MVPPresenterFactory reads and writes it).
 */
public interface IMVPPresenterCache
{
    boolean containsPresenter(String pPresenterId);

    <P extends IMVPPresenter> P getPresenter(String pPresenterId);

    <P extends IMVPPresenter> String getSinglePresenterId(Class<P> pPresenterClazz);

    <P extends IMVPPresenter> String[] getAllPresenterId(Class<P> pPresenterClazz);

    <P extends IMVPPresenter> void setPresenter(String pPresenterId, P pPresenter);

    <P extends IMVPPresenter> P removePresenter(String pPresenterId);

    /**
     * OnClearCacheListener is declared beside this, but no method here takes or calls it.
     */
    void clearCache();

    <P extends IMVPPresenter> List<P> dump();

    /**
     * Callback with one method for when a cache clear has completed.
     */
    interface OnClearCacheListener
    {
        void onClearCacheCompleted();
    }
}
