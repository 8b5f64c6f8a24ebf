package com.bradeno.tradeowner.contact.entity;

/**
 * 消息记录（Record表的一行），由ChatDataMapper读写；列名写法的存取方法在ChatMessage里。
 */
public class ContactMessage extends ChatMessage
{
    /**
     * 推送入库（MessagePushHandler）的status是sendStatus列：聊天的发送状态、广播id、订单号等，
     * 读出后由getFileUrl取。ChatDataMapper读出时随后的setSendStatus给出该列的值。
     */
    @Override
    public void setStatus(String status)
    {
        setSendStatus(status);
    }
}
