package com.bradeno.tradeowner.contact.entity;

/**
 * 按会员号搜索到的会员（searchPartyByPartyNum 返回的一项，由Gson读入）
 */
public class AddFriendEntity
{
    private String partyid;// 会员id

    private String operatorid;// 操作员id

    private String realname;// 姓名

    private String url;// 头像地址

    public String getPartyid()
    {
        return partyid;
    }

    public String getOperatorid()
    {
        return operatorid;
    }

    public String getRealname()
    {
        return realname;
    }

    public String getUrl()
    {
        return url;
    }
}
