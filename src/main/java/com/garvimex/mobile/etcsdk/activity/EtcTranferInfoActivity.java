/*
 * Shows an ETC card's number, plate and writable amount, sends a card-write request through the
 * card SDK, then shows the outcome and uploads a record. onCreate fills the fields either from
 * card-read JSON (type 1) or from a map in the intent (types 2 and 3); any other type finishes the
 * activity. startWrite parses the amount back out of balanceText, builds a JSON request and hands
 * it to the SDK with a WriteCardCallback. The callbacks a and c, through handleWriteResponse,
 * drive showWriteResult and saveRecord. The writing flag, set in startWrite and cleared in
 * showWriteResult, picks the action id that onNewIntent forwards.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvimex.mobile.application.AppManager;
import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.api.EtcApiClient;
import com.garvimex.mobile.etcsdk.entity.ObjEtcRecord;
import com.garvimex.mobile.sdk.res.R;
import com.garvimex.mobile.util.ErrorLogger;
import com.garvimex.mobile.util.Preferences;
import com.garvimex.mobile.util.json.JsonUtil2;
import com.garvimex.mobile.widget.CustEditTextLRTB;
import com.soldavan.cardsdk.d_2;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class EtcTranferInfoActivity extends ParentActivity implements View.OnClickListener,
        com.soldavan.cardsdk.c.b, com.soldavan.cardsdk.g {
    final Map<String, String> paramMap = new HashMap<String, String>();
    private static final int MODE_NONE = 0;
    private static final int MODE_NFC = 1;
    private static final String SUCCESS_TEXT = "成功写卡";
    TextView statusText;
    private String cardNo;
    private static final String UNIT_YUAN = "元";
    private static final String BALANCE_LABEL = "可写卡金额: ";
    String vlp;
    TextView balanceText;
    String cardFullNo;
    
    private TextView titleView;
    int type;

    private
    Button retryButton;
    private ImageView loadingImage, typeImage;
    private AnimationDrawable loadingAnimation;
    private View contentView;
    private Button startButton;
    /**
     * Static, so it is shared by every instance; onCreate reloads it from Preferences, and
     * onResume registers the g callback only when it equals MODE_NFC.
     */
    private static int etcType = 0;
    CustEditTextLRTB amountField;
    CustEditTextLRTB vlpField;
    CustEditTextLRTB cardField;
    private String userName;
    /**
     * Read in onNewIntent to choose action id 1009 while a write is in progress and 1001
     * otherwise.
     */
    private volatile boolean writing = false;
    private Button actionButton;
    /**
     * Formatted sum of storemoney and adjustmoney; shown in balanceText and passed as the fee when
     * a write succeeds.
     */
    String totalMoney = "";
    String balance = "";

    @Override
    protected void initViews() {
        super.initViews();
        this.titleView = (TextView) this.findViewById(R.id.etc_title_tv);
        this.cardField = (CustEditTextLRTB) this.findViewById(R.id.etc_cardno_field);
        this.vlpField = (CustEditTextLRTB) this.findViewById(R.id.etc_vlp_field);
        this.amountField = (CustEditTextLRTB) this.findViewById(R.id.etc_amount_field);
        this.startButton = (Button) this.findViewById(R.id.etc_write_card_btn);
        retryButton = (Button) this.findViewById(R.id.etc_retry_btn);
        this.balanceText = (TextView) this.findViewById(R.id.etc_balance_text);
        this.statusText = (TextView) this.findViewById(R.id.etc_bright_tv);
        this.contentView = this.findViewById(R.id.etcinfocontent);
        this.loadingImage = (ImageView) this.findViewById(R.id.etc_loading_iv);
        this.typeImage = (ImageView) this.findViewById(R.id.etc_nfc_iv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BaseApplication.cardService != null && BaseApplication.cardService.isConnected()) {
            ErrorLogger.log("设备关闭:" + BaseApplication.cardService.getAddress());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and the view fields are used directly after it,
        // so they must already be bound by then.
        setContentView(R.layout.etcsdk_activity_info);
        super.onCreate(savedInstanceState);
        String titleStr = "写卡";
        final Intent intent = getIntent();
        this.loadingImage.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        this.type = intent.getIntExtra("type", 0);
        switch (type) {
            // Card data comes as JSON from the SDK call and is parsed by handleCardInfo; both
            // buttons are hidden for this type.
            case 1:
                handleCardInfo(d_2.a().m());
                this.startButton.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                break;
            // With no break, the balance-query type hides its status views, sets its own title,
            // then falls through to read the same intent map as type 2.
            case 3:
                this.startButton.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
                this.loadingImage.setVisibility(View.GONE);
                this.statusText.setVisibility(View.GONE);
                this.typeImage.setVisibility(View.GONE);
                titleStr = "查余额";
            case 2:
                try {
                    // A missing map or a bad number throws here; the exception is logged and the
                    // fields keep their earlier values.
                    Map<String, String> data = (HashMap<String, String>) intent.getSerializableExtra("data");
                    cardNo = data.get("cardno");
                    vlp = data.get("vlp");
                    userName = data.get("username");
                    cardFullNo = data.get("cardfullno");

                    balance = formatMoney(toBigDecimal(data.get("balance")).toString());

                    // For example, storemoney 10 and adjustmoney 2.5 give 12.5 before formatMoney.
                    totalMoney = formatMoney(toBigDecimal(data.get("storemoney"))
                            .add(toBigDecimal(data.get("adjustmoney"))).toString());
                } catch (Exception e) {
                    ErrorLogger.log(e.toString());
                }
                break;
            default:
                finish();
                break;
        }

        initTitleBar(true, false, true, titleStr, R.color.title_bg, 0, 0, 1);

        etcType = Preferences.getInstance(activity).getInt("etcType", 0);
        // The switch has only a default branch, so every etcType value takes this path.
        switch (etcType) {
            default:
                try {
                    cardField.setContent(formatCardNo(cardFullNo));
                    vlpField.setContent(vlp);
                    amountField.setContent(balance + UNIT_YUAN);
                    // The text is the label, the amount, then the single unit character.
                    // startWrite and showWriteResult parse the amount by cutting off the label and
                    // the last character, so this layout must not change.
                    balanceText.setText(BALANCE_LABEL + totalMoney + UNIT_YUAN);
                    updateStatusImage(MODE_NONE);
                    cardField.setTextColors(0xFF5E5E5E, 0xFFAFAFAF);
                    vlpField.setTextColors(0xFF5E5E5E, 0xFFAFAFAF);
                    amountField.setTextColors(0xFF5E5E5E, 0xFFAFAFAF);

                    setTextSpan(balanceText, 16, BALANCE_LABEL.length(), balanceText.length(), 0xFFAFAFAF);

                    cardField.setContentPadding(0, 50);
                    vlpField.setContentPadding(0, 50);
                    amountField.setContentPadding(0, 50);
                    cardField.setEditable(false);
                    vlpField.setEditable(false);
                    amountField.setEditable(false);
                    cardField.setFocusable(false);
                    vlpField.setFocusable(false);
                    amountField.setFocusable(false);
                } catch (Exception e) {
                }
                titleView.setOnClickListener(new TitleClickListener(this));
                break;
        }
    }

    /**
     * Values other than MODE_NONE and MODE_NFC leave the image unchanged.
     */
    private void updateStatusImage(int status) {
        switch (status) {
            case MODE_NONE:
                typeImage.setImageResource(R.drawable.bg_ic_logo);
                break;
            case MODE_NFC:
                typeImage.setImageResource(R.drawable.bg_ic_logo_1);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters this activity from the SDK; this pairs with the registration in onResume.
        d_2.a().b(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (etcType == MODE_NFC) {
            ErrorLogger.log("nfc 注册回调");
            d_2.a().a((com.soldavan.cardsdk.g) this);
        }
        Intent intent = getIntent();
        // Each resume forwards the launching intent to the SDK with action id 1001 and empty
        // params.
        intent.putExtra("ACTION_ID", 1001);
        intent.putExtra("ACTION_PARAMS", "");
        d_2.a().a(activity, intent);
        d_2.a().a((Activity) this);
    }

    /**
     * Resets the buttons, clears writing and stops the animation before the success or failure
     * view is drawn.
     */
    private void showWriteResult(boolean result, String fee) {
        startButton.setEnabled(true);
        retryButton.setEnabled(true);
        writing = false;
        // 停止加载动画
        stopLoading();
        startButton.setVisibility(View.VISIBLE);

        if (result) {
            // 成功写卡
            try {
                // On success, the writable amount in balanceText is added to the amount in
                // amountField, with the unit character stripped from both. For example, "12.50"
                // plus "3.00" gives "15.50元". This must run before balanceText is reset to 0.00
                // below.
                amountField.setContent(new BigDecimal(balanceText.getText().toString().substring(BALANCE_LABEL.length(),
                        balanceText.length() - 1)).add(
                                new BigDecimal(amountField.getContent().toString().substring(0,
                                        amountField.getContent().length() - 1))).toString()
                        + UNIT_YUAN);
            } catch (Exception e) {
                ErrorLogger.log(e.toString());
            }
            // 显示状态文字
            statusText.setText(SUCCESS_TEXT + formatMoney(fee) + UNIT_YUAN);
            setTextSpan(statusText, 18, SUCCESS_TEXT.length(), statusText.length() - 1, 0xFF7BBD10);
            loadingImage.setImageResource(R.drawable.bg_ic_success);
            statusText.setVisibility(View.VISIBLE);
            balanceText.setText(BALANCE_LABEL + "0.00" + UNIT_YUAN);
            retryButton.setText("继续充值");
            // The retry button gets its continue-charging label and is then hidden.
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setText("继续写卡");
            loadingImage.setImageResource(R.drawable.bg_ic_error);
            statusText.setText(getResources().getString(R.string.etc_write_failed));
            statusText.setVisibility(View.VISIBLE);
        }
        // 改ic卡或nfc 图片
        updateStatusImage(MODE_NFC);
        setTextSpan(balanceText, 16, BALANCE_LABEL.length(), balanceText.length(), 0xFFAFAFAF);

        startButton.setVisibility(View.VISIBLE);

        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void goHomeClick(View v) {
        activity.finish();
    }

    public void etcClick(View v) {
        startWrite();
    }

    /**
     * Disables both buttons and sets writing before the amount is checked; both exits restore
     * them, either directly or through showWriteResult.
     */
    final void startWrite() {
        loadingImage.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        loadingImage.setImageResource(R.drawable.ic_loading);
        // 开始加载动画
        startLoading();
        // 界面操作按钮设置为不可点击
        startButton.setEnabled(false);
        retryButton.setEnabled(false);
        writing = true;
        statusText.setText("正在写卡，请耐心等待");
        // If parsing fails, this "0" stays, and the zero-amount branch runs instead of a write.
        String loadamount = "0";
        try {
            // The amount is taken between the label and the trailing unit character of
            // balanceText, then converted to a cent string.
            loadamount = JsonUtil2.toCentString(Double.valueOf(balanceText.getText().toString()
                    .substring(BALANCE_LABEL.length(), balanceText.length() - 1)));
        } catch (NumberFormatException e) {
            ErrorLogger.log(e.toString());
        }
        // A zero or negative amount shows a toast and restores the controls, and no write is sent.
        if (Long.valueOf(loadamount) <= 0) { // 可写卡金额为0
            ErrorLogger.showToast(activity, "无可写卡金额，请先充值!");
            stopLoading();
            loadingImage.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            startButton.setEnabled(true);
            retryButton.setEnabled(true);
            writing = false;
        } else { // 充值
            titleBarText.setText("正在写卡,请勿动...");
            JSONObject waitForWriteJson = new JSONObject();
            try {
                waitForWriteJson.put("cardno", convertCardNo(cardNo));
                waitForWriteJson.put("loadamount", loadamount);
                waitForWriteJson.put("orgidf", "010174");
                waitForWriteJson.put("orgids", EtcSdkHelper.orgIds);
                // The serial is the current time in milliseconds as 20 zero-padded lowercase hex
                // digits; for example, 255 gives 18 zeros followed by ff.
                waitForWriteJson.put("wastesn", String.format("%020x", System.currentTimeMillis()));
            } catch (JSONException e) {
                ErrorLogger.log(e.toString());
            }
            // The result arrives later through WriteCardCallback, which is given this activity.
            d_2.a().a(waitForWriteJson.toString(), 0, new WriteCardCallback(this));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (writing) {
            intent.putExtra("ACTION_ID", 1009);
            intent.putExtra("ACTION_PARAMS", "");
            d_2.a().a(intent);
        } else {
            intent.putExtra("ACTION_ID", 1001);
            intent.putExtra("ACTION_PARAMS", "");
            d_2.a().a(intent);
        }
    }

    @Override
    public void onClick(View v) {
        Log.i("cardapp", "This is click");
    }

    /**
     * Both a and c first show the failure view. When the JSON result is 0, handleWriteResponse
     * then redraws the view as a success.
     */
    @Override
    public void a(int code, String json) {
        showWriteResult(false, "");
        handleWriteResponse(json);
    }

    /**
     * Incoming card-read JSON is parsed and applied by handleCardInfo.
     */
    @Override
    public void b(int code, String json) {
        handleCardInfo(json);
    }

    @Override
    public void c(int code, String json) {
        showWriteResult(false, "");
        handleWriteResponse(json);
    }

    /**
     * A non-zero result shows desc and saves a failed record, and code 5000 disables retry again
     * after showWriteResult enabled it. A result of 0 shows success with totalMoney as the fee and
     * saves a success record. Only JSONException is caught here.
     */
    final void handleWriteResponse(String json) {
        try {
            JSONObject jo = new JSONObject(json);
            int responseCode = Integer.valueOf(JsonUtil2.getString(jo,
                    "result"));
            if (responseCode != 0) { // 充值失败
                String value = JsonUtil2.getString(jo, "desc");
                statusText.setText(value);
                saveRecord(false, value);
                if (responseCode == 5000) {
                    retryButton.setEnabled(false);
                }

            } else {
                // 充值成功
                jo.optJSONObject("data");
                showWriteResult(true, totalMoney);
                saveRecord(true, "");
            }
        } catch (JSONException e) {
            ErrorLogger.log(e.toString());
        }
    }

    /**
     * The record's loaded amount is read from amountField without its unit character. On success
     * it is read after showWriteResult has added the written amount. The status is 1 on success
     * and 2 on failure. When EtcSdkHelper.deviceId is empty, the id comes from
     * JsonUtil2.getDeviceId. Any exception is swallowed.
     */
    private void saveRecord(boolean success, String errorMsg) {
        try {
            ObjEtcRecord record = new ObjEtcRecord(EtcSdkHelper.tellerId, cardFullNo, EtcSdkHelper.stationId,
                    "".equals(EtcSdkHelper.deviceId) ? JsonUtil2.getDeviceId(activity) : EtcSdkHelper.deviceId,
                    totalMoney,
                    balance,
                    amountField.getContent().substring(0, amountField.getContent().length() - 1), success ? 1 : 2,
                    getNowTime(), EtcSdkHelper.channel, BaseApplication.userId, success ? "" : errorMsg);
            // 写卡上传
            EtcApiClient.getInstance().addCreditForLoad(activity, record, null, new UploadRecordListener(this, record));
        } catch (Exception e) {
        }
    }

    private String getNowTime() {
        // Uses local time in the pattern year-month-day hour:minute:second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        return formatter.format(curDate);
    }

    private void startLoading() {
        // The cast needs loadingImage to hold an AnimationDrawable, which is why startWrite sets
        // ic_loading before calling this.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        if (!loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * If loading never started, the current drawable is fetched; a running animation is stopped
     * and reset to its first frame.
     */
    private void stopLoading() {
        if (null == loadingAnimation) {
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        }
        if (loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation.selectDrawable(0);
        }
    }

    /**
     * A result of "0" loads the card fields from data and starts a CardReadThread. Any other
     * result shows a prompt chosen by etcType in both the title bar and the status text: the NFC
     * prompt for 1 and unknown types, and the insert-card prompt for 2 and 3. Malformed JSON is
     * logged and the app is relaunched.
     */
    private void handleCardInfo(String readResult) {
        try {
            JSONObject jo = new JSONObject(readResult);
            String responseCode = jo.optString("result");
            if ("0".equals(responseCode)) {
                JSONObject data = jo.optJSONObject("data");
                cardNo = getJsonString(data, "cardno");
                vlp = getJsonString(data, "vlp");
                balance = formatMoney(toBigDecimal(getJsonString(data, "balance")).toString());
                cardFullNo = getJsonString(data, "cardfullno");
                new CardReadThread(this).start();
            } else {
                String title = "";
                switch (etcType) {
                    case MODE_NFC:
                        title = "请把卡贴近手机nfc感应区";
                        break;
                    case 2:
                        title = "请把卡插入卡槽";
                        break;
                    case 3:
                        title = "请把卡插入卡槽";
                        break;
                    default:
                        title = "请把卡贴近手机nfc感应区";
                        break;
                }
                titleBarText.setText(title);
                statusText.setText(title);
            }
        } catch (JSONException e) {
            ErrorLogger.log(e.toString());
            AppManager.getInstance().relaunch((Intent) null);
        }
    }
}
