/*
 * Click handler that launches the image selector for a result with the fixed value 17665. Unlike
 * PartyHeadTableCallback, it does not set the view's uploading flag.
 */
package com.bradeno.pratylibrary.view;

import android.app.Activity;
import android.view.View;

import com.bradeno.pratylibrary.utils.PartyUtils;

/**
 * 图片选择
 */
class PartyHeadTableOpenListener implements View.OnClickListener {

    final PartyHeadTableView view;

    PartyHeadTableOpenListener(PartyHeadTableView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PartyUtils.startImageSelectorForResult((Activity) view.getContext(), 17665);
    }
}
