/*
 * Shows one contact passed in the launching intent, lets the user replace its mobile, spare mobile
 * and fixed telephone numbers, and submits the edited numbers. onCreate reads the LinkmanEntity
 * extra, initData copies its fields into the TextViews, and initListener attaches click listeners
 * to the three number rows and the submit button. Edited numbers come back through
 * onActivityResult, keyed by the REQUEST_EDIT_* codes, and overwrite the matching TextView. The
 * TextViews hold the pending edits until saveChanges builds a LinkmanInfo and hands it to
 * PartyPresenter. A successful submit sets modified, which onBackPressed turns into RESULT_OK for
 * the caller.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.LinkmanEntity;
import com.bradeno.pratylibrary.bean.LinkmanInfo;
import com.bradeno.pratylibrary.iview.SubmitView;
import com.bradeno.pratylibrary.presenter.PartyPresenter;
import com.bradeno.view.LJTitleBar;

/**
 * 编辑联系人详情的界面，根据传输的Bean修改相应的字段，保存
 *
 */
public class PartyLinkDetailActivity extends BaseActivity implements SubmitView {

    /**
     * Intent extra key for the contact. onCreate casts the value without a check, so the caller
     * must put a LinkmanEntity under this key.
     */
    public static final String EXTRA_LINKMAN_ENTITY = "linkman_entity";
    /**
     * Request codes for the editor screens. onActivityResult uses them to pick which TextView
     * receives the returned number.
     */
    public static final int REQUEST_EDIT_MOBILE = 0x220;
    public static final int REQUEST_EDIT_SPARE = 0x221;
    public static final int REQUEST_EDIT_FIX = 0x222;

    /**
     * Result extra keys. KEY_NEW_NUM carries a mobile or spare mobile number, and KEY_FIX_NUM
     * carries a fixed telephone number.
     */
    public static final String KEY_NEW_NUM = "new_num";
    public static final String KEY_FIX_NUM = "fix_num";

    /**
     * The entity as received. It is never modified here, so it stays the baseline for isUnchanged
     * and the source of the id sent on submit.
     */
    private LinkmanEntity linkman;
    private PartyPresenter presenter;

    // 控件
    private TextView mobileView;
    private TextView spareMobileView;
    private TextView nameView;
    private TextView telephoneView;
    private LinearLayout mobileLayout;
    private LinearLayout spareMobileLayout;
    private LinearLayout telephoneLayout;
    private Button submitButton;

    /**
     * Set only in onSubmitSuccess and never reset. onBackPressed reads it to decide whether the
     * caller gets RESULT_OK.
     */
    boolean modified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_linkman_detail);
        presenter = new PartyPresenter(PartyLinkDetailActivity.this, this);
        // Every later method dereferences linkman, so the extra must be present before any view is
        // filled.
        linkman = (LinkmanEntity) getIntent().getExtras().get(EXTRA_LINKMAN_ENTITY);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = ((LJTitleBar) findViewById(R.id.activity_header_title));
        titleBar.setTitle(getResources().getString(R.string.str_link_detail));
        titleBar.setBackClickListener(new PartyLinkDetailBackListener(this));
    }

    @Override
    protected void initView() {
        mobileView = (TextView) findViewById(R.id.tv_number);
        spareMobileView = (TextView) findViewById(R.id.tv_second_number);
        nameView = (TextView) findViewById(R.id.tv_name);
        telephoneView = (TextView) findViewById(R.id.tv_phone);
        mobileLayout = (LinearLayout) findViewById(R.id.ll_number);
        spareMobileLayout = (LinearLayout) findViewById(R.id.ll_second_number);
        telephoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        submitButton = (Button) findViewById(R.id.bt_submit);
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty also catches null, so a missing value is shown as "" and the TextView
        // never receives null.
        mobileView.setText(TextUtils.isEmpty(linkman.getMobilenumber()) ? "" : linkman.getMobilenumber());
        spareMobileView.setText(TextUtils.isEmpty(linkman.getSparemobilenumber()) ? "" : linkman.getSparemobilenumber());
        nameView.setText(TextUtils.isEmpty(linkman.getLinkman()) ? "" : linkman.getLinkman());

        // Unlike the other fields, the fixed number is shown without an empty check, and its row
        // is always made visible.
        String fixPhone = linkman.getTelephonenumber();
        telephoneLayout.setVisibility(View.VISIBLE);
        telephoneView.setText(fixPhone);
    }

    /**
     * 设置各个控件的点击事件
     */
    @Override
    protected void initListener() {
        telephoneLayout.setOnClickListener(new PartyLinkFixPhoneListener(this));
        mobileLayout.setOnClickListener(new PartyLinkMobileListener(this));
        spareMobileLayout.setOnClickListener(new PartyLinkSecondPhoneListener(this));
        submitButton.setOnClickListener(new PartyLinkDetailSaveListener(this));
    }

    /**
     * Copies every field from the entity first, so fields not edited on this screen keep their
     * values. It then overrides the three numbers with the current view text. Only the fixed
     * telephone is trimmed. The request is sent with the entity's partylinkmanid.
     */
    final void saveChanges() {
        LinkmanInfo info = new LinkmanInfo();
        info.copyFrom(linkman);
        info.mobileNumber = mobileView.getText().toString();
        info.spareMobileNumber = spareMobileView.getText().toString();
        info.telephoneNumber = telephoneView.getText().toString().trim();
        presenter.submitBeanWithCode(info, linkman.getPartylinkmanid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch also requires RESULT_OK, so a cancelled editor leaves the shown number
        // unchanged.
        if (requestCode == REQUEST_EDIT_MOBILE && resultCode == RESULT_OK) {
            String newNumber = data.getStringExtra(KEY_NEW_NUM);
            mobileView.setText(newNumber);
        } else if (requestCode == REQUEST_EDIT_SPARE && resultCode == RESULT_OK) {
            String newNumber = data.getStringExtra(KEY_NEW_NUM);
            spareMobileView.setText(newNumber);
        } else if (requestCode == REQUEST_EDIT_FIX && resultCode == RESULT_OK) {
            String fixNum = data.getStringExtra(KEY_FIX_NUM);
            telephoneView.setText(fixNum);
        }
    }

    @Override
    public void onSubmitSuccess(String code) {
        // Once true, it stays true. A later failed submit on the same screen still returns
        // RESULT_OK on back.
        modified = true;
        showToast(code);
    }

    @Override
    public void onSubmitError(String code) {
        showToast(code);
    }

    @Override
    public void showError(int code) {
        // Shows the sending progress dialog. hideLoading below dismisses it.
        loadingDialog.show(this, getString(R.string.str_sending), null);
    }

    @Override
    public void hideLoading(int code) {
        loadingDialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // When modified is not set, no result is set, so the caller gets Android's default
        // RESULT_CANCELED.
        if (modified) {
            setResult(Activity.RESULT_OK);
        }
        super.onBackPressed();
    }

    /**
     * True only when all three view texts equal the entity values exactly. String.equals against a
     * null getter gives false. For example, a contact with a null spare number shows "" (from
     * initData), and "".equals(null) is false, so the contact counts as changed even with no
     * edits. The telephone text is compared untrimmed, while saveChanges trims it.
     */
    final boolean isUnchanged() {
        return mobileView.getText().toString().equals(linkman.getMobilenumber()) &&
                spareMobileView.getText().toString().equals(linkman.getSparemobilenumber()) &&
                telephoneView.getText().toString().equals(linkman.getTelephonenumber());
    }
}
