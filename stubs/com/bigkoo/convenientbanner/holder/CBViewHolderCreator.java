package com.bigkoo.convenientbanner.holder;

/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator (not on any registry): makes a holder per
 * page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
