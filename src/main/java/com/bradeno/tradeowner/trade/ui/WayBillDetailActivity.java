/*
 * Shows the details of one waybill and offers actions on it: cancelling, paying freight, rating,
 * complaining, viewing the driver's track and calling the driver. onCreate reads the trade id and
 * number from the launching intent, and reloadData fetches the detail through DriverDataManager.
 * bindEntity then fills the views and stores the ids, addresses and dates that the navigation
 * methods later put into their intents. The trade status text picks the layout, and for a closed
 * deal the numeric status code picks the sub-state. Results from the complaint and rating screens
 * trigger a reload. A local broadcast receiver is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DateAction;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.util.DensityUtil;
import com.bradeno.tradeowner.contact.callback.ContactView;
import com.bradeno.tradeowner.contact.ui.CallActivity;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.async.ReportService;
import com.bradeno.tradeowner.trade.async.TradeSessionManager;
import com.bradeno.tradeowner.trade.async.WayBillService;
import com.bradeno.tradeowner.trade.entity.DriverLastLocation;
import com.bradeno.tradeowner.trade.entity.TextRecord;
import com.bradeno.tradeowner.trade.entity.Tradeamounts;
import com.bradeno.tradeowner.trade.entity.WaybillComment;
import com.bradeno.tradeowner.trade.entity.WaybillDetailEntity;
import com.bradeno.tradeowner.trade.interf.TradeNotifier;
import com.bradeno.tradeowner.trade.utils.TextFormatUtils;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.tradeowner.trade.view.FromAndToAddressView;
import com.bradeno.tradeowner.trade.view.WaybillComplaintPopup;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class WayBillDetailActivity extends BaseActivity implements OnClickListener,ContactView, TradeNotifier {
	/**
	 * The receiver is registered under exactly this action string, so any sender must broadcast
	 * with the same value for callKeepReceiver to be reached.
	 */
	private static final String ACTION_CALL_KEEP_TIME="com.bradeno.tradeowner.trade.ui.callkeeptime";//免费通话时间倒计时的广播Action

    /**
     * Request codes that onActivityResult tells apart: a return from the call screen always
     * refreshes the report, while complaint and rating results reload the detail only on
     * RESULT_OK.
     */
    private static final int REQUEST_CALL = 0x1001;
    private static final int REQUEST_BOOKING = 0x1002;
	private static final int REQUEST_COMPLAINT = 0x1003;
	private static final int REQUEST_EVALUATE = 0x1004;
	LJTitleBar titleBar;
	private FromAndToAddressView fromToView;
	private RelativeLayout partyInfoLayout;
	private ImageView callIcon;
	private SimpleDraweeView partyIcon;
	private TextView partyNameView;
	private LinearLayout creditLayout;
	private TextView carNumberView;
	private RelativeLayout locationLayout, evaluateDetailLayout;
	private TextView locationDetailView;
	private LinearLayout evaluateLayout;
	private LinearLayout ownerEvaluateLayout;
	private LinearLayout myEvaluateLayout;
	private RatingBar ownerRatingBar;
	private RatingBar myRatingBar;
	private TextView waybillNumberView;
	private TextView createTimeLabel;
	private TextView createTimeView, unloadTypeView;
	private TextView feeView,transportFeeView;
	private TextView loadTimeView;
	private ViewGroup createLayout;
	private LinearLayout unloadLayout,transportLayout;
	/**
	 * Comes from the launching intent's "tradenumber" extra. It is required for reloadData and
	 * refresh, and it is forwarded to the booking, rating and complaint screens.
	 */
	private String tradeNumber;
	String driverPhone;
	String driverName;
	private String inputDate;
	/**
	 * The trade id as returned by the server in bindIds, used by openBooking and openEvaluate. The
	 * intent-supplied tradeId is used instead for the rating-detail screen, calls and the local
	 * complaint record.
	 */
	private String detailTradeId;
	String driverId;
	String callSourceId;
	/**
	 * transportAmount is set by bindAmounts from the freight entry and stays null when the detail
	 * has no such entry; openBooking forwards whatever it holds.
	 */
	private String fromAddress, toAddress,transportAmount;
	private String fromRealName;
	/**
	 * startDate and endDate bound the trace range: start is the deal's take date, and end is the
	 * unload date once finished or the current time before that.
	 */
	private String toProvince, toCity, toRegion,startDate,endDate;
	private String fromPartyId, creditType, creditLevel;
	private ImageView statusIcon;
	private TextView statusText, feeTypeView;
	/**
	 * While true, bindEvaluate does not show the prompt asking the user to rate the driver.
	 */
	boolean evaluatePrompted;
	/**
	 * Set to true only by bindStatus for deal status codes of 80 or more, and cleared by
	 * reloadData. bindEvaluate reads it, so it must be set before bindEvaluate runs for the same
	 * entity.
	 */
	private boolean finished = false;
	String topPartyTelephone;
	String calledPhone;
	String isOutmoded;
	private LinearLayout customerTipLayout;
	private TextView customerCallView;
	private Button payFreightButton;
	private TextView shipmentTimeView;
	private LinearLayout shipmentLayout;
	String tradeId, operatorId;
	/**
	 * Stays -1 until a detail with a non-empty status code is bound; it is passed unchanged to the
	 * trace screen.
	 */
	private int statusNumber=-1;
	private BroadcastReceiver callKeepReceiver = new WayBillCallKeepTimeReceiver(this);//电话免费时间倒计时的定时服务广播

	private OnClickListener cancelClickListener = new CancelWaybillClickListener(this);

	private LinearLayout topLayout;
	private OnClickListener complaintClickListener = new ComplaintClickListener(this);

	/**
	 * Set to true when the trade is a closed deal, so that bindComplaint makes the title bar's
	 * complaint action visible.
	 */
	boolean showTitleAction = false;
	/**
	 * Decides which tab openComplaint requests: index 2 to view an existing complaint, or index 1
	 * to file one.
	 */
	private boolean complained = false;
	/**
	 * True when the comma-separated "complaint_tradeid" preference already holds this trade id; it
	 * stops bindComplaint from showing the complaint popup.
	 */
	boolean complainedLocally = false;
	WaybillComplaintPopup complaintPopup;
	String complaintRole;
	private String complaintPartyName;
	String defaultText;
	String defaultTextValue="";

    /**
     * The order matters. Views must be looked up before initData, because initData writes to them
     * and starts the load whose binding touches almost every field. Listeners come next, then the
     * report refresh and the broadcast receiver.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_waybilldetail_layout);
        initTitle();
        initViews();
        initData();
        initListener();
        refreshReport();
		registerCallKeepReceiver();
    }

	/**
	 * The subtitle starts out wired to the complaint listener. bindStatus later swaps in the
	 * cancel listener for pending trades, or removes the listener for cancelled or expired ones.
	 */
	@Override protected void initTitle() {
		titleBar = findView(R.id.waybill_detail_title);
		titleBar.setActionText("运单详情");
		titleBar.setSubTitleClickListener(complaintClickListener);
	}

	private void initViews() {
		topLayout = findView(R.id.ll_top);
		statusIcon = findView(R.id.iv_bill_status);
		statusText = findView(R.id.tv_status);
		fromToView = findView(R.id.view_fromto_address);
		fromToView.setArrowImageResource(R.drawable.trade_item_goods_line);
		partyInfoLayout = findView(R.id.waybill_rl_partyinfo);
		partyIcon = findView(R.id.waybill_partyicon);
		partyNameView = (TextView) findView(R.id.waybill_partyname);
		carNumberView = (TextView) findView(R.id.tv_car_num);
		creditLayout = findView(R.id.waybill_linear_chengxin);
		callIcon = (ImageView) findView(R.id.waybill_iv_call);
		locationLayout = findView(R.id.waybill_ll_location);
		locationDetailView = (TextView) findView(R.id.waybill_location_detail);
		evaluateLayout = findView(R.id.waybill_ll_pinfen);
		evaluateDetailLayout = findView(R.id.waybill_pingfendetail);
		ownerEvaluateLayout = findView(R.id.waybill_linear_pingfenforowner);
		myEvaluateLayout = findView(R.id.waybill_linear_pingfenforme);
		ownerRatingBar = findView(R.id.waybill_rb_forowner);
		myRatingBar = findView(R.id.waybill_rb_forme);
		feeTypeView = findView(R.id.message_fee_type);
		feeView = (TextView) findView(R.id.tv_message_fee);
		transportLayout = findView(R.id.ll_transportation);
		transportFeeView = (TextView) findView(R.id.tv_transportation_fee);
		waybillNumberView = (TextView) findView(R.id.waybill_number);
		createTimeLabel = (TextView) findView(R.id.tv_create_time);
		createTimeView = (TextView) findView(R.id.waybill_createtime);
		unloadLayout = findView(R.id.ll_unload);
		unloadTypeView = findView(R.id.unload_type);
		loadTimeView = (TextView) findView(R.id.waybill_loadtime);
		customerTipLayout = findView(R.id.ll_customer_tip);
		customerCallView = (TextView) findView(R.id.tv_customer_call);
		payFreightButton = (Button) findView(R.id.btn_pay_freight);
		shipmentTimeView = (TextView) findView(R.id.waybill_shipment_time);
		shipmentLayout = findView(R.id.ll_shipment);
		createLayout = findView(R.id.ll_create);
	}

	/**
	 * reloadData does nothing unless both the "tradeid" and "tradenumber" extras are present, so a
	 * launch without them leaves the screen unbound.
	 */
	@Override protected void initData() {
		Intent intent = getIntent();
		tradeId = intent.getStringExtra("tradeid");
		tradeNumber = intent.getStringExtra("tradenumber");
		operatorId = intent.getStringExtra("tooperatorid");
		customerCallView.setText(TextFormatUtils.highlightPrefixedText("客服热线: ", getString(R.string.customer_service_number_2), getResources().getColor(R.color.color_0093ff)));
		reloadData();
	}

	@Override protected void initListener() {
		super.initListener();
		partyInfoLayout.setOnClickListener(this);
		callIcon.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		evaluateDetailLayout.setOnClickListener(this);
		ownerEvaluateLayout.setOnClickListener(this);
		customerTipLayout.setOnClickListener(this);
		payFreightButton.setOnClickListener(this);
	}

	/**
	 * In every branch, a true result from AppUtil.clickFilter skips the action, so rapid repeated
	 * taps run at most the first one. Each branch may log a statistics event id before opening the
	 * matching screen.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.waybill_iv_call:
				if (!AppUtil.clickFilter()) {
					// Dialling is gated by a permission query on RightCode.GOODS_BODADIANHUA;
					// WayBillDetailAuthCallback receives the answer with this activity.
					AuthRight.getInstance().query(0, RightCode.GOODS_BODADIANHUA, new WayBillDetailAuthCallback(this));
				}
				break;
			case R.id.waybill_rl_partyinfo:
				if (!AppUtil.clickFilter()) {
					StatisticsApi.uploadStatistic(WayBillDetailActivity.this, 51, new JSONObject(), true);
					openPartyDetail();
				}
				break;
			case R.id.waybill_ll_location:
				if (!AppUtil.clickFilter()) {
					onEvent("WaybillInfoSeeDriverLoaction", "查看轨迹");
					StatisticsApi.uploadStatistic(WayBillDetailActivity.this, 102, new JSONObject(), true);
					openTrace();
				}
				break;
			case R.id.waybill_linear_pingfenforowner:
				if (!AppUtil.clickFilter()) {
					onEvent("WaybillInfoVote", "评价司机");
					openEvaluate();
				}
				break;
			case R.id.waybill_pingfendetail:
				if (!AppUtil.clickFilter()) {
					StatisticsApi.uploadStatistic(WayBillDetailActivity.this, 55, new JSONObject(), true);
					onEvent("WaybillInfoVoteInfo", "评价司机详情");
					openEvaluateDetail();
				}
				break;
			case R.id.ll_customer_tip:
				if (!AppUtil.clickFilter()) {
					TradeUtils.showServiceHoursDialog(this);
				}
				break;
			case R.id.btn_pay_freight:
				if (!AppUtil.clickFilter()) openBooking();
				break;
		}
	}

	/**
	 * Every extra here comes from bindIds and bindAmounts, so before a detail has loaded they are
	 * null. The result comes back under REQUEST_BOOKING, which onActivityResult does not reload
	 * for.
	 */
	private void openBooking() {
		Intent intent = new Intent(this, TradeBookingActivity.class);
		intent.putExtra("tradeid", detailTradeId);
		intent.putExtra("tradenumber", tradeNumber);
		intent.putExtra("topartyid", driverId);
		intent.putExtra("transportamount", transportAmount);
		startActivityForResult(intent, REQUEST_BOOKING);
	}

	private void openPartyDetail() {
		Intent intent = new Intent();
		intent.setClass(WayBillDetailActivity.this, PartyInfoDetailActivity.class);
		intent.putExtra("partyid", driverId);
		startActivity(intent);
	}
	/**
	 * Uses the intent's tradeId together with the owner's party id stored by bindIds.
	 */
	private void openEvaluateDetail() {
		Intent intent = new Intent();
		intent.setClass(WayBillDetailActivity.this, EvaluateDetailsActivity.class);
		intent.putExtra("tradeid", tradeId);
		intent.putExtra("frompartyid", fromPartyId);
		startActivity(intent);
	}
	/**
	 * Passes the trade, driver, route and owner data collected by bindIds and bindPartyInfo.
	 * creditType and creditLevel are forwarded as they stand, since nothing shown assigns them. A
	 * RESULT_OK return reloads the detail so the new rating shows.
	 */
	final void openEvaluate() {
		Intent intent = new Intent();
		intent.setClass(this, EvaluateActivity.class);
		intent.putExtra("tradeid", detailTradeId);
		intent.putExtra("topartyid", driverId);
		intent.putExtra("fromaddress", fromAddress);
		intent.putExtra("toaddress", toAddress);
		intent.putExtra("topartyname", driverName);
		intent.putExtra("credittype", creditType);
		intent.putExtra("creditlevel", creditLevel);
		intent.putExtra("frompartyid", fromPartyId);
		intent.putExtra("fromrealname", fromRealName);
		intent.putExtra("tradenumber", tradeNumber);
		startActivityForResult(intent, REQUEST_EVALUATE);
	}

	@Override public void showTip(String hint) {
	}

	/**
	 * With no network it only shows a toast and returns, so no progress dialog is left open.
	 * Otherwise the progress dialog stays up while DriverDataManager runs the request, and the
	 * response goes to WayBillDetailCallback, which holds this activity.
	 */
	private void loadDetail(final String tradeId, final String operatorId) {
		if (!NetworkUtil.isNetWorkAvailable(WayBillDetailActivity.this)) {
			showToast(this.getString(R.string.http_error));
			return;
		}
		showProgressDialog("加载中...", null);
		DriverDataManager.getInstance().removeByPair(tradeId, operatorId, new WayBillDetailCallback(
				this, this));
	}

	/**
	 * Reset by reloadData and set by bindRelationship only when the relationship field is exactly
	 * "true". showContacts uses it to choose between the free-call dialog and the join-fleet
	 * prompt.
	 */
	boolean isRelated = false;

	/**
	 * A null entity leaves every view and field as it was. bindStatus runs first because the
	 * status branches it picks set the visibility that the later bindings and bindEvaluate rely
	 * on; bindIds runs last, storing the ids used by navigation.
	 */
	final void bindEntity(WaybillDetailEntity entity) {
		if (entity != null) {
			waybillNumberView.setText(entity.getTradenumber());
			inputDate = entity.getInputdate();
			driverPhone = entity.getTopartymobilenumber();
			topPartyTelephone = entity.getTopartytelephonenumber();
			bindStatus(entity);
			bindFromTo(entity);
			bindAmounts(entity);
			bindPartyInfo(entity);
			bindRelationship(entity);
			bindIds(entity);
		}
	}

	private void bindRelationship(WaybillDetailEntity entity) {
		isRelated = "true".equals(entity.getRelationship());
	}

	/**
	 * The placeholder, failure image and circular rounding are set on the hierarchy before the
	 * load starts, so they apply to this request. The level string then drives the badge row
	 * through bindLevelIcons.
	 */
	private void bindPartyInfo(WaybillDetailEntity entity) {
		String headsmall = entity.getHeadimgurl();

		GenericDraweeHierarchy hierarchy = partyIcon.getHierarchy();
		hierarchy.setPlaceholderImage(ContextCompat.getDrawable(WayBillDetailActivity.this, R.drawable.contact_img_loading));
		hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.header_default_owner));
		hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
		FrescoLoader.getInstance().loadImageFromWeb(partyIcon,headsmall,null);

		driverName = entity.getTopartyrealname();
		partyNameView.setText(driverName);
		carNumberView.setText(entity.getCarplatenumber());
		String champs = entity.getLevel();
		bindLevelIcons(creditLayout, champs);
	}



	/**
	 * Besides filling the route view, it keeps the destination province, city and region for
	 * openTrace.
	 */
	private void bindFromTo(WaybillDetailEntity entity) {
		fromToView.setFromCity(entity.getFromcity());
		fromToView.setFromArea(entity.getFromregion());
		fromToView.setToCity(entity.getTocity());
		fromToView.setToArea(entity.getToregion());
		String goodsinfo = entity.getGoodsinfo();
		String tradefacility = entity.getTradefacility();
		fromToView.setTags(goodsinfo, tradefacility);

		toProvince = entity.getToprovince();
		toCity = entity.getTocity();
		toRegion = entity.getToregion();
	}

	private void bindIds(WaybillDetailEntity entity) {
		detailTradeId = entity.getTradeid();
		driverId = entity.getTopartyid();
		callSourceId = entity.getGoodssourceid();
		fromAddress = entity.getFromaddress();
		toAddress = entity.getToaddress();
		fromRealName = entity.getFromrealname();
		fromPartyId = entity.getFrompartyid();
	}

	/**
	 * tradestatus selects one of three paths: pending, closed deal, or anything else, which is
	 * treated as cancelled or expired. In the deal path the numeric statusno chooses the
	 * sub-state; for example "85" parses to 85 and takes the 80 branch, where a canpayfreight of
	 * "1" shows the pay button.
	 */
	private void bindStatus(WaybillDetailEntity entity) {
		String tradeno = entity.getTradestatus();
		if ("待成交".equals(tradeno)) {//待成交状态
			bindWaitingStatus(entity);
		} else if ("成交".equals(tradeno)) {//成交状态 根据后面的状态码来分情况
			createTimeLabel.setText("成交时间");
			feeTypeView.setText("已收信息费");
			createLayout.setVisibility(View.VISIBLE);
			shipmentTimeView.setText(entity.getDepartdate());
			shipmentLayout.setVisibility(View.VISIBLE);
			createTimeView.setText(entity.getTakedate());
			startDate = entity.getTakedate();
			locationLayout.setVisibility(View.VISIBLE);
			showTitleAction=true;
			String statusno = entity.getStatusno();
			// For example, "60" gives 60, which is below 80 but at least 50. The trade is then
			// shown as in transit, and endDate becomes the current time, so the trace covers the
			// take date up to now.
			int statusint=-1;
			if (!TextUtils.isEmpty(statusno)) {
				statusint = AppUtil.strToInt(statusno);
				statusNumber=statusint;
				if (statusint >= 100) {//货主已付款 状态码为100
					statusIcon.setImageResource(R.drawable.trade_status_owner_payed);
					statusText.setText("货主已付运费");
					endDate = entity.getUnloaddate();
					unloadLayout.setVisibility(View.VISIBLE);
					loadTimeView.setText(entity.getUnloaddate());
					finished = true;
					payFreightButton.setVisibility(View.GONE);
				} else if (statusint >= 80) {//80 表示已完成，根据能否支付运费分两种情况
					unloadLayout.setVisibility(View.VISIBLE);
					loadTimeView.setText(entity.getUnloaddate());
					endDate = entity.getUnloaddate();
					finished = true;
					statusIcon.setImageResource(R.drawable.trade_status_finished);
					unloadLayout.setVisibility(View.VISIBLE);
					loadTimeView.setText(entity.getUnloaddate());
					if ("1".equals(entity.getCanpayfreight())) {//已完成 (可再次支付运费)
						statusText.setText("等待货主付运费");
						payFreightButton.setVisibility(View.VISIBLE);
					} else {
						statusText.setText("已完成");//已完成 (不可以再次支付运费)
						payFreightButton.setVisibility(View.GONE);
					}
				} else if (statusint >= 50) {//50 表示运输中
					statusIcon.setImageResource(R.drawable.trade_status_running);
					statusText.setText("运输中");
					endDate = DateAction.getDateTime();
					payFreightButton.setVisibility(View.GONE);
					unloadLayout.setVisibility(View.GONE);
				} else {//其余状态码表示等待司机装货
					statusIcon.setImageResource(R.drawable.trade_status_shipment);
					statusText.setText("等待司机装货");
					endDate = DateAction.getDateTime();
					payFreightButton.setVisibility(View.GONE);
					unloadLayout.setVisibility(View.GONE);
					shipmentLayout.setVisibility(View.GONE);
				}
			} else {
				statusIcon.setImageResource(R.drawable.trade_status_shipment);
				statusText.setText("等待司机装货");
				endDate = DateAction.getDateTime();
				payFreightButton.setVisibility(View.GONE);
				unloadLayout.setVisibility(View.GONE);
				shipmentLayout.setVisibility(View.GONE);
			}
			// These run only for closed deals, after finished has been decided above, which
			// bindEvaluate depends on.
			bindLocation(entity);
			bindEvaluate(entity, entity.getFrompartyid());
			bindComplaint(entity);
		} else {//取消或过期
			createLayout.setVisibility(View.VISIBLE);
			unloadLayout.setVisibility(View.VISIBLE);
			loadTimeView.setText(entity.getUpdatedate());
			createTimeLabel.setText("创建时间");
			createTimeView.setText(entity.getInputdate());
			if ("取消".equals(tradeno)) {
				statusIcon.setImageResource(R.drawable.trade_status_cancel);
				statusText.setText("运单已取消");
				unloadTypeView.setText("取消时间");
			} else if ("过期".equals(tradeno)) {
				statusIcon.setImageResource(R.drawable.trade_status_invalid);
				statusText.setText("运单已过期");
				unloadTypeView.setText("过期时间");
			}
			payFreightButton.setVisibility(View.GONE);
			titleBar.setSubTitleVisible(false);
			titleBar.setSubTitleClickListener(null);
		}

	}

	/**
	 * Pending trades get the cancel action in the title bar and show the creation date.
	 */
	private void bindWaitingStatus(WaybillDetailEntity entity) {
		payFreightButton.setVisibility(View.VISIBLE);

		statusText.setText("等待司机付信息费");

		statusIcon.setBackgroundResource(R.drawable.trade_status_wait_pay);
		setCancelAction();
		createTimeLabel.setText("创建时间");
		createLayout.setVisibility(View.VISIBLE);
		createTimeView.setText(entity.getInputdate());
		payFreightButton.setVisibility(View.GONE);
	}

	/**
	 * 设置标题栏的取消运单按钮
	 */
	private void setCancelAction() {
		titleBar.setSubTitle("取消运单");
		titleBar.setSubTitleVisible(true);
		titleBar.setSubTitleClickListener(cancelClickListener);
	}

	/**
	 * Scans the amount entries by item name: the information-fee entry fills feeView, and the
	 * freight entry records transportAmount and shows its row only when the status code is 100 or
	 * more. A null or empty list shows zero. A null element ends the scan at once, leaving later
	 * entries unbound.
	 */
	private void bindAmounts(WaybillDetailEntity entity) {
		List<Tradeamounts> amountsList = entity.getTradeamounts();
		if (amountsList == null || amountsList.size() <= 0) {
			feeView.setText("￥0.00");
			return;
		}
		for (int i = 0; i < amountsList.size(); i++) {
			Tradeamounts tradeamounts = amountsList.get(i);
			if (tradeamounts == null) return;
			if ("信息费".equals(tradeamounts.getAmountitem())) {//信息费
				String amount = tradeamounts.getAmount();
				if (!TextUtils.isEmpty(amount)) {
					// A parsed value of -1 is treated as unusable and shows as zero; any other
					// value is formatted by TextFormatUtils.formatMoney after the currency sign.
					double samount = AppUtil.strToDouble(amount);
					if (samount != -1) {
						String money = "￥" + TextFormatUtils.formatMoney(samount);
						feeView.setText(money);
					} else {
						feeView.setText("￥0.00");
					}
				} else {
					feeView.setText("￥0.00");
				}
			}
			if ("运费".equals(tradeamounts.getAmountitem())) {//运费
				// The status code is parsed again here independently of bindStatus. An empty code
				// stays -1 and so hides the freight row.
				String statusno = entity.getStatusno();
				int statusint=-1;
				if (!TextUtils.isEmpty(statusno)) {
					statusint = AppUtil.strToInt(statusno);
				}
				transportAmount=tradeamounts.getAmount();
				if (statusint>=100) {//加载运费的状态码，如果状态码为100，运费显示，其他状态的隐藏
					transportLayout.setVisibility(View.VISIBLE);
					double amount = AppUtil.strToDouble(transportAmount);
					if (amount != -1) {
						String value = "￥" + TextFormatUtils.formatMoney(amount);
						transportFeeView.setText(value);
					} else {
						transportFeeView.setText("￥0.00");
					}
				}else{
					transportLayout.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * A missing location or an empty province shows the no-location text. Otherwise the text is
	 * the month-formatted real time, two spaces, then province, city and region joined with no
	 * separators.
	 */
	private void bindLocation(WaybillDetailEntity entity) {
		if (entity != null) {
			DriverLastLocation location = entity.getDriverlastoocation();
			if (location == null || TextUtils.isEmpty(location.getProvince())) {
				locationDetailView.setText("暂无位置信息");
				return;
			}
			String locationAddes = "";
			locationAddes += location.getProvince() + "";
			locationAddes += location.getCity() + "";
			locationAddes += location.getRegion() + "";

			String time = DateAction.getDateMonth(location.getRealtime());

			locationAddes = time + "  " + locationAddes;
			locationDetailView.setText(locationAddes);
		}
	}

	/**
	 * Runs only for finished trades. Each comment is sorted by author: one written by frompartyid
	 * is the owner's rating of the driver and fills ownerEvaluateLayout; any other fills
	 * myEvaluateLayout. A non-empty score replaces the layout's children with its rating bar and
	 * removes the click, so it cannot be rated again. frompartyid must be non-null whenever the
	 * list is non-empty.
	 */
	private void bindEvaluate(WaybillDetailEntity entity, String frompartyid) {
		if (finished) {
			evaluateLayout.setVisibility(View.VISIBLE);
			List<WaybillComment> evaluates = entity.getTradeevaluatelist();
			if (evaluates != null && evaluates.size() > 0) {
				boolean isHaveForOwner = false;
				List<String> partyIds = new ArrayList<>();
				evaluateDetailLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < evaluates.size(); i++) {
					partyIds.add(evaluates.get(i).getFrompartyid());
				}
				for (int i = 0; i < evaluates.size(); i++) {
					WaybillComment evaluate = evaluates.get(i);
					String evaluatefromfrompartyfrompartyid = evaluate.getFrompartyid();
					// True when no comment is authored by frompartyid. For example, with a single
					// comment from the driver, the owner has not rated yet, so after the loop the
					// rating prompt appears unless evaluatePrompted is set.
					if (!partyIds.contains(frompartyid)) isHaveForOwner = true;
					String score = evaluate.getScore();
					if (frompartyid.equals(evaluatefromfrompartyfrompartyid)) {//已为司机评分
						if (!TextUtils.isEmpty(score)) {//已评分
							int result = AppUtil.strToInt(score);
							ownerEvaluateLayout.removeAllViews();
							ownerEvaluateLayout.setOnClickListener(null);
							ownerRatingBar.setVisibility(View.VISIBLE);//显示评分控件
							ownerRatingBar.setRating(result);//设置分数
							ownerEvaluateLayout.addView(ownerRatingBar);
						} else {
							ownerEvaluateLayout.setOnClickListener(this);
						}
					} else {//已为我评分
						if (!TextUtils.isEmpty(score)) {//已评分
							int result = AppUtil.strToInt(score);
							myEvaluateLayout.removeAllViews();
							myRatingBar.setVisibility(View.VISIBLE);
							myRatingBar.setRating(result);
							myEvaluateLayout.addView(myRatingBar);
							myEvaluateLayout.setOnClickListener(null);
						} else {
							myEvaluateLayout.setOnClickListener(this);
						}
					}
				}
				if (isHaveForOwner && !evaluatePrompted) showArrivedDialog(this);
			} else {
				evaluateDetailLayout.setVisibility(View.GONE);
			}
		} else {
			evaluateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * A complaint count of "0" labels the action as a new complaint against the driver. A count of
	 * "1" labels it as viewing the complaint and picks the counterparty from complaintRole. Other
	 * counts leave the label and the complaint fields unchanged.
	 */
	private void bindComplaint(WaybillDetailEntity entity) {
		if (entity != null) {
			if (showTitleAction)
				titleBar.getSubTitleView().setVisibility(View.VISIBLE);
			String complaintcount = entity.getComplaintcount();
			if ("0".equals(complaintcount)) {//未投诉
				titleBar.getSubTitleView().setText("投诉");

				complained = false;
				complaintPartyName = entity.getTopartyrealname();
			} else if ("1".equals(complaintcount)) {//可以查看投诉（投诉过）
				titleBar.setSubTitle("查看投诉");
				complained = true;
				complaintRole = entity.getComplaintrole();
				if ("true".equals(complaintRole)) {
					complaintPartyName = entity.getTopartyrealname();
				} else {
					complaintPartyName = entity.getFromrealname();
					// The preference holds trade ids joined by commas. For example, "a,b,c" with
					// tradeId "b" matches and suppresses the popup, while an empty value splits to
					// a single empty entry that matches nothing.
					String record = SaveDataGlobal.getString("complaint_tradeid", "");
					String[] split = record.split(",");
					if (split != null && split.length > 0) {
						for (int i = 0, length = split.length; i < length; i++) {
							String savedTradeId = split[i];
							if (savedTradeId != null) {
								if (tradeId.equals(savedTradeId)) {
									complainedLocally = true;
									break;
								}
							}
						}
					}
					if (!complainedLocally) {
						// The popup is 180 by 44 dp, anchored below topLayout, offset horizontally
						// to half the screen width minus 20 pixels and raised by 10 dp. It is
						// neither focusable nor dismissed by outside touches.
						complaintPopup = new WaybillComplaintPopup(this, null,
								DensityUtil.dpToPx(this, 180), DensityUtil.dpToPx(this, 44));
						complaintPopup.setFocusable(false);
						complaintPopup.setOutsideTouchable(false);
						complaintPopup.showAsDropDown(topLayout, DensityUtils.getScreenW(getApplicationContext()) / 2 - 20, DensityUtil.dpToPx(this, -10));
					}
				}
			}
		}

	}


	/**
	 * Cancels the waybill, sending the last stored position. "latLng" is read as latitude and
	 * longitude joined by '-'; for example "30.5-114.3" gives "30.5" and "114.3". When nothing is
	 * stored, both coordinates are empty strings. Nothing is sent unless both the trade id and the
	 * trade number are known.
	 */
	@Override public void refresh() {//取消
		StatisticsApi.uploadStatistic(WayBillDetailActivity.this, 53, new JSONObject(), true);
		String chatdefault =
				SaveDataGlobal.getString("latLng", null);
		String[] chatsplit = {"",
				""};
		if (chatdefault != null)
			chatsplit = chatdefault.split("-");
		if (tradeId != null && tradeNumber != null) {
			cancelTrade(tradeId, tradeNumber, chatsplit[0], chatsplit[1]);
		}
	}

	/**
	 * Null coordinates are replaced by empty strings before the request. CancelWaybillCallback
	 * receives the outcome and holds this activity.
	 */
	private void cancelTrade(String tradeid, String tradenumber, String latitude, String longitude) {
		showProgressDialog("取消中...", null);
		DriverDataManager.getInstance().queryByFour(tradeid, tradenumber, latitude == null ? "" : latitude, longitude == null ? "" : longitude, new CancelWaybillCallback(this, this));
	}

	@Override public void showTradeDetail(String tradeId, String driverId, String fromAddress, String toAddress, String goodsName, String truckTypeName, String freight, String startTime, String endTime) {

	}

	@Override public void showTradeResult(String tradeId, String driverId, String fromAddress, String toAddress, int resultCode) {

	}

	/**
	 * Resets isRelated and finished before fetching, so that flags from an earlier detail cannot
	 * leak into the new binding. The intent's trade number is passed in the operator-id position
	 * of loadDetail.
	 */
	final void reloadData() {
		if (tradeId != null && tradeNumber != null) {
			isRelated = false;
			finished = false;
			loadDetail(tradeId, tradeNumber);
		}
	}

	/**
	 * REQUEST_CALL refreshes the report whatever the result code. Complaint and rating returns
	 * reload the detail only when they report RESULT_OK, so a cancelled screen leaves the current
	 * data in place.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CALL) refreshReport();
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_COMPLAINT || requestCode == REQUEST_EVALUATE) reloadData();
		}
	}

	/**
	 * Shows a progress dialog and sends the trade id through WayBillService.saveWayBill;
	 * AddFleetCallback receives the result with this activity.
	 */
	final void loadWayBill(String tradeId) {
		showProgressDialog("加载中...", null);
		WayBillService.getInstance().saveWayBill(tradeId, new AddFleetCallback(this, this));
	}

	private void exitToParty() {
		TFPartyApi.initParty(this);
		finish();
	}

	/**
	 * Chooses the dialling flow from the remaining free minutes in "REMAIN_CALL_TIME". If there
	 * are minutes left and the driver is related, it offers a free network call or the phone's own
	 * dialler. If there are minutes but no relation, it shows the join-fleet prompt. At zero or
	 * below it goes straight to the plain phone list.
	 */
	@Override public void showContacts(final String partyTelephone, final String partyMobilePhone, final String tradeid, final String topartyid) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.dialog_freecall_phonelist, null);
		final Dialog pdialog = new Dialog(this, R.style.pauseDialog);
		pdialog.setContentView(contentView);
		final TextView tv_remain_time= (TextView) contentView.findViewById(R.id.tv_remain_time);
		final TextView tv_phone= (TextView) contentView.findViewById(R.id.tv_phone);
		final TextView tv_number= (TextView) contentView.findViewById(R.id.tv_number);
		pdialog.setCanceledOnTouchOutside(true);

		int timemin=SaveDataGlobal.getInt("REMAIN_CALL_TIME",0);
		if(timemin>0) {
			if (isRelated) {
				pdialog.show();
				tv_remain_time.setText("拨号方式");
				tv_phone.setText("免费网络电话");
				tv_number.setText("本机号码拨打");
				tv_phone.setOnClickListener(new WayBillDialogConfirmListener(this, pdialog, partyTelephone, partyMobilePhone, tradeid, topartyid));
				tv_number.setOnClickListener(new WayBillDialogCancelListener(this, pdialog, partyTelephone, partyMobilePhone, tradeid, topartyid));
				Window dialogWindow = pdialog.getWindow();
				dialogWindow.setGravity(Gravity.CENTER);
				Display d = dialogWindow.getWindowManager().getDefaultDisplay();
				WindowManager.LayoutParams p = dialogWindow.getAttributes();
				// Sizes the dialog to 80% of the display width, centred.
				p.width = (int) (d.getWidth() * 0.8);
				dialogWindow.setAttributes(p);
				pdialog.show();
			} else {
				showJoinFleetDialog();
			}
		}else{
			showCallPhoneList(partyTelephone, partyMobilePhone, tradeid, topartyid, false);
		}
	}
	@Override public void showFocusResult(String tradeId, String fromPartyId) {}

	/**
	 * partyTelephone is a comma-separated list, and only its first two numbers are offered. For
	 * example, "111,222,333" shows rows for 111 and 222, while a single number hides the second
	 * row. An empty list only shows a toast. The JSON carrying the trade id and input date goes to
	 * both row listeners.
	 */
	final void showCallPhoneList(final String partyTelephone, final String partyMobilePhone, final String tradeid, final String topartyid,final  boolean isFreeCall) {
		if(TextUtils.isEmpty(partyTelephone)){
			AppUtil.showToast(this,"该司机没留下任何号码！");
			return;
		}
		JSONObject json = new JSONObject();
		JsonUtil.putJson(json, "tradeid", tradeId);
		JsonUtil.putJson(json, "inputDateTime", inputDate);

		final String[] phones=partyTelephone.split(",");
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(R.layout.call_phone, null);
		final Dialog pdialog = new Dialog(this, R.style.pauseDialog);
		pdialog.setContentView(contentView);
		pdialog.setCanceledOnTouchOutside(true);
		final TextView tv_phone= (TextView) contentView.findViewById(R.id.tv_phone);
		final TextView tv_number= (TextView) contentView.findViewById(R.id.tv_number);
		final TextView tv_remain_time= (TextView) contentView.findViewById(R.id.tv_remain_time);
		final View ll_phone=contentView.findViewById(R.id.ll_phone);
		final View ll_number=contentView.findViewById(R.id.ll_number);
		if(isFreeCall) {
			final int timemin=SaveDataGlobal.getInt("REMAIN_CALL_TIME",0);
			final String stimemin="" + timemin;
			final String remain_time_text="您的免费通话时间剩余 " + timemin + " 分钟";
			final SpannableStringBuilder builder = new SpannableStringBuilder(remain_time_text);
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.titlebar_bg));
			StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
			AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
			// The three spans cover only the minute digits, starting right after the fixed prefix.
			// For example, 12 minutes styles the two characters "12" in the title colour, bold and
			// at 20 dp.
			builder.setSpan(foregroundColorSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length() + stimemin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(styleSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length() + stimemin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(absoluteSizeSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length() + stimemin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_remain_time.setText(builder);
		}else{
			tv_remain_time.setText("选择电话");
		}
		if(phones.length>1){
			tv_phone.setText(phones[0]);
			tv_number.setText(phones[1]);
			ll_number.setOnClickListener(new WayBillCallSecondListener(this, pdialog, phones, isFreeCall, partyMobilePhone, tradeid, topartyid, json));
		}else{
			tv_phone.setText(phones[0]);
			ll_number.setVisibility(View.GONE);
		}

		ll_phone.setOnClickListener(new WayBillCallFirstListener(this, pdialog, phones, isFreeCall, partyMobilePhone, tradeid, topartyid, json));
		pdialog.show();
		Window dialogWindow = pdialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = dialogWindow.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		p.width = (int) (d.getWidth() * 0.8);
		dialogWindow.setAttributes(p);
	}


	/**
	 * Starts the call screen under REQUEST_CALL, so returning from it refreshes the report in
	 * onActivityResult.
	 */
	final void startCallActivity(String tocellPhone, String topartyid, String tooperatorid, String topartyname) {
		Intent intent = new Intent(this, CallActivity.class);
		intent.putExtra("callee", tocellPhone);
		intent.putExtra("topartyid", topartyid);
		intent.putExtra("tooperatorid", tooperatorid);
		intent.putExtra("name", topartyname);
		startActivityForResult(intent, REQUEST_CALL);
	}

	@Override public void appendContacts(String message, String callee, String topartyid, String cellPhone) {

	}

	@Override public void showContactsPage(String cellPhone, String callee, String topartyid, String tooperatorid, boolean addMoreDriver) {

	}

	@Override public void showLoading() {

	}

	/**
	 * Runs on creation and after every return from the call screen.
	 */
	private void refreshReport() {
		ReportService.getInstance().refreshReport();
	}

	/**
	 * The positive button goes to WayBillVoteClickListener and the negative one to
	 * WayBillVoteFlagClickListener, both holding this activity.
	 */
	private void showArrivedDialog(final Context context) {
		showAlertDialog(null, "司机已完成卸货，快来给他评分吧", "去评分", new WayBillVoteClickListener(this), "暂不评分", new WayBillVoteFlagClickListener(this), true);
	}

	/**
	 * Gives the trace screen the driver, the date range worked out in bindStatus, the destination
	 * split into parts, both addresses, and the numeric status code.
	 */
	private void openTrace() {
		Intent intent = new Intent(this, WayBillTraceActivity.class);
		intent.putExtra("partyId", driverId);
		intent.putExtra("startDate", startDate);
		intent.putExtra("endDate", endDate);
		intent.putExtra("toProvince", toProvince);
		intent.putExtra("toCity", toCity);
		intent.putExtra("toRegion", toRegion);
		intent.putExtra("startAddress", fromAddress);
		intent.putExtra("endAddress", toAddress);
		intent.putExtra("statusNumber",statusNumber);
		startActivity(intent);
	}
	/**
	 * 提示加入车队以使用免费网络电话
	 */
	private void showJoinFleetDialog() {
		// The positive button is handled by WayBillDetailRefreshClickListener and the "continue
		// calling" button by WayBillDetailSubmitClickListener.
		showAlertDialog(null, "加入车队可享受免费网络电话", "加入车队", new WayBillDetailRefreshClickListener(this), "继续拨打", new WayBillDetailSubmitClickListener(this), true);
	}
	/**
	 * 注册免费电话的时间倒计时的定时服务的广播
	 */
	private void registerCallKeepReceiver() {
		// broadcastManager is first assigned here, which is why onDestroy checks it for null
		// before unregistering.
		broadcastManager=LocalBroadcastManager.getInstance(this);
		IntentFilter filter=new IntentFilter();
		filter.addAction(ACTION_CALL_KEEP_TIME);
		broadcastManager.registerReceiver(callKeepReceiver, filter);
	}
	private LocalBroadcastManager broadcastManager;//变量：广播管理器

	/**
	 * Unregisters the same receiver instance registered in onCreate, so no broadcast reaches this
	 * activity after it is destroyed.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if(broadcastManager!=null){
			broadcastManager.unregisterReceiver(callKeepReceiver);//反注册免费电话的时间倒计时的定时服务广播
		}
	}

	/**
	 * 上传通话记录：被叫的号码、id、货源id和姓名写入通话会话后提交
	 */
	final void uploadCallInfo(String phone, String partyId, String sourceId, String name) {
		// Fills the application's trade session with the callee's number, party id, goods-source
		// id and name, then submits it through TradeSessionManager.
		TextRecord session = TfApplication.getInstance().getTradeSession();
		session.setToMobileNumber(phone);
		session.setToPartyId(partyId);
		session.setGoodsSourceId(sourceId);
		session.setToRealName(name);
		TradeSessionManager.getInstance().submitTradeCall(session, false);
	}

	/**
	 * 拨打司机电话：选择拨号方式
	 */
	final void dialDriver(String partyId, String mobilePhone) {
		// Uses the comma-separated telephone list bound from the detail, not a number supplied by
		// the caller, together with the intent's trade id.
		showContacts(topPartyTelephone, mobilePhone, tradeId, partyId);
	}

	/**
	 * Keeps only the digits of the level text. For example, "V3" becomes 3, so all five badges are
	 * added and the third (index 2) is disabled. A level above five disables none, and a level of
	 * zero or less hides the row. Existing badges are removed first, so rebinding does not
	 * duplicate them.
	 */
	private void bindLevelIcons(LinearLayout levelLayout, String champs) {
		levelLayout.removeAllViews();
		int levelCount = 0;
		if (!TextUtils.isEmpty(champs)) {
			levelCount = AppUtil.strToInt(Pattern.compile("[^0-9]").matcher(champs).replaceAll(""));
		}
		if (levelCount > 0) {
			levelLayout.addView(createLevelIcon(R.drawable.trade_driver_v1, 0));
			levelLayout.addView(createLevelIcon(R.drawable.trade_driver_v2, 1));
			levelLayout.addView(createLevelIcon(R.drawable.trade_driver_v3, 2));
			levelLayout.addView(createLevelIcon(R.drawable.trade_driver_v4, 3));
			levelLayout.addView(createLevelIcon(R.drawable.trade_driver_v5, 4));
			if (levelCount <= levelLayout.getChildCount()) {
				levelLayout.getChildAt(levelCount - 1).setEnabled(false);
			}
		} else {
			levelLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The first badge has 2 dp of right padding only, and the others have 2 dp on both sides, so
	 * the row starts flush with its container.
	 */
	private ImageView createLevelIcon(int resId, int i) {
		int padding = DensityUtils.dip2px(this, 2);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(resId);
		if (i == 0) imageView.setPadding(0, 0, padding, 0);
		else imageView.setPadding(padding, 0, padding, 0);
		return imageView;
	}

	/**
	 * Opens the complaint screen for the driver, on tab 2 when a complaint exists or tab 1
	 * otherwise. complaintRole is set only when the count was "1", so for a new complaint it may
	 * be null.
	 */
	final void openComplaint() {
		Intent intent = new Intent();
		intent.setClass(this, ComplaintActivity.class);
		intent.putExtra("tradenumber", tradeNumber);
		intent.putExtra("partyid", driverId);
		intent.putExtra("partyinfo", complaintPartyName);
		intent.putExtra("complaintRo", complaintRole);
		if (complained) intent.putExtra("index", 2);
		else intent.putExtra("index", 1);
		startActivityForResult(intent, REQUEST_COMPLAINT);
	}
}
