/*
 * Passes the outcome of an older-device card scan to the caller's handler: state 0 asks the user
 * to insert a card, while any other state completes the seek and reports the JSON result held by
 * AppContext as success or error.
 */
package com.soldavan.cardsdk.reader;

import com.soldavan.cardsdk.AppContext;
import com.soldavan.cardsdk.CallbackHandler;
import com.lannovio.bluetooth.manage.CardListener;

import org.json.JSONException;
import org.json.JSONObject;

class SeekCallback implements CardListener {
    private final CallbackHandler callback;

    SeekCallback(GvCardReader reader, CallbackHandler callback) {
        this.reader = reader;
        this.callback = callback;
    }

    final GvCardReader reader;

    @Override
    public void onResult(int state) {
        if (state == 0) {
            callback.onStatus(0xB0, "请插卡");
        } else {
            // onComplete is signalled before the result is read, so the handler receives it even
            // when the data is missing or cannot be parsed.
            callback.onComplete();
            String data = AppContext.getInstance().getResultJson();
            if (data != null && !data.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "result" field reads as 0 and is treated as success.
                    int code = jsonObject.optInt("result");

                    if (code != 0) {
                        reader.logger.info("调用新的回调函数处理...");
                        callback.onError(data);
                    } else {
                        reader.logger.info("调用新的回调函数处理...");
                        callback.onSuccess(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reader.logger.error("解析返回结果JSON异常:%s", data);
                    // Unparsable or empty results are both reported as error JSON with result -1.
                    callback.onError("{\"result\":-1,\"desc\":'解析结果异常',\"data\":''}");
                }
            } else {
                reader.logger.info("调用新的回调函数处理...");
                callback.onError("{\"result\":-1,\"desc\":'返回数据为空',\"data\":''}");
            }
        }
    }
}
