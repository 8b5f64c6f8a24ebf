/*
 * Edits the remark for one relationship and posts it to the server. onCreate reads the
 * relationship id and the current remark from the Intent before initView, which uses them to
 * pre-fill the edit box. A submit click checks the text, and submitRemark sends it asynchronously
 * with the callback created from this activity.
 */
package com.bradeno.tradeowner.contact.ui;

import android.os.Bundle;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.http.OKHttpClientUtil;
import com.bradeno.baselib.http.OkHttpAsyncCallback;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.square.publish.PublishUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.config.ApiUrls;
import com.bradeno.view.LJTitleBar;

import java.util.HashMap;
import java.util.Map;

public class RemarkActivity extends BaseActivity implements View.OnClickListener{
    EditText remarkEdit;
    Button submitButton;
    private LJTitleBar titleBar;
    private ImageView imageView;
    private String relationshipId = "";
    /**
     * Holds the remark passed in. onClick reads the edit box into a local variable of the same
     * name, so this field only seeds the form.
     */
    private String remarkContent = "";

    /**
     * Created when the activity is constructed, before onCreate, and reused for every submit.
     */
    private OkHttpAsyncCallback remarkCallback = new RemarkCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark_layout);
        relationshipId = getIntent().getStringExtra("relationshipid");
        remarkContent = getIntent().getStringExtra("remarkContent");
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        titleBar = (LJTitleBar) findViewById(R.id.lj_title);
        titleBar.setTitle("备注");

        remarkEdit = (EditText) findViewById(R.id.et_remark_content);
        submitButton = (Button) findViewById(R.id.btn_submit);
        if (!TextUtils.isEmpty(remarkContent)){
            remarkEdit.setText(remarkContent);
            // Puts the cursor after the last character of the pre-filled text.
            Selection.setSelection(remarkEdit.getText(), remarkContent.length());
        }else {
            // With no existing remark, the button starts with a gray background but stays
            // clickable; onClick still rejects empty input.
            submitButton.setBackgroundResource(R.drawable.square_common_shape_gray_btn_unable);
        }
    }

    @Override
    protected void initListener() {
        submitButton.setOnClickListener(this);
        remarkEdit.addTextChangedListener(new RemarkTextWatcher(this));
    }

    protected void submitRemark(String remarkContent, String relationshipId){
        Map<String, String> map = new HashMap<String, String>();
        map.put("app_stoken", BradenoCommUtil.getToken());
        map.put("datasource", PublishUtil.getServerUrl());
        map.put("relationshipid", relationshipId);
        map.put("remark", remarkContent);
        // Posts the token, the server URL under "datasource", the relationship id and the remark
        // to the remark URL with request code 100.
        OKHttpClientUtil.postEnQueue(ApiUrls.addRemarkUrl, 100, remarkCallback, map);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                String remarkContent = remarkEdit.getText().toString().toString();
                if (TextUtils.isEmpty(remarkContent)){
                    AppUtil.showToast(RemarkActivity.this, "备注未添加");
                    break;
                }
                // Length is counted in Java chars: ten are accepted, while eleven show the limit
                // toast and nothing is sent.
                if (remarkContent.length() > 10) {
                    AppUtil.showToast(RemarkActivity.this, "不能超过十个字");
                    break;
                }
                submitRemark(remarkContent, relationshipId);
                break;
        }
    }
}
