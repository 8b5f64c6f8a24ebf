/*
 * Compound layout with a phone field, a code field, an SMS send button and a voice-code link; it
 * serves as the PartyEditView of a PartyEditPresenter. sendPhoneCode and sendVoiceCode validate
 * the number, may ask the presenter to verify it, then request the code. Presenter callbacks such
 * as showError start the countdowns, and markSmsSent and onSmsSendFailed keep a per-number status.
 * The helper listeners read the package-private fields directly. bindSendListeners must be called
 * before the button and link react to clicks.
 */
package com.bradeno.pratylibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.callback.ResultCallback;
import com.bradeno.pratylibrary.iview.PartyEditView;
import com.bradeno.pratylibrary.presenter.PartyEditPresenter;
import com.bradeno.pratylibrary.utils.CodeCountDownTimer;
import com.bradeno.pratylibrary.utils.SpacingTextWatcher;
import com.bradeno.pratylibrary.utils.ValidationUtils;
import com.bradeno.view.DialogBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * 短信验证码视图
 */
public class SmsVerifyView extends LinearLayout implements PartyEditView {
    /**
     * Per-number record of the last SMS request: true after markSmsSent, false after
     * onSmsSendFailed.
     */
    private Map<String, Boolean> sentStatusMap;

    /**
     * A number never seen counts as not sent, so its first request goes through verification while
     * needSmsCheck is set.
     */
    public boolean isSmsSent(String phone) {

        if (sentStatusMap.containsKey(phone)) {
            return sentStatusMap.get(phone);
        }
        return false;
    }

    /**
     * 启用短信验证码读取
     * true: 启用读取
     * false: 不启用
     */
    private boolean smsReadEnabled = true;

    /**
     * 发送验证码前是否先校验输入的手机号
     */
    boolean needSmsCheck = true;

    /**
     * Returns this so that calls can be chained. When false, sendPhoneCode and sendVoiceCode skip
     * the presenter's check of the number.
     */
    public SmsVerifyView setNeedSmsCheck(boolean needSmsCheck) {
        this.needSmsCheck = needSmsCheck;
        return this;
    }

    /**
     * 内容观察者
     */
    private ContentObserver smsObserver;

    /**
     * Receives the numeric type code from SmsTypeClickListener on each send click; it may be null.
     */
    ResultCallback clickListener;
    PartyEditPresenter smsPresenter;

    /**
     * 短信验证码长度
     */
    int smsCodeLength = 4;

    /**
     * 短信验证码关键字
     */
    String smsKeyword = "示例科技";

    Button sendButton;
    TextView voiceCodeView;
    ClearEditorText phoneEdit;
    ClearEditorText codeEdit;
    Context context;

    private TextView tipView;

    private TextView protocolView;

    /**
     * 保存的手机号
     */
    private String phoneNumber;

    private String phoneHint;

    /**
     * true: 手机号未知, 可输入
     * false: 手机号已知, 不可输入
     */
    boolean phoneEmpty = true;

    private CodeCountDownTimer voiceCountDownTimer;

    private CodeCountDownTimer sendCountDownTimer;

    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    private TextWatcher codeWatcher = new CodeTextWatcher(this);

    private TextWatcher spacingWatcher;

    public void setClickListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

    public SmsVerifyView(Context context) {
        this(context, null);
    }

