/*
 * Binds each offline waybill record into a WayBillOffLineView row. A row shows the route cities
 * and areas, the driver memo, avatar and name, up to three goods tags, a pay-now or paid marker,
 * and the entry time. A month header appears on row 0 and on any row whose month differs from the
 * row just above it, so a month shows one header only when its rows sit next to each other. Clicks
 * on the location area and on the pay-now button pass through AppUtil.clickFilter. They are then
 * forwarded to the TradeNotifier given at construction, along with fields of the bound record and,
 * for payment, the row position.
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
import com.bradeno.tradeowner.trade.entity.WayBillInfo;
import com.bradeno.tradeowner.trade.interf.TradeNotifier;
import com.bradeno.tradeowner.trade.view.WayBillOffLineView;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class OfflineWaybillAdapter extends CommonAdapter<WayBillInfo> {
	/**
	 * Color resources for the first, second and any further goods tag drawn by bindGoodsTags.
	 */
	private static int textColorBlue = R.color.trade_color_3c6ed1;
	private static int textColorTeal = R.color.trade_color_0b8d8d;
	private static int textColorGray = R.color.color_68758e;
	/**
	 * Both click handlers call this notifier directly, so the constructor expects a non-null one.
	 */
	TradeNotifier listener;

	public OfflineWaybillAdapter(Context context, List<WayBillInfo> dataset,TradeNotifier listener) {
		super(context, dataset);
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.trade_waybill_offline_item;
	}

	@Override
	public View bindView(final int position, View convertView, CommonAdapter<WayBillInfo>.ViewHolder holder) {

		final WayBillOffLineView waybillView = (WayBillOffLineView) holder
				.getView(R.id.trade_waybillitem);
		// The position is stored as the view's tag and read back for bindMonthHeader, so both hold
		// the same value during this bind.
		waybillView.setTag(position);

		final WayBillInfo wayInfo = getItem(position);
		WayBillInfo lastWayInfo = null;

		// The previous item is needed only to decide whether this row starts a new month; row 0
		// has none.
		if (position - 1 >= 0)
			lastWayInfo = getItem(position - 1);

		// A null item leaves the row exactly as it was last bound.
		if (wayInfo != null) {
			bindMonthHeader(waybillView, lastWayInfo,
					(int) waybillView.getTag(), wayInfo.getMonth());

			// 起始地
			String fCity = wayInfo.getFromcity();
			String fArea = wayInfo.getFromregion();
			waybillView.setFromCity(fCity);
			waybillView.setFromArea(fArea);

			// 目的地
			String tCity = wayInfo.getTocity();
			String tArea = wayInfo.getToregion();
			waybillView.setToCity(tCity);
			waybillView.setToArea(tArea);

			// 留言
			waybillView.setMemo(!TextUtils.isEmpty(wayInfo.getTopartyid()),wayInfo.getDrivermemo(),wayInfo.getCarplatenumber());

			// 司机头像
			waybillView.loadDriverIcon(wayInfo.getHeadimgurl());
			waybillView.setDriverName(wayInfo.getTopartyrealname());

			// 描述
			bindGoodsTags(waybillView, wayInfo.getGoodsinfo());
			
			// Falls back to 1001 when statusno is empty; with canpayfreight "1" that lands in the
			// 100-and-up case below and shows the paid marker, not the pay-now button.
			int status = 1001;
			if (!TextUtils.isEmpty(wayInfo.getStatusno())) {
				status = AppUtil.strToInt(wayInfo.getStatusno());
			}

			// Only canpayfreight "1" shows a marker, and then exactly one: below 100 the pay-now
			// button, from 100 up the paid marker. Any other value hides both. E.g. status 85
			// shows pay-now, 120 shows paid.
			if(!TextUtils.isEmpty(wayInfo.getCanpayfreight()) && "1".equals(wayInfo.getCanpayfreight())){
				if(status < 100){
					waybillView.setPayNowVisible(true);
					waybillView.setHasPayVisible(false);
				}else{
					waybillView.setPayNowVisible(false);
					waybillView.setHasPayVisible(true);
				}
			}else{
				waybillView.setPayNowVisible(false);
				waybillView.setHasPayVisible(false);
			}
			
			// 日期
			InputdateInfo inputdate = wayInfo.getInputdate();
			//位置
			waybillView.setLocationClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (AppUtil.clickFilter()) return;
					listener.showTradeDetail(wayInfo.getTopartymobilenumber(), wayInfo.getTopartymobilenumber(), wayInfo.getTopartyid(), wayInfo.getCarplatenumber(), "", "", "", "", "");
				}
				
			});
			//去支付
			waybillView.setPayNowClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					if (AppUtil.clickFilter()) return;
					// The fourth argument is empty here, whereas WaybillAdapter's pay button sends
					// the freight amount it stored on the month view; position is the final
					// bindView parameter captured by the listener.
					listener.showTradeResult(wayInfo.getTradeid(), wayInfo.getTradenumber(), wayInfo.getTopartyid(), "",position);
				}
				
			});
			String time = null;
			
			// 日期
			if (inputdate != null) {
				time = inputdate.getTime();
			}

			// A missing inputdate or empty time sets empty text, so a reused row never keeps an
			// earlier record's time.
			if (!TextUtils.isEmpty(time)) {
				// The time string is parsed to a long and formatted by DateAction.getDateFinal.
				waybillView.setTime(DateAction.getDateFinal(
						AppUtil.strToLong(time), true));
			} else {
				waybillView.setTime("");
			}

			waybillView.getMonthView();

		}
		// Returns convertView unchanged; all binding goes through the views the holder hands out.
		return convertView;
	}

	/** 显示月份 */
	private void bindMonthHeader(WayBillOffLineView waybillView,
			WayBillInfo lastWayInfo, int position, String month) {
		// Row 0 always shows its header, padded on all sides. Later rows show it only when their
		// month is non-empty and differs from the previous row's, with no top padding. E.g. months
		// A, A, B: row 0 shows A, row 1 hides it, row 2 shows B.
		if (position == 0) {
			waybillView.setMonthVisible(true);
			waybillView.setMonth(month);
			int spacePadding = DensityUtil.dip2px(context, 12f);
			int heightPedding = DensityUtil.dip2px(context, 10f);
			waybillView.getMonthView().setPadding(spacePadding, heightPedding,
					spacePadding, heightPedding);
		} else {
			// When position is above 0 but the previous item is null, visibility and text stay as
			// they were.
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
						waybillView.getMonthView().setPadding(spacePadding,0,
								spacePadding, heightPedding);
					}
				} else {
					waybillView.setMonthVisible(false);
				}
			}
		}
	}

	/** 显示货物 */
	private void bindGoodsTags(WayBillOffLineView waybillView, String goodsinfo) {
		if (!TextUtils.isEmpty(goodsinfo)) {
			// Tags are separated by ";". String.split drops trailing empty pieces, so "a;b;"
			// yields two tags, while "a;;b" yields an empty middle tag.
			String[] goods = goodsinfo.split(";");
			XFlowLayout layout = waybillView.getDescriptionsLayout();
			// Old tags are removed first; otherwise a view bound before would keep its earlier
			// tags beside the new ones.
			layout.removeAllViews();
			waybillView.setDescriptionsVisible(true);
			if (goods != null && goods.length > 0) {
				for (int i = 0, len = goods.length; i < len; i++) {
					// At most three tags are shown. E.g. "a;b;c;d" gives a in blue, b in teal, c
					// in gray, and drops d.
					if (i == 3)
						break;
					String info = goods[i];
					TextView goodsGroup = new TextView(context);
					goodsGroup.setText(info);
					// This white is replaced below by the color chosen for the tag's index.
					goodsGroup.setTextColor(Color.WHITE);
					goodsGroup.setGravity(Gravity.LEFT);
					goodsGroup.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
					goodsGroup.setSingleLine(true);
					goodsGroup.setEllipsize(TextUtils.TruncateAt.END);

					// 5dp side padding; the same value sets 5dp horizontal and 10dp vertical
					// spacing on the flow layout, set again on every pass with the same numbers.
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

}
