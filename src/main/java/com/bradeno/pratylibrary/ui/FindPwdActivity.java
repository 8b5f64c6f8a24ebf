/*
 * First step of password recovery: the user enters an account name or phone, which is resolved to
 * a party with a bound phone before FindPwdCodeActivity opens. Tapping next cleans the text with
 * AppUtil.textRemoveAllSpace, rejects an empty value and asks PartyPresenter2 for short info.
 * onShortDetailLoaded then requests full info by party id and name. onDetailLoaded forwards the
 * party's id, name, phone, activity flag and the typed username, but only when the phone passes
 * AppUtil.iFphoneNmber.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.PartyInfoEntity;
import com.bradeno.pratylibrary.bean.PartyShortInfoEntity;
import com.bradeno.pratylibrary.iview.PartyDetailView;
import com.bradeno.pratylibrary.presenter.PartyPresenter2;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;

/**
 * 找回密码的第一步，输入用户名/手机号
 */
public class FindPwdActivity extends BaseActivity implements View.OnClickListener,
        PartyDetailView {
    ClearEditorText accountEditText;
    Button nextButton;
    private PartyPresenter2 findPwdPresenter;
    private String username;
    /**
     * Created with the instance and attached to the account field in initListener.
     */
    private TextWatcher textWatcher = new FindPwdTextWatcher(this);

    /**
     * 供同包的监听器调用
     */
    static boolean callValidateUsername(FindPwdActivity activity, boolean showToast) {
        return activity.validateUsername(showToast);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.activity_find_pwd);
        // The presenter is created before the views are set up, so it already exists when any
        // input or click arrives.
        findPwdPresenter = new PartyPresenter2(this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(ResourceIds.Id.title_bar);
        titleBar.setActionText(getResources().getString(ResourceIds.StringRes.find_password_title));
    }

    @Override
    protected void initView() {
        accountEditText = (ClearEditorText) findViewById(ResourceIds.Id.find_pwd_account_input);
        nextButton = (Button) findViewById(ResourceIds.Id.find_pwd_next);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        accountEditText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.find_pwd_next) {
            // Validation also stores the cleaned username, which onDetailLoaded later puts into
            // the intent.
            if (!validateUsername(true)) {
                return;
            }
            submitUsername();
        }
    }

    /**
     * 检查输入是否合法
     */
    private boolean validateUsername(boolean showToast) {
        // Trim runs before the space removal, and the result is kept in username for both the
        // request and the next screen.
        username = AppUtil.textRemoveAllSpace(accountEditText.getText().toString().trim());
        if (TextUtils.isEmpty(username)) {
            if (showToast) {
                showToast(getString(ResourceIds.StringRes.account_empty));
            }
            return false;
        }
        return true;
    }

    /**
     * 提交查找帐号信息请求
     */
    private void submitUsername() {
        // Starts the two-stage lookup; the results come back through onShortDetailLoaded and then
        // onDetailLoaded.
        findPwdPresenter.loadPartyShortInfo(username);
    }

    @Override
    public void onDetailFailed(int errorCode, String msg) {
        showToast(msg);
    }

    @Override
    public void onDetailLoaded(PartyInfoEntity party) {
        // A null party, a missing phone or a phone failing AppUtil.iFphoneNmber all end with the
        // no-bound-phone toast and no navigation.
        if (party != null && !TextUtils.isEmpty(party.getMobilenumber())
                && AppUtil.iFphoneNmber(party.getMobilenumber())) {
            Intent intent = new Intent(this, FindPwdCodeActivity.class);
            intent.putExtra("partyid", party.getPartyid());
            intent.putExtra("partyname", party.getPartyname());
            intent.putExtra("mobilenumber", party.getMobilenumber());
            intent.putExtra("mobilenumberisactive", party.getMobilenumberisactive());
            intent.putExtra("username", username);
            startActivity(intent);
            // finish() keeps this step off the back stack.
            finish();
        } else {
            showToast(getString(ResourceIds.StringRes.no_bound_phone));
        }
    }


    @Override
    public void onDetailError(int errorCode, String msg, String hint) {
        showToast(msg);
        // Errors also dismiss the loading dialog, which hideLoading otherwise dismisses only for
        // code 5.
        viewHelper.dismiss();
    }

    @Override
    public void onShortDetailLoaded(PartyShortInfoEntity party) {
        // Second stage: full details are requested with the party id and name from the short
        // result.
        findPwdPresenter.loadPartyInfo(party.getPartyid(), party.getPartyname());
    }

    @Override
    public void showError(int errorCode) {
        switch (errorCode) {
            // Code 7 shows a loading dialog with empty text; it is dismissed by hideLoading with
            // code 5 or by onDetailError.
            case 7:
                viewHelper.show(this, "", null);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading(int errorCode) {
        switch (errorCode) {

            case 5:
                viewHelper.dismiss();
                break;
            default:
                break;
        }

    }
}
