/*
 * Runs on the main looper for MessagePushHandler and turns its message codes into ListenerHub
 * calls: a refresh only signals start, a new message signals start and then delivers the payload,
 * a square message signals stop, and an update delivers the payload alone.
 */
package com.bradeno.tradeowner.common.service;

import android.os.Handler;
import android.os.Message;

import com.bradeno.square.event.ListenerHub;

class MessageHandleCallback implements Handler.Callback {

    final MessagePushHandler messageHandler;

    MessageHandleCallback(MessagePushHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0x1001:// MSG_REFRESH_LIST
                ListenerHub.getInstance().notifyStarted();
                break;
            case 0x1002:// MSG_ADD_MESSAGE
                ListenerHub.getInstance().notifyStarted();
                ListenerHub.getInstance().notifyEvent(msg.obj);
                break;
            case 0x1003:// MSG_REMOVE_MESSAGE
                ListenerHub.getInstance().notifyStopped();
                break;
            case 0x1004:// MSG_UPDATE_MESSAGE
                ListenerHub.getInstance().notifyEvent(msg.obj);
                break;
            default:
                // Unknown codes are ignored. Returning true in every case means the Handler never
                // falls back to its own handleMessage.
                return true;
        }
        return true;
    }
}
