/*
 * Handles the clear button in the message title bar by asking for confirmation first, so one tap
 * cannot clear the messages without a second step.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.square.helper.UiHelper;

class ClearClickListener implements View.OnClickListener {
    final InnerMessageFragment fragment;

    ClearClickListener(InnerMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The confirm callback gets this listener, so it reaches the fragment through
        // parent.fragment.
        UiHelper.showConfirmDialog(fragment.getActivity(), "清空圈内消息?", "清空", new ClearConfirmCallback(this));
    }
}
