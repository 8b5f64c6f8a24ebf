// Stand-in for the vendor social share SDK (com.umeng.socialize), outside code that can't be had.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, SMS
}
