/*
 * Handles two server replies for ContactActivity on the UI thread. For request 12291, a success
 * result has its data field parsed with Gson into ContactEntity objects, appended to
 * contactEntities and given to the adapter. An empty list or a failed result switches to the empty
 * view. For request 3, success sets isfoucs on the row at selectedPosition. A network failure
 * dismisses the progress dialog, shows a toast and finishes the activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradeowner.contact.entity.ContactEntity;

import java.util.List;

import org.json.JSONObject;

class ContactLoadCallback implements OkHttpAsyncCallback {
    final ContactActivity activity;

    ContactLoadCallback(ContactActivity contactActivity) {
        this.activity = contactActivity;
    }

    @Override // com.bradeno.baselib.http.OkHttpAsyncCallback
    public void onFailed(int requestId, Exception ex) {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // progressDialog can be null here, so it is dismissed only when present.
                if (ContactLoadCallback.this.activity.progressDialog != null) {
                    ContactLoadCallback.this.activity.progressDialog.dismiss();
                }
                Toast.makeText(ContactLoadCallback.this.activity, "网络不给力，请检查网络连接是否正常", Toast.LENGTH_SHORT).show();
                ContactLoadCallback.this.activity.finish();
            }
        });
    }

    @Override // com.bradeno.baselib.http.OkHttpAsyncCallback
    public void onData(final int requestId, String json) {
        LogUtil.e("", "检查手机通讯录--------->" + json);
        // Parsing runs on the calling thread, and only the parsed object is captured by the UI
        // runnables.
        final JSONObject object = JsonUtil.convertJsonObj(json);
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                String call_result = JsonUtil.getStr(object, "result");
                // The empty view is hidden first for every reply and shown again only by the
                // branches below that find nothing.
                ContactLoadCallback.this.activity.updateEmptyView(false);
                if (requestId == 12291) {
                    if (ContactLoadCallback.this.activity.progressDialog != null) {
                        ContactLoadCallback.this.activity.progressDialog.dismiss();
                    }
                    if ("success".equals(call_result)) {
                        List<ContactEntity> list = (List) new Gson().fromJson(JsonUtil.getStr(object, "data"), new TypeToken<List<ContactEntity>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            // Entries are appended rather than replaced, so a second 12291 reply
                            // adds to the rows already held.
                            ContactLoadCallback.this.activity.contactEntities.addAll(list);
                        } else {
                            ContactLoadCallback.this.activity.emptyMessage = "暂无联系人信息";
                            ContactLoadCallback.this.activity.updateEmptyView(true);
                        }
                        ContactLoadCallback.this.activity.adapter.setDataList(ContactLoadCallback.this.activity.contactEntities);
                    } else {
                        ContactLoadCallback.this.activity.emptyMessage = "暂无联系人信息";
                        ContactLoadCallback.this.activity.updateEmptyView(true);
                        Toast.makeText(ContactLoadCallback.this.activity, "系统错误", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestId == 3) {
                    if ("success".equals(call_result)) {
                        // The row comes from the activity's selectedPosition, not from the reply,
                        // so it must still index the same entry the request was made for.
                        ContactLoadCallback.this.activity.contactEntities.get(ContactLoadCallback.this.activity.selectedPosition).setIsfoucs(true);
                        ContactLoadCallback.this.activity.adapter.notifyDataSetChanged();
                    } else {
                        // optString falls back to an empty string when msg is absent.
                        String message = object.optString("msg", "");
                        ContactLoadCallback.this.activity.showToast(message);
                    }
                }
            }
        });
        // This second runnable dismisses the dialog for every reply id, including request 3, which
        // does not dismiss it above.
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                if (ContactLoadCallback.this.activity.progressDialog != null) {
                    ContactLoadCallback.this.activity.progressDialog.dismiss();
                }
            }
        });
    }
}
