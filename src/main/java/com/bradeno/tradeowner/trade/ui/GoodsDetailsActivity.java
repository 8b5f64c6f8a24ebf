/*
 * Shows one goods source in detail. onCreate reads the source id, party id, unique code, operator
 * id and input date from the launching intent, binds the views, and starts two network loads:
 * goods details and party info. handleDetailResponse parses the detail reply and posts empty
 * messages to the handler, which updates the head image, goods type and credit views. Tapping the
 * call icon runs a permission query through AuthRight. showPhoneChooser opens a dialog listing up
 * to two comma-separated numbers, the format mergePhones produces. A local broadcast receiver for
 * the call keep-time action is registered in onCreate and unregistered in onDestroy.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.view.XFlowLayout;
import com.bradeno.tradeowner.trade.async.GoodsManager;
import com.bradeno.tradeowner.trade.async.TradeSessionManager;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.LoadingDialog;

import org.json.JSONObject;

public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * handleDetailResponse posts MSG_CREDIT, MSG_HEAD_IMAGE and MSG_TYPE to the handler as empty
     * messages, so the handler must read the matching fields of this activity rather than the
     * message.
     */
    static final int MSG_CREDIT = 5;
    static final int MSG_HEAD_IMAGE = 6;
    static final int MSG_LOAD_ERROR = 2;
    static final int MSG_TYPE = 101;
    private static final int MSG_HUNDRED = 100;

    /**
     * Only action the local call receiver listens for; registerCallReceiver adds it to the filter.
     */
    private static final String CALL_KEEP_TIME_ACTION = "com.bradeno.tradeowner.trade.ui.callkeeptime";

    static int WAYBILL_TEXT_COLOR_1 = R.color.waybilldetail_waybill_1_text;
    static int WAYBILL_TEXT_COLOR_2 = R.color.waybilldetail_waybill_2_text;
    static int WAYBILL_TEXT_COLOR_3 = R.color.waybilldetail_waybill_3_text;

    private LJTitleBar titleBar;
    private LinearLayout mainLayout;

    TextView fromCityText;
    TextView toCityText;
    TextView fromAreaText;
    TextView toAreaText;
    TextView addressNameText;
    TextView enterpriseText;
    TextView releaseDateText;
    XFlowLayout descriptionsLayout;
    TextView updateTimeText;
    TextView identifyText;
    // 车主详情
    private RelativeLayout driverMessageLayout;
    // 商家地址
    LinearLayout existAddressLayout;
    SimpleDraweeView  partyIcon;
    TextView driverNameText;
    LinearLayout creditLayout;
    TextView tradeWorthText;

    private ImageView callIcon;

    protected LoadingDialog loadingHelper = new LoadingDialog();

    private String inputDate;
    String goodsSourceId;
    String fromPartyId;
    /**
     * Starts empty so that onClick ignores taps on the party icon until a detail response sets a
     * URL.
     */
    String headImgUrl = "";
    String fromOperatorId = "";
    String goodsType;
    String fromCity = "";
    String fromRegion = "";
    String toCity = "";
    String toRegion = "";
    String partyType = "";
    String mobileNumber = "";
    String telephoneNumber = "";
    private String onlyCode = "";
    String creditType = "";
    String creditLevel = "";
    String fromContactAddress = "";
    String goodsNumber;
    String goodsExtra;
    String goodsNote;
    String goodsRemark;
    String creditCount;

    private LinearLayout servicePhoneLayout;
    private LinearLayout extraLayout;

    private LoadingDialog.CancelCallback loadingListener = new ProgressDismissListener(this);

    /**
     * The handler is built at field initialisation with this activity, so handleDetailResponse can
     * post view updates to it instead of changing views directly.
     */
    Handler handler = new GoodsDetailsHandler(this);
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver callReceiver = new CallKeepTimeReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        initTitle();
        Intent intent = getIntent();
        // A missing extra yields null; loadPartyInfo skips the request on an empty party id, while
        // loadGoodsDetail passes its values on unchanged.
        goodsSourceId = intent.getStringExtra("goodssourceid");
        fromPartyId = intent.getStringExtra("frompartyid");
        onlyCode = intent.getStringExtra("onlycode");
        fromOperatorId = intent.getStringExtra("fromoperatorid");
        inputDate = intent.getStringExtra("inputdate");
        initView();

        // The two loads are started one after the other and share loadingHelper; nothing here
        // fixes which reply arrives first.
        loadGoodsDetail(goodsSourceId, onlyCode);
        loadPartyInfo(fromPartyId);
        registerCallReceiver();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findView(R.id.goods_details_title);
        titleBar.setActionText("货源详情");
    }

    @Override
    protected void initView() {
        addressNameText = (TextView) findView(R.id.address_name);
        fromCityText = (TextView) findView(R.id.tv_from_city);
        fromAreaText = (TextView) findView(R.id.tv_from_area);
        toCityText = (TextView) findView(R.id.tv_to_city);
        creditLayout = (LinearLayout) findViewById(R.id.chengxin);
        toAreaText = (TextView) findView(R.id.tv_to_area);
        descriptionsLayout = (XFlowLayout) findView(R.id.ll_descriptions);
        updateTimeText = (TextView) findView(R.id.tv_update_time);
        driverMessageLayout = (RelativeLayout) findView(R.id.rl_driver_message);
        partyIcon = (SimpleDraweeView) findView(R.id.partyicon);
        partyIcon.setOnClickListener(this);
        driverNameText = (TextView) findView(R.id.driver_name);
        callIcon = (ImageView) findView(R.id.iv_call);
        callIcon.setOnClickListener(this);
        mainLayout = (LinearLayout) findView(R.id.ll_main);
        existAddressLayout = (LinearLayout) findView(R.id.exisit_address);
        enterpriseText = (TextView) findView(R.id.qiye);
        identifyText = (TextView) findView(R.id.tv_identify);
        releaseDateText = (TextView) findView(R.id.releasedate);
        servicePhoneLayout = (LinearLayout) findView(R.id.service_phone);
        servicePhoneLayout.setOnClickListener(this);
        tradeWorthText = (TextView) findView(R.id.trade_worth);
    }

    /**
     * With no network only a toast is shown, so the loading dialog never appears and no callback
     * runs.
     */
    private void loadGoodsDetail(String goodsSourceId, String onlyCode) {
        // 判断网络是否连接
        if (!NetworkUtil.isNetWorkAvailable(this)) {
            showToast(getString(R.string.network_error));
        } else {
            loadingHelper.show(this, "加载数据中", loadingListener);
            GoodsManager.getInstance().loadGoodsDetails(goodsSourceId, onlyCode,
                    new GoodsDetailsInfoCallback(this, this));
        }
    }

    /**
     * 加载货主信息
     *
     * @param fromPartyId
     */
    private void loadPartyInfo(String fromPartyId) {
        // 判断网络是否连接
        if (!NetworkUtil.isNetWorkAvailable(this)) {
            showToast(getString(R.string.network_error));
        } else {
            // An empty or null party id skips the request silently, with no toast and no loading
            // dialog.
            if (!TextUtils.isEmpty(fromPartyId)) {
                loadingHelper.show(this, "加载数据中", loadingListener);
                GoodsManager.getInstance().loadGoodsText(fromPartyId,
                        new GoodsDetailsJsonCallback(this, this));
            }
        }
    }

    /**
     * The data field arrives as a string and is re-parsed. A null data field becomes an empty
     * string, and nothing happens if convertJsonObj returns null. For example,
     * {"data":{"headimgurl":"u","type":"t"}} sends MSG_HEAD_IMAGE and MSG_TYPE, but no credit
     * message.
     */
    final void handleDetailResponse(JSONObject response) {
        JSONObject data = JsonUtil.convertJsonObj(response.isNull("data") ? "" : JsonUtil.getStr(
                response, "data"));
        if (data != null) {
            headImgUrl = JsonUtil.getStr(data, "headimgurl");
            if (!TextUtils.isEmpty(headImgUrl)) {
                handler.sendEmptyMessage(MSG_HEAD_IMAGE);
            }
            // 货物类型
            goodsType = JsonUtil.getStr(data, "type");
            if (!TextUtils.isEmpty(goodsType)) {
                handler.sendEmptyMessage(MSG_TYPE);
            }
            JSONObject creditObj = JsonUtil.convertJsonObj(data.isNull("credit") ? ""
                    : JsonUtil.getStr(data, "credit"));
            if (creditObj != null) {
                // Both credit fields are overwritten only when both are present. Otherwise the
                // earlier values are kept (empty at first), and MSG_CREDIT is sent only if both
                // end up non-empty.
                if ((!creditObj.isNull("credittype")) && (!creditObj.isNull("creditlevel"))) {
                    creditType = JsonUtil.getStr(creditObj, "credittype");
                    creditLevel = JsonUtil.getStr(creditObj, "creditlevel");
                }
                if ((!TextUtils.isEmpty(creditType)) && (!TextUtils.isEmpty(creditLevel))) {
                    handler.sendEmptyMessage(MSG_CREDIT);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.partyicon:
                if (!TextUtils.isEmpty(headImgUrl)) {
                    showLargeIcon(headImgUrl);
                }
                break;

            case R.id.iv_call:
                // A true result from clickFilter drops the tap, which stops repeated taps from
                // starting several permission queries.
                if (AppUtil.clickFilter()) {
                    return;
                }

                // The query result goes to AuthResultCallback; this method does nothing more after
                // sending it.
                int type = 0;
                AuthRight authRight = AuthRight.getInstance();
                authRight.query(type, RightCode.GOODS_BODADIANHUA, new AuthResultCallback(
                        GoodsDetailsActivity.this));

                break;

            case R.id.service_phone:
                TradeUtils.showServiceHoursDialog(GoodsDetailsActivity.this);
                break;
        }
    }

    /**
     *
     * 记录调起电话的信息
     *
     */
    final void recordCall(String phoneNumber, String operatorId, String partyId, String sourceId) {
        // 添加通话记录
        String wayBillId = null;
        // Passes a null waybill id and fixed type values. The record is saved locally before the
        // session is submitted in the next step.
        TradeUtils.saveOwnerInfo(operatorId, phoneNumber, partyId, sourceId, "04", "货主",
                wayBillId);
        // 上传通话记录
        TradeSessionManager.getInstance().submitTradeCall(
                TfApplication.getInstance().getTradeSession(), false);
    }

    /**
     * This public entry point always passes false for showKeepTime, which showPhoneChooserDialog
     * does not read.
     */
    public void showPhoneChooser(String phoneNumber, String operatorId, String partyId, String sourceId){
        showPhoneChooserDialog(phoneNumber, operatorId, partyId, sourceId, false);
    }

    /**
     * 显示电话选择器
     *
     * @param phoneNumber 电话号码字符串
     */
    private void showPhoneChooserDialog(String phoneNumber, String operatorId, String partyId,
            String sourceId, boolean showKeepTime) {
        // A null or empty number string shows a toast and opens no dialog.
        if (TextUtils.isEmpty(phoneNumber)) {
            AppUtil.showToast(GoodsDetailsActivity.this, "该货主没留下任何号码！");
        } else {
            // This JSON holds the goods source id and input date, and both call listeners receive
            // it.
            JSONObject json = new JSONObject();
            JsonUtil.putJson(json, "goodssourceid", goodsSourceId);
            JsonUtil.putJson(json, "inputdate", inputDate);

            // The string is split on commas, so "111,222" fills both rows and "111" hides the
            // second row. Entries after the second are never shown.
            String[] numbers = phoneNumber.split(",");
            LayoutInflater inflater = LayoutInflater.from(this);
            View pauseView = inflater.inflate(R.layout.call_phone, null);
            Dialog pauseDialog = new Dialog(this, R.style.pauseDialog);
            pauseDialog.setContentView(pauseView);
            pauseDialog.setCanceledOnTouchOutside(true);
            TextView phone = (TextView) pauseView.findViewById(R.id.tv_phone);
            TextView number = (TextView) pauseView.findViewById(R.id.tv_number);
            TextView timeTv = (TextView) pauseView.findViewById(R.id.tv_remain_time);
            View linearPhone = pauseView.findViewById(R.id.ll_phone);
            View linearNumber = pauseView.findViewById(R.id.ll_number);

            timeTv.setText("选择电话");
            if (numbers.length > 1) {
                phone.setText(numbers[0]);
                number.setText(numbers[1]);
                // The second row gets a listener only when there are at least two numbers; when it
                // is hidden it needs none.
                linearNumber.setOnClickListener(new CallSecondNumberListener(
                        GoodsDetailsActivity.this, pauseDialog, numbers, json));
            } else {
                phone.setText(numbers[0]);
                linearNumber.setVisibility(View.GONE);
            }

            linearPhone.setOnClickListener(new CallFirstNumberListener(
                    GoodsDetailsActivity.this, pauseDialog, numbers, json));
            // The dialog is shown before its window is resized. The width is 80% of the display
            // width, so a 1080-pixel display gives 864.
            pauseDialog.show();
            Window dialogWindow = pauseDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
            WindowManager m = dialogWindow.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            p.width = (int) (d.getWidth() * 0.80);
            dialogWindow.setAttributes(p);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; this activity handles no results of its own.
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void registerCallReceiver() {

        this.localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(CALL_KEEP_TIME_ACTION);
        this.localBroadcastManager.registerReceiver(this.callReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that never reached registerCallReceiver. Without it,
        // localBroadcastManager would be null here.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(this.callReceiver);
        }
    }

    /**
     * Joins two numbers into the comma-separated form showPhoneChooserDialog splits. ("1","2")
     * gives "1,2"; ("1","无") gives "1"; ("","2") gives "2"; ("","无") or two empty values give
     * null.
     */
    final String mergePhones(String phone1, String phone2) {
        String phoneNumber = null;
        if (!TextUtils.isEmpty(phone1) || !TextUtils.isEmpty(phone2)) {
            if (!TextUtils.isEmpty(phone1) && !TextUtils.isEmpty(phone2)
                    && (!TextUtils.equals(phone2, "无"))) {
                phoneNumber = phone1 + "," + phone2;
            } else if (!TextUtils.isEmpty(phone1)) {
                phoneNumber = phone1;
            } else if (!TextUtils.equals(phone2, "无")) {
                phoneNumber = phone2;
            }
        }
        return phoneNumber;
    }

    /**
     * 显示大头像
     *
     * @param imgUrl
     */
    private void showLargeIcon(String imgUrl) {
        // Opens a dialog for the head image. It shows a loading placeholder until the image
        // arrives and a default driver image if loading fails. The image view's click listener is
        // given the dialog.
        LayoutInflater inflater = LayoutInflater.from(this);
        View iconView = inflater.inflate(R.layout.dialog_large_icon, null);
        Dialog pauseDialog = new Dialog(this, R.style.pauseDialog);
        pauseDialog.setCanceledOnTouchOutside(true);
        pauseDialog.setContentView(iconView);
        SimpleDraweeView iconImageView = (SimpleDraweeView) iconView.findViewById(R.id.iv_large_icon);
        GenericDraweeHierarchy hierarchy = iconImageView.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.mine_img_loading));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this,R.drawable.mine_header_default_driver));
        FrescoLoader.getInstance().loadImageFromWeb(iconImageView,imgUrl,null);
        iconImageView.setOnClickListener(new DismissDialogListener(this, pauseDialog));

        Window dialogWindow = pauseDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER | Gravity.CENTER_VERTICAL);
        // Size uses the activity's WindowManager, and both sides are 60% of the display width,
        // making the dialog square. For example, 1080 pixels gives 648 by 648. Unlike the phone
        // chooser, the attributes are set before show.
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.6);
        p.height = (int) (d.getWidth() * 0.6);
        dialogWindow.setAttributes(p);
        pauseDialog.show();
    }
}
