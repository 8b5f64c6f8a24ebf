/*
 * Implements both the data and failure handlers of the asynchronous HTTP callback for right-code
 * queries, keeping a reference to the requester that created it.
 */
package com.bradeno.tradeowner.common.rights;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class RightCodeCallback implements OkHttpAsyncCallback{
    final RightCodeRequester requester;
    RightCodeCallback(RightCodeRequester requester) {
        this.requester = requester;
    }
    
    @Override
    public void onData(int rc, String response) {
    }

    @Override
    public void onFailed(int rc, Exception e) {
    }

}
