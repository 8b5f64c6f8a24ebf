/*
 * Lets the user pick up to 100 message recipients from a paged driver list filtered by origin,
 * destination and vehicle length. Pages first come from a party-relationship query. Once that
 * query returns an empty page, the same list continues with an online-vehicle query. Both requests
 * share one response callback, which chooses how to parse each reply from the partyMode field set
 * when the request was sent. Filter pickers are opened for a result, and each result clears the
 * list and selection and reloads from the first page; confirming returns the selected rows as a
 * parcelable list with result code 1.
 */
package tf56.activity;

import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import tf56.adapter.AddresseeAdapter;
import tf56.domain.Addressee;
import tf56.domain.SelectDriver;
import tf56.http.HttpRequest;
import tf56.http.callback.ResponseCallback;
import tf56.util.LoadingDialogHelper;
import tf56.util.NetworkUtils;
import tf56.util.UserSession;
import tf56.view.MyListView;

/**
 * 添加收信人推荐页面
 */
public class SelectAddresseeActivity extends BaseActivity implements View.OnClickListener {

	private View btnSelected;// 确定按钮
	LayoutInflater layoutInflater;
	TextView tvSelectAddressee;// 选中司机的数量显示
	private TextView tvFromAddress;// 出发地
	private TextView tvToAddress;// 目的地
	private TextView tvCarLength;// 车辆长度

	/**
	 * Shared by every load method, each of which sets the URL right before issuing its request.
	 */
	private HttpRequest httpHelper = new HttpRequest();
	LoadingDialogHelper progressHelper = new LoadingDialogHelper();
	Dialog warningDialog;// 当前选中的好司机有违规信息时提示司机的警告框

	MyListView addresseeListView;// 司机列表
	AddresseeAdapter addresseeAdapter;// 司机列表适配器
	List<Addressee> addresseeList = new ArrayList<Addressee>();// 司机信息列表
	/**
	 * Kept in step with the row selection flags by toggleSelection and reset to 0 whenever a
	 * filter changes; the confirm button refuses counts above 100.
	 */
	int selectedCount;// 选中的司机数
	/**
	 * Set by each load call before its request and read by the shared callback to pick the JSON
	 * field names and to decide whether to fall through to the online list.
	 */
	boolean partyMode;// 是否加载的是好司机列表
	/**
	 * Codes 1, 2 and 3 go with the party, online-vehicle and free-SMS requests respectively; the
	 * success handler below does not branch on them.
	 */
	int partyRequestType = 1;// 请求类型
	int onlineParkRequestType = partyRequestType + 1;// 请求类型
	int smsRequestType = onlineParkRequestType + 1;// 请求类型

	/**
	 * 请求跳过的条数
	 */
	int skipCount = 0;

	/**
	 * 选择页面返回后已开始加载
	 */
	boolean resultLoading = false;

	/**
	 * 占位布局
	 */
	View placeholderView;

	/**
	 * 备用参数
	 */
	int spareCount = 0;
	LinearLayout spareLayoutA = null;
	LinearLayout spareLayoutB = null;
	int spareIndex = 0;
	boolean spareFlag = false;
	int unsetIndex = -1;
	boolean spareEnabled = true;

	/**
	 * 出发地布局
	 */
	private View fromAddressLayout;
	/**
	 * 目的地布局
	 */
	private View toAddressLayout;
	/**
	 * 车辆长度布局
	 */
	private View carLengthLayout;

	/**
	 * 出发地 到达地 车辆长度
	 */
	private String fromProvince, fromCity, fromRegion, fromAddress, offRoute, toAddress, carLong, carLengthValue;
	/**
	 * 选择页面Code
	 */
	private int fromRequestCode = 1, toRequestCode = 2, carLengthRequestCode = 3;

	/**
	 * 选中的司机
	 */
	private ArrayList<SelectDriver> selectedDrivers = new ArrayList<SelectDriver>();

