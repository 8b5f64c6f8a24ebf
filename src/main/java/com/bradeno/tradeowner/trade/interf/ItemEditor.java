package com.bradeno.tradeowner.trade.interf;

/**
 * 项目编辑器接口
 */
public interface ItemEditor {
    /**
     * 添加项目
     * @param key 键
     * @param value 值
     */
    void addItem(String key, String value);
    
    /**
     * 移除项目
     * @param key 键
     * @param value 值
     */
    void removeItem(String key, String value);
    
    /**
     * 添加项目并传递额外数据
     * @param key 键
     * @param value 值
     * @param extra 额外数据
     */
    void addItemWithExtra(String key, String value, String extra);
    
    /**
     * 更新项目
     * @param key 键
     * @param value 值
     */
    void updateItem(String key, String value);
}
