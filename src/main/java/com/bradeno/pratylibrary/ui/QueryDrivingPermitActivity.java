/*
 * Collects a driving licence number, an archive number and a licence class, checks their lengths,
 * and sends them to QueryService; on a successful response it clears the form and opens
 * QueryResultActivity in mode 1003 with the response data and the submitted values. onCreate runs
 * initTitle, initView, initData and initListener in that order, because initData and initListener
 * use the views found in initView. The activity is also its own click listener and
 * DrivingPermitView, so QueryService reports back through showError, hideLoading, onDrivingPermit
 * and onDrivingPermitError. The fields drivingNo, archiveNo and models carry the last submitted
 * values from onClick into onDrivingPermit.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryDrivingPermitResponse;
import com.bradeno.pratylibrary.iview.DrivingPermitView;
import com.bradeno.pratylibrary.presenter.QueryService;
import com.bradeno.pratylibrary.utils.MaskTransformation;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTitleBar;

public class QueryDrivingPermitActivity extends BaseActivity implements DrivingPermitView,View.OnClickListener{

    private Button queryButton;
    private LJClearEditText drivingNoInput;
    private LJClearEditText archiveNoInput;
    private LJClearEditText modelsInput;
    /**
     * These three are written in onClick just before the request and read again in
     * onDrivingPermit, so they hold the most recently submitted query rather than whatever is in
     * the inputs now.
     */
    private String drivingNo;
    private String archiveNo;
    private String models;
    private QueryService presenter;
    /**
     * One mask instance is shared by all three inputs. A TransformationMethod changes only what is
     * drawn, so getText still returns the typed characters used for validation and for the
     * request.
     */
    private MaskTransformation maskTransformation=new MaskTransformation();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_driving_permit);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar title = (LJTitleBar) findViewById(R.id.title_bar);
        title.setActionText("驾驶证查询");
        title.setSubTitle("历史记录");
        title.setSubTitleVisible(true);
        // The back and history actions are handled by separate listener classes that are given
        // this activity.
        title.setBackListener(new QueryDrivingPermitCloseClickListener(this));
        title.setSubTitleClickListener(new QueryDrivingPermitHistoryClickListener(this));
    }

    @Override
    protected void initView() {
        queryButton = (Button) findViewById(R.id.btn_query);
        drivingNoInput = (LJClearEditText) findViewById(R.id.et_driving_no);
        archiveNoInput = (LJClearEditText) findViewById(R.id.et_archive_no_name);
        modelsInput = (LJClearEditText) findViewById(R.id.et_models);
    }

    @Override
    protected void initData() {
        // QueryService receives this activity both as its context and as the view callback.
        presenter = new QueryService(this, this);
        refreshButtonBackground();
    }

    @Override
    protected void initListener() {
        queryButton.setOnClickListener(this);
        modelsInput.setTransformationMethod(maskTransformation);
        archiveNoInput.setTransformationMethod(maskTransformation);
        drivingNoInput.setTransformationMethod(maskTransformation);
    }

    /**
     * 判断是否满足输入信息
     */
    private boolean allFieldsFilled() {
        // Each value is trimmed first, so input made only of spaces counts as empty; all three
        // fields must be non-empty.
        return !TextUtils.isEmpty(drivingNoInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(archiveNoInput.getText().toString().trim()) &&
                !TextUtils.isEmpty(modelsInput.getText().toString().trim());
    }

    /**
     * 根据输入情况刷新查询按钮背景
     */
    public void refreshButtonBackground() {
        // In the shown code this is called only from initData, so it reflects the inputs as they
        // are at creation time.
        if (!allFieldsFilled()) {
            queryButton.setBackgroundResource(R.drawable.login_button_unable2);
        } else {
            queryButton.setBackgroundResource(R.drawable.login_button_unable2);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_query) {// 查询
            if (allFieldsFilled()) {
                drivingNo = drivingNoInput.getText().toString().trim();
                archiveNo = archiveNoInput.getText().toString().trim();
                models = modelsInput.getText().toString().trim();
                // Only lengths 15 and 18 pass. For example, a 17-character number shows the format
                // toast and no request is sent. The archive number may then be 1 to 20 characters,
                // and the class only needs to be non-empty.
                if (drivingNo.length() != 15 && drivingNo.length() != 18) {
                    showToast("驾驶证号格式不正确");
                    return;
                }
                if (archiveNo.length() > 20) {
                    showToast("档案编号格式不正确");
                    return;
                }
                presenter.queryDrivingPermit(drivingNo, archiveNo, models);
            } else {
                showToast("请补全查询信息！");
            }
        }

    }

    @Override
    public void showError(int requestCode) {
        // Only request code 39 is handled, by showing the loading dialog; hideLoading dismisses it
        // for the same code, and other codes are ignored by both.
        if (requestCode == 39) {
            loadingDialog.showLoading(QueryDrivingPermitActivity.this, "正在查询中...", null);
        }
    }

    @Override
    public void hideLoading(int requestCode) {
        if (requestCode == 39) {
            loadingDialog.dismissLoading();
        }
    }

    @Override
    public void onDrivingPermit(QueryDrivingPermitResponse queryResponse) {
        // The form is cleared before leaving so it is empty when the user returns; the submitted
        // values still reach the result through the fields.
        drivingNoInput.setText("");
        archiveNoInput.setText("");
        modelsInput.setText("");

        // 显示结果
        Intent intent = new Intent(this, QueryResultActivity.class);
        // Mode 1003 selects the driving-licence branch of QueryResultActivity.initData, which
        // reads these same extra keys, so the key names must stay in step on both sides.
        intent.putExtra("mode", 1003);
        intent.putExtra("driving", queryResponse.getData());
        intent.putExtra("drivingNo", drivingNo);
        intent.putExtra("archiveNo", archiveNo);
        intent.putExtra("models", models);

        this.startActivity(intent);
    }

    @Override
    public void onDrivingPermitError(String error) {
        showToast(error);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets RESULT_OK for the caller and finishes; false is returned for every
        // key, the back key included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
        }
        return false;
    }

}
