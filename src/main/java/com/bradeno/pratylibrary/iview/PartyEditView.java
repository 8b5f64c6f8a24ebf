/*
 * Receives party editing outcomes: counts, failures and partial results tagged with an SMS type,
 * saves, cancellation, completion, and SMS send results per phone.
 */
package com.bradeno.pratylibrary.iview;

/**
 * 企业或个人信息编辑中 View。
 *
 */

public interface PartyEditView extends BaseView {

    void onEditCount(int code, int state, String message);

    /**
     * smsType is passed back with the failure so the implementer knows which SMS flow it belongs
     * to.
     */
    void onEditFailed(int code, String message, String smsType);

    void onEditError(String message);

    void onEditSaved(String phone, String smsType);

    void onEditCancelled(String message);

    void onEditPartial(int code, String message, String smsType);

    void onEditFinished(String phone);

    void markSmsSent(String phone);

    void onSmsSendFailed(int code, String message, String smsType, String phone);

}
