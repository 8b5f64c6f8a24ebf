/*
 * Hides the assistant screen's bottom panel whenever any list item is tapped, whatever its
 * position.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;
import android.widget.AdapterView;

class AssistantItemClickListener implements AdapterView.OnItemClickListener
{
   final YIAssitantActivity activity;

   AssistantItemClickListener(YIAssitantActivity activity)
   {
	 this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id)
   {
	 this.activity.bottomPanel.setVisibility(View.GONE);
   }
}
