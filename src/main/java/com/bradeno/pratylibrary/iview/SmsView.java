/*
 * Receives an SMS send result as a message on success or failure.
 */
package com.bradeno.pratylibrary.iview;

public interface SmsView extends BaseView {

    void onSmsSent(String message);

    void onSmsFailed(String message);

}
