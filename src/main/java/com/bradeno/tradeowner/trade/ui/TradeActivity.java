/*
 * Opening screen for starting a deal on one goods source with one driver. Intent extras give the
 * goods source id, the driver's party id, a code, an avatar URL and a name, and initData then
 * starts an asynchronous goods-detail load behind a progress dialog. onCreate must run initView
 * before initData and initListener, because both write to or attach to the views it looks up. The
 * submit, handleError and showAddress methods are package-visible and never called inside this
 * class. The callback and listener objects built here are each handed this activity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.trade.async.GoodsManager;
import com.bradeno.tradeowner.trade.async.TradeInfoFacade;
import com.bradeno.tradeowner.trade.entity.AuthBean;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJTitleBar;

import org.json.JSONObject;

public class TradeActivity extends BaseActivity {

    private LJTitleBar titleBar;
    private SimpleDraweeView avatarView;
    private TextView driverNameView;
    /**
     * Package-visible, unlike most views here; submit reads the edit text's content when the
     * button is pressed.
     */
    ClearEditorText msgEditText;
    ClearEditorText feeEditText;
    private Button submitButton;
    TextView descriptionView;
    ViewGroup goodsDetailLayout;
    private TextView toAddressView;
    private TextView formAddressView;

    /**
     * Read once from the intent and sent with both the detail load and the submit request; a
     * missing extra leaves it null.
     */
    private String goodsSourceId;
    private String onlyCode;
    private String fromPartyId;
    /**
     * Holds the trimmed inputs captured at the last submit; both start as empty strings, not null.
     */
    private String msgFeeText = "";
    private String feeText = "";
    private String imageUrl;
    private String realName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findView(R.id.trade_title);
        titleBar.setActionText("发起成交");
    }

    @Override
    protected void initView() {
        avatarView = (SimpleDraweeView) findView(R.id.iv_icon);
        driverNameView = (TextView) findView(R.id.tv_driver_name);
        msgEditText = (ClearEditorText) findView(R.id.et_msg_fei);
        feeEditText = (ClearEditorText) findView(R.id.et_fei);
        submitButton = (Button) findView(R.id.btn_submit);
        descriptionView = (TextView) findView(R.id.tv_description);
        goodsDetailLayout = (ViewGroup) findView(R.id.ll_goods_detail);
        toAddressView = (TextView) findView(R.id.to_address);
        formAddressView = (TextView) findView(R.id.form_address);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        goodsSourceId = intent.getStringExtra("goodssourceid");
        fromPartyId = intent.getStringExtra("frompartyid");
        onlyCode = intent.getStringExtra("onlycode");

        imageUrl = intent.getStringExtra("imageurl");
        realName = intent.getStringExtra("realname");
        // The placeholder, failure image and circular rounding are set on the hierarchy before
        // loading, so they apply to this very load.
        GenericDraweeHierarchy hierarchy = avatarView.getHierarchy();
        hierarchy.setPlaceholderImage(ContextCompat.getDrawable(this, R.drawable.contact_img_loading));
        hierarchy.setFailureImage(ContextCompat.getDrawable(this, R.drawable.header_default_owner));
        hierarchy.setRoundingParams(new RoundingParams().setRoundAsCircle(true));
        FrescoLoader.getInstance().loadImageFromWeb(avatarView, imageUrl, null);
        // With an empty or missing name, the layout's own text stays in place.
        if (!TextUtils.isEmpty(realName)) {
            driverNameView.setText(realName);
        }
        // Runs after the ids are read, because the request sends goodsSourceId and onlyCode.
        loadTradeInfo();
    }

    private void loadTradeInfo(){
        // This class never dismisses the dialog itself.
        showProgressDialog("正在加载中...");
        GoodsManager.getInstance().loadGoodsDetails(goodsSourceId, onlyCode, new TradeDetailsCallback(TradeActivity.this, TradeActivity.this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        msgEditText.addTextChangedListener(new MsgTextWatcher(this));
        feeEditText.addTextChangedListener(new FeeTextWatcher(this));
        submitButton.setOnClickListener(new TradeButtonClickListener(TradeActivity.this));
    }

    /**
     * Both fields are trimmed and stored before anything else, so submitBooking works on a
     * snapshot of the inputs.
     */
    final void submit() {
        msgFeeText = msgEditText.getText().toString().trim();
        feeText = feeEditText.getText().toString().trim();

        JSONObject json = new JSONObject();
        JsonUtil.putJson(json, "goodssourceid", goodsSourceId);
        JsonUtil.putJson(json, "driverpartyid", fromPartyId);
        // Statistic event 29 carries the goods source and driver party ids, and it is uploaded
        // before the network check, so it is recorded even when offline.
        StatisticsApi.uploadStatistic(this, 29, json, true);

        submitBooking(msgFeeText, feeText);
    }

    private void submitBooking(String msgFeeText, String feeText) {
        // Offline, only a toast appears: no progress dialog and no request.
        if (!NetworkUtil.isNetWorkAvailable(this)) {
            String error = getString(R.string.http_error);
            showToast(error);
        } else {
            showProgressDialog("正在处理中...", null);
            // Argument order is message fee, goods source id, driver party id, fee, code.
            TradeInfoFacade.getInstance().getTradeErrorMsg(msgFeeText,
                    goodsSourceId, fromPartyId, feeText, onlyCode,
                    new TradeSubmitCallback(TradeActivity.this, TradeActivity.this));
        }
    }

    final void handleError(TradeErrorMsg errorMsg) {
        // Every branch that reaches AuthErrorHandler passes this response, which carries the
        // server message.
        AuthReponse reponse = new AuthReponse();
        reponse.setMsg(errorMsg.getMsg());
        // Codes are compared as strings with the literal first, so a null code falls through to
        // the final toast branch. Only 801 and 804 also attach an AuthEntity. If the data is null,
        // an empty entity with no level or type is still attached.
        if ("801".equals(errorMsg.getCode()) || "804".equals(errorMsg.getCode())) {
            AuthBean authBean = errorMsg.getData();
            AuthEntity authEntity = new AuthEntity();
            if (authBean != null) {
                authEntity.setLevel(authBean.getLevel());
                authEntity.setType(authBean.getType());
            }
            reponse.setData(authEntity);
            AuthErrorHandler.handle(TradeActivity.this, null, reponse);
        } else if ("802".equals(errorMsg.getCode())
                || "803".equals(errorMsg.getCode())
                || "805".equals(errorMsg.getCode())) {
            // For 802, 803 and 805 the response carries only the message, with no data set.
            AuthErrorHandler.handle(TradeActivity.this, null, reponse);
        } else if ("806".equals(errorMsg.getCode())) {
            // Code 806 opens a non-cancelable dialog with no title and a single button handled by
            // CancelClickListener.
            new DialogBuilder(TradeActivity.this).builder().setTitle((String) null)
                    .setMsg(errorMsg.getMsg())
                    .setPositiveButton("我知道了", new CancelClickListener(TradeActivity.this))
                    .setCancelable(false).show();
        } else if (!TextUtils.isEmpty(errorMsg.getMsg())) {
            // Any other code shows its message as a toast, and nothing appears when the message is
            // empty.
            showToast(errorMsg.getMsg());
        }
    }

    /**
     * Province and detail are joined with no separator, and empty or null parts are skipped. For
     * example, province "A" with a null detail shows "A". When all parts are empty, both views are
     * cleared to "".
     */
    final void showAddress(String formProvince, String formDetailAddress, String toProvince, String toDetailAddress) {
        String from = "";
        String to = "";
        if (!TextUtils.isEmpty(formProvince)){
            from += formProvince;
        }
        if (!TextUtils.isEmpty(formDetailAddress)){
            from += formDetailAddress;
        }
        if (!TextUtils.isEmpty(toProvince)){
            to += toProvince;
        }
        if (!TextUtils.isEmpty(toDetailAddress)){
            to += toDetailAddress;
        }
        formAddressView.setText(from);
        toAddressView.setText(to);
    }

}
