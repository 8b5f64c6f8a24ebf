package com.garvimex.mobile.baseactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvimex.mobile.application.AppManager;
import com.garvimex.mobile.resource.base.R;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 界面基类：标题栏、加载框和金额卡号格式化。子类先setContentView(含标题栏)再调用onCreate。
 */
public class ParentActivity extends Activity {
	public Activity context;
	public Activity activity;
	public Activity activityContext;

	/** 标题栏 */
	public View titleBar;
	public ImageView backButton;
	public TextView titleText;
	public TextView titleView;
	public TextView titleBarText;
	public View titleRightView;
	/** 加载中 */
	public LinearLayout iconView;
	public LinearLayout progressView;
	public LinearLayout loadingView;
	public View rootLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		activityContext = this;
		AppManager.getInstance().addActivity(this);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getInstance().removeActivity(this);
	}

	/**
	 * 取标题栏和加载框；子类覆盖时先调用super
	 */
	protected void initViews() {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		rootLayout = content.getChildCount() > 0 ? content.getChildAt(0) : content;
		titleBar = findViewById(R.id.rl_base_title_bar);
		backButton = (ImageView) findViewById(R.id.back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		titleView = titleText;
		titleBarText = titleText;
		titleRightView = findViewById(R.id.title_right);
		iconView = (LinearLayout) findViewById(R.id.progress_layout);
		progressView = iconView;
		loadingView = iconView;
		if (backButton != null) {
			backButton.setOnClickListener(new FinishClickListener(this));
		}
		if (iconView != null) {
			iconView.setOnTouchListener(new BlockTouchListener(this));
		}
	}

	/**
	 * 标题栏: 返回键、右侧按钮、标题是否显示, 标题, 背景颜色, 以及未用的样式参数
	 */
	public void initTitleBar(boolean showBack, boolean showRight, boolean showTitle, String title, int colorRes,
			int leftIcon, int rightIcon, int style) {
		if (titleBar == null) {
			return;
		}
		titleBar.setBackgroundColor(getResources().getColor(colorRes));
		showTitleBar(showBack, showRight, showTitle, title);
	}

	/**
	 * 同initTitleBar, 背景为图片
	 */
	public void setupTitleBar(boolean showBack, boolean showRight, boolean showTitle, String title, int drawableRes,
			int leftIcon, int rightIcon, int style) {
		if (titleBar == null) {
			return;
		}
		titleBar.setBackgroundResource(drawableRes);
		showTitleBar(showBack, showRight, showTitle, title);
	}

	private void showTitleBar(boolean showBack, boolean showRight, boolean showTitle, String title) {
		backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
		titleRightView.setVisibility(showRight ? View.VISIBLE : View.GONE);
		titleText.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		titleText.setText(title);
	}

	/**
	 * 卡号每4位加空格显示
	 */
	public static String formatCardNo(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		String plain = convertCardNo(cardNo);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < plain.length(); i++) {
			if (i > 0 && i % 4 == 0) {
				sb.append(' ');
			}
			sb.append(plain.charAt(i));
		}
		return sb.toString();
	}

	/**
	 * 去掉卡号中的空格
	 */
	public static String convertCardNo(String cardNo) {
		return cardNo == null ? "" : cardNo.replace(" ", "");
	}

	/**
	 * 金额保留两位小数
	 */
	public static String formatMoney(String money) {
		return toBigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
	}

	/**
	 * 时间显示: 去掉秒 (yyyy-MM-dd HH:mm:ss -> yyyy-MM-dd HH:mm)
	 */
	public static String formatTime(String time) {
		return time != null && time.length() == 19 ? time.substring(0, 16) : time;
	}

	public static String formatPrice(String price) {
		return formatMoney(price);
	}

	/**
	 * 空或非数字时为0
	 */
	public static BigDecimal toBigDecimal(String value) {
		try {
			return new BigDecimal(value.trim());
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	public static String getJsonString(JSONObject obj, String key) {
		return obj == null || obj.isNull(key) ? "" : obj.optString(key);
	}

	/**
	 * 文字start到end一段设为size(sp)大小和color颜色
	 */
	public static void setTextSpan(TextView textView, int size, int start, int end, int color) {
		SpannableString span = new SpannableString(textView.getText());
		span.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}
}
