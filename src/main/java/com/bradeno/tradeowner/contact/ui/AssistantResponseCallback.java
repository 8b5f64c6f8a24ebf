/*
 * Receives HTTP results for the assistant screen. A body is wrapped with its request code in an
 * AssistantResponseRunnable and run on the UI thread, because it touches views; a failure only
 * shows the exception text as a toast.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.baselib.http.OkHttpAsyncCallback;

class AssistantResponseCallback implements OkHttpAsyncCallback
{
   final YIAssitantActivity activity;

   AssistantResponseCallback(YIAssitantActivity activity)
   {
	 this.activity = activity;
   }

   public void onData(int code, String body)
   {
	 YIAssitantActivity assistantActivity = this.activity;
	 AssistantResponseRunnable runnable = new AssistantResponseRunnable(this, body, code);
	 assistantActivity.runOnUiThread(runnable);
   }

   public void onFailed(int code, Exception error)
   {
	 this.activity.showToast(error.toString());
   }
}
