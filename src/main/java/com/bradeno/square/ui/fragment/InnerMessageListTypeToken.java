/*
 * An anonymous-style TypeToken subclass that keeps the full List<InnerMessageEntity> type, so Gson
 * builds list elements of the right entity class.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.InnerMessageEntity;

import java.util.List;

class InnerMessageListTypeToken extends TypeToken<List<InnerMessageEntity>> {
    final JsonParseRunnable parent;

    InnerMessageListTypeToken(JsonParseRunnable parent) {
        this.parent = parent;
    }
}