	/**
	 * Wires the title bar, the three filter rows and the list; no data is requested here, because
	 * the first page is loaded from onResume once a network is present.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_addressee_driver);
		layoutInflater = LayoutInflater.from(this);

        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = ((TextView) findViewById(R.id.textview_title));
        tvTitle.setText(R.string.add_addressee_msg);
		btnSelected = findViewById(R.id.btn_selected);
		btnSelected.setOnClickListener(this);

		tvSelectAddressee = (TextView) findViewById(R.id.tv_select_addressee);
		fromAddressLayout = findViewById(R.id.lay_from_add);

		toAddressLayout = findViewById(R.id.lay_to_add);

		carLengthLayout = findViewById(R.id.lay_carlength);

		tvFromAddress = (TextView) findViewById(R.id.tv_from_add);
		tvToAddress = (TextView) findViewById(R.id.tv_to_add);
		tvCarLength = (TextView) findViewById(R.id.tv_carlength);

		fromAddressLayout.setOnClickListener(this);
		toAddressLayout.setOnClickListener(this);
		carLengthLayout.setOnClickListener(this);

		addresseeListView = (MyListView) findViewById(R.id.lv_addressee_list);
		addresseeAdapter = new AddresseeAdapter(this, addresseeList);
		addresseeListView.setAdapter(addresseeAdapter);

		tvSelectAddressee.setText(String.format(getResources().getString(R.string.selected_addressee), selectedCount));
		addresseeListView.setOnScrollListener(scrollListener);
		addresseeListView.setOnLoadMoreListener(new MyListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// skipCount is -1 only after the online-vehicle query returned an empty page. In
				// that case one more party request, with -1 as its skip value, is made only when
				// the last party reply reported an expand value above 10; otherwise the footer
				// shows no more. skipCount goes back to 0 either way.
				if (skipCount == -1) {

					if (spareCount > 10) {
						loadPartyList(skipCount);
					} else {
						addresseeListView.setFooterState(MyListView.FOOTER_NO_MORE);
					}
					skipCount = 0;
				} else {
					// Otherwise the next page comes from whichever query answered last, so
					// scrolling continues the online list once the party list has run out.
					if (partyMode) {
						loadPartyList(skipCount);
					} else {
						loadOnlineParkList(skipCount);
					}
				}

			}
		});
		addresseeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Addressee addressee = (Addressee) parent.getAdapter().getItem(position);
				// Deselecting happens at once, but selecting a row first goes through the warning
				// dialog, whose confirm button performs the toggle.
				if (addressee.isSelected()) {
					toggleSelection(parent, position);
				} else {
					showWarningDialog(parent, position);
				}
			}

		});
	}// end of onCreate()

	/**
	 * Flips one row in both the row object and the adapter's selection map and adjusts the counter
	 * and its label; for example list position 3 maps to addresseeList.get(2).
	 */
	final void toggleSelection(AdapterView<?> parent, int position) {
		Addressee addressee = (Addressee) parent.getAdapter().getItem(position);
		boolean oldSelected = addressee.isSelected();
		if (oldSelected) {
			selectedCount--;
		} else {
			selectedCount++;
		}

		tvSelectAddressee.setText(String.format(getResources().getString(R.string.selected_addressee), selectedCount));

		// 列表带有头部视图，数据下标比位置少一
		addresseeList.get(position - 1).setSelected(!oldSelected);
		addresseeAdapter.setItemSelected(position - 1, !oldSelected);
		addresseeAdapter.notifyDataSetChanged();
		// The dialog's confirm button also calls this method, so the dialog is dismissed here
		// rather than by that button.
		if (warningDialog != null && warningDialog.isShowing()) {
			warningDialog.dismiss();
		}
	}

