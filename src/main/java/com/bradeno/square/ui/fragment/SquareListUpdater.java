package com.bradeno.square.ui.fragment;

import com.bradeno.square.entity.SquareCommentEntity;

import java.util.List;

/**
 * Puts a parsed comment page into the list on the UI thread. Offset 0 replaces the list; a short
 * page ends paging.
 */
class SquareListUpdater implements Runnable {
	final CommentLoadRunnable task;
	final List<SquareCommentEntity> commentList;

	SquareListUpdater(CommentLoadRunnable task, List<SquareCommentEntity> commentList) {
		this.task = task;
		this.commentList = commentList;
	}

	@Override
	public void run() {
		SquareDetailFragment fragment = task.owner;
		if (fragment.loadOffset == 0) {
			fragment.comments.clear();
		}
		fragment.comments.addAll(commentList);
		fragment.pageOffset = fragment.loadOffset + commentList.size();
		fragment.loadFinished = commentList.size() < fragment.pageSize;
		fragment.isLoading = false;
		fragment.listView.removeFooterView(fragment.footerView);
		fragment.commentAdapter.notifyDataSetChanged();
	}
}
