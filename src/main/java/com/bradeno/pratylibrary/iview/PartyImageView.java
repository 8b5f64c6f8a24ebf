/*
 * Receives a loaded PartyImageEntity, a raw BaseResponse, a save message, or an error by API name.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.bean.PartyImageEntity;
import com.bradeno.pratylibrary.http.BaseResponse;

/**
 * 主体照片 View
 *
 */

public interface PartyImageView extends BaseView {

    void onImageLoaded(PartyImageEntity partyImage);

    void onImageResponse(BaseResponse response);

    void onImageError(String apiName);

    void onImageSaved(String message);

}
