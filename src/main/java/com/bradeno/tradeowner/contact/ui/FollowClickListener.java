/*
 * Turns a tap on a row's button into an operatetype code and passes it, with the row position and
 * partyid, to the adapter's listener.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;

import com.bradeno.tradeowner.contact.entity.ContactEntity;

class FollowClickListener implements View.OnClickListener {
    final ContactActivity.ContactAdapter adapter;

    FollowClickListener(ContactActivity.ContactAdapter contactAdapter) {
        this.adapter = contactAdapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int position = ((Integer) v.getTag()).intValue();
        ContactEntity entity = (ContactEntity) this.adapter.getData().get(position);
        // Precedence: isfoucs true gives 0, otherwise isparty true gives 1, otherwise 2. For
        // example, an entry with both flags true still yields 0.
        String operatetype = "2";
        if (entity.getIsfoucs().booleanValue()) {
            operatetype = "0";
        } else if (entity.getIsparty().booleanValue()) {
            operatetype = "1";
        }
        this.adapter.listener.onResult(position, operatetype, entity.getPartyid());
    }
}
