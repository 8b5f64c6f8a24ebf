/*
 * A row tap in pick mode returns that address as JSON and closes the select-address screen.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bradeno.pratylibrary.bean.ShippingAddressEntity;

class SelectAddressItemClickListener implements AdapterView.OnItemClickListener {
    final SelectAddressActivity activity;

    SelectAddressItemClickListener(SelectAddressActivity selectAddressActivity) {
        activity = selectAddressActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //判断是否需要返回结果
        if (SelectAddressActivity.needResult) {
            // position indexes the adapter's current data, so the entity is the row as it is
            // displayed after sorting.
            ShippingAddressEntity address = (ShippingAddressEntity) activity.adapter.getItem(position);
            String jsonStr = activity.toJson(address);
            Intent data = new Intent();
            // The caller reads the JSON string under the extra key "result", together with
            // RESULT_OK.
            data.putExtra("result", jsonStr);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
