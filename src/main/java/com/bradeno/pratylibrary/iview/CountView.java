/*
 * Receives a count result carrying code, request code and message, or an error.
 */
package com.bradeno.pratylibrary.iview;

/**
 * 数字 View
 *
 */

public interface CountView extends BaseView {

    void onCountLoaded(int code, int requestCode, String message);

    void onCountError(String message);

}
