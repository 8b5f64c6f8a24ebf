package com.bradeno.tradeowner.trade.entity;

import java.io.Serializable;

/**
 * 评价详情
 */
public class EvaluateDetailsInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String frompartyid;

    private String score;

    private String comment;

    private InputdateInfo updatedate;

    public String getFrompartyid() {
        return frompartyid;
    }

    public void setFrompartyid(String frompartyid) {
        this.frompartyid = frompartyid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public InputdateInfo getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(InputdateInfo updatedate) {
        this.updatedate = updatedate;
    }
}
