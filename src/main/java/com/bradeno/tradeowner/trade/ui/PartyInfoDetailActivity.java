/*
 * Shows the detail screen for one trading party, chosen by the partyid, operatorid and
 * basichomepage extras, which are read before any layout is set. onCreate picks one of two
 * layouts, binds views and a list adapter, then starts the party-detail load. The activity passes
 * itself to callback and listener classes such as PartyDetailCallback, PartyInfoAuthCallback and
 * FirstNumberCallListener, and keeps many methods and fields package-visible rather than private.
 * Chat and calling go through AuthRight permission queries before anything opens, and calling then
 * leads to number-choice, free-call and fleet dialogs. A local broadcast receiver for
 * call-duration events is registered last in onCreate and unregistered in onDestroy.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.base.application.TfApplication;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.util.DensityUtil;
import com.bradeno.tradeowner.contact.ui.CallActivity;
import com.bradeno.tradeowner.tfmessage.business.listener.MessageServiceFacade;
import com.bradeno.tradeowner.tfmessage.ui.ChatActivity;
import com.bradeno.tradeowner.trade.adapter.PartyInfoAdapter;
import com.bradeno.tradeowner.trade.async.TradeLoaderFacade;
import com.bradeno.tradeowner.trade.async.TradeSessionManager;
import com.bradeno.tradeowner.trade.entity.CreditBean;
import com.bradeno.tradeowner.trade.entity.PartyInfoDetailInfo;
import com.bradeno.tradeowner.trade.interf.ItemChangeListener;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PartyInfoDetailActivity extends BaseActivity implements
        View.OnClickListener, ItemChangeListener {
    private LinearLayout sincerityLayout;
    ImageView gradeImage;
    String contactName;
    String contactPhone;
    String partyName;
    String remark;
    String portraitUrl;
    String partyId;
    Dialog dialog;
    private LocalBroadcastManager broadcastManager;
    SimpleDraweeView portrait;
    TextView ownerName;
    TextView tradeNumber;
    TextView deliverGoodsNum;
    TextView remarkText;
    TextView carWeight;
    TextView carStruct;
    TextView freeCallText;
    TextView carLength;
    TextView plateNumber;
    TextView attentionButton;
    TextView location;
    private TextView attentionText;
    private TextView creditText;
    TextView locationDate;
    TextView rightNowNone;
    private LinearLayout chatLayout;
    private LinearLayout phoneLayout;
    private LinearLayout creditLayout;
    LJTitleBar titleBar;
    ImageView dingImage;
    /**
     * Starts as an empty string, not null, so string checks on it are safe before any load fills
     * it.
     */
    String freeCallPhone = "";
    /**
     * Starts as an empty string, but readIntentExtras overwrites it with the raw extra, which is
     * null when the extra is absent.
     */
    String operatorId = "";
    String ownerOperatorId;
    String portraitLargeUrl = "";
    String freeCallPartyId = "";
    String carNumber;
    String defaultName;
    boolean isAttention = false;
    boolean isFreeCallEnabled = false;
    /**
     * The adapter built in setupPartyList wraps this same list instance, so entries added here are
     * the rows it can show.
     */
    List<PartyInfoDetailInfo> partyList = new ArrayList<PartyInfoDetailInfo>();
    ListView lineListView = null;
    PartyInfoAdapter adapter = null;
    /**
     * Any value above zero makes showFreeCallDialog offer the free network call. It is also the
     * number highlighted in the callPhoneList header.
     */
    int freeCallMinutes;//标识免费电话分钟数
    String phoneNumber = "";
    String phoneNumber2 = "";
    String nickName = "";
    String companyName = "";
    String address = "";
    String locationAddress = "";
    private String creditType = "";
    private String creditType2 = "";
    private String creditLevel = "";
    private String tradeKey = "";
    private String callTag = "";
    String sourceTag = "";

    /**
     * Only the exact value "1" selects the trade_relationship_details layout and the shorter
     * title. Null, empty or any other value gives the driver-detail layout.
     */
    private String basicHomePage = "";

    /**
     * Senders must broadcast this exact action through LocalBroadcastManager, because the receiver
     * is registered only with the in-process local manager.
     */
    private static final String ACTION_CALL_KEEP_TIME = "com.bradeno.tradeowner.trade.ui.callkeeptime";//标识通话时长

    /**
     * onActivityResult reloads the party details only for results returned under this request code
     * with RESULT_OK.
     */
    private static final int REQUEST_LOGIN = 0x5;
    /**
     * startCallActivity uses this code, but onActivityResult takes no action for it.
     */
    private static final int REQUEST_CALL = 0x2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras must be read before setContentView, because basicHomePage decides which
        // layout is inflated.
        readIntentExtras();
        if (!TextUtils.isEmpty(basicHomePage) && "1".equals(basicHomePage)) {
            setContentView(R.layout.trade_relationship_details);
        } else {
            setContentView(R.layout.activity_partyinfo_detail);
        }
        // This order is required. initTitle and initView look up views, so they must follow
        // setContentView, and setupPartyList needs lineListView from initView.
        initTitle();
        initView();
        initData();
        setupPartyList();
        registerCallKeepReceiver();
    }

    /**
     * getStringExtra returns null for any missing extra, so partyId, operatorId and basicHomePage
     * can all be null after this call.
     */
    private void readIntentExtras() {
        partyId = getIntent().getStringExtra("partyid");
        operatorId = getIntent().getStringExtra("operatorid");
        basicHomePage = getIntent().getStringExtra("basichomepage");
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findView(R.id.partyinfo_title);

        // Uses the same basicHomePage test as onCreate, so the title always matches the layout
        // that was chosen.
        if (!TextUtils.isEmpty(basicHomePage) && "1".equals(basicHomePage)) {
            titleBar.setTitleText("详情");

        } else {
            titleBar.setTitleText("司机详情");
        }
        // The remark icon is set and then hidden, but the click listener is still attached.
        // Showing the icon again would be enough to enable the remark action.
        titleBar.setActionIcon(R.drawable.setting_remark);

        titleBar.getActionIcon().setVisibility(View.GONE);
        titleBar.setActionClickListener(new SetRemarkClickListener(this));
    }

    /**
     * Triggers TradeLoaderFacade.loadAll, binds the adapter to the shared partyList, then starts
     * the network load of this party's details.
     */
    private void setupPartyList() {
        TradeLoaderFacade.getInstance().loadAll();
        adapter = new PartyInfoAdapter(this, partyList);
        lineListView.setAdapter(adapter);
        loadPartyInfo();
    }

    /**
     * Both layouts picked in onCreate must contain all of these ids. Listeners are set directly on
     * the lookup results, so a missing view would fail right here.
     */
    @Override
    protected void initView() {
        portrait = (SimpleDraweeView) findViewById(R.id.partyicon);
        portrait.setOnClickListener(this);
        ownerName = (TextView) findViewById(R.id.tv_owner_name);
        freeCallText = (TextView) findViewById(R.id.freecall);
        attentionText = (TextView) findViewById(R.id.attention);
        tradeNumber = (TextView) findViewById(R.id.tradenumber);
        deliverGoodsNum = (TextView) findViewById(R.id.tv_deliver_goods_num);
        location = (TextView) findViewById(R.id.location);
        attentionButton = (TextView) findViewById(R.id.btn_attention);
        attentionButton.setOnClickListener(this);
        chatLayout = (LinearLayout) findViewById(R.id.ll_chat);
        chatLayout.setOnClickListener(this);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        phoneLayout.setOnClickListener(this);
        creditLayout = (LinearLayout) findViewById(R.id.chengxin);
        creditLayout.setOnClickListener(this);
        carWeight = (TextView) findViewById(R.id.carweight);
        carStruct = (TextView) findViewById(R.id.carstruct);
        carLength = (TextView) findViewById(R.id.carlength);
        dingImage = (ImageView) findViewById(R.id.ding);
        dingImage.setOnClickListener(this);
        lineListView = (ListView) findViewById(R.id.attention_line_list);
        creditText = (TextView) findView(R.id.tv_credit);
        locationDate = (TextView) findView(R.id.text_location_date);
        rightNowNone = (TextView) findView(R.id.rightnow_none);
        plateNumber = (TextView) findView(R.id.chepai);
        gradeImage = (ImageView) findView(R.id.iv_grade);
        remarkText = (TextView) findView(R.id.tv_remark);
        sincerityLayout = (LinearLayout) findView(R.id.sincerity);
        sincerityLayout.setOnClickListener(this);
    }

    /**
     * Left empty. Loading actually starts from setupPartyList after the views are bound.
     */
    @Override
    protected void initData() {
    }

    /**
     * Uses ownerOperatorId, so that field must be set before this is called. The progress dialog
     * is shown before the request, and LocationResultCallback receives the result.
     */
    final void requestPartyDetail() {
        showProgressDialog("正在加载中...");
        TradeLoaderFacade.getInstance().loadLocation(ownerOperatorId, partyId, new LocationResultCallback(this, this));
    }

    /**
     * Kept as a no-op to satisfy ItemChangeListener.
     */
    @Override
    public void onItemUpdated(String partyId, String operatorId) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.partyicon:
                // portraitLargeUrl starts empty, so tapping the portrait does nothing until a load
                // supplies a large image URL.
                if (!TextUtils.isEmpty(portraitLargeUrl)) {
                    showLargeIcon(portraitLargeUrl);
                }
                break;
            case R.id.btn_attention: // 添加关注
                // The action runs only when AppUtil.clickFilter() returns false, which filters out
                // repeated taps.
                if (!AppUtil.clickFilter()) {
                    // isAttention decides whether the tap follows or unfollows the party. The
                    // statistic with id 64 is sent in either case.
                    if (!isAttention) {
                        addAttention();
                    } else {
                        removeAttention();
                    }
                    JSONObject object = new JSONObject();
                    StatisticsApi.uploadStatistic(this, 64, object, true);
                }
                break;
            case R.id.ding:
                JSONObject object = new JSONObject();
                JsonUtil.putJson(object, "driverpartyid", partyId);
                // Tapping the ding image starts a permission query, and AuthResponseCallback
                // decides what happens next.
                queryFreeCallRight();

                break;
            case R.id.ll_chat://聊天
                if (!AppUtil.clickFilter()) {
                    // The chat permission result goes to PartyInfoChatAuthCallback. The analytics
                    // event below is logged at tap time, whatever the permission result turns out
                    // to be.
                    AuthRight.getInstance().query(0, RightCode.GOODS_LIAOTIAN, new PartyInfoChatAuthCallback(this));

                    onEvent("clickChatInDetailses", null);
                }
                break;
            case R.id.ll_phone://电话

                if (!AppUtil.clickFilter()) {
                    // Phone calls are gated the same way, using the GOODS_BODADIANHUA right code
                    // and PartyInfoAuthCallback.
                    AuthRight.getInstance().query(0, RightCode.GOODS_BODADIANHUA, new PartyInfoAuthCallback(this));
                    onEvent("clickMakingCalls", null);
                }
                break;
            case R.id.sincerity:
                // creditType2 is set only by showCredit when the bean has both a type and a level,
                // so the credit-history screen opens only after credit data has arrived.
                if (!TextUtils.isEmpty(creditType2) && !AppUtil.clickFilter()) {
                    Intent intent = new Intent();
                    intent.setClass(this, DriverHonestActivity.class);
                    intent.putExtra("topartyid", partyId);
                    startActivity(intent);
                }

            default:
                break;
        }
    }

    /**
     * Uses defaultName as the operator when none is given. The conversation is looked up or
     * created first, and only its integer id is passed to ChatActivity.
     */
    final void startChat(String partyid, String operatorid, String topic) {
        if (TextUtils.isEmpty(operatorid)) {
            operatorid = defaultName;
        }

        int conversationId = MessageServiceFacade.getInstance().findOrCreateConversation(partyid, operatorid, topic);

        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtra("conversationId", conversationId);
        startActivity(intent);
    }

    /**
     * The confirm button goes to DismissAndGuardedActionListener and the continue-calling button
     * goes to DismissAndCallPartyListener. Both receive the dialog so they can close it. The width
     * is 90% of the display.
     */
    final void showAddCarListDialog() {
        final Dialog mDialog = new Dialog(this, R.style.pauseDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this)
                .inflate(R.layout.add_car_list_window, null);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(true);
        TextView firstLine = (TextView) layout.findViewById(R.id.firstline);
        TextView truebtn = (TextView) layout.findViewById(R.id.tv_true);
        TextView falsebtn = (TextView) layout.findViewById(R.id.tv_false);
        firstLine.setText("加入车队可享受免费网络电话");
        falsebtn.setText("继续拨打");
        truebtn.setText("加入车队");
        truebtn.setOnClickListener(new DismissAndGuardedActionListener(this, mDialog));
        falsebtn.setOnClickListener(new DismissAndCallPartyListener(this, mDialog));
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(lp);
        mDialog.show();
    }

    /**
     * Shows the loading placeholder while Fresco fetches the image, and the default driver image
     * if it fails. Tapping the image closes the dialog.
     */
    private void showLargeIcon(String iconUrl) {
        View iconView = LayoutInflater.from(this).inflate(R.layout.dialog_large_icon, null);
        Dialog largeIconDialog = new Dialog(this, R.style.pauseDialog);
        largeIconDialog.setCanceledOnTouchOutside(true);
        largeIconDialog.setContentView(iconView);
        SimpleDraweeView ivLargeIcon = (SimpleDraweeView) iconView.findViewById(R.id.iv_large_icon);
        GenericDraweeHierarchy hierarchy = ivLargeIcon.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.mine_img_loading));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.mine_header_default_driver));
        FrescoLoader.getInstance().loadImageFromWeb(ivLargeIcon, iconUrl, null);
        ivLargeIcon.setOnClickListener(new CancelDialogListener(this, largeIconDialog));
        Window window = largeIconDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width and height are both taken from the display width, so the dialog is a square. For
        // example, on a 1080 px screen it is 648 by 648 px.
        attributes.width = (int) (d.getWidth() * 0.6);
        attributes.height = (int) (d.getWidth() * 0.6);
        window.setAttributes(attributes);
        largeIconDialog.show();
    }

    //设置通话时长接收
    private void registerCallKeepReceiver() {
        // The manager is kept in a field so onDestroy can unregister the same receiver.
        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CALL_KEEP_TIME);
        broadcastManager.registerReceiver(callKeepReceiver, filter);
    }

    /**
     * Built when the activity object is constructed, so it already exists when onCreate registers
     * it.
     */
    private BroadcastReceiver callKeepReceiver = new CallTimeReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // broadcastManager is null when onCreate ended before registerCallKeepReceiver ran, so
        // unregistering is skipped in that case.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(callKeepReceiver);
        }
    }

    final void refreshTradeSetting(String topartyid, String tooperatorid) {
        // Submits the application's current trade session with false. Neither parameter is read.
        TradeSessionManager.getInstance().submitTradeCall(TfApplication.getInstance().getTradeSession(), false);
    }

    final void addAttention() {
        // Following is requested by partyId, and FocusCallback receives the result.
        TradeLoaderFacade.getInstance().fetchText(partyId, new FocusCallback(this, this));
    }

    /**
     * 取消关注
     */
    final void removeAttention() {
        // Unfollowing is keyed by freeCallPartyId rather than partyId, so that field must hold the
        // right id before this runs.
        TradeLoaderFacade.getInstance().removeRecord(freeCallPartyId, new CancelFocusCallback(this, PartyInfoDetailActivity.class));
    }

    /**
     * mobilePhone is a comma-separated list. An empty or null value only shows a toast. The first
     * number always goes in the top row, and a second one, if present, in the next row.
     */
    final void callPhoneList(String mobilePhone, final String partyId, final String topartyName, final String toOperatorId, final boolean isFreeCall) {
        if (TextUtils.isEmpty(mobilePhone)) {
            AppUtil.showToast(getApplicationContext(), "该用户没留下任何号码！");
            return;
        }
        String result = "";
        String[] s = mobilePhone.split(",");
        View view = LayoutInflater.from(this).inflate(R.layout.call_phone, null);
        final Dialog mDialog = new Dialog(PartyInfoDetailActivity.this, R.style.pauseDialog);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);

        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        TextView tv_remain_time = (TextView) view.findViewById(R.id.tv_remain_time);
        View ll_phone = view.findViewById(R.id.ll_phone);
        View ll_number = view.findViewById(R.id.ll_number);

        if (isFreeCall) {
            // The minutes are turned into text so that their length sets the span. For example,
            // with 35 minutes the 11-character prefix gives a span from 11 to 13 that covers "35".
            String num = freeCallMinutes + "";
            result = "您的免费通话时间剩余 " + freeCallMinutes + " 分钟";
            SpannableStringBuilder builder = new SpannableStringBuilder(result);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.titlebar_bg));
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            // The true flag makes 20 a dip size rather than pixels. The colour, bold and size
            // spans all cover the same range as the minutes.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(20, true);
            builder.setSpan(colorSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length() + num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(styleSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length() + num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(absoluteSizeSpan, "您的免费通话时间剩余 ".length(), "您的免费通话时间剩余 ".length() + num.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_remain_time.setText(builder);
        } else {
            tv_remain_time.setText("选择电话");
        }

        // Only the first two numbers are shown. With "A,B" both rows appear, with "A" the second
        // row is hidden, and any third number is ignored.
        if (s.length > 1) {
            tv_phone.setText(s[0]);
            tv_number.setText(s[1]);
            ll_number.setOnClickListener(new SecondNumberCallListener(this, mDialog, s, isFreeCall, partyId, topartyName, toOperatorId));
        } else {
            tv_phone.setText(s[0]);
            ll_number.setVisibility(View.GONE);
        }
        ll_phone.setOnClickListener(new FirstNumberCallListener(this, mDialog, s, isFreeCall, partyId, topartyName, toOperatorId));
        // The window width is applied after show(). Here it is 80% of the display width.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(lp);
    }

    /**
     * The toPartyName argument is sent under the "tooperatorid" key. CallActivity is started for a
     * result with REQUEST_CALL.
     */
    final void startCallActivity(String callee, String toPartyId, String toPartyName, final String name) {
        Intent intent = new Intent(this, CallActivity.class);
        intent.putExtra("callee", callee);
        intent.putExtra("topartyid", toPartyId);
        intent.putExtra("tooperatorid", toPartyName);
        intent.putExtra("name", name);
        startActivityForResult(intent, REQUEST_CALL);
    }

    final void showConfirmDialog2(final String content, final String negtiveBtn, final String positiveBtn, final View.OnClickListener listener) {
        // Stored in the shared dialog field, which replaces any earlier dialog reference held
        // there.
        dialog = new Dialog(this, R.style.pauseDialog);
        // A touch outside does not close this dialog, but the back key still cancels it because it
        // is cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        View view = LayoutInflater.from(this).inflate(R.layout.delete_carlist, null);
        dialog.setContentView(view);
        TextView infotext = (TextView) view.findViewById(R.id.infotext);
        TextView false_btn = (TextView) view.findViewById(R.id.tv_cancel);
        TextView true_btn = (TextView) view.findViewById(R.id.tv_true);
        infotext.setText(content);
        false_btn.setText(negtiveBtn);
        true_btn.setText(positiveBtn);
        // The caller's listener handles the confirm button. Cancel goes to
        // ConfirmDialogCancelClickListener.
        true_btn.setOnClickListener(listener);
        false_btn.setOnClickListener(new ConfirmDialogCancelClickListener(this));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(lp);
        dialog.show();
    }

    private void loadPartyInfo() {
        // When offline, only a toast is shown and no progress dialog appears. It is also called
        // again after a successful login result.
        if (!NetworkUtil.isNetWorkAvailable(this)) {
            showToast(getString(R.string.http_error));
        } else {
            showProgressDialog("正在加载中...");
            TradeLoaderFacade.getInstance().loadPartyDetails(partyId, operatorId, new PartyDetailCallback(this, this));
        }
    }

    /**
     * A null bean shows the grey "no credit level" text. A bean with an empty type or level
     * changes nothing, so views from an earlier call remain.
     */
    final void showCredit(CreditBean bean) {
        if (bean != null) {
            String ct = bean.getCredittype();
            String cl = bean.getCreditlevel();
            if (!TextUtils.isEmpty(ct) && !TextUtils.isEmpty(cl)) {
                creditType2 = ct;
                creditLevel = cl;
                // Old icons are removed before the new ones are added, so calling this again does
                // not stack icons.
                creditLayout.removeAllViews();
                int creditLevelInt = AppUtil.strToInt(creditLevel);
                // The white 14sp label is shown only when the parsed level is positive. A level of
                // zero or below leaves the label as it was and adds no icons.
                if (creditLevelInt > 0) {
                    creditText.setText("诚信等级");
                    creditText.setTextSize(14);
                    creditText.setTextColor(getResources().getColor(R.color.white));
                }

                // The type character picks the icon: star, crown or diamond. For example, type "冠"
                // with level "3" adds three crown icons at positions 0, 1 and 2. Any other type
                // adds nothing.
                if (creditType2.equals("星")) {
                    for (int i = 0; i < creditLevelInt; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setImageResource(R.drawable.tradestar);
                        imageView.setPadding(0, 5, 0, 5);
                        creditLayout.addView(imageView, i);
                    }
                } else if (creditType2.equals("冠")) {
                    for (int i = 0; i < creditLevelInt; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setImageResource(R.drawable.tradeguan);
                        imageView.setPadding(0, 5, 0, 5);
                        creditLayout.addView(imageView, i);
                    }

                } else if (creditType2.equals("钻")) {
                    for (int i = 0; i < creditLevelInt; i++) {
                        ImageView imageView = new ImageView(this);
                        imageView.setImageResource(R.drawable.tradezuan);
                        imageView.setPadding(0, 5, 0, 5);
                        creditLayout.addView(imageView, i);
                    }
                }
            }
        } else {
            creditText.setText("暂无诚信等级");
            creditText.setTextSize(12);
            creditText.setTextColor(getResources().getColor(R.color.text_gray));
        }
    }


    /**
     * Five drawables ordered from the level1 icon to the level5 icon.
     */
    int[] levelIcons = {R.drawable.mine_user_level1, R.drawable.mine_user_level2,
            R.drawable.mine_user_level3, R.drawable.me_user_level4, R.drawable.me_user_level5};

    /**
     * Like the listener below, it is created when the activity is constructed and holds a
     * reference to it.
     */
    View.OnClickListener attentionClickListener = new PopupActionClickListener(this);

    View.OnClickListener phoneClickListener = new PopupSecondActionClickListener(this);

    /**
     * 查询用户权限
     */
    private void queryFreeCallRight() {
        // Checks the right with code "017", and AuthResponseCallback handles the answer.
        AuthRight.getInstance().query(0, "017", new AuthResponseCallback(this));
    }

    private void showCallTypeDialog(final String freeCall, final String sourcePhone) {

        View view = LayoutInflater.from(this).inflate(R.layout.call_phone, null);
        dialog = new Dialog(this, R.style.pauseDialog);
        // The dialog sits at the bottom of the screen at its default width, unlike the centred
        // dialogs elsewhere in this class.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(view);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        View ll_phone = view.findViewById(R.id.ll_phone);
        View ll_number = view.findViewById(R.id.ll_number);
        View ll_cancel = view.findViewById(R.id.ll_cancel);
        // An empty freeCall hides the first row, so only sourcePhone can be chosen. Otherwise both
        // numbers are offered.
        if ("".equals(freeCall)) {
            ll_phone.setVisibility(View.GONE);
            tv_number.setText(sourcePhone);
        } else {
            tv_phone.setText(freeCall);
            tv_number.setText(sourcePhone);
        }
        dialog.show();

        // The listeners are attached after show(). Each row has its own listener class, and cancel
        // uses DismissDialogClickListener.
        ll_phone.setOnClickListener(new DialogCallClickListener(this, freeCall));

        ll_number.setOnClickListener(new DialogCallAltClickListener(this, sourcePhone));

        ll_cancel.setOnClickListener(new DismissDialogClickListener(this));
    }

    private void showPublishTipDialog(String result) {
        // Skipped while the activity is finishing, because attaching a dialog window to a
        // finishing activity can fail.
        if (!isFinishing()) {
            dialog = new Dialog(this, R.style.pauseDialog);
            dialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled by the back key or an outside touch. Only the
            // make_sure button closes it, through DismissPopupClickListener.
            dialog.setCancelable(false);
            View v = LayoutInflater.from(this).inflate(R.layout.publish_goods_dialog, null);
            dialog.setContentView(v);
            TextView loginStateText = (TextView) v.findViewById(R.id.login_tip);
            TextView loginNext = (TextView) v.findViewById(R.id.make_sure);
            loginStateText.setText(result);
            loginNext.setOnClickListener(new DismissPopupClickListener(this));
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 0.8);
            window.setAttributes(lp);
            dialog.show();
        }
    }

    private void showRemarkPopup(final View parent) {
        View popWindow = LayoutInflater.from(this).inflate(R.layout.pop_up_window, null);
        TextView tv = (TextView) popWindow.findViewById(R.id.tv_setting_remark);
        // The popup is 120 by 45 dp, converted to pixels for this screen's density.
        int width = DensityUtil.dp2px(this, 120f);
        int height = DensityUtil.dp2px(this, 45f);
        PopupWindow popupWindow = new PopupWindow(popWindow, width, height);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so the outside touch set above can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        tv.setOnClickListener(new RemoveFromFleetClickListener(this, popupWindow));
        // The x offset lines up the popup's right edge 2 dp inside the anchor's right edge. For
        // example, with a 360 px popup, a 100 px anchor and 2 dp equal to 6 px, the offset is
        // -266.
        popupWindow.showAsDropDown(parent, -(width - parent.getWidth() + DensityUtil.dp2px(this, 2f)), 0);
    }

    final void exitToLogin() {
        // Resets the party state through TFPartyApi before closing this screen.
        TFPartyApi.initParty(this);
        finish();
    }

    public void showFreeCallDialog(final String mobilePhone, final String partyId, final String topartyName, final String toOperatorId) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_freecall_phonelist, null);
        final Dialog mDialog = new Dialog(this, R.style.pauseDialog);
        mDialog.setContentView(view);
        TextView tv_remain_time = (TextView) view.findViewById(R.id.tv_remain_time);
        TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        TextView tv_number = (TextView) view.findViewById(R.id.tv_number);
        mDialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before the branch. It is then either set up and shown again, or
        // closed at once.
        mDialog.show();
        // With free minutes left, the user chooses between a free network call and the phone's own
        // number. Both listeners get the same call arguments.
        if (freeCallMinutes > 0) {
            tv_remain_time.setText("拨号方式");
            tv_phone.setText("免费网络电话");
            tv_number.setText("本机号码拨打");
            tv_phone.setOnClickListener(new DismissAndConfirmListener(this, mDialog, mobilePhone, partyId, topartyName, toOperatorId));
            tv_number.setOnClickListener(new DismissAndDeclineListener(this, mDialog, mobilePhone, partyId, topartyName, toOperatorId));
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            Display d = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (d.getWidth() * 0.8);
            window.setAttributes(lp);
            mDialog.show();
        } else {
            // With no free minutes, the choice dialog is skipped and the plain number list opens
            // with isFreeCall set to false.
            mDialog.dismiss();
            callPhoneList(mobilePhone, partyId, topartyName, toOperatorId, false);
        }
    }

    public void showCancelConfirmDialog() {
        final Dialog mDialog = new Dialog(this, R.style.pauseDialog);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.alert_confrm_window, null);
        mDialog.setContentView(layout);
        TextView truebtn = (TextView) layout.findViewById(R.id.tv_true);
        TextView falsebtn = (TextView) layout.findViewById(R.id.tv_false);

        // Confirm closes the dialog and then runs DismissAndInvokeListener's action. The other
        // button only closes it.
        truebtn.setOnClickListener(new DismissAndInvokeListener(this, mDialog));
        falsebtn.setOnClickListener(new CloseDialogListener(this, mDialog));
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(lp);
        mDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and REQUEST_LOGIN are required. A successful login result reloads the
        // party details.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN) {
            loadPartyInfo();
        }
    }

    final void requestOperatorInfo() {
        showProgressDialog("正在加载中...");
        // Like requestPartyDetail, this depends on ownerOperatorId being set.
        // InviteLocationCallback receives the status result.
        TradeLoaderFacade.getInstance().loadStatus(ownerOperatorId, new InviteLocationCallback(this, this));
    }

    /**
     * Kept as a no-op to satisfy ItemChangeListener.
     */
    @Override
    public void onItemRemoved(String partyId, String operatorid) {
    }
}
