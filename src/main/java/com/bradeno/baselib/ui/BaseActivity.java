package com.bradeno.baselib.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

public class BaseActivity extends FragmentActivity {
    boolean isCancel;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver receiver = null;

    private class BroadcastForwarder extends BroadcastReceiver {
        private BroadcastForwarder() {
        }

        public void onReceive(Context context, Intent intent) {
            BaseActivity.this.onReceive(context, intent);
        }
    }

    public Handler mHandler = new Handler(new ActivityHandlerCallback(this));

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLocalReceiver();
    }

    protected void onDestroy() {
        super.onDestroy();
        unregisterLocalReceiver();
    }

    protected void initView() {
    }

    protected void initTitle() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void cancel() {
        this.isCancel = true;
    }

    protected void message(Message msg) {
    }

    public void showToast(String text) {
        if (!isFinishing()) {
            runOnUiThread(new ActivityToastRunnable(this, text));
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    private void registerLocalReceiver() {
        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = createIntentFilter();
        // A receiver is only registered when the subclass supplies actions
        if (filter != null && filter.countActions() > 0) {
            this.receiver = new BroadcastForwarder();
            this.localBroadcastManager.registerReceiver(this.receiver, filter);
        }
    }

    private void unregisterLocalReceiver() {
        if (!(this.receiver == null || this.localBroadcastManager == null)) {
            this.localBroadcastManager.unregisterReceiver(this.receiver);
        }
    }

    /**
     * 本地广播的过滤器，返回 null 时不注册
     */
    protected IntentFilter createIntentFilter() {
        return null;
    }

    /**
     * 收到 createIntentFilter 指定的本地广播
     */
    protected void onReceive(Context context, Intent intent) {
    }
}
