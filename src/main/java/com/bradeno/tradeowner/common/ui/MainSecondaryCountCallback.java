/*
 * Callback that stores an Integer message unread count in MainActivity.messageUnread, shows or
 * hides the messageUnreadCount badge, and passes the count to PluginLauncher. Errors are ignored,
 * so the previous count remains.
 */
package com.bradeno.tradeowner.common.ui;

import android.view.View;

import com.bradeno.interf.ContextWrapper;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.util.PluginLauncher;

class MainSecondaryCountCallback extends LifecycleHandler {
	
	final MainActivity mainActivity;

	MainSecondaryCountCallback(MainActivity mainActivity, Object target) {
		super(target);
		this.mainActivity = mainActivity;
	}

	@Override
	public void onData(Object obj) {
		// A finishing activity is skipped so that its views are not updated while it closes.
		if (this.mainActivity.isFinishing()) {
            return;
        }
        // A null or non-Integer value keeps the previous messageUnread, and the badge is redrawn
        // from it.
        if ((obj != null) && (obj instanceof Integer))
        {
            this.mainActivity.messageUnread = (Integer) obj;
        }
        if (this.mainActivity.messageUnread <= 0) {
            this.mainActivity.messageUnreadCount.setVisibility(View.GONE);
        } else {
            this.mainActivity.messageUnreadCount.setVisibility(View.VISIBLE);
            // Counts above 99 are capped for display; for example, 150 shows "99+".
            this.mainActivity.messageUnreadCount.setText(mainActivity.messageUnread <= 99 ? String.valueOf(mainActivity.messageUnread) : "99+");
        }
        // The plugin receives the count even when it is zero and the badge is hidden.
        PluginLauncher.updateUnreadCount(mainActivity, new ContextWrapper(mainActivity),
                mainActivity.messageUnread);
	}

	@Override
	public void onError(int errcode, String errmsg) {

	}
}
