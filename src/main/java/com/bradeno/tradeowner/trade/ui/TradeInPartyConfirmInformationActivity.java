/*
 * Shows the driver picked for an offline deal and submits that deal. Intent extras read in
 * initData fill the avatar, name, phone and plate fields, and a location hint is shown unless the
 * location status is "1". Pressing the confirm button shows a progress dialog and sends the stored
 * extras plus the trimmed description to OfflineTransactionService, with an InPartyConfirmCallback
 * bound to this activity. verifyDriver and showOfflineDialog are package-private, so other classes
 * in this package can call them. An OK result for REQUEST_CODE_TRADE is passed up to this
 * activity's caller and closes the screen.
 */
package com.bradeno.tradeowner.trade.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.ScreenUtil;
import com.bradeno.imageloader.main.FrescoLoader;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.trade.async.OfflineTransactionService;
import com.bradeno.tradeowner.trade.async.TradeLoaderFacade;
import com.bradeno.view.LJTitleBar;

public class TradeInPartyConfirmInformationActivity extends BaseActivity implements View.OnClickListener {
    private TextView driverName;
    private TextView phoneNumber;
    private TextView carNumber;
    private LJTitleBar titleBar;
    private SimpleDraweeView partyIcon;
    private String headImageUrl;
    private String mobileNumber;
    /**
     * Raw "locationstatus" extra. Only the exact string "1" hides locationHint, so null or any
     * other value leaves the hint visible.
     */
    String locationStatus;
    private String carPlateNumber;
    private String realName;
    private String onlyCode;
    private String driverPartyId;
    private Button confirmButton;
    private String goodsSourceId;
    TextView descriptionInput;
    /**
     * Built during field initialisation with this activity, before onCreate runs. initView
     * attaches it to descriptionInput.
     */
    TextWatcher descriptionWatcher = new DescriptionTextWatcher(this);
    Dialog offlineDialog;
    private TextView locationHint;
    /**
     * Compared in onActivityResult, so only an OK result carrying this request code closes the
     * screen.
     */
    private static final int REQUEST_CODE_TRADE = 0x1002;
    TextView driverInfoNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initView must run before initData, which writes into the views it
        // looks up, and initListener needs confirmButton to be set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trade_inparty_confirm_info);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = findView(R.id.party_driver_info);
        titleBar.setTitleText("确认司机信息");
    }

    @Override
    protected void initView() {
        partyIcon = findView(R.id.partyicon);
        driverName = findView(R.id.driver_name);
        phoneNumber = findView(R.id.phone_number);
        carNumber = findView(R.id.car_number);
        descriptionInput = findView(R.id.description_driver);
        descriptionInput.addTextChangedListener(descriptionWatcher);
        confirmButton = findView(R.id.btn_confirm_next);
        locationHint = findView(R.id.is_location);
        driverInfoNumber = findView(R.id.number_driver_info);
    }

    @Override
    protected void initData() {
        Intent data = getIntent();
        // Keys are matched exactly as written, such as "goodsSouceId" and "driverPartyid". A
        // missing extra leaves its field null, and that null is later sent unchanged in the submit
        // call.
        headImageUrl = data.getStringExtra("headimgurl");
        mobileNumber = data.getStringExtra("mobilenumber");
        locationStatus = data.getStringExtra("locationstatus");
        carPlateNumber = data.getStringExtra("carplatenumber");
        realName = data.getStringExtra("realname");
        onlyCode = data.getStringExtra("onlyCode");
        driverPartyId = data.getStringExtra("driverPartyid");
        goodsSourceId = data.getStringExtra("goodsSouceId");
        GenericDraweeHierarchy hierarchy = partyIcon.getHierarchy();
        FrescoLoader.getInstance().loadImageFromWeb(partyIcon, headImageUrl, null);
        // The placeholder shows while the image loads and the failure image replaces it if the
        // load fails. Corners are rounded by 2dp converted to pixels instead of making a circle.
        hierarchy.setPlaceholderImage(ContextCompat
                .getDrawable(this, R.drawable.contact_img_loading));
        hierarchy.setFailureImage(ContextCompat
                .getDrawable(this, R.drawable.header_default_owner));
        hierarchy.setRoundingParams((new RoundingParams()).setRoundAsCircle(false)
                .setCornersRadius(ScreenUtil.dp2px(this, 2.0F)));
        // Each of the three text fields falls back to "无" (none) when its extra is null or empty,
        // as TextUtils.isEmpty treats both cases the same.
        if (!TextUtils.isEmpty(realName)) {
            driverName.setText(realName);
        } else {
            driverName.setText("无");
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            phoneNumber.setText(mobileNumber);
        } else {
            phoneNumber.setText("无");
        }
        if (!TextUtils.isEmpty(carPlateNumber)) {
            carNumber.setText(carPlateNumber);
        } else {
            carNumber.setText("无");
        }
        // The literal is on the left, so a null locationStatus shows the hint instead of throwing.
        if ("1".equals(locationStatus)) {
            locationHint.setVisibility(View.GONE);
        } else {
            locationHint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void initListener() {
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm_next:
                // The progress dialog opens before the asynchronous submit starts.
                showProgressDialog("运单生成中...");
                // Trimming turns whitespace-only input into an empty description.
                String description = descriptionInput.getText().toString().trim();
                OfflineTransactionService.getInstance()
                        .submitOfflineTransaction(goodsSourceId, onlyCode, mobileNumber,
                                driverPartyId,
                                realName, carPlateNumber, description,
                                new InPartyConfirmCallback(this, this));

                break;
            default:
                break;
        }
    }

    /**
     * Looks up status by the driver's mobile number. The answer goes to an EmptyInPartyCallback
     * bound to this activity.
     */
    final void verifyDriver() {
        TradeLoaderFacade.getInstance().loadStatus(mobileNumber,
                new EmptyInPartyCallback(this, this));
    }

    /**
     * 显示线下成交最终交易状态的dialog
     *
     * @param isSuccess true 成功 false失败
     */
    final void showOfflineDialog(Context context, boolean isSuccess) {
        // A null context skips the dialog entirely. Neither back nor an outside tap dismisses it.
        // offlineDialog always points at the newest dialog built here, replacing any earlier
        // reference.
        if (context != null) {
            offlineDialog = new Dialog(context, R.style.pauseDialog);
            offlineDialog.setCanceledOnTouchOutside(false);
            offlineDialog.setCancelable(false);
            LayoutInflater inflate = LayoutInflater.from(context);
            View v = inflate.inflate(R.layout.trade_offline_dialog, null);
            offlineDialog.setContentView(v);
            ImageView isSuc = (ImageView) v.findViewById(R.id.is_success);
            TextView messageToast = (TextView) v.findViewById(R.id.message_toast);
            if (isSuccess) {
                isSuc.setImageDrawable(getResources().getDrawable(R.drawable.trade_offline_success));
                messageToast.setText("运单已生成");
            } else {
                isSuc.setImageDrawable(getResources().getDrawable(R.drawable.trade_offline_failure));
                messageToast.setText("运单生成失效");
            }
            Window dialogWindow = offlineDialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Width is 90% of the default display width. For example, a 1080px-wide screen gives a
            // 972px dialog after the int cast. The height is left to the layout.
            p.width = (int) (d.getWidth() * 0.9); // 宽度
            dialogWindow.setAttributes(p);
            offlineDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes keep this screen open.
        if (requestCode == REQUEST_CODE_TRADE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }
    }
}
