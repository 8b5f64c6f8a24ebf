package com.bradeno.tradeowner.trade.interf;

/**
 * 消息接收器接口
 */
public interface MessageReceiver {
    /**
     * 处理消息
     * @param message 消息
     */
    void receiveMessage(String message);
}
