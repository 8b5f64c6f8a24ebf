/*
 * Places an outgoing call request for one contact and shows its progress screen. onCreate reads
 * the callee's number, party id, operator id and display name from the launch extras, binds the
 * views, then sends the request at once. Cancel, retry and back each get their own listener object
 * holding this activity. The request goes out asynchronously through OKHttpClientUtil, and its
 * reply is delivered to the single callback field built around this activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class CallActivity extends BaseActivity {

    private static final int REQUEST_TYPE_CALL = 4;
    private static final String TAG = "CallActivity";
    private static final int RETRY_LIMIT = 8;
    private String callee = "";
    private String toPartyId = "";
    private String toOperatorId = "";
    private String calleeName = "";
    String statusText = "";
    LinearLayout cancelLayout;
    LinearLayout failedLayout;
    LinearLayout requestLayout;
    private ImageView backButton;
    private TextView cancelButton;
    private TextView retryButton;
    private TextView userNameView;
    private ImageView failedImage;
    private boolean requesting = false;
    TextView responseTip;
    boolean retryEnabled = false;
    private boolean showCancel = true;
    private boolean showRetry = true;

    /**
     * Created when the activity instance is built, so it already exists when onCreate calls
     * requestCall. It is the only receiver passed with the start-call request.
     */
    private OkHttpAsyncCallback callback = new CallResultCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() returns null when the intent carries no bundle, and that would throw here,
        // so callers must always start this screen with extras. getString returns null for any
        // missing key, so each of these four fields can end up null.
        callee = getIntent().getExtras().getString("callee");
        toPartyId = getIntent().getExtras().getString("topartyid");
        toOperatorId = getIntent().getExtras().getString("tooperatorid");
        calleeName = getIntent().getExtras().getString("name");

        setContentView(R.layout.contact_activity_call);
        // Views are bound before the request is sent, so all view fields are assigned by the time
        // requestCall runs.
        initViews();
        requestCall();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void initViews() {
        responseTip = (TextView) findViewById(R.id.call_response_tip);
        cancelLayout = (LinearLayout) findViewById(R.id.layout_call_cancel);
        cancelButton = (TextView) findViewById(R.id.btn_cancel_call);
        cancelButton.setOnClickListener(new CallCancelListener(this));

        retryButton = (TextView) findViewById(R.id.btn_retry_call);
        retryButton.setOnClickListener(new CallRetryListener(this));
        failedImage = (ImageView) findViewById(R.id.call_failed_img);
        failedImage.setImageResource(R.drawable.contact_call_failed_bg);
        failedLayout = (LinearLayout) findViewById(R.id.call_failed_layout);
        requestLayout = (LinearLayout) findViewById(R.id.layout_call_request);
        userNameView = (TextView) findViewById(R.id.icon_user_name);
        // Falls back to the phone number when no "name" extra was passed. For example, a launch
        // with only callee set shows that number as the title.
        String nickName = calleeName != null ? calleeName : callee;
        userNameView.setText(nickName);
        backButton = (ImageView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new CallFinishListener(this));

    }

    /**
     * 发送拨打电话的请求
     */
    final void requestCall() {
        // Sends the caller's session token and own mobile number, taken from BradenoCommUtil,
        // together with the callee data read in onCreate.
        String url = ApiUrls.startCallUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_stoken", BradenoCommUtil.getToken());
        params.put("caller", BradenoCommUtil.getMobileNumber());
        params.put("callee", callee);
        params.put("topartyid", toPartyId);
        params.put("tooperatorid", toOperatorId);
        params.put("torealname", calleeName);
        params.put("datasource", "adApp");
        // Queues a POST and returns immediately. REQUEST_TYPE_CALL (4) travels with the request to
        // the callback.
        OKHttpClientUtil.postEnQueue(url, REQUEST_TYPE_CALL, callback, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
