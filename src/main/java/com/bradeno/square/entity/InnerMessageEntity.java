package com.bradeno.square.entity;

import android.text.TextUtils;

import com.bradeno.square.publish.PublishUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serializable message record. Java serialization only succeeds if the image entities in files are
 * serializable too. files has no setter in this class.
 */
public class InnerMessageEntity implements Serializable {

    /** 消息文本内容 */
    private String msgtext;

    /** 关联ID */
    private String relationid;

    /** 被回复者的操作员ID */
    private String beoperatorid;

    /** 被回复者的参与方ID */
    private String bepartyid;

    /** 被回复者的参与方名称 */
    private String bepartyname;

    /** 被回复者的真实姓名 */
    private String berealname;

    /** 消息创建日期，格式为yyyy-MM-dd HH:mm:ss */
    private String createdate;

    /** 消息输入日期 */
    private String inputdate;

    /** 清除标识 */
    private String isclear;

    /** 删除标识，"1"表示已删除 */
    private String isdelete;

    /** 消息ID */
    private String messageid;

    /** 消息内容文本 */
    private String msgcontent;

    /** 消息状态，标识消息的已读/未读状态 */
    private String msgstatus;

    /** 消息类型 */
    private String msgtype;

    /** 发送者的操作员ID */
    private String operatorid;

    /** 发送者的参与方ID */
    private String partyid;

    /** 发送者的参与方名称 */
    private String partyname;

    /** 发送者的真实姓名 */
    private String realname;

    /** 消息关联的来源内容摘要文本 */
    private String sourcecontent;

    /** 消息关联的来源内容ID */
    private String sourceid;

    /** 消息关联的来源内容类型 */
    private String sourcetype;

    /** 消息关联的来源内容是否已被删除 */
    private String sourceisdelete;

    /** 备注信息 */
    private String remark;

    /** 头像图片URL地址 */
    private String imageurl;

    /** 消息关联的图片文件列表 */
    private List<SquareMessageEntity.CircleMessageImageEntity> files;

    /**
     * 获取消息文本内容
     *
     * @return 消息文本内容
     */
    public String getMsgtext() {
        return msgtext;
    }

    /**
     * 设置消息文本内容
     *
     * @param msgtext 消息文本内容
     */
    public void setMsgtext(String msgtext) {
        this.msgtext = msgtext;
    }

    /**
     * 获取关联ID
     *
     * @return 关联ID
     */
    public String getRelationid() {
        return relationid;
    }

    /**
     * 设置关联ID
     *
     * @param relationid 关联ID
     */
    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    /**
     * 获取被回复者的操作员ID
     *
     * @return 被回复者的操作员ID
     */
    public String getBeoperatorid() {
        return beoperatorid;
    }

    /**
     * 设置被回复者的操作员ID
     *
     * @param beoperatorid 被回复者的操作员ID
     */
    public void setBeoperatorid(String beoperatorid) {
        this.beoperatorid = beoperatorid;
    }

    /**
     * 获取被回复者的参与方ID
     *
     * @return 被回复者的参与方ID
     */
    public String getBepartyid() {
        return bepartyid;
    }

    /**
     * 设置被回复者的参与方ID
     *
     * @param bepartyid 被回复者的参与方ID
     */
    public void setBepartyid(String bepartyid) {
        this.bepartyid = bepartyid;
    }

    /**
     * 获取被回复者的参与方名称
     *
     * @return 被回复者的参与方名称
     */
    public String getBepartyname() {
        return bepartyname;
    }

    /**
     * 设置被回复者的参与方名称
     *
     * @param bepartyname 被回复者的参与方名称
     */
    public void setBepartyname(String bepartyname) {
        this.bepartyname = bepartyname;
    }

    /**
     * 获取被回复者的真实姓名
     *
     * @return 被回复者的真实姓名
     */
    public String getBerealname() {
        return berealname;
    }

    /**
     * 设置被回复者的真实姓名
     *
     * @param berealname 被回复者的真实姓名
     */
    public void setBerealname(String berealname) {
        this.berealname = berealname;
    }

    /**
     * 获取消息创建日期
     * <p>
     * 如果创建日期为空，则返回空字符串
     *
     * @return 消息创建日期，格式为yyyy-MM-dd HH:mm:ss
     */
    public String getCreatedate() {
        // A null createdate is replaced by "" and written back into the field, so calling this
        // getter changes the object's state. msgcontent and sourcecontent are handled the same way
        // below.
        if (TextUtils.isEmpty(createdate)) {
            createdate = "";
        }
        return createdate;
    }

    /**
     * 设置消息创建日期
     *
     * @param createdate 消息创建日期
     */
    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /**
     * 获取消息输入日期
     *
     * @return 消息输入日期
     */
    public String getInputdate() {
        return inputdate;
    }

    /**
     * 设置消息输入日期
     *
     * @param inputdate 消息输入日期
     */
    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    /**
     * 获取清除标识
     *
     * @return 清除标识
     */
    public String getIsclear() {
        return isclear;
    }

