/*
 * A PartyInfoLoader subclass that keeps the detail fragment that created it, for use by the
 * loader's int result callback.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.common.data.PartyInfoLoader;

class CommentCountListener extends PartyInfoLoader {
    final SquareDetailFragment fragment;

    CommentCountListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int result) {

    }
}
