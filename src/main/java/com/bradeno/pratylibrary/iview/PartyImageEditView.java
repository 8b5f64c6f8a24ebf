/*
 * Pairs each image operation, upload, delete, replace and sort, with a success method taking a
 * PartyImageResponse and an error method taking only an API name.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.PartyImageResponse;

/**
 * 主体图片 编辑
 *
 */

public interface PartyImageEditView extends BaseView {

    void onImageUploaded(PartyImageResponse response);

    void onImageUploadError(String apiName);

    void onImageDeleted(PartyImageResponse response);

    void onImageDeleteError(String apiName);

    void onImageReplaced(PartyImageResponse response);

    void onImageReplaceError(String apiName);

    void onImageSorted(PartyImageResponse response);

    void onImageSortError(String apiName);

}
