/*
 * On click, asks a PartyHeadTableView to show its re-upload dialog. It passes the getZstxthyy()
 * value of the certificate entity captured at construction.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;

/**
 * 显示重新上传提示
 */
class PartyCertClickListener implements View.OnClickListener {

    final PartyHeadTableView view;
    final PartyCertInfoEntity entity;

    PartyCertClickListener(PartyHeadTableView view, PartyCertInfoEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        view.showReuploadDialog(entity.getZstxthyy());
    }
}
