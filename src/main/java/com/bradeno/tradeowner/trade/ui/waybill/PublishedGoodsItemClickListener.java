/*
 * Turns a tap on a published goods row into a GOODS_FABUHUOYUAN right check and carries the raw
 * position forward. PublishedGoodsAuthResult opens the editor if the check allows it. Taps caught
 * by clickFilter start no check.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.view.View;
import android.widget.AdapterView;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.utils.AppUtil;

class PublishedGoodsItemClickListener implements AdapterView.OnItemClickListener {
    final PublishedGoodsFragment fragment;
    PublishedGoodsItemClickListener(PublishedGoodsFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtil.clickFilter()) {
            return;
        }
        AuthRight.getInstance().query(0, RightCode.GOODS_FABUHUOYUAN, new PublishedGoodsAuthCallback(this, position));
    }
}
