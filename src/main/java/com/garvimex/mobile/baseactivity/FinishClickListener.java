/*
 * Finishes the activity passed to the constructor whenever the view this listener is set on is
 * clicked.
 */
package com.garvimex.mobile.baseactivity;

import android.view.View;

// 点击finish当前activity
class FinishClickListener implements View.OnClickListener {
    final ParentActivity activity;

    FinishClickListener(ParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
