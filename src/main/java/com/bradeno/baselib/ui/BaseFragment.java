/*
 * Base fragment that offers a message Handler gated by a cancel flag, toasts posted to the UI
 * thread, and a local broadcast receiver set up from getIntentFilter. The receiver is registered
 * in onCreate and unregistered in onDestroy, and each broadcast it gets goes to onLocalBroadcast.
 */
package com.bradeno.baselib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

public class BaseFragment extends Fragment {
    protected LocalBroadcastManager localBroadcastManager;
    /**
     * Read by FragmentHandlerCallback; once true, queued messages no longer reach onMessage.
     */
    boolean isCancel;
    private BroadcastReceiver receiver = null;

    /**
     * Inner receiver that forwards each local broadcast to the enclosing fragment's
     * onLocalBroadcast hook.
     */
    private class BroadcastForwarder extends BroadcastReceiver {
        private BroadcastForwarder() {
        }

        public void onReceive(Context context, Intent intent) {
            BaseFragment.this.onLocalBroadcast(context, intent);
        }
    }

    /**
     * Messages reach onMessage only while the fragment is added and not cancelled.
     */
    public Handler handler = new Handler(new FragmentHandlerCallback(this));

    protected void cancel() {
        this.isCancel = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLocalReceiver();
    }

    public void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver();
    }

    protected void onSetup() {
    }

    protected void onResumeView() {
    }

    protected void onPauseView() {
    }

    protected void onStopView() {
    }

    protected void onMessage(Message msg) {
    }

    /**
     * Skipped when the fragment has no activity or it is finishing; the toast itself runs on the
     * UI thread, so callers may be on any thread.
     */
    public void showToast(String text) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(new FragmentToastRunnable(this, text));
        }
    }

    private void registerLocalReceiver() {
        this.localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter filter = getIntentFilter();
        // A receiver is only registered when the subclass supplies actions
        if (filter != null && filter.countActions() > 0) {
            this.receiver = new BroadcastForwarder();
            this.localBroadcastManager.registerReceiver(this.receiver, filter);
        }
    }

    private void unregisterLocalReceiver() {
        // Only unregisters a receiver that registerLocalReceiver actually created.
        if (!(this.receiver == null || this.localBroadcastManager == null)) {
            this.localBroadcastManager.unregisterReceiver(this.receiver);
        }
    }

    protected IntentFilter getIntentFilter() {
        return null;
    }

    protected void onLocalBroadcast(Context context, Intent intent) {
    }

    public boolean shouldRetainOnBack() {
        return false;
    }
}
