package com.bradeno.tradeowner.contact.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class AssistantInputWatcher implements TextWatcher
{
   final YIAssitantActivity activity;

   AssistantInputWatcher(YIAssitantActivity activity)
   {
	 this.activity = activity;
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after)
   {
   }

   public void onTextChanged(CharSequence s, int start, int before, int count)
   {
   }

   /**
    * With text the send button replaces the attach button; an empty box shows the attach button again.
    */
   public void afterTextChanged(Editable s)
   {
	 if(TextUtils.isEmpty(s))
	 {
	   this.activity.sendButton.setVisibility(View.GONE);
	   this.activity.attachButton.setVisibility(View.VISIBLE);
	 }
	 else
	 {
	   this.activity.sendButton.setVisibility(View.VISIBLE);
	   this.activity.attachButton.setVisibility(View.GONE);
	 }
   }
}
