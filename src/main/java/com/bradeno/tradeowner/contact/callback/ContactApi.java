package com.bradeno.tradeowner.contact.callback;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

/**
 * Contact request entry point. The result comes back through the async callback passed in.
 */
public interface ContactApi {
    /**
     * 请求联系人
     *
     * @param token    token
     * @param callback 访问接口回调
     */
    void requestContacts(String token, OkHttpAsyncCallback callback);
}
