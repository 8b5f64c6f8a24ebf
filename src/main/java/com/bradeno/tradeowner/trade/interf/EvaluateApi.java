package com.bradeno.tradeowner.trade.interf;

import com.bradeno.tradeowner.base.common.BusinessException;
import com.bradeno.tradeowner.trade.entity.EvaluateMessageInfo;

/**
 * 评价接口，由 EvaluateMessageApiImpl 实现
 */
public interface EvaluateApi {

    EvaluateMessageInfo getEvaluateMessage(String tradeId, String tradeNumber) throws BusinessException;

    void submitEvaluation(String score, String comment, String tradeId, String topartyid, String partyid,
                          String fromAddress, String toAddress, String topartyname, String fromaddress,
                          String toaddress) throws BusinessException;
}
