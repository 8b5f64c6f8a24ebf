/*
 * Applies a like state to the likes view. The view's selected state is set to the opposite of the
 * flag, and its text color switches along with it.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.Color;
import android.widget.TextView;

import com.bradeno.resource.R;

class LikeStateRunnable implements Runnable {

	final boolean selected;

	final SquareDetailFragment fragment;

	LikeStateRunnable(SquareDetailFragment detailFragment, boolean flag) {
		fragment = detailFragment;
		selected = flag;
	}
	
	@Override
	public void run() {
		if (selected) {
			// The selected state is set on the rootView lookup and the color on the bottomSwitcher
			// lookup of the same id.
			fragment.rootView.findViewById(R.id.tv_temp_likes_director).setSelected(false);
			((TextView) fragment.bottomSwitcher.findViewById(R.id.tv_temp_likes_director)).setTextColor(Color.parseColor("#68758e"));
		} else {
			fragment.rootView.findViewById(R.id.tv_temp_likes_director).setSelected(true);
			((TextView) fragment.bottomSwitcher.findViewById(R.id.tv_temp_likes_director)).setTextColor(Color.parseColor("#0093ff"));
		}
	}
}
