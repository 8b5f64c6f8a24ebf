/*
 * Reads the contact list returned for the publish form and copies the entry marked as selected
 * into PublicGoodsModuleActivity. Its mobile becomes contactPhone and the shown contact, and a
 * backup number fills homePhone.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;

import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.LinkManActivityInfo;
import com.bradeno.tradeowner.trade.entity.LinkManInfo;

import java.util.ArrayList;
import java.util.List;

class LinkManResultCallback extends LifecycleHandler {
    final PublicGoodsModuleActivity activity;

    LinkManResultCallback(PublicGoodsModuleActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        if (null != data) {
            LinkManActivityInfo linkManInfo = (LinkManActivityInfo) data;

            // Copying into a fresh list lets a null data list run as an empty loop instead of
            // throwing a NullPointerException.
            List<LinkManInfo> linkMans = new ArrayList<LinkManInfo>();
            if (null != linkManInfo.getData()) {
                linkMans.addAll(linkManInfo.getData());
            }
            for (int i = 0; i < linkMans.size(); i++) {
                LinkManInfo info = linkMans.get(i);

                String selected = info.getSelected();
                if (!TextUtils.isEmpty(selected)) {

                    // Only entries whose selected flag is exactly "1" are applied. If several
                    // carry it, each one overwrites the activity fields, so the last one wins.
                    if ("1".equals(selected)) {
                        String mobilePhone = info.getMobilenumber();//手机
                        String homePhone = info.getSparemobilenumber();//备用手机
                        String telephonenumber = info.getTelephonenumber();//座机
                        // contactPhone takes the mobile as it is, even when empty, while the view
                        // below substitutes a fallback number.
                        activity.contactPhone = mobilePhone;
                        // homePhone falls back in this order: spare mobile, then landline, then
                        // the empty string. Every branch assigns it, so it never keeps a previous
                        // contact's number.
                        if (!TextUtils.isEmpty(homePhone)) {
                            activity.homePhone = homePhone;
                        } else if (!TextUtils.isEmpty(telephonenumber)) {
                            activity.homePhone = telephonenumber;
                        } else {
                            activity.homePhone = "";
                        }

                        if (!TextUtils.isEmpty(mobilePhone)) {
                            activity.contactView.setText(mobilePhone);
                        } else {
                            // An empty mobile shows BradenoCommUtil.getMobileNumber() instead.
                            activity.contactView.setText(BradenoCommUtil.getMobileNumber());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onError(int error, String msg) {

    }
}