	/**
	 * Builds a fresh dialog on each call and stores it in warningDialog so toggleSelection can
	 * dismiss it; it closes with back or cancel but not by touching outside.
	 */
	final void showWarningDialog(final AdapterView<?> parent, final int position) {
		warningDialog = new Dialog(this, R.style.pauseDialog);
		warningDialog.setCanceledOnTouchOutside(false);
		warningDialog.setCancelable(true);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.show_waring_dialog, null);
		warningDialog.setContentView(dialogView);
		View tvCancel = dialogView.findViewById(R.id.tv_cancel);
		View tvTrue = dialogView.findViewById(R.id.tv_true);
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				warningDialog.dismiss();
			}
		});
		tvTrue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The showing check keeps a tap that arrives after dismissal from toggling the
				// row.
				if (warningDialog != null && warningDialog.isShowing()) {
					toggleSelection(parent, position);
				}
			}
		});
		Window window = warningDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display d = this.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		// Dialog width is 90% of the display width, e.g. a 1080-pixel display gives 972.
		p.width = (int) (d.getWidth() * 0.9);
		window.setAttributes(p);
		warningDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, and a filter result has already cleared the list
		// and started loadPartyList. The flag is therefore read and cleared here so the same first
		// page is not requested twice.
		boolean loadingFromResult = resultLoading;
		resultLoading = false;
		// 检查网络
		if (!NetworkUtils.isConnected(this)) {
			showToast(getString(R.string.http_error));
			return;
		}
		// Only an empty list triggers a load with the progress dialog, so coming back from another
		// screen keeps the rows already loaded.
		if (addresseeList.isEmpty() && !loadingFromResult) {
			progressHelper.show(this, "正在加载中..", null);
			loadPartyList(skipCount);
		}
	}

	/**
	 * 加载收信人列表
	 */
	final void loadPartyList(int skipCount) {
		if (!NetworkUtils.isConnected(this)) {
			showToast("网络不给力...");
			return;
		}

		// Null filters are sent as empty strings, as is a nationwide choice. skipCount counts
		// pages rather than rows, since the callback adds one per non-empty page of up to 10.
		BasicNameValuePair datasource = new BasicNameValuePair("datasource", "adApp");
		BasicNameValuePair cmd = new BasicNameValuePair("cmd", "partyRelationship.selectPartyRelationshipForList");
		BasicNameValuePair fromcity = new BasicNameValuePair("address", fromAddress == null ? "" : fromAddress);
		BasicNameValuePair osf = new BasicNameValuePair("offenroute", offRoute == null ? "" : offRoute);
		BasicNameValuePair carlong = new BasicNameValuePair("carlong", carLong == null ? "" : carLong);
		BasicNameValuePair timestamp = new BasicNameValuePair("timestamp", System.currentTimeMillis() +"");
		BasicNameValuePair skipCount1 = new BasicNameValuePair("skipCount", skipCount + "");
		BasicNameValuePair pageSize = new BasicNameValuePair("pageSize", "10");
		BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
		// Set before the asynchronous request so the shared callback parses the reply as party
		// rows.
		partyMode = true;
		httpHelper.setUrl("http://www.logistics.example/tradeView/tradecs/get");
		httpHelper.request(responseCallback, partyRequestType, datasource, cmd, fromcity, osf, carlong, timestamp, skipCount1,
				pageSize, callback);
	}

	/**
	 * 加载在线车辆列表
	 */
	final void loadOnlineParkList(int skipCount) {
		if (!NetworkUtils.isConnected(this)) {
			showToast("网络不给力...");
			return;
		}
		// This query filters by province, city and region and by the length text, while the party
		// query uses the single address and the length times 1000.
		BasicNameValuePair datasource = new BasicNameValuePair("datasource", "adApp");
		BasicNameValuePair cmd = new BasicNameValuePair("cmd", "carLocation.onlineparkcarinNew");
		BasicNameValuePair skipCount1 = new BasicNameValuePair("skipCount", skipCount + "");
		BasicNameValuePair fromProvinceValue = new BasicNameValuePair("fromprovince",
				fromProvince == null ? "" : fromProvince);
		BasicNameValuePair fromCityValue = new BasicNameValuePair("fromcity", fromCity == null ? "" : fromCity);
		BasicNameValuePair fromRegionValue = new BasicNameValuePair("fromregion", fromRegion == null ? "" : fromRegion);
		BasicNameValuePair toAddressValue = new BasicNameValuePair("toaddress", toAddress == null ? "" : toAddress);
		BasicNameValuePair carlenghtValue = new BasicNameValuePair("carlength",
				carLengthValue == null ? "" : carLengthValue);
		BasicNameValuePair timestamp = new BasicNameValuePair("timestamp", System.currentTimeMillis() +"");
		BasicNameValuePair pageSize = new BasicNameValuePair("pageSize", "10");
		BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
		// Switches the callback to online-vehicle field names for this and every later reply until
		// a party load runs again.
		partyMode = false;
		httpHelper.setUrl("http://www.logistics.example/tradeView/tradecs/get");
		httpHelper.request(responseCallback, onlineParkRequestType, datasource, cmd, skipCount1, fromProvinceValue,
				fromCityValue, fromRegionValue, toAddressValue, carlenghtValue, timestamp, pageSize, callback);
	}

	/**
	 * 加载免费短信信息
	 */
	final void loadFreeSmsList() {
		if (!NetworkUtils.isConnected(this)) {
			showToast("网络不给力...");
			return;
		}
		// Only the session token is sent, and the reply goes to the same shared callback with type
		// 3.
		BasicNameValuePair app_stoken = new BasicNameValuePair("app_stoken", UserSession.getToken());
		httpHelper.setUrl("http://www.logistics.example/contactApi/freesmscs/selectFreeSmsByPartyId");
		httpHelper.request(responseCallback, smsRequestType, app_stoken);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 is the success code; any other code leaves the filters and the list
		// untouched.
		if (resultCode == 1) {
			if (requestCode == fromRequestCode) {
				String value = data.getStringExtra("value");
				// The picker value is dash-separated: one part is a city or the nationwide entry,
				// two parts are province and city, and three parts add a region.
				String[] values = value.split("-");
				if (values.length == 1) {
					tvFromAddress.setText(values[0]);
					fromProvince = "";
					fromRegion = "";
					// The nationwide entry clears the address filters so the query is not
					// restricted by origin.
					if (TextUtils.equals("全国", values[0])) {
						fromAddress = "";
						fromCity = "";
					} else {
						fromAddress = values[0];
						fromCity = values[0];
					}

				} else if (values.length == 2) {
					tvFromAddress.setText(values[1]);

					fromAddress = values[1];

					fromProvince = values[0];
					fromCity = values[1];
					fromRegion = "";
				} else if (values.length == 3) {
					tvFromAddress.setText(values[1]);
					fromAddress = values[1];

					fromProvince = values[0];
					fromCity = values[1];
					fromRegion = values[2];
				}
			} else if (requestCode == toRequestCode) {
				String value = data.getStringExtra("value");
				String[] values = value.split("-");
				if (values.length == 1) {
					if (TextUtils.equals("全国", values[0])) {
						offRoute = "";
						toAddress = "";
					} else {
						offRoute = values[0];
						toAddress = values[0];
					}
					tvToAddress.setText(values[0]);
				} else if (values.length == 2) {
					tvToAddress.setText(values[1]);
					offRoute = values[1];
					// The destination keeps the city alone in offRoute but the joined parts in
					// toAddress, e.g. A-B gives offRoute B and toAddress AB.
					toAddress = values[0] + values[1];
				} else if (values.length == 3) {
					tvToAddress.setText(values[1]);
					offRoute = values[1];
					toAddress = values[0] + values[1] + values[2];
				}

			} else if (requestCode == carLengthRequestCode) {
				String value = data.getStringExtra("value");
				// A range keeps only its lower bound, e.g. 4.2-6.8 becomes 4.2.
				if (value.contains("-")) {
					String[] values = value.split("-");
					value = values[0];
				}
				tvCarLength.setText(value);
				Double length = 0.0;

				try {
					// Text that does not parse as a number leaves length at 0.0, so carLong
					// becomes 0.
					length = Double.parseDouble(value);
				} catch (Exception e) {
				}
				// Scaled by 1000 and rounded to a whole number, e.g. 4.2 gives 4200 and 17.5 gives
				// 17500.
				carLong = Math.round(length * 1000) + "";
				carLengthValue = value;
				tvCarLength.setText(carLengthValue);
			}

			// Any filter change restarts paging and discards rows and selections, because
			// selections are keyed by list index and would point at the wrong rows after a reload.
			skipCount = 0;
			selectedCount = 0;
			addresseeList.clear();
			addresseeAdapter.clearSelectedItems();
			tvSelectAddressee.setText(String.format(getResources().getString(R.string.selected_addressee), 0));
			// Tells the following onResume that this load is already under way.
			resultLoading = true;
			loadPartyList(skipCount);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lay_from_add:
				Intent intentFrom = new Intent(this, SelectCityActivity.class);
				intentFrom.putExtra("from", "SelectAddresseeActivity.class");
				startActivityForResult(intentFrom, fromRequestCode);
				break;
			case R.id.lay_to_add:
				Intent intentTo = new Intent(this, SelectCityActivity.class);
				intentTo.putExtra("from", "SelectAddresseeActivity.class");
				startActivityForResult(intentTo, toRequestCode);
				break;
			case R.id.lay_carlength:
				Intent intentCarLength = new Intent(this, PublishSelectGoodsTypeOrLengthActivity.class);
				intentCarLength.putExtra("type", "carlength");
				startActivityForResult(intentCarLength, carLengthRequestCode);
				break;
			case R.id.btn_selected:
				// The cap is checked only on confirm; the callback also stops new rows from
				// arriving selected once 100 are chosen.
				if (selectedCount > 100) {
					showToast("最多可选择100位收信人。");
				} else {
					// collectSelectedAddressees sets the activity result, which has to happen
					// before finish for the caller to receive it.
					collectSelectedAddressees();
					finish();
				}
				break;
			case R.id.button_back:
				finish();
				break;
		}
	}

	/**
	 * 收集选中的司机。
	 */
	private void collectSelectedAddressees() {
		// Selections are read from the adapter's index map and resolved against addresseeList, so
		// both must use the same indices; rows without a name or an id are left out.
		selectedDrivers.clear();
		for (Map.Entry<Integer, Boolean> item : addresseeAdapter.getSelectedItems().entrySet()) {
			if (item.getValue() == true && addresseeList.get(item.getKey()).getPartyName() != null
					&& addresseeList.get(item.getKey()).getPartyId() != null) {
				SelectDriver selectDriver = new SelectDriver();
				selectDriver.setPartyId(addresseeList.get(item.getKey()).getPartyId());
				selectDriver.setPartyName(addresseeList.get(item.getKey()).getPartyName());
				if (addresseeList.get(item.getKey()).isGoodDriver()) {
					// The flag travels as the string true, and other drivers leave it unset.
					selectDriver.setGoodDriver("true");
				}
				selectedDrivers.add(selectDriver);
			}
		}
		Intent data = new Intent();
		data.putParcelableArrayListExtra("selectPartIdNameList", selectedDrivers);
		setResult(1, data);
	}

	/**
	 * 滑动监听事件
	 */
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		}
	};

	/**
	 * 点击事件
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};

	/*
	 * 服务器响应返回
	 */
	protected ResponseCallback responseCallback = new ResponseCallback() {

		@Override
		public void onSuccess(int type, String now_time, List<NameValuePair> paramsList, JSONObject result) {
		}

		@Override
		public void onFailure(int type, String responseCode, List<NameValuePair> paramsList) {
		}

		@Override
		public void onSuccess(int type, JSONObject jObject) {
			// A reply that arrives after the screen has begun closing only clears the progress
			// dialog.
			if (SelectAddresseeActivity.this.isFinishing()) {
				progressHelper.dismiss();
				return;
			}
			try {
				if (jObject == null) {
					progressHelper.dismiss();
					showToast(getString(R.string.no_load_data));
					return;
				}
				progressHelper.dismiss();
				String msg = jObject.getString("msg");
				// Only a msg of SUCCESS is accepted; a missing key throws and ends in the catch
				// below with the same toast.
				if (!TextUtils.equals("SUCCESS", msg)) {
					showToast(getString(R.string.no_load_data));
					return;
				}
				JSONArray diverArray = jObject.getJSONArray("dirver");
				if (partyMode) {
					// Only party replies carry expand; the value is compared with 10 later, when
					// the online list is exhausted.
					spareCount = jObject.getInt("expand");
				}
				int increase = 0; // 添加的数量
				for (int index = 0; index < diverArray.length(); ++index) {
					JSONObject driver = diverArray.getJSONObject(index);
					Addressee addressee = new Addressee();
					// Party rows use partyName, partyId and whetherbody; online rows use
					// user_driver_name and partyid.
					if (partyMode) {
						addressee.setPartyName(driver.getString("partyName"));
						addressee.setPartyId(driver.getString("partyId"));
						if ("true".equals(driver.getString("whetherbody"))) {
							addressee.setGoodDriver(true);
						}
					} else {
						addressee.setPartyName(driver.getString("user_driver_name"));
						addressee.setPartyId(driver.getString("partyid"));
					}
					if ("true".equals(driver.getString("random"))) {
						addressee.setRandom(true);
					}
					// A row whose partyId is already listed is skipped, so overlapping pages, or
					// the party and online lists together, never add the same driver twice.
					boolean flag = true;
					for (Addressee item : addresseeList) {
						if (item.getPartyId().equals(addressee.getPartyId())) {
							flag = false;
						}
					}
					if (flag) {
						++increase;
						// Once 100 rows are selected, new rows are forced to unselected.
						if (selectedCount >= 100) {
							addressee.setSelected(false);
						}
						addresseeList.add(addressee);
						// The adapter's selection map is filled at the new row's index so it stays
						// aligned with addresseeList.
						addresseeAdapter.setItemSelected(addresseeList.size() - 1, addressee.isSelected());
					}
				}
				addresseeAdapter.notifyDataSetChanged();
				// 收信司机
				if (partyMode && diverArray.length() <= 0) {
					skipCount = 0;
					loadOnlineParkList(skipCount);
				}
				// 在线车辆
				else if (!partyMode && diverArray.length() <= 0) {
					// An empty online page marks the end with -1, which onLoadMore checks.
					skipCount = -1;
					addresseeListView.setFooterState(MyListView.FOOTER_NO_MORE);
				} else {
					// A non-empty page of either query advances the page counter by one.
					++skipCount;
				}
			} catch (Exception e) {
				showToast(getString(R.string.no_load_data));
			}

		}

		@Override
		public void onFailure(int type, String responseCode) {
			// A failure of any request dismisses the progress dialog and shows the same no-data
			// message.
			progressHelper.dismiss();
			showToast(getString(R.string.no_load_data));
		}
	};// end of callback
}// end of class
