/*
 * A group-SMS screen where the user picks goods and recipients and sends them one free message per
 * recipient. onResume loads the goods page when the list is empty; each request goes through the
 * shared httpClient and reports to responseCallback, tagged with loadCode, sendCode, insertCode or
 * relationCode so one callback can tell them apart. Recipients come back from
 * SelectAddresseeActivity through onActivityResult as a list that is drawn as name chips and
 * joined into a comma-separated id string. Sending needs both goodsIds and selectedPartyIds.
 * collectPartyIds and showSuccessDialog build the follow-up dialog's driver grid.
 */
package com.bradeno.tradeowner.contact.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpCallbacks;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.session.LoadingHelper;
import com.bradeno.tradeowner.common.session.NetworkUtil;
import com.bradeno.tradeowner.common.session.UserManager;
import com.bradeno.tradeowner.common.view.MyListView;
import com.bradeno.tradeowner.contact.adapter.DriverGridAdapter;
import com.bradeno.tradeowner.contact.adapter.GoodsListAdapter;
import com.bradeno.tradeowner.contact.entity.GoodsItem;
import com.bradeno.tradeowner.contact.entity.SelectDriver;
import com.bradeno.tradeowner.trade.ui.PublicGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 群发短信
 */
public class GroupSmsIndexActivity extends BaseActivity implements View.OnClickListener {

	LayoutInflater inflater ;
	String fromAdd, pendingIds, pendingName, pendingTopartyId;
	/**添加收件人*/
	private View addAddresseeButton, addAddresseeItem;
	/**收件人容器*/
	private LinearLayout selectSenderLayout;
	/**收件人总数*/
	private TextView selectSumText;
	/**收件人滚动区域*/
	private HorizontalScrollView addresseeScrollView;
	/**货源信息容器*/
	MyListView goodsListView;
	/**货源列表适配器*/
	GoodsListAdapter goodsAdapter;
	/**插入货源*/
	private View insertGoodsButton, sendButton;
	/**选择的收件人*/
	private ArrayList<SelectDriver> selectedDrivers;
	/**货源Ids*/
	String goodsIds;
	/**收件人Ids*/
	private String selectedPartyIds, topartyIds;

	/**
	 * One instance serves every request; each method sets the URL and method just before execute,
	 * so those two calls must stay paired with it.
	 */
	private HttpRequest httpClient = new HttpRequest();
	LoadingHelper progressHelper = new LoadingHelper();

	/**加载货源*/
	int loadCode = 1;
	/**发送群发*/
	int sendCode = 2;
	/**自动添加到车队*/
	int insertCode = 3;
	/**加入商家通讯录*/
	int relationCode = 4;
	/**页码*/
	int pageOffset = 0, pageIndex = 0;
	/**货源列表*/
	List<GoodsItem> goodsList = new ArrayList<GoodsItem>();
	/**空布局*/
	LinearLayout emptyView = null;
	int pendingIndex = 0;
	boolean loading = false;
	/**短信模板*/
	String smsTemplate = "我是示例货运的货主%s，现有%s到%s的%s想找你来运，有意向请回电话%s。";
	
	//滚动监听
	private AbsListView.OnScrollListener scrollListener = new ScrollListener(GroupSmsIndexActivity.this);
	
	/**自动加入商家通讯录*/
	SelectDriver currentDriver;
	/**接口回调*/
	protected HttpCallbacks.HttpResponseCallback responseCallback = new SendResponseCallback(GroupSmsIndexActivity.this);

