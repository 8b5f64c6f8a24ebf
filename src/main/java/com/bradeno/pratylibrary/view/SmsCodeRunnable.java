/*
 * Writes an extracted verification code into the code field of the observer's SmsVerifyView. It is
 * posted to that field, so it runs on the view's thread.
 */
package com.bradeno.pratylibrary.view;

/**
 * 短信验证码
 */
class SmsCodeRunnable implements Runnable {

    final SmsObserver observer;
    final String code;

    SmsCodeRunnable(SmsObserver observer, String code) {
        this.observer = observer;
        this.code = code;
    }

    @Override
    public void run() {
        observer.view.codeEdit.setText(code);
    }
}
