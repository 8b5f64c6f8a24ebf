/*
 * A LifecycleHandler for ReportService whose onError and onData bodies are empty, so any error or
 * data message it receives is dropped without feedback.
 */
package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.LifecycleHandler;

class EmptyCallback extends LifecycleHandler {
    final ReportService owner;

    EmptyCallback(ReportService owner, Object target) {
        super(target);
        this.owner = owner;
    }

    // 失败不做提示
    @Override
    public void onError(int msgId, String msg) {
        // Do nothing
    }

    @Override
    public void onData(Object data) {
        // Do nothing
    }
}
