/*
 * Loads UserInfoActivity.headImageUrl into the QR dialog's image view with Fresco when the dialog
 * appears. Any URL starting with "http" loads from the web; any other non-empty value is treated
 * as a local file path.
 */
package com.bradeno.pratylibrary.ui;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.ResourceIds;

class UserInfoPhotoShowListener implements DialogInterface.OnShowListener {
    final UserInfoActivity activity;

    UserInfoPhotoShowListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // An empty or null headImageUrl skips all loading, so the image view keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(activity.headImageUrl)) {
            if (TextUtils.isEmpty(activity.headImageUrl)) {
                FrescoLoader.getInstance().loadImageFromResource(activity.qrDialog.getImageView(), ResourceIds.Drawable2.default_head_image, null);
            } else if (activity.headImageUrl.startsWith("http")) {
                FrescoLoader.getInstance().loadImageFromWeb(activity.qrDialog.getImageView(), activity.headImageUrl, null);
            } else {
                FrescoLoader.getInstance().loadImageFromLocalFile(activity.qrDialog.getImageView(), activity.headImageUrl, null);
            }
        }
    }
}
