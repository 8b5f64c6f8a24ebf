/*
 * Back handler for the contact detail screen, which picks one of three exits.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.view.View;

import com.bradeno.view.DialogBuilder;

class PartyLinkDetailBackListener implements View.OnClickListener {
    final PartyLinkDetailActivity activity;

    PartyLinkDetailBackListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A set modified flag returns RESULT_OK to the caller, and unchanged input just closes.
        // Otherwise a non-cancelable dialog asks whether to discard the edits, and only its
        // confirm button finishes the screen.
        if (this.activity.modified) {
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        } else if (this.activity.isUnchanged()) {
            this.activity.finish();
        } else {
            new DialogBuilder(this.activity).init().setCancelable(false).setTitle("提示").setMessage("是否放弃修改联系人信息").setPositiveButton("确定", new PartyLinkDetailDiscardListener(this)).setNegativeButton("取消", null).show();
        }
    }
}
