package com.bradeno.square.ui.fragment;

import android.text.TextUtils;
import android.widget.EditText;

import com.bradeno.resource.R;

/**
 * Switches the bottom bar to the comment input and opens the keyboard; a reply shows its target
 * as the hint.
 */
class ShowCommentInputRunnable implements Runnable {

	final SquareDetailFragment fragment;

	ShowCommentInputRunnable(SquareDetailFragment detailFragment) {
		fragment = detailFragment;
	}

	@Override
	public void run() {
		EditText input = (EditText) fragment.bottomSwitcher.findViewById(R.id.et_input_name);
		if (fragment.canInteract) {
			fragment.canInteract = false;
			fragment.bottomSwitcher.showNext();
		}
		fragment.commentType = TextUtils.isEmpty(fragment.replyCommentId)
				? SquareDetailFragment.CommentType.TYPE_Comment : SquareDetailFragment.CommentType.TYPE_Discuss;
		input.setHint(TextUtils.isEmpty(fragment.replyTarget) ? "" : "回复" + fragment.replyTarget);
		fragment.toggleSoftInput(input, true);
	}
}
