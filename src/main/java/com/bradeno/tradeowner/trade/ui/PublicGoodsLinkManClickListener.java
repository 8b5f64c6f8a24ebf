/*
 * Opens PhoneContactListActivity for a result under REQUEST_CONTACT. It passes "contact" as "1"
 * and the currently chosen linkManId as "partylinkmanid", so the list is told which contact the
 * form already holds.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.view.View;

class PublicGoodsLinkManClickListener implements View.OnClickListener {
    final PublicGoodsModuleActivity activity;

    PublicGoodsLinkManClickListener(PublicGoodsModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PhoneContactListActivity.class);
        intent.putExtra("contact", "1");
        intent.putExtra("partylinkmanid", activity.linkManId);
        activity.startActivityForResult(intent, PublicGoodsModuleActivity.REQUEST_CONTACT);
    }
}
