package com.bradeno.square.ui.fragment;

import android.widget.EditText;

import com.bradeno.resource.R;

/**
 * Switches the bottom bar back from the comment input and closes the keyboard.
 */
class SwitchToPreviousRunnable implements Runnable {

	final SquareDetailFragment fragment;

	SwitchToPreviousRunnable(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public void run() {
		if (!fragment.canInteract) {
			fragment.canInteract = true;
			fragment.bottomSwitcher.showPrevious();
		}
		fragment.toggleSoftInput((EditText) fragment.bottomSwitcher.findViewById(R.id.et_input_name), false);
	}
}
