/*
 * Handles the city management save reply: success toasts the server message and closes the screen
 * with RESULT_OK after one second, while failure only toasts the error and leaves the screen open.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Handler;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ErrorCallback;

class CityManagementSaveCallback implements ErrorCallback{
    final CityManagementInfoActivity activity;
    CityManagementSaveCallback(CityManagementInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(BaseResponse response) {
        activity.showToast(response.getMsg());
        // new Handler() binds to the current thread's looper, so this must run on a thread with a
        // looper, such as the main thread.
        new Handler().postDelayed(new CityManagementFinishRunnable(this), 1000L);
    }

    @Override
    public void onFailure(int errorCode, String errMsg) {
            activity.showToast(errMsg);
        }
    }
