/*
 * Shared singleton that starts two loads against one PrizeService: the prize activity and the
 * prize text, each as a background task. Each method passes the caller's handler both as the
 * task's base handler and as its result target, and returns nothing.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.PrizeService;
import com.bradeno.tradeowner.trade.remote.PrizeActivityApiImpl;

public class FirstPagePrizeManager {

    PrizeService api = PrizeActivityApiImpl.getInstance();

    private FirstPagePrizeManager() {
    }

    public static FirstPagePrizeManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static FirstPagePrizeManager instance = new FirstPagePrizeManager();
    }

    /**
     * 首页活动信息
     *
     * @param handler 通知
     */
    public void loadFirstPagePrize(LifecycleHandler handler) {
        new FirstPagePrizeTask(this, handler, handler);
    }


    /**
     * 首页文本
     *
     * @param handler 通知
     */
    public void loadFirstPageText(LifecycleHandler handler) {
        new FirstPageTextTask(this, handler, handler);
    }

}
