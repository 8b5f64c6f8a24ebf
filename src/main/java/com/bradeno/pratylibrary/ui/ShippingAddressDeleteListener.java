/*
 * Per-row delete button handler, built by ShippingAddressAdapter with that row's entity. A click
 * opens a confirmation dialog whose confirm and cancel buttons get handlers that can reach this
 * listener.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

class ShippingAddressDeleteListener implements View.OnClickListener {
    final ShippingAddressActivity.ShippingAddressAdapter adapter;
    final ShippingAddressEntity address;

    ShippingAddressDeleteListener(ShippingAddressActivity.ShippingAddressAdapter shippingAddressAdapter, ShippingAddressEntity entity) {
        adapter = shippingAddressAdapter;
        address = entity;
    }

    @Override
    public void onClick(View view) {
        //构造弹出窗
        adapter.activity.showDialog("确定要删除地址吗?", "", "确定", new ShippingAddressConfirmDeleteListener(this),
                "取消", new ShippingAddressCancelDeleteListener(this), true);
    }
}
