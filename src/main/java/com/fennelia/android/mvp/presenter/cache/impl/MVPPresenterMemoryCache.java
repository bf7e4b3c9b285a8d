/*
 * Stores presenters in an in-memory HashMap keyed by their string ids. Lookups by class scan every
 * value and match on the exact runtime class, so a subclass of the requested class never matches.
 * clearCache calls onDestroy on every stored presenter before emptying the map.
 */
package com.fennelia.android.mvp.presenter.cache.impl;

import com.fennelia.android.mvp.presenter.IMVPPresenter;
import com.fennelia.android.mvp.presenter.cache.IMVPPresenterCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MVPPresenterMemoryCache implements IMVPPresenterCache {

    private Map<Object, IMVPPresenter> mCache;

    public MVPPresenterMemoryCache() {
        mCache = new HashMap<>();
    }

    @Override
    public boolean containsPresenter(String pPresenterId) {
        return mCache.containsKey(pPresenterId);
    }

    @Override
    public <P extends IMVPPresenter> P getPresenter(String pPresenterId) {
        return (P) mCache.get(pPresenterId);
    }

    /**
     * Returns the id of the first exact-class match in HashMap iteration order, which is
     * unspecified, so with several instances of one class any of their ids may come back; returns
     * null when nothing matches.
     */
    @Override
    public <P extends IMVPPresenter> String getSinglePresenterId(Class<P> pPresenterClazz) {
        List<P> presenters = new ArrayList(mCache.values());
        for (P presenter : presenters) {
            if (presenter.getClass() == pPresenterClazz) {
                return presenter.getId();
            }
        }

        return null;
    }

    @Override
    public <P extends IMVPPresenter> String[] getAllPresenterId(Class<P> pPresenterClazz) {
        List<String> presenterList = new ArrayList<>();

        List<P> presenters = new ArrayList(mCache.values());
        for (P presenter : presenters) {
            if (presenter.getClass() == pPresenterClazz) {
                presenterList.add(presenter.getId());
            }
        }

        return presenterList.toArray(new String[presenterList.size()]);
    }

    @Override
    public <P extends IMVPPresenter> void setPresenter(String pPresenterId, P pPresenter) {
        mCache.put(pPresenterId, pPresenter);
    }

    @Override
    public <P extends IMVPPresenter> P removePresenter(String pPresenterId) {
        return (P) mCache.remove(pPresenterId);
    }

    @Override
    public void clearCache() {
        // Copies the values first, so the onDestroy callbacks iterate over a snapshot instead of
        // the live map view.
        List<IMVPPresenter> orphanPresenters = new ArrayList<>(mCache.values());
        for (IMVPPresenter orphanPresenter : orphanPresenters) {
            orphanPresenter.onDestroy();
        }
        mCache.clear();
    }

    @Override
    public <P extends IMVPPresenter> List<P> dump() {
        // Returns a new list that callers can change without touching the cache; it is empty,
        // never null, when the cache is empty.
        return new ArrayList(mCache.values());
    }
}
