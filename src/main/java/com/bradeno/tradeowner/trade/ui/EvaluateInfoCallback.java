/*
 * Fills the header of EvaluateActivity from an EvaluateMessageInfo. It loads the party's avatar
 * through FrescoLoader, toggles the car-queue and plate-number views, records the last-location
 * party id on the activity, and draws credit icons into creditLayout. Every step writes straight
 * into the activity's fields, so it must run only after the activity's views are bound. Errors are
 * ignored, which leaves the header as it was.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.CreditBean;
import com.bradeno.tradeowner.trade.entity.DriverlastoocationBean;
import com.bradeno.tradeowner.trade.entity.EvaluateMessageInfo;

class EvaluateInfoCallback extends LifecycleHandler {

    EvaluateInfoCallback(EvaluateActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        if (obj != null) {
            EvaluateMessageInfo evaluateMessageInfo = (EvaluateMessageInfo)obj;
            String headImgUrl = evaluateMessageInfo.getHeadimgurl();
            // The image is requested even when headImgUrl is null or empty, and no listener is
            // passed.
            FrescoLoader.getInstance().loadImageFromWeb(activity.partyIcon, headImgUrl, null);
            String s = null;
            s = evaluateMessageInfo.getRelationship();
            // An empty relationship leaves carQueueView untouched. Only the exact string "true"
            // shows it, and any other non-empty value hides it.
            if (!TextUtils.isEmpty(s)) {
                if ("true".equals(s))
                    activity.carQueueView.setVisibility(View.VISIBLE);
                else
                    activity.carQueueView.setVisibility(View.GONE);
            }
            // The plate view is set in both branches: shown with the number when present, hidden
            // otherwise.
            s = evaluateMessageInfo.getCarplatenumber();
            if (!TextUtils.isEmpty(s)) {
                activity.plateNumberView.setVisibility(View.VISIBLE);
                activity.plateNumberView.setText(s);
            } else {
                activity.plateNumberView.setVisibility(View.GONE);
            }
            DriverlastoocationBean driverlastoocationBean = evaluateMessageInfo.getDriverlastoocation();
            // lastLocationPartyId is assigned only when a last-location bean exists, so otherwise it
            // keeps its earlier value.
            if (driverlastoocationBean != null) {
                activity.lastLocationPartyId = driverlastoocationBean.getPartyid();
            }
            CreditBean creditBean = evaluateMessageInfo.getCredit();
            // Starting from "" means a missing credit bean simply fails the check below and no
            // icons are drawn.
            String creditType = "";
            String creditLevel = "";
            if (creditBean != null) {
                creditType = creditBean.getCredittype();
                creditLevel = creditBean.getCreditlevel();
            }
            // Icons need both a type and a level. A level of "2" with a recognized type adds two
            // icons. The three drawables here differ from those used on the driver credit screen.
            if (!TextUtils.isEmpty(creditType) && !TextUtils.isEmpty(creditLevel)) {
                int i = AppUtil.strToInt(creditLevel);
                if (creditType.equals("\u661F")) {
                    for (int j = 0; j < i; j++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setImageResource(R.drawable.tradestar);
                        imageView.setPadding(0, 5, 0, 5);
                        // Index j places this set in order ahead of any existing children of
                        // creditLayout. Nothing clears earlier icons.
                        activity.creditLayout.addView(imageView, j);
                    }

                } else if (creditType.equals("\u51A0")) {
                    for (int k = 0; k < i; k++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setImageResource(R.drawable.tradeguan);
                        imageView.setPadding(0, 5, 0, 5);
                        activity.creditLayout.addView(imageView, k);
                    }

                } else if (creditType.equals("\u94BB")) {
                    for (int l = 0; l < i; l++) {
                        ImageView imageView = new ImageView(activity);
                        imageView.setImageResource(R.drawable.tradezuan);
                        imageView.setPadding(0, 5, 0, 5);
                        activity.creditLayout.addView(imageView, l);
                    }
                }
            }
        }
    }

    @Override
    public void onError(int i, String s) {
    }

    final EvaluateActivity activity;
}
