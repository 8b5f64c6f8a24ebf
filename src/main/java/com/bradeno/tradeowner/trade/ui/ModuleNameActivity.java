/*
 * Edits a template name of at most MAX_LENGTH characters, preloading the "content" extra and
 * showing a remaining/maximum counter. Typing is tracked by ModuleNameTextWatcher and the title
 * bar's save action by ModuleNameConfirmListener, each given this activity.
 */
package com.bradeno.tradeowner.trade.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.view.LJTitleBar;

public class ModuleNameActivity extends BaseActivity {
	static int MAX_LENGTH = 30;

	EditText editText;
	TextView countView;
	private LJTitleBar titleBar;
	private String content;

	int remainingCount = MAX_LENGTH;

	private TextWatcher textWatcher;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_modeltitle);
		initTitle();
		initViews();
		content = getIntent().getStringExtra("content");
		// The counter text is set here only for preset content; for example, a 12-character name
		// shows "18/30".
		if (!TextUtils.isEmpty(content)) {
			editText.setText(content);
			editText.setSelection(content.length());

			remainingCount = MAX_LENGTH - editText.getText().length();

			countView.setText(remainingCount + "/" + MAX_LENGTH);
		}

		// Attached after the preset text is set, so that setText does not reach the watcher.
		textWatcher = new ModuleNameTextWatcher(this);

		editText.addTextChangedListener(textWatcher);
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findViewById(R.id.module_title);
		titleBar.setActionText("模板名称");
		titleBar.setSubTitle("保存");
		titleBar.setSubTitleVisible(true);
		titleBar.setSubTitleClickListener(new ModuleNameConfirmListener(this));
	}

	private void initViews() {
		countView = (TextView) findView(R.id.trade_fgmodule_count);
		editText = (EditText) findView(R.id.trade_fgmodule_edit);
	}
}
