/*
 * Handles the buttons of the copy and delete menu opened by the long-press listeners.
 */
package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.res.R;
import com.bradeno.square.helper.UiHelper;

class MenuClickListener implements View.OnClickListener {
    final SquareDetailFragment fragment;

    MenuClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((Dialog) view.getTag()).dismiss();
        if (view.getId() == R.id.btn_delete) {
            // Set before the request, so the delete result reports the new comment count once.
            fragment.isActionPending = true;
            // Without a token, the user is sent to log in again instead of making the request.
            if (TextUtils.isEmpty(BradenoCommUtil.getToken())) {
                fragment.logoutAndRestartLogin();
            } else {
                fragment.requestDeleteComment();
            }
        } else if (view.getId() == R.id.btn_copy) {
            // Copies whatever text the long-press listener last stored.
            UiHelper.copyToClipboard((Context) fragment.getActivity(), fragment.copyText);
        }

    }
}