    /**
     * 设置清除标识
     *
     * @param isclear 清除标识
     */
    public void setIsclear(String isclear) {
        this.isclear = isclear;
    }

    /**
     * 获取删除标识
     *
     * @return 删除标识，1表示已删除
     */
    public String getIsdelete() {
        return isdelete;
    }

    /**
     * 设置删除标识
     *
     * @param isdelete 删除标识
     */
    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    /**
     * 获取消息ID
     *
     * @return 消息ID
     */
    public String getMessageid() {
        return messageid;
    }

    /**
     * 设置消息ID
     *
     * @param messageid 消息ID
     */
    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * 获取消息内容
     * <p>
     * 如果消息内容为空，则返回空字符串
     *
     * @return 消息内容文本
     */
    public String getMsgcontent() {
        if (TextUtils.isEmpty(msgcontent)) {
            msgcontent = "";
        }
        return msgcontent;
    }

    /**
     * 设置消息内容
     *
     * @param msgcontent 消息内容文本
     */
    public void setMsgcontent(String msgcontent) {
        this.msgcontent = msgcontent;
    }

    /**
     * 获取消息状态
     *
     * @return 消息状态，1表示未读，0表示已读
     */
    public String getMsgstatus() {
        return msgstatus;
    }

    /**
     * 设置消息状态
     *
     * @param msgstatus 消息状态
     */
    public void setMsgstatus(String msgstatus) {
        this.msgstatus = msgstatus;
    }

    /**
     * 获取消息类型
     *
     * @return 消息类型标识
     */
    public String getMsgtype() {
        return msgtype;
    }

    /**
     * 设置消息类型
     *
     * @param msgtype 消息类型标识
     */
    public void setMsgtype(String msgtype) {
        this.msgtype = msgtype;
    }

    /**
     * 获取发送者的操作员ID
     *
     * @return 发送者的操作员ID
     */
    public String getOperatorid() {
        return operatorid;
    }

    /**
     * 设置发送者的操作员ID
     *
     * @param operatorid 发送者的操作员ID
     */
    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    /**
     * 获取发送者的参与方ID
     *
     * @return 发送者的参与方ID
     */
    public String getPartyid() {
        return partyid;
    }

    /**
     * 设置发送者的参与方ID
     *
     * @param partyid 发送者的参与方ID
     */
    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    /**
     * 获取发送者的参与方名称
     *
     * @return 发送者的参与方名称
     */
    public String getPartyname() {
        return partyname;
    }

    /**
     * 设置发送者的参与方名称
     *
     * @param partyname 发送者的参与方名称
     */
    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    /**
     * 获取发送者的真实姓名
     *
     * @return 发送者的真实姓名
     */
    public String getRealname() {
        return realname;
    }

    /**
     * 设置发送者的真实姓名
     *
     * @param realname 发送者的真实姓名
     */
    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * 获取消息关联的来源内容摘要文本
     * <p>
     * 如果来源内容为空，则返回空字符串
     *
     * @return 来源内容摘要文本
     */
    public String getSourcecontent() {
        if (TextUtils.isEmpty(sourcecontent)) {
            sourcecontent = "";
        }
        return sourcecontent;
    }

    /**
     * 设置消息关联的来源内容摘要文本
     *
     * @param sourcecontent 来源内容摘要文本
     */
    public void setSourcecontent(String sourcecontent) {
        this.sourcecontent = sourcecontent;
    }

    /**
     * 获取消息关联的来源内容ID
     *
     * @return 来源内容ID
     */
    public String getSourceid() {
        return sourceid;
    }

    /**
     * 设置消息关联的来源内容ID
     *
     * @param sourceid 来源内容ID
     */
    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    /**
     * 获取消息关联的来源内容类型
     *
     * @return 来源内容类型标识
     */
    public String getSourcetype() {
        return sourcetype;
    }

    /**
     * 设置消息关联的来源内容类型
     *
     * @param sourcetype 来源内容类型标识
     */
    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    /**
     * 获取消息关联的图片文件列表
     *
     * @return 图片文件列表
     */
    public List<SquareMessageEntity.CircleMessageImageEntity> getFiles() {
        return files;
    }

    /**
     * 获取发送者的名称
     * <p>
     * 优先使用真实姓名，如果真实姓名为空则使用参与方名称
     *
     * @return 发送者的名称
     */
    public String getOwnerName() {
        // Falls back to partyname when realname is null or empty. The result can still be null if
        // partyname is null as well.
        return getRealname() != null && !getRealname().equals("") ? getRealname() : getPartyname();
    }

    /**
     * 获取被回复者的名称
     * <p>
     * 优先使用被回复者的真实姓名，如果真实姓名为空则使用参与方名称
     *
     * @return 被回复者的名称
     */
    public String getOriginOwnerName() {
        // Same fallback as getOwnerName, using the replied-to person's fields.
        return getBerealname() != null && !getBerealname().equals("") ? getBerealname() : getBepartyname();
    }

