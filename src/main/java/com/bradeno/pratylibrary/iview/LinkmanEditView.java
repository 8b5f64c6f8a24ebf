/*
 * Receives contact list loads, saves and deletes keyed by phone, and failures as a resource id
 * with API name.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.LinkmanListResponse;

/**
 * 联系人 编辑
 *
 */

public interface LinkmanEditView extends BaseView {

    void onLinkmanLoaded(LinkmanListResponse response);

    void onLinkmanFailed(int errorResId, String apiName);

    void onLinkmanSaved(String phone);

    void onLinkmanDeleted(String phone);

}
