/*
 * Shows a driver from the user's own fleet, identified by the contactcarteamid intent extra.
 * onCreate sets up the title, views, data and listeners in that order, and initData starts an
 * asynchronous load through TradeLoaderFacade with a SelfDriverInfoCallback built on this
 * activity. Taps either confirm deletion of the driver, call driverPhone, or start an
 * authorisation query before locating. The final package methods (reloadDriverInfo,
 * queryDriverLocation, showInviteLocateDialog, refreshDriverLocation) are entry points for those
 * callback and listener classes, which also reach the package-private fields.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.TradeLoaderFacade;
import com.bradeno.view.LJTitleBar;

public class TradeSelfDriverActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Only a RESULT_OK result under this code triggers a reload of the driver info.
	 */
	private static final int REQUEST_CODE=5;
	private LJTitleBar titleBar;
	private TextView locationView;
	private TextView attentionButton;
	/**
	 * Package-private so the callback classes built with this activity can reach them; driverPhone
	 * feeds both the call intent and the location queries.
	 */
	String driverNote,driverPhone,driverCode,driverName,driverStatus,driverAddress,contactCarTeamId;
	private LinearLayout phoneLayout;
	TextView deliverGoodsNumView;
	private SimpleDraweeView partyicon;
	TextView ownerNameView,remarkView;
	TextView carStructView,carLengthView,carWeightView,plateNumberView;
	private ImageView ding;
	String driverInfo,driverCarType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_self_driver);
		// initListener must run after initView because it attaches to views found there.
		initTitle();
		initView();
		initData();
		initListener();
	}
	
	@Override
	protected void initTitle() {
		titleBar=(LJTitleBar) findView(R.id.self_title);
		titleBar.setActionText("司机详情");
		titleBar.setActionIconResource(R.drawable.setting_remark);
		titleBar.setActionClickListener(new SelfDriverRemarkClickListener(this));
	}

	@Override
	protected void initListener() {
		attentionButton.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
		ding.setOnClickListener(this);
	}

	@Override
	protected void initView() {
		partyicon = (SimpleDraweeView) findView(R.id.partyicon);
		GenericDraweeHierarchy hierarchy2=partyicon.getHierarchy();
		hierarchy2.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.header_default_owner));
		hierarchy2.setFailureImage(ContextCompat.getDrawable(this, R.drawable.header_default_owner));
		// Round avatar with a 2dp white border; the same default drawable serves as placeholder
		// and failure image.
		hierarchy2.setRoundingParams(new RoundingParams().setRoundAsCircle(true).setBorder(ContextCompat.getColor(this, R.color.white), ScreenUtil.dp2px(this, 2.0F)));
		// Starts from the default image so the avatar is never blank before any load.
		FrescoLoader.getInstance().loadImageFromResource(partyicon, R.drawable.header_default_owner, null);
		ding=(ImageView) findView(R.id.ding);
		
		ownerNameView=(TextView) findView(R.id.tv_owner_name);
		remarkView=(TextView) findView(R.id.tv_remark);
		
		attentionButton = (TextView) findView(R.id.btn_attention);
		
		carStructView = (TextView) findView(R.id.carstruct);
		carLengthView = (TextView) findView(R.id.carlength);
		carWeightView = (TextView) findView(R.id.carweight);
		plateNumberView = (TextView) findView(R.id.chepai);
		locationView = (TextView) findView(R.id.location);
		attentionButton = (TextView) findView(R.id.btn_attention);
		phoneLayout = (LinearLayout) findView(R.id.ll_phone);
		deliverGoodsNumView=(TextView) findView(R.id.tv_deliver_goods_num);
	}

	@Override
	protected void initData() {
		Intent intent=getIntent();
		// May be null if the extra is missing; it is passed on as-is to both the load and the
		// removal requests.
		contactCarTeamId=intent.getStringExtra("contactcarteamid");
		loadDriverInfo();
	}
	private void loadDriverInfo(){
		TradeLoaderFacade.getInstance().loadSelfCar(contactCarTeamId, new SelfDriverInfoCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_attention:
			// Only the confirm button has a listener; cancel just closes the dialog.
			showAlertDialog(null, "删除该司机?", "删除", new SelfDriverRefreshClickListener(this), "取消", null,true);
			break;
		case R.id.ll_phone:
			// On API 19 and above a nonzero CALL_PHONE op result shows a toast and breaks out
			// before the call intent is built.
			if(Build.VERSION.SDK_INT>=19){
				int check=AppUtil.checkOp(this, "CALL_PHONE");	
				LogUtil.e("check", ""+check);
				if(check!=0){
					showToast("您关闭了访问电话的权限，请在系统设置中开启");
					break;
				}
			}
			// Builds the tel: URI from driverPhone, which holds whatever the info callback last
			// set.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ driverPhone));
			startActivity(intent);
			break;
		case R.id.ding:
			requestDingAuth();
			break;
		default:
			break;
		}
	}

	final void reloadDriverInfo() {
		// Issues a removal of the record for contactCarTeamId; what follows depends on
		// SelfDriverDeleteCallback.
		TradeLoaderFacade.getInstance().removeRecord(
				contactCarTeamId, new SelfDriverDeleteCallback(this, this));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the result code and the request code must match; other results are ignored.
		if(resultCode==RESULT_OK){
			if(requestCode==REQUEST_CODE){
				loadDriverInfo();
			}
		}
	}
	private void requestDingAuth(){
		// The next step after the query is left to DriverAuthCallback.
		AuthRight.getInstance().query(0, "017", new DriverAuthCallback(this));
	}
	final void queryDriverLocation() {
		// The progress dialog is shown before the request; nothing in this method dismisses it.
		this.showProgressDialog("正在加载中...");
		TradeLoaderFacade.getInstance().loadLocation(driverPhone, "", new SelfDriverLocationCallback(this, this));
	}
	final void showInviteLocateDialog() {
			// Builds the prompt from driverName and driverPhone; confirming runs
			// TradeSelfDriverClickListener.
			String msg = "是否向" + driverName + "(" + driverPhone + ")" +
					"发送邀请短信，请求开通定位？";
			this.showAlertDialog(null, msg, "发送",
					new TradeSelfDriverClickListener(this), "取消", null,true);
	}
	final void refreshDriverLocation() {
		// Shows the same progress dialog as queryDriverLocation, but queries status rather than
		// location.
		this.showProgressDialog("正在加载中...");
		TradeLoaderFacade.getInstance().loadStatus(driverPhone, new InviteSmsCallback(this, this));
	}
}
