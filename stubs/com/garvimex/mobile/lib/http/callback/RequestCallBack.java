package com.garvimex.mobile.lib.http.callback;

import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.ResponseInfo;

/**
 * Stand-in for the HTTP library bundled (renamed) in the ETC SDK: the callback of a call, run on
 * the main thread.
 */
public abstract class RequestCallBack<T> {

    public void onStart() {
    }

    public abstract void onResponse(ResponseInfo<T> response);

    public abstract void onFailure(HttpException error, String msg);
}
