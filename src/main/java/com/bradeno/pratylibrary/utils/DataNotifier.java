/*
 * Runnable that UploadTaskCallback.onData posts to the activity's UI thread, so that the response
 * code and body reach the caller's callback there.
 */
package com.bradeno.pratylibrary.utils;

class DataNotifier implements Runnable {
    final UploadTaskCallback owner;
    final int code;
    final String data;
    DataNotifier(UploadTaskCallback owner, int code, String data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        owner.task.callback.onData(code, data);
    }
}
