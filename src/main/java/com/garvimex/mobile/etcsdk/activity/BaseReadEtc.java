/*
 * Base activity for reading an ETC card. onCreate starts the SDK service and reads the "isRead"
 * flag. onResume configures and binds the shared AppContext with action 1001, and onStop releases
 * it. Card callbacks feed JSON into two parsers that fill the shared resultData map: card numbers
 * and balance first, then money and user name. The last parser then picks the next screen from
 * isRead and the stored amount.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivity;
import com.garvimex.mobile.etcsdk.api.EtcApiClient;
import com.garvimex.mobile.res.etc.R;
import com.garvimex.mobile.util.ErrorLogger;
import com.garvimex.mobile.util.JsonUtils;
import com.garvimex.mobile.widget.DialogBuilder;
import com.soldavan.cardsdk.AppContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the card SDK callback, so status, result and error events from AppContext arrive in
 * the three on-card methods below.
 */
public class BaseReadEtc extends ParentActivity implements com.soldavan.cardsdk.constant.ParamKeys, com.soldavan.cardsdk.CardCallback2 {

    /**
     * Read-only mode from the "isRead" intent extra (default false). When set, the read-state
     * views are hidden and a successful result always opens the info screen with type 3.
     */
    protected boolean isRead;

    /**
     * Accumulates values from both parse steps, so card data from parseCardInfo is still present
     * when handleTransferResult adds money fields and forwards the map.
     */
    final HashMap<String, String> resultData = new HashMap<String,String>();

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Cleared at every creation so a new read session does not carry over the module id of an
		// earlier one.
		EtcSdkHelper.moduleId = "";
		
		initSdk();
		isRead = getIntent().getBooleanExtra("isRead", false);
		if (isRead) {
            stateView = findViewById(R.id.read_state_layout);
            iconView = (ImageView) findViewById(R.id.read_icon);
            hintView = (TextView) findViewById(R.id.read_hint);
            stateView.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }

