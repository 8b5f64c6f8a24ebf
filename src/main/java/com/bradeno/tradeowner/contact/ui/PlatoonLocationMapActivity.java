/*
 * Shows one driver's last reported position on a Baidu map, with the driver name, plate number,
 * address and fix time read from the launching Intent. onCreate binds the views first, then reads
 * the extras, keeping the three-space placeholders for any that are empty. When either coordinate
 * is missing it raises a non-cancelable dialog but still fills the text rows. drawDriverLocation
 * places one marker and centers the map through the controller built in initViews. The lifecycle
 * overrides forward pause, resume and destroy to the MapView, and onDestroy also releases the
 * controller.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.map.entity.SimpleOverlay;
import com.bradeno.map.navigation.BaiduMapController;
import com.bradeno.tradeowner.base.BaseActivity;

/**
 * 司机坐标地图界面
 */
public class PlatoonLocationMapActivity extends BaseActivity
{
	private MapView mapView;
	private Button backButton = null;
	private TextView titleView = null;
	private TextView driverNameView = null;
	private TextView plateNumberView = null;
	private TextView driverAddrView = null;
	private TextView locationTimeView = null;
	/**
	 * Three-space defaults keep each text row non-empty; a missing addr, for example, shows the
	 * address prefix followed by three spaces.
	 */
	public String driverName = "   ";
	public String carNumber = "   ";
	public String addr = "   ";
	public String locationTime = "   ";
	/**
	 * These stay null unless both coordinate extras are non-empty, and drawDriverLocation then
	 * draws nothing.
	 */
	public String goLat = null;
	public String goLng = null;
	Dialog loseDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.driver_location_map);
		// Must run first, because it assigns mapView and the overlay controller that the following
		// lines and drawDriverLocation use.
		initViews();
		mapView.showZoomControls(false);
		Intent mIntent = this.getIntent();
		// Both coordinates are required; if only one is present, neither is stored and the failure
		// dialog is shown.
		if (!TextUtils.isEmpty(mIntent.getStringExtra("goLat")) && !TextUtils.isEmpty(mIntent.getStringExtra("goLng")))
		{
			goLat = mIntent.getStringExtra("goLat");
			goLng = mIntent.getStringExtra("goLng");
		}
		else
		{
			showLostDialog();
		}
		if (!TextUtils.isEmpty(mIntent.getStringExtra("driverName")))
		{
			driverName = mIntent.getStringExtra("driverName");
		}
		if (!TextUtils.isEmpty(mIntent.getStringExtra("carNumber")))
		{
			carNumber = mIntent.getStringExtra("carNumber");
		}
		if (!TextUtils.isEmpty(mIntent.getStringExtra("locationTime")))
		{
			locationTime = mIntent.getStringExtra("locationTime");
		}
		if (!TextUtils.isEmpty(mIntent.getStringExtra("addr")))
		{
			addr = mIntent.getStringExtra("addr");
		}
		titleView.setText("定位");
		backButton.setOnClickListener(new PlatoonCloseClickListener(this));
		drawDriverLocation(goLat, goLng);
		driverNameView.setText(driverName);
		plateNumberView.setText(carNumber);
		driverAddrView.setText("当前位置：" + addr);
		locationTimeView.setText("定位时间：" + locationTime);
	}

	/**
	 * 创建定位失败提示dialog
	 */
	private void showLostDialog()
	{
		// The dialog cannot be closed by an outside touch or by the back key; its only hook in
		// this code is the click listener on the text view below.
		loseDialog = new Dialog(this, R.style.pauseDialog);
		loseDialog.setCanceledOnTouchOutside(false);
		loseDialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(R.layout.location_lose_dailog, null);
		loseDialog.setContentView(view);
		TextView textDld = (TextView) view.findViewById(R.id.miui_downld);
		TextView lostView = (TextView) view.findViewById(R.id.miui_details);
		lostView.setMovementMethod(ScrollingMovementMethod.getInstance());
		lostView.setText("您的网络不佳，获取不到司机位置，请返回详情界面！");
		textDld.setOnClickListener(new PlatoonDismissClickListener(this));
		loseDialog.show();
	}

	private void drawDriverLocation(String latitude, String longitude)
	{
		// Both strings must be non-null and non-empty; they are then parsed with
		// Double.parseDouble, so non-numeric text throws NumberFormatException here.
		if (latitude != null && !"".equals(latitude) && longitude != null && !"".equals(longitude))
		{
			// 构建Marker图标
			LatLng llA = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			overlayManager.addOverlay(new SimpleOverlay(llA, R.drawable.contact_icon_choose));
			overlayManager.centerAtZoom(llA, 15.5f);
		}
	}

	private BaiduMapController overlayManager;

	private void initViews()
	{
		mapView = (MapView) findViewById(R.id.map);
		backButton = (Button) findViewById(R.id.bt_back);
		titleView = (TextView) findViewById(R.id.tv_title);
		driverNameView = (TextView) findViewById(R.id.tv_drivername);
		plateNumberView = (TextView) findViewById(R.id.tv_platenumber);
		driverAddrView = (TextView) findViewById(R.id.tv_driver_addr);
		locationTimeView = (TextView) findViewById(R.id.tv_location_time);
		overlayManager = new BaiduMapController.Builder(mapView).build();
	}

	@Override
	protected void onPause()
	{
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		mapView.onDestroy();
		overlayManager.release();
		super.onDestroy();
	}
}
