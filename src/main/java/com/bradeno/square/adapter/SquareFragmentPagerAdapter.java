/*
 * Backs a ViewPager with a given list of fragments: page n is the list's nth fragment and the page
 * count is the list size. FragmentPagerAdapter attaches and detaches the fragments through the
 * supplied FragmentManager.
 */
package com.bradeno.square.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 
 * Pager Adapter for Square fragments.
 * 
 */
public class SquareFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public SquareFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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
}
