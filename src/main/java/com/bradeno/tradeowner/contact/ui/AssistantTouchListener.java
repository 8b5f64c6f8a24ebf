/*
 * Hides the assistant's bottom panel on any touch to the view this listener is attached to, if the
 * panel is showing.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.MotionEvent;
import android.view.View;

class AssistantTouchListener implements View.OnTouchListener
{
   final YIAssitantActivity activity;

   AssistantTouchListener(YIAssitantActivity activity)
   {
	 this.activity = activity;
   }

   public boolean onTouch(View view, MotionEvent event)
   {
	 if(this.activity.bottomPanel.getVisibility() == View.VISIBLE)
	 {
	   this.activity.bottomPanel.setVisibility(View.GONE);
	 }

	 // Returning false leaves the event unconsumed, so the view still does its own scrolling and
	 // clicks.
	 return false;
   }
}
