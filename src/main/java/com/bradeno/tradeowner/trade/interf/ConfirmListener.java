package com.bradeno.tradeowner.trade.interf;

/**
 * 确认监听接口
 */
public interface ConfirmListener {
    /**
     * 确认事件回调方法
     * @param driverPhone 司机电话
     * @param param1 参数1
     * @param url 请求URL
     * @param needCheck 是否需要检查
     */
    void onConfirm(String driverPhone, String param1, String url, boolean needCheck);
}
