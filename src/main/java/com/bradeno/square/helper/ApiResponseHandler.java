/*
 * Turns OkHttp responses into android Message objects sent to one Handler, choosing the message by
 * the request type code that SquareApi attaches to each call. Most codes are parsed into a
 * PageResponse first, while 0x1021 and 0x1022 forward the raw body string. Any failure sends a
 * message with no payload: what is 0x1022 for that code and 0x3 for every other code.
 */
package com.bradeno.square.helper;

import android.os.Handler;
import android.os.Message;

import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.square.entity.PageResponse;

/**
 * 用于处理一些比较典型的API返回值
 *
 */
public class ApiResponseHandler implements OkHttpAsyncCallback {

    /**
     * Messages arrive on the looper thread this Handler belongs to, which is where callers read
     * the results.
     */
    private Handler handler;

    public ApiResponseHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onData(int type, String result) {
        // The body is parsed before the type is checked, so it is parsed even for the raw-string
        // types and for types with no branch below.
        PageResponse response = new PageResponse(result);
        if (type == 0x1001) {
            LogUtil.e("","查询货运圈消息---------->" + result);
            this.sendResult(response, 0x1001);
        } else if (type == 0x1003) {
            this.sendResult(response, 0x1003);
        } else if (type == 0x2205) {
            // The detail result carries only the list as obj, with no success flag, unlike
            // sendResult.
            Message message = Message.obtain();
            message.obj = response.getList();
            message.what = 0x2205;
            handler.sendMessage(message);
        } else if (0x1008 == type) {
            // The trade-right check maps to two what codes, 0x1018 on success and 0x1019
            // otherwise, and both carry the list.
            if (response.isSuccess()) {
                Message msg = Message.obtain();
                msg.what = 0x1018;
                msg.obj = response.getList();
                handler.sendMessage(msg);
            } else {
                Message msg = Message.obtain();
                msg.what = 0x1019;
                msg.obj = response.getList();
                handler.sendMessage(msg);
            }
        }  else if (0x1020 == type) {
            Message msg = Message.obtain();
            msg.what = 0x1020;
            // On success obj is the literal "success" and arg1 holds the count; on failure obj
            // holds the server message and arg1 stays 0 as obtained.
            if (response.isSuccess()) {
                msg.obj = "success";
                msg.arg1 = Integer.valueOf(response.getCount());
            } else {
                msg.obj = response.getMessage();
            }
            handler.sendMessage(msg);
        }  else if (0x1021 == type) {
            this.sendRawResult(result, 0x1021);
        } else if (0x1022 == type) {
            this.sendRawResult(result, 0x1022);
        }
    }

    @Override
    public void onFailed(int type, Exception e) {
        Message msg = Message.obtain();
        // A failed 0x1022 keeps its own what code, so its receiver must treat a null obj as
        // failure.
        if (type == 0x1022) {
            msg.what = 0x1022;
        } else {
            msg.what = 0x3;
        }
        handler.sendMessage(msg);
    }

    /**
     * 发送解析后的结果，arg1为1表示成功
     * @param response
     * @param what
     */
    private void sendResult(PageResponse response, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        if (response.isSuccess()) {
            msg.arg1 = 1;
            msg.obj = response.getList();
        } else {
            msg.arg1 = 0;
        }
        handler.sendMessage(msg);
    }

    /**
     * 发送原始返回字符串
     * @param data
     * @param what
     */
    private void sendRawResult(String data, int what) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data;
        handler.sendMessage(msg);
    }
}
