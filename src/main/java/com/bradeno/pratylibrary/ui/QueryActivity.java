/*
 * Entry screen for identity queries. Tapping the driver, person or vehicle row, or the query
 * button, first checks a permission through AuthRight, passing one of the MODE_* values and a
 * right code to QueryAuthCallback. On start, the screen asks QueryService for a count; the result
 * comes back through onSmsSent into queryValue and the table view, and tapping the table opens
 * PartyQueryCountDetailActivity with that value. submitQuery sends the trimmed condition to
 * QueryService, and onDriverInfo opens QueryResultActivity with the response data. Any child
 * screen that returns RESULT_OK triggers a reload of the count.
 */
package com.bradeno.pratylibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bradeno.authlib.AuthRight;
import com.bradeno.authlib.RightCode;
import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.http.response.QueryDriverInfoResponse;
import com.bradeno.pratylibrary.iview.DriverInfoView;
import com.bradeno.pratylibrary.iview.SmsView;
import com.bradeno.pratylibrary.presenter.QueryService;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.view.DialogBuilder;
import com.bradeno.view.LJClearEditText;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;

public class QueryActivity extends BaseActivity implements View.OnClickListener, SmsView, DriverInfoView {
    /**
     * 身份验证查询入口：驾驶证、行驶证、身份证，以及按条件查询.
     */


    public static final int MODE_PERSON = 0;
    public static final int MODE_VEHICLE = 2;
    public static final int MODE_DRIVER = 1;
    public static final int MODE_AUTH = 3;

    private LinearLayout driverLayout;
    private LinearLayout personLayout;
    private LinearLayout vehicleLayout;
    private LJClearEditText conditionInput;
    // 查询
    private Button verifyButton;

    private LJTableView tableView;
    /**
     * Set by onSmsSent. It stays null until the count arrives, and the detail screen then shows
     * "0".
     */
    private String queryValue;

