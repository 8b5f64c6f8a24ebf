/*
 * Loads the host form's license photo from the server. A returned non-empty URL is loaded from the
 * web as given, with no base URL prefix. Missing data, an empty URL or a failed request all fall
 * back to the default license drawable.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;

import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class PartyImageCallback implements ErrorCallback {
    final CertInfoFormFragment host;

    PartyImageCallback(CertInfoFormFragment host) {
        this.host=host;
    }

    @Override
    public void onResponse(BaseResponse response) {
        // The response is expected to be a PartyImageResponse; any other type would fail this
        // cast.
        PartyImageResponse resp = (PartyImageResponse) response;
        if (resp.getData() != null && !TextUtils.isEmpty(resp.getData().getUrl())) {
            FrescoLoader.getInstance().loadImageFromWeb(host.photoView.getPhotoView(), resp.getData().getUrl(), null);
        } else {
            FrescoLoader.getInstance().loadImageFromResource(host.photoView.getPhotoView(), ResourceIds.Drawable2.defaultLicensePhoto, null);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        FrescoLoader.getInstance().loadImageFromResource(host.photoView.getPhotoView(), ResourceIds.Drawable2.defaultLicensePhoto, null);
    }
}
