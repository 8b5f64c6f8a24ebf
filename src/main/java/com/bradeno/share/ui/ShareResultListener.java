/*
 * Turns Umeng share outcomes into a toast and a call to ShareActivity.finishWithResult. onResult
 * passes true with the platform, while onError and onCancel both pass false. An error and a cancel
 * therefore produce the same result and differ only in the toast text.
 */
package com.bradeno.share.ui;

import com.bradeno.baselib.utils.AppUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ShareActivity shareActivity;

    ShareResultListener(ShareActivity activity) {
        shareActivity = activity;
    }
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        AppUtil.showToast(shareActivity, "分享成功");
        shareActivity.finishWithResult(true,share_media);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        AppUtil.showToast(shareActivity, "分享失败");
        shareActivity.finishWithResult(false,share_media);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        AppUtil.showToast(shareActivity, "取消分享");
        shareActivity.finishWithResult(false,share_media);
    }
}
