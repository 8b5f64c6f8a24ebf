/*
 * PartyInfoLoader subclass started by SearchItemClickListener for a tapped search result; its
 * onResult takes no action on the error code.
 */
package com.bradeno.tradeowner.contact.ui;

import com.bradeno.square.common.data.PartyInfoLoader;

class SearchAddCallback extends PartyInfoLoader {
    final SearchItemClickListener itemListener;

    SearchAddCallback(SearchItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onResult(int errorCode) {
    }
}
