package com.bradeno.tradeowner.trade.interf;

/**
 * 过滤谓词接口
 */
public interface FilterPredicate {
    /**
     * 判断是否接受
     * @param value 值
     * @return true=接受
     */
    boolean accept(String value);
}
