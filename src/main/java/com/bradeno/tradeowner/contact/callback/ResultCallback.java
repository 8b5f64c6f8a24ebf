package com.bradeno.tradeowner.contact.callback;

/**
 * Generic hook that hands back a status code, a message and a raw result string.
 */
public interface ResultCallback {
    /**
     * 回调
     *
     * @param status 回调相应状态码
     * @param status_msg 回调说明信息
     * @param result 回调结果（根据status判断其中是否有内容）
     */
    void onResult(int status, String status_msg, String result);
}
