package com.bradeno.tradeowner.trade.interf;

/**
 * 可重置接口
 */
public interface Resettable {
    /**
     * 重置
     */
    void reset();
}
