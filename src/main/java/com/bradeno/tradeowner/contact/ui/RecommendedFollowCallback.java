/*
 * PartyInfoLoader subclass started by RecommendedItemClickListener to load a recommended party's
 * info; its onResult takes no action on the error code.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class RecommendedFollowCallback extends PartyInfoLoader {
    final RecommendedItemClickListener itemListener;

    RecommendedFollowCallback(RecommendedItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onResult(int errorCode) {
    }
}
