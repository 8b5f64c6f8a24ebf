/*
 * Shows the user's drivers as a paged, filterable list and lets the user call a driver or open
 * that driver's detail page. Origin, destination and vehicle type/length filters return through
 * onActivityResult, which resets pageIndex to 0 and puts the layout back into refreshing.
 * loadMotorcades sends the filters with a page size of 10. Its response arrives in message() under
 * motorcadeListWhat and is parsed into the shared motorcades list that MotorcadeAdapter displays.
 * Calling starts in showContacts, which either goes through TradeCheckFacade or opens
 * showCallDialog directly. A local broadcast receiver is registered in onCreate and unregistered
 * in onDestroy.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.ui.AddressActivity;
import com.bradeno.tradeowner.contact.adapter.MotorcadeAdapter;
import com.bradeno.tradeowner.contact.callback.ContactView;
import com.bradeno.tradeowner.contact.entity.OrderContact;
import com.bradeno.tradeowner.trade.async.TradeCheckFacade;
import com.bradeno.tradeowner.trade.async.TradeSessionManager;
import com.bradeno.tradeowner.trade.ui.PartyInfoDetailActivity;
import com.bradeno.tradeowner.trade.ui.SelectTypeandLengthActivity;
import com.bradeno.tradeowner.trade.ui.TradeSelfDriverActivity;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMotorcadeActivity extends BaseActivity implements View.OnClickListener, ContactView {
	private LJTitleBar titleBar;
	private LinearLayout sourceLayout;
	private TextView sourceText;
	private LinearLayout destinationLayout;
	private TextView destinationText;
	private LinearLayout carLengthTypeLayout;
	private TextView carLengthText;
	LJRefreshLayout refreshLayout;
	LJRefreshListView refreshListView;
	MotorcadeAdapter motorcadeAdapter;
	private String sourceAddress;
	private String destinationAddress;
	PopupWindow popupWindow;
	private AddressConfig addressConfig;
	/**
	 * Passed to the address picker as addressConfig.tag, so the picker gets this string as its
	 * tag.
	 */
	private String logTag="MyMotorcadeActivity.class";
	/**
	 * The one list backing the adapter. It is cleared only when a first page (pageIndex 0)
	 * succeeds, and later pages are appended to it.
	 */
	ArrayList<OrderContact> motorcades=new ArrayList<>();
	
	/**
	 * Empty means no filter. The "不限" choice from the type/length picker is stored as an empty
	 * string.
	 */
	private String selectedCarType;
	private String selectedCarLength;
	/**
	 * The server's total row count, used with pageIndex to decide whether more pages exist. It
	 * keeps its last value when a response has no count.
	 */
	private int totalCount;
	
	/**
	 * Set in showContacts and sent as topartyid by requestCallFree, so showContacts must run
	 * before that request.
	 */
	private String partyId;
	String phoneNumber;
	/**
	 * Set to true only by a successful callFreeWhat response. It is reset to false only in
	 * initData.
	 */
	boolean hasFreeCallCredit=false;            //是否有免费通话时间
	/**
	 * The request and message codes below must stay distinct, because message() and
	 * onActivityResult pick their branch by comparing these values.
	 */
	private static final int refreshDoneWhat = 0x1001;
	private static final int motorcadeRequestCode = 0x1002;
	private static final int motorcadeListWhat = 0x1003;
	private static final int callRequestCode=0x2001;
	private static final int callFreeWhat=0x5200;
	private static final int sourceRequestCode=0x4001;
	private static final int destinationRequestCode=0x4002;
	private static final int carTypeRequestCode=0x4003;
	private static final int teamRequestCode=0x4004;
	private static final int addDriverRequestCode=0x4005;
	/**
	 * Action of the local broadcast that callBroadcastReceiver listens for. It is registered in
	 * registerCallReceiver.
	 */
	private static final String callKeepTimeAction="com.bradeno.tradeowner.trade.ui.callkeeptime";
	
	/**
	 * Skip count for the next list page. It goes 0, 10, 20… as pages arrive and is reset to 0
	 * whenever a filter changes.
	 */
	int pageIndex=0;
	/**
	 * Carries both the driver-list and the free-call responses. message() tells them apart by
	 * msg.what.
	 */
	private OkHttpAsyncCallback listCallback=new HandlerDataCallback(this);
	OkHttpAsyncCallback motorcadeCallback=new RemainCallTimeCallback(this);
	private BroadcastReceiver callBroadcastReceiver=new CallKeepTimeReceiver(this);
	private LocalBroadcastManager localBroadcastManager;
	private TextView netParkButton;
	private View headView;
	private TextView emptyTipsView;
	private View moreMenuView;
	private TextView addDriverView,addDriverTheirView;
	String dialedNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_motorcade_layout);
		// One config is reused for both address pickers. Only address_type changes per click ("0"
		// for origin, "1" for destination) in onClick.
		addressConfig = new AddressConfig();
		addressConfig.isItemShowCountry = true;
		addressConfig.isShowHistroyAddress = false;
		addressConfig.location_address=SaveDataGlobal.getString("gpsLocationAddress", null);
		addressConfig.isShowLocationAddres = true;
		addressConfig.head_title = "选择地址";
		addressConfig.isItemShowFullProvince = true;
		addressConfig.isItemShowCountry = true;
		addressConfig.tag=logTag;
		// An empty sourceAddress makes initView show "全国" and sends an empty address filter.
		sourceAddress="";
		// Runs before initView. It only enqueues a request whose result goes to motorcadeCallback,
		// not to the list views.
		requestMotorcades();
		initView();
		initData();
		initListener();
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerCallReceiver();
	}
	
	@Override
	protected void initView() {
		titleBar=(LJTitleBar) findViewById(R.id.title_bar_motor);
		titleBar.setActionText("我的司机");
		sourceLayout=(LinearLayout) findViewById(R.id.ll_source);
		sourceLayout.setOnClickListener(this);
		sourceText=(TextView) findViewById(R.id.tv_source);
		if(!TextUtils.isEmpty(sourceAddress)){
			sourceText.setText(sourceAddress);
		}else{
			sourceText.setText("全国");
		}
		destinationLayout=(LinearLayout) findViewById(R.id.ll_destination);
		destinationLayout.setOnClickListener(this);
		destinationText=(TextView) findViewById(R.id.tv_destination);
		carLengthTypeLayout=(LinearLayout) findViewById(R.id.ll_carlengthtype);
		carLengthTypeLayout.setOnClickListener(this);
		carLengthText=(TextView) findViewById(R.id.tv_carlength);
		titleBar.setCloseIconResource(R.drawable.contact_add_fs_bg);
		// The header holds the empty-list tip and the net-park button. setHeaderVisible adds it to
		// the list only while there are no drivers.
		headView=LayoutInflater.from(this).inflate(R.layout.contact_motorcade_head, null);
		refreshLayout = (LJRefreshLayout) findViewById(R.id.mo_refresh_layout);
		refreshListView = (LJRefreshListView)findViewById(R.id.mo_refresh_list);
		moreMenuView=LayoutInflater.from(this).inflate(R.layout.motorcade_more_menu, null);
		addDriverView=(TextView) moreMenuView.findViewById(R.id.tv_add_driver);
		addDriverTheirView=(TextView) moreMenuView.findViewById(R.id.tv_adddriver_their);
		netParkButton=(TextView) headView.findViewById(R.id.goto_netpark);
		netParkButton.setOnClickListener(this);
		emptyTipsView=(TextView) headView.findViewById(R.id.motorcade_empty_tips);
		// A placeholder, so showMoreMenu can test isShowing() before a real popup exists.
		// showMoreMenu replaces it with a new popup each time it opens the menu.
		popupWindow=new PopupWindow();
	}
	
	@Override
	protected void initListener() {		
		refreshListView.setOnItemClickListener(new MotorcadeItemClickListener(this));
		titleBar.setCloseClickListener(new RefreshClickListener(this));
		addDriverView.setOnClickListener(new DriverActionClickListener(this));
		addDriverTheirView.setOnClickListener(new DriverTheirActionClickListener(this));
	}
	
	@Override
	protected void initData() {
		emptyTipsView.setText("你还没有司机哦…\n用网上找车看看吧!");
		// Must run after initView, because it uses emptyTipsView and refreshListView, which
		// initView looks up.
		hasFreeCallCredit=false;
		motorcadeAdapter=new MotorcadeAdapter(this, motorcades,this);
		refreshListView.setAdapter(motorcadeAdapter);
		postRefresh();
		setLoadMoreListener();
	}
	
	private void postRefresh() {
		// Posted to the layout's queue so refreshing starts only after the layout has been
		// attached and laid out.
		refreshLayout.post(new StartRefreshRunnable(this));
	}
	
	private void setLoadMoreListener() {
		refreshLayout.setOnLoadMoreListener(new RefreshListener(this));
	}
	
	/* (non-Javadoc)
	 * @see com.bradeno.tradeowner.base.BaseActivity#message(android.os.Message)
	 */
	@Override
	protected void message(Message msg) {
		super.message(msg);
		// msg.what is the code passed to OKHttpClientUtil when the request was queued, so each
		// case matches one request type.
		switch (msg.what) {
		case refreshDoneWhat:
			// Ends the spinner and turns off load-more, the same end state as a failed list
			// response.
			refreshLayout.setRefreshing(false);
			refreshLayout.setHasMore(false);
			break;
		case motorcadeListWhat:
			String value=(String) msg.obj;
			JSONObject jsonObject=JsonUtil.convertJsonObj(value);
			String requestResult=JsonUtil.getStr(jsonObject, "result");
			if(requestResult!=null&&requestResult.equals("success")){
				// A first page replaces the list instead of appending, so a new filter does not
				// keep rows from the old one.
				if(pageIndex==0){
					refreshListView.removeAllViewsInLayout();
					motorcades.clear();
				}
				JSONArray listArray=JsonUtil.convertJsonArry(jsonObject, "data");
				String countString=JsonUtil.getStr(jsonObject, "count");
				// A count of zero or more replaces totalCount. A missing or empty count keeps
				// the total from the earlier response.
				if(!TextUtils.isEmpty(countString)&&AppUtil.strToInt(countString)>=0){
					totalCount=AppUtil.strToInt(countString);
				}
				// An empty or missing data array adds nothing but still runs the paging check
				// below.
				if(listArray!=null&&listArray.length()>0){
					for (int i = 0; i < listArray.length(); i++) {
						OrderContact orderContact=new OrderContact();
						JSONObject itemObject=JsonUtil.convertJsonObj(listArray, i);
						// Credit fields come from a nested "credit" object. Other fields are read
						// straight from the item.
						JSONObject creditObject=JsonUtil.getJsonObj(itemObject, "credit");
						// Each server key is stored through the setter beside it. That pairing
						// alone decides what value each OrderContact property holds for the
						// adapter.
						orderContact.setStatusText(JsonUtil.getStr(itemObject, "imageurl"));
						orderContact.setFreightTitle(JsonUtil.getStr(itemObject, "realname"));
						orderContact.setOrderStatus(JsonUtil.getStr(creditObject, "credittype"));
						orderContact.setVolume(JsonUtil.getStr(creditObject, "creditlevel"));
						orderContact.setLoadWeight(JsonUtil.getStr(itemObject, "cardragmass"));
						orderContact.setDistanceMeters(JsonUtil.getStr(itemObject, "carlong"));
						orderContact.setTruckDesc(JsonUtil.getStr(itemObject, "carstruct"));
						orderContact.setCargoSource(JsonUtil.getStr(itemObject, "offenroute"));
						orderContact.setPublishTime(JsonUtil.getStr(itemObject, "inputdate"));
						orderContact.setDriverLocation(JsonUtil.getStr(itemObject, "address"));
						orderContact.setVehicleType(JsonUtil.getStr(itemObject, "mobilenumber"));
						orderContact.setOrigin(JsonUtil.getStr(itemObject, "frompartyid"));
						orderContact.setVehicleNo(JsonUtil.getStr(itemObject, "fromoperatorid"));
						orderContact.setCargoTarget(JsonUtil.getStr(itemObject, "topartyid"));
						orderContact.setOrderType(JsonUtil.getStr(itemObject, "tooperatorid"));
						orderContact.setRemark(JsonUtil.getStr(itemObject, "partylevel"));
						orderContact.setDriverName(JsonUtil.getStr(itemObject, "type"));
						orderContact.setDriverPhone(JsonUtil.getStr(itemObject, "lbsdate"));
						orderContact.setCargoNote(JsonUtil.getStr(itemObject, "contactcarteamid"));
						motorcades.add(orderContact);
					}
				}
				refreshLayout.setRefreshing(false);
				// Paging example with totalCount 25. At pageIndex 0, 10<25, so more pages exist
				// and pageIndex becomes 10. At 10, 20<25, so it becomes 20. At 20, 30<25 is false,
				// so load-more is switched off and pageIndex stays at 20.
				if(pageIndex+10<totalCount){
					refreshLayout.setHasMore(true);
					pageIndex+=10;
				}else{
					refreshLayout.setHasMore(false);
				}
				// Hands the same list instance back to the adapter after it has been changed in
				// place.
				motorcadeAdapter.setData(motorcades);
			}else{
				refreshLayout.setRefreshing(false);
				refreshLayout.setHasMore(false);
			}
			// The empty-state header is shown after both success and failure, based only on
			// whether any drivers are loaded.
			if(motorcades!=null&&motorcades.size()>0){
				setHeaderVisible(false);
			}else{
				setHeaderVisible(true);
			}
			break;
		case callFreeWhat:
			String freeCallJson=(String) msg.obj;
			// requestCallFree asks for a jsonp callback, so the body is trimmed with
			// StringTools.jsonSubstring before JSON parsing.
			freeCallJson=StringTools.jsonSubstring(freeCallJson);
			JSONObject object=JsonUtil.convertJsonObj(freeCallJson);
			if(object!=null){
				String status=JsonUtil.getStr(object, "result");
				String tips=JsonUtil.getStr(object, "msg");
				if("success".equals(status)){
					hasFreeCallCredit=true;
				}
				// The server's msg is shown as a toast whatever the result, so failures also reach
				// the user.
				AppUtil.showToast(this, tips);
			}
			break;
		}
	}
	
	/**
	 * 请求司机列表
	 * @param pageStartIndex
	 */
	void loadMotorcades(int pageStartIndex){
		// With no network, only a toast is shown. No request is sent and the refreshing state is
		// not changed here.
		if(!NetworkUtil.isNetWorkAvailable(this)){
			showToast("网络不给力...");
		}else{
			int carLength=0;
			String lengthParams=null;
			// Lengths from the picker are scaled by 1000 before sending. "4.2-6.8" becomes
			// "4200-6800", "9.6" becomes "9600", and a range whose end parses to 0, such as
			// "13-0", sends just "13000".
			if(!TextUtils.isEmpty(selectedCarLength)){
				if(selectedCarLength.contains("-")){
					String[] lengths=selectedCarLength.split("-");
					carLength=(int) (AppUtil.strToFloat(lengths[0])*1000);
					int endLength=(int) (AppUtil.strToFloat(lengths[1])*1000);
					lengthParams=carLength+"";
					if(endLength>0){
						lengthParams+="-"+endLength;
					}
				}else{
					carLength=(int) (AppUtil.strToFloat(selectedCarLength)*1000);
					lengthParams=carLength+"";
				}
			}
			// Each filter is always sent, as an empty string when unset, so the server gets the
			// same keys on every page.
			Map<String, String> motorcadeMap=new HashMap<String,String>();
			motorcadeMap.put("app_stoken", BradenoCommUtil.getToken());
			motorcadeMap.put("carstruct", TextUtils.isEmpty(selectedCarType)?"":selectedCarType);
			motorcadeMap.put("carlong", TextUtils.isEmpty(lengthParams)?"":lengthParams);
			motorcadeMap.put("address", TextUtils.isEmpty(sourceAddress)?"":sourceAddress);
			motorcadeMap.put("offenroute", TextUtils.isEmpty(destinationAddress)?"":destinationAddress);
			// This page size of 10 matches the step by which message() advances pageIndex.
			// Changing one without the other skips rows or repeats them.
			motorcadeMap.put("pageSize", 10+"");
			motorcadeMap.put("skipCount", pageStartIndex+"");
			OKHttpClientUtil.getEnQueue(ApiUrls.contactCarTeamsV2Url, motorcadeListWhat, listCallback, motorcadeMap);
		}
	}
	
	@Override
	public void showContacts(String mobileNumber, String fromPartyId,String contactCarTeamId,String fromOperatorId) {
		// Stored for later use. requestCallFree sends partyId as topartyid.
		this.phoneNumber=mobileNumber;
		this.partyId = fromPartyId;
		// With no party id, the trade check is skipped and a plain, non-free call dialog opens
		// directly. With neither a party id nor a phone number, only a toast is shown.
		if(TextUtils.isEmpty(fromPartyId)){
			if(TextUtils.isEmpty(phoneNumber)){
				showToast("手机号码为空");
			}else{
				showCallDialog(phoneNumber,"", "","", false);
			}
		}else{
			// The callback gets this activity twice, along with the party, number, team and
			// operator ids it needs to continue the call flow.
			TradeCheckFacade.getInstance().checkTrade(fromPartyId,new FreeCallDialogCallback(this,this,fromPartyId,mobileNumber, contactCarTeamId,fromOperatorId));
		}
		
	}
	
	@Override
	public void showFocusResult(String orderId, String focus) {
	}

	/**
	 * 呼叫电话的弹出框
	 * @param mobileNumber
	 * @param fromPartyId
	 * @param fromOperatorId
	 */
	final void showCallDialog(String mobileNumber,String fromPartyId,String fromOperatorId,String contactCarTeamId,boolean isFreeCall){
		if(TextUtils.isEmpty(mobileNumber)){
			AppUtil.showToast(this, "司机没有留联系方式");
		}else{
			// A number string may hold several comma-separated numbers. The first goes in the
			// phone row, the second in the number row, and any further numbers are not shown.
			String[] numbers=mobileNumber.split(",");
			View view=LayoutInflater.from(this).inflate(R.layout.call_phone, null);
			final Dialog dialog=new Dialog(MyMotorcadeActivity.this,R.style.pauseDialog);
			dialog.setContentView(view);
			dialog.setCanceledOnTouchOutside(true);
			TextView phoneTextView=(TextView) view.findViewById(R.id.tv_phone);
			TextView numberTextView=(TextView) view.findViewById(R.id.tv_number);
		    TextView remainTime=(TextView) view.findViewById(R.id.tv_remain_time);
			View phoneView=view.findViewById(R.id.ll_phone);
			View numberView=view.findViewById(R.id.ll_number);
			if(isFreeCall){
				// The remaining free minutes come from the saved REMAIN_CALL_TIME value, which
				// defaults to 0.
				int remainMinute=SaveDataGlobal.getInt("REMAIN_CALL_TIME", 0);
				String remainTimeString=remainMinute+"";
				String freeCallTips="您的免费通话时间剩余 "+remainMinute+" 分钟";
				SpannableStringBuilder tipsBuilder=new SpannableStringBuilder(freeCallTips);
				ForegroundColorSpan redSpan=new ForegroundColorSpan(getResources().getColor(R.color.titlebar_bg));
				StyleSpan styleSpan=new StyleSpan(Typeface.BOLD);
				AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(20, true);
				// The spans cover only the minute digits after the fixed prefix. The prefix is 11
				// characters (ten Chinese characters and a space), so 15 minutes styles characters
				// 11 to 13.
				tipsBuilder.setSpan(redSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length()+remainTimeString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tipsBuilder.setSpan(styleSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length()+remainTimeString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tipsBuilder.setSpan(sizeSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length()+remainTimeString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				remainTime.setText(tipsBuilder);
			}else{
				remainTime.setText("选择电话");
			}
			if(numbers.length>1){
				phoneTextView.setText(numbers[0]);
				numberTextView.setText(numbers[1]);
				// Both row listeners get the whole numbers array, the free-call flag, the ids and
				// the dialog, so they can place the call and close the dialog.
				numberView.setOnClickListener(new CallPhoneClickListener(this,numbers,isFreeCall,fromPartyId,fromOperatorId,contactCarTeamId,dialog));
			}else{
				phoneTextView.setText(numbers[0]);
				numberView.setVisibility(View.GONE);
			}
			
			phoneView.setOnClickListener(new DialPhoneClickListener(this,numbers,isFreeCall,fromPartyId,fromOperatorId,contactCarTeamId,dialog));
			dialog.show();
			// The width is set after the first show(), because the window's attributes apply once
			// the dialog is shown. The width is 80% of the display.
			Window window=dialog.getWindow();
			window.setGravity(Gravity.CENTER);
			Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = (int) (defaultDisplay.getWidth() * 0.8);
			window.setAttributes(lp);
			dialog.show();
		}
	}

	/**
	 * 打开网络电话呼叫界面
	 * @param mobileNumber
	 * @param fromPartyId
	 * @param recepienceName
	 */
	final void startCallActivity(String mobileNumber,String fromPartyId,String fromOperatorId,String recepienceName){
		// Started for a result with callRequestCode. When it returns with result 1,
		// onActivityResult re-requests data and refreshes the list.
		Intent intent=new Intent(this, CallActivity.class);
		intent.putExtra("callee", mobileNumber);
		intent.putExtra("topartyid", fromPartyId);
		intent.putExtra("tooperatorid", fromOperatorId);
		intent.putExtra("name", recepienceName);
		startActivityForResult(intent, callRequestCode);
	}

	private void openNetPark() {
		Intent intent=new Intent(this, NetParkActivity.class);
		startActivity(intent);
	}

	/**
	 * 显示二次确认Dialog
	 */
	@Override
	public void showLoading() {
		// Yes/no confirmation dialog, 90% of the display wide. The "tv_true" view gets
		// DialogConfirmClickListener and "tv_false" only dismisses.
		final Dialog dialog=new Dialog(MyMotorcadeActivity.this,R.style.pauseDialog);
		LinearLayout view=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_confrm_window, null);//关联布局
		dialog.setContentView(view);//对话框加载布局
		TextView cancelTextView=(TextView) view.findViewById(R.id.tv_true);//是的
		TextView confirmTextView=(TextView) view.findViewById(R.id.tv_false);//否（不是的）
		cancelTextView.setOnClickListener(new DialogConfirmClickListener(this,dialog));
		confirmTextView.setOnClickListener(new DismissDialogListener(this,dialog));
		Window window=dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (defaultDisplay.getWidth() * 0.9);
		window.setAttributes(lp);
		dialog.show();
	}

	/**
	 * 退出当前Activity
	 */
	final void exitActivity() {
		// Party data is reinitialized through TFPartyApi before the activity finishes.
		TFPartyApi.initParty(this);
		finish();
	}
	

	/**
	 * Asks tradeListUrl for the first 20 rows. The answer goes to motorcadeCallback, not to the
	 * list handling in message().
	 */
	private void requestMotorcades(){
		Map<String, String> requestParamMap=new HashMap<>();
		requestParamMap.put("app_stoken", BradenoCommUtil.getToken());
		requestParamMap.put("datasource", AppConstants.adAppSource);
		requestParamMap.put("skipCount", 0+"");
		requestParamMap.put("pageSize", 20+"");
		OKHttpClientUtil.getEnQueue(ApiUrls.tradeListUrl, motorcadeRequestCode, motorcadeCallback, requestParamMap);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 is Activity.RESULT_FIRST_USER, used by the pickers and call screen started
		// here. It is checked first; any other code except RESULT_OK is ignored.
		if (resultCode==1) {
			// After any picker returns, the empty tip changes from "no drivers yet" to "no
			// matching drivers".
			emptyTipsView.setText("暂未找到合适的司机…\n用网上找车看看吧!");
			if(requestCode==sourceRequestCode){
				String sourceName = data.getStringExtra("value");
				// Picker values are split on "-". A single "全国" clears the filter, other single
				// values are used as they are, and two or three parts use the second part. For
				// example, "a-b" and "a-b-c" both give "b".
				String[] sourceNames=sourceName.split("-");
				if(sourceNames.length==1){
					sourceText.setText(sourceNames[0]);
					if (TextUtils.equals("全国", sourceNames[0])) {
						sourceAddress = "";
					}else{
						sourceAddress=sourceNames[0];
					}
				}else if(sourceNames.length==2){
					sourceText.setText(sourceNames[1]);
					sourceAddress=sourceNames[1];
				}else if(sourceNames.length==3){
					sourceText.setText(sourceNames[1]);
					sourceAddress=sourceNames[1];
				}
			}else if(requestCode==destinationRequestCode){
				String destinationName = data.getStringExtra("value");
				String[] destinationNames=destinationName.split("-");
				if(destinationNames.length==1){
					if (TextUtils.equals("全国", destinationNames[0])) {
						destinationAddress = "";
					}else{
						destinationAddress=destinationNames[0];
					}
					destinationText.setText(destinationNames[0]);
				}else if(destinationNames.length==2){
					destinationText.setText(destinationNames[1]);
					destinationAddress=destinationNames[1];
				}else if(destinationNames.length==3){
					destinationText.setText(destinationNames[1]);
					destinationAddress=destinationNames[1];
				}
			}else if(requestCode==carTypeRequestCode){
				String carType = data.getStringExtra("value1");
				String carLength = data.getStringExtra("value2");
				selectedCarType = "不限".equals(carType) ? "" : carType;
				selectedCarLength = "不限".equals(carLength) ? "" : carLength;
				// Resets paging and refreshing itself, then returns early, so the shared reset
				// after this if-chain does not run twice.
				pageIndex = 0;
				refreshLayout.setRefreshing(true);
				// The label turns blue when a filter is set. It is reset to the default text and
				// color only when both type and length are empty.
				carLengthText.setTextColor(getResources().getColor(R.color.color_0093ff));
				if(!TextUtils.isEmpty(selectedCarLength)&&!TextUtils.isEmpty(selectedCarType)){
					carLengthText.setText(selectedCarType+","+selectedCarLength);
				}else if(!TextUtils.isEmpty(selectedCarType)){
					carLengthText.setText(selectedCarType);
				}else if(!TextUtils.isEmpty(selectedCarLength)){
					carLengthText.setText(selectedCarLength);
				}else if(TextUtils.isEmpty(selectedCarLength)&&TextUtils.isEmpty(selectedCarType)){
					carLengthText.setText("车型车长");
					carLengthText.setTextColor(getResources().getColor(R.color.color_20304b));
				}
				return;
			}else if(requestCode==callRequestCode){
				// Returning from a call re-requests data before the list refresh below, so
				// call-related data is fetched again too.
				requestMotorcades();
			}
			// Reached for source, destination, call and any other result-1 request, such as
			// AddFriendActivity's code 10. The list starts again from its first page.
			pageIndex = 0;
			refreshLayout.setRefreshing(true);
		}else if (resultCode==Activity.RESULT_OK) {
			// RESULT_OK from the driver-team or add-driver screens also restarts the list at its
			// first page.
			pageIndex = 0;
			refreshLayout.setRefreshing(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_destination:
			addressConfig.address_type = "1";
			AddressActivity.start(this, addressConfig,destinationRequestCode);
			break;
		case R.id.ll_source:
			addressConfig.address_type = "0";
			AddressActivity.start(this, addressConfig,sourceRequestCode);
			break;
		case R.id.ll_carlengthtype:
			Intent intent=new Intent(this, SelectTypeandLengthActivity.class);
			intent.putExtra("selectCarLength", selectedCarLength);
			intent.putExtra("selectCarType", selectedCarType);
			intent.putExtra(AppConstants.lengthAndTypeKey, "2");
			startActivityForResult(intent, carTypeRequestCode);
			break;
		case R.id.goto_netpark:
			openNetPark();
			break;
		}
	}

	/**
	 * 设置是否显示Header
	 * @param isVisible
	 */
	private void setHeaderVisible(boolean isVisible) {
		if(isVisible){
			// Removing before adding keeps the header from being attached twice when the list
			// stays empty over several loads.
			refreshListView.removeHeaderView(headView);
			refreshListView.addHeaderView(headView);
		}else{
			refreshListView.removeHeaderView(headView);
		}
	}

	/**
	 * 打开详情页面
	 * @param orderId
	 * @param mode
	 */
	final void openPartyDetail(String orderId,String mode,String contactCarTeamId) {
		// Mode "2" opens the driver-team page for a contactcarteamid, for a result with
		// teamRequestCode. Other modes open the party detail page by orderId. An empty id in
		// either branch does nothing.
		if("2".equals(mode)){
			if(!TextUtils.isEmpty(contactCarTeamId)){
				Intent intent=new Intent(this, TradeSelfDriverActivity.class);
				intent.putExtra("contactcarteamid", contactCarTeamId);
				startActivityForResult(intent, teamRequestCode);
			}
		}else{
		if(!TextUtils.isEmpty(orderId)){
			StatisticsApi.uploadStatistic(this, 39, new JSONObject(), true);
			Intent intent=new Intent(this, PartyInfoDetailActivity.class);
			intent.putExtra("partyid", orderId);
			startActivity(intent);
		}
		}
	}
	
	
	/**
	 * 展示更多菜单
	 */
	final void showMoreMenu() {
		// Toggles the menu. A tap while it is showing dismisses it, otherwise a new popup is built
		// around the same moreMenuView.
		if(popupWindow!=null&&popupWindow.isShowing()){
			popupWindow.dismiss();
		}else{
			popupWindow=new PopupWindow(moreMenuView);
			popupWindow.setWidth(DensityUtils.dip2px(this, 180));	
			popupWindow.setHeight(DensityUtils.dip2px(this, 110));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// A background drawable is set along with outside-touchable, so taps outside the popup
			// can dismiss it.
			ColorDrawable colorDrawable=new ColorDrawable(Color.TRANSPARENT);
			popupWindow.setBackgroundDrawable(colorDrawable);
			popupWindow.update();
			// Anchored under the title bar's close icon and shifted 110dp left and 9dp up, so the
			// 180dp-wide menu sits near that icon.
			popupWindow.showAsDropDown(titleBar.getCloseIcon(), DensityUtils.dip2px(this, -110),  DensityUtils.dip2px(this, -9));
		}
		
	}
  
	
	/**
	 * 打开添加司机界面
	 */
	void openAddMember(String mode) {
		// Continues only when AppUtil.clickFilter() returns false.
		if(!AppUtil.clickFilter()){
			if("fromDriverTheir".equals(mode)){
				Intent intent=new Intent(this, AddDriverActivity.class);
				// "fromDriverTheir" opens the add-driver screen with addDriverRequestCode. Every
				// other mode opens the add-friend screen with request code 10 and passes the mode
				// along.
				startActivityForResult(intent, addDriverRequestCode);
			}else{
				StatisticsApi.uploadStatistic(this, 34, new JSONObject(), true);
				Intent intent=new Intent(this,AddFriendActivity.class);
				intent.putExtra("mode", mode);
				startActivityForResult(intent, 10);
			}
		}
	}

	@Override
	public void showContactsPage(String mobileNumber, String fromPartyId,
			String contactCarTeamId, String fromOperatorId, boolean isFreeCall) {
		// Only fromPartyId and this activity reach the check. The number, team id, operator id and
		// free-call flag are not passed on here.
		TradeCheckFacade.getInstance().checkTrade(fromPartyId,new FreeCallCheckCallback(this,this));
	}


	@Override
	public void appendContacts(String mobileNumber, String fromPartyId,
			String contactCarTeamId, String fromOperatorId) {
		
	}

	/**
	 * 更新通话账户
	 */
	final void requestCallFree(){
		// The reply comes back on listCallback under callFreeWhat. It sets hasFreeCallCredit when
		// the result is "success".
		Map<String, String> callMap=new HashMap<>();
		callMap.put("datasource",AppConstants.adAppSource);
		callMap.put("callback","jsonp");
		callMap.put("app_stoken", BradenoCommUtil.getToken());
		callMap.put("sourcecode","0103010101");
		// partyId is whatever the last showContacts call stored, so it can be null if showContacts
		// has not run yet.
		callMap.put("topartyid",partyId);
		OKHttpClientUtil.postEnQueue(ApiUrls.channelGroupFunctionUrl, callFreeWhat,listCallback, callMap);
	}
	
	/**
	 * 显示加入车队的免费拨打
	 */
	final void showJoinTeamDialog() {
		final Dialog dialog=new Dialog(MyMotorcadeActivity.this,R.style.pauseDialog);
		LinearLayout view=(LinearLayout) LayoutInflater.from(this).inflate(R.layout.add_car_list_window, null);//关联布局
		dialog.setContentView(view);//对话框加载布局
		// Two-choice dialog: "加入车队" uses FreeCallDialogCallbackClickListener, and "继续拨打" uses
		// AddCarCancelClickListener. Both get the dialog so they can close it.
		dialog.setCanceledOnTouchOutside(true);	
		TextView firstLineTextView=(TextView) view.findViewById(R.id.firstline);
		TextView confirmTextView=(TextView) view.findViewById(R.id.tv_true);//是的
		TextView cancelTextView=(TextView) view.findViewById(R.id.tv_false);//否（不是的）
		firstLineTextView.setText("加入车队可享受免费网络电话");
		cancelTextView.setText("继续拨打");
		confirmTextView.setText("加入车队");
		confirmTextView.setOnClickListener(new FreeCallDialogCallbackClickListener(this,dialog));
		cancelTextView.setOnClickListener(new AddCarCancelClickListener(this,dialog));
		Window window=dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display defaultDisplay = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = (int) (defaultDisplay.getWidth() * 0.9);
		window.setAttributes(lp);
		dialog.show();
	}
	
	private void registerCallReceiver(){
		localBroadcastManager=LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter=new IntentFilter();
		intentFilter.addAction(callKeepTimeAction);
		localBroadcastManager.registerReceiver(callBroadcastReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both are set together in registerCallReceiver. The null checks skip unregistering if
		// registration never happened.
		if(callBroadcastReceiver!=null&&localBroadcastManager!=null){
			localBroadcastManager.unregisterReceiver(callBroadcastReceiver);
		}
	}

	/**
	 * 刷新通话账户
	 * @param topartyId
	 * @param tooperatorId
	 */
	final void refreshCallBalance(String topartyId,String tooperatorId){
		// Submits the application's current trade session to TradeSessionManager with false as the
		// second argument.
		TradeSessionManager.getInstance().submitTradeCall(TfApplication.getInstance().getTradeSession(), false);
	}
}
