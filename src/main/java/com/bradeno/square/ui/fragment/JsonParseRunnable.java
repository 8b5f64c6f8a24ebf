/*
 * Parses one page of message JSON off the handler thread, then hands the list to the fragment's
 * handler as message 16384, so all list changes happen in onMessage.
 */
package com.bradeno.square.ui.fragment;

import android.os.Message;

import com.google.gson.Gson;

import java.util.List;

class JsonParseRunnable implements Runnable {
    final InnerMessageFragment fragment;
    final String json;

    JsonParseRunnable(InnerMessageFragment fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    @Override
    public void run() {
        // The subclass token carries the element type; without it, Gson would not know to build
        // InnerMessageEntity elements.
        List list = (List) (new Gson()).fromJson(json, (new InnerMessageListTypeToken(this)).getType());
        Message message = Message.obtain();
        message.what = 16384;
        message.obj = list;
        fragment.handler.sendMessage(message);
    }
}
