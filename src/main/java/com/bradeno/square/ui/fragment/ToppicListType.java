/*
 * Gson type token capturing List<SquareMessageToppicEntity> for parsing in
 * SquareMessageListFragment; the owner reference is only stored.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageToppicEntity;

import java.util.List;

class ToppicListType extends TypeToken<List<SquareMessageToppicEntity>> {
	final SquareMessageListFragment owner;

	ToppicListType(SquareMessageListFragment owner) {
		this.owner = owner;
	}
}
