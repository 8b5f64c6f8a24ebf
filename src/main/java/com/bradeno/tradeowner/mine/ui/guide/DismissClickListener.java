/*
 * Click handler that dismisses the guide dialog it was given when its view is tapped.
 */
package com.bradeno.tradeowner.mine.ui.guide;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	final GuideDialog dialog;

	DismissClickListener(GuideDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}
}
