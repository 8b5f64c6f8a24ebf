/*
 * Feeds the activity's fragments list to the pager. The count and each item come straight from
 * that list, so positions index it directly and it must be filled before the pager asks.
 */
package com.bradeno.tradeowner.contact.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class FriendFousPagerAdapter extends FragmentStatePagerAdapter {
    final FriendFousActivity activity;

    FriendFousPagerAdapter(FriendFousActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return this.activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment)this.activity.fragments.get(position);
    }
}
