package com.bradeno.tradeowner.contact.entity;

/**
 * 消息记录（Record表的一行），由ChatDataMapper读写；列名写法的存取方法在ChatMessage里。
 */
public class ContactMessage extends ChatMessage
{
}
