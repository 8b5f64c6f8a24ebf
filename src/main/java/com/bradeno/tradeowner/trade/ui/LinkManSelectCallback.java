/*
 * Applies the contact list result to PublicGoodsActivity. It scans the returned link men for
 * entries flagged as selected. For each one it stores the mobile number in phoneNumber and a
 * secondary number in homeNumber, then writes a number into contactText. A null result, null data
 * or an error leaves the form unchanged.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.LinkManActivityInfo;
import com.bradeno.tradeowner.trade.entity.LinkManInfo;

import java.util.ArrayList;
import java.util.List;

final class LinkManSelectCallback extends LifecycleHandler {
    final PublicGoodsActivity activity;

    LinkManSelectCallback(PublicGoodsActivity activity, Object host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            LinkManActivityInfo linkManActivityInfo = (LinkManActivityInfo) data;
            // Copying into a local list means null data yields an empty loop instead of a failure.
            List<LinkManInfo> linkManInfos = new ArrayList<>();
            if (linkManActivityInfo.getData() != null) {
                linkManInfos.addAll(linkManActivityInfo.getData());
            }
            for (int i = 0; i < linkManInfos.size(); i++) {
                LinkManInfo linkManInfo = linkManInfos.get(i);
                String isSelected = linkManInfo.getSelected();
                // Only entries whose selected flag is exactly "1" are applied; if several are
                // selected, the last one wins because each pass overwrites the same fields.
                if (!TextUtils.isEmpty(isSelected) && "1".equals(isSelected)) {
                    String mobile = linkManInfo.getMobilenumber();
                    String spare = linkManInfo.getSparemobilenumber();
                    String telephone = linkManInfo.getTelephonenumber();
                    activity.phoneNumber = mobile;
                    // homeNumber takes the spare mobile, else the telephone, else an empty string,
                    // so no value from an earlier contact is left behind.
                    if (!TextUtils.isEmpty(spare)) {
                        activity.homeNumber = spare;
                    } else if (!TextUtils.isEmpty(telephone)) {
                        activity.homeNumber = telephone;
                    } else {
                        activity.homeNumber = "";
                    }
                    // When the mobile is empty, phoneNumber is still set to it, but the field
                    // shows BradenoCommUtil.getMobileNumber() instead.
                    if (!TextUtils.isEmpty(mobile)) {
                        activity.contactText.setText(mobile);
                    } else {
                        activity.contactText.setText(BradenoCommUtil.getMobileNumber());
                    }
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
