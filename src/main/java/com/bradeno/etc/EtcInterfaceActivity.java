/*
 * Serves as the single entry point for ETC features. Callers use the static show methods, which
 * put a "type" and the needed extras into an intent and start this activity for a result. onCreate
 * sets up and initialises the SDK, then dispatches on "type" to open one SDK screen, or finishes
 * if the type is missing or unknown. Only the consumed-detail path waits for SDK init, through
 * pendingAction and the ready flag that InitCallback sets; the other paths start at once. Whatever
 * the SDK screen returns passes through onActivityResult to the caller, and then this activity
 * finishes.
 */
package com.bradeno.etc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Window;

import com.garvimex.mobile.etcsdk.activity.EtcSdkHelper;
import com.garvimex.mobile.etcsdk.activity.EtcTranferShip;
import com.garvimex.mobile.etcsdk.activity.MyListView;
import com.garvimex.mobile.etcsdk.activity.OpenETCCard;
import com.garvimex.mobile.etcsdk.activity.RechargeEtcActivity;
import com.garvimex.mobile.etcsdk.activity.RecordDetailActivity;
import com.garvimex.mobile.etcsdk.entity.EtcCardParam;
import com.garvimex.mobile.etcsdk.entity.EtcOrder;
import com.garvimex.mobile.etcsdk.entity.EtcRequestParams;
import com.garvimex.mobile.etcsdk.entity.Invoice;
import com.garvimex.mobile.etcsdk.entity.RechargeEtcReq;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.view.LoadingDialog;

/**
 * <b>用法：</b>ETC接口使用统一调用本Activity
 */
public class EtcInterfaceActivity extends Activity {

	private EtcRequestParams etcSdkParam;
	
	private final static String DEFAULT_SDK_KEY = "YOUR_ETC_SDK_KEY";
	private final static String ALT_SDK_KEY = "YOUR_ETC_ALT_SDK_KEY";

	/**
	 * Request codes for the SDK screens. Only REQUEST_RECHARGE is singled out in onActivityResult;
	 * the result for any other code is forwarded unchanged.
	 */
	private final int REQUEST_RECHARGE = 0x11;//充值ETC
	private final int REQUEST_TRANSFER = 0x12;//货主ETC转账
	private final int REQUEST_OPEN_CARD = 0x13;//申请开卡
	private final int REQUEST_READ_CARD = 0x14;//读取卡信息
	private final int REQUEST_MY_ORDER = 0x15;//我的稽核订单
	private final int REQUEST_CONSUMED_DETAIL = 0x16;

	/**
	 * Shared with QueryCallback, which dismisses it when the card query answers.
	 */
	LoadingDialog loadingDialog = new LoadingDialog();

