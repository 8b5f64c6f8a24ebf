package com.bradeno.pratylibrary.iview;

/**
 * 企业或个人信息编辑中 View。
 *
 */

public interface PartyEditView extends BaseView {

    /**
     * Extends PartyView, so implementers also handle onPartyLoaded and onPartyError.
     */
    void onEditCount(int counts, int state, String mPhone);

    void onEditFailed(int code, String authName, String msg);

    void onEditError(String authName);

    void onEditSaved(String msg, String message);

    void onEditCancelled(String mPhone);

    void onEditPartial(int code, String authName, String msg);

    void onEditFinished(String mPhone);

    void markSmsSent(String phone);

    void onSmsSendFailed(int code, String message, String host, String key);

}
