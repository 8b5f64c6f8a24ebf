/*
 * Sets the send button's enabled state. Any text in the input enables it whatever the flag says;
 * only an empty field lets the flag decide.
 */
package com.bradeno.square.ui.fragment;

import android.widget.EditText;

import com.bradeno.resource.R;

class SendButtonUpdater implements Runnable {

	final boolean enabled;

	final SquareDetailFragment fragment;

	SendButtonUpdater(SquareDetailFragment detailFragment, boolean flag) {
		fragment = detailFragment;
		enabled = flag;
	}
	
	@Override
	public void run() {
		if(((EditText)fragment.bottomSwitcher.findViewById(R.id.et_input_name)).getText().length() > 0){
			fragment.bottomSwitcher.findViewById(R.id.iv_send).setEnabled(true);
		}else{
			fragment.bottomSwitcher.findViewById(R.id.iv_send).setEnabled(enabled);
		}
	}
}
