/*
 * Opens PartyLinkDetailActivity for the entity bound at construction. The entity goes in the
 * linkman_entity extra under request code 1873, and the detail back handler may answer it with
 * RESULT_OK.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.bradeno.pratylibrary.bean.LinkmanEntity;

class PartyLinkMainDetailListener implements View.OnClickListener {
    final PartyLinkMainActivity activity;
    final LinkmanEntity entity;

    PartyLinkMainDetailListener(PartyLinkMainActivity activity, LinkmanEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, PartyLinkDetailActivity.class);
        intent.putExtra("linkman_entity", this.entity);
        this.activity.startActivityForResult(intent, 1873);
    }
}
