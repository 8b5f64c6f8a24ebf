/*
 * Receives a submit result as a string on success or on error.
 */
package com.bradeno.pratylibrary.iview;

public interface SubmitView extends BaseView {

    void onSubmitSuccess(String submit);

    void onSubmitError(String submit);

}