	/**加入车队弹窗*/
	Dialog smsDialog = null;
	/**
	 * Filled by collectPartyIds and shown in the success dialog's grid.
	 */
	List<SelectDriver> dialogDrivers = new ArrayList<SelectDriver>();
	DriverGridAdapter driverGridAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_activity_group_sms_index);

		inflater = LayoutInflater.from(this);
		// Inflated once and moved in and out of selectSenderLayout, so the same view must be
		// removed before it is added again.
		addAddresseeItem = inflater.inflate(R.layout.item_add_addressee, null);
		addresseeScrollView = (HorizontalScrollView) findViewById(R.id.horizontal_view);
		addresseeScrollView.setHorizontalFadingEdgeEnabled(false); 
		addAddresseeButton = findViewById(R.id.iv_add_addressee);
		addAddresseeButton.setOnClickListener(this);
		selectSenderLayout = (LinearLayout) findViewById(R.id.lay_select_sender);
		selectSumText = (TextView) findViewById(R.id.tv_select_sum);
		goodsListView = (MyListView) findViewById(R.id.lv_goods_list);

		insertGoodsButton = findViewById(R.id.btn_insert_goods);
		sendButton = findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		// '返回'按钮
		btnBack = (Button) findViewById(R.id.button_back);
		btnBack.setText("");
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		tvTitle = (TextView) findViewById(R.id.textview_title);

		tvTitle.setText(R.string.group_send_sms);
		insertGoodsButton = findViewById(R.id.btn_insert_goods);
		insertGoodsButton.setOnClickListener(this);
		
		// At first the inline add item inside the recipient row takes the place of this button.
		addAddresseeButton.setVisibility(View.GONE);

		selectSumText.setText(String.format(getResources().getString(R.string.select_sender_sum), 0));
		
		goodsAdapter = new GoodsListAdapter(GroupSmsIndexActivity.this, goodsList);
		goodsListView.setAdapter(goodsAdapter);

		selectSenderLayout.addView(addAddresseeItem);
		addAddresseeItem.setOnClickListener(new AddAddresseeClickListener(GroupSmsIndexActivity.this));

		// No refresh listener is set here, so MyListView's pull handling stays off; this call also
		// replaces the scroll listener MyListView set on itself.
		goodsListView.setOnScrollListener(scrollListener);
		goodsListView.setOnItemClickListener(new GoodsItemClickListener(GroupSmsIndexActivity.this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Goods load only while the list is empty, so returning after the insert-goods button
		// cleared it triggers a fresh load.
		if(!NetworkUtil.isNetworkAvailable(this)){
			showToast(getString(R.string.http_error));
		}else if(goodsList.isEmpty()) {
			progressHelper.show(this, "正在加载中..", null);
			loadGoods(pageOffset);
		}
	}

	/**
	 * 刷新数据，加载货源信息
	 * @param skipcount
	 */
	private void loadGoods(int skipcount) {
		// Requests 10 items starting after skipcount items; the result reaches responseCallback
		// with loadCode.
		if(!NetworkUtil.isNetworkAvailable(this)){
			showToast("网络不给力...");
			return;
		}
		BasicNameValuePair datasource = new BasicNameValuePair("datasource", "adApp");
		BasicNameValuePair stoken = new BasicNameValuePair("app_stoken", UserManager.getAppStoken());
		BasicNameValuePair skip	  = new BasicNameValuePair("skipcount", skipcount + "");
		BasicNameValuePair ps	  = new BasicNameValuePair("pagesize", "10");
		BasicNameValuePair cb	  = new BasicNameValuePair("callback", "json");

		httpClient.setUrl("https://www.freight.example/ownerTradeApi/goodssourcecs/selectGoodsSourceInPublish");
		httpClient.setMethod("GET");
		httpClient.execute(responseCallback, loadCode, datasource, stoken, skip, ps, cb);
	}

	/**
	 * 群发短信，上传货源ID和收件人ID
	 * @param pids
	 */
	private void sendSms(String pids) {
		// Sends the current goodsIds with the given comma-separated party ids; the reply comes
		// back with sendCode.
		if(!NetworkUtil.isNetworkAvailable(this)){
			showToast("网络不给力...");
			return;
		}
		BasicNameValuePair stoken = new BasicNameValuePair("app_stoken", UserManager.getAppStoken());
		BasicNameValuePair gids = new BasicNameValuePair("goodssourceid", goodsIds);
		BasicNameValuePair sids = new BasicNameValuePair("topartyidlist", pids);
		BasicNameValuePair datasource = new BasicNameValuePair("datasource", AppConstants.DATA_SOURCE);
		BasicNameValuePair cb	  = new BasicNameValuePair("callback", "json");

		httpClient.setUrl("https://www.freight.example/contactApi/freesmscs/sendFreeSmsList");
		httpClient.setMethod("POST");
		httpClient.execute(responseCallback, sendCode, stoken, gids, sids, datasource, cb);
	}

	/**
	 * 自动添加到车队
	 */
	final void insertContactCarTeam(){
		// Uses topartyIds, so collectPartyIds must run first; an empty string is sent as is when
		// every recipient was skipped.
		if(!NetworkUtil.isNetworkAvailable(this)){
			showToast("网络不给力...");
			return;
		}
		BasicNameValuePair topartyidlis = new BasicNameValuePair("topartyidlis", topartyIds);
		BasicNameValuePair stoken = new BasicNameValuePair("app_stoken", UserManager.getAppStoken());
		BasicNameValuePair ds	  = new BasicNameValuePair("datasource", "adApp");

		httpClient.setUrl("https://www.freight.example/contactApi/contactcarteamcs/insertContactCarTeamList");
		httpClient.setMethod("POST");
		httpClient.execute(responseCallback, insertCode, topartyidlis, stoken, ds);
	}

	/**
	 * 自动加入商家通讯录
	 */
	final void addPartyRelationship(){
		// currentDriver must be set before this call, or getPartyId throws a NullPointerException.
		if(!NetworkUtil.isNetworkAvailable(this)){
			showToast("网络不给力...");
			return;
		}
		BasicNameValuePair cmd = new BasicNameValuePair("cmd", "partyRelationship.insertPartyRelationship");
		BasicNameValuePair topartyid = new BasicNameValuePair("topartyid", currentDriver.getPartyId());
		BasicNameValuePair roletype = new BasicNameValuePair("roletype", "sms");
		BasicNameValuePair stoken = new BasicNameValuePair("token", UserManager.getAppStoken());
		BasicNameValuePair datasource	  = new BasicNameValuePair("datasource", "adApp");
		BasicNameValuePair cb	  = new BasicNameValuePair("callback", "json");

		httpClient.setUrl("https://www.freight.example/tradeView/tradecs/get");
		httpClient.setMethod("GET");
		httpClient.execute(responseCallback, relationCode, cmd, topartyid, roletype, stoken, datasource, cb);
	}

	/**
	 * 收集收件人并拼接其ID，跳过状态为"true"的收件人
	 */
	final void collectPartyIds() {
		// Example: drivers A (status "true"), B and C give "B,C" after the trailing comma is cut.
		// Each call appends to dialogDrivers without clearing it here.
		StringBuilder stringBuilder = new StringBuilder();
		for(SelectDriver selectDriver : selectedDrivers) {
			if("true".equals(selectDriver.getStatus())) {
				continue;
			}
			dialogDrivers.add(selectDriver);
			stringBuilder.append(selectDriver.getPartyId()).append(",");
		}
		topartyIds = stringBuilder.toString();
		if (!TextUtils.isEmpty(topartyIds)) {
			topartyIds = topartyIds.substring(0, topartyIds.length() - 1);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 1 is the one used when opening SelectAddresseeActivity; only result code 1
		// is acted on.
		case 1:
			if (resultCode == 1) {
				selectedDrivers = data.getParcelableArrayListExtra("selectPartIdNameList");
				if(null == selectedDrivers || selectedDrivers.isEmpty()) {
					selectedPartyIds = null;
					addresseeScrollView.setVisibility(View.GONE);	//隐藏收件人
					addAddresseeButton.setVisibility(View.VISIBLE);	//添加按钮
				} else {
					sendButton.setBackgroundResource(R.drawable.common_selector_blue_btn);
					addresseeScrollView.setVisibility(View.VISIBLE);	//显示收件人
					selectSenderLayout.removeAllViews();
					StringBuilder stringBuilder = new StringBuilder();
					for (SelectDriver selectDriver : selectedDrivers) {
						// Entries missing a name or id get no chip and no id, yet still count in
						// selectedDrivers.size() below.
						if (null == selectDriver.getPartyName() || null == selectDriver.getPartyId()) {
							continue;
						}
						stringBuilder.append(selectDriver.getPartyId()).append(",");
						View view = inflater.inflate(R.layout.item_select_addressee, null);
						TextView textView = (TextView) view.findViewById(R.id.tv_name);
						textView.setText(selectDriver.getPartyName());
						selectSenderLayout.addView(view);
					}
					selectedPartyIds = stringBuilder.toString();
					if (!TextUtils.isEmpty(selectedPartyIds)) {
						selectedPartyIds = selectedPartyIds.substring(0, selectedPartyIds.length() - 1);
					}
					float width = getResources().getDimension(R.dimen.add_select_addressee);
					// The screen width in pixels over the chip width gives the chips per screen,
					// e.g. 1080 / 200 = 5.4, ceiled to 6; with 6 or more recipients the inline add
					// item is left out and the separate button shows instead.
					double screenCount = Math.ceil(getWindowManager().getDefaultDisplay().getWidth() / width);
					if(selectedDrivers.size() >= screenCount) {
						addAddresseeButton.setVisibility(View.VISIBLE);
					} else {
						selectSenderLayout.addView(addAddresseeItem);
						addAddresseeButton.setVisibility(View.GONE);
					}
					// From here on the inline item uses the listener meant for going back to the
					// selection screen.
					addAddresseeItem.setOnClickListener(new AddAddresseeReturnClickListener(GroupSmsIndexActivity.this));
					selectSumText.setText(String.format(getResources().getString(R.string.select_sender_sum), 
							selectedDrivers.size()));
				}
			}
			break;
		}
	}

	/**短信发送成功弹窗*/
	private void showSuccessDialog(Context context) {
		// Back may close the dialog but a tap outside does not; its width is set to 85% of the
		// screen, e.g. 1080 px gives 918 px.
		smsDialog = new Dialog(context, R.style.pauseDialog);
		smsDialog.setCanceledOnTouchOutside(false);
		smsDialog.setCancelable(true);
		View view = LayoutInflater.from(context).inflate(R.layout.send_sms_success_dialog, null);
		GridView gridView = (GridView) view.findViewById(R.id.gv_driver_grid);
		gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);	//去阴影干扰
		driverGridAdapter = new DriverGridAdapter(GroupSmsIndexActivity.this, dialogDrivers);
		gridView.setAdapter(driverGridAdapter);
		driverGridAdapter.notifyDataSetChanged();
		View notTipsButton = view.findViewById(R.id.btn_not_tips);
		View addFleetButton = view.findViewById(R.id.btn_add_fleet);
		smsDialog.setContentView(view);
		smsDialog.setOnCancelListener(new DialogCancelListener(GroupSmsIndexActivity.this));
		notTipsButton.setOnClickListener(new NotTipsClickListener(GroupSmsIndexActivity.this));
		addFleetButton.setOnClickListener(new AddFleetClickListener(GroupSmsIndexActivity.this));
		gridView.setOnItemClickListener(new DriverGridItemClickListener(GroupSmsIndexActivity.this));
		Window dialogWindow = smsDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		Display d = getWindowManager().getDefaultDisplay(); 
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); 
		p.width = (int) (d.getWidth() * 0.85); 
		dialogWindow.setAttributes(p);
		smsDialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		case R.id.btn_insert_goods:		//插入货源信息
			// Clearing the list before leaving makes onResume reload goods on return.
			goodsList.clear();
			Intent intent = new Intent(this, PublicGoodsActivity.class);
			intent.putExtra("flag", "0");
			intent.putExtra("from", "GroupSmsIndexActivity");
			startActivity(intent);
			break;
		case R.id.btn_send:		//发送
			// Sending is silently skipped unless both goods and recipients are chosen.
			if((null == goodsList || goodsList.isEmpty()) || TextUtils.isEmpty(goodsIds)) {
				break;
			}
			if(TextUtils.isEmpty(selectedPartyIds)) {
				break;
			}
			com.umeng.analytics.c.b(this, "groupSendFreeSmsClick");
			progressHelper.show(this, "正在发送中..", null);
			sendSms(selectedPartyIds);
			break;
		case R.id.iv_add_addressee:		//添加收件人
			// Recipient selection is blocked until goods are chosen, because goodsIds are passed
			// on to the selection screen.
			if(null == goodsList || goodsList.isEmpty() || null == goodsIds) {
				showToast("您还没有选择货源哦！");	
				break;
			}
			Intent intent1 = new Intent(this, SelectAddresseeActivity.class);
			intent1.putExtra("goodsIds", goodsIds);
			intent1.putExtra("fromAdd", fromAdd);
			startActivityForResult(intent1, 1);
			break;
		default:
			break;
		}
	}
}
