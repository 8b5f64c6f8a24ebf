/*
 * Serializable topic record for a message, with public fields for id, name, type, ordering, admin
 * account and name, and dates.
 */
package com.bradeno.square.entity;

import java.io.Serializable;

/**
 * 消息归属圈子信息，Topic:圈子
 *
 */
public class SquareMessageToppicEntity implements Serializable{
    public String adminaccount;
    public String adminname;
    public String createdate;
    public String inputdate;
    public int isdelete;
    public int orderid;
    public int topicid;
    public String topicname;
    public String topictype;
}
