package com.bradeno.square.entity;

import com.bradeno.square.adapter.CommentListAdapter;

import java.io.Serializable;

/**
 * 动态评论. canpraise 为 "false" 表示当前用户已赞过这条评论.
 */
public class SquareCommentEntity implements CommentListAdapter.CommentItem, Serializable {
    private String discussid;
    private String partyid;
    private String operatorid;
    private String realname;
    private String partyname;
    private String avatar;
    private String content;
    private String inputdate;
    private String praisecount;
    private String canpraise;

    @Override
    public String getDiscussid() {
        return discussid;
    }

    @Override
    public String getPartyid() {
        return partyid;
    }

    @Override
    public String getOperatorid() {
        return operatorid;
    }

    @Override
    public String getOwnerName() {
        return realname;
    }

    @Override
    public String getPartyname() {
        return partyname;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getCommentContent() {
        return content;
    }

    @Override
    public String getTime() {
        return inputdate;
    }

    @Override
    public String getPraiseCount() {
        return praisecount;
    }

    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getCanpraise() {
        return canpraise;
    }

    public void setCanpraise(String canpraise) {
        this.canpraise = canpraise;
    }

    @Override
    public boolean isPraise() {
        return "false".equals(canpraise);
    }
}
