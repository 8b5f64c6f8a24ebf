package com.bradeno.tradeowner.trade.interf;

/**
 * 索引监听接口
 */
public interface IndexListener {
    /**
     * 索引选择方法
     * @param index 索引
     */
    void onIndexSelected(int index);
}
