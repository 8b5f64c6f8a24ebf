/*
 * Collects a name and an ID card number, checks the number with IdCardUtil.isValidIdCard, and
 * sends both to QueryService; on success it clears the form and opens QueryResultActivity in mode
 * 1001 with the response data and the submitted values. onCreate calls initTitle, initView,
 * initData and initListener in order, and the last two rely on the views found in initView. As the
 * IdCardView, it receives showError, hideLoading, onIdCard and onIdCardError from QueryService.
 * The fields idCardNo and idCardName carry the submitted values from onClick into onIdCard.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryIDCardResponse;
import com.bradeno.pratylibrary.iview.IdCardView;
import com.bradeno.pratylibrary.presenter.QueryService;
import com.bradeno.pratylibrary.utils.IdCardUtil;
import com.bradeno.pratylibrary.utils.MaskTransformation;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTitleBar;

public class QueryIDCardActivity extends BaseActivity implements IdCardView,View.OnClickListener{

    private Button queryButton;
    private LJClearEditText idCardNoInput;
    private LJClearEditText nameInput;
    /**
     * Written in onClick before the request and read in onIdCard to fill the result intent, so
     * they always describe the latest submitted query.
     */
    private String idCardNo;
    private String idCardName;
    private QueryService presenter;
    private MaskTransformation maskTransformation=new MaskTransformation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_id_card);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar title = (LJTitleBar) findViewById(R.id.title_bar);
        title.setActionText("身份证查询");
        title.setSubTitle("历史记录");
        title.setSubTitleVisible(true);
        title.setBackListener(new QueryIdCardCloseClickListener(this));
        title.setSubTitleClickListener(new QueryIdCardHistoryClickListener(this));

    }

    @Override
    protected void initView() {
        queryButton = (Button) findViewById(R.id.btn_query_id_card);
        idCardNoInput = (LJClearEditText) findViewById(R.id.et_id_card_no);
        nameInput = (LJClearEditText) findViewById(R.id.et_id_card_name);
    }

    @Override
    protected void initData() {
        // QueryService gets this activity as both context and callback view.
        presenter = new QueryService(this, this);
        refreshButtonBackground();
    }

    @Override
    protected void initListener() {
        queryButton.setOnClickListener(this);
        // Only the ID number is masked on screen; the name is shown as typed. The mask affects
        // display only, so getText returns the real digits.
        idCardNoInput.setTransformationMethod(maskTransformation);
    }

    /**
     * 判断是否满足输入信息
     */
    private boolean allFieldsFilled() {

        // Unlike onClick, this tests the raw text without trimming, so a value made only of spaces
        // counts as filled here and becomes empty after the trim in onClick.
        return !(TextUtils.isEmpty(idCardNoInput.getText())) && !TextUtils.isEmpty(nameInput.getText());

    }

    /**
     * 根据输入情况刷新查询按钮背景
     */
    public void refreshButtonBackground() {
        if (!allFieldsFilled()) {
            queryButton.setBackgroundResource(R.drawable.login_button_unable2);
        } else {
            queryButton.setBackgroundResource(R.drawable.login_button_unable2);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_query_id_card) {// 查询
            if (allFieldsFilled()) {
                idCardName = nameInput.getText().toString().trim();
                idCardNo = idCardNoInput.getText().toString().trim();

                // The number is validated only after trimming; an invalid number gets a toast and
                // no request is made.
                if (IdCardUtil.isValidIdCard(idCardNo)) {
                    presenter.queryIdCard(idCardName, idCardNo);
                } else {
                    showToast("请输入正确的身份证号!");
                }
            } else {
                showToast("姓名或身份证号码不能为空！");
            }
        }

    }

    @Override
    public void onIdCard(QueryIDCardResponse queryResponse) {
        idCardNoInput.setText("");
        nameInput.setText("");
        // 显示结果
        Intent intent = new Intent(this, QueryResultActivity.class);
        // Mode 1001 selects the ID-card branch of QueryResultActivity.initData, which reads the
        // extras idCard, idCardName and idCardNo written here.
        intent.putExtra("mode", 1001);
        intent.putExtra("idCard", queryResponse.getData());
        intent.putExtra("idCardName", idCardName);
        intent.putExtra("idCardNo", idCardNo);
        startActivity(intent);
    }

    @Override
    public void onIdCardError(String error) {
        showToast(error);

    }
    @Override
    public void showError(int requestCode) {
        // Only request code 38 shows the loading dialog; hideLoading dismisses it for that same
        // code, and any other code does nothing.
        if (requestCode == 38) {
            loadingDialog.showLoading(QueryIDCardActivity.this, "正在查询中...", null);
        }
    }

    @Override
    public void hideLoading(int requestCode) {
        if (requestCode == 38) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK, logs and finishes; the method returns false for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            LogUtil.e("onKeyDown  onActivityResult");
            finish();
        }
        return false;
    }

}
