package com.bradeno.shareres;

import com.bradeno.res.R;

/**
 * 分享面板的资源ID.
 */
public final class ShareResourceIds {

    public static final class Layout {
        public static final int activityShare = R.layout.activity_share;
        public static final int activityTestShare = R.layout.activity_test_share;
    }

    public static final class Id {
        public static final int shareWechat = R.id.share_wechat;
        public static final int shareWechatCircle = R.id.share_wechat_circle;
        public static final int shareQzone = R.id.share_qzone;
        public static final int shareQq = R.id.share_qq;
        public static final int shareClose = R.id.share_close;
        public static final int shareSms = R.id.share_sms;
        public static final int shareWeibo = R.id.share_weibo;
        public static final int shareCopyLink = R.id.share_copy_link;
        public static final int startShare = R.id.start_share;
    }

    public static final class Drawable {
        public static final int driverThumb = R.drawable.share_thumb_driver;
        public static final int ownerThumb = R.drawable.share_thumb_owner;
        public static final int testThumb = R.drawable.share_thumb_test;
    }
}
