package com.bradeno.tradeowner.trade.interf;

/**
 * 准备就绪检查接口
 */
public interface ReadyChecker {
    /**
     * 检查是否准备就绪
     * @return true=准备就绪
     */
    boolean isReady();
}
