/*
 * Builds the credit-rating row of the party center from a CreaditInfo result. Any non-null data
 * reveals the credit box, labels it and shows its arrow. It then adds one horizontal row of icons
 * whose drawable is chosen by the credit type and whose count comes from the credit level. Errors
 * are ignored, so the box keeps whatever state the layout gave it.
 */
package com.bradeno.tradeowner.mine.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.trade.entity.CreaditInfo;

class PartyCreditCallback extends LifecycleHandler {
    final PartyCenterActivity activity;

    PartyCreditCallback(PartyCenterActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        if (data != null) {
            activity.creditBoxLayout.setVisibility(View.VISIBLE);
            activity.creditView.setText("诚信等级");
            activity.creditArrowView.setVisibility(View.VISIBLE);
            CreaditInfo creaditInfo = (CreaditInfo) data;
            // A new row is appended to creditLayout on every call, so a second delivery adds
            // another row rather than replacing the first.
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            if (creaditInfo != null) {
                String credittype = creaditInfo.getCredittype();
                String creditlevel = creaditInfo.getCreditlevel();
                // Both fields must be non-empty, or no row is added at all, although the box has
                // already been made visible.
                if (!TextUtils.isEmpty(creditlevel) && !TextUtils.isEmpty(credittype)) {
                    // Example: type "星" with level "3" yields three tradestar images inserted at
                    // indexes 0, 1 and 2; "冠" uses tradeguan, "钻" uses tradezuan, and any other
                    // type adds an empty row.
                    int creditlv = AppUtil.strToInt(creditlevel);
                    if (credittype.equals("星")) {
                        for (int i = 0; i < creditlv; i++) {
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.tradestar);
                            imageView.setPadding(0, 5, 0, 5);
                            layout.addView(imageView, i);
                        }

                    } else if (credittype.equals("冠")) {
                        for (int i = 0; i < creditlv; i++) {
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.tradeguan);
                            imageView.setPadding(0, 5, 0, 5);
                            layout.addView(imageView, i);
                        }
                    } else if (credittype.equals("钻")) {
                        for (int i = 0; i < creditlv; i++) {
                            ImageView imageView = new ImageView(activity);
                            imageView.setImageResource(R.drawable.tradezuan);
                            imageView.setPadding(0, 5, 0, 5);
                            layout.addView(imageView, i);
                        }
                    }
                    // These padding values, like the per-icon padding above, are raw pixels.
                    activity.creditLayout.setPadding(12, 8, 12, 8);
                    activity.creditLayout.addView(layout);
                    activity.creditLayout.postInvalidate();
                }
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMesage) {

    }
}
