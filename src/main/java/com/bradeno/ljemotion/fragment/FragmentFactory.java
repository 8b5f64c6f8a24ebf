package com.bradeno.ljemotion.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 按表情类型生成表情页.
 */
public class FragmentFactory {

    private static FragmentFactory instance;

    public static synchronized FragmentFactory getInstance() {
        if (instance == null) {
            instance = new FragmentFactory();
        }
        return instance;
    }

    public Fragment createFragment(int type) {
        EmotionListFragment fragment = new EmotionListFragment();
        Bundle args = new Bundle();
        args.putInt(EmotionListFragment.ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
}
