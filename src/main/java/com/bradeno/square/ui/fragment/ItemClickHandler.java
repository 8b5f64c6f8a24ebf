/*
 * Maps a tapped list row to a comment index and calls onReply with it when canInteract is set;
 * otherwise it only hides the input panel.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {

	final SquareDetailFragment fragment;

	ItemClickHandler(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int position, long l) {
		// Skips the header rows and one more row: with 2 headers, position 3 gives 0, and anything
		// lower returns.
		int realPos = position - fragment.listView.getHeaderViewsCount() - 1;
		
		if (realPos < 0) {
			return;
		}
		
		if (!fragment.canInteract) {
			fragment.hideInputPanel();
			return ;
		}
		
		if(fragment.comments.size() >= 0 && realPos <= fragment.comments.size() - 1) {
			fragment.onReply(Integer.valueOf(realPos));
		}
	}
}
