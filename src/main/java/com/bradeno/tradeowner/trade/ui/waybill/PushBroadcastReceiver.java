/*
 * Receives the two broadcasts that DeliveryFragment registers while started, and drives its
 * dialogs. A pay alert opens the unpaid-freight dialog with the trade id and number from the
 * intent. A strong-push broadcast copies the banner fields into the fragment's shared
 * strongPushInfo. It then either shows the banner dialog at once or marks it pending with
 * strongPushState "1" for setUserVisibleHint to act on later.
 */
package com.bradeno.tradeowner.trade.ui.waybill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradeowner.common.config.ServerConfig;
import com.bradeno.tradeowner.common.ui.MainActivity;

class PushBroadcastReceiver extends BroadcastReceiver {

    final DeliveryFragment fragment;

    PushBroadcastReceiver(DeliveryFragment host) {
        super();
        fragment = host;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(fragment.payAlertAction)) {
            String tradeId = intent.getStringExtra("tradeId");
            String trdeNumber = intent.getStringExtra("tradeNumber");
            fragment.showUnpaidDialog(tradeId, trdeNumber);
        } else if (intent.getAction().equals(fragment.strongPushAction)) {
            String imgUrl = intent.getStringExtra("imgUrl");
            String functionUrl = intent.getStringExtra("functionUrl");
            String bannerId = intent.getStringExtra("bannerId");
            String type = intent.getStringExtra("type");
            String title = intent.getStringExtra("title");
            // A type "2" banner with no link of its own falls back to the static banner page for
            // its bannerId; bannerId "7" gives staticHtmlUrl + "h5/view/tf_banner.html?bid=7".
            if (TextUtils.isEmpty(functionUrl) && "2".equals(type)) {
                functionUrl = ServerConfig.staticHtmlUrl + "h5/view/tf_banner.html?bid=" + bannerId;
            }

            // Only one banner dialog stays up: an open one is closed before its data is
            // overwritten.
            if (fragment.strongPushDialog != null && fragment.strongPushDialog.isShowing()) {
                fragment.strongPushDialog.dismiss();
            }

            fragment.strongPushInfo.setBannerId(bannerId);
            fragment.strongPushInfo.setImgUrl(imgUrl);
            fragment.strongPushInfo.setFunctionUrl(functionUrl);
            fragment.strongPushInfo.setType(type);
            fragment.strongPushInfo.setTitle(title);
            //是否是主界面active
            if (fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity) {
                // The banner is shown now only if the delivery tab is selected, and is otherwise
                // deferred; a host that is not a MainActivity gets the data stored but neither
                // shown nor marked pending.
                if (((MainActivity) fragment.getActivity()).isDeliverTabSelected()) {
                    fragment.showStrongPushDialog(fragment.getActivity(), fragment.strongPushInfo);
                } else {
                    fragment.strongPushState = "1";
                }
            }
        }
    }

}