    private QueryService presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msgdhec_query);
        initTitle();
        initView();
        initData();
        initListener();

    }


    @Override
    protected void initTitle() {
        LJTitleBar titleBar = ((LJTitleBar) findViewById(R.id.activity_header_title));
        titleBar.setTitle("身份验证");
    }

    @Override
    protected void initView() {
        //1.获取主界面的各个控件
        driverLayout = ((LinearLayout) findViewById(R.id.party_ll_driver));
        personLayout = ((LinearLayout) findViewById(R.id.party_ll_person));
        vehicleLayout = ((LinearLayout) findViewById(R.id.party_ll_vehicle));

        conditionInput = ((LJClearEditText) findViewById(R.id.party_et_query_input));
        verifyButton = ((Button) findViewById(R.id.party_bt_query));

        tableView = ((LJTableView) findViewById(R.id.cn_ltv_charge));

    }

    @Override
    protected void initListener() {
        // 2.为 各个控件添加 点击事件
        driverLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        vehicleLayout.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        tableView.setOnClickListener(this);

    }

    @Override
    public void initData() {
        presenter = new QueryService(this, this, this);
        loadUserInfo();
    }

    public void loadUserInfo() {
        // Rebuilds the presenter if this method runs before initData has created it.
        if (presenter == null) {
            presenter = new QueryService(this, this, this);
        }

        // The count is requested for the party id stored in PartyPrefs.
        presenter.queryCount(PartyPrefs.getPartyId());
    }


    @Override
    public void onClick(View v) {
        // 4.为各个控件设置点击事件
        final int id = v.getId();

        if (id == R.id.party_ll_driver) {
            // The three rows share RightCode.PARTY_GONGANSHENFENCHAXUN. Only the query button
            // checks RightCode.PARTY_SHENFENYANZHENG.
            queryRight(MODE_DRIVER, RightCode.PARTY_GONGANSHENFENCHAXUN);
        } else if (id == R.id.party_ll_person) {
            queryRight(MODE_PERSON, RightCode.PARTY_GONGANSHENFENCHAXUN);
        } else if (id == R.id.party_ll_vehicle) {
            queryRight(MODE_VEHICLE, RightCode.PARTY_GONGANSHENFENCHAXUN);
        } else if (id == R.id.party_bt_query) {
            queryRight(MODE_AUTH, RightCode.PARTY_SHENFENYANZHENG);
        } else if (id == R.id.cn_ltv_charge) {
            // The count table opens its detail screen directly, without a permission check.
            Intent intent = new Intent(QueryActivity.this, PartyQueryCountDetailActivity.class);
            intent.putExtra(PartyQueryCountDetailActivity.EXTRA_QUERY_COUNT, queryValue);
            startActivity(intent);
        }
    }

    /**
     * 按输入的条件查询
     */
    final void submitQuery() {
        // The input is trimmed before the check, so whitespace-only input counts as empty and is
        // never sent.
        if (TextUtils.isEmpty(conditionInput.getText().toString().trim())) {
            showToast("查询条件不能为空！");
        } else {
            presenter.queryDriverInfo(conditionInput.getText().toString().trim());
        }
    }

    final void openIdCardQuery() {
        Intent intent = new Intent(QueryActivity.this, QueryIDCardActivity.class);
        // The request codes here (1000 to 1003) are not told apart later: onActivityResult reacts
        // to any RESULT_OK.
        startActivityForResult(intent, 1000);
    }

    final void openDrivingPermitQuery() {
        Intent intent = new Intent(QueryActivity.this, QueryDrivingPermitActivity.class);
        startActivityForResult(intent, 1001);
    }

    final void openVehicleCardQuery() {
        Intent intent = new Intent(QueryActivity.this, QueryVechileCardActivity.class);
        startActivityForResult(intent, 1002);
    }



    /**
     * 查询成功后打开结果页
     *
     * @param response
     */
    @Override
    public void onDriverInfo(QueryDriverInfoResponse response) {
        // The input is cleared before the result page opens, so returning shows an empty field.
        conditionInput.setText("");
        Intent intent = new Intent(QueryActivity.this, QueryResultActivity.class);
        // The extras carry the mode value 1007 and the response data under "driverInfo".
        intent.putExtra("mode", 1007);
        intent.putExtra("driverInfo", response.getData());
        startActivityForResult(intent, 1003);
    }


    @Override
    public void onDriverInfoError(String errorCode) {
        showToast(errorCode);
    }

    @Override
    public void showError(int code) {
        // Only codes 41 and 66 show a dialog, each with its own message. hideLoading dismisses
        // only for the same two codes.
        if (code == 41) {
            loadingDialog.show(this, "正在查询中...", null);
        } else if (code == 66) {
            loadingDialog.show(this, "正在加载中...", null);
        }
    }

    @Override
    public void hideLoading(int code) {
        if (code == 41 || code == 66) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSmsSent(String count) {
        // The value is kept so a tap on the table can pass it to the detail screen.
        queryValue = count;
        tableView.setContent(count);
    }

    @Override
    public void onSmsFailed(String code) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so every child screen that reports RESULT_OK reloads the
        // count.
        if (resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    /**
     * 查询权限
     *
     * @param mode
     * @param rightCode
     */
    private void queryRight(final int mode, String rightCode) {
        // The mode is carried in the callback along with the right code, because the query itself
        // receives only the right code.
        AuthRight.getInstance().query(1, rightCode, new QueryAuthCallback(this,mode,rightCode));
    }

    /**
     * 弹出对话框
     *
     * @param activity
     * @param rightCode
     * @param reponse
     */
    public void showAuthDialog(Activity activity, String rightCode, AuthReponse reponse) {
        // Returns early when there is no activity, the activity is finishing, the response is
        // null, or the response reports success, so a dialog appears only for a failed check.
        if (activity == null || activity.isFinishing() || reponse == null || reponse.isSuccess()) {
            return;
        }
        String msg = reponse.getMsg();

        AuthEntity authEntity = reponse.getData();
        //有跳转信息，弹出提示框
        if (authEntity != null) {
            DialogBuilder builder = new DialogBuilder(activity);
            DialogBuilder dialog = builder.create().setTitle("")
                    .setMessage(msg)
                    .setPositiveButton("马上认证", new QueryCertOpenClickListener(this,authEntity))
                    .setNegativeButton("暂不认证", null);
            dialog.setCancelable(false);
            dialog.show();
        } else {//仅提示，确定按钮
            DialogBuilder builder = new DialogBuilder(activity);
            DialogBuilder dialog = builder.create().setTitle(msg)
                    .setMessage("如有疑问可咨询400-000-0000")
                    .setPositiveButton("确定", null);
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
