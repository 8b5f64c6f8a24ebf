/*
 * Runs AppStorage.copyAssets off the main thread, copying from the asset root "" into
 * AppStorage.getAssetsDir(). The optional listener is notified once onPostExecute runs on the UI
 * thread. doInBackground and onPostExecute delegate to the protected clearCache and onFinished,
 * which subclasses can override.
 */
package com.bradeno.tradeowner.common.util;

import android.content.Context;
import android.os.AsyncTask;

import com.bradeno.baselib.global.AppStorage;

public class CacheClearTask extends AsyncTask<Void, Void, Void> {

    public interface OnCompleteListener {
        void onComplete();
    }

    private Context    context;

    /**
     * Stays null when the one-argument constructor is used; onFinished checks for that.
     */
    OnCompleteListener listener;

    public CacheClearTask(Context context){
        this.context = context;
    }

    public CacheClearTask(Context context, OnCompleteListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... v) {
        return clearCache(v);
    }

    protected Void clearCache(Void... v) {

        AppStorage.copyAssets(context, "", AppStorage.getAssetsDir());

        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        onFinished(v);
    }

    protected void onFinished(Void v) {
        if (listener != null) {
            listener.onComplete();
        }
    }
}
