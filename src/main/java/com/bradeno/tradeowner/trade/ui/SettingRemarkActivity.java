/*
 * Edits a remark for the id from the "contactcarteamid" extra and sends it through
 * TradeLoaderFacade.updateStatus. onCreate runs title, view, data and listener setup in that
 * order, because initData fills the editor that initView found and initListener attaches to that
 * editor. Tapping submit validates the text; with a network connection it shows a progress dialog
 * and starts the request, whose outcome goes to SaveRemarkCallback.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.view.ClearEditorText;
import com.bradeno.tradeowner.trade.async.TradeLoaderFacade;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.view.LJTitleBar;

public class SettingRemarkActivity extends BaseActivity implements View.OnClickListener {

    private LJTitleBar titleBar;
    private String contactTeamId;
    private String remark;
    ClearEditorText remarkEditor;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_remark);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        titleBar = (LJTitleBar) findViewById(R.id.remark_title);
        titleBar.setTitle("备注");
    }

    @Override
    public void initView() {
        remarkEditor = (ClearEditorText) findView(R.id.et_remark);
        submitButton = (Button) findView(R.id.btn_submit_remark);
    }

    @Override
    protected void initData() {
        // contactTeamId is kept for the update call, while the remark extra only prefills the
        // editor.
        contactTeamId = getIntent().getStringExtra("contactcarteamid");
        remark = getIntent().getStringExtra("remark");
        remarkEditor.setText(remark);
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        // Each text change goes to RemarkTextWatcher, which is built with this activity.
        remarkEditor.addTextChangedListener(new RemarkTextWatcher(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_remark:
                String text = remarkEditor.getText().toString();
                // The format check runs first, so TextUtils.isEmpty below catches an empty entry
                // only if TradeUtils.isValidText accepts it.
                if (!TradeUtils.isValidText(text)) {
                    showToast("请输入中文数字英文或字母");
                    return;
                }
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入备注");
                    return;
                }
                submitRemark(text);
                break;
        }
    }


    private void submitRemark(String text) {
        // Without a network only a toast is shown and no request is sent.
        if (!NetworkUtil.isNetWorkAvailable(this)) {
            showToast(getString(R.string.network_error));
        } else {
            showProgressDialog("正在加载中...");
            // The dialog is shown before the request starts, and this method does not dismiss it;
            // SaveRemarkCallback is built with this activity for both of its arguments.
            TradeLoaderFacade.getInstance().updateStatus(contactTeamId, text, new SaveRemarkCallback(this, this));
        }
    }
}
