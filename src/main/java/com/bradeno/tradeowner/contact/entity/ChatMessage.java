/*
 * Carries one chat message for display, and also serves as a row of the message record table. Each
 * column-named accessor in the lower half reads or writes one of the display fields declared
 * above, so one object holds either meaning, and the last setter called on a shared field wins.
 * The separate state field lets getStatus prefer a read flag set during push storage over the
 * value loaded from the amount column. getDisplayContent turns image and voice content into short
 * placeholders for list rows.
 */
package com.bradeno.tradeowner.contact.entity;

import com.bradeno.tradeowner.common.session.AppConstants;

//聊天消息
public class ChatMessage
{
    /**
     * Also written by setRid and setId, so after a load it holds the record's rid rather than a
     * message type; it stays 0 when none of these setters is called.
     */
    private int msgType;// 消息类型

    private String senderName;// 发送者账号

    private String receiverName;// 接收者账号

    private String sendTime;// 发送时间

    private String conversationId;// 会话id

    private String avatarUrl;// 发送者头像url

    private String nickname;// 发送者昵称

    private String groupName;// 群组名称

    private String content;// 聊天内容

    private String contentType;// 聊天内容类型

    private String fileUrl;// 本次聊天内容是图片或声音的话，此项是图片或声音的地址

    private String thumbUrl;// 缩略图

    private String durationText;// 声音播放时长

    private String status;// 状态

    private String extra;// extra主要存放于各种类型的消息内容

    private String localPath;// 图片，声音的本地缓存存放路径


    /**
     * No alias below writes this field, so it stays 0 unless setUnreadCount is called.
     */
    private int unreadCount;//未读消息数量


    public String getConversationId()
    {
        return conversationId;
    }

    public void setConversationId(String conversationId)
    {
        this.conversationId = conversationId;
    }

    public int getMsgType()
    {
        return msgType;
    }

    public void setMsgType(int msgType)
    {
        this.msgType = msgType;
    }

    public String getSenderName()
    {
        return senderName;
    }

    public void setSenderName(String senderName)
    {
        this.senderName = senderName;
    }

    public String getReceiverName()
    {
        return receiverName;
    }

    public void setReceiverName(String receiverName)
    {
        this.receiverName = receiverName;
    }

    public String getSendTime()
    {
        return sendTime;
    }

    public void setSendTime(String sendTime)
    {
        this.sendTime = sendTime;
    }

