package com.garvimex.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带标签的输入框：左边标签，右边内容
 */
public class CustEditTextLRTB extends LinearLayout {
	private final TextView labelView;
	private final EditText contentView;

	public CustEditTextLRTB(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		labelView = new TextView(context);
		if (attrs != null) {
			labelView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
		}
		contentView = new EditText(context);
		addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public String getContent() {
		return contentView.getText().toString();
	}

	public void setInputText(String text) {
		setContent(text);
	}

	/**
	 * 标签颜色, 内容颜色
	 */
	public void setTextColors(int labelColor, int contentColor) {
		labelView.setTextColor(labelColor);
		contentView.setTextColor(contentColor);
	}

	public void setContentPadding(int left, int right) {
		contentView.setPadding(left, contentView.getPaddingTop(), right, contentView.getPaddingBottom());
	}

	public void setEditable(boolean editable) {
		contentView.setEnabled(editable);
	}
}
