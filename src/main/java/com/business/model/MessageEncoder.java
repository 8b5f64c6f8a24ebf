/*
 * Turns outgoing protobuf ClientMsg requests into bytes, stamping each with the current time in
 * whole seconds since the epoch.
 */
package com.business.model;

import com.google.protobuf.ByteString;

import basic.ProtbufClient;

/**
 * 消息编码器
 */
public class MessageEncoder {
    public static final int TYPE_SEND_TEXT = 1000;// 发送文本消息
    public static final int TYPE_SEND_PERSONAL = 2000;// 发送文本私信
    public static final int TYPE_SEND_SINGLE = 2001;// 发送单播消息
    public static final int TYPE_SEND_BROADCAST = 5000;// 发送广播消息
    public static final int TYPE_SEND_GROUP = 3000;// 发送组播消息
    public static final int TYPE_REPORT = 3001;// 上报
    public static final int TYPE_QUERY = 4000;// 查询
    public static final int TYPE_ACK = 6002;//收到消息回复

    private static final int TYPE_SET_USER = 6000;// 初始化用户
    private static final String SERVER_ID = "10000";

    public static byte[] buildClientMessage(String text, String userId, boolean bSingle) {
        ProtbufClient.ClientMsg.Builder request = ProtbufClient.ClientMsg.newBuilder();
        // bSingle picks TYPE_SEND_SINGLE (2001), otherwise TYPE_SEND_PERSONAL (2000). The text is
        // stored as UTF-8 content, and a null userId or text makes protobuf throw
        // NullPointerException.
        request.setReceiverId(userId).setTime(System.currentTimeMillis() / 1000).setType(
                bSingle ? MessageEncoder.TYPE_SEND_SINGLE
                : MessageEncoder.TYPE_SEND_PERSONAL).setContent(ByteString.copyFromUtf8(text));
        return request.build().toByteArray();
    }

    public static byte[] buildSetUserMessage(String strAppId) {
        ProtbufClient.SetUser.Builder setUser = ProtbufClient.SetUser.newBuilder();
        setUser.setAppId(strAppId);

        // The SetUser message is serialised and nested as the content of a ClientMsg sent to
        // SERVER_ID with type TYPE_SET_USER, so for this type the content bytes are a SetUser.
        ProtbufClient.ClientMsg.Builder clientMsg = ProtbufClient.ClientMsg.newBuilder();
        clientMsg.setReceiverId(SERVER_ID).setTime(System.currentTimeMillis() / 1000).setType(
                TYPE_SET_USER).setContent(setUser.build().toByteString());

        return clientMsg.build().toByteArray();
    }
}
