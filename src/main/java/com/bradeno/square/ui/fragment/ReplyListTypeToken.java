/*
 * Gives Gson the full generic type, a list of reply entities, so SquareReplyFragment can parse
 * reply JSON into a typed list.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageReplyEntity;

import java.util.List;

class ReplyListTypeToken extends TypeToken<List<SquareMessageReplyEntity>> {
    final SquareReplyFragment owner;

    ReplyListTypeToken(SquareReplyFragment fragment) {
        this.owner = fragment;
    }
}
