package com.bradeno.tradeowner.trade.interf;

/**
 * 金额变化监听接口
 */
public interface AmountListener {
    /**
     * 金额变化方法
     * @param amount 金额
     */
    void onAmountChanged(double amount);
}
