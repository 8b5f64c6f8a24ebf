/*
 * Callback that stores an Integer square unread count in MainActivity.squareUnread, shows or hides
 * the squareUnreadCount badge, and passes the count on to PluginLauncher. Errors are ignored, so
 * the previous count stays.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

import com.bradeno.interf.ContextWrapper;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.util.PluginLauncher;

class MainCountCallback extends LifecycleHandler {
	
	final MainActivity mainActivity;

	MainCountCallback(MainActivity mainActivity, Object target) {
		super(target);
		this.mainActivity = mainActivity;
	}

	@Override
	public void onData(Object obj) {
		// A finishing activity is left alone so that its views are not updated while it closes.
		if (this.mainActivity.isFinishing()) {
            return;
        }
        // A null or non-Integer value keeps the previous squareUnread, and the badge is redrawn
        // from it.
        if ((obj != null) && (obj instanceof Integer))
        {
            this.mainActivity.squareUnread = (Integer) obj;
        }
        if (this.mainActivity.squareUnread <= 0) {
            this.mainActivity.squareUnreadCount.setVisibility(View.GONE);
        } else {
            this.mainActivity.squareUnreadCount.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display; for example, 150 shows "99+".
            this.mainActivity.squareUnreadCount.setText(mainActivity.squareUnread <= 99 ? String.valueOf(mainActivity.squareUnread) : "99+");
        }
        // The plugin is told the count even when it is zero and the badge is hidden.
        PluginLauncher.updateSquareUnreadCount(mainActivity, new ContextWrapper(mainActivity),
                mainActivity.squareUnread);
	}

	@Override
	public void onError(int errcode, String errmsg) {

	}
}
