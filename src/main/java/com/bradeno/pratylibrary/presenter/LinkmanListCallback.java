/*
 * Finishes PartyPresenter.queryLinkmanList. After hideLoading(25) on the linkman view, a success
 * hands the LinkmanListResponse to onLinkmanLoaded, and a failure passes the result code and
 * message to onLinkmanFailed.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;
import com.bradeno.pratylibrary.http.response.LinkmanListResponse;

class LinkmanListCallback implements HttpClient2.ResultCallback {

    final PartyPresenter owner;

    LinkmanListCallback(PartyPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(boolean success, int task, int resultCode, String message, BaseResponse baseResponse) {
        owner.linkmanView.hideLoading(25);

        if (success) {
            // The cast assumes the list request always returns a LinkmanListResponse on success.
            LinkmanListResponse response = (LinkmanListResponse) baseResponse;
            owner.linkmanView.onLinkmanLoaded(response);
        } else {
            owner.linkmanView.onLinkmanFailed(resultCode, message);
        }
    }
}
