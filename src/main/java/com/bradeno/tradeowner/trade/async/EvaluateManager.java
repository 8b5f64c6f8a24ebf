/*
 * Shared singleton that turns evaluation requests into background tasks. Each public method builds
 * a task holding this manager and the caller's handler, and returns nothing; results come back as
 * messages on that handler.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.interf.EvaluateApi;
import com.bradeno.tradeowner.trade.remote.EvaluateMessageApiImpl;

public class EvaluateManager {

    EvaluateApi api = EvaluateMessageApiImpl.getInstance();

    private EvaluateManager() {
    }

    public static EvaluateManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * The holder class loads only on the first getInstance call, so the instance is created
         * lazily and exactly once under JVM class-initialization locking.
         */
        private static EvaluateManager instance = new EvaluateManager();
    }

    /**
     * 加载评价信息
     *
     * @param handler 接收结果的回调
     */
    public void loadEvaluateMessage(String tradeId, String topartyrealname, LifecycleHandler handler) {
        new EvaluateMessageTask(this, handler, tradeId, topartyrealname, handler);
    }

    /**
     * 提交评价信息
     *
     * @param handler 接收结果的回调
     */
    public void submitEvaluate(String tradeid, String tobusinessid, String carpartyid, String level, String description,
                                 String wrappingflag, String timelinessflag, String orderflag, String chargesflag, String carrierflag,
                                 LifecycleHandler handler) {
        // All ten Strings go to the task unchecked and in this order; swapping two of them still
        // compiles.
        new SubmitEvaluationTask(this, handler, tradeid, tobusinessid, carpartyid, level, description,
                wrappingflag, timelinessflag, orderflag, chargesflag, carrierflag, handler);
    }
}
