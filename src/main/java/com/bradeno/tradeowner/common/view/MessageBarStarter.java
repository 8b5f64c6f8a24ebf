/*
 * Runnable that, when run, starts MessageBar's hide animation on the bar's container.
 */
package com.bradeno.tradeowner.common.view;

class MessageBarStarter implements Runnable
{

	@Override
	public void run()
	{
		mMessageBar.mContainer.startAnimation(mMessageBar.mHideAnimation);
	}

	final MessageBar	mMessageBar;

	MessageBarStarter(MessageBar messagebar)
	{
		mMessageBar = messagebar;
	}
}
