/*
 * A Gson type token for List<FriendFocusEntity>, so that fromJson builds typed entity objects
 * rather than generic maps.
 */
package com.bradeno.tradeowner.contact.ui;

import com.google.gson.reflect.TypeToken;
import com.bradeno.tradeowner.contact.entity.FriendFocusEntity;

import java.util.List;

class FriendFocusListToken extends TypeToken<List<FriendFocusEntity>> {
    final FriendListHandler outerHandler;

    FriendFocusListToken(FriendListHandler handler) {
        this.outerHandler = handler;
    }
}
