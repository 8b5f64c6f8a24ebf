/*
 * Gson type token whose subclassing records List<SquareCommentEntity>, so CommentLoadRunnable can
 * deserialize a comment array.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareCommentEntity;

import java.util.List;

class CommentListType extends TypeToken<List<SquareCommentEntity>> {
	final CommentLoadRunnable owner;

	CommentListType(CommentLoadRunnable owner) {
		this.owner = owner;
	}
}
