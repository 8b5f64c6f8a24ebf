/*
 * Waybill card inflated from trade_waybillview_offline, showing a driver avatar, name, time,
 * route, content, month, memo, flow-layout tags and pay markers. The XML constructor inflates the
 * layout, looks up the child views and configures the avatar's Fresco hierarchy. The remaining
 * methods set texts, visibility and click listeners on those views. The one-argument constructor
 * only stores the context, so its view fields stay null.
 */
package com.bradeno.tradeowner.trade.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.common.view.XFlowLayout;

public class WayBillOffLineView extends LinearLayout {

	private SimpleDraweeView driverIcon;
	private TextView driverNameView;
	private TextView timeView;
	private TextView fromCityView;
	private TextView fromAreaView;
	private TextView toCityView;
	private TextView toAreaView;
	private TextView contentView;
	private TextView driverName2View;
	private ImageView fangxinImage;
	private RelativeLayout waybillRelative;
	private RelativeLayout waybillRelative2;
	private TextView dividerFirstView;
	private ImageView lineDivider ;
	private XFlowLayout descriptionsLayout;
	private TextView monthView;
	private TextView locationView;
	private TextView payNowView;
	private TextView driverMemoView;
	private TextView hasPayView;

	private Context context;
	/**
	 * Holds the avatar's drawee hierarchy, configured once in the constructor.
	 */
	private GenericDraweeHierarchy driverIconHierarchy;

	public WayBillOffLineView(Context context) {
		super(context);
		this.context = context;
	}

	public WayBillOffLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.trade_waybillview_offline, this);

		waybillRelative = (RelativeLayout) findViewById(R.id.waybill_relative);
		lineDivider = (ImageView) findViewById(R.id.line_divider);
		driverIcon = (SimpleDraweeView) findViewById(R.id.civ_dirver_icon);
		driverIconHierarchy = driverIcon.getHierarchy();
		// The placeholder shows while the image loads, the failure image replaces it if loading
		// fails, and circular rounding crops the avatar round; all three are set before any
		// loadDriverIcon call.
		driverIconHierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading));
		driverIconHierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_driver));
		driverIconHierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
		driverNameView = (TextView) findViewById(R.id.driver_name);
		timeView = (TextView) findViewById(R.id.tv_time);
		fromCityView = (TextView) findViewById(R.id.tv_from_city);
		fromAreaView = (TextView) findViewById(R.id.tv_from_area);
		toCityView = (TextView) findViewById(R.id.tv_to_city);
		toAreaView = (TextView) findViewById(R.id.tv_to_area);
		contentView = (TextView) findViewById(R.id.tv_content);
		waybillRelative2 = (RelativeLayout) findViewById(R.id.waybill_relative2);
		driverName2View = (TextView) findViewById(R.id.driver_name2);
		fangxinImage = (ImageView) findViewById(R.id.fangxin2);
		dividerFirstView = (TextView) findViewById(R.id.waybill_dividerfirst);
		descriptionsLayout = (XFlowLayout) findViewById(R.id.ll_descriptions);
		monthView = (TextView) findViewById(R.id.tv_month);
		locationView = (TextView) findViewById(R.id.location_driver);
		payNowView = (TextView) findViewById(R.id.pay_now);
		driverMemoView = (TextView) findViewById(R.id.driver_memo);
		hasPayView = (TextView) findViewById(R.id.has_pay);

	}

	public void setFromCity(String fromCity) {
		fromCityView.setText(fromCity);
	}

	public void setFromArea(String fromArea) {
		fromAreaView.setText(fromArea);
	}

	public void setToCity(String toCity) {
		toCityView.setText(toCity);
	}

	public void setToArea(String toArea) {
		toAreaView.setText(toArea);
	}

	public void loadDriverIcon(String headUrl) {
		// Loads the URL into the avatar through FrescoLoader; the placeholder, failure image and
		// rounding from the constructor apply to this load.
		FrescoLoader.getInstance().loadImageFromWeb(driverIcon, headUrl, null);
	}

	public void setDriverName(String driverName) {
		driverNameView.setText(driverName);
	}

	public void setTime(String time) {
		timeView.setText(time);
	}

	public TextView getMonthView() {
		return monthView;
	}

	/**
	 * 设置月份标签是否显示
	 */
	public void setMonthVisible(boolean isShow){
		// GONE rather than INVISIBLE, so a hidden month takes no space.
		monthView.setVisibility(isShow?VISIBLE:GONE);
	}

	public void setMonth(String month) {
		monthView.setText(month);
	}

	public void setPayNowVisible(boolean isVisible){

		// GONE when hidden, so the pay-now view frees its space in the layout.
		if(isVisible){
			payNowView.setVisibility(VISIBLE);
		}else{
			payNowView.setVisibility(GONE);
		}
	}

	public void setHasPayVisible(boolean isVisible){

		if(isVisible){
			hasPayView.setVisibility(VISIBLE);
		}else{
			hasPayView.setVisibility(GONE);
		}
	}

	/**
	 * 设置司机备注
	 */
	public void setMemo(boolean canRead, String ownerName, String cargoName){

		// When canRead is true, ownerName is shown even if it is empty. Otherwise cargoName is
		// shown only when it is non-empty, and an empty cargoName leaves the earlier memo text in
		// place. A space is put in front in both cases, so "abc" shows as " abc".
		if(canRead){
			driverMemoView.setText(" " + ownerName);
		}else {
			if(!TextUtils.isEmpty(cargoName)){
				driverMemoView.setText(" " + cargoName);
			}
		}
	}

	/**
	 * 设置司机位置监听
	 */
	public void setLocationClickListener(View.OnClickListener listener){
		locationView.setOnClickListener(listener);
	}

	/**
	 * 立即支付监听
	 */
	public void setPayNowClickListener(View.OnClickListener listener){
		payNowView.setOnClickListener(listener);
	}


	public void setContent(String content, boolean isSingle) {

		contentView.setText(content);
		// Passing false turns single-line mode off again after an earlier true.
		if (isSingle) {
			contentView.setSingleLine(true);
		} else {
			contentView.setSingleLine(false);
		}
	}

	public XFlowLayout getDescriptionsLayout() {
		return descriptionsLayout;
	}

	public void setDescriptionsVisible (boolean isVisible) {

		// GONE removes the tag area from the layout entirely instead of leaving a blank gap.
		if (isVisible) {
			descriptionsLayout.setVisibility(VISIBLE);
		} else {
			descriptionsLayout.setVisibility(GONE);
		}
	}
}