    /**
     * 获取消息的时间显示文本
     * <p>
     * 解析消息的创建日期，并使用PublishUtil格式化为相对时间文本
     *
     * @return 格式化后的时间文本
     */
    public String getTimeString() {
        // A new formatter is created on each call, because SimpleDateFormat is not thread-safe.
        // Parsing uses the device's default time zone. Text after the seconds is ignored. An empty
        // or unparsable createdate makes the parse throw, so date stays at the current time and
        // the message shows as just sent.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(getCreatedate());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return PublishUtil.formatRelativeTime(date);
    }

    /**
     * 获取评论文本内容
     *
     * @return 评论文本内容
     */
    public String getCommentText() {
        // Never returns null, because getMsgcontent turns null into "".
        return getMsgcontent();
    }

    /**
     * 获取评论类型
     *
     * @return 评论类型标识
     */
    public String getCommentType() {
        return getMsgtype();
    }

    /**
     * 判断消息是否已被删除
     *
     * @return 如果删除标识为"1"返回true，表示已删除，否则返回false
     */
    public boolean isDeleted() {
        // Only the exact string "1" means deleted. Null or any other value means not deleted.
        return "1".equals(getIsdelete());
    }

    /**
     * 获取消息关联的图片文件路径列表（限制最多4张）
     * <p>
     * 从图片文件列表中提取图片路径，最多返回4张图片
     *
     * @return 图片文件路径列表，最多包含4张图片路径
     */
    public List<String> getImageWraped() {
        List<String> imageList = new ArrayList<>();
        if (files != null) {
            // Every item in files must be non-null, otherwise getImagePath throws. Null paths are
            // added to the list as they are.
            for (SquareMessageEntity.CircleMessageImageEntity item : files) {
                imageList.add(item.getImagePath());
                // The size is checked after each add, so at most 4 paths are returned.
                // SquareMessageDetailEntity.getImageWraped stops at 3.
                if (imageList.size() >= 4) {
                    break;
                }
            }
            return imageList;
        } else {
            return imageList;
        }
    }

    /**
     * 获取消息关联的所有图片文件路径列表
     * <p>
     * 从图片文件列表中提取所有图片路径
     *
     * @return 图片文件路径列表
     */
    public List<String> getImages() {
        // Returns a new list on every call, so changing it does not affect files.
        List<String> imageList = new ArrayList<>();
        if (files != null) {
            for (SquareMessageEntity.CircleMessageImageEntity item : files) {
                imageList.add(item.getImagePath());
            }
            return imageList;
        } else {
            return imageList;
        }
    }

    /**
     * 获取图片总数量的显示文本
     * <p>
     * 如果图片文件列表为空，则返回空字符串，否则返回"共N张"格式的文本
     *
     * @return 图片总数量的显示文本
     */
    public String getImageTotalCountText() {
        // This counts all files, not the capped list. For example, with 6 files getImageWraped
        // returns 4 paths while this returns 共6张. A non-null empty list gives 共0张, not "".
        if (files == null) {
            return "";
        } else {
            return "共" + files.size() + "张";
        }
    }

    /**
     * 获取来源内容的显示文本
     *
     * @return 来源内容的显示文本
     */
    public String getSourceContentText() {
        // Never returns null, because getSourcecontent turns null into "".
        return getSourcecontent();
    }

    /**
     * 判断消息是否未读
     *
     * @return 如果消息状态为"1"返回true，表示未读，否则返回false
     */
    public boolean unRead() {
        // Only the exact string "1" counts as unread. Null counts as read.
        return "1".equals(getMsgstatus());
    }

    /**
     * 标记消息为已读
     * <p>
     * 将消息状态设置为"0"，表示已读
     */
    public void setRead() {
        // This only changes the field on this object.
        this.setMsgstatus("0");
    }

    /**
     * 判断消息关联的来源内容是否已被删除
     *
     * @return 如果来源删除标识为"1"返回true，表示来源内容已删除，否则返回false
     */
    public boolean sourceIsdelete() {
        // Only the exact string "1" means the source was deleted.
        return "1".equals(getSourceisdelete());
    }

    /**
     * 获取消息关联的来源内容是否已被删除标识
     *
     * @return 来源删除标识，1表示已删除
     */
    public String getSourceisdelete() {
        return sourceisdelete;
    }

    /**
     * 设置消息关联的来源内容是否已被删除标识
     *
     * @param sourceisdelete 来源删除标识
     */
    public void setSourceisdelete(String sourceisdelete) {
        this.sourceisdelete = sourceisdelete;
    }

    /**
     * 获取备注信息
     *
     * @return 备注信息
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置备注信息
     *
     * @param remark 备注信息
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取头像图片URL地址
     *
     * @return 头像图片URL地址
     */
    public String getImageurl() {
        return imageurl;
    }

    /**
     * 设置头像图片URL地址
     *
     * @param imageurl 头像图片URL地址
     */
    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
