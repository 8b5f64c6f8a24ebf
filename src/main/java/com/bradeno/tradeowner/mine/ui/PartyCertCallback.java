/*
 * Fills the party center header from the party certificate data once a request reports back. A
 * successful response reads the cached PartyCertInfoEntity from TFPartyApi. It shows that entity's
 * avatar only when the certification field equals the literal "已认证", and copies the real name into
 * the activity field and its text view. A non-success response or a failure resets the avatar to
 * the default owner drawable and blanks the name.
 */
package com.bradeno.tradeowner.mine.ui;

import android.text.TextUtils;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;
import com.bradeno.tradeowner.common.api.TFPartyApi;

class PartyCertCallback implements ErrorCallback {
    final PartyCenterActivity activity;

    PartyCertCallback(PartyCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseResponse response) {
        if (response.isSuccess()) {
            // Success only signals that data can be read; the entity itself comes from TFPartyApi,
            // and a null result leaves the avatar and name untouched.
            PartyCertInfoEntity userInfo = TFPartyApi.getPartyCertInfo();
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getZstxrz()) && "已认证".equals(userInfo.getZstxrz())) {
                    activity.avatarUrl = userInfo.getUrl();
                    if (TextUtils.isEmpty(activity.avatarUrl)) {
                        FrescoLoader.getInstance().loadImageFromResource(activity.avatarView, R.drawable.header_default_owner, null);
                    } else {
                        FrescoLoader.getInstance().loadImageFromWeb(activity.avatarView, activity.avatarUrl, null);
                    }
                } else {
                    FrescoLoader.getInstance().loadImageFromResource(activity.avatarView, R.drawable.header_default_owner, null);
                }
                // The real name is stored and shown whether or not the user is certified; a null
                // or empty name is shown as "".
                activity.realName = userInfo.getRealname();
                activity.realNameView.setText(TextUtils.isEmpty(activity.realName) ? "" : activity.realName);
            }
        } else {
            FrescoLoader.getInstance().loadImageFromResource(activity.avatarView, R.drawable.header_default_owner, null);
            activity.realNameView.setText("");
        }
    }

    @Override
    public void onFailure(int code, String info) {
        FrescoLoader.getInstance().loadImageFromResource(activity.avatarView, R.drawable.header_default_owner, null);
        activity.realNameView.setText("");
    }
}
