/*
 * Captures the generic type List<SquareMessageDynamicEntity> so that
 * DynamicListFragment.loadFromJson can hand it to Gson.
 */
package com.bradeno.square.ui.fragment;

import com.google.gson.reflect.TypeToken;
import com.bradeno.square.entity.SquareMessageDynamicEntity;

import java.util.List;

class DynamicListTypeToken extends TypeToken<List<SquareMessageDynamicEntity>> {
    final DynamicListFragment fragment;

    DynamicListTypeToken(DynamicListFragment fragment) {
        this.fragment = fragment;
    }
}
