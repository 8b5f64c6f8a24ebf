/*
 * Delete handler bound to one contact entity at construction.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.bean.LinkmanInfo;

class PartyLinkMainDeleteListener implements View.OnClickListener {
    final PartyLinkMainActivity activity;
    final LinkmanEntity entity;

    PartyLinkMainDeleteListener(PartyLinkMainActivity activity, LinkmanEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // Nothing is removed locally. A LinkmanInfo copied from the entity, with status set to
        // "1", goes to the presenter together with the entity's partylinkmanid.
        LinkmanInfo linkmanInfo = new LinkmanInfo();
        linkmanInfo.copyFrom(this.entity);
        linkmanInfo.status = "1";
        this.activity.presenter.submitBeanWithCode(linkmanInfo, this.entity.getPartylinkmanid());
    }
}
