/*
 * Handles the driver-info tap on the add-driver screen. If the activity already holds driver info,
 * it opens the party detail page for that activity's partyId. Otherwise it checks the typed ID
 * card number and real name, then starts the detail step for a result.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity;

class DriverInfoClickListener implements View.OnClickListener {
    final AddDriverActivity driverActivity;

    DriverInfoClickListener(AddDriverActivity activity) {
        this.driverActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if(!AppUtil.clickFilter()) {
            // hasDriverInfo alone picks the branch; when it is true, the edit fields are not read
            // at all.
            if(this.driverActivity.hasDriverInfo) {
                Intent intent = new Intent();
                intent.putExtra("partyid", this.driverActivity.partyId);
                intent.setClass(this.driverActivity, PartyInfoDetailActivity.class);
                this.driverActivity.startActivity(intent);
            } else {
                String idCard = this.driverActivity.cardNumberEdit.getText().toString();
                String realName = this.driverActivity.nameEdit.getText().toString();
                // Checks run in a fixed order: empty ID, ID format, then empty name. Only the
                // first failure is toasted, so an empty name with a malformed ID shows just the ID
                // message.
                if(TextUtils.isEmpty(idCard)) {
                    this.driverActivity.showToast("司机的身份证号码不能为空!");
                } else if(!this.driverActivity.isValidIdCard(idCard)) {
                    this.driverActivity.showToast("请输入正确的身份证号码!");
                } else if(TextUtils.isEmpty(realName)) {
                    this.driverActivity.showToast("司机的真实姓名不能为空!");
                } else {
                    // The result comes back with request code 100. Inputs are passed untrimmed.
                    this.driverActivity.startActivityForResult(new Intent(this.driverActivity, AddDriverDetailActivity.class).putExtra("idcard", idCard).putExtra("realname", realName).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), 100);
                }
            }
        }
    }
}
