package com.bradeno.tradeowner.trade.interf;

/**
 * 键值对监听接口
 */
public interface KeyValueListener {
    /**
     * 添加键值对
     * @param key 键
     * @param value 值
     */
    void onAdd(String key, String value);
    
    /**
     * 移除键值对
     * @param key 键
     * @param value 值
     */
    void onRemove(String key, String value);
}