		// These lookups are wrapped so that a ClassCastException or NullPointerException from a
		// layout without these views does not abort onCreate.
		try {
            ((TextView) findViewById(R.id.read_hint)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.read_action)).setOnClickListener(new ReadClickListener(this));
		}catch (Exception e){
			
		}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the NFC reader forwards the new intent to AppContext, tagged with action 1001 and
        // empty params. The Bluetooth and USB readers just log their class name.
        if (this instanceof ReadEtcNFC) {
            ErrorLogger.log(getClass().getName());
            intent.putExtra("ACTION_ID", 1001);
            intent.putExtra("ACTION_PARAMS", "");
            AppContext.getInstance().handleIntent(intent);
        }

        if (this instanceof ReadETCBlueTooth) {
            ErrorLogger.log(getClass().getName());
        }
        if (this instanceof ReadEtcUSB) {
            ErrorLogger.log(getClass().getName());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the NFC reader registers itself as the card callback. For the other subclasses the
        // registration must happen elsewhere.
        if (this instanceof ReadEtcNFC) {
            AppContext.getInstance().setCallback(this);
        }

        if (this instanceof ReadETCBlueTooth) {
        }
        if (this instanceof ReadEtcUSB) {
        }
        String packageName = getClass().getName();
        ErrorLogger.log(packageName);
        Intent intent = getIntent();
        // The launching intent is tagged with action 1001 before init, the same action code that
        // onCardStatus treats as "read finished".
        intent.putExtra("ACTION_ID", 1001);
        intent.putExtra("ACTION_PARAMS", "");
        AppContext.getInstance().init(context, intent);
        AppContext.getInstance().bindActivity(this);
    }

    @Override
    public void onCardResult(int event, String p) {
        String result = p;
        handleTransferResult(result, "");

    }

    @Override
    public void onCardStatus(int action, String p) {
        // The title's right view becomes visible on any status event, not only on a finished read.
        titleRightView.setVisibility(View.VISIBLE);
        // 1001：读卡动作完成，解析卡片信息
        if (action == 1001) {
            parseCardInfo(p);
        }
    }

    @Override
    public void onCardError(int error, String p) {
        String result = p;
        handleTransferResult(result, "");
    }

    protected void parseCardInfo(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            String resultType = obj.optString("result");
            // A "result" of "0" means success. Any other value shows the "desc" text and leaves
            // resultData unchanged.
            if ("0".equals(resultType)) {
                JSONObject data = obj.optJSONObject("data");
                String dnumber = data.optString("");
                resultData.put("", dnumber);
                String balance =data.optString("balance");
                resultData.put("balance", balance);
                String cardno= data.optString("cardno");
                resultData.put("cardno",cardno);
                String cardfullno=data.optString("cardfullno");
                resultData.put("cardfullno",cardfullno);

                // The card numbers are handed to CommonOper, which continues the flow that later
                // reports back through the card callbacks.
                CommonOper commonOper = new CommonOper(this, cardno, cardfullno);
                commonOper.start();
            } else {
                ErrorLogger.showMessage(this, JsonUtils.getString(obj, "desc"));
            }
        } catch (JSONException e) {
        }
    }

    private void handleTransferResult(String jsonContent, String p3) {
        try {
            JSONObject jsonObject = new JSONObject(jsonContent);
            String result = JsonUtils.getString(jsonObject, "result");
            // The same success rule as parseCardInfo, but the code is compared numerically, so "0"
            // and "00" both count as success.
            if (Integer.valueOf(result) == 0) {

                JSONObject data = jsonObject.optJSONObject("data");
                String storemoney = JsonUtils.getString(data, "storemoney");
                resultData.put("storemoney",storemoney);
                String adjustmoney= JsonUtils.getString(data,"adjustmoney");
                resultData.put("adjustmoney",adjustmoney);
                String username= JsonUtils.getString(data,"username");
                resultData.put("username",username);

                // isRead is tested first, so a read-only session goes to the info screen whatever
                // the balance.
                if (isRead) {
                    Intent src = new Intent(this, EtcTranferInfoActivity.class);
                    src.putExtra("data",resultData);
                    src.putExtra("type", 3);
                    startActivity(src);
                    finish();
                }else if (toBigDecimal(storemoney).signum() > 0) {
                    Intent order = new Intent(this, EtcTranferInfoActivity.class);
                    order.putExtra("data", resultData);
                    order.putExtra("type", 2);
                    startActivity(order);
                    finish();
                } else {
                    // With nothing stored, the activity ends with RESULT_OK and a JSON string that
                    // includes the user name as "userName".
                    Intent transfer = new Intent();
                    transfer.putExtra("result", "success");
                    JSONObject jj = new JSONObject();
                    jj.put("", JsonUtils.getString(data, ""));
                    jj.put("userName", JsonUtils.getString(data, "username"));
                    jj.put("", p3);
                    transfer.putExtra("data", jj.toString());
                    setResult(RESULT_OK, transfer);
                    finish();
                }
            } else {
                ErrorLogger.showMessage(this, JsonUtils.getString(jsonObject, "desc"));
            }
        } catch (JSONException e) {
        }
    }

    private void initSdk() {
        EtcApiClient.getInstance().fetchBaseService(this, new LinearLayout(context), new EtcCallback(this));
    }

    private void showDialog(String msg) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setTitle(msg);
        dialogBuilder.setRightText("");
        dialogBuilder.setLeftText("");
        // The cancel listener receives the builder as well as the activity, while the OK listener
        // receives only the activity.
        dialogBuilder.setLeftListener(new CancelClickListener(this, dialogBuilder));
        dialogBuilder.setRightListener(new OkClickListener(this));
        dialogBuilder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // Paired with the init in onResume, so every return to the foreground starts from a
            // freshly initialised AppContext.
            AppContext.getInstance().release();
        } catch (Exception e) {

        }
    }

    /**
     * Assigned only in read-only mode. Otherwise they stay null.
     */
    private View stateView;
    ImageView iconView;
    TextView hintView;
}
