/*
 * Shows a toast with the given text using the fragment's current activity as the context.
 */
package com.bradeno.baselib.ui;

import com.bradeno.baselib.utils.AppUtil;

class FragmentToastRunnable implements Runnable {
    final BaseFragment fragment;
    final String text;

    FragmentToastRunnable(BaseFragment baseFragment, String text) {
        this.fragment = baseFragment;
        this.text = text;
    }

    public void run() {
        AppUtil.showToast(this.fragment.getActivity(), this.text);
    }
}
