package com.bradeno.tradeowner.trade.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.common.view.XFlowLayout;

/**
 * Waybill row of the online lists (WaybillAdapter): route, driver, time, info fee, goods tags and
 * a status button at the bottom. Like WayBillOffLineView, only the attribute constructor inflates
 * trade_waybillview and looks up its children.
 */
public class WaybillView extends LinearLayout {

	private SimpleDraweeView driverIcon;
	private TextView driverNameView;
	private TextView timeView;
	private TextView fromCityView;
	private TextView fromAreaView;
	private TextView toCityView;
	private TextView toAreaView;
	private TextView infoFeeView;
	private TextView statusView;
	private TextView monthView;
	private XFlowLayout descriptionsLayout;
	private View contentLayout;

	public WaybillView(Context context) {
		super(context);
	}

	public WaybillView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.trade_waybillview, this);
		driverIcon = (SimpleDraweeView) findViewById(R.id.civ_dirver_icon);
		GenericDraweeHierarchy hierarchy = driverIcon.getHierarchy();
		hierarchy.setPlaceholderImage(ContextCompat.getDrawable(context, R.drawable.contact_img_loading));
		hierarchy.setFailureImage(ContextCompat.getDrawable(context, R.drawable.header_default_driver));
		hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
		driverNameView = (TextView) findViewById(R.id.driver_name);
		timeView = (TextView) findViewById(R.id.tv_time);
		fromCityView = (TextView) findViewById(R.id.tv_from_city);
		fromAreaView = (TextView) findViewById(R.id.tv_from_area);
		toCityView = (TextView) findViewById(R.id.tv_to_city);
		toAreaView = (TextView) findViewById(R.id.tv_to_area);
		infoFeeView = (TextView) findViewById(R.id.tv_info_fee);
		statusView = (TextView) findViewById(R.id.tv_waybill_status);
		monthView = (TextView) findViewById(R.id.tv_month);
		descriptionsLayout = (XFlowLayout) findViewById(R.id.ll_descriptions);
		contentLayout = findViewById(R.id.ll_waybill_content);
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
		FrescoLoader.getInstance().loadImageFromWeb(driverIcon, headUrl, null);
	}

	public void setDriverName(String driverName) {
		driverNameView.setText(driverName);
	}

	public void setTime(String time) {
		timeView.setText(time);
	}

	public void setInfoFee(String fee) {
		infoFeeView.setText(fee);
	}

	public TextView getMonthView() {
		return monthView;
	}

	public void setMonthVisible(boolean isShow) {
		monthView.setVisibility(isShow ? VISIBLE : GONE);
	}

	public void setMonth(String month) {
		monthView.setText(month);
	}

	public XFlowLayout getDescriptionsLayout() {
		return descriptionsLayout;
	}

	public void setDescriptionsVisible(boolean isVisible) {
		descriptionsLayout.setVisibility(isVisible ? VISIBLE : GONE);
	}

	public void setStatusText(String text) {
		statusView.setText(text);
	}

	public void setStatusClickListener(View.OnClickListener listener) {
		statusView.setOnClickListener(listener);
	}

	/**
	 * @param resId drawable of the status button, 0 for none
	 */
	public void setStatusBackground(int resId) {
		statusView.setBackgroundResource(resId);
	}

	/**
	 * @param color colour value, not a resource id
	 */
	public void setStatusTextColor(int color) {
		statusView.setTextColor(color);
	}

	/**
	 * Route and driver name.
	 */
	public void setPrimaryTextColor(int color) {
		fromCityView.setTextColor(color);
		toCityView.setTextColor(color);
		driverNameView.setTextColor(color);
	}

	/**
	 * Areas, time and fee.
	 */
	public void setSecondaryTextColor(int color) {
		fromAreaView.setTextColor(color);
		toAreaView.setTextColor(color);
		timeView.setTextColor(color);
		infoFeeView.setTextColor(color);
	}

	public void setAllTextColor(int color) {
		setPrimaryTextColor(color);
		setSecondaryTextColor(color);
	}

	/**
	 * @param space px between the content and the row edges
	 */
	public void setContentVerticalSpace(int space) {
		contentLayout.setPadding(contentLayout.getPaddingLeft(), space, contentLayout.getPaddingRight(), space);
	}

	/**
	 * @param space px above the status button
	 */
	public void setBottomButtonTopSpace(int space) {
		ViewGroup.LayoutParams params = statusView.getLayoutParams();
		if (params instanceof MarginLayoutParams) {
			((MarginLayoutParams) params).topMargin = space;
			statusView.setLayoutParams(params);
		}
	}
}
