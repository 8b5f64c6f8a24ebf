package com.bradeno.tradeowner.trade.interf;

/**
 * 项目变化监听接口
 */
public interface ItemChangeListener {
    /**
     * 项目移除事件
     * @param key 键
     * @param value 值
     */
    void onItemRemoved(String key, String value);
    
    /**
     * 项目更新事件
     * @param key 键
     * @param value 值
     */
    void onItemUpdated(String key, String value);
}
