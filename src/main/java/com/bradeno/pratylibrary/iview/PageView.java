/*
 * Abstract base that stores one DoneCallback for subclasses and leaves bind(Context) to them.
 */
package com.bradeno.pratylibrary.iview;

import android.content.Context;

/**
 * 页面注册接口
 *
 */
public abstract class PageView {

    /**
     * Protected so subclasses can call onDone on it directly; null until setCallback runs.
     */
    protected DoneCallback callback;

    /**
     * Replaces any earlier callback and returns this, so calls chain, e.g.
     * setCallback(cb).bind(context).
     */
    public PageView setCallback(DoneCallback callback) {
        this.callback = callback;
        return this;
    }

    public DoneCallback getCallback() {
        return this.callback;
    }

    public abstract void bind(Context mContext);

    public interface DoneCallback {

        void onDone();

    }
}
