/*
 * Shows a paged, pull-to-refresh list of goods filtered by origin, destination and vehicle length
 * and structure, and lets the user call the goods owner. On creation, an origin parsed from a
 * saved GPS address string is normalised and handed to GoodsManager.saveGoods before the first
 * refresh is posted. Each page request goes through requestGoodsPage with a fresh
 * GoodsListAdapterController. Picker results arrive in onActivityResult, which updates the
 * from/to/vehicle fields, notifies GoodsManager and restarts from page 0. Calling starts in
 * onTradeEvent with an AuthRight query, and call-duration broadcasts are recorded against
 * incomingNumber.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.http.NetworkUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.contact.callback.ContactView;
import com.bradeno.tradeowner.trade.adapter.GoodsListAdapter;
import com.bradeno.tradeowner.trade.async.GoodsManager;
import com.bradeno.tradeowner.trade.async.TradeSessionManager;
import com.bradeno.tradeowner.trade.interf.ItemChangeListener;
import com.bradeno.tradeowner.trade.interf.TradeEventListener;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import org.json.JSONObject;

public class GoodsListActivity extends BaseActivity implements ContactView, TradeEventListener,
    ItemChangeListener {
  /**
   * Request codes matched in onActivityResult; the vehicle picker result is matched on the literal
   * 502 instead.
   */
  static final int REQUEST_SOURCE_ADDRESS = 500;
  static final int REQUEST_DESTINATION_ADDRESS = 501;
  /**
   * Broadcast action registered in createIntentFilter and handled in onReceive to record a call's
   * duration.
   */
  private static final String CALL_KEEP_TIME_ACTION =
      "com.bradeno.tradeowner.trade.ui.callkeeptime";
  private LJTitleBar titleBar;
  private TextView hintView = null;
  private LinearLayout realNameLayout = null;
  private LinearLayout noGoodsLayout = null;
  private LinearLayout sourceLayout = null;
  private LinearLayout destinationLayout = null;
  private LinearLayout carLengthLayout = null;
  private TextView carLengthText = null;
  LoadingDialog pageHelper = new LoadingDialog();
  /**
   * Origin filter parts; an empty string means no restriction at that level, so a "全国--" pick
   * clears all three.
   */
  private String fromProvince = null;
  private String fromCity = null;
  private String fromRegion = null;
  private String toProvince = null;
  private String toCity = null;
  private String toRegion = null;
  LJRefreshListView listView = null;
  static final int PAGE_SIZE = 10;
  int pageIndex = 0;
  private LoadingDialog.CancelCallback listItemListener = new GoodsListRetryListener(this);
  GoodsListAdapter adapter = null;
  /**
   * Raw "value" extra from the latest address picker, in the dash-separated "province-city-region"
   * form parsed in onActivityResult.
   */
  private String lastResult = "";
  private String gpsAddress;
  /**
   * True only while the origin comes from the saved GPS address; choosing an origin in the picker
   * sets it back to false.
   */
  boolean hasLocation = false;
  AddressConfig addressConfig;
  TextView sourceText = null;
  TextView destinationText = null;
  /**
   * Number that call-duration broadcasts are matched against; onReceive records nothing while it
   * is empty.
   */
  String incomingNumber;
  String carStruct = null;
  String carLengthType = null;
  RelativeLayout noNetLayout;

  private String goodsSourceId;
  private String inputDate;
  LJRefreshLayout refreshLayout;
  private TextView deleteView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // initAddressConfig must run before loadGoodsList, because parseGpsAddress fills fromProvince
    // and fromCity, which loadGoodsList normalises and saves as the filter.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.trade_goods_list);
    initTitle();
    initView();
    initListener();
    initAddressConfig();
    loadGoodsList();
    setupRefresh();
  }

  @Override
  protected void initTitle() {
    titleBar = (LJTitleBar) findView(R.id.goods_list_title);
    titleBar.setActionText("货源大厅");
  }

  @Override
  protected void initView() {
    deleteView = (TextView) findView(R.id.tv_home_delete);
    noNetLayout = (RelativeLayout) findView(R.id.relative_home_nonet);
    refreshLayout = (LJRefreshLayout) findViewById(R.id.lj_swipe_refresh_layout);
    listView = (LJRefreshListView) findViewById(R.id.lv_goods_list);
    hintView = (TextView) findViewById(R.id.tv_hint);
    realNameLayout = (LinearLayout) findViewById(R.id.ll_realname);
    noGoodsLayout = (LinearLayout) findViewById(R.id.ll_no_goods);
    sourceLayout = (LinearLayout) findView(R.id.ll_source);
    destinationLayout = (LinearLayout) findView(R.id.ll_destination);
    carLengthLayout = (LinearLayout) findView(R.id.ll_carlengthtype);
    sourceText = (TextView) findView(R.id.tv_source);
    destinationText = (TextView) findView(R.id.tv_destination);
    carLengthText = (TextView) findView(R.id.tv_carlength);
    // Starts with no rows; rows only arrive through the controller built for each page request.
    adapter = new GoodsListAdapter(this, null, this);
    listView.setAdapter(adapter);
  }

  @Override
  protected void initListener() {
    deleteView.setOnClickListener(new HideListViewListener(this));
    titleBar.setBackListener(new ExitWithResultListener(this));
    hintView.setOnClickListener(new ReloadClickListener(this));
    sourceLayout.setOnClickListener(new StartAddressClickListener(this));
    destinationLayout.setOnClickListener(new EndAddressClickListener(this));
    carLengthLayout.setOnClickListener(new MoreFilterClickListener(this));
    initItemClickListener();
  }

  @Override
  protected void onReceive(Context context, Intent intent) {
    super.onReceive(context, intent);
    if (context == null || intent == null) {
      return;
    }
    String action = intent.getAction();
    // A missing "calltime" extra gives 0, which is still recorded.
    long calltime = intent.getLongExtra("calltime", 0);
    String incomingnumber = intent.getStringExtra("incomingnumber");
    // With a number in the broadcast, that number only has to contain incomingNumber, e.g.
    // "+8613800000000" matches "13800000000". A broadcast with no number is recorded
    // unconditionally.
    if (CALL_KEEP_TIME_ACTION.equals(action)
        && !TextUtils.isEmpty(incomingNumber)) {
      if (!TextUtils.isEmpty(incomingnumber)) {
        if (incomingnumber.contains(incomingNumber)) {
          TradeUtils.recordCallDuration(GoodsListActivity.this, incomingNumber, calltime);
        }
      } else {
        TradeUtils.recordCallDuration(GoodsListActivity.this, incomingNumber, calltime);
      }
    }
  }

  @Override
  protected IntentFilter createIntentFilter() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(CALL_KEEP_TIME_ACTION);
    return intentFilter;
  }

  private void initItemClickListener() {
    if (null != listView) {
      listView.setOnItemClickListener(new GoodsItemClickListener(this));
    }
  }

  private void initAddressConfig() {
    // The default "" makes parseGpsAddress leave the origin unset.
    gpsAddress = SaveDataGlobal.getString("gpsLocationAddress", "");
    parseGpsAddress();
    // Filled once at creation with display flags, the operator id and the GPS address string.
    addressConfig = new AddressConfig();
    addressConfig.isItemShowCountry = true;
    addressConfig.isItemShowFullCity = true;
    addressConfig.isShowHistroyAddress = true;
    addressConfig.isItemShowFullProvince = true;
    addressConfig.isShowSearchAddress = true;
    addressConfig.isShowLocationAddres = true;
    addressConfig.tag = "GoodsListActivity.class";
    addressConfig.operatorId = BradenoCommUtil.getOperId();
    addressConfig.location_address = gpsAddress;
  }

  /**
   * Normalises the filter before saving it: "省" is stripped from provinces and "全国" or "不限" become
   * "", e.g. "广东省" becomes "广东". Only onCreate calls it.
   */
  private void loadGoodsList() {
    if (fromProvince != null) {
      fromProvince = fromProvince.replace("省", "");
    }
    if (toProvince != null) {
      toProvince = toProvince.replace("省", "");
    }
    if ("全国".equals(fromProvince)) {
      fromProvince = "";
    }
    if ("全国".equals(toProvince)) {
      toProvince = "";
    }
    if ("不限".equals(carStruct)) {
      carStruct = "";
    }
    if ("不限".equals(carLengthType)) {
      carLengthType = "";
    }
    // The origin label shows the city, or "全国" when no city is known.
    if (!TextUtils.isEmpty(fromCity)) {
      sourceText.setText(fromCity);// 初始为当前位置非全国
    } else {
      sourceText.setText("全国");// 否则为全国
    }
    // A destination label still reading "全国" or the "目的地" placeholder means no destination filter,
    // so all three parts are cleared.
    if (destinationText.getText().toString().trim().equals("全国")
        || destinationText.getText().toString().trim().equals("目的地")) {
      toProvince = "";
      toCity = "";
      toRegion = "";
    }
    GoodsInfo goodsInfo = buildGoodsInfo(fromProvince, fromCity, fromRegion, toProvince, toCity,
        toRegion, carStruct, carLengthType);
    GoodsManager.getInstance().saveGoods(goodsInfo);
  }

  /**
   * Only an address with exactly three dash-separated parts is used. For example, "广东省-深圳市-南山区"
   * gives province "广东", city "深圳市" and an empty region. Any other shape leaves the fields null
   * and hasLocation false.
   */
  private void parseGpsAddress() {
    if (!TextUtils.isEmpty(gpsAddress)) {
      String[] addrs = gpsAddress.split("-");
      if (addrs != null && addrs.length == 3) {
        fromProvince = addrs[0];
        fromProvince = fromProvince.replace("省", "");
        fromCity = addrs[1];
        fromRegion = "";
        hasLocation = true;
      }
    }
  }

  /**
   * Sets pageIndex back to 0 and posts the refresh to the layout's message queue, so it runs on
   * the UI thread after the current work. The null check covers calls made before initView.
   */
  final void resetAndRefresh() {
    pageIndex = 0;
    if (refreshLayout != null) {
      refreshLayout.post(new StartRefreshRunnable(this));
    }
  }

  private void setupRefresh() {
    // Posts the initial refresh and registers the load-more listener that requests later pages.
    refreshLayout.post(new ResumeRefreshRunnable(this));
    refreshLayout.setOnLoadMoreListener(new GoodsListRefreshListener(this));

  }

  /**
   * Package-private entry that forwards to requestGoodsPage.
   */
  final void showGoodsPage(boolean isFirstPage, int pageIndex) {
    requestGoodsPage(isFirstPage, pageIndex);
  }

  private void requestGoodsPage(boolean isFirstPage, int pageIndex) {
    // Without a network the banner is shown, but the request below is still issued.
    if (!NetworkUtil.isNetworkAvailable(GoodsListActivity.this)) {
      noNetLayout.setVisibility(View.VISIBLE);
    } else {
      noNetLayout.setVisibility(View.GONE);
    }
    // A new controller per request carries isFirstPage into the callback from
    // GoodsManager.loadGoodsByPage.
    GoodsListAdapterController entryController =
        new GoodsListAdapterController(this, this, isFirstPage);
    GoodsManager.getInstance().loadGoodsByPage(pageIndex, entryController);
  }

  /**
   * Shows either the list or the empty-goods layout, never both.
   */
  final void showListState(boolean isHasData) {
    if (isHasData) {
      refreshLayout.setVisibility(View.VISIBLE);
      noGoodsLayout.setVisibility(View.GONE);
    } else {
      refreshLayout.setVisibility(View.GONE);
      noGoodsLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only result code 1 is handled; any other code goes straight to super.
    if (resultCode == 1) {
      //车型车长
      if (requestCode == 502) {
        String value1 = data.getStringExtra("value1");
        String value2 = data.getStringExtra("value2");
        // value1 becomes carLengthType and value2 becomes carStruct, each with "不限" mapped to "".
        // With value1 "X" and value2 "不限", the label reads "X " and is highlighted.
        carLengthType = value1;
        if ("不限".equals(carLengthType)) {
          carLengthType = "";
        }
        carStruct = value2;
        if ("不限".equals(carStruct)) {
          carStruct = "";
        }
        carLengthText.setText(carLengthType + " " + carStruct);
        carLengthText.setTextColor(getResources().getColor(R.color.color_0093ff));
        // When both vehicle fields are empty, the label falls back to "车型车长" in the default
        // colour.
        if (TextUtils.isEmpty(carStruct) && TextUtils.isEmpty(carLengthType)) {
          carLengthText.setText("车型车长");
          carLengthText.setTextColor(getResources().getColor(R.color.color_20304b));
        }
        GoodsManager.getInstance().queryGoodsById(carStruct, carLengthType);
        resetAndRefresh();

      } else if (requestCode == REQUEST_SOURCE_ADDRESS) {
        if (null != data) {
          lastResult = data.getStringExtra("value");
          // "全国--" is the whole-country pick and clears every origin field.
          if (lastResult.equals("全国--")) {
            sourceText.setText("全国");
            fromProvince = "";
            fromCity = "";
            fromRegion = "";
          } else {
            // Split on "-" drops trailing empty parts. A single part is a province-only pick,
            // expanded by StringTools.checkZXS into one or two parts (province, or province and
            // city). For example, "广东省-深圳市" gives province "广东" and city "深圳市", and the label
            // shows "深圳市". The label always shows the most specific part.
            String addr[] = lastResult.split("-");
            if (addr.length == 1) {
              fromProvince = addr[0];
              fromProvince = fromProvince.replace("省", "");
              String result[] = StringTools.checkZXS(fromProvince).split("-");
              if (result != null && result.length > 0) {
                if (result.length == 1) {
                  fromProvince = result[0];
                  fromCity = "";
                  fromRegion = "";
                  sourceText.setText(fromProvince);
                } else if (result.length == 2) {
                  fromProvince = result[0];
                  fromCity = result[1];
                  fromRegion = "";
                  sourceText.setText(fromCity);
                }
              }
            } else if (addr.length == 2) {
              fromProvince = addr[0];
              fromProvince = fromProvince.replace("省", "");
              fromCity = addr[1];
              fromRegion = "";
              sourceText.setText(fromCity);
            } else if (addr.length == 3) {
              fromProvince = addr[0];
              fromProvince = fromProvince.replace("省", "");
              fromCity = addr[1];
              fromRegion = addr[2];
              sourceText.setText(fromRegion);
            }
          }
          // The origin is now user-chosen, so hasLocation drops, GoodsManager gets the new origin
          // and the list restarts from page 0.
          hasLocation = false;
          GoodsManager.getInstance().queryGoods(fromProvince, fromCity, fromRegion);
          sourceText.setTextColor(getResources().getColor(R.color.color_0093ff));
          resetAndRefresh();
        }
      } else if (REQUEST_DESTINATION_ADDRESS == requestCode) {
        if (null != data) {
          lastResult = data.getStringExtra("value");
          if (lastResult.equals("全国--")) {
            destinationText.setText("全国");
            toProvince = "";
            toCity = "";
            toRegion = "";
          } else {
            String addr[] = lastResult.split("-");
            if (addr.length == 1) {
              toProvince = addr[0];
              toProvince = toProvince.replace("省", "");
              String result[] = StringTools.checkZXS(toProvince).split("-");
              if (result != null && result.length > 0) {
                if (result.length == 1) {
                  toProvince = result[0];
                  toCity = "";
                  toRegion = "";
                  destinationText.setText(toProvince);
                } else if (result.length == 2) {
                  toProvince = result[0];
                  toCity = result[1];
                  toRegion = "";
                  destinationText.setText(toCity);
                }
              }
            } else if (addr.length == 2) {
              toProvince = addr[0];
              toProvince = toProvince.replace("省", "");
              toCity = addr[1];
              toRegion = "";
              destinationText.setText(toCity);
            } else if (addr.length == 3) {
              toProvince = addr[0];
              toProvince = toProvince.replace("省", "");
              toCity = addr[1];
              toRegion = addr[2];
              destinationText.setText(toRegion);
            }
          }
          destinationText.setTextColor(getResources().getColor(R.color.color_0093ff));
          GoodsManager.getInstance().queryGoodsSpecial(toProvince, toCity, toRegion);
          resetAndRefresh();
        }
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The Back key finishes the screen with result code 1 before the default handling.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      setResult(1);
      this.finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Calls TFPartyApi.initParty before closing this screen.
   */
  final void exitWithAuth() {
    TFPartyApi.initParty(GoodsListActivity.this);
    this.finish();
  }

  /**
   * Ends by opening the number chooser from showPhoneDialog for phonenumber.
   */
  @Override
  public void showContacts(String phonenumber, String operatorid, String operatorname,
      String serviceuserid) {
    LayoutInflater inflater = LayoutInflater.from(this);
    View view = inflater.inflate(R.layout.dialog_freecall_phonelist, null);
    final Dialog dialog = new Dialog(this, R.style.pauseDialog);
    dialog.setContentView(view);
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    dialog.dismiss();
    showPhoneDialog(phonenumber);
  }

  @Override
  public void showFocusResult(String sourceid, String introducedate) {
    this.goodsSourceId = sourceid;
    this.inputDate = introducedate;
  }

  /**
   * phonenumber is comma-separated; empty or "无" only shows a toast. With "111,222", the rows show
   * 111 and 222, each with its own listener. A single number hides the second row, and numbers
   * past the second are not shown.
   */
  private void showPhoneDialog(String phonenumber) {
    if (!TextUtils.isEmpty(phonenumber) && !"无".equals(phonenumber)) {
      JSONObject extra = new JSONObject();
      JsonUtil.putJson(extra, "goodssourceid", goodsSourceId);
      JsonUtil.putJson(extra, "inputdate", inputDate);
      final String numbers[] = phonenumber.split(",");
      LayoutInflater inflater = LayoutInflater.from(GoodsListActivity.this);
      View view = inflater.inflate(R.layout.call_phone, null);
      final Dialog dialog = new Dialog(GoodsListActivity.this, R.style.pauseDialog);
      dialog.setContentView(view);
      dialog.setCanceledOnTouchOutside(true);
      TextView phoneTv = (TextView) view.findViewById(R.id.tv_phone);
      TextView numberTv = (TextView) view.findViewById(R.id.tv_number);
      TextView remainTimeTv = (TextView) view.findViewById(R.id.tv_remain_time);

      View llPhone = view.findViewById(R.id.ll_phone);
      View llNumber = view.findViewById(R.id.ll_number);

      remainTimeTv.setText("选择电话");
      if (numbers.length > 1) {
        phoneTv.setText(numbers[0]);
        numberTv.setText(numbers[1]);
        llNumber.setOnClickListener(new GoodsListCallSecondNumberListener(this, dialog, numbers, extra));
      } else {
        phoneTv.setText(numbers[0]);
        llNumber.setVisibility(View.GONE);
      }
      llPhone.setOnClickListener(new GoodsListCallFirstNumberListener(this, dialog, numbers, extra));
      dialog.show();
      // The width is set after show(), to 80% of the display width.
      Window window = dialog.getWindow();
      window.setGravity(Gravity.CENTER);
      Display windowDisplay = window.getWindowManager().getDefaultDisplay();
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = (int) (windowDisplay.getWidth() * 0.8);
      window.setAttributes(layoutParams);
    } else {
      AppUtil.showToast(GoodsListActivity.this, "该货主没留下任何号码！");
    }

  }

  /**
   * Builds a confirm/cancel dialog centred at 90% of the display width; each button's listener
   * gets the dialog.
   */
  @Override
  public void showLoading() {
    final Dialog dialog = new Dialog(GoodsListActivity.this, R.style.pauseDialog);
    LayoutInflater inflater = LayoutInflater.from(GoodsListActivity.this);
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_confrm_window, null);
    dialog.setContentView(layout);
    TextView confirmTv = (TextView) layout.findViewById(R.id.tv_true);
    TextView cancelTv = (TextView) layout.findViewById(R.id.tv_false);
    confirmTv.setOnClickListener(new ConfirmDialogListener(this, dialog));
    cancelTv.setOnClickListener(new GoodsListDismissDialogListener(this, dialog));
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    Display windowDisplay = getWindowManager().getDefaultDisplay();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    layoutParams.width = (int) (windowDisplay.getWidth() * 0.9);
    window.setAttributes(layoutParams);
    dialog.show();
  }

  @Override
  public void onTradeEvent(String goodssourceid, String operatorid, String operatorname,
      String contactPersionTel, String inputdate, String introducemanid) {
    // The progress dialog stays up while AuthRight checks RightCode.GOODS_BODADIANHUA;
    // AuthDataCallback receives every trade detail.
    showProgressDialog("正在加载中...");
    AuthRight.getInstance().query(0, RightCode.GOODS_BODADIANHUA,
        new AuthDataCallback(this, goodssourceid, operatorid, operatorname, inputdate,
            contactPersionTel, introducemanid));
  }

  @Override
  public void showContactsPage(String phones, String operatorid, String operatorName, String recsourceid,
      boolean usePage) {
    showPhoneDialog(phones);
  }

  @Override
  public void appendContacts(String phoneNumber, String operatorId, String operatorName,
      String serviceUserId) {
    // Saves the owner with "01" and "货主" as the fixed type fields, then submits the current trade
    // session with false.
    TradeUtils.saveOwnerInfo(operatorId, phoneNumber, operatorName, serviceUserId, "01", "货主",
        null);
    TradeSessionManager.getInstance().submitTradeCall(TfApplication.getInstance().getTradeSession(), false);
  }

  /**
   * Empty or "不限" vehicle values become "". carStruct is stored through setCarlength and
   * carLengthType through setCarstruct.
   */
  private GoodsInfo buildGoodsInfo(String fromProvince, String fromCity, String fromRegion, String toProvince, String toCity, String toRegion, String carStruct,
      String carLengthType) {
    if (TextUtils.isEmpty(carStruct) || "不限".equals(carStruct)) {
      carStruct = "";
    }
    if (TextUtils.isEmpty(carLengthType) || "不限".equals(carLengthType)) {
      carLengthType = "";
    }
    GoodsInfo goodsInfo = new GoodsInfo();
    goodsInfo.setFromprovince(fromProvince);
    goodsInfo.setFromcity(fromCity);
    goodsInfo.setFromregion(fromRegion);
    goodsInfo.setToprovince(toProvince);
    goodsInfo.setTocity(toCity);
    goodsInfo.setToregion(toRegion);
    goodsInfo.setCarlength(carStruct);
    goodsInfo.setCarstruct(carLengthType);
    return goodsInfo;
  }

  /**
   * Item updates and removals are not acted on by this screen.
   */
  @Override
  public void onItemUpdated(final String goodsId, final String pickupDate) {

  }

  @Override
  public void onItemRemoved(final String goodsId, final String pickupDate) {

  }
}
