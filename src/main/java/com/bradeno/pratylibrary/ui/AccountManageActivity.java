/*
 * Shows the account's phone binding and password strength, and sends taps on those two rows to the
 * phone and password flows of TFPartyClient. onCreate builds the presenter before initView and
 * initData, because initData asks it to load cert info. The result arrives in onContactResponse,
 * which fills the level and mobile fields and then draws them. PartyUtils.isAdminUser() picks both
 * the response type to cast to and the renderer: admin users get showCertifiedInfo and others get
 * showOperaInfo. Row click listeners are attached only inside those renderers, so the rows ignore
 * taps until a response has been drawn.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.response.OperaInfoResponse;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ContactView;
import com.bradeno.pratylibrary.presenter.UserInfoPresenter;
import com.bradeno.pratylibrary.utils.PartyUtils;
import com.bradeno.view.LJTableView;

public class AccountManageActivity extends BaseActivity implements View.OnClickListener, ContactView {

    /**
     * Label for the account level on the admin path, or for the derived password level on the
     * operator path.
     */
    private TextView strengthText;
    LJTableView mobileRow;
    private LJTableView passwordRow;

    private UserInfoPresenter presenter;
    /**
     * Starts true and is overwritten only on the admin path, so for operator accounts a tap on the
     * mobile row always opens the change-phone flow.
     */
    private boolean mobileActive = true;

    /**
     * Filled from either response type; it is shown in the mobile row and passed to the
     * change-phone flow.
     */
    String mobileNumber;
    private String accountLevel;
    /**
     * On the admin path this is a ready-made label; on the operator path it is the raw input to
     * AppUtil.checkPasswordLevel.
     */
    private String loginLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.party_activity_account_manage);
        // Created before initData runs, because initData calls it straight away.
        presenter = new UserInfoPresenter(this, this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        mobileRow = (LJTableView) findViewById(ResourceIds.Id.account_mobile);
        passwordRow = (LJTableView) findViewById(ResourceIds.Id.account_password);
        strengthText = (TextView) findViewById(ResourceIds.Id.account_level);
    }

    @Override
    protected void initData() {
        presenter.loadCertInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.Id.account_mobile) {
            onMobileRowClick(mobileActive, mobileNumber);
        } else if (id == ResourceIds.Id.account_password) {
            onPasswordRowClick();
        }
    }

    /**
     * With no bound phone this starts the bind flow; otherwise it starts the change flow with the
     * current number and an empty string as the second argument.
     */
    private void onMobileRowClick(boolean hasPhone, String phoneNumber) {
        if (!hasPhone) {
            AccountNameChangeListener listener = new AccountNameChangeListener(this);
            TFPartyClient.getInstance().startBindPhoneNum(this, listener);
        } else {
            AccountManageCallback callback = new AccountManageCallback(this);
            TFPartyClient.getInstance().startChangePhoneNum(this, "", phoneNumber, callback);
        }
    }

    /**
     * The password row opens no editor of its own; it reloads party info through TFPartyClient
     * with a refresh listener.
     */
    private void onPasswordRowClick() {
        AccountManageRefreshListener listener = new AccountManageRefreshListener(this);
        TFPartyClient.getInstance().loadPartyInfo(this, listener);
    }

    /**
     * Maps the server's labels to colours. For example, a loginLevel of "中" gives colour level 5,
     * and any label other than "弱" or "中", null included, falls through to level 1. accountLevel
     * falls back to the high colour in the same way.
     */
    private void showCertifiedInfo() {
        mobileRow.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        passwordRow.setContent(loginLevel);
        strengthText.setText(accountLevel);
        if ("弱".equals(loginLevel)) {
            passwordRow.applyTextColorLevel(passwordRow.getContentView(), 0);
        } else if ("中".equals(loginLevel)) {
            passwordRow.applyTextColorLevel(passwordRow.getContentView(), 5);
        } else {
            passwordRow.applyTextColorLevel(passwordRow.getContentView(), 1);
        }
        if ("低".equals(accountLevel)) {
            strengthText.setTextColor(getResources().getColor(ResourceIds.Color2.account_level_low));
        } else if ("中".equals(accountLevel)) {
            strengthText.setTextColor(getResources().getColor(ResourceIds.Color2.account_level_middle));

        } else {
            strengthText.setTextColor(getResources().getColor(ResourceIds.Color2.account_level_high));
        }

        // When the number is not active, the row shows a fixed literal in place of the stored
        // number.
        if (mobileActive) {
            mobileRow.setContent(mobileNumber);
        } else {
            mobileRow.setContent("未绑定");
        }
    }

    /**
     * Derives the level from loginLevel: results 1, 2 and 3 set the matching label and colour
     * levels 0, 5 and 1. Any other result leaves the strength label and password row unchanged.
     * The mobile row always shows the number with a subtitle in display mode 1.
     */
    private void showOperaInfo() {
        mobileRow.setOnClickListener(this);
        passwordRow.setOnClickListener(this);
        switch (AppUtil.checkPasswordLevel(loginLevel)) {
            case 1:
                strengthText.setText("弱");
                passwordRow.setContent("弱");
                strengthText.setTextColor(getResources().getColor(ResourceIds.Color2.password_level_weak));
                passwordRow.applyTextColorLevel(passwordRow.getContentView(), 0);
                break;
            case 2:
                strengthText.setText("中");
                passwordRow.setContent("中");
                strengthText.setTextColor(getResources().getColor(ResourceIds.Color2.password_level_medium));
                passwordRow.applyTextColorLevel(passwordRow.getContentView(), 5);
                break;
            case 3:
                strengthText.setText("强");
                passwordRow.setContent("强");
                strengthText.setTextColor(getResources().getColor(ResourceIds.Color2.password_level_strong));
                passwordRow.applyTextColorLevel(passwordRow.getContentView(), 1);
                break;
            default:
                break;
        }
        mobileRow.setDisplayMode(1);
        mobileRow.setContent(mobileNumber);
        mobileRow.setSubtitle("修改");
    }

    @Override
    public void onContactResponse(BaseResponse resultResponse) {
        // The cast relies on the presenter returning PartyCertInfoResponse for admin users and
        // OperaInfoResponse for others; a mismatch throws ClassCastException.
        if (PartyUtils.isAdminUser()) {
            PartyCertInfoResponse response = (PartyCertInfoResponse) resultResponse;
            accountLevel = response.getData().getAccountlevel();
            loginLevel = response.getData().getLoginlevel();
            mobileNumber = response.getData().getMobilenumber();
            // Counts as bound only when the field equals "1" exactly; null or any other value
            // shows the row as unbound.
            mobileActive = "1".equals(response.getData().getMobilenumberisactive());
            showCertifiedInfo();
        } else {
            OperaInfoResponse response = (OperaInfoResponse) resultResponse;
            loginLevel = response.getData().getLoginLevel();
            mobileNumber = response.getData().getMobileNumber();
            showOperaInfo();
        }

    }

    @Override
    public void onContactError(String msg) {
        showToast(msg);
    }


    /**
     * Shows the loading dialog whatever the type; hideLoading dismisses it, also ignoring the
     * type.
     */
    @Override
    public void showError(int type) {
        viewHelper.show(this, getString(ResourceIds.StringRes.loading), null);

    }

    @Override
    public void hideLoading(int type) {
        viewHelper.dismiss();
    }
}
