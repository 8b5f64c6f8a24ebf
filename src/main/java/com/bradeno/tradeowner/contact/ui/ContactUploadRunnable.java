/*
 * Works on the task's activity. It dismisses the progress dialog, then shows a no-access empty
 * message if requestEntities is empty. Otherwise it serializes the list with Gson and passes the
 * JSON to ContactActivity.showResults.
 */
package com.bradeno.tradeowner.contact.ui;

import com.google.gson.Gson;

class ContactUploadRunnable implements Runnable {
    final ContactActivity.LoadContactsTask callback;

    ContactUploadRunnable(ContactActivity.LoadContactsTask loadContactsTask) {
        this.callback = loadContactsTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.callback.activity.progressDialog != null) {
            this.callback.activity.progressDialog.dismiss();
        }
        // An empty list returns early, so showResults is never given an empty array.
        if (this.callback.activity.requestEntities.size() <= 0) {
            this.callback.activity.emptyMessage = "蓝帆无法访问您的通讯录,没办法\n帮您找到正在使用蓝帆的好友哦,\n请检查设置~";
            this.callback.activity.updateEmptyView(true);
            return;
        }
        this.callback.activity.updateEmptyView(false);
        String json = new Gson().toJson(this.callback.activity.requestEntities);
        ContactActivity.showResults(this.callback.activity, json);
    }
}
