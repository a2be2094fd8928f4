/*
 * Holds detached page views for reuse in one SparseArray per view type, keyed by the position each
 * view left. setViewTypeCount must run first, because it creates the arrays. addScrapView stores a
 * view, and getScrapView returns the view from the same position or else another view of that
 * type. moveActiveToScrap moves the views tracked in the active slots into scrap, then trims every
 * pool to the number of active slots.
 */
package com.qb.quickloan.adapter;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class ViewRecycler {
    
    /**
     * Slot i holds an active view and activeViewTypes[i] holds its type. Both arrays start empty,
     * and a cleared slot gets null and type -1.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    private SparseArray<View> singleTypeViews;
    private SparseArray<View>[] viewsByType;
    private int viewTypeCount;
    

    /**
     * SparseArray keeps its keys sorted, so the fallback takes the highest position. With keys {0,
     * 2, 5}, position 2 returns and removes the view at 2, while position 3 returns and removes
     * the view at 5. An empty pool returns null.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            for (int i = 0; i < size; ++i) {
                int key = scrapViews.keyAt(i);
                View view = scrapViews.get(key);
                if (key == position) {
                    scrapViews.remove(key);
                    return view;
                }
            }
            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }
    
    private void trimToActive() {
        int activeLength = activeViews.length;
        int typeCount = viewTypeCount;
        SparseArray<View>[] scrapViews = this.viewsByType;
        for (int i = 0; i < typeCount; ++i) {
            SparseArray<View> scrap = scrapViews[i];
            int scrapCount = scrap.size();
            // With 4 scrap views and 2 active slots, excess is 2 and the two highest keys are
            // removed. A negative excess removes nothing, and with no active slots every scrap
            // view is removed.
            int excess = scrapCount - activeLength;
            int last = scrapCount - 1;
            for (int j = 0; j < excess; ++j) {
                scrap.remove(scrap.keyAt(last--));
            }
        }
    }
    
    View getScrapView(int position, int type) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(singleTypeViews, position);
        } else {
            // An out-of-range type yields null, so getView receives no view to reuse.
            if (type >= 0 && type < viewsByType.length) {
                return retrieveFromScrap(viewsByType[type], position);
            }
            return null;
        }
    }

    void moveActiveToScrap() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;

        final boolean multipleScraps = viewTypeCount > 1;
        SparseArray<View> scrapViews = singleTypeViews;

        final int length = activeViews.length;
        for (int i = length - 1; i >= 0; --i) {
            final View victim = activeViews[i];
            if (victim != null) {
                final int which = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (shouldRecycle(which)) {
                    if (multipleScraps) {
                        scrapViews = viewsByType[which];
                    }
                    // The view is keyed by its slot index, which may replace a scrap view already
                    // stored under that key.
                    scrapViews.put(i, victim);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        victim.setAccessibilityDelegate(null);
                    }
                }
            }
        }
        trimToActive();
    }


    @SuppressWarnings("unchecked")
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }
        this.viewTypeCount = viewTypeCount;
        // Now that the type count is set, then we can assign the scrap view
        // containers here
        singleTypeViews = scrapViews[0];
        viewsByType = scrapViews;
    }

    protected boolean shouldRecycle(int viewType) {
        return viewType >= 0;
    }

    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            singleTypeViews.put(position, scrap);
        } else {
            viewsByType[viewType].put(position, scrap);
        }

        // setAccessibilityDelegate exists only from API 14, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

}
