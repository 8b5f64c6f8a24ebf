/*
 * Lets a shipper choose one of their published goods sources and a set of drivers, then send those
 * drivers an SMS about that source. Goods sources are loaded 10 per page through one shared
 * HttpRequest, and the request code tells GroupSmsRequestCallback which reply arrived: 1 for a
 * list page, 2 for a sent SMS, 3 for a batch relationship insert, 4 for a single insert. Drivers
 * come back from SelectAddresseeActivity in onActivityResult, which draws one chip per driver and
 * builds the comma-joined id string used for sending. After a send succeeds, a dialog lists the
 * unregistered recipients and can register them as relationships. The callback and the scroll
 * listener are static classes that hold the activity only through weak references.
 */
package tf56.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.adapter.DriverListAdapter;
import tf56.adapter.SelectedDriverAdapter;
import tf56.domain.AppConfig;
import tf56.domain.GoodsSource2;
import tf56.domain.SelectDriver;
import tf56.http.HttpRequest;
import tf56.http.callback.ResponseCallback;
import tf56.util.LoadingDialogHelper;
import tf56.util.NetworkUtils;
import tf56.util.UserSession;
import tf56.view.MyListView;

/**
 * 货源短信群发
 */
public class GroupSmsIndexActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * 选择发信者布局
	 */
	private LinearLayout senderContainer;
	
	/**
	 * Holds the row of selected-driver chips; it is hidden whenever no drivers are selected.
	 */
	private HorizontalScrollView horizontalView;
	
	/**
	 * 已选收信者数量 
	 */
	private TextView selectSumText;
	
	/**
	 * 货单列表
	 */
	MyListView driverList;
	
	/**
	 * 插入货源
	 */
	private View insertGoodsButton;
	
	/**
	 * 发送信息
	 */
	private View sendButton;

	/**
	 * 添加收信者
	 */
	private View addAddresseeButton;
	/**
	 * An "add" tile inflated once and reattached as the last chip in senderContainer each time the
	 * row is rebuilt, unless the row is already wide enough.
	 */
	private View addAddresseeItemView;
	/**
	 * 选择收信者列表
	 */
	private ArrayList<SelectDriver> selectedDrivers;

