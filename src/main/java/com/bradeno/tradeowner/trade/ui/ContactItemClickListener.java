/*
 * Responds to a tap on a contact row. It reads the contact at that position from the activity's
 * contacts list and asks LinkManFacade to save it. ContactInfoCallback carries the contact's
 * numbers so it can finish the pick once the save answers.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.tradeowner.trade.async.LinkManFacade;
import com.bradeno.tradeowner.trade.entity.LinkManInfo;

final class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final PhoneContactListActivity activity;

    ContactItemClickListener(PhoneContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the contacts list directly, the same list that LinkManListCallback
        // hands to the adapter, so both must keep the same order.
        LinkManInfo linkManInfo = activity.contacts.get(position);
        if (linkManInfo != null) {
            String mobile = linkManInfo.getMobilenumber();
            String spareMobile = linkManInfo.getSparemobilenumber();
            String partyLinkManId = linkManInfo.getPartylinkmanid();
            String telephone = linkManInfo.getTelephonenumber();
            // A contact with an empty link-man id does nothing: no save and no finish.
            if (!TextUtils.isEmpty(partyLinkManId)) {
                LinkManFacade.getInstance().saveLinkMan(partyLinkManId,
                        new ContactInfoCallback(this, activity, partyLinkManId, spareMobile, telephone, mobile));
            }
        }
    }
}
