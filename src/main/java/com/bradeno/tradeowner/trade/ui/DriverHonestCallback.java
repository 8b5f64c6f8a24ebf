/*
 * Fills a driver's credit screen from a DriverEvaluate result. onData hides the progress dialog
 * and draws one icon per credit level into creditLayout, picking the drawable by the credit-type
 * string. It then writes six total and monthly figures into the activity's text views, with "0"
 * for any empty one. onError hides the dialog and toasts a non-empty message. The handler reads
 * and writes the activity's view fields directly, so those views must be bound before the response
 * arrives.
 */
package com.bradeno.tradeowner.trade.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.DriverEvaluate;

class DriverHonestCallback extends LifecycleHandler {

    DriverHonestCallback(DriverHonestActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object obj) {
        // The dialog is dismissed before any null check, so even a null result ends the loading
        // state.
        activity.dismissProgressDialog();
        if (obj != null) {
            DriverEvaluate driverEvaluate = (DriverEvaluate)obj;
            if (driverEvaluate != null) {
                String creditType = driverEvaluate.getCredittype();
                String creditLevel = driverEvaluate.getCreditlevel();
                String trafficTotal = driverEvaluate.getTraffictotal();
                String positiveTotalRate = driverEvaluate.getPositivetotalrate();
                String negativeTotalRate = driverEvaluate.getNegativetotalrate();
                String trafficMonth = driverEvaluate.getTrafficmonth();
                String monthPositiveTotalRate = driverEvaluate.getMonthpositivetotalrate();
                String monthNegativeTotalRate = driverEvaluate.getMonthnegativetotalrate();
                // i stays -1 when creditLevel is empty, so every icon loop below runs zero times.
                // A level of "3" gives i = 3 and three icons at indexes 0, 1 and 2.
                int i = -1;
                if (!TextUtils.isEmpty(creditLevel))
                    i = AppUtil.strToInt(creditLevel);
                if (!TextUtils.isEmpty(creditType)) {
                    // Each of the three recognized type strings selects its own drawable. Any
                    // other non-empty type adds no icons but still reaches the description text
                    // below.
                    if (creditType.equals("\u661F")) {
                        for (int j = 0; j < i; j++) {
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.evaluate_star1);
                            imageView.setPadding(0, 5, 0, 5);
                            // Inserting at index j keeps the icons in order ahead of any children
                            // already in creditLayout. Nothing removes earlier icons, so a second
                            // onData call adds another set.
                            activity.creditLayout.addView(imageView, j);
                        }

                    } else if (creditType.equals("\u51A0")) {
                        for (int k = 0; k < i; k++) {
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.evaluate_star3);
                            imageView.setPadding(0, 5, 0, 5);
                            activity.creditLayout.addView(imageView, k);
                        }

                    } else if (creditType.equals("\u94BB")) {
                        for (int l = 0; l < i; l++) {
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.evaluate_star2);
                            imageView.setPadding(0, 5, 0, 5);
                            activity.creditLayout.addView(imageView, l);
                        }
                    }
                    // Runs only for a non-empty type. The text joins a fixed prefix with the raw
                    // level and type strings, so an empty level contributes nothing.
                    activity.sincerityGradeDescribe.setText("\u60A8\u5F53\u524D\u67E5\u770B\u7684\u53F8\u673A\u8BDA\u4FE1\u7B49\u7EA7\u4E3A" + creditLevel + creditType);
                }
                // Each figure is shown as received, and "0" replaces a null or empty value.
                if (!TextUtils.isEmpty(trafficTotal))
                    activity.totalTradeAmount.setText(trafficTotal);
                else
                    activity.totalTradeAmount.setText("0");
                if (!TextUtils.isEmpty(positiveTotalRate))
                    activity.totalGoodRegard.setText(positiveTotalRate);
                else
                    activity.totalGoodRegard.setText("0");
                if (!TextUtils.isEmpty(negativeTotalRate))
                    activity.totalBadRegard.setText(negativeTotalRate);
                else
                    activity.totalBadRegard.setText("0");
                if (!TextUtils.isEmpty(trafficMonth))
                    activity.monthTradeAmount.setText(trafficMonth);
                else
                    activity.monthTradeAmount.setText("0");
                if (!TextUtils.isEmpty(monthPositiveTotalRate))
                    activity.monthGoodRegard.setText(monthPositiveTotalRate);
                else
                    activity.monthGoodRegard.setText("0");
                if (!TextUtils.isEmpty(monthNegativeTotalRate))
                    activity.monthBadRegard.setText(monthNegativeTotalRate);
                else
                    activity.monthBadRegard.setText("0");
            }
        }
    }

    @Override
    public void onError(int i, String s) {
        // The error code is ignored, and a null or empty message shows no toast.
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(s))
            activity.showToast(s);
    }

    final DriverHonestActivity activity;
}
