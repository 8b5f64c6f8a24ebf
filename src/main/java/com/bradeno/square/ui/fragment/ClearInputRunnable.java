/*
 * Empties the comment input field by calling setText with an empty string and then clearing the
 * editable, looking the field up in bottomSwitcher for each step.
 */
package com.bradeno.square.ui.fragment;

import android.widget.EditText;

import com.bradeno.resource.R;

class ClearInputRunnable implements Runnable {

	final SquareDetailFragment fragment;

	ClearInputRunnable(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}
	
	@Override
	public void run() {
		 ((EditText) fragment.bottomSwitcher.findViewById(R.id.et_input_name)).setText("");
		 ((EditText) fragment.bottomSwitcher.findViewById(R.id.et_input_name)).getText().clear();
	}
}
