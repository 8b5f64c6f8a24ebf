/*
 * Calls the fragment's toggleSoftInput with false on the comment input field, looking the field up
 * in bottomSwitcher on each run.
 */
package com.bradeno.square.ui.fragment;

import android.widget.EditText;

import com.bradeno.resource.R;

class RestoreInputRunnable implements Runnable {

	final SquareDetailFragment fragment;

	RestoreInputRunnable(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}
	
	@Override
	public void run() {
		fragment.toggleSoftInput((EditText) fragment.bottomSwitcher.findViewById(R.id.et_input_name), false);
	}
}
