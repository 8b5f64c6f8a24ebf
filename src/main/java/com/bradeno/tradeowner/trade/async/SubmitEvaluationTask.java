package com.bradeno.tradeowner.trade.async;

import com.bradeno.tradeowner.base.common.BackgroundTask;
import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.base.common.LifecycleHandler;

/**
 * 提交评价任务：十个字符串按位置交给 api.submitEvaluation，成功后发 1000
 */
class SubmitEvaluationTask extends BackgroundTask {

    final EvaluateManager manager;
    final String score;
    final String comment;
    final String tradeId;
    final String topartyid;
    final String partyid;
    final String fromAddress;
    final String toAddress;
    final String topartyname;
    final String fromaddress;
    final String toaddress;
    final LifecycleHandler resultHandler;

    SubmitEvaluationTask(EvaluateManager manager, LifecycleHandler handler, String score, String comment, String tradeId,
                         String topartyid, String partyid, String fromAddress, String toAddress, String topartyname,
                         String fromaddress, String toaddress, LifecycleHandler resultHandler) {
        super(handler);
        this.manager = manager;
        this.score = score;
        this.comment = comment;
        this.tradeId = tradeId;
        this.topartyid = topartyid;
        this.partyid = partyid;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
        this.topartyname = topartyname;
        this.fromaddress = fromaddress;
        this.toaddress = toaddress;
        this.resultHandler = resultHandler;
    }

    @Override
    public void doInBackground() throws BusinessException {
        manager.api.submitEvaluation(score, comment, tradeId, topartyid, partyid, fromAddress, toAddress, topartyname,
                fromaddress, toaddress);
        resultHandler.obtainMessage(LifecycleHandler.MSG_DATA, null).sendToTarget();
    }
}
