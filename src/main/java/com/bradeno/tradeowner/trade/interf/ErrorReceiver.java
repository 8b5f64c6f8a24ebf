package com.bradeno.tradeowner.trade.interf;

/**
 * 错误接收器接口
 */
public interface ErrorReceiver {
    /**
     * 接收错误
     * @param errorMessage 错误消息
     */
    void receiveError(String errorMessage);
}
