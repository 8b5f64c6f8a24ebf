/*
 * Retry click handler that opens the image selector again with 17665. Its body is the same as
 * PartyHeadTableOpenListener and PartyHeadTableCertListener.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * 图片选择
 */
class PartyHeadTableRetryListener implements View.OnClickListener {

    final PartyHeadTableView view;

    PartyHeadTableRetryListener(PartyHeadTableView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult((Activity) view.getContext(), 17665);
    }
}
