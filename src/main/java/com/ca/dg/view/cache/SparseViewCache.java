/*
 * Keeps one shared map from integer view ids to CachedView objects. Each entry is created on first
 * request as a CachedViewState tied to the CacheManager instance, so later calls with the same id
 * return that same object.
 */
package com.ca.dg.view.cache;

import android.util.SparseArray;

class SparseViewCache {
    private static SparseViewCache instance;
    private SparseArray<CachedView> views;

    private SparseViewCache() {
    }

    public static SparseViewCache getInstance() {
        if (instance == null) {
            instance = new SparseViewCache();
        }
        return instance;
    }

    /**
     * The map is created on first use with room for four entries.
     */
    private SparseArray<CachedView> getViews() {
        if (views == null) {
            views = new SparseArray<>(4);
        }
        return views;
    }

    private boolean isEmpty() {
        return (views == null || views.size() == 0);
    }

    public CachedView get(int viewId) {
        CachedView view = getViews().get(viewId);
        if (view == null) {
            view = new CachedViewState();
            view.setManager(CacheManager.getInstance());
            getViews().put(viewId, view);
        }
        return view;
    }
}