	/**
	 * 显示消费明细
	 */
	public static void showConsumedDetail(Activity mActivity,int requestCode,String carPlateNo,String etcCardNo){
		Intent intent = new Intent(mActivity, EtcInterfaceActivity.class);
		// Both values must be non-empty; otherwise nothing is started and the caller never gets
		// onActivityResult for this requestCode.
		if(!TextUtils.isEmpty(carPlateNo)&&!TextUtils.isEmpty(etcCardNo)){
			intent.putExtra("type", "consumedDetail");
			intent.putExtra("etcCardNo", etcCardNo);
			intent.putExtra("carPlateNo", carPlateNo);
			mActivity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 查询卡信息
	 */
	public static void showCardInfo(Activity mActivity,int requestCode,String cardNo){
		Intent intent = new Intent(mActivity, EtcInterfaceActivity.class);
		// An empty or null card number starts nothing.
		if(!TextUtils.isEmpty(cardNo)){
			intent.putExtra("type", "cardInfo");
			intent.putExtra("cardNo", cardNo);
			mActivity.startActivityForResult(intent, requestCode);
		}
	}

	/**
	 * 显示充值界面
	 * 	<br>
	 * 参数:Bundle bundle:
	 * bundle.putString("etcOrderNo", orderNo);//订单号
	 * bundle.putString("etcOrderAmount", "10.0");//金额
	 * bundle.putString("etcCardNo", etcCardNo);//etc卡号
	 * bundle.putString("etcCarPlateNumber", carPlateNumber);//车牌号
	 * bundle.putString("etcOrderSign", orderSign);//Sign
	 * bundle.putString("etcOrderCallbackUrl", orderCallbackUrl);//回调地址
	 * 	<br>
	 * 可选:Bundle bundle:
	 * bundle.putString("etcInvoiceTitle", invoiceTitle);//发票抬头
	 * bundle.putString("etcInvoiceAmont", invoiceAmount);//发票金额
	 * bundle.putString("etcInvoiceUserName", invoiceRecipientsName);//收件人
	 * bundle.putString("etcInvoiceLinkMobile", invoiceRecipientsPhone);//收件电话
	 * bundle.putString("etcInvoiceAddress", invoiceRecipientsAddress);//收件地址
	 * core返回结果：intent返回etcOrderNo--------------订单号
	 */
	public static void showRecharge(Activity mActivity,int requestCode,Bundle bundle){
		Intent intent = new Intent(mActivity, EtcInterfaceActivity.class);
		// All six required keys must be present, though their values are not checked here. The
		// invoice keys are optional and are used only when all five are non-empty in onCreate.
		if(bundle!=null&&bundle.containsKey("etcOrderNo")&&bundle.containsKey("etcOrderAmount")&&bundle.containsKey("etcCardNo")&&bundle.containsKey("etcCarPlateNumber")&&bundle.containsKey("etcOrderSign")&&bundle.containsKey("etcOrderCallbackUrl")){
			intent.putExtra("type", "recharge");
			// putExtras copies the caller's keys next to "type", and onCreate reads them back one
			// by one.
			intent.putExtras(bundle);
			mActivity.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * ETC货主转账
	 */
	public static void showEtcTransfer(Activity mActivity,int requestCode,Bundle bundle){
		Intent intent = new Intent(mActivity, EtcInterfaceActivity.class);
		intent.putExtra("type", "etcTransfer");
		mActivity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * ETC申请开卡
	 */
	public static void showOpenCard(Activity mActivity,int requestCode,Bundle bundle){
		Intent intent = new Intent(mActivity, EtcInterfaceActivity.class);
		intent.putExtra("type", "openCard");
		// The bundle supplies the applicant and vehicle keys that openCard reads by name.
		intent.putExtras(bundle);
		mActivity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 读取卡信息
	 */
	public static void showReadCard(Activity mActivity, int requestCode){
		Intent intent = new Intent(mActivity, EtcInterfaceActivity.class);
		intent.putExtra("type", "readCard");
		mActivity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 跳入我的稽核订单
	 */
	public static void showMyOrder(Activity mActivity,int requestCode){
		Intent intent = new Intent(mActivity, EtcInterfaceActivity.class);
		intent.putExtra("type", "myOdrer");
			mActivity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 初始化ETC SDK参数
	 */
	public static void initSdk(Context context){
		// The context must be an Activity, because it is cast to one for EtcSdkHelper.getInstance.
		// This sets the same channel and params as prepareSdk but does not call init.
		String sdkKey = "YOUR_ETC_SDK_KEY";
		// The two listed packages get the alternate key and the non-default channel; any other
		// package keeps the default key and the default channel.
		if(TextUtils.equals(context.getPackageName(), "com.example.cargo.uc") || TextUtils.equals(context.getPackageName(), "com.example.freight.phone")){
			sdkKey = ALT_SDK_KEY;
			
			EtcSdkHelper.getInstance((Activity) context).setDefaultChannel(false);
		}else{
			
			EtcSdkHelper.getInstance((Activity) context).setDefaultChannel(true);
		}
		
		EtcSdkHelper.getInstance((Activity) context).setParams(context, 
				new EtcRequestParams(sdkKey, BradenoCommUtil.getMobileNumber()));
	}
	/**
	 * Makes the same key and channel choice as initSdk, then starts SDK init. InitCallback then
	 * either marks this activity ready or finishes it on failure.
	 */
	private void prepareSdk(Activity mActivity){
		String sdkKey = "YOUR_ETC_SDK_KEY";
		if(TextUtils.equals(mActivity.getPackageName(), "com.example.cargo.uc") || TextUtils.equals(mActivity.getPackageName(), "com.example.freight.phone")){
			sdkKey = ALT_SDK_KEY;
			
			EtcSdkHelper.getInstance(mActivity).setDefaultChannel(false);
		}else{
			EtcSdkHelper.getInstance(mActivity).setDefaultChannel(true);
		}
		
		EtcSdkHelper.getInstance(mActivity).setParams(mActivity, 
				new EtcRequestParams(sdkKey, BradenoCommUtil.getMobileNumber()));

		// Whether the callback fires during this call or later, the consumed-detail task still
		// runs: runWhenReady checks ready, and onSuccess runs whatever was queued.
		EtcSdkHelper.getInstance(mActivity).init(mActivity, null, new InitCallback(this));
		
	}
	
	/**
	 * Posts to the main looper, so the action runs on the UI thread on a later pass even if the
	 * SDK callback arrives on another thread. pendingAction stays set after posting.
	 */
	final void runPendingAction() {
		if(pendingAction != null) {
			new Handler(Looper.getMainLooper()).post(pendingAction);
		}
	}
	// SDK初始化完成后才执行
	private void runWhenReady(Runnable action) {
		// Only one action is held, so a second call replaces the first. If init has not succeeded
		// yet, InitCallback.onSuccess runs it later.
		pendingAction = action;
		if(ready) {
			runPendingAction();
		}
	}

	private Runnable pendingAction = null;
	/**
	 * Written by InitCallback.onSuccess and read in runWhenReady.
	 */
	boolean ready = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before any content is set, so it sits right after
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// SDK setup runs for every request and comes before the dispatch, so the SDK has its
		// params before any of its screens open.
		prepareSdk(this);
		if (getIntent().hasExtra("type")) {
			
			if(TextUtils.equals(getIntent().getStringExtra("type"), "etcTransfer")){
				openEtcTransfer();
			}else if(TextUtils.equals(getIntent().getStringExtra("type"), "openCard")){
				openCard();
			}else if(TextUtils.equals(getIntent().getStringExtra("type"), "recharge")){
				// The Invoice is built only if all five invoice extras are non-empty; otherwise
				// null is passed. Its constructor takes title, amount, address, mobile and then
				// user name, which is not the bundle's order. The EtcOrder gets the six required
				// extras that showRecharge checked.
				recharge(!TextUtils.isEmpty(getIntent().getStringExtra("etcInvoiceTitle"))&&!TextUtils.isEmpty(getIntent().getStringExtra("etcInvoiceAmont"))&&!TextUtils.isEmpty(getIntent().getStringExtra("etcInvoiceUserName"))&&!TextUtils.isEmpty(getIntent().getStringExtra("etcInvoiceLinkMobile"))&&!TextUtils.isEmpty(getIntent().getStringExtra("etcInvoiceAddress"))?
						new Invoice(getIntent().getStringExtra("etcInvoiceTitle"), getIntent().getStringExtra("etcInvoiceAmont"), getIntent().getStringExtra("etcInvoiceAddress"), getIntent().getStringExtra("etcInvoiceLinkMobile"), getIntent().getStringExtra("etcInvoiceUserName"))
						:null, new EtcOrder(getIntent().getStringExtra("etcOrderNo"), getIntent().getStringExtra("etcOrderAmount"), getIntent().getStringExtra("etcCardNo"), getIntent().getStringExtra("etcCarPlateNumber"), getIntent().getStringExtra("etcOrderSign"), getIntent().getStringExtra("etcOrderCallbackUrl")));
			}else if(TextUtils.equals(getIntent().getStringExtra("type"), "cardInfo")){
				queryCardInfo(getIntent().getStringExtra("cardNo"));
			}else if(TextUtils.equals(getIntent().getStringExtra("type"), "readCard")){
				readCard();
			}else if(TextUtils.equals(getIntent().getStringExtra("type"), "myOdrer")){
				openMyOrder();
			}else if(TextUtils.equals(getIntent().getStringExtra("type"), "consumedDetail")) {
				// Only this path waits for SDK init; the task reads the card and plate extras when
				// it runs.
				runWhenReady(new ConsumedDetailTask(this));
			}else{
				// An unknown type finishes with no result set, so the caller sees RESULT_CANCELED.
				finish();
			}
			
		}else{
			
			finish();
			// Zero animations hide the immediate close.
			overridePendingTransition(0, 0);
		}
	}
	
	/**
	 * Called from ConsumedDetailTask once the SDK is ready. String.valueOf would turn a missing
	 * extra into the text "null", but showConsumedDetail only launches with both values non-empty.
	 */
	void openRecordDetail(String etcCardNo, String carPlateNo) {
		// CLEAR_TOP: if a RecordDetailActivity is already in the task, the activities above it are
		// cleared.
		Intent mIntent = new Intent(this,
				RecordDetailActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mIntent.putExtra("etcno", String.valueOf(etcCardNo));
		mIntent.putExtra("plantname", String.valueOf(carPlateNo));
		startActivityForResult(mIntent, REQUEST_CONSUMED_DETAIL);
	}
	
	private void queryCardInfo(String cardNo) {
		// Non-cancelable, so the user cannot leave before QueryCallback dismisses it and finishes
		// this activity.
		loadingDialog.showNonCancelable(this, "查询中...");
		EtcSdkHelper.getInstance(this).queryCardInfo(this, cardNo,  new QueryCallback(this));
	}

	/**
	 * ETC充值接口
	 */
	private void recharge(Invoice invoice, EtcOrder etcOrder) {
		// Only this recharge's order number goes back; a previous one is dropped first.
		EtcSdkHelper.orderNo = "";
		RechargeEtcReq req = new RechargeEtcReq(invoice, etcOrder);
		Intent mIntent = new Intent(this, RechargeEtcActivity.class)
				.putExtra("rechargeEtcReq", req);
		// The order number is added to the result later, in onActivityResult.
		startActivityForResult(mIntent, REQUEST_RECHARGE);
	}

	/**
	 * 货主ETC转账接口
	 */
	private void openEtcTransfer() {
		Intent mIntent = new Intent(this, EtcTranferShip.class);
		startActivityForResult(mIntent, REQUEST_TRANSFER);
	}

	/**
	 * ETC开卡接口
	 */
	private void openCard() {
		String name = getIntent().getStringExtra("name");
		// customerType and modelAttr default to 1 when the caller leaves them out; missing string
		// extras go in as null.
		int customerType = getIntent().getIntExtra("customerType", 1);
		String identificationCardId = getIntent().getStringExtra("identificationCardId");
		String identificationCardPic = getIntent().getStringExtra("identificationCardPic");
		String identificationCardPicBack = getIntent().getStringExtra("identificationCardPicBack");
		String certificate = getIntent().getStringExtra("certificate");
		// The key read here is "vehicleHeadPIc", so callers must use that exact spelling.
		String vehicleHeadPic = getIntent().getStringExtra("vehicleHeadPIc");
		String businessLicence = getIntent().getStringExtra("businessLicence");
		String phone = getIntent().getStringExtra("phone");
		String plateNum = getIntent().getStringExtra("plateNum");
		String plateColor = getIntent().getStringExtra("plateColor");
		String carColor = getIntent().getStringExtra("carColor");
		String brand = getIntent().getStringExtra("brand");
		String carModel = getIntent().getStringExtra("carModel");
		int modelAttr = getIntent().getIntExtra("modelAttr", 1);
		String carBusiType = getIntent().getStringExtra("carBusiType");
		String agentIdentificationCardId = getIntent().getStringExtra("agentIdentificationCardId");
		// Arguments go in the constructor's positional order, so reordering these lines would swap
		// fields.
		EtcCardParam etcCardParam = new EtcCardParam(
				name,
				customerType,
				identificationCardId,
				identificationCardPic,
				identificationCardPicBack,
				certificate,
				vehicleHeadPic,
				businessLicence,
				phone,
				plateNum,
				plateColor,
				carColor,
				brand,
				carModel,
				modelAttr,
				carBusiType,
				agentIdentificationCardId);

		Intent mIntent = new Intent(EtcInterfaceActivity.this, OpenETCCard.class);
		mIntent.putExtra("etcCardParam", etcCardParam);
		startActivityForResult(mIntent, REQUEST_OPEN_CARD);
	}

	/**
	 * 读取ETC卡接口
	 */
	private void readCard() {
		// Reading a card opens the same screen as transfer; the two differ only by the isRead
		// extra.
		Intent mIntent = new Intent(this, EtcTranferShip.class);
		mIntent.putExtra("isRead", true);
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(mIntent, REQUEST_READ_CARD);
	}

	/**
	 * 跳入我的稽核订单接口
	 */
	private void openMyOrder() {
		Intent mIntent = new Intent(this, MyListView.class);
		// The style and state values are fixed here, and callers cannot choose them.
		mIntent.putExtra("style", 16);
		mIntent.putExtra("state", "pending");
		mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(mIntent, REQUEST_MY_ORDER);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For recharge, the static EtcSdkHelper.orderNo, which was cleared in recharge, is copied
		// into the result as etcOrderNo when non-empty. If the screen returned no data, a new
		// Intent is created to carry it.
		if (requestCode == REQUEST_RECHARGE
				&& !TextUtils.isEmpty(EtcSdkHelper.orderNo)) {
			if (data == null) data = new Intent();
			data.putExtra("etcOrderNo", EtcSdkHelper.orderNo);
		}
		
		// Every sub-screen's result code and data go straight to the caller, and this activity
		// closes, so it lives for one request only.
		setResult(resultCode,data);
		finish();
	}
	

}
