/*
 * Closes the detail fragment's host activity when clicked, playing detail_exit as the exit
 * animation.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.bradeno.res.R;

class BackClickListener implements View.OnClickListener {
	final SquareDetailFragment owner;

	BackClickListener(SquareDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
		// Called right after finish so the transition applies to this close.
		owner.getActivity().overridePendingTransition(0, R.anim.detail_exit);
	}
}
