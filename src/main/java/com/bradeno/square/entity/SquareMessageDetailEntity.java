/*
 * Serializable record for one dynamics post that also serves as a SquareMessageView, so list and
 * detail views read display values from it directly. Raw server fields are stored as strings and
 * filled through setters; the view methods derive display values from them, such as counts parsed
 * with a zero fallback, capped or full image path lists, an owner name that falls back from real
 * name to party name, and a short time text from PublishUtil. Several view methods tied to adverts
 * and sharing return null here instead.
 */
package com.bradeno.square.entity;

import com.bradeno.square.publish.PublishUtil;
import com.bradeno.square.navigation.SquareMessageView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SquareMessageDetailEntity implements SquareMessageView, Serializable {

    /**
     * 动态记录主键id
     */
    private String dynamicsid;

    /**
     * 内容
     */
    private String content;

    /**
     * 创建时间
     */
    private String createdate;

    /**
     * 添加时间
     */
    private String inputdate;

    /**
     * 是否删除
     */
    private String isdelete;

    /**
     * 是否置顶
     */
    private String istop;

    /**
     * 参与方Id
     */
    private String partyid;

    /**
     * 参与方名称
     */
    private String partyname;

    /**
     * 个人名称
     */
    private String realname;

    /**
     * 地址名称
     */
    private String address;

    /**
     * 发表该动态所属来源类型
     */
    private String sourcetype;

    /**
     * 动态所属话题id
     */
    private String topicid;

    /**
     * 动态所属话题
     */
    private String topicname;

    /**
     * Counts are kept as text; getUpCount and getCommentCount turn them into numbers.
     */
    private String praisecount;
    private String discusscount;
    private String collectcount;

    private String operatorid;

    /**
     * Both getCanparise/setCanparise and getCanpraise/setCanpraise read and write this one field.
     */
    private String canpraise;

    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;

    /**
     * Image entries; null and empty both lead the view methods below to zero counts or empty
     * lists, except the count text, which is empty only for null.
     */
    private List<SquareMessageEntity.CircleMessageImageEntity> files;

    /**
     * Only the value "2" makes isHtml return true.
     */
    private String dynamictype;

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }

    public List<SquareMessageEntity.CircleMessageImageEntity> getFiles() {
        return files;
    }

    public void setFiles(List<SquareMessageEntity.CircleMessageImageEntity> files) {
        this.files = files;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(String collectcount) {
        this.collectcount = collectcount;
    }

    public String getDiscusscount() {
        return discusscount;
    }

    @Override
    public void setDiscusscount(String discusscount) {
        this.discusscount = discusscount;
    }

    /**
     * Returns null for every instance, as do getLinkurl, getPosterurl and the other advert and
     * share getters below.
     */
    @Override
    public String getIntroduce() {
        return null;
    }

    @Override
    public boolean isHtml() {
        // A null or any other type gives false, since the literal is the receiver of equals.
        if ("2".equals(this.getDynamictype())) {
            return true;
        }
        return false;
    }

    @Override
    public int getImageCount() {
        // Null files count as 0 images.
        if (this.files != null) {
            return files.size();
        }
        return 0;
    }

    /**
     * The width comes from the single image only when there is exactly one file; with none, or
     * with two or more, it returns 0.
     */
    @Override
    public int getSingleImWidth() {
        if (this.files != null && this.files.size()==1) {
            return files.get(0).getImgwidth();
        }
        return 0;
    }

    @Override
    public int getSingleImgHeight() {
        if (this.files != null && this.files.size()==1) {
            return files.get(0).getImgheight();
        }
        return 0;
    }

    /**
     * Reads the same field as getCanpraise, so both return the same value.
     */
    public String getCanparise() {
        return canpraise;
    }

    public void setCanparise(String canpraise) {
        this.canpraise = canpraise;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {

        this.createdate = createdate;
    }

    @Override
    public String getDynamicsid() {
        return dynamicsid;
    }

    public void setDynamicsid(String dynamicsid) {
        this.dynamicsid = dynamicsid;
    }

    public String getInputdate() {
        return inputdate;
    }

    public void setInputdate(String inputdate) {
        this.inputdate = inputdate;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getPartyid() {
        return partyid;
    }

    public void setPartyid(String partyid) {
        this.partyid = partyid;
    }

    public String getPartyname() {
        return partyname;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public String getPraisecount() {
        return praisecount;
    }

    @Override
    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    @Override
    public String getSourcetype() {
        return sourcetype;
    }


    @Override
    public String getLinkurl() {
        return null;
    }

    @Override
    public String getPosterurl() {
        return null;
    }

    @Override
    public String getContactrichmediaid() {
        return null;
    }

    @Override
    public String getAdverttype() {
        return null;
    }

    @Override
    public String getShareimageurl() {
        return null;
    }

    @Override
    public String getSharetitle() {
        return null;
    }

    @Override
    public String getSharedescription() {
        return null;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    /**
     * The field read here is declared just below; Java allows a field to be used in a method body
     * before its declaration.
     */
    public String getImageurl() {
        return imageurl;
    }

    private String imageurl;

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    @Override
    public boolean isSticked() {
        // Only istop equal to "1" counts as pinned; null gives false.
        return "1".equals(istop);
    }

    @Override
    public String getMessageContentString() {
        return getContent();
    }

    /**
     * Stops once three paths are collected: five files give the first three paths, two files give
     * both.
     */
    @Override
    public List<String> getImageWraped() {
        List<String> imageList = new ArrayList<>();
        if (files != null) {
            for (SquareMessageEntity.CircleMessageImageEntity item : files) {
                imageList.add(item.getImagePath());
                if (imageList.size() >= 3) {
                    break;
                }
            }
            return imageList;
        } else {
            return imageList;
        }
    }

    /**
     * Returns every path in file order, a new list on each call, empty when files is null.
     */
    @Override
    public List<String> getImages() {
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

    @Override
    public String getImageTotalCountText() {
        // Null files give an empty string, while an empty list gives 共0张 and three files give 共3张.
        if (files == null) {
            return "";
        } else {
            return "共" + files.size() + "张";
        }
    }

    /**
     * Example: "12" gives 12, "-3" is clamped to 0, and null or "abc" make parseInt throw, which
     * is caught so the initial 0 is returned.
     */
    @Override
    public Integer getUpCount() {
        Integer praiseCount = 0;
        try {
            praiseCount = Integer.parseInt(getPraisecount());
            if (praiseCount != null && praiseCount < 0) {
                praiseCount = 0;
            }
        } catch (Exception ex) {

        }
        return praiseCount;
    }

    /**
     * Same parse and clamp as getUpCount, applied to discusscount; unparseable or negative text
     * yields 0.
     */
    @Override
    public Integer getCommentCount() {
        Integer commentCount = 0;
        try {
            commentCount = Integer.parseInt(getDiscusscount());
            if (commentCount != null && commentCount < 0) {
                commentCount = 0;
            }
        } catch (Exception ex) {

        }
        return commentCount;
    }

    @Override
    public String getMessageRegionText() {
        // A null address becomes an empty string so views never receive null here; an empty
        // address passes through as is.
        if (getAddress() != null) {
            return getAddress();
        } else {
            return "";
        }
    }

    @Override
    public String getMessageTimeText() {
        // A new formatter per call; createdate must match this pattern exactly to be parsed.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Starts as the current time, so a null or unparseable createdate is shown as now after
        // the exception is printed.
        Date date = new Date();
        try {
            date = simpleDateFormat.parse(getCreatedate());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return PublishUtil.formatShortTime(date);
    }

    /**
     * Returns imageurl as is; null is passed through to the view.
     */
    @Override
    public String getAvatar() {
        return imageurl;
    }

    @Override
    public String getMessageOwnerName() {
        // The real name wins unless it is null or empty; then the party name is used, which may
        // itself be null.
        return getRealname() != null && !getRealname().equals("") ? getRealname() : getPartyname();
    }

    @Override
    public String getTopicname() {
        return topicname;
    }

    public String getDynamictype() {
        return dynamictype;
    }

    public void setDynamictype(String dynamictype) {
        this.dynamictype = dynamictype;
    }

    public String getCanpraise() {
        return canpraise;
    }

    public void setCanpraise(String canpraise) {
        this.canpraise = canpraise;
    }
}
