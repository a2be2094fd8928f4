/*
 * Serves a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter and
 * returns the fragment stored at each position.
 */
package com.qb.quickloan.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.qb.quickloan.base.BaseFragment;

import java.util.List;

public class MyPageAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public MyPageAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * FragmentPagerAdapter's own destroyItem would detach the fragment, so overriding it keeps
     * every visited page attached with its view held in memory.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //不调用父类方法,不销毁
    }
}
