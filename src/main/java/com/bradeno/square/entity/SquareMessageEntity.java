/*
 * Holds one square message as plain fields, mostly raw strings, and derives display values from
 * them for the SquareMessageView interface. Like and comment counts are parsed and held at 0 or
 * above, the creation time is parsed and passed to PublishUtil.formatRelativeTime, the owner name
 * falls back from realname to partyname, and the attached files become lists of image paths. The
 * nested image type supplies each path, and the pixel size that is used when exactly one image is
 * attached. Nothing derived is cached, so a setter's change shows on the next getter call.
 */
package com.bradeno.square.entity;

import android.text.TextUtils;

import com.bradeno.square.navigation.SquareMessageView;
import com.bradeno.square.publish.PublishUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息主体信息实体
 *
 */
public class SquareMessageEntity implements SquareMessageView, Serializable{
    private String dynamicsid;
    private String operatorid;
    private String partyname;
    private String partyid;
    private String realname;
    /**
     * Compared against "1" by isSticked; any other value, including null, means not sticked.
     */
    private String istop;
    private String isdelete;
    private String sourcetype;
    private String address;
    private String topicid;
    /**
     * Also returned as the avatar by getAvatar.
     */
    private String imageurl;
    private String content;
    /**
     * Fallback for createdate when getMessageTimeText finds createdate null or empty.
     */
    private String inputdate;
    /**
     * Starts as an empty ArrayList, but setFiles may replace it with null, which is why each image
     * accessor below checks for null first.
     */
    private List<CircleMessageImageEntity> files = new ArrayList<CircleMessageImageEntity>();
    private String canparise;
    /**
     * Kept as raw text; getUpCount parses it on each call, so setPraisecount changes what the next
     * call returns.
     */
    private String praisecount;
    /**
     * Raw text parsed by getCommentCount on each call, under the same rules as praisecount.
     */
    private String discusscount;
    private String topicname;
    private String collectcount;
    /**
     * Preferred timestamp for getMessageTimeText, expected as year-month-day hour:minute:second
     * text.
     */
    private String createdate;

    private String introduce;// 内容简介
    private String dynamictype;// 消息内容类型,2为HTML

    private String posterurl; // URL封面图片

    private String linkurl; // 链接地址

    private String adverttype; //广告类型

    private String contactrichmediaid;  //广告ID

    private String sharetitle; //分享的标题

    private String sharedescription; //分享内容
    private String shareimageurl; //分享内容的图片地址

    @Override
    public String getShareimageurl() {
        return shareimageurl;
    }

    public void setShareimageurl(String shareimageurl) {
        this.shareimageurl = shareimageurl;
    }

    @Override
    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    @Override
    public String getSharedescription() {
        return sharedescription;
    }

    public void setSharedescription(String sharedescription) {
        this.sharedescription = sharedescription;
    }

    @Override
    public String getContactrichmediaid() {
        return contactrichmediaid;
    }

    public void setContactrichmediaid(String contactrichmediaid) {
        this.contactrichmediaid = contactrichmediaid;
    }

    @Override
    public String getAdverttype() {
        return adverttype;
    }

    public void setAdverttype(String adverttype) {
        this.adverttype = adverttype;
    }

