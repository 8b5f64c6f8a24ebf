/*
 * Click handler that opens the party link screen from the owner screen with a plain intent,
 * carrying no extras and expecting no result.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

class CertOwnerPartyLinkClickListener implements View.OnClickListener{
    final CertOwnerMainActivity activity;
    CertOwnerPartyLinkClickListener(CertOwnerMainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PartyLinkMainActivity.class);
        activity.startActivity(intent);
    }
}
