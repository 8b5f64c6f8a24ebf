/*
 * Runs on the UI thread and acts on an assistant response according to the request code it was
 * sent with. For a text send it closes the send dialog and, when result is "success", appends the
 * typed text as a chat line and clears the input; otherwise it shows a toast asking to resend.
 * Code 36865 stores the returned data.url in savedChat and in SaveDataGlobal under the operator
 * id, then asks the handler for 36866. Code 36867 handles an image reply.
 */
package com.bradeno.tradeowner.contact.ui;

import android.text.TextUtils;

import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.entity.ApiResponse;

import org.json.JSONObject;

class AssistantResponseRunnable implements Runnable
{
   final AssistantResponseCallback parent;
   final String content;
   final int code;

   AssistantResponseRunnable(AssistantResponseCallback parent, String content, int code)
   {
	 this.parent = parent;
	 this.content = content;
	 this.code = code;
   }

   public void run()
   {
	 JSONObject json = JsonUtil.convertJsonObj(this.content);
	 if(this.code == YIAssitantActivity.REQUEST_SEND_TEXT)
	 {
	   if(this.parent.activity.sendDialog != null)
	   {
		 this.parent.activity.sendDialog.dismiss();
	   }

	   String result = JsonUtil.getStr(json, "result");
	   if("success".equals(result))
	   {
		 this.parent.activity.appendChatMessage(this.parent.activity.inputText, true, false, YIAssitantActivity.REQUEST_SEND_TEXT, AppConstants.contentTypeText);
		 this.parent.activity.inputEdit.setText("");
	   }
	   else
	   {
		 AppUtil.showToast(this.parent.activity, "当前网络不给力，请重新发送");
	   }
	 }
	 else if(this.code == 36865)
	 {
	   String result = JsonUtil.getStr(json, "result");
	   if("success".equals(result))
	   {
		 String url = JsonUtil.getStr(JsonUtil.getJsonObj(json, "data"), "url");
		 this.parent.activity.savedChat = url;
		 SaveDataGlobal.putString(PartyPrefs.getOperatorId(), url);
		 ((YIAssitantActivity)this.parent.activity).mHandler.sendEmptyMessage(36866);
	   }
	 }
	 else if(this.code == 36867)
	 {
	   ApiResponse apiResponse = new ApiResponse(this.content);
	   LogUtil.e("result", "s=" + this.content);
	   if(TextUtils.isEmpty(apiResponse.getData()))
	   {
		 this.parent.activity.showToast("未知的图片");
	   }
	   else
	   {
		 JSONObject jsonObj = JsonUtil.convertJsonObj(apiResponse.getData());
		 String tag = JsonUtil.getStr(jsonObj, "tag");

		 for(String image : this.parent.activity.selectedImages)
		 {
		   if(image.equals(tag))
		   {
			 // The reply's tag names the uploaded image, so only selected images equal to it are
			 // appended, using the reply's success flag and the activity's lastSendFlag; a tag
			 // matching no selection appends nothing.
			 this.parent.activity.appendChatMessage(image, apiResponse.isSuccess(), this.parent.activity.lastSendFlag, 36867, AppConstants.contentTypeImage);
		   }
		 }
	   }
	 }
   }
}
