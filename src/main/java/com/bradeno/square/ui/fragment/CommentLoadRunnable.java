/*
 * Parses a JSON comment array and, when parsing yields a list, hands it to SquareListUpdater to
 * run on the UI thread while the detail fragment is attached.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.Gson;
import com.bradeno.square.entity.SquareCommentEntity;

import java.util.List;

class CommentLoadRunnable implements Runnable {
	final SquareDetailFragment owner;
	final String json;

	CommentLoadRunnable(SquareDetailFragment owner, String json) {
		this.owner = owner;
		this.json = json;
	}

	@Override
	public void run() {
		List<SquareCommentEntity> commentList = new Gson().fromJson(
				json, new CommentListType(this).getType());

		// Gson returns null for null or empty input, so nothing is posted in that case.
		if (commentList != null) {
			owner.runOnUiThreadIfAttached(new SquareListUpdater(this, commentList));
		}
	}
}
