/*
 * Represents one row of the contact and message list, keyed by an integer type code, and sorts
 * newest first through compareTo. The static pair toTypeCode and toTypeName convert between
 * AppConstants message-type keys and these codes. The mapping is not one-to-one, so a key passed
 * through both can come back as a different key. Example: discountMessageKey becomes 2, and 2
 * becomes tradeMessageKey.
 */
package com.bradeno.tradeowner.contact.entity;

import com.bradeno.tradeowner.common.session.AppConstants;

/**
 * Raw Comparable: compareTo accepts any Object but casts it, so sorting a list that contains other
 * types throws ClassCastException.
 */
public class ContactItem implements Comparable
{
    public static final int TYPE_UNKNOWN = -1; //未知类型

    public static final int TYPE_DEFAULT = 0; // 默认头

    public static final int TYPE_CODE_1 = 1;//司机实名认证

    public static final int TYPE_CODE_2 = 2;// 交易助手

    public static final int TYPE_CODE_3 = 3;// 找货助手

    public static final int TYPE_CODE_4 = 4;// 好友助手

    public static final int TYPE_CODE_5 = 5;// 聊天助手

    public static final int TYPE_CODE_6 = 6;// 关注助手

    public static final int TYPE_CODE_7 = 7;// 反馈助手

    public static final int TYPE_CODE_8 = 8;// 系统助手

    /**
     * Codes 9, 10, 11 and 13 have no key in either converter, and toTypeName returns
     * systemMessageKey for them.
     */
    public static final int TYPE_CODE_9 = 9;

    public static final int TYPE_CODE_10 = 10;

    public static final int TYPE_CODE_11 = 11;

    public static final int TYPE_CODE_12 = 12;// 派单消息

    public static final int TYPE_CODE_13 = 13;// 投诉评价

    public static final int TYPE_CODE_14 = 14;// 会员推荐

    /**
     * Set independently of code; nothing in this class derives one from the other.
     */
    private int type;// 消息类型

    private String title;// 消息标题

    /**
     * Defaults to 0 and is not read by compareTo, which orders by time alone.
     */
    private int sortFlag = 0; // 排序标识（同一类型消息中应对置顶与未置顶做排序

    /**
     * Items left at 0 compare as older than any item with a positive time, so they sort after
     * them.
     */
    private long time = 0;// 消息时间

    private int code;// 唯一标识类型的号码

    private String label;// 标签显示文字

    private String extra;// 其它扩展

    @Override
    public int compareTo(Object another)
    {
        // A null argument throws NullPointerException from the getTime call inside compareByTime.
        return compareByTime((ContactItem) another);
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getSortFlag()
    {
        return sortFlag;
    }

    public void setSortFlag(int sortFlag)
    {
        this.sortFlag = sortFlag;
    }

    public long getTime()
    {
        return time;
    }

    public void setTime(long time)
    {
        this.time = time;
    }

    public int getCode()
    {
        return code;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    /**
     * @return the label
     */
    public String getLabel()
    {
        return label;
    }

    /**
     * @param label
     *            the label to set
     */
    public void setLabel(String label)
    {
        this.label = label;
    }

    /**
     * @return the extra
     */
    public String getExtra()
    {
        return extra;
    }

    /**
     * @param extra
     *            the extra to set
     */
    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    /**
     * Returns -1 when this item is newer, so sorting puts the newest first. Equal times return 0;
     * older items return 1.
     */
    public int compareByTime(ContactItem contact)
    {
        return this.time > contact.getTime() ? -1 : (this.time == contact.getTime() ? 0 : 1);
    }

    /**
     * Each key is checked with constant.equals(typeKey), so a null key matches nothing and yields
     * TYPE_UNKNOWN. smrzMessageKey, freeServiceMessageKey and complaintScoreMessageKey map to
     * TYPE_DEFAULT, while tradeMessageKey and discountMessageKey both map to TYPE_CODE_2;
     * TYPE_CODE_1 is never returned.
     */
    public static int toTypeCode(String typeKey)
    {
        // Every branch below replaces this initial value.
        int typeCode = TYPE_DEFAULT;

        if (AppConstants.smrzMessageKey.equals(typeKey))
        {
            typeCode = TYPE_DEFAULT;
        }
        else if (AppConstants.tradeMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_2;
        }
        else if (AppConstants.goodsMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_3;
        }
        else if (AppConstants.friendMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_4;
        }
        else if (AppConstants.chatMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_5;
        }
        else if (AppConstants.attentionMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_6;
        }
        else if (AppConstants.feedbackMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_7;
        }
        else if (AppConstants.discountMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_2;
        }
        else if (AppConstants.broadcastMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_8;
        }
        else if (AppConstants.freeServiceMessageKey.equals(typeKey))
        {
            typeCode = TYPE_DEFAULT;
        }
        else if (AppConstants.dispatchOrderMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_12;
        }
        else if (AppConstants.complaintScoreMessageKey.equals(typeKey))
        {
            typeCode = TYPE_DEFAULT;
        }
        else if (AppConstants.friendsRecommendMessageKey.equals(typeKey))
        {
            typeCode = TYPE_CODE_14;
        }
        else
        {
            typeCode = TYPE_UNKNOWN;
        }

        return typeCode;
    }

    /**
     * Falls back to systemMessageKey for TYPE_DEFAULT, TYPE_UNKNOWN and any code without a case.
     * Example: smrzMessageKey gives 0 in toTypeCode and 0 gives systemMessageKey here, whereas 1
     * gives smrzMessageKey.
     */
    public static String toTypeName(int typeCode)
    {
        String typeName = AppConstants.systemMessageKey;

        switch (typeCode)
        {
            case TYPE_CODE_1:
                typeName = AppConstants.smrzMessageKey;
                break;
            case TYPE_CODE_2:
                typeName = AppConstants.tradeMessageKey;
                break;

            case TYPE_CODE_3:
                typeName = AppConstants.goodsMessageKey;
                break;
            case TYPE_CODE_4:
                typeName = AppConstants.friendMessageKey;
                break;
            case TYPE_CODE_5:
                typeName = AppConstants.chatMessageKey;
                break;
            case TYPE_CODE_6:
                typeName = AppConstants.attentionMessageKey;
                break;
            case TYPE_CODE_7:
                typeName = AppConstants.feedbackMessageKey;
                break;
            case TYPE_CODE_8:
                typeName = AppConstants.broadcastMessageKey;
                break;
            // Codes 12 and 14 are the only codes above 8 that map back to a key.
            case TYPE_CODE_12:
                typeName = AppConstants.dispatchOrderMessageKey;
                break;
            case TYPE_CODE_14:
                typeName = AppConstants.friendsRecommendMessageKey;
                break;
            default:
                break;
        }

        return typeName;
    }
}
