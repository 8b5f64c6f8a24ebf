/*
 * Gson type token capturing List<SquareMessageEntity> for parsing message lists in
 * SquareMessageListFragment; the owner field is only stored.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageEntity;

import java.util.List;

class MessageListType extends TypeToken<List<SquareMessageEntity>> {
	final SquareMessageListFragment owner;

	MessageListType(SquareMessageListFragment owner) {
		this.owner = owner;
	}
}
