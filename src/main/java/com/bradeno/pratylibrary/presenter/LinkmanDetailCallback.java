/*
 * Finishes PartyPresenter.queryLinkmanDetail, which sends a delete request. It calls
 * hideLoading(32) on the linkman view, then passes the message to onLinkmanSaved on success and to
 * onLinkmanDeleted otherwise.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpClient2;

class LinkmanDetailCallback implements HttpClient2.ResultCallback {

    final PartyPresenter owner;

    LinkmanDetailCallback(PartyPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onResult(boolean success, int requestCode, int httpStatus, String msg, BaseResponse response) {
        owner.linkmanView.hideLoading(32);

        if (success) {
            owner.linkmanView.onLinkmanSaved(msg);
        } else {
            owner.linkmanView.onLinkmanDeleted(msg);
        }
    }
}