    @Override
    public String getLinkurl() {
        // Never returns null: a null or empty link becomes an empty string, while the other share
        // and advert getters return their fields as stored.
        return TextUtils.isEmpty(linkurl) ? "" : linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    @Override
    public String getPosterurl() {
        return posterurl;
    }

    public void setPosterurl(String posterurl) {
        this.posterurl = posterurl;
    }

    public String getDynamictype() {
        return dynamictype;
    }

    public void setDynamictype(String dynamictype) {
        this.dynamictype = dynamictype;
    }

    public void setTopicname(String topicname) {
        this.topicname = topicname;
    }

    public String getCanparise() {
        return canparise;
    }

    public void setCanparise(String canparise) {
        this.canparise = canparise;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setSourcetype(String sourcetype) {
        this.sourcetype = sourcetype;
    }

    public String getTopicid() {
        return topicid;
    }

    public void setTopicid(String topicid) {
        this.topicid = topicid;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Returns the field's own list object, so changes made through it affect every image accessor.
     */
    public List<CircleMessageImageEntity> getFiles() {
        return files;
    }

    public void setFiles(List<CircleMessageImageEntity> files) {
        this.files = files;
    }

    public String getPraisecount() {
        return praisecount;
    }

    @Override
    public void setPraisecount(String praisecount) {
        this.praisecount = praisecount;
    }

    public String getDiscusscount() {
        return discusscount;
    }

    @Override
    public void setDiscusscount(String discusscount) {
        this.discusscount = discusscount;
    }

    public String getCollectcount() {
        return collectcount;
    }

    public void setCollectcount(String collectcount) {
        this.collectcount = collectcount;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    @Override
    public boolean isHtml() {
        // The constant-first equals makes a null dynamictype read as false instead of throwing.
        return "2".equals(getDynamictype());
    }

    @Override
    public int getImageCount() {
        // A null list counts as zero images.
        return files == null ? 0 : files.size();
    }

    @Override
    public int getSingleImWidth() {
        // A size is reported only for exactly one image; with none, three, or a null list the
        // result is 0.
        if (files != null && files.size() == 1) {
            return files.get(0).getImgwidth();
        } else {
            return 0;
        }
    }

    @Override
    public int getSingleImgHeight() {
        // Same rule as getSingleImWidth, reading imgheight instead.
        if (files != null && files.size() == 1) {
            return files.get(0).getImgheight();
        } else {
            return 0;
        }
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public String getTopicname() {
        return topicname;
    }

    /**
     * 消息显示是否置顶
     *
     * @return
     */
    @Override
    public boolean isSticked() {
        return "1".equals(istop);
    }

    /**
     * 消息显示的主体内容
     *
     * @return
     */
    @Override
    public String getMessageContentString() {
        return getContent();
    }

    /**
     * 消息图片
     *
     * @return 最多3张图片
     */
    @Override
    public List<String> getImageWraped() {
        // Collects image paths in list order and stops after the third, so five files give three
        // paths; a null list gives an empty list, never null.
        List<String> imageWraped = new ArrayList<String>();
        if (files != null) {
            for (CircleMessageImageEntity ci : files) {
                imageWraped.add(ci.getImagePath());
                if (imageWraped.size() >= 3) {
                    break;
                }
            }
        }
        return imageWraped;
    }

    /**
     * @return 用于查看大图的所有图片
     */
    @Override
    public List<String> getImages() {
        // Unlike getImageWraped there is no cap: every file's path is returned, in list order.
        List<String> images = new ArrayList<String>();
        if (files != null) {
            for (CircleMessageImageEntity ci : files) {
                images.add(ci.getImagePath());
            }
        }
        return images;
    }

    /**
     * @return 消息图片总数的文字显示
     */
    @Override
    public String getImageTotalCountText() {
        String totalImageText = "";
        // The text is empty only when files is null; an empty list still yields 共0张, and four
        // files give 共4张.
        int count = files == null ? 0 : files.size();
        if (files != null) {
            totalImageText = "共" + count + "张";
        }
        return totalImageText;
    }

    /**
     * @return 消息点赞数
     */
    @Override
    public Integer getUpCount() {
        Integer upCountInt = 0;
        try {
            // parseInt throws for null or non-numeric text such as an empty string, and the empty
            // catch leaves the default 0; a parsed negative such as -3 is raised to 0, while 12
            // stays 12.
            upCountInt = Integer.parseInt(praisecount);
            if (upCountInt != null && upCountInt < 0) {
                upCountInt = 0;
            }
        } catch (Exception e) {

        }
        return upCountInt;
    }

    /**
     * @return 消息评论数
     */
    @Override
    public Integer getCommentCount() {
        Integer discusscountInt = 0;
        try {
            // Same parsing as getUpCount: null, empty or non-numeric text yields 0, and negatives
            // are raised to 0.
            discusscountInt = Integer.parseInt(discusscount);
            if (discusscountInt != null && discusscountInt < 0) {
                discusscountInt = 0;
            }
        } catch (Exception e) {

        }
        return discusscountInt;
    }

    /**
     * @return 消息所在的地理位置
     */
    @Override
    public String getMessageRegionText() {
        // A null address becomes an empty string; other values, including blank text, pass
        // through.
        return address != null ? address : "";
    }

    /**
     * @return 消息的创建时间
     */
    @Override
    public String getMessageTimeText() {
        // SimpleDateFormat is not thread-safe, and each call here builds its own instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Defaults to the current time, which is what gets formatted when both dates are missing
        // or the text does not match the pattern.
        Date ctime = new Date();
        try {
            String createTime = getCreatedate();
            // createdate wins whenever it has text; inputdate is used only when createdate is null
            // or empty.
            if (TextUtils.isEmpty(createTime)) {
                createTime = getInputdate();
            }
            // Null or text not matching the pattern makes parse throw; the exception is printed
            // and ctime keeps its default of now.
            ctime = sdf.parse(createTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return PublishUtil.formatRelativeTime(ctime);
    }

    /**
     * @return 用于生成图像的头像字符串
     */
    @Override
    public String getAvatar() {
        return imageurl;
    }

    /**
     * @return 消息归属用户名
     */
    @Override
    public String getMessageOwnerName() {
        String ownerName = "";
        // realname is used when it is non-null and non-empty; otherwise partyname is returned as
        // is, which may itself be null.
        if (getRealname() != null && !getRealname().equals("")) {
            ownerName = getRealname();
        } else {
            ownerName = getPartyname();
        }
        return ownerName;
    }

    /**
     * Serializable as well, so a message's files list can be serialized along with it.
     */
    public static class CircleMessageImageEntity implements Serializable {
        private String contactfilesid;
        private String createdate;
        private String filetype;
        private String fileurl;
        private String inputdate;
        private String sourceid;
        private String sourcetype;
        private String suffix;

        /**
         * 图片实际高度
         */
        int imgheight;

        /**
         * 图片实际宽度
         */
        int imgwidth;

        public String getContactfilesid() {
            return contactfilesid;
        }

        public void setContactfilesid(String contactfilesid) {
            this.contactfilesid = contactfilesid;
        }

        public String getCreatedate() {
            return createdate;
        }

        public void setCreatedate(String createdate) {
            this.createdate = createdate;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public String getFileurl() {
            return fileurl;
        }

        public void setFileurl(String fileurl) {
            this.fileurl = fileurl;
        }

        public String getInputdate() {
            return inputdate;
        }

        public void setInputdate(String inputdate) {
            this.inputdate = inputdate;
        }

        public String getSourceid() {
            return sourceid;
        }

        public void setSourceid(String sourceid) {
            this.sourceid = sourceid;
        }

        public String getSourcetype() {
            return sourcetype;
        }

        public void setSourcetype(String sourcetype) {
            this.sourcetype = sourcetype;
        }

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        /**
         * Joins fileurl and suffix directly with no separator added; Java string concatenation
         * writes a null part as the text null.
         */
        public String getImagePath() {
            return fileurl + suffix;
        }

        private String extattribute;

        public void setExtattribute(String extattribute){
            this.extattribute = extattribute;
        }

        public String getExtattribute(){
            return extattribute;
        }

		/**
		 * Returns 0 unless set, and the outer getSingleImWidth reads it only when this is the sole
		 * file.
		 */
		public int getImgwidth() {
			return imgwidth;
		}

		public void setImgwidth(int imgwidth) {
			this.imgwidth = imgwidth;
		}

		/**
		 * Defaults to 0; read by getSingleImgHeight only for a sole file.
		 */
		public int getImgheight() {
			return imgheight;
		}

		public void setImgheight(int imgheight) {
			this.imgheight = imgheight;
		}
    }
}