//*************************  一些全局变量   **********************//
	
	LayoutInflater inflater;
	
	/**
	 * One task serves all four requests, and each method sets the URL and HTTP method immediately
	 * before execute, so those calls must stay in that order.
	 */
	private HttpRequest goodsSmsTask  = new HttpRequest();
	
	/**
	 * 货源数据加载框
	 */
	LoadingDialogHelper loadingHelper  = new LoadingDialogHelper();
	
	/**
	 * 页码索引
	 */
	int pageStartIndex = 1;
	
	/**
	 *  发信息查询标志
	 */
	int sendMode = 2;
	
	/**
	 * 插入人员关系列表标志
	 */
	int relationMode = 3;
	
	/**
	 * 插入人员关系标志
	 */
	int insertMode = 4;
	
	/**
	 * 跳过条数，用于查询货源分页
	 */
	int skipCount = 0;
	
	/**
	 * 当前页码
	 */
	int pageIndex = 0;
	
	/**
	 * 货源列表的总数据
	 */
	List<GoodsSource2> goodsList = new ArrayList<GoodsSource2>();
	
	/**
	 * 货源列表的脚部
	 */
	LinearLayout footerView = null;
	
	/**
	 * 记录listview当前的滚动状态
	 */
	int listScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE; 	

	/**
	 * 是否正在加载标志
	 */
	boolean loadingFlag = false;
	
	/**
	 * 选择收信者的ID，用于发信息
	 */
	private String selectedNames;
	
	/**
	 * 选择收信者的ID，用于注册关系
	 */
	private String selectedPartyIds;
	
	
	/**
	 * 用于发信息时带货源ID
	 */
	String  goodsSourceId;
	
	String smsFormat =  "我是快达物流的货主%s，现有%s到%s的%s想找你来运，有意向请回电话%s。";
	
	/**
	 * 提示信息文本
	 */
	String tipsText;
	
	/**
	 * 收信人名字文本
	 */
	String partyNameText;
	
	/**
	 * 信息模板 text
	 */
	String  smsTemplate;
	
	/**
	 * 标题 text
	 */
	String sourceTitle;
	
	/**
	 * 货源列表上下滑动的时候加载
	 */
	private AbsListView.OnScrollListener scrollListener = new GroupSmsScrollListener(this);
	
	/**
	 * 当前操作的司机
	 */
	SelectDriver currentDriver;
	
	/**
	 * 通用请求回调
	 */
	protected ResponseCallback  requestCallback = new GroupSmsRequestCallback(this);
	
	/**
	 * Replaced with a new Dialog on every call to showSuccessDialog.
	 */
	Dialog successDialog = null;

	/**
	 * Drivers from the latest send whose register flag is not "true"; collectSelectedIds appends
	 * to it, and the success dialog's grid shows it and removes from it.
	 */
	List<SelectDriver> chosenDrivers  = new ArrayList<SelectDriver>();
	SelectedDriverAdapter  successDriverAdapter = null;
	/**
	 * Replaced whenever the first page of results arrives or a goods source is tapped.
	 */
	DriverListAdapter driverAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_sms_index);
		
		inflater = LayoutInflater.from(this);
		// Inflated with no parent so it can be added to senderContainer later; a View can only
		// have one parent, which is why it is removed with removeAllViews before being added
		// again.
		addAddresseeItemView = inflater.inflate(R.layout.item_add_addressee, null);
		horizontalView = (HorizontalScrollView) findViewById(R.id.horizontal_view);
		horizontalView.setHorizontalFadingEdgeEnabled(false);
		addAddresseeButton = findViewById(R.id.iv_add_addressee);
		addAddresseeButton.setOnClickListener(this);
		senderContainer = (LinearLayout) findViewById(R.id.lay_select_sender);
		selectSumText = (TextView) findViewById(R.id.tv_select_sum);
		
		driverList  = (MyListView) findViewById(R.id.lv_goods_list);
		
		insertGoodsButton  = findViewById(R.id.btn_insert_goods);
		sendButton = findViewById(R.id.btn_send);
		sendButton.setOnClickListener(this);
		
		btnBack  = (Button) findViewById(R.id.button_back);
		
		btnBack.setText("");	
		btnBack.setOnClickListener(this);
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		
		tvTitle = (TextView) findViewById(R.id.textview_title);
		tvTitle.setText(R.string.group_send_sms);
		insertGoodsButton  = findViewById(R.id.btn_insert_goods);
		insertGoodsButton.setOnClickListener(this);
		
		// While the add tile sits in the chip row, this standalone button stays hidden;
		// onActivityResult toggles between the two.
		addAddresseeButton.setVisibility(View.GONE);
		
		selectSumText.setText(String.format(getResources().getString(R.string.select_sender_sum), 0) );
		driverAdapter  = new DriverListAdapter(this, goodsList);
		
		driverList.setAdapter(driverAdapter);
		senderContainer.addView(addAddresseeItemView);
		addAddresseeItemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Request code 1 is the only code onActivityResult handles.
				startActivityForResult(new Intent(
						GroupSmsIndexActivity.this,
						SelectAddresseeActivity.class), 1);
			}
		});
		
		driverList.setOnScrollListener(scrollListener);
		
		driverList.setListViewListener(new MyListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
			}
			
			@Override
			public void onLoadMore() {
				// The skip count is pages already loaded times 10, e.g. after 2 pages it asks for
				// rows from 20; stopLoadMore runs at once rather than when the reply arrives.
				loadGoodsList(pageIndex * 10);
				driverList.stopLoadMore();
			}
		});
		
		driverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
				 
					GoodsSource2 source = (GoodsSource2) parent.getAdapter().getItem(pos);
					
					if (source != null) {
						// The chosen source id is what sendSms posts and what the add-driver and
						// send buttons check for.
						goodsSourceId = String.valueOf(source.getSourceid());
						
						// A fresh adapter over the same goodsList makes the list redraw every row.
						driverAdapter  = new DriverListAdapter(GroupSmsIndexActivity.this, goodsList);
						driverList.setAdapter(driverAdapter);
					}
			}
		});
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();

		// Offline, nothing is loaded and no loading dialog is shown.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast(getString(R.string.http_error));
			return;
		}

		// The list loads only when empty; btn_insert_goods clears it and resets pageIndex, so
		// coming back from PublicGoodsActivity reloads from the first page.
		if (goodsList.isEmpty()) {
			loadingHelper.show(this, "正在加载中..", null);  //显示等待框
			loadGoodsList(skipCount);
		}
	}
	
	/**
	 * 加载货源列表
	 * @param skip  跳过条数
	 */
	private void loadGoodsList(int skip) {
		
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast("网络不给力...");
			
			return;
		}
			// Stays true until the reply or an error for code 1 arrives, which stops the scroll
			// listener from starting the same page twice.
			loadingFlag = true;
			NameValuePair param1 = new BasicNameValuePair("datasource", "adApp");
			NameValuePair param2 = new BasicNameValuePair("app_stoken", UserSession.getToken());
			NameValuePair param3 = new BasicNameValuePair("skipcount", skip + "");
			NameValuePair param4 = new BasicNameValuePair("pagesize", "10");
			NameValuePair param5 = new BasicNameValuePair("callback", "json");
			
			goodsSmsTask.setUrl("https://www.freight.example/ownerTradeApi/goodssourcecs/selectGoodsSourceInPublish");
			goodsSmsTask.setMethod("GET");
			// pageStartIndex is 1, so the reply is handled as the goods-list case.
			goodsSmsTask.execute(requestCallback, pageStartIndex, param1, param2, param3, param4, param5);
	}
	
	/**
	 * 发信息
	 */
	private void sendSms(String partyIds) {
		// partyIds is the comma-joined id string; the send button passes selectedNames, which
		// holds party ids, not names.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast("网络不给力...");
			
			return;
		}
		
		NameValuePair param2 = new BasicNameValuePair("app_stoken", UserSession.getToken());  //令牌
		NameValuePair param3 = new BasicNameValuePair("goodssourceid", goodsSourceId);  //货源Id
		NameValuePair param4 = new BasicNameValuePair("topartyidlist", partyIds); //收信人列表, 逗号隔开
		NameValuePair param5 = new BasicNameValuePair("datasource", AppConfig.DATA_SOURCE);
		NameValuePair param6 = new BasicNameValuePair("callback", "json");

		goodsSmsTask.setUrl("https://www.freight.example/contactApi/freesmscs/sendFreeSmsList");
		goodsSmsTask.setMethod("POST");
		// sendMode (2) routes the reply to the branch that opens the success dialog.
		goodsSmsTask.execute(requestCallback, sendMode, param2, param3, param4, param5, param6);
	}
	
	/**
	 * 批量插入人员关系
	 */
	final void insertPartyRelationshipList() {
		// Sends selectedPartyIds, so collectSelectedIds must run first; the reply for code 3 is
		// ignored by the callback.
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast("网络不给力...");
			return;
		}
		
		NameValuePair cmd          = new BasicNameValuePair("cmd", "partyRelationship.insertPartyRelationshipList"); 
		NameValuePair topartyidss  = new BasicNameValuePair("topartyidlist", selectedPartyIds);
		NameValuePair token        = new BasicNameValuePair("token", UserSession.getToken()); 
		NameValuePair datasource   = new BasicNameValuePair("datasource", "adApp"); 
		NameValuePair callback     = new BasicNameValuePair("callback", "json"); 
	
		goodsSmsTask.setUrl("https://www.freight.example/tradeView/tradecs/get");
		goodsSmsTask.setMethod("GET");
		
		//使用插入人员列表标志
		goodsSmsTask.execute(requestCallback, relationMode, cmd, topartyidss, token, datasource, callback);
	}
	
	/**
	 * Needs currentDriver to be set, otherwise getPartyId on null throws; its reply (code 4) is
	 * also ignored.
	 */
	final void insertPartyRelationship() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			showToast("网络不给力...");
			return;
		}
		
		NameValuePair cmd          = new BasicNameValuePair("cmd", "partyRelationship.insertPartyRelationship"); 
		NameValuePair topartyid    = new BasicNameValuePair("topartyid", currentDriver.getPartyId());
		NameValuePair roletype     = new BasicNameValuePair("roletype", "sms"); 
		NameValuePair token        = new BasicNameValuePair("token", UserSession.getToken()); 
		NameValuePair datasource   = new BasicNameValuePair("datasource", "adApp"); 
		NameValuePair callback     = new BasicNameValuePair("callback", "json"); 
	
		goodsSmsTask.setUrl("https://www.freight.example/tradeView/tradecs/get");
		goodsSmsTask.setMethod("GET");
		
		//使用插入人员关系标志
		goodsSmsTask.execute(requestCallback, insertMode, cmd, topartyid, roletype, token, datasource, callback);
	}
	
	/**
	 * 从选中的收信人中拼接ID
	 */
	final void collectSelectedIds() {
		// Builds ids only for drivers whose register flag is not the string "true". For example,
		// A(11,"true"), B(12,null) and C(13,"false") add B and C to chosenDrivers and give
		// "12,13". It needs selectedDrivers to be non-null. chosenDrivers is not cleared here.
		StringBuilder idBuilder  = new StringBuilder();
		for (SelectDriver driver: selectedDrivers) {
			if ("true".equals(driver.getRegisterFlag())) {
				continue;
			}else {
				chosenDrivers.add(driver);
				idBuilder.append(driver.getPartyId()).append(",");
			}
		}
		selectedPartyIds = idBuilder.toString();
		
		if (!TextUtils.isEmpty(selectedPartyIds)) {
			// Drops the trailing comma; when every driver was skipped the string stays empty.
			selectedPartyIds  = selectedPartyIds.substring(0, selectedPartyIds.length() -1 );  //去掉最后一个","
		}
	}
	
	/**
	 * 返回收信人信息
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SelectAddresseeActivity is expected to return result code 1; any other code takes the
		// else branch.
		if (requestCode == 1 && resultCode == 1) {
			
			selectedDrivers = data.getParcelableArrayListExtra("selectPartIdNameList");
			// An empty or missing selection clears the id string and returns to the no-selection
			// layout.
			if (selectedDrivers == null || selectedDrivers.isEmpty()) {
				selectedNames = null;
				
				horizontalView.setVisibility(View.GONE);
				addAddresseeButton.setVisibility(View.VISIBLE);
				return;
			}
			
			sendButton.setBackgroundResource(R.drawable.selector_orange_btn);
			horizontalView.setVisibility(View.VISIBLE);
			// Clears old chips and the add tile so the row is rebuilt from scratch.
			senderContainer.removeAllViews();
			
			StringBuilder idBuilder  = new StringBuilder();
			for (SelectDriver driver : selectedDrivers) {
				// Entries with no name or id get no chip and no id, but they are still counted by
				// selectedDrivers.size() in the label below.
				if (driver.getPartyName() == null || driver.getPartyId() == null) {
					continue;
				}
				idBuilder.append(driver.getPartyId()).append(",");
				View itemView = inflater.inflate( R.layout.item_select_addressee,null);
				TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
				textView.setText(driver.getPartyName());
				senderContainer.addView(itemView);
			}

			selectedNames = idBuilder.toString();
			if (!TextUtils.isEmpty(selectedNames)){
				selectedNames = selectedNames.substring(0, selectedNames.length() - 1); 
			}
			
			// How many chips of the add_select_addressee width fit across the screen, rounded up.
			// For example, 1080 px / 200 px gives ceil(5.4) = 6. With 6 or more drivers the tile
			// is left out and the standalone add button appears.
			double phoneWeith=Math.ceil(getWindowManager().getDefaultDisplay()
					.getWidth()/ getResources().getDimension(R.dimen.add_select_addressee));
			if(selectedDrivers.size()>=phoneWeith){
				addAddresseeButton.setVisibility(View.VISIBLE);
			}else{
				senderContainer.addView(addAddresseeItemView);
				addAddresseeButton.setVisibility(View.GONE);
			}
			addAddresseeItemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startActivityForResult(new Intent(GroupSmsIndexActivity.this,
							SelectAddresseeActivity.class), 1);
				}
			});
			selectSumText.setText(String.format(getResources().getString(R.string.select_sender_sum), selectedDrivers.size()));
		} else {
			// On cancel the row is hidden, but selectedDrivers and selectedNames are left as they
			// were.
			horizontalView.setVisibility(View.GONE);
			addAddresseeButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 添加到车队或者不再提示
	 * @param context
	 */
	@SuppressLint("NewApi")
	private void showSuccessDialog(Context context) {
		successDialog  = new Dialog(context, R.style.pauseDialog);
		successDialog.setCanceledOnTouchOutside(false);
		// Back can close the dialog but a tap outside cannot; cancelling runs an empty listener
		// and leaves chosenDrivers unchanged.
		successDialog.setCancelable(true);
		
		View dialogView = LayoutInflater.from(context).inflate(R.layout.send_sms_success_dialog, null);
		
		GridView gridView = (GridView) dialogView.findViewById(R.id.gv_driver_grid);
		
		gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		
		// The adapter wraps the live chosenDrivers list, so removals made in the grid below show
		// up when the dialog is rebuilt.
		successDriverAdapter = new SelectedDriverAdapter(this, chosenDrivers);
		gridView.setAdapter(successDriverAdapter);
		successDriverAdapter.notifyDataSetChanged();
		
		//不再提示
		View emitTips  = dialogView.findViewById(R.id.btn_not_tips);
		//添加到司机车队
		View addDriverFleet = dialogView.findViewById(R.id.btn_add_fleet);
		successDialog.setContentView(dialogView);
		successDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});
		emitTips.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {//点不再提示
				// Dismisses without registering anything, and empties the list so the next send
				// starts fresh.
				chosenDrivers.clear();
				
				successDialog.dismiss();
			}
		});
		
		addDriverFleet.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {//添加到车队
				//收信人注册关系
				collectSelectedIds();
				insertPartyRelationshipList();
				
				successDialog.dismiss();

				// After registering, the selection is reset to the empty state: tile only, no ids,
				// gray send button, count 0.
				senderContainer.removeAllViews();
				senderContainer.addView(addAddresseeItemView);
				selectedDrivers  = null;
				selectedNames = null;
				sendButton.setBackgroundResource(R.drawable.gray_btn);
				selectSumText.setText(String.format(getResources().getString(R.string.select_sender_sum), 0));
			}
		});
		
		//点击移除所选司机
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				SelectDriver driver = (SelectDriver) parent.getAdapter().getItem(pos);
				// Removes the tapped driver, then builds and shows a new dialog so the grid shows
				// the shorter list.
				chosenDrivers.remove(driver);
				successDialog.dismiss();
				showSuccessDialog(mContext);
			}
		});
		
		Window window  = successDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display display  = getWindowManager().getDefaultDisplay();
		
		WindowManager.LayoutParams params  = window.getAttributes();
		// The dialog takes 85% of the screen width, e.g. 1080 px becomes 918 px.
		params.width  = (int) (display.getWidth() * 0.85);
		window.setAttributes(params);
		successDialog.show();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_insert_goods://插入货源
			// Resetting the list and page counter makes onResume load page one again on return.
			goodsList.clear();
			pageIndex = 0;
			Intent intent = new Intent(this, PublicGoodsActivity.class);
			intent.putExtra("flag", "0");
			intent.putExtra("from", "GroupSmsIndexActivity");
			startActivity(intent);
			break;
		case R.id.btn_send://发送
			// Sending needs a loaded list, a tapped goods source and at least one recipient id; if
			// any is missing, the tap does nothing.
			if ((goodsList != null && !goodsList.isEmpty()) && !TextUtils.isEmpty(goodsSourceId)) {
				if (!TextUtils.isEmpty(selectedNames)) {
					loadingHelper.show(this, "正在发送中..", null);
					sendSms(selectedNames);
					}
				}	
			break;
		case R.id.button_back:
			finish();
			break;
		case R.id.iv_add_addressee:
			// Drivers can only be picked once a goods source has been chosen.
			if(goodsList != null && !goodsList.isEmpty() && goodsSourceId != null)
				startActivityForResult(new Intent(this,
						SelectAddresseeActivity.class), 1);
			else 
				showToast("您还没有选择货源哦！");
			break;
		default:
			break;
		}
	}

	/**
	 * 通用请求回调
	 */
	private static class GroupSmsRequestCallback extends ResponseCallback {
		
		/**
		 * The weak reference lets a request finish after the activity is gone; replies then find
		 * null and are dropped.
		 */
		private WeakReference<GroupSmsIndexActivity>  outer;
		
		public GroupSmsRequestCallback(GroupSmsIndexActivity act) {
			outer  =  new WeakReference<GroupSmsIndexActivity>(act);
		}

		@SuppressWarnings("unchecked")
		@Override
		public void requestComplete(int requestCode, Object result) {
			GroupSmsIndexActivity act = outer.get();
			if (act == null) {
				return;
			}
			//关闭进度框
			if (act.loadingHelper != null &&  act.loadingHelper.getDialog() != null) {
				act.loadingHelper.dismiss();
			}
			
			switch (requestCode) {
			//货源列表
			case 1:
					List<GoodsSource2> items = (List<GoodsSource2>) result;
					act.loadingFlag = false;
					// pageIndex goes up before it is checked. The first reply after a reset gives
					// 1 and replaces the list and adapter; later replies give 2, 3 and so on and
					// append. A null result still advances the counter.
					act.pageIndex += 1;
					
					if (act.pageIndex > 1 && items != null) {
						act.goodsList.addAll(items);
						act.driverAdapter.notifyDataSetChanged();
					} else if (act.pageIndex == 1 && items != null) {
						// goodsList now refers to the list object from the reply, and the adapter
						// is rebuilt around it.
						act.goodsList = items;
						act.driverAdapter  = new DriverListAdapter(act, act.goodsList);
						act.driverList.setAdapter(act.driverAdapter);
					}
			
					// The send button turns orange after any list reply, even when no source or
					// recipient has been chosen yet.
					act.sendButton.setBackgroundResource(R.drawable.selector_orange_btn);
					break;
			//发送短信
			case 2:
				// Clearing first makes the dialog list only this send's unregistered recipients.
				act.chosenDrivers.clear();
				act.collectSelectedIds();
				act.showSuccessDialog(act);
				break;
			//批量插入人员关系列表
			case 3:
				break;
			//插入人员关系
			case 4:
				break;
			default:
				break;
			}
		}

		@Override
		public void requestError(int requestCode, Object result) {
			GroupSmsIndexActivity act = outer.get();
			if (act == null) {
				return;
			}
			
			//关闭进度框
			if (requestCode == 1) {
				// Only failures of the list request reset the flag, and pageIndex does not move,
				// so the next scroll retries the same skip count.
				act.loadingFlag = false;
			}
			if (requestCode > 0 && act.loadingHelper != null && act.loadingHelper.getDialog() != null) {
				act.loadingHelper.dismiss();
			}
		}
	}
	
	

	/**
	 * Starts the next page load when a fling reaches the end of the list.
	 */
	static class GroupSmsScrollListener implements AbsListView.OnScrollListener {

		private WeakReference<GroupSmsIndexActivity>  weakAct;
		
		public GroupSmsScrollListener(GroupSmsIndexActivity act) {
			this.weakAct = new WeakReference<GroupSmsIndexActivity>(act);
		}
		
		/**
		 * 当前滚动状态 
		 */
		int scrollState;
		
		@Override
		public void onScroll(final AbsListView view, final int firstVisibleItem,
				int visibleItemCount, final int totalItemCount) {
	
			final GroupSmsIndexActivity outer  = weakAct.get();
			if (outer == null || outer.driverList == null) {
				return;
			}
			// Does nothing at the very top, or when every row already fits on screen, so short
			// lists never page.
			if (firstVisibleItem <= 0 || totalItemCount <= visibleItemCount) {
				return;
			}
			
			int lastVisiblePosition = outer.driverList.getLastVisiblePosition();
			
			// True only when the last item is visible, the list is flinging, and it is not empty.
			// For example, with 11 items and last visible position 10, 10 >= 10 is true.
			boolean flag  = lastVisiblePosition >= totalItemCount-1 && outer.listScrollState == SCROLL_STATE_FLING && totalItemCount != 0;
			//判断是否滚动到底部 			
			if (flag && !outer.loadingFlag) {
				outer.loadGoodsList(outer.pageIndex * 10);
			}
		}

		/**
		 * 记录滚动状态
		 */
		@Override
		public void onScrollStateChanged(AbsListView scrollview, int scrollState) {  
				this.scrollState = scrollState;
				GroupSmsIndexActivity outer = weakAct.get();
				if (outer != null) {
					// onScroll reads this shared copy to tell whether the list is flinging.
					outer.listScrollState  = scrollState;
				}
		}
	}

}
