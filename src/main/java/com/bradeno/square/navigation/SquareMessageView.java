package com.bradeno.square.navigation;

import java.util.List;

/**
 * Display contract for one message item. Counts are written as text and read back as parsed
 * Integers.
 */
public interface SquareMessageView {

   boolean isHtml();

   int getImageCount();

   /**
    * @return 单张图宽度
    */
   int getSingleImWidth();

   /**
    * @return 单张图高度
    */
   int getSingleImgHeight();

   /**
    * @return 消息内容
    */
   String getMessageContentString();

   /**
    * @return 消息归属用户名
    */
   String getMessageOwnerName();

   /**
    * @return 消息的创建时间
    */
   String getMessageTimeText();

   /**
    * @return 消息所在的地理位置
    */
   String getMessageRegionText();

   /**
    * @return 用于生成图像的头像字符串
    */
   String getAvatar();

   /**
    * @return 消息评论数
    */
   Integer getCommentCount();

   /**
    * Lets a view update the comment count after an action; getCommentCount then returns the new
    * value.
    */
   void setDiscusscount(String discusscount);

   /**
    * @return 消息点赞数
    */
   Integer getUpCount();

   /**
    * Lets a view update the like count after an action; getUpCount then returns the new value.
    */
   void setPraisecount(String praisecount);

   /**
    * @return 消息图片总数的文字显示
    */
   String getImageTotalCountText();

   /**
    * @return 用于查看大图的所有图片
    */
   List<String> getImages();

   /**
    * @return 消息图片
    */
   List<String> getImageWraped();

   /**
    * @return 话题名称
    */
   String getTopicname();

   /**
    * @return 消息简介
    */
   String getIntroduce();

   /**
    * 是否置顶
    */
   boolean isSticked();

   /**
    * 消息类型
    */
   String getSourcetype();

   /**
    * 动态ID
     */
   String getDynamicsid();

   /**
    * 广告类型
    */
   String getAdverttype();

   /**
    * 广告ID
    */
   String getContactrichmediaid();

   /**
    * 广告图片
    */
   String getPosterurl();

   /**
    *跳转URL链接
    */
   String getLinkurl();


   /**
    * The share fields are returned as stored and may be null. Only getLinkurl is normalized to "".
    */
   String getSharetitle();

   String getSharedescription();

   String getShareimageurl();
}
