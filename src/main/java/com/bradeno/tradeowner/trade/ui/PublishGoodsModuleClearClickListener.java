/*
 * Deletes activity.deletingTemplate from LocalStore under the operator id from
 * BradenoCommUtil.getOperId(), then reloads the template list.
 */
package com.bradeno.tradeowner.trade.ui;

import android.view.View;

import com.bradeno.baselib.utils.BradenoCommUtil;

import bradeno.com.database.LocalStore;

class PublishGoodsModuleClearClickListener implements View.OnClickListener {
    final PublishGoodsModuleListActivity activity;

    PublishGoodsModuleClearClickListener(PublishGoodsModuleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LocalStore localStore = LocalStore.getInstance();
        // 此处为删除模板列表中的单条记录
        localStore.deletePublishModel(activity.deletingTemplate, BradenoCommUtil.getOperId());
        // The reload must follow the delete so the shown list no longer contains the removed
        // template.
        activity.loadDomains();
    }
}