    public SmsVerifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(ResourceIds.Layout.view_sms_verify, this, true);
        phoneEdit = (ClearEditorText) findViewById(ResourceIds.Id.et_sms_phone);
        codeEdit = (ClearEditorText) findViewById(ResourceIds.Id.et_sms_code);
        sendButton = (Button) findViewById(ResourceIds.Id.btn_sms_send);
        voiceCodeView = (TextView) findViewById(ResourceIds.Id.tv_sms_voice);
        tipView = (TextView) findViewById(ResourceIds.Id.tv_sms_tip);
        protocolView = (TextView) findViewById(ResourceIds.Id.tv_sms_protocol);
        // Runs before smsPresenter and sentStatusMap are created. It sets up the phone field and
        // may register the SMS observer.
        loadAttributes(attrs);
        bindCodeWatcher();
        smsPresenter = new PartyEditPresenter(context, this);
        sentStatusMap = new HashMap<>();
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray =
                getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.SmsVerifyView, 0, 0);

            phoneNumber = typedArray.getString(ResourceIds.Styleable.SmsVerifyView_phoneNumber);
            phoneHint = typedArray.getString(ResourceIds.Styleable.SmsVerifyView_phoneHint);
            smsReadEnabled = typedArray.getBoolean(ResourceIds.Styleable.SmsVerifyView_smsReadEnabled, true);
            // The TypedArray is recycled once its values have been read.
            typedArray.recycle();
        }
        // An absent or empty number means the user must type one. For example, with no XML
        // attributes phoneNumber is null, phoneEmpty becomes true and the field is editable.
        phoneEmpty = TextUtils.isEmpty(phoneNumber);
        setPhoneNumber(phoneNumber, phoneHint, phoneEmpty);
        // Reading defaults to true, so the observer is registered unless the attribute turns it
        // off.
        toggleSmsObserver(smsReadEnabled);
    }

    public TextView getTipView() {
        return tipView;
    }

    public TextView getProtocolView() {
        return protocolView;
    }

    /**
     * Passes otherPhone as true, so a locked number without a hint is shown masked.
     */
    public void setPhoneNumber(String phoneNumber, String hint, boolean phoneEmpty) {
        updatePhoneView(phoneNumber, hint, phoneEmpty, true);
    }

    /**
     * Switches the phone field between locked display and free input and rewires the text watchers
     * for that mode. It then stores the arguments as the view's state.
     */
    public void updatePhoneView(String phoneNumber, String hint, boolean phoneEmpty, boolean otherPhone) {
        // Locked mode needs phoneEmpty false and either the number or the hint passing
        // isElevenChars. Anything else falls through to editable mode, even when phoneEmpty is
        // false.
        if ((ValidationUtils.isElevenChars(phoneNumber) || ValidationUtils.isElevenChars(hint)) && !phoneEmpty) {
            phoneEdit.setEnabled(false);
            // The display text prefers a non-empty hint. Otherwise, otherPhone true shows
            // maskPhoneNumber(phoneNumber) and false shows the number as it is.
            String text = hint;
            if (TextUtils.isEmpty(hint)) {
                if (otherPhone) {
                    text = ValidationUtils.maskPhoneNumber(phoneNumber);
                } else {
                    text = phoneNumber;
                }
            }
            phoneEdit.setText(text);
            phoneEdit.setFocusable(false);
            phoneEdit.setOnFocusChangeListener(null);
            phoneEdit.setClearIconVisible(false);
            phoneEdit.setTextColor(getResources().getColor(ResourceIds.Color2.text_disabled));
            // The phone watcher is detached in this mode. The code watcher is removed and
            // re-added, so it stays registered exactly once.
            phoneEdit.removeTextChangedListener(phoneWatcher);
            codeEdit.removeTextChangedListener(codeWatcher);
            codeEdit.addTextChangedListener(codeWatcher);
        } else { // 手机号可输入
            phoneEdit.setFocusable(true);
            phoneEdit.setEnabled(true);
            phoneEdit.setTextColor(getResources().getColor(ResourceIds.Color2.text_editable));
            // A preset 11-character number is written into the field and the button shows enabled.
            // Otherwise the field keeps its current text and the button shows disabled.
            if (ValidationUtils.isElevenChars(phoneNumber)) {
                sendButton.setBackgroundResource(ResourceIds.Drawable2.bg_btn_enabled);
                phoneEdit.setText(phoneNumber);
            } else {
                sendButton.setBackgroundResource(ResourceIds.Drawable2.bg_btn_disabled);
            }
            // Remove-then-add keeps each watcher attached only once, however often this branch
            // runs.
            phoneEdit.removeTextChangedListener(phoneWatcher);
            phoneEdit.addTextChangedListener(phoneWatcher);
            codeEdit.removeTextChangedListener(codeWatcher);
            codeEdit.addTextChangedListener(codeWatcher);
            // The spacing watcher is created on the first switch to editable mode and reused after
            // that.
            if (spacingWatcher == null) {
                spacingWatcher = new SpacingTextWatcher(phoneEdit);
            }
            phoneEdit.removeTextChangedListener(spacingWatcher);
            phoneEdit.addTextChangedListener(spacingWatcher);
        }
        // The state is stored after the UI update. getPhoneNumber reads phoneEmpty to choose
        // between this number and the field text.
        this.phoneNumber = phoneNumber;
        this.phoneHint = hint;
        this.phoneEmpty = phoneEmpty;
    }

    private void bindCodeWatcher() {
        codeEdit.removeTextChangedListener(codeWatcher);
        codeEdit.addTextChangedListener(codeWatcher);
    }

    /**
     * 切换监听器
     */
    private void toggleSmsObserver(boolean enable) {
        // Enabling registers the observer. Disabling unregisters it and clears the field, so a
        // later enable builds a new one.
        if (enable) {
            registerSmsObserver();
        } else {
            if (smsObserver != null) {
                context.getContentResolver().unregisterContentObserver(smsObserver);
                smsObserver = null;
            }
        }
    }

    private void registerSmsObserver() {
        // An existing observer is reused. Its Handler is bound to the looper of the thread that
        // creates it.
        if (smsObserver == null) {
            smsObserver = new SmsObserver(this, new Handler());
        }
        context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching unregisters the SMS observer and cancels the toast so that neither stays
        // active after the view leaves the window.
        if (smsObserver != null) {
            context.getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 设置短信读取状态
     */
    public void setSmsReadEnabled(boolean smsReadEnabled) {
        this.smsReadEnabled = smsReadEnabled;
        toggleSmsObserver(smsReadEnabled);
    }

    /**
     * Returns the stored number when it was preset, otherwise the typed text with spaces stripped.
     * For example, typed " 123 4567 8901 " gives "12345678901", the 11-character form that the
     * countdown listeners check.
     */
    public String getPhoneNumber() {
        String phone;
        if (!phoneEmpty) {
            phone = phoneNumber;
        } else {
            phone = phoneEdit.getText().toString().trim();
            Log.d("SmsVerifyView", "**********EditTet--->mPhoneNumText----->" + phone);
            phone = AppUtil.textRemoveAllSpace(phone);
        }
        return phone;
    }

    public String getSmsCode() {
        return AppUtil.textRemoveAllSpace(codeEdit.getText().toString());
    }

    /**
     * One toast instance is reused, so a new message replaces the visible one instead of queueing
     * behind it.
     */
    private Toast toast;

    protected void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 展示确认发送的对话框
     */
    public static void showConfirmDialog(Context context, final View.OnClickListener listener) {
        // The builder is set non-cancelable, including for outside touches, and its confirm button
        // forwards to listener through ClickListenerWrapper.
        new DialogBuilder(context).builder()
            .setTitle(context.getResources().getString(ResourceIds.StringRes.sms_confirm_title))
            .setConfirmButton(context.getResources().getString(ResourceIds.StringRes.confirm),
                new ClickListenerWrapper(listener))
            .setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Disables the send button and starts a countdown of 60 000 ms in 1 000 ms steps on it.
     * ButtonCountdownFinishListener re-enables the button when the timer finishes.
     */
    public void startSendCountDown() {
        sendButton.setEnabled(false);
        sendButton.setBackgroundResource(ResourceIds.Drawable2.bg_btn_disabled);
        sendCountDownTimer = new CodeCountDownTimer(60 * 1000, 1000, sendButton, ResourceIds.StringRes.countdown_text,
            new ButtonCountdownFinishListener(this));
        sendCountDownTimer.start();
    }

    /**
     * Same pattern for the voice link but with no background change;
     * TextViewCountdownFinishListener re-enables it.
     */
    public void startVoiceCountDown() {
        voiceCodeView.setEnabled(false);
        voiceCountDownTimer = new CodeCountDownTimer(60 * 1000, 1000, voiceCodeView,
            ResourceIds.StringRes.countdown_text, new TextViewCountdownFinishListener(this));
        voiceCountDownTimer.start();
    }

    public ClearEditorText getPhoneEdit() {
        return phoneEdit;
    }

    public ClearEditorText getCodeEdit() {
        return codeEdit;
    }

    /**
     * Must be called with the SMS type before the button or link react to clicks. Each call
     * replaces the previous listeners.
     */
    public void bindSendListeners(String smsType) {
        sendButton.setOnClickListener(new SmsTypeClickListener(this, smsType));
        voiceCodeView.setOnClickListener(new VoiceCodeClickListener(this, smsType));
    }

    public TextView getVoiceCodeView() {
        return voiceCodeView;
    }

    public Button getSendButton() {
        return sendButton;
    }

    public void bindFocusListener(String smsType) {
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this, smsType));
    }

    /**
     * For a typed number: an invalid one shows a toast; a valid, unsent one with needSmsCheck goes
     * to verifyMobile; any other valid one is sent straight away. For a preset number: a valid one
     * is sent directly; otherwise requestSms asks the presenter to query the number first.
     */
    public void sendPhoneCode(String smsType) {
        if (phoneEmpty) {
            String phoneNum = getPhoneNumber();
            if (AppUtil.iFphoneNmber(phoneNum)) {
                if (!isSmsSent(phoneNum) && needSmsCheck) {
                    smsPresenter.verifyMobile(phoneNum, smsType);
                } else {
                    requestSms(phoneNum, smsType, false);
                }
            } else {
                showToast(context.getString(ResourceIds.StringRes.phone_invalid));
            }
        } else {
            if (AppUtil.iFphoneNmber(phoneNumber)) {
                requestSms(phoneNumber, smsType, false);
            } else {
                requestSms(phoneNumber, smsType, true);
            }
        }
    }

    /**
     * check true calls queryMobile with only the type; check false sends the SMS to phone.
     */
    public void requestSms(String phone, String smsType, boolean check) {
        if (check) {
            smsPresenter.queryMobile(smsType);
        } else {
            smsPresenter.sendShortMessage(phone, smsType);
        }
    }

    /**
     * Follows sendPhoneCode, with verifyPhone and requestVoiceCode in place of the SMS calls.
     */
    public void sendVoiceCode(String smsType) {
        if (phoneEmpty) {
            String phoneNum = getPhoneNumber();
            if (AppUtil.iFphoneNmber(phoneNum)) {
                if (!isSmsSent(phoneNum) && needSmsCheck) {
                    smsPresenter.verifyPhone(phoneNum, smsType);
                } else {
                    requestVoiceCode(phoneNum, smsType, false);
                }
            } else {
                showToast(context.getString(ResourceIds.StringRes.phone_invalid));
            }
        } else {
            if (AppUtil.iFphoneNmber(phoneNumber)) {
                requestVoiceCode(phoneNumber, smsType, false);
            } else {
                requestVoiceCode(phoneNumber, smsType, true);
            }
        }
    }

    /**
     * check false does not send yet. onEditSaved shows a confirm dialog, and only its confirm
     * button calls the presenter's sendVoiceCode.
     */
    public void requestVoiceCode(String phone, String smsType, boolean check) {
        if (check) {
            smsPresenter.queryMobileAndSave(smsType);
        } else {
            onEditSaved(phone, smsType);
        }
    }

    @Override
    public void markSmsSent(String phone) {
        sentStatusMap.put(phone, true);
    }

    @Override
    public void onSmsSendFailed(int code, String message, String smsType, String phone) {
        showToast(message);
        // A failed send marks the number false, so its next request is verified again while
        // needSmsCheck is set.
        sentStatusMap.put(phone, false);
    }

    @Override
    public void onEditError(String text) {

    }

    @Override
    public void onEditFailed(int code, String text, String smsType) {
        showToast(text);
    }

    @Override
    public void onEditCancelled(String message) {

    }

    @Override
    public void onEditPartial(int code, String text, String smsType) {
        showToast(text);
    }

    /**
     * id 3 starts the voice countdown. id 4 starts the SMS countdown and shows the sent message.
     * Any other id does nothing.
     */
    @Override
    public void showError(int id) {
        if (id == 3) {
            startVoiceCountDown();
        } else if (id == 4) {
            startSendCountDown();
            showToast(getResources().getString(ResourceIds.StringRes.sms_code_sent));
        }
    }

    @Override
    public void hideLoading(int count) {

    }

    /**
     * Replaces the stored number; getPhoneNumber returns it only while phoneEmpty is false.
     */
    @Override
    public void onEditFinished(String phone) {
        phoneNumber = phone;
    }

    @Override
    public void onEditCount(int id, int total, String message) {
        showToast(getResources().getString(ResourceIds.StringRes.sms_request_error));
    }

    /**
     * Goes through VoiceCodeConfirmListener, which captures phone and smsType for the presenter
     * call when the user confirms.
     */
    @Override
    public void onEditSaved(final String phone, final String smsType) {
        showConfirmDialog(context, new VoiceCodeConfirmListener(this, phone, smsType));
    }

    private long lastClickTime;

    /**
     * Accepted clicks update lastClickTime and rejected ones leave it, so the 500 ms window counts
     * from the last accepted click. Example: clicks at 1 000, 1 300 and 1 600 ms give false, true,
     * false, because 1 600 - 1 000 = 600.
     */
    protected boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A gap of 0 or less counts as a new click.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
