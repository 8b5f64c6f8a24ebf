/*
 * First step of password recovery: the user types an account, and tapping next trims it, rejects
 * it if empty, and otherwise sends a GET party lookup with the account as keywords, a data source
 * constant and a json callback flag. A loading indicator is shown before the request. The answer
 * goes to FindPwdResponseListener under REQUEST_QUERY_PARTY, and what follows is decided there.
 */
package com.bradeno.tradeowner.party.ui;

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
import com.bradeno.tradeowner.common.store.AppConstants;
import com.bradeno.tradeowner.common.session.LoadingHelper;
import com.bradeno.tradeowner.common.view.ClearEditorText;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 找回密码第一步,输入帐号
 *
 */
public class FindPwd extends BaseActivity implements View.OnClickListener {

    /**
     * Request code given to execute so the shared listener can tell which call answered; this
     * screen sends only this one request.
     */
    private static final int REQUEST_QUERY_PARTY = 1;
    ClearEditorText accountEdit;
    Button nextButton;
    private String account;
    /**
     * One client shared by every request from this screen; setUrl and setMethod change its state,
     * so they are set right before each execute.
     */
    protected HttpRequest httpClient = new HttpRequest();
    protected LoadingHelper progressHelper = new LoadingHelper();
    /**
     * Built with this activity during construction and attached to the account field in initViews.
     */
    private TextWatcher accountWatcher = new FindPwdAccountWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_find_pw);
        // Views can only be found after setContentView has inflated the layout.
        initViews();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.find_next:
                // Validation shows a toast on failure; the query runs only when the trimmed
                // account is non-empty, and it reads the account field that this call has just
                // set.
                if (validateAccount(true)) {
                    queryPartyByKeywords();
                }
                break;
            default:
                break;
        }
    }

    private void initViews() {
        // btnBack and tvTitle are not declared in this class, so they come from BaseActivity.
        btnBack = (Button) findViewById(R.id.button_back);
        btnBack.setText("");
        btnBack.setOnClickListener(this);
        btnBack.setBackgroundResource(R.drawable.bt_backecliack);
        tvTitle = (TextView) findViewById(R.id.textview_title);
        tvTitle.setText(getResources().getString(R.string.header_findpwd));
        tvTitle.setTextColor(Color.BLACK);
        accountEdit = (ClearEditorText) findViewById(R.id.find_edit_user);
        accountEdit.addTextChangedListener(accountWatcher);
        nextButton = (Button) findViewById(R.id.find_next);
    }

    /**
     * Trims the input and stores it in account as a side effect, so queryPartyByKeywords depends
     * on a prior call; whitespace-only input counts as empty, and passing false checks without any
     * message.
     */
    final boolean validateAccount(boolean showToast) {
        boolean result = true;
        account = accountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            if (showToast) {
                showToast("账户名不能为空");
            }
            result = false;
        }
        return result;
    }

    private void queryPartyByKeywords() {
        // The indicator is shown before sending; this method does not hide it.
        progressHelper.showLoading(FindPwd.this, "正在努力请求中");
        NameValuePair keywordsNVP = new BasicNameValuePair("keywords", account);
        NameValuePair datasourceNVP = new BasicNameValuePair("datasource",
                AppConstants.DATASOURCE);
        NameValuePair jsonNVP = new BasicNameValuePair("callback", "json");
        // Endpoint and method are written to the shared client just before execute, replacing
        // whatever an earlier request set.
        httpClient.setUrl("http://api.example/partycs/selectPartyInformationByKeywords");
        httpClient.setMethod("GET");
        httpClient.execute(responseListener, REQUEST_QUERY_PARTY, keywordsNVP,
                datasourceNVP, jsonNVP);
    }

    /**
     * Written after the methods but initialized with the other fields at construction, so it
     * exists before any click can reach execute.
     */
    protected HttpResponseCallback responseListener = new FindPwdResponseListener(
            this);

}
