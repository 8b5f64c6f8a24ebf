/*
 * Runs the login screen: it gates the first launch behind a guide screen, prepares the local H5
 * pages, checks for updates and submits the user's credentials. onCreate picks the path. On a
 * first launch it starts the guide for a result, and onActivityResult later builds the views and
 * copies data if the local login page is missing. On later launches it either copies data or
 * checks for updates directly. StartupHandler, published through AppConstants.startupHandler while
 * this activity lives, runs the deferred update check when it gets a message with arg1 9. Login
 * goes from a click through checkInput and requestLogin to an asynchronous POST, and
 * onLoginSuccess stores the session values in preferences and opens the next screen.
 */
package com.bradeno.tradeowner.party.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.tradeowner.common.service.AppService;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.store.FileUtils;
import com.bradeno.tradeowner.common.store.PreferenceUtils;
import com.bradeno.tradeowner.common.session.ActivityManager;
import com.bradeno.tradeowner.common.session.AppVersionUtil;
import com.bradeno.tradeowner.common.session.DataLoadTask;
import com.bradeno.tradeowner.common.session.DeviceUtil;
import com.bradeno.tradeowner.common.session.Md5Util;
import com.bradeno.tradeowner.common.session.NetworkUtil;
import com.bradeno.tradeowner.common.session.UserManager;
import com.bradeno.tradeowner.common.session.ValueUtil;
import com.bradeno.tradeowner.common.ui.GuideViewActivity;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.contact.ui.BradenoCommActivity;
import com.bradeno.tradeowner.trade.ui.DeliverGoodsActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;

/**
 * 登陆页面
 */

public class LoginActivity extends BaseWebViewActivity implements View.OnClickListener {
    /**
     * 版本更新
     */
    private static final int TYPE_UPDATE = 1;
    /**
     * 初始化引导页
     */
    private static final int REQUEST_GUIDE = 2;
    /**
     * 登录
     */
    private static final int TYPE_LOGIN = 3;
    /**
     * 登陆
     */
    private Button loginButton;
    /**
     * 找密码
     */
    private Button findPwdButton;
    /**
     * 客服
     */
    private TextView kefuText;
    /**
     * 账号
     */
    ClearEditorText userEdit;
    /**
     * 密码
     */
    ClearEditorText passwordEdit;
    /**
     * 用户账号
     */
    String userName;
    /**
     * 用户密码
     */
    String userPassword;
    /**
     * H5登录页面
     */
    private String loginPageName = "view/lg_login.html";
    /**
     * Built once, when the field is initialised. Whether this file exists decides whether loadData
     * has to copy data before the update check can run.
     */
    private String localLoginPath = FileUtils.getH5Directory() + File.separator + loginPageName;
    /**
     * 添加dialog
     */
    Dialog kefuDialog = null;
    /**
     * 登录监听
     */
    private TextWatcher userTextWatcher = new LoginUserWatcher(this);
    /**
     * Both watchers get this activity. They are attached in initViews, before the saved
     * credentials are written into the fields.
     */
    private TextWatcher passwordTextWatcher = new LoginPasswordWatcher(this);
    /**
     * 登录
     */
    protected HttpResponseCallback loginCallback = new LoginResponseCallback(this);

