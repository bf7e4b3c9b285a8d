/*
 * Keeps presenters in a pluggable cache under generated string ids and hands them back with an
 * Android context attached. addPresenterImpl gives each new presenter a random UUID, writes that
 * id into the presenter and stores it. getPresenterById reattaches the stored context on each hit,
 * and removePresenter clears the context on the presenter it removes. The Builder fills in the
 * cache and the application context. Every cache-backed method uses mPresenterCache without a null
 * check, so a cache must be set before any of them is called.
 */
package com.fennelia.android.mvp.presenter.cache.factory;

import android.content.Context;
import android.util.Log;

import com.fennelia.android.mvp.presenter.IMVPPresenter;
import com.fennelia.android.mvp.presenter.cache.IMVPPresenterCache;

import java.util.List;
import java.util.UUID;

public class MVPPresenterFactory {

    private IMVPPresenterCache mPresenterCache;
    private Context mAndroidContext;

    protected Context getAndroidContext() {
        return mAndroidContext;
    }

    public void setAndroidContext(Context pAndroidContext) {
        mAndroidContext = pAndroidContext;
    }

    protected IMVPPresenterCache getPresenterCache() {
        return mPresenterCache;
    }

    public void setPresenterCache(IMVPPresenterCache pPresenterCache) {
        mPresenterCache = pPresenterCache;
    }

    /**
     * A random UUID string, so ids from separate calls are practically unique; subclasses can
     * override this to use another id scheme.
     */
    protected String generatePresenterId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Returns null when the id is unknown; otherwise sets the factory's current context on the
     * presenter before returning it, so a presenter fetched after the context changed sees the new
     * one.
     */
    public <P extends IMVPPresenter> P getPresenterById(String pId) {
        P presenter = mPresenterCache.getPresenter(pId);
        if (presenter != null) {
            presenter.setAndroidContext(mAndroidContext);
        }

        return presenter;
    }

    public <P extends IMVPPresenter> String getSinglePresenterId(Class<P> pPresenterClazz) {
        return mPresenterCache.getSinglePresenterId(pPresenterClazz);
    }

    public <P extends IMVPPresenter> String[] getAllPresenterId(Class<P> pPresenterClazz) {
        return mPresenterCache.getAllPresenterId(pPresenterClazz);
    }

    public <P extends IMVPPresenter> String addPresenterImpl(P pPresenterImpl) {
        String presenterId = generatePresenterId();

        pPresenterImpl.setId(presenterId);

        mPresenterCache.setPresenter(presenterId, pPresenterImpl);

        return presenterId;
    }

    /**
     * Clears the context on the removed presenter so it no longer holds a reference to it; an
     * unknown id changes nothing.
     */
    public <P extends IMVPPresenter> void removePresenter(String pPresenterId) {
        P presenter = mPresenterCache.removePresenter(pPresenterId);
        if (presenter != null) {
            presenter.setAndroidContext(null);
        }
    }

    public void clearCache() {
        mPresenterCache.clearCache();
    }

    public <P extends IMVPPresenter> void dumpPresenterCacheToLog() {
        Log.d("PRESENTER CACHE", "------------------------------ PRESENTER CACHE ------------------------------");
        List<P> presenters = mPresenterCache.dump();
        // A null list from the cache is logged as empty, while an empty list logs only the two
        // separator lines.
        if (presenters != null) {
            for (P presenter : presenters) {
                Log.d("PRESENTER CACHE", "\t" + presenter.toString());
            }
        } else {
            Log.d("PRESENTER CACHE", "\tPRESENTER CACHE IS EMPTY");
        }

        Log.d("PRESENTER CACHE", "------------------------------ PRESENTER CACHE ------------------------------");
    }

    public static class Builder {

        private final MVPPresenterFactory mPresenterFactory;

        public Builder() {
            mPresenterFactory = new MVPPresenterFactory();
        }

        public Builder setCache(IMVPPresenterCache pPresenterCache) {
            mPresenterFactory.setPresenterCache(pPresenterCache);
            return this;
        }

        public Builder setAndroidContext(Context pAndroidContext) {
            // Stores the application context rather than the one passed in, so the factory does
            // not keep an Activity alive; pAndroidContext must not be null.
            mPresenterFactory.setAndroidContext(pAndroidContext.getApplicationContext());
            return this;
        }

        public MVPPresenterFactory build() {
            return mPresenterFactory;
        }
    }
}
