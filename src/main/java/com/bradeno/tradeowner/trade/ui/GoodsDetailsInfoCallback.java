/*
 * Fills the goods details screen from a loaded GoodsDetailsInfo: it dismisses the loading dialog,
 * copies route, party, note and contact values onto the activity, and writes them into the
 * matching views. Most values are applied only when non-empty, so the view keeps its previous text
 * otherwise, while freight and address hide their views instead. Goods, vehicle and description
 * texts are merged into one semicolon list and shown as coloured tag views. On error it dismisses
 * the loading dialog and toasts the message.
 */
package com.bradeno.tradeowner.trade.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.DesCbcUtils;
import com.bradeno.tradeowner.base.common.LifecycleHandler;
import com.bradeno.tradeowner.common.util.DensityUtil;
import com.bradeno.tradeowner.trade.entity.GoodsDetailsInfo;

class GoodsDetailsInfoCallback extends LifecycleHandler {

    final GoodsDetailsActivity activity;

    GoodsDetailsInfoCallback(GoodsDetailsActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onData(Object data) {
        // Dismissed before the null check so the dialog closes even when no data arrives.
        activity.loadingHelper.dismiss();
        if (data != null) {
            // The cast requires the loader to deliver a GoodsDetailsInfo.
            GoodsDetailsInfo detailsInfo = (GoodsDetailsInfo) data;
            // 设置货物运费
            activity.goodsRemark = detailsInfo.getTransportamount();
            if (!TextUtils.isEmpty(activity.goodsRemark)) {
                // e.g. a transport amount of 1200 shows as 运费 ≈ ￥1200.
                activity.tradeWorthText.setText("运费 ≈ ￥" + activity.goodsRemark);
            } else {
                activity.tradeWorthText.setVisibility(View.GONE);
            }

            activity.fromCity = detailsInfo.getFromcity();
            if (!TextUtils.isEmpty(activity.fromCity)) {
                activity.fromCityText.setText(activity.fromCity);
            }

            activity.fromRegion = detailsInfo.getFromregion();
            if (!TextUtils.isEmpty(activity.fromRegion)) {
                activity.fromAreaText.setText(activity.fromRegion);
            }

            activity.toCity = detailsInfo.getTocity();
            if (!TextUtils.isEmpty(activity.toCity)) {
                activity.toCityText.setText(activity.toCity);
            }

            activity.toRegion = detailsInfo.getToregion();
            if (!TextUtils.isEmpty(activity.toRegion)) {
                activity.toAreaText.setText(activity.toRegion);
            }

            String individualName = detailsInfo.getRealname();
            String enPriseName = detailsInfo.getOrganization();
            // Stored on the activity because VerifyClickListener later passes partyType to the
            // auth tip.
            activity.partyType = detailsInfo.getPartytype();
            if (!TextUtils.isEmpty(activity.partyType)) {
                // For 个人 only the real name is used and the enterprise label is hidden; for 企业 the
                // organization is preferred with the real name as fallback; any other type leaves
                // goodsNote unchanged but still writes it below.
                if ("个人".equals(activity.partyType)) {
                    if (!TextUtils.isEmpty(individualName)) {
                        activity.goodsNote = individualName;
                    }
                    activity.enterpriseText.setVisibility(View.GONE);
                } else if ("企业".equals(activity.partyType)) {
                    if (!TextUtils.isEmpty(enPriseName)) {
                        activity.goodsNote = enPriseName;
                    } else if (!TextUtils.isEmpty(individualName)) {
                        activity.goodsNote = individualName;
                    }
                    activity.enterpriseText.setVisibility(View.VISIBLE);
                }

                // goodsNote keeps whatever it held before if no name was applied above.
                activity.driverNameText.setText(activity.goodsNote);
            }

            // 货物要求、车辆要求、其它描述等内容的添加
            String goods_info = detailsInfo.getGoodsinfo();
            String car_structure_requirement = detailsInfo.getCarstructrequire();
            String goods_desc_info = detailsInfo.getDescription();
            // Empty is collapsed to null so the next two steps know whether a separator is needed.
            if (TextUtils.isEmpty(goods_info)) {
                goods_info = null;
            }

            if (!TextUtils.isEmpty(car_structure_requirement)) {
                // e.g. goods info A and requirement B give A;B; with goods info empty, B alone.
                goods_info = goods_info == null ? car_structure_requirement : goods_info + ";" + car_structure_requirement;
            }

            if (!TextUtils.isEmpty(goods_desc_info)) {
                goods_info = goods_info == null ? goods_desc_info : goods_info + ";" + goods_desc_info;
            }

            if (!TextUtils.isEmpty(goods_info)) {
                // Splitting on ';' also splits semicolons inside the source texts, so A;B joined
                // with C yields three tags.
                String[] splits = goods_info.split(";");
                for (int i = 0; i < splits.length; i++) {
                    TextView descTV = new TextView(activity);
                    descTV.setText(splits[i]);
                    descTV.setTextColor(Color.WHITE);
                    descTV.setGravity(Gravity.LEFT);
                    descTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                    // The same 5 dp value is used as horizontal padding and as the flow layout's
                    // horizontal spacing.
                    int paddingTopAndBottom = DensityUtil.dip2px(activity, 5.0f);
                    descTV.setPadding(paddingTopAndBottom, 0, paddingTopAndBottom, 0);
                    // The first tag uses style 1, the second style 2 and every later tag style 3;
                    // each branch overrides the white text colour set above.
                    if (i == 0) {
                        descTV.setBackgroundResource(R.drawable.shape_waybill_1);
                        descTV.setTextColor(activity.getResources().getColor(GoodsDetailsActivity.WAYBILL_TEXT_COLOR_1));
                    } else if (i == 1) {
                        descTV.setBackgroundResource(R.drawable.shape_waybill_2);
                        descTV.setTextColor(activity.getResources().getColor(GoodsDetailsActivity.WAYBILL_TEXT_COLOR_2));
                    } else {
                        descTV.setBackgroundResource(R.drawable.shape_waybill_3);
                        descTV.setTextColor(activity.getResources().getColor(GoodsDetailsActivity.WAYBILL_TEXT_COLOR_3));
                    }
                    activity.descriptionsLayout.setHorizontalSpacing(paddingTopAndBottom);
                    activity.descriptionsLayout.addView(descTV);
                }
            }

            activity.fromContactAddress = detailsInfo.getFromcontactaddress();
            if (!TextUtils.isEmpty(activity.fromContactAddress)) {
                activity.addressNameText.setText(activity.fromContactAddress);
            } else {
                activity.existAddressLayout.setVisibility(View.GONE);
            }

            String updateTime = detailsInfo.getUpdatedate();
            if (!TextUtils.isEmpty(updateTime)) {
                // Long.parseLong throws NumberFormatException on non-numeric text, and nothing
                // here catches it.
                Long time = Long.parseLong(updateTime);
                String showTime = DateAction.dateFormate(time, "MM-dd HH:mm");
                activity.updateTimeText.setText(showTime);
            }

            String releaseTime = detailsInfo.getReleasedate();
            if (!TextUtils.isEmpty(releaseTime)) {
                Long time = Long.parseLong(releaseTime);
                String showTime = DateAction.dateFormate(time, "MM-dd HH:mm");
                activity.releaseDateText.setText(showTime);
            }

            String tel = detailsInfo.getTrademobilenumber();
            if (!TextUtils.isEmpty(tel)) {
                // The mobile number is stored only after DesCbcUtils.decrypt with DesCbcUtils.key.
                activity.mobileNumber = DesCbcUtils.decrypt(tel, DesCbcUtils.key);
            }

            String tel2 = detailsInfo.getTradetelephonenumber();
            if (!TextUtils.isEmpty(tel2)) {
                // The landline number is stored as received, with no decryption.
                activity.telephoneNumber = tel2;
            }
        }
    }

    @Override
    public void onError(int code, String errMsg) {
        // The dialog is dismissed before the toast, matching the data path.
        activity.loadingHelper.dismiss();
        activity.showToast(errMsg);
    }
}
