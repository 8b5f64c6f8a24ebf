/*
 * Click handler that moves the guide dialog to its second step by hiding the first image and
 * showing the second.
 */
package com.bradeno.tradeowner.mine.ui.guide;

import android.view.View;

class FirstGuideClickListener implements View.OnClickListener
{
	final GuideDialog dialog;

	FirstGuideClickListener(GuideDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.firstGuideImage.setVisibility(View.GONE);
		dialog.secondGuideImage.setVisibility(View.VISIBLE);
	}
}
