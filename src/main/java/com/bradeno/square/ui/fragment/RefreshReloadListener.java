package com.bradeno.square.ui.fragment;

import com.bradeno.square.publish.PublishUtil;

class RefreshReloadListener implements PublishUtil.Callback {
    final RefreshListFragment fragment;

    RefreshReloadListener(RefreshListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallback() {
        // Reloading touches the list views, so it is wrapped in a Runnable and passed to
        // runOnUiThreadIfAttached.
        this.fragment.runOnUiThreadIfAttached(new RefreshReloadRunnable(this));
    }
}