    private AppService appService;
    /**
     * 记录上次按键响应的系统时间值
     */
    private long lastBackPressTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        // Published before loadData can start, so the handler can be reached through AppConstants
        // for the whole life of the activity. onDestroy sets it back to null.
        AppConstants.startupHandler = new StartupHandler();
        // 首次安装程序，显示引导页面
        if (!PreferenceUtils.getBoolean("isFirst", false)) {
            Intent guide = new Intent();
            guide.setClass(this, GuideViewActivity.class);
            startActivityForResult(guide, REQUEST_GUIDE);
            PreferenceUtils.put("isFirst", true);
        } else {
            if (FileUtils.fileExists(localLoginPath)) {
                // The empty branch is deliberate: when updateFlag or autoLogin is true, no update
                // check runs on startup.
                if (PreferenceUtils.getBoolean("updateFlag", false) || PreferenceUtils.getBoolean("autoLogin", false)) {
                } else {
                    checkUpdate();
                }
            } else {
                // Without the local login page the data is copied first. The update check then
                // waits for StartupHandler, which applies the same updateFlag/autoLogin condition.
                loadData();
            }
            initViews();
        }
    }

    /**
     * 加载界面
     */
    private void initViews() {
        // btnBack, tvTitle and btnGo are declared in the base class; this screen hides the back
        // button and reuses btnGo as the register entry.
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setVisibility(View.GONE);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_login));
        tvTitle.setTextColor(Color.BLACK);
        findPwdButton = (Button) findViewById(R.id.img_findpwd);
        btnGo = (Button) findViewById(R.id.button_go);
        btnGo.setVisibility(View.VISIBLE);
        btnGo.setTextColor(getResources().getColor(R.color.black));
        btnGo.setBackgroundColor(Color.TRANSPARENT);
        kefuText = (TextView) findViewById(R.id.tv_kefu);
        loginButton = (Button) findViewById(R.id.bt_longin);
        kefuText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        btnGo.setOnClickListener(this);
        findPwdButton.setOnClickListener(this);
        userEdit = (ClearEditorText) findViewById(R.id.edit_user);
        passwordEdit = (ClearEditorText) findViewById(R.id.edit_pwd);
        // The watchers are attached before setText below, so filling in the saved credentials
        // triggers them just as typing would.
        passwordEdit.addTextChangedListener(passwordTextWatcher);
        userEdit.addTextChangedListener(userTextWatcher);
        // The saved name and password fill the fields, so a returning user can log in with one
        // tap.
        userName = UserManager.getSavedUserName();
        userPassword = UserManager.getSavedPassword();
        if (userEdit != null) {
            userEdit.setText(userName);
            if (passwordEdit != null) {
                passwordEdit.setText(userPassword);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The view id picks the action: button_go opens Register, bt_longin tries to log in,
        // img_findpwd opens FindPwd and tv_kefu shows the customer service dialog.
        switch (v.getId()) {
            case R.id.button_go:
                startActivity(new Intent(this, Register.class));  // 免费注册
                break;
            case R.id.bt_longin:
                attemptLogin();
                break;
            case R.id.img_findpwd:
                startActivity(new Intent(this, FindPwd.class)); // 找回密码
                break;
            case R.id.tv_kefu:
                showKefuDialog(LoginActivity.this);
                break;

            default:
                break;
        }
    }

    /**
     * 检查输入
     */
    private boolean checkInput() {
        boolean result = false;
        // The trimmed values overwrite the fields that requestLogin sends. Input that is only
        // spaces becomes empty and is rejected; for example, "  " becomes "" and shows the account
        // message.
        userName = userEdit.getText().toString().trim();
        userPassword = passwordEdit.getText().toString().trim();
        // The account is checked first, so when both fields are empty only the account message
        // appears.
        if (TextUtils.isEmpty(userName)) {
            showToast(getString(R.string.account_not_empty));
        } else if (TextUtils.isEmpty(userPassword)) {
            showToast(getString(R.string.password_not_empty));
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 登录
     */
    private void attemptLogin() {
        boolean isInputCorrect = checkInput();
        if (isInputCorrect) {
            requestLogin();
        }
    }

    private void requestLogin() {
        // The progress dialog opens before the network check, which is why the offline branch has
        // to close it again.
        processDlgAction.showDialog(this, "正在努力登录中");
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!isNetAvailable) {
            processDlgAction.dismissDialog();
            showToast("网络不给力，请检查网络连接是否正常");
        } else {
            BasicNameValuePair user = new BasicNameValuePair("partyname", userName);
            // The password is sent through Md5Util.encrypt, not as typed.
            BasicNameValuePair password = new BasicNameValuePair("password", Md5Util.encrypt(userPassword));
            BasicNameValuePair imei = new BasicNameValuePair("imei", DeviceUtil.getImei(this));
            BasicNameValuePair mac = new BasicNameValuePair("mac", DeviceUtil.getMacAddress(this));
            BasicNameValuePair identity = new BasicNameValuePair("identity", "tradeOwner");
            BasicNameValuePair role = new BasicNameValuePair("businessroleid", "货主");
            BasicNameValuePair prodcutid = new BasicNameValuePair("productid", "易配货");
            BasicNameValuePair version = new BasicNameValuePair("version", AppVersionUtil.getVersionName(this));
            BasicNameValuePair channel = new BasicNameValuePair("channel", DeviceUtil.getMetaData(this, "UMENG_CHANNEL"));
            BasicNameValuePair model = new BasicNameValuePair("model", DeviceUtil.getModel());
            BasicNameValuePair serialNumber = new BasicNameValuePair("serialNumber", DeviceUtil.getSerialNumber());
            asyncTaskManager.setUrl("https://passport.freight.example/loginApp");
            asyncTaskManager.setMethod("POST");
            // Eleven form pairs go out as a POST. The response reaches loginCallback tagged with
            // TYPE_LOGIN.
            asyncTaskManager.request(loginCallback, TYPE_LOGIN, user, password, imei, mac, identity, role, prodcutid, version, channel, model, serialNumber);
        }
    }

    /**
     * 获取手机信息
     */
    @Override
    public String getPhoneInfo() {
        // Joins brand and model with a hyphen; a brand "A" and model "B" give "A-B".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(DeviceUtil.getBrand()).append("-").append(DeviceUtil.getModel());
        return stringBuilder.toString();
    }

    /**
     * 登录逻辑
     */
    public void onLoginSuccess(String partyName, String password, String operatorId, String partyId,
                               String partyType, String mobileNumber, String token, String accountNumber) {
        // operatorId, partyId, partyName and password must all be non-empty. partyType,
        // mobileNumber, token and accountNumber may be empty. If the check fails, nothing is
        // stored and the screen stays open.
        boolean isSuccess = (!TextUtils.isEmpty(operatorId)) && (!TextUtils.isEmpty(partyId)) && (!TextUtils.isEmpty(partyName)) && (!TextUtils.isEmpty(password));
        if (isSuccess) {
            // Each value passes through ValueUtil.encrypt with the same second argument. The
            // password is kept twice: once as MD5 and once in the ValueUtil form.
            PreferenceUtils.put("operatorId", ValueUtil.encrypt(operatorId, "tradeDriver"));
            PreferenceUtils.put("partyId", ValueUtil.encrypt(partyId, "tradeDriver"));
            PreferenceUtils.put("userMd5Password", Md5Util.encrypt(password));
            PreferenceUtils.put("partyType", ValueUtil.encrypt(partyType, "tradeDriver"));
            PreferenceUtils.put("userName", ValueUtil.encrypt(partyName, "tradeDriver"));
            PreferenceUtils.put("userPassword", ValueUtil.encrypt(password, "tradeDriver"));
            PreferenceUtils.put("mobileNumber", ValueUtil.encrypt(mobileNumber, "tradeDriver"));
            PreferenceUtils.put("token", ValueUtil.encrypt(token, "tradeDriver"));
            PreferenceUtils.put("accountNumber", ValueUtil.encrypt(accountNumber, "tradeDriver"));
            // loginTime is the moment of login in epoch milliseconds.
            PreferenceUtils.put("loginTime", Long.valueOf(System.currentTimeMillis()));
            PreferenceUtils.put("macAddress", DeviceUtil.getMacAddress(this));
            // messageType comes from the intent that opened this screen. When it is non-empty, the
            // user goes to BradenoCommActivity with messageType passed along; otherwise the user
            // goes to DeliverGoodsActivity.
            String messageType = getIntent().getStringExtra("messageType");
            // Once autoLogin is true, later onCreate calls and StartupHandler skip the startup
            // update check.
            PreferenceUtils.put("autoLogin", true);
            Intent mainIntent = new Intent(this, DeliverGoodsActivity.class);
            if (!TextUtils.isEmpty(messageType)) {
                mainIntent = new Intent(this, BradenoCommActivity.class);
                mainIntent.putExtra("messageType", messageType);
            }
            startActivity(mainIntent);
            // finish removes the login screen, so Back from the next screen does not return here.
            finish();
        }
    }

    /**
     * 引导页面回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_GUIDE is handled, and resultCode is ignored, so the views are built however
        // the guide screen closed.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GUIDE:
                initViews();
                // The data is copied only if the login page is missing. When the page exists, this
                // path starts no update check.
                if (!FileUtils.fileExists(localLoginPath)) {
                    loadData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 版本检查
     */
    private void checkUpdate() {
        // Unlike requestLogin, no progress dialog is shown here; when offline the check is simply
        // skipped with a toast.
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!isNetAvailable) {
            showToast("网络不给力，请检查网络连接是否正常");
        } else {
            BasicNameValuePair apkVersion = new BasicNameValuePair("apkVersion", AppVersionUtil.getVersionName(this));
            BasicNameValuePair h5Version = new BasicNameValuePair("h5Version", getH5Version());
            BasicNameValuePair apkName = new BasicNameValuePair("apkName", getString(R.string.update_apk_name));
            BasicNameValuePair h5Name = new BasicNameValuePair("h5Name", getString(R.string.update_h5_name));
            BasicNameValuePair cmd = new BasicNameValuePair("cmd", "getNewestVersion");
            BasicNameValuePair callback = new BasicNameValuePair("callback", "json");
            asyncTaskManager.setUrl("https://www.freight.example/site/tpltradeandroidmobilecs/invoke.json");
            asyncTaskManager.setMethod("GET");
            // The reply goes to oLsner from the base class, tagged with TYPE_UPDATE.
            asyncTaskManager.request(oLsner, TYPE_UPDATE, apkVersion, h5Version, apkName, h5Name, cmd, callback);
        }
    }

    /**
     * 获取H5版本
     */
    private String getH5Version() {
        // Returns "1.0.1" until an H5 version has been stored under html5Version.
        return PreferenceUtils.getString("html5Version", "1.0.1");
    }

    @Override
    protected void onDestroy() {
        // The shared handler is cleared before the activity is torn down, so AppConstants no
        // longer points at a handler of a destroyed activity.
        AppConstants.startupHandler = null;
        super.onDestroy();
    }

    /**
     * onResume管理
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Pending preference changes are committed on every resume.
        PreferenceUtils.commit();
    }

    /**
     * onPause管理
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 首次加载拷贝数据
     */
    private void loadData() {
        // This dialog stays open until StartupHandler receives arg1 9 and closes it.
        processDlgAction.showDialog(this, "正在加载中..");
        DataLoadTask task = new DataLoadTask(this);
        task.execute();
    }

    /**
     * 拦截手机返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a Back press counts; held-key repeats are ignored. The first
        // press, or any press more than 2000 ms after the last recorded one, shows the exit toast
        // and records the time. Example: a press at 10000 ms shows the toast, and a second press
        // at 11500 ms (1500 ms later) exits. If the second press came at 12500 ms (2500 ms later),
        // it would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, getString(R.string.exit_message), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // Open activities are handled through ActivityManager first, then the process ends
                // with System.exit.
                ActivityManager.getInstance().exitApp();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 呼叫客服
     */
    private void showKefuDialog(final Context context) {
        // The dialog cannot be dismissed by touching outside it or by pressing Back, so only its
        // two buttons close it. Each tap builds a new Dialog and stores it in kefuDialog, where
        // the listeners can reach it through the activity.
        kefuDialog = new Dialog(context, R.style.pauseDialog);
        kefuDialog.setCanceledOnTouchOutside(false);
        kefuDialog.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.alert_confrm_reg, null);
        kefuDialog.setContentView(view);
        TextView kefuTips = (TextView) view.findViewById(R.id.login_tips);
        TextView kefuOk = (TextView) view.findViewById(R.id.tv_true);
        TextView kefuCancel = (TextView) view.findViewById(R.id.tv_false);
        TextView kefuDiscrible = (TextView) view.findViewById(R.id.login_tips1);
        kefuTips.setText(getResources().getString(R.string.login_kefu_msg));
        kefuDiscrible.setText(getResources().getString(R.string.login_kefu_msg1));
        kefuCancel.setText(getResources().getString(R.string.btn_cancel));
        kefuOk.setText(getResources().getString(R.string.login_call));
        kefuCancel.setOnClickListener(new KefuCancelListener(this));
        kefuOk.setOnClickListener(new KefuCallListener(this));
        Window dialogWindow = kefuDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 90% of the display width; a 1080-pixel-wide display gives 972.
        lp.width = (int) (display.getWidth() * 0.9);
        dialogWindow.setAttributes(lp);
        kefuDialog.show();
    }

    /**
     * StartupHandler处理类
     */
    public class StartupHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Only arg1 9 is acted on; every other message is ignored.
            switch (msg.arg1) {
                case 9:
                    processDlgAction.dismissDialog();
                    // This is the same condition onCreate uses, so the check deferred until after
                    // data copying follows the same updateFlag/autoLogin rule.
                    if (PreferenceUtils.getBoolean("updateFlag", false) || PreferenceUtils.getBoolean("autoLogin", false)) {
                    } else {
                        checkUpdate();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
