/*
 * Wraps one EvaluateMessageInfo as the data of a BaseResponse2 response. The field is
 * package-private and null until set.
 */
package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

public class EvaluateMessageObj extends BaseResponse2 implements Serializable {
    private static final long serialVersionUID = -1297761236453671486L;
    EvaluateMessageInfo data;

    public EvaluateMessageInfo getData() {
        return data;
    }

    public void setData(EvaluateMessageInfo data) {
        this.data = data;
    }

}
