/*
 * Receives the contact list for PhoneContactListActivity. It appends the entries to the activity's
 * contacts, shows the list view and pushes the list to the adapter.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.LinkManActivityInfo;

final class LinkManListCallback extends LifecycleHandler {
    final PhoneContactListActivity activity;

    LinkManListCallback(PhoneContactListActivity activity, Object host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            LinkManActivityInfo infos = (LinkManActivityInfo) data;
            if (infos.getData() != null) {
                // Entries are appended, not replaced, so a second successful call adds the same
                // kind of entries again.
                activity.contacts.addAll(infos.getData());
                // The list becomes visible only once non-null data arrives; errors leave it as it
                // was.
                activity.listView.setVisibility(View.VISIBLE);
                activity.contactAdapter.updateLinkMen(activity.contacts);
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
