// Stand-in for the vendor social share SDK (com.umeng.socialize), outside code that can't be had.
// A share goes to the platform's own client app through an ACTION_SEND intent (SMS through the
// phone's messaging app). When the device has no such client the listener gets onError at once;
// otherwise UMShareAPI.onActivityResult reports how the client came back.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;

public class ShareAction {

    static final int REQUEST_CODE = 0x5a5a;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String title;
    private String text;
    private String targetUrl;
    private String mediaUrl;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.mediaUrl = image == null ? null : image.toUrl(activity);
        return this;
    }

    public ShareAction withMedia(UMusic music) {
        this.mediaUrl = music == null ? null : music.toUrl();
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        StringBuilder body = new StringBuilder();
        for (String part : new String[]{title, text, targetUrl, mediaUrl}) {
            if (!TextUtils.isEmpty(part)) {
                body.append(body.length() == 0 ? "" : "\n").append(part);
            }
        }
        Intent intent;
        if (platform == SHARE_MEDIA.SMS) {
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            intent.putExtra("sms_body", body.toString());
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            intent.putExtra(Intent.EXTRA_TEXT, body.toString());
            intent.setPackage(clientPackage(platform));
        }
        if (platform == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            fail(new IllegalStateException("no client app for " + platform + " on this device"));
            return;
        }
        try {
            UMShareAPI.get(activity).pending(platform, callback);
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            UMShareAPI.get(activity).pending(null, null);
            fail(e);
        }
    }

    private void fail(Throwable throwable) {
        if (callback != null) {
            callback.onError(platform, throwable);
        }
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }
}
