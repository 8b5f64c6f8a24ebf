/*
 * Binds each waybill record into a WaybillView row: month header, route, driver, entry time, goods
 * tags, a status label or action button, and the information fee. The status part depends on
 * tradestatus. "成交" records go to bindStatusByProgress, which picks a binder from the numeric
 * statusno. "待成交" records get the pending-fee style, and any other value gets the greyed finished
 * style built from the status text. Each status binder calls applyItemStyle, binds goods tags and
 * text colors, and sets or clears the status click handler. bindFreightAmount writes the fee text
 * and returns the freight amount, which is stored as the month view's tag for the pay button's
 * handler to read when clicked.
 */
package com.bradeno.tradeowner.trade.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.tradeowner.common.util.DensityUtil;
import com.bradeno.tradeowner.common.view.XFlowLayout;
import com.bradeno.tradeowner.trade.entity.InputdateInfo;
import com.bradeno.tradeowner.trade.entity.Tradeamounts;
import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.tradeowner.trade.interf.TradeNotifier;
import com.bradeno.tradeowner.trade.utils.TextFormatUtils;
import com.bradeno.tradeowner.trade.view.WaybillView;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 运单适配器
 *
 */
public class WaybillAdapter extends CommonAdapter<WayBillInfo> {
    /**
     * Color resources for the first, second and any further goods tag.
     */
    private static int textColorBlue = R.color.trade_color_3c6ed1;
    private static int textColorTeal = R.color.trade_color_0b8d8d;
    private static int textColorGray = R.color.color_68758e;
    /**
     * The blue background goes to the track button and the red one to the pay button.
     */
    private static int blueButtonBg = R.drawable.waybill_shape_blue_btn;
    private static int redButtonBg = R.drawable.waybill_shape_red_btn;
    private static int grayButtonBg = R.drawable.waybill_shape_gray_btn;
    /**
     * 12dp and 16dp in pixels, computed once. The smaller content space goes with the two button
     * states, the larger with plain status text.
     */
    private int smallPadding, largePadding;
    TradeNotifier listener;


