package com.bradeno.tradeowner.trade.interf;

/**
 * 状态监听接口
 */
public interface StatusListener {
    /**
     * 状态变化方法
     * @param status 状态
     * @param message 消息
     */
    void onStatusChanged(boolean status, String message);
}
