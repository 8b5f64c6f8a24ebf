/*
 * Entry screen for adding a contact, offering search, the user's own QR code, a code scanner and a
 * phone-contacts screen. During onCreate it builds the user's QR code into an AvatarDialog from a
 * JSON payload whose partyId is DES-encrypted. A scanned code is read back the same way: its
 * partyId is decrypted with the same key and handed to AddFriendCallback. The mode extra decides
 * the title and is forwarded to the search screen.
 */
package com.bradeno.tradeowner.contact.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DesUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.AvatarDialog;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.view.LJTitleBar;
import com.bradeno.zxing.encoding.QrCodeEncoder;
import com.bradeno.tradeowner.common.ui.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加朋友
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
    private LJTitleBar titleBar;
    private TextView searchView;
    private TextView qrCodeView;

    private RelativeLayout scanLayout;
    private RelativeLayout contactLayout;

    AvatarDialog qrCodeDialog;

    private String userId;

    String qrCodePath;

    /**
     * Replaced in initData by the mode extra, which may be null; any value other than fromDriver,
     * null included, gives the 添加关注 title.
     */
    private String fromMode = "fromContact";

    public static final int REQUEST_SCAN_CODE = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);

        initView();
        initData();
        // initTitle runs after initData so the title reflects the mode taken from the intent.
        initTitle();
        initListener();
    }

    @Override
    protected void initTitle() {
        if ("fromDriver".equals(fromMode)) titleBar.setTitle("添加云驰司机");
        else titleBar.setTitle("添加关注");
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.lj_add_title);
        titleBar.setBackVisible(false);
        searchView = (TextView) findView(R.id.tv_go_search);
        qrCodeView = (TextView) findView(R.id.tv_qrcode);
        scanLayout = (RelativeLayout) findView(R.id.rl_go_grcode);
        contactLayout = (RelativeLayout) findView(R.id.rl_go_contact);
    }

    @Override
    protected void initData() {
        fromMode = getIntent().getStringExtra("mode");
        loadUserInfo();
    }

    @Override
    protected void initListener() {
        searchView.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        contactLayout.setOnClickListener(this);
    }

    private void loadUserInfo() {
        userId = PartyPrefs.getPartyId();
        qrCodePath = SaveDataGlobal.getString(userId + "_zstx_path", "");
        String realName = PartyPrefs.getRealname();
        String userName = PartyPrefs.getPartyName();
        // The displayed name falls back to the stored party name when no real name is stored.
        String name = TextUtils.isEmpty(realName) ? userName : realName;
        showQrCode(name, PartyPrefs.getMobileNumber());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (AppUtil.clickFilter()) return;
        switch (v.getId()) {
            case R.id.tv_go_search:
                intent = new Intent();
                intent.setClass(AddFriendActivity.this, SearchFriendActivity.class);
                intent.putExtra("mode", fromMode);
                onEvent("GoToSearchFriend", "GoToSearchFriend");
                startActivity(intent);
                break;
            case R.id.tv_qrcode:
                // Shows the dialog prepared by showQrCode during onCreate; nothing happens if it
                // was never created.
                if (null != qrCodeDialog) qrCodeDialog.show();
                break;
            case R.id.rl_go_grcode:
                // The scanner's result comes back in onActivityResult under REQUEST_SCAN_CODE.
                startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_SCAN_CODE);
                onEvent("openScanCamera", "openScanCamera");
                StatisticsApi.uploadStatistic(this, 618 , new JSONObject(), true);
                break;
            case R.id.rl_go_contact:
                intent = new Intent(this, ContactActivity.class);
                startActivity(intent);
                onEvent("GoToContact", "GoToContact");
                StatisticsApi.uploadStatistic(this, 620 , new JSONObject(), true);
                break;
            default:
                break;
        }
    }

    private void showQrCode(final String realName, final String mobilenumber) {
        // The dialog is created only on the first call, so a later call keeps the first name and
        // phone while the payload and image are rebuilt.
        if (null == qrCodeDialog) {
            qrCodeDialog = new AvatarDialog(this, realName, mobilenumber);
        }
        float density = getResources().getDisplayMetrics().density;
        // Converts 240 density-independent pixels to device pixels; at density 2.0 the code is 480
        // px square.
        final int imageSize = (int) (240 * density);

        JSONObject oj = new JSONObject();
        try {
            // Encrypted with the same key that onActivityResult uses to decrypt a scanned partyId,
            // so a code generated here can be read back by the scanner branch.
            oj.put("partyId", DesUtils.encryptToHex(userId, "DES_KEY_PLACEHOLDER"));
            oj.put("imei", AppUtil.getPhoneIMEI(AddFriendActivity.this));
            oj.put("appType", AppConfig.productCode);
            oj.put("task", "install");
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        qrCodeDialog.setOnShowListener(new AddFriendDialogShowListener(this));
        try {
            Bitmap qrCodeImage = QrCodeEncoder.createQrCode(oj.toString(), imageSize);
            if (null != qrCodeImage) qrCodeDialog.setImage(qrCodeImage);
        } catch (WriterException e) {
            // If encoding fails, the method returns and the dialog keeps any earlier image, or has
            // none on the first run.
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN_CODE:
                // Only a successful scan with a non-empty result string is processed; cancelling
                // the scanner does nothing.
                if (resultCode == RESULT_OK) {
                    String code = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(code)) {
                        JSONObject jsonObject = JsonUtil.convertJsonObj(code);
                        String partyId = JsonUtil.getStr(jsonObject, "partyId");
                        // The decrypted id is what AddFriendCallback loads, with an empty string
                        // as the last argument.
                        partyId = DesUtils.decryptHex(partyId, "DES_KEY_PLACEHOLDER");
                        // 请求参与方接口
                        AddFriendCallback callback = new AddFriendCallback(this);
                        callback.load(this, partyId, "");
                    }
                }
                break;
            default:
                break;
        }
    }
}
