/*
 * Opens party info for a tapped contact row. A tap is ignored when AppUtil.clickFilter rejects it,
 * when the entry is null, or when its isparty flag is false. Otherwise a PartyInfoLoader, whose
 * onResult does nothing, is started for the contact's partyid.
 */
package com.bradeno.tradeowner.contact.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.common.data.PartyInfoLoader;
import com.bradeno.tradeowner.contact.entity.ContactEntity;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final ContactActivity activity;

    ContactItemClickListener(ContactActivity contactActivity) {
        this.activity = contactActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // clickFilter is checked first, so a filtered tap never reads the list.
        if (!AppUtil.clickFilter() && this.activity.contactEntities.get(position) != null) {
            ContactEntity entity = this.activity.contactEntities.get(position);
            String partyid = entity.getPartyid();
            // getIsparty returns a Boolean, and unboxing it throws if the entity's flag is null.
            if (entity.getIsparty().booleanValue()) {
                PartyInfoLoader loader = new PartyInfoLoader() {
                    @Override // com.bradeno.square.common.data.PartyInfoLoader
                    public void onResult(int requestId) {
                    }
                };
                loader.load(this.activity, partyid, "");
                loader.setFocusSource("来自通讯录好友");
            }
        }
    }
}
