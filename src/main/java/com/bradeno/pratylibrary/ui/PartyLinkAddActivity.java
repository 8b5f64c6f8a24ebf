/*
 * Adds a contact made up of a name, a main mobile number verified by SMS code, an optional backup
 * mobile with its own code, and an optional home number. verifyMainSms saves every input into
 * fields and checks the main phone and code with the presenter. verifyBackupSms either checks the
 * backup pair or goes straight on to submitLink(false). submitLink checks the home number and
 * submits a LinkmanInfo. Because the values are saved in fields, later steps use what was read at
 * that point, not the live inputs. After a successful submit, a runnable runs after one second.
 */
package com.bradeno.pratylibrary.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.bean.LinkmanInfo;
import com.bradeno.pratylibrary.constants.AppConfig;
import com.bradeno.pratylibrary.http.response.JueseListResponse;
import com.bradeno.pratylibrary.iview.SubmitView;
import com.bradeno.pratylibrary.presenter.PartyPresenter;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.view.LJTitleBar;

public class PartyLinkAddActivity extends BaseActivity implements SubmitView {

    private SmsVerifyView mainSmsView;
    SmsVerifyView backupSmsView;
    private ClearEditorText linkNameInput;
    private ClearEditorText homePhoneInput;
    private Button submitButton;
    /**
     * One business type serves both SMS views, for sending codes and for the verification queries.
     */
    private final String bizType = AppConfig.linkmanCodeType;
    /**
     * Filled by verifyMainSms and validateMainInput, then read by verifyBackupSms and submitLink.
     */
    private String mainCode;
    private String mainPhone;
    private String backupCode;
    private String backupPhone;
    private String linkName;
    private String homePhone;
    private PartyPresenter linkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tf_activity_user_party_link_add);
        linkService = new PartyPresenter(this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar_new);
        titleBar.setActionText(getResources().getString(R.string.tf_add_linkman));
    }

    @Override
    protected void initView() {
        mainSmsView = (SmsVerifyView) findViewById(R.id.tf_main_sms_view);
        backupSmsView = (SmsVerifyView) findViewById(R.id.tf_backup_sms_view);
        linkNameInput = (ClearEditorText) findViewById(R.id.tf_link_name_input);
        homePhoneInput = (ClearEditorText) findViewById(R.id.tf_phone_input);
        submitButton = (Button) findViewById(R.id.tf_add_linkman);

    }

    @Override
    protected void initData() {
        initSmsViews();
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(new PartyLinkAddSubmitListener(this));
        linkNameInput.addTextChangedListener(new PartyLinkAddNameWatcher(this));
    }

    /**
     * The main view gets a focus listener, send listeners and watchers on both of its fields. The
     * backup view gets only send listeners and a focus listener on its phone field.
     */
    private void initSmsViews() {
        mainSmsView.getPhoneEdit().setHint("请输入手机号码");
        mainSmsView.getCodeEdit().setHint("请输入验证码");
        mainSmsView.getTipView().setVisibility(View.VISIBLE);
        mainSmsView.getProtocolView().setVisibility(View.VISIBLE);
        mainSmsView.setNeedSmsCheck(false);
        mainSmsView.bindFocusListener(bizType);
        mainSmsView.bindSendListeners(bizType);
        mainSmsView.getCodeEdit().addTextChangedListener(new PartyLinkAddCodeWatcher(this));
        mainSmsView.getPhoneEdit().addTextChangedListener(new PartyLinkAddPhoneWatcher(this));
        backupSmsView.getPhoneEdit().setHint("请输入手机号码");
        // This second setHint replaces the one above, so the backup phone field shows "请输入备用号码".
        backupSmsView.getPhoneEdit().setHint("请输入备用号码");
        backupSmsView.bindSendListeners(bizType);
        backupSmsView.getTipView().setVisibility(View.VISIBLE);
        backupSmsView.getProtocolView().setVisibility(View.VISIBLE);
        backupSmsView.getPhoneEdit().setOnFocusChangeListener(new PartyLinkAddPhoneFocusListener(this));
        backupSmsView.getTipView().setText("备用号码");
        backupSmsView.setNeedSmsCheck(false);
    }

    /**
     * The backup phone and code are also saved here. verifyBackupSms reads these saved values, so
     * edits made after this call are not seen.
     */
    final void verifyMainSms() {
        mainCode = mainSmsView.getSmsCode();
        mainPhone = mainSmsView.getPhoneNumber();
        backupCode = backupSmsView.getSmsCode();
        backupPhone = backupSmsView.getPhoneNumber();
        linkService.queryRoleList(mainPhone, mainCode, bizType, new PartyLinkAddCallback(this));
    }

    /**
     * The home number is optional: an empty value passes. A non-empty value must pass
     * isHomeNumber, otherwise the method shows a toast, moves focus, dismisses the loading view
     * and returns. linkName holds the value from the latest validateMainInput.
     */
    void submitLink(boolean hasBackup) {
        homePhone = homePhoneInput.getText().toString().trim();
        if (!TextUtils.isEmpty(homePhone) && !AppUtil.isHomeNumber(homePhone)) {
            showToast(getString(R.string.tf_linkman_phone_error));
            homePhoneInput.requestFocus();
            viewHelper.dismiss();
            return;
        }
        LinkmanInfo info = new LinkmanInfo();
        info.linkman = linkName;
        info.mobileNumber = mainPhone;
        // Every new contact is submitted with status "0".
        info.status = "0";
        if (hasBackup)
            info.spareMobileNumber = backupPhone;
        info.telephoneNumber = homePhone;
        linkService.submitBean(info);
    }

    /**
     * Three outcomes. An empty backup phone submits without a backup. An invalid phone shows a
     * toast and moves focus. A valid phone with a bad code, such as "123", fails the length check.
     * Only a valid pair leads to a second query.
     */
    final void verifyBackupSms() {
        if (!TextUtils.isEmpty(backupPhone)) {
            if (AppUtil.iFphoneNmber(backupPhone)) {
                if (TextUtils.isEmpty(backupCode) || backupCode.length() != 4 || !AppUtil.isCaptcha(backupCode)) {
                    viewHelper.dismiss();
                    showToast(getString(R.string.tf_sms_code_hint));
                    backupSmsView.getCodeEdit().requestFocus();
                    return;
                }
                linkService.queryRoleList(backupPhone, backupCode, bizType, new PartyLinkAddFinishCallback(this));
            } else {
                viewHelper.dismiss();
                showToast(getString(R.string.tf_phone_number_error));
                backupSmsView.getPhoneEdit().requestFocus();
            }
        } else {
            submitLink(false);
        }

    }

    /**
     * Validates silently and changes only the background. The button stays clickable.
     */
    final void updateSubmitButton() {
        if (!validateMainInput(false)) {
            submitButton.setBackgroundResource(R.drawable.tf_button_grey_oval);
        } else {
            submitButton.setBackgroundResource(R.drawable.tf_button_blue_oval);
        }
    }

    /**
     * Checks name, then phone, then code. The fields are refreshed even when the result is false.
     */
    boolean validateMainInput(boolean showError) {
        mainCode = mainSmsView.getSmsCode();
        mainPhone = mainSmsView.getPhoneNumber();
        linkName = linkNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(linkName)) {
            if (showError) {
                showToast(getString(R.string.tf_linkman_name_not_empty));
                linkNameInput.requestFocus();
            }
            return false;
        }
        if (TextUtils.isEmpty(mainPhone) || !AppUtil.iFphoneNmber(mainPhone)) {
            if (showError) {
                showToast(getString(R.string.tf_phone_number_error));
                mainSmsView.getPhoneEdit().requestFocus();
            }
            return false;
        }
        if (TextUtils.isEmpty(mainCode) || mainCode.length() != 4 || !AppUtil.isCaptcha(mainCode)) {
            if (showError) {
                showToast(getString(R.string.tf_sms_code_hint));
                mainSmsView.getCodeEdit().requestFocus();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onSubmitSuccess(String message) {
        showToast(message);
        // The Handler is bound to the current thread's looper, and the runnable runs 1000 ms after
        // the toast.
        new Handler().postDelayed(new PartyLinkAddDoneRunnable(this), 1000);
    }

    @Override
    public void onSubmitError(String message) {
        showToast(message);
    }

    @Override
    public void showError(int viewIdentifier) {
    }

    @Override
    public void hideLoading(int viewIdentifier) {
        // Only identifier 24 dismisses the loading view.
        if (viewIdentifier == 24) {
            viewHelper.dismiss();
        }
    }
}
