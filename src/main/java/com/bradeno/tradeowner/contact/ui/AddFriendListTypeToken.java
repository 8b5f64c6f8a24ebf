/*
 * Gson type token that captures List<AddFriendEntity>, so a JSON array can be parsed into that
 * generic list type.
 */
package com.bradeno.tradeowner.contact.ui;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradeowner.contact.entity.AddFriendEntity;

import java.util.List;

class AddFriendListTypeToken extends TypeToken<List<AddFriendEntity>> {
    final SearchFriendActivity activity;

    AddFriendListTypeToken(SearchFriendActivity activity) {
        this.activity = activity;
    }
}
