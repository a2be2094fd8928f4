package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's OnItemClickListener (not on any registry): position is the
 * index of the clicked item in the list given to setPages.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
