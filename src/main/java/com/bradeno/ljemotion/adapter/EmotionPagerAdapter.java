/*
 * Serves a fixed list of fragments as pager pages; position and count come straight from the list,
 * and removing a page only defers to the standard fragment pager handling.
 */
package com.bradeno.ljemotion.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class EmotionPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The list is held by reference, so later changes by the caller change the pages.
	 */
	private List<Fragment> fragments = null;

	public EmotionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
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

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {

		super.destroyItem(container, position, object);
	}

}
