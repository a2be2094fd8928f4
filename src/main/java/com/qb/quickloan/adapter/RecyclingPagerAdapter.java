/*
 * Adds list-style convertView reuse to PagerAdapter. Pages removed in destroyItem are stored in a
 * ViewRecycler by position and view type, and instantiateItem offers one of them back to the
 * subclass's getView. Each page's View is its own key and is matched by identity. Subclasses
 * implement getView and may override the two view-type methods; destroyItem, instantiateItem and
 * isViewFromObject are final.
 */
package com.qb.quickloan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler viewRecycler;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        this.viewRecycler = viewRecycler;
        // getViewTypeCount is called from inside this constructor, before any subclass field is
        // initialized, so an override must return a constant.
        this.viewRecycler.setViewTypeCount(getViewTypeCount());
    }

    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        final View view = (View) object;
        container.removeView(view);

        int viewType = getItemViewType(position);
        // Views of type ITEM_VIEW_TYPE_IGNORE are dropped instead of being kept for reuse.
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            viewRecycler.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        final int viewType = getItemViewType(position);
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            // get a scrap view of the type we need, if it exists
            View scrapView = viewRecycler.getScrapView(position, viewType);

            // ask the concrete adapter to convert it/load as needed
            view = getView(position, scrapView, container);
        } else {
            view = getView(position, null, container);
        }

        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are moved to scrap before the pager asks for its pages again.
        viewRecycler.moveActiveToScrap();
        super.notifyDataSetChanged();
    }
}
