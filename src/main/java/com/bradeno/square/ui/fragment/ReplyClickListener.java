/*
 * Handles the reply button by passing the post author's ids, names and avatar to the fragment's
 * onShare.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

class ReplyClickListener implements View.OnClickListener {
    final SquareDetailFragment fragment;

    ReplyClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens when AppUtil.clickFilter() returns true or the detail has not loaded
        // yet.
        if (!AppUtil.clickFilter() && fragment.messageDetailEntity != null) {
            fragment.onShare(fragment.messageDetailEntity.getPartyid(), fragment.messageDetailEntity.getOperatorid(), fragment.messageDetailEntity.getRealname(), fragment.messageDetailEntity.getPartyname(), fragment.messageDetailEntity.getAvatar());
        }

    }
}
