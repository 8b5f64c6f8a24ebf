/*
 * Shared singleton that fronts GoodsSourceManager for goods lists, details, status, filters and
 * removal. Load calls wrap the request in a task that is given this manager and the caller's
 * handler. Removal creates a task without a handler. Filter calls run on the caller's thread and
 * forward straight to the source manager, returning its GoodsInfo.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;
import com.bradeno.tradeowner.trade.remote.GoodsSourceManager;

public class GoodsManager {

    /**
     * Obtained once when the singleton is built; the tasks read it through manager.api.
     */
    GoodsSourceManager api = GoodsSourceManager.getInstance();

    private GoodsManager() {
    }

    public static GoodsManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static GoodsManager instance = new GoodsManager();
    }

    /**
     * 加载货源列表
     *
     * @param handler 接收结果的回调
     */
    public void loadGoodsByPage(int tag, LifecycleHandler handler) {
        new GoodsListByPageTask(this, handler, tag, handler);
    }

    /**
     * 关键字查询
     */
    public void loadGoodsByKeyword(String keyword, LifecycleHandler handler) {
        new GoodsListByKeywordTask(this, handler, keyword, handler);
    }

    /**
     * 出发地筛选
     */
    public GoodsInfo queryGoods(String fromprovince, String fromcity, String fromregion) {
        // Runs synchronously, not in a task, and returns whatever setFromFilter returns.
        return api.setFromFilter(fromprovince, fromcity, fromregion);
    }

    /**
     * 目的地筛选
     */
    public GoodsInfo queryGoodsSpecial(String toprovince, String tocity, String toregion) {
        return api.setToFilter(toprovince, tocity, toregion);
    }

    /**
     * 保存筛选条件
     */
    public void saveGoods(GoodsInfo info) {
        api.setFilter(info);
    }

    /**
     * 按车牌、车组筛选
     */
    public GoodsInfo queryGoodsById(String carnumber, String carteamparty) {
        return api.setCarFilter(carnumber, carteamparty);
    }

    /**
     * Helper shared by the list and status tasks. It wraps result as the obj of an MSG_DATA
     * message and sends it; a null handler throws NullPointerException.
     */
    void sendResult(Object result, LifecycleHandler handler) {
        handler.obtainMessage(LifecycleHandler.MSG_DATA, result).sendToTarget();
    }


    /**
     * 删除货源
     */
    public void removeGoods(String tradenumber) {
        // No handler is passed, so the caller gets no MSG_DATA reply for the removal.
        new GoodsRemoveTask(this, tradenumber);
    }


    /**
     * 查询货源详情
     */
    public void loadGoodsDetails(String tradenumber, String topartyid, LifecycleHandler handler) {
        new GoodsDetailsTask(this, handler, tradenumber, topartyid, handler);
    }


    /**
     * 获取货源状态
     */
    public void loadGoodsText(String tradenumber, LifecycleHandler handler) {
        new GoodsTextTask(this, handler, tradenumber, handler);
    }


    /**
     * 查询扩展单
     */
    public void loadGoodsExtra(String tradenumber, LifecycleHandler handler) {
        new TradeDetailTask(this, handler, tradenumber, handler);
    }
}
