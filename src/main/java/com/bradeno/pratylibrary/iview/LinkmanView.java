/*
 * Receives a LinkmanListResponse, or an error carrying only an API name, besides the BaseView
 * methods.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.LinkmanListResponse;

/**
 * 联系人列表 View
 *
 */

public interface LinkmanView extends BaseView {

    void onLinkmanList(LinkmanListResponse response);

    void onLinkmanError(String apiName);

}
