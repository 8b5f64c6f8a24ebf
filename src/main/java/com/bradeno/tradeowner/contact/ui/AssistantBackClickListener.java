package com.bradeno.tradeowner.contact.ui;

import android.view.View;

class AssistantBackClickListener implements View.OnClickListener
{
   final YIAssitantActivity activity;

   AssistantBackClickListener(YIAssitantActivity activity)
   {
	 this.activity = activity;
   }

   /**
    * The keyboard is hidden before the screen closes.
    */
   public void onClick(View view)
   {
	 this.activity.hideInputKeyboard();
	 this.activity.finish();
   }
}