    public WaybillAdapter(Context context, List<WayBillInfo> dataset, TradeNotifier listener) {
        super(context, dataset);
        this.listener = listener;
        smallPadding = DensityUtil.dip2px(context, 12f);
        largePadding = DensityUtil.dip2px(context, 16f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.trade_waybill_item;
    }

    @Override
    public View bindView(final int position, View convertView, CommonAdapter<WayBillInfo>.ViewHolder holder) {

        final WaybillView waybillView = (WaybillView) holder.getView(R.id.trade_waybillitem);
        // The position is stored as the tag and read back for bindMonthHeader, so both hold the
        // same value here.
        waybillView.setTag(position);

        final WayBillInfo wayInfo = getItem(position);
        WayBillInfo lastWayInfo = null;

        if (position - 1 >= 0)
            lastWayInfo = getItem(position - 1);

        // A null item leaves the row exactly as it was last bound.
        if (wayInfo != null) {
            bindMonthHeader(waybillView, lastWayInfo, (int) waybillView.getTag(), wayInfo.getMonth());

            // 出发地区
            String fCity = wayInfo.getFromcity();
            String fArea = wayInfo.getFromregion();
            waybillView.setFromCity(fCity);
            waybillView.setFromArea(fArea);

            // 到达地区
            String tCity = wayInfo.getTocity();
            String tArea = wayInfo.getToregion();
            waybillView.setToCity(tCity);
            waybillView.setToArea(tArea);

            // 司机头像
            waybillView.loadDriverIcon(wayInfo.getHeadimgurl());
            waybillView.setDriverName(wayInfo.getTopartyrealname());

            // A missing inputdate or empty time sets empty text, so a reused row shows no stale
            // time.
            String time = null;
            // 日期
            InputdateInfo inputdate = wayInfo.getInputdate();
            if (inputdate != null) {
                time = inputdate.getTime();
            }
            if (!TextUtils.isEmpty(time)) {
                waybillView.setTime(DateAction.getDateFinal(AppUtil.strToLong(time), true));
            } else {
                waybillView.setTime("");
            }

            // 状态
            String wayStatus = wayInfo.getTradestatus();
            String statusno = wayInfo.getStatusno();
            // The value stays -1 when statusno is empty, and bindStatusByProgress clears the status
            // for that value.
            int status = -1;
            if (!TextUtils.isEmpty(statusno))
                status = AppUtil.strToInt(statusno);

            // tradestatus must match exactly. Any other value goes to bindDoneStatus, which puts
            // "已" in front of the raw text, e.g. "取消" shows as "已取消".
            if ("成交".equals(wayStatus)) {
                bindStatusByProgress(position, waybillView, wayInfo, status);

            } else if ("待成交".equals(wayStatus)) {
                bindPendingFeeStatus(waybillView, wayInfo);
            } else {
                bindDoneStatus(waybillView, wayInfo);
            }
            // 运费
            String freight = bindFreightAmount(waybillView, wayInfo);
            // This runs after the status binders, but the pay handler reads the tag only on click,
            // so it gets the freight set here in the same bind.
            waybillView.getMonthView().setTag(freight);
        }
        return convertView;
    }


    /**
     * Greys out the whole row: at most two goods tags, all gray, every text in the gray color, and
     * no click handler.
     */
    private void bindDoneStatus(WaybillView waybillView, WayBillInfo wayInfo) {
        applyItemStyle(waybillView, 0, context.getResources().getColor(R.color.color_68758e), 0, largePadding);

        bindGoodsTagsPlain(waybillView, wayInfo.getGoodsinfo());
        waybillView.setAllTextColor(context.getResources().getColor(R.color.color_68758e));

        waybillView.setStatusText("已" + wayInfo.getTradestatus());
        // The handler is cleared because a view bound earlier as a button would otherwise keep its
        // listener.
        waybillView.setStatusClickListener(null);
    }

    /**
     * 待收信息费
     */
    private void bindPendingFeeStatus(WaybillView waybillView, WayBillInfo wayInfo) {
        // Red status text without a button background; goods tags keep their colored style.
        applyItemStyle(waybillView, 0, context.getResources().getColor(R.color.trade_color_f24b24), 0, largePadding);

        bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
        waybillView.setPrimaryTextColor(context.getResources().getColor(R.color.color_20304b));
        waybillView.setSecondaryTextColor(context.getResources().getColor(R.color.color_68758e));

        waybillView.setStatusText("待收信息费");
        waybillView.setStatusClickListener(null);
    }


    /**
     * Thresholds checked from the top down: 100 and up is paid. 80 to 99 is pay or finished,
     * depending on canpayfreight being "1". 50 to 79 is track. 40 to 49 is waiting for loading.
     * Below 40 the status text and click handler are cleared.
     */
    private void bindStatusByProgress(int position, WaybillView waybillView, WayBillInfo wayInfo, int status) {
        // E.g. statusno "85" with canpayfreight "0" shows 已完成, and with "1" shows the red pay
        // button; "45" shows 等待司机装货.
        if (status >= 100) {
            bindFreightPaidStatus(waybillView, wayInfo);
        } else if (status >= 80) {
            if ("1".equals(wayInfo.getCanpayfreight())) {
                bindPayFreightButton(position, waybillView, wayInfo);
            } else {
                bindFinishedStatus(waybillView, wayInfo);
            }
        } else if (status >= 50) {
            bindTrackButton(waybillView, wayInfo);
        } else if (status >= 40) {
            bindWaitingLoadStatus(waybillView, wayInfo);
        } else {
            applyItemStyle(waybillView, 0, context.getResources().getColor(R.color.color_68758e), 0, largePadding);
            bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
            waybillView.setPrimaryTextColor(context.getResources().getColor(R.color.color_20304b));
            waybillView.setSecondaryTextColor(context.getResources().getColor(R.color.color_68758e));
            waybillView.setStatusText("");
            waybillView.setStatusClickListener(null);
        }
    }

    /**
     * 等待司机装货
     */
    private void bindWaitingLoadStatus(WaybillView waybillView, WayBillInfo wayInfo) {
        applyItemStyle(waybillView, 0, context.getResources().getColor(R.color.color_68758e), 0, largePadding);

        bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
        waybillView.setPrimaryTextColor(context.getResources().getColor(R.color.color_20304b));
        waybillView.setSecondaryTextColor(context.getResources().getColor(R.color.color_68758e));

        waybillView.setStatusText("等待司机装货");
        waybillView.setStatusClickListener(null);
    }

    /**
     * 查看轨迹
     */
    private void bindTrackButton(final WaybillView waybillView, final WayBillInfo wayInfo) {
        // Button style: blue background, -1 for the status color, top space from the
        // way_bill_btn_padding dimension, and the smaller content space.
        applyItemStyle(waybillView, blueButtonBg, -1, context.getResources().getDimensionPixelSize(R.dimen.way_bill_btn_padding), smallPadding);

        bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
        waybillView.setPrimaryTextColor(context.getResources().getColor(R.color.color_20304b));
        waybillView.setSecondaryTextColor(context.getResources().getColor(R.color.color_68758e));

        waybillView.setStatusText("查看轨迹");
        waybillView.setStatusClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtil.clickFilter()) return;

                // Origin and destination are each joined as province, city, area through
                // joinAddress.
                String fpname = wayInfo.getFromprovince();
                String fcname = wayInfo.getFromcity();
                String farea = wayInfo.getFromregion();
                String from = joinAddress(fpname, fcname, farea);

                String tpname = wayInfo.getToprovince();
                String tcname = wayInfo.getTocity();
                String tarea = wayInfo.getToregion();

                String to = joinAddress(tpname, tcname, tarea);

                // The start date is the pickup time from takedate, formatted by
                // DateAction.strToDateString, or empty if takedate is absent; the end date is the
                // current time from DateAction.getDateTime.
                InputdateInfo takedate = wayInfo.getTakedate();
                // 取货时间
                String startDate = takedate != null ? DateAction.strToDateString(takedate.getTime()) : "";
                // 当前时间
                String endDate = DateAction.getDateTime();

                // Here a null listener just makes the click do nothing.
                if (listener != null) {
                    listener.showTradeDetail(wayInfo.getTopartyid(), startDate, endDate, wayInfo.getToprovince(), wayInfo.getTocity(), wayInfo.getToregion(), from, to, "");
                }

            }
        });
    }

    /**
     * 已完成
     */
    private void bindFinishedStatus(WaybillView waybillView, WayBillInfo wayInfo) {
        applyItemStyle(waybillView, 0, context.getResources().getColor(R.color.color_68758e), 0, largePadding);

        bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
        waybillView.setPrimaryTextColor(context.getResources().getColor(R.color.color_20304b));
        waybillView.setSecondaryTextColor(context.getResources().getColor(R.color.color_68758e));

        waybillView.setStatusText("已完成");
        waybillView.setStatusClickListener(null);
    }

    /**
     * 已付运费
     */
    private void bindFreightPaidStatus(WaybillView waybillView, WayBillInfo wayInfo) {
        // Same layout as the other plain statuses, but the status text uses the darker 20304b
        // color.
        applyItemStyle(waybillView, 0, context.getResources().getColor(R.color.color_20304b), 0, largePadding);

        bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
        waybillView.setPrimaryTextColor(context.getResources().getColor(R.color.color_20304b));
        waybillView.setSecondaryTextColor(context.getResources().getColor(R.color.color_68758e));

        waybillView.setStatusText("已付运费");
        waybillView.setStatusClickListener(null);
    }

    /**
     * 支付运费
     */
    private void bindPayFreightButton(final int position, final WaybillView waybillView, final WayBillInfo wayInfo) {
        // Red button background with the smaller content space, laid out like the track button.
        applyItemStyle(waybillView, redButtonBg, -1, context.getResources().getDimensionPixelSize(R.dimen.way_bill_btn_padding), smallPadding);

        bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
        waybillView.setPrimaryTextColor(context.getResources().getColor(R.color.color_20304b));
        waybillView.setSecondaryTextColor(context.getResources().getColor(R.color.color_68758e));

        waybillView.setStatusText("支付运费");
        waybillView.setStatusClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtil.clickFilter()) {
                    return;
                }
                // The fourth argument is the freight string bindView stored on the month view,
                // read at click time; it is empty when the record has no "运费" entry.
                if (listener != null)
                    listener.showTradeResult(wayInfo.getTradeid(), wayInfo.getTradenumber(), wayInfo.getTopartyid(), (String) waybillView.getMonthView().getTag(), position);
            }
        });
    }

    /**
     * 显示月份
     */
    private void bindMonthHeader(WaybillView waybillView, WayBillInfo lastWayInfo, int position, String month) {
        // Row 0 always shows the header, padded on all sides. Later rows show it only for a
        // non-empty month that differs from the previous row's, with no top padding. A null
        // previous item leaves the header untouched.
        if (position == 0) {
            waybillView.setMonthVisible(true);
            waybillView.setMonth(month);
            int spacePadding = DensityUtil.dip2px(context, 12f);
            int heightPedding = DensityUtil.dip2px(context, 10f);
            waybillView.getMonthView().setPadding(spacePadding, heightPedding, spacePadding, heightPedding);
        } else {
            if (lastWayInfo != null) {
                String lastDate = lastWayInfo.getMonth();
                if (!TextUtils.isEmpty(month)) {
                    if (month.equals(lastDate)) {
                        waybillView.setMonthVisible(false);
                    } else {
                        waybillView.setMonthVisible(true);
                        waybillView.setMonth(month);
                        int spacePadding = DensityUtil.dip2px(context, 12f);
                        int heightPedding = DensityUtil.dip2px(context, 10f);
                        waybillView.getMonthView().setPadding(spacePadding, 0, spacePadding, heightPedding);
                    }
                } else {
                    waybillView.setMonthVisible(false);
                }
            }
        }
    }

    /**
     * 显示货物
     */
    private void bindGoodsTags(WaybillView waybillView, String goodsinfo) {
        // Same rules as the offline adapter: up to three ";"-separated tags in blue, teal and
        // gray, old tags removed first, and the area hidden for empty input.
        if (!TextUtils.isEmpty(goodsinfo)) {
            String[] goods = goodsinfo.split(";");
            XFlowLayout layout = waybillView.getDescriptionsLayout();
            layout.removeAllViews();
            waybillView.setDescriptionsVisible(true);
            if (goods != null && goods.length > 0) {
                for (int i = 0, len = goods.length; i < len; i++) {
                    if (i == 3) break;
                    String info = goods[i];
                    TextView goodsGroup = new TextView(context);
                    goodsGroup.setText(info);
                    goodsGroup.setTextColor(Color.WHITE);
                    goodsGroup.setGravity(Gravity.LEFT);
                    goodsGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    goodsGroup.setSingleLine(true);
                    goodsGroup.setEllipsize(TextUtils.TruncateAt.END);

                    int padding = DensityUtil.dip2px(context, 5f);
                    goodsGroup.setPadding(padding, 2, padding, 2);
                    if (i == 0) {
                        goodsGroup.setBackgroundResource(R.drawable.shape_waybill_1);
                        goodsGroup.setTextColor(context.getResources().getColor(textColorBlue));
                    } else if (i == 1) {
                        goodsGroup.setBackgroundResource(R.drawable.shape_waybill_2);
                        goodsGroup.setTextColor(context.getResources().getColor(textColorTeal));
                    } else {
                        goodsGroup.setBackgroundResource(R.drawable.shape_waybill_3);
                        goodsGroup.setTextColor(context.getResources().getColor(textColorGray));
                    }

                    layout.setHorizontalSpacing(padding);
                    layout.setVerticalSpacing(2 * padding);
                    layout.addView(goodsGroup);
                }
            }
        } else {
            waybillView.getDescriptionsLayout().removeAllViews();
            waybillView.setDescriptionsVisible(false);
        }
    }

    /**
     * 设置颜色和边距
     */
    private void applyItemStyle(final WaybillView waybillView,
                                int bottomButtonBgRes, int statusTextColorRes, int bottomButtonTopSpace, int contentVerticalSpace) {
        // The second argument is used as a text color: callers pass a color already resolved from
        // resources, or -1 in the two button states.
        waybillView.setStatusBackground(bottomButtonBgRes);
        waybillView.setStatusTextColor(statusTextColorRes);
        waybillView.setContentVerticalSpace(contentVerticalSpace);
        waybillView.setBottomButtonTopSpace(bottomButtonTopSpace);
    }


    /**
     * 显示货物（只显示前两个货物，统一灰色样式）
     */
    private void bindGoodsTagsPlain(WaybillView waybillView, String goodsinfo) {
        // At most two tags, both gray: "a;b;c" shows a and b.
        if (!TextUtils.isEmpty(goodsinfo)) {
            String[] goods = goodsinfo.split(";");
            XFlowLayout layout = waybillView.getDescriptionsLayout();
            layout.removeAllViews();
            waybillView.setDescriptionsVisible(true);
            if (goods != null && goods.length > 0) {
                for (int i = 0, len = goods.length; i < len; i++) {
                    if (i == 2) break;
                    String info = goods[i];
                    TextView goodsGroup = new TextView(context);
                    goodsGroup.setText(info);
                    goodsGroup.setTextColor(Color.WHITE);
                    goodsGroup.setGravity(Gravity.LEFT);
                    goodsGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                    goodsGroup.setSingleLine(true);
                    goodsGroup.setEllipsize(TextUtils.TruncateAt.END);

                    int padding = DensityUtil.dip2px(context, 5f);
                    goodsGroup.setPadding(padding, 2, padding, 2);
                    goodsGroup.setBackgroundResource(R.drawable.shape_waybill_3);
                    goodsGroup.setTextColor(context.getResources().getColor(textColorGray));

                    layout.setHorizontalSpacing(padding);
                    layout.setVerticalSpacing(2 * padding);
                    layout.addView(goodsGroup);
                }
            }
        } else {
            waybillView.getDescriptionsLayout().removeAllViews();
            waybillView.setDescriptionsVisible(false);
        }
    }

    /**
     * 显示运费
     */
    private String bindFreightAmount(WaybillView waybillView, WayBillInfo wayInfo) {
        String feeString = "";
        String freightStr = "";
        List<Tradeamounts> ts = wayInfo.getTradeamounts();

        // A null or empty list yields "￥0.00" and an empty freight string.
        if (ts != null && ts.size() > 0) {
            // Stops at the first "信息费" entry; a null or other entry sets "￥0.00", which stays if
            // there is no match. E.g. [运费 "300", 信息费 "50"]: item 0 sets "￥0.00", then item 1 sets
            // "￥" plus formatMoney(50).
            for (int i = 0; i < ts.size(); i++) {
                Tradeamounts item = ts.get(i);
                if (item == null) {
                    feeString = "￥" + "0.00";
                } else {
                    if ("信息费".equals(item.getAmountitem())) {
                        String str = item.getAmount();
                        if (!TextUtils.isEmpty(str)) {
                            double fee = AppUtil.strToDouble(str);
                            // A result of -1 from strToDouble gives "￥0.0", with one decimal,
                            // instead of a formatted amount.
                            if (fee != -1) {
                                feeString = "￥" + TextFormatUtils.formatMoney(fee);
                            } else {
                                feeString = "￥0.0";
                            }
                        } else {
                            feeString = "￥" + "0.00";
                        }
                        break;
                    } else {
                        feeString = "￥" + "0.00";
                    }
                }
            }
            //运费
            for (int i = 0; i < ts.size(); i++) {
                // Takes the raw, unformatted amount of the first "运费" entry, or ends empty with no
                // match; in the example above this returns "300".
                Tradeamounts item = ts.get(i);
                if (item == null) {
                    freightStr = "";
                } else {
                    if ("运费".equals(item.getAmountitem())) {
                        freightStr = item.getAmount();
                        break;
                    } else {
                        freightStr = "";
                    }
                }
            }
        } else {
            feeString = "￥0.00";
        }
        waybillView.setInfoFee(feeString);
        return freightStr;
    }

    /**
     * 拼接地址
     */
    private String joinAddress(String fpname, String fcname, String farea) {
        // A part is added only if every earlier part is non-empty, and no separators are inserted.
        // E.g. ("P", "", "A") gives "P", and an empty province gives "".
        String from = "";
        if (!TextUtils.isEmpty(fpname)) {
            from += fpname;
            if (!TextUtils.isEmpty(fcname)) {
                from += fcname;
                if (!TextUtils.isEmpty(farea)) {
                    from += farea;
                }
            }
        }

        return from;
    }
}
