/*
 * Fills the vehicle licence photo view from an image reply: a non-empty URL is loaded from the web
 * through FrescoLoader, while a failure, missing data or an empty URL shows the driving-licence
 * placeholder drawable.
 */
package com.bradeno.pratylibrary.ui.cert;

import android.text.TextUtils;

import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.PartyImageResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class PartyImageLoadCallback implements ErrorCallback {
    final VehicleLicenseFragment owner;

    PartyImageLoadCallback(VehicleLicenseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        FrescoLoader.getInstance().loadImageFromResource(this.owner.photoView.getPhotoView(), ResourceIds.Drawable2.driving_license_placeholder, null);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        PartyImageResponse sRes = (PartyImageResponse) baseResponse;
        // Both the data and its URL are checked, so a successful reply that carries no image still
        // shows the placeholder instead of leaving the view blank.
        if (sRes.getData() == null || TextUtils.isEmpty(sRes.getData().getUrl())) {
            FrescoLoader.getInstance().loadImageFromResource(this.owner.photoView.getPhotoView(), ResourceIds.Drawable2.driving_license_placeholder, null);
            return;
        }
        FrescoLoader.getInstance().loadImageFromWeb(this.owner.photoView.getPhotoView(), sRes.getData().getUrl(), null);
    }
}
