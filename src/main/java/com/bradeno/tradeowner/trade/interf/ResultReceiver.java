package com.bradeno.tradeowner.trade.interf;

/**
 * 结果接收器接口
 */
public interface ResultReceiver {
    /**
     * 接收处理结果
     * @param result 结果对象
     */
    void onResult(Object result);
}
