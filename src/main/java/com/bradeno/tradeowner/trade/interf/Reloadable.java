package com.bradeno.tradeowner.trade.interf;

/**
 * 可重新加载接口
 */
public interface Reloadable {
    /**
     * 重新加载
     */
    void reload();
}