    public String getGroupName()
    {
        return groupName;
    }

    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname()
    {
        return nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public String getFileUrl()
    {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl)
    {
        this.fileUrl = fileUrl;
    }

    public String getThumbUrl()
    {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl)
    {
        this.thumbUrl = thumbUrl;
    }

    public String getDurationText()
    {
        return durationText;
    }

    public void setDurationText(String durationText)
    {
        this.durationText = durationText;
    }

    /**
     * Returns state whenever it is non-null, otherwise the status field. Example: after
     * setAmount("5") alone this gives "5"; after setAmount("5") and then setState("1") it gives
     * "1", while getAmount still gives "5".
     */
    public String getStatus()
    {
        // 入库时是推送的已读标记；读出的记录没有已读标记，是amount列
        return state != null ? state : status;
    }

    /**
     * Writes the same field as setAmount and setDiscount, and has no effect on getStatus while
     * state is non-null.
     */
    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getExtra()
    {
        return extra;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    /**
     * Each constant is compared against contentType, so a null contentType falls through and the
     * raw content is returned, which may itself be null. Only the image and voice types are
     * replaced.
     */
    public String getDisplayContent()
    {
        String result = this.content;

        if (AppConstants.contentTypeImage.equals(this.contentType))
        {
            result = "[图片]";
        }
        else if (AppConstants.contentTypeVoice.equals(this.contentType))
        {
            result = "[语音]";
        }
        return result;
    }

    /**
     * @param localPath
     *            the localPath to set
     */
    public void setLocalPath(String localPath)
    {
        this.localPath = localPath;
    }

    /**
     * @return the localPath
     */
    public String getLocalPath()
    {
        return localPath;
    }

    /**
     * @return the unreadCount
     */
    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * @param unreadCount the unreadCount to set
     */
    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
    /*
     * 消息记录（Record表）的列名写法：推送入库（MessagePushHandler）与ChatDataMapper按列名读写，
     * 各列落在上面的字段里，写入和读出走同一个字段：
     * rid=msgType, messageId=senderName, fromoperId=receiverName, tooperId=sendTime,
     * appType=groupName, messageType=avatarUrl, dateTime=nickname, chatType=contentType,
     * sendStatus=fileUrl, nickName=thumbUrl, amount=status, from_to=extra, owner=durationText,
     * status（已读标记，推送的setState）=state
     * 读出时不给state，getStatus取到的是amount；
     * 推送的setStatus是sendStatus列，见ContactMessage
     */

    private String displayName;// 显示名称，不入库

    private int count;// 本次推送的条数

    private String state;// 已读标记，推送入库时设置，不入amount列

    /**
     * setRid and setId both overwrite msgType, so whichever the mapper calls last decides the
     * value.
     */
    public void setRid(int rid)
    {
        this.msgType = rid;
    }

    /**
     * The narrowing cast keeps only the low 32 bits: an id of 4294967297 becomes 1, and ids above
     * Integer.MAX_VALUE can turn negative.
     */
    public void setId(long id)
    {
        this.msgType = (int) id;
    }

    public String getMessageId()
    {
        return senderName;
    }

    public void setMessageId(String messageId)
    {
        this.senderName = messageId;
    }

    /**
     * Has the same target as setMessageId, so getMessageId and getSenderName both return whichever
     * of the two was written last.
     */
    public void setMsgId(String msgId)
    {
        this.senderName = msgId;
    }

    public String getFromOperId()
    {
        return receiverName;
    }

    public void setFromOperId(String fromOperId)
    {
        this.receiverName = fromOperId;
    }

    public void setFromId(String fromId)
    {
        this.receiverName = fromId;
    }

    public String getToOperId()
    {
        return sendTime;
    }

    public void setToOperId(String toOperId)
    {
        this.sendTime = toOperId;
    }

    /**
     * setToOperId and setToId store into sendTime, so for rows built this way getSendTime returns
     * the to-side id, not a time.
     */
    public void setToId(String toId)
    {
        this.sendTime = toId;
    }

    /**
     * The only writer of state. Once it is given a non-null value, getStatus reports it instead of
     * the amount column; passing null makes getStatus return the amount column again.
     */
    public void setState(String state)
    {
        this.state = state;
    }

    public String getAppType()
    {
        return groupName;
    }

    public void setAppType(String appType)
    {
        this.groupName = appType;
    }

    public String getMessageType()
    {
        return avatarUrl;
    }

    public void setMessageType(String messageType)
    {
        this.avatarUrl = messageType;
    }

    /**
     * Shares avatarUrl with setMessageType, so a later setContentKey replaces the value that
     * getMessageType reads back.
     */
    public void setContentKey(String contentKey)
    {
        this.avatarUrl = contentKey;
    }

    public String getDateTime()
    {
        return nickname;
    }

    public void setDateTime(String dateTime)
    {
        this.nickname = dateTime;
    }

    public void setTime(String time)
    {
        this.nickname = time;
    }

    public String getChatType()
    {
        return contentType;
    }

    public void setChatType(String chatType)
    {
        this.contentType = chatType;
    }

    public String getSendStatus()
    {
        return fileUrl;
    }

    public void setSendStatus(String sendStatus)
    {
        this.fileUrl = sendStatus;
    }

    public String getNickName()
    {
        return thumbUrl;
    }

    public void setNickName(String nickName)
    {
        this.thumbUrl = nickName;
    }

    /**
     * Writes thumbUrl, the same slot as setNickName, so getNickName returns the dispatch order id
     * if this setter ran last.
     */
    public void setDispatchOrderId(String dispatchOrderId)
    {
        this.thumbUrl = dispatchOrderId;
    }

    public String getAmount()
    {
        return status;
    }

    public void setAmount(String amount)
    {
        this.status = amount;
    }

    public void setDiscount(String discount)
    {
        this.status = discount;
    }

    public String getFromTo()
    {
        return extra;
    }

    public void setFromTo(String fromTo)
    {
        this.extra = fromTo;
    }

    /**
     * Overwrites extra, which getFromTo also reads.
     */
    public void setFeedbackStatus(String feedbackStatus)
    {
        this.extra = feedbackStatus;
    }

    public String getOwner()
    {
        return durationText;
    }

    public void setOwner(String owner)
    {
        this.durationText = owner;
    }

    /**
     * Overwrites durationText, the slot that getOwner reads.
     */
    public void setSelfId(String selfId)
    {
        this.durationText = selfId;
    }

    public String getDisplayName()
    {
        return displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public int getCount()
    {
        return count;
    }

    /**
     * No alias writes this field, so it stays 0 unless setCount is called directly.
     */
    public void setCount(int count)
    {
        this.count = count;
    }
}
