/*
 * Last step of password recovery: the user enters a new password twice, and when both are
 * non-blank and equal the password is MD5-hashed and sent with the party id from the intent in an
 * update request. The answer goes to FindPwdSetResponseListener. navigateToLogin is
 * package-visible and not called in this class; it stores the plain password through DeviceUtil
 * and opens LoginActivity.
 */
package com.bradeno.tradeowner.party.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.HttpRequest;
import com.bradeno.baselib.http.callback.HttpResponseCallback;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.session.DeviceUtil;
import com.bradeno.tradeowner.common.session.LoadingHelper;
import com.bradeno.tradeowner.common.session.Md5Util;
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.view.ClearEditorText;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码第三步,确定设置密码
 *
 */
public class FindPwdSet extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_UPDATE_PASSWORD = 1;
    ClearEditorText pwdEdit;
    ClearEditorText pwdConfirmEdit;
    private String password;
    private String passwordConfirm;
    Button nextButton;
    private String partyId;
    protected HttpRequest httpClient = new HttpRequest();
    protected LoadingHelper progressHelper = new LoadingHelper();
    /**
     * Both watchers are built with this activity during construction and attached in initViews.
     */
    private TextWatcher confirmWatcher = new FindPwdSetConfirmWatcher(this);
    private TextWatcher pwdWatcher = new FindPwdSetPwdWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_pwset);
        initViews();
        // Only partyid is read, and updatePassword sends it; getStringExtra yields null if the
        // extra is missing.
        loadIntentData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.find_next:
                if (validatePasswords()) {
                    // The indicator is shown here in the click handler, not inside updatePassword.
                    progressHelper.showLoading(FindPwdSet.this, "正在努力请求中");
                    updatePassword();
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_findpwd));
        tvTitle.setTextColor(Color.BLACK);
        pwdEdit = (ClearEditorText) findViewById(R.id.find_edit_pwd);
        pwdConfirmEdit = (ClearEditorText) findViewById(R.id.find_edit_pwdconfirm);
        nextButton = (Button) findViewById(R.id.find_next);
        pwdEdit.addTextChangedListener(pwdWatcher);
        pwdConfirmEdit.addTextChangedListener(confirmWatcher);
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        partyId = intent.getStringExtra("partyid");
    }

    private boolean validatePasswords() {
        boolean result = true;
        // Both values are trimmed, so outer spaces are part of neither the hashed password nor the
        // one saved later.
        password = pwdEdit.getText().toString().trim();
        passwordConfirm = pwdConfirmEdit.getText().toString().trim();
        // The blank check runs first, so two empty fields get the enter-password toast; the match
        // check runs only when both fields have text.
        if (!DeviceUtil.hasText(password) || !DeviceUtil.hasText(passwordConfirm)) {
            showToast("请输入密码");
            result = false;
        } else if (!TextUtils.equals(
                password, passwordConfirm)) {
            showToast("两次密码输入不一致");
            result = false;
        }
        return result;
    }

    private void updatePassword() {
        NameValuePair operatorNVP = new BasicNameValuePair("operator", "admin");
        NameValuePair datasourceNVP = new BasicNameValuePair("datasource",
                AppConstants.DATASOURCE);
        NameValuePair levelNVP = new BasicNameValuePair("level", "1");
        NameValuePair callbackNVP = new BasicNameValuePair("callback", "json");
        // password is the trimmed value stored by validatePasswords; only its MD5 hash goes into
        // the request.
        NameValuePair passwordNVP = new BasicNameValuePair("password", Md5Util
                .md5(password));
        NameValuePair partyidNVP = new BasicNameValuePair("partyid", partyId);
        // Unlike the requests in the other steps, this one uses https.
        httpClient
                .setUrl("https://api.example/partycs/updateOperatorByPartyIdAndOperator");
        httpClient.setMethod("GET");
        httpClient.execute(responseListener, REQUEST_UPDATE_PASSWORD, operatorNVP,
                datasourceNVP, levelNVP, callbackNVP, passwordNVP, partyidNVP);
    }

    /**
     * Initialized with the fields at construction, so it exists before the first click.
     */
    protected HttpResponseCallback responseListener = new FindPwdSetResponseListener(
            this);

    final void navigateToLogin() {
        // password still holds the plain trimmed text from validatePasswords, and that is what
        // gets saved, not the hash sent to the server.
        DeviceUtil.savePassword(password);
        Intent intent = new Intent(FindPwdSet.this, LoginActivity.class);
        // This activity is not finished here, so it stays on the back stack beneath the login
        // screen.
        startActivity(intent);
    }

}
