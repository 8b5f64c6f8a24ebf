/*
 * Runnable that enables or disables the title bar's subtitle view and marks it selected to match.
 * It sets the text to opaque white when enabled and to white at 0x80 alpha (about half opacity)
 * when disabled.
 */
package com.bradeno.square.ui.fragment;

class TitleSendButtonUpdater implements Runnable {
	final SquareMessageSendFragment fragment;
	final boolean enable;
	TitleSendButtonUpdater(SquareMessageSendFragment fragment,
			boolean enable) {
		super();
		this.fragment = fragment;
		this.enable = enable;
	}

	@Override
	public void run() {
		fragment.titleBar.getSubTitleView().setEnabled(enable);
		fragment.titleBar.getSubTitleView().setSelected(enable);
		if (enable)
			fragment.titleBar.getSubTitleView().setTextColor(0xffffffff);
		else {
			fragment.titleBar.getSubTitleView().setTextColor(0x80ffffff);
		}
	}
}
