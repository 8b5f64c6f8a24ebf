/*
 * Edits the operator name. The current name is read from PartyPrefs in onCreate, and the save
 * button starts disabled. Save sends the old and new names to UserInfoPresenter.updateOperator. On
 * success the new name goes back to the caller as the "newName" extra with RESULT_OK, and the
 * screen closes.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bradeno.pratylibrary.R;
import com.bradeno.pratylibrary.base.BaseActivity;
import com.bradeno.pratylibrary.iview.PasswordView;
import com.bradeno.pratylibrary.presenter.UserInfoPresenter;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.ClearEditorText;
import com.bradeno.view.LJTitleBar;

public class ModifyOperatorNameActivity extends BaseActivity implements View.OnClickListener, PasswordView {

    private ClearEditorText nameInput;
    private String oldName;
    Button saveButton;
    private String newName;
    private UserInfoPresenter operatorService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.tf_activity_name_modify);
        // Read before the presenter and the views exist, and passed unchanged to updateOperator.
        oldName = PartyPrefs.getOperator();
        operatorService = new UserInfoPresenter(this, this);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle() {
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar_new);
        titleBar.setActionText("修改操作员姓名");
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        saveButton.setOnClickListener(this);
        nameInput.addTextChangedListener(new OperatorNameWatcher(this));
    }

    @Override
    public void initView() {
        nameInput = (ClearEditorText) findViewById(R.id.tf_name_input);
        saveButton = (Button) findViewById(R.id.tf_save);
        // Disabled here. This file does nothing else to the enabled state.
        saveButton.setEnabled(false);
    }

    private void submitNewName() {
        // Kept in a field so onPasswordChanged can return the same trimmed value.
        newName = nameInput.getText().toString().trim();
        operatorService.updateOperator(oldName, newName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tf_save) {
            // 保存
            submitNewName();
        }
    }

    @Override
    public void onPasswordChanged(String message, String result) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("newName", newName);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onPasswordError(String message) {
        showToast(message);
    }

    @Override
    public void showError(int viewIdentifier) {
        // The loading view is shown with empty text for any identifier, and hideLoading dismisses
        // it for any identifier.
        viewHelper.show(this, "", null);
    }

    @Override
    public void hideLoading(int viewIdentifier) {
        viewHelper.dismiss();
    }
}
