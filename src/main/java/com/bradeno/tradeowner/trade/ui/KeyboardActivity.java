/*
 * Presents a numeric keypad for entering a single value or a low-high range. It keeps the typed
 * keys in the digits list and, on confirm, checks and tidies the text before returning it in the
 * "value" result extra with result code 1. The weightOrBulk extra picks the kind of value: judging
 * by its hints and limits, 0 is cargo weight, 1 cargo volume, 2 vehicle length and 3 freight, and
 * 3 also swaps the "-" key for "00". Grid item clicks and the delete key's long click go to
 * separate listener classes built with this activity. Tapping the blank area returns the original
 * number unchanged, while the keyboard button and the back key return a result without a value.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.view.ClearEditorText;

import java.util.ArrayList;
import java.util.List;

public class KeyboardActivity extends BaseActivity implements View.OnClickListener {

	private ImageView keyboardButton;
	private GridView gridView;
	private ImageView deleteButton;
	private TextView confirmButton;
	private FrameLayout blankView;

	private String value = "";

	/**
	 * One entry per typed key, in order. The edit text is rebuilt from these entries rather than
	 * read back, so they must stay in step with what is shown. A preset number is split into one
	 * entry per character.
	 */
	List<String> digits = new ArrayList<String>();

	int maxDecimalDigits = 5;

	ClearEditorText contentText;

	float density;

	int screenWidth;

	/**
	 * Key labels in grid position order; the last key is the range separator.
	 */
	String[] keys = { "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "-" };
	/**
	 * Used only when type is "3", whose hint does not mention a range, so the last key enters "00"
	 * instead of "-".
	 */
	String[] keysWithDoubleZero = { "1", "2", "3", "4", "5", "6", "7", "8", "9", ".", "0", "00" };

	String type;

	private String hint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_custom_bottom_keyboard);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;

		// number is the value being edited and may be empty. type must be present, since equals is
		// called on it, and any value other than "0" to "3" leaves hint null.
		number = getIntent().getStringExtra("number");
		type = getIntent().getStringExtra("weightOrBulk");

		if (type.equals("0")) {
			hint = "请输入货物重量，可输入区间";
		} else if (type.equals("1")) {
			hint = "请输入货物体积，可输入区间";
		} else if (type.equals("2")) {
			hint = "请输入车长，可输入区间";
		} else if (type.equals("3")) {
			hint = "请输入货物运费";
		}

		initViews();
	}

	private void initViews() {
		gridView = (GridView) findView(R.id.gridview);
		deleteButton = (ImageView) findView(R.id.btn_board_delete);
		confirmButton = (TextView) findView(R.id.btn_board_confirm);
		blankView = (FrameLayout) findView(R.id.blank);

		contentText = (ClearEditorText) findViewById(R.id.chatting_content_text);

		// A preset value is shown and seeded into digits so that delete and confirm act on it;
		// otherwise only the hint is shown.
		if (!TextUtils.isEmpty(number)) {
			contentText.setText(number);

			for (int i = 0; i < number.length(); i++) {
				digits.add(String.valueOf(number.charAt(i)));
			}

		} else {
			contentText.setHint(hint);
		}

		keyboardButton = (ImageView) findView(R.id.btn_keybord);
		keyboardButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		blankView.setOnClickListener(this);
		gridView.setAdapter(new KeyboardAdapter(this));
		deleteButton.setOnLongClickListener(new KeyboardClearLongClickListener(this));
		gridView.setOnItemClickListener(new KeyboardItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping outside the keypad hands back the number it was opened with, discarding any
		// edits.
		case R.id.blank:
			Intent intent1 = new Intent();
			intent1.putExtra("value", number);
			setResult(1, intent1);
			KeyboardActivity.this.finish();
			break;

		// Result code 1 with no "value" extra, the same result the back key gives.
		case R.id.btn_keybord:
			Intent intent2 = new Intent();

			setResult(1, intent2);
			KeyboardActivity.this.finish();
			break;

		case R.id.btn_board_delete:
			String deletedStr = "";

			// On an empty list nothing is removed and the text is reset to empty.
			int lastInputIndex = digits.size() - 1;

			if (lastInputIndex >= 0) {
				digits.remove(lastInputIndex);
			}

			for (int i = 0; i < digits.size(); i++) {
				deletedStr = deletedStr + digits.get(i);
			}

			contentText.setText(deletedStr);
			break;

		case R.id.btn_board_confirm:

			// A "-" means a range. split drops trailing empty parts, so "5-" yields one bound and
			// is checked as a single value, while "5-8" yields two bounds.
			if (digits.contains("-")) {
				String inStr = "";

				int size = digits.size();

				for (int i = 0; i < size; i++) {
					inStr = inStr + digits.get(i);
				}

				String[] bounds = inStr.split("-");
				if (bounds.length == 2) {
					// Per-type ceilings on each bound: 1000 for types 0 and 1, and 22 for type 2.
					if (type.equals("0")) {
						onEvent("publishGoodsWeightInterval", "publishGoodsWeightInterval");
						if (AppUtil.strToDouble(bounds[0]) > 1000 || AppUtil.strToDouble(bounds[1]) > 1000) {
							AppUtil.showToast(this, "重量不可超过1000吨");
							return;
						}
						if (AppUtil.strToDouble(bounds[0]) < 0 || AppUtil.strToDouble(bounds[1]) < 0) {
							AppUtil.showToast(this, "输入数值格式错误");
							return;
						}
					} else if (type.equals("1")) {
						onEvent("publishGoodsVolumeInterval", "publishGoodsVolumeInterval");
						if (AppUtil.strToDouble(bounds[0]) > 1000 || AppUtil.strToDouble(bounds[1]) > 1000) {
							AppUtil.showToast(this, "货物体积不可超过1000方");
							return;
						}
						if (AppUtil.strToDouble(bounds[0]) < 0 || AppUtil.strToDouble(bounds[1]) < 0) {
							AppUtil.showToast(this, "输入数值格式错误");
							return;
						}
					} else if (type.equals("2")) {
						onEvent("publishCarVolumeInterval", "publishCarVolumeInterval");
						if (AppUtil.strToDouble(bounds[0]) > 22 || AppUtil.strToDouble(bounds[1]) > 22) {
							AppUtil.showToast(this, "车长不可超过22米");
							return;
						}
						if (AppUtil.strToDouble(bounds[0]) < 0 || AppUtil.strToDouble(bounds[1]) < 0) {
							AppUtil.showToast(this, "输入数值格式错误");
							return;
						}
					}

					// Applies to every type. For "8-5" the lower bound exceeds the upper one, so
					// confirm is refused and the keypad stays open.
					if ((AppUtil.strToDouble(bounds[0]) < 0) || (AppUtil.strToDouble(bounds[1]) < 0)
							|| (AppUtil.strToDouble(bounds[0]) > AppUtil.strToDouble(bounds[1]))) {
						AppUtil.showToast(this, "輸入的数值不对，请重新输入");
						return;
					}
				} else if (bounds.length == 1) {
					if (type.equals("0")) {
						if (!TextUtils.isEmpty(bounds[0])) {
							if (AppUtil.strToDouble(bounds[0]) > 1000) {
								AppUtil.showToast(this, "重量不可超过1000吨");
								return;
							}
							if (AppUtil.strToDouble(bounds[0]) < 0) {
								AppUtil.showToast(this, "输入数值格式错误");
								return;
							}
						}
					} else if (type.equals("1")) {
						if (!TextUtils.isEmpty(bounds[0])) {
							if (AppUtil.strToDouble(bounds[0]) > 1000) {
								AppUtil.showToast(this, "货物体积不可超过1000方");
								return;
							}
							if (AppUtil.strToDouble(bounds[0]) < 0) {
								AppUtil.showToast(this, "输入数值格式错误");
								return;
							}
						}
					} else if (type.equals("2")) {
						if (!TextUtils.isEmpty(bounds[0])) {
							if (AppUtil.strToDouble(bounds[0]) > 22) {
								AppUtil.showToast(this, "车长不可超过22米");
								return;
							}
							if (AppUtil.strToDouble(bounds[0]) < 0) {
								AppUtil.showToast(this, "输入数值格式错误");
								return;
							}
						}
					}
				}
			} else {
				// Single value: type 3 adds a ceiling of 99999, and an empty input skips all
				// checks and is returned empty.
				String inStr = "";

				for (int i = 0; i < digits.size(); i++) {
					inStr = inStr + digits.get(i);
				}

				if (type.equals("0")) {
					if (!TextUtils.isEmpty(inStr)) {
						if (AppUtil.strToDouble(inStr) > 1000) {
							AppUtil.showToast(this, "重量不可超过1000吨");
							return;
						}
						if (AppUtil.strToDouble(inStr) < 0) {
							AppUtil.showToast(this, "输入数值格式错误");
							return;
						}
					}
				} else if (type.equals("1")) {
					if (!TextUtils.isEmpty(inStr)) {
						if (AppUtil.strToDouble(inStr) > 1000) {
							AppUtil.showToast(this, "货物体积不可超过1000方");
							return;
						}
						if (AppUtil.strToDouble(inStr) < 0) {
							AppUtil.showToast(this, "输入数值格式错误");
							return;
						}
					}
				} else if (type.equals("2")) {
					if (!TextUtils.isEmpty(inStr)) {
						if (AppUtil.strToDouble(inStr) > 22) {
							AppUtil.showToast(this, "车长不可超过22米");
							return;
						}
						if (AppUtil.strToDouble(inStr) < 0) {
							AppUtil.showToast(this, "输入数值格式错误");
							return;
						}
					}
				} else if (type.equals("3")) {
					if (!TextUtils.isEmpty(inStr)) {
						if (AppUtil.strToDouble(inStr) > 99999) {
							AppUtil.showToast(this, "运费不可大于五位数");
							return;
						}
						if (AppUtil.strToDouble(inStr) < 0) {
							AppUtil.showToast(this, "输入数值格式错误");
							return;
						}
					}
				}
			}

			// One trailing "-" and then one trailing "." are cut, so "5.-" becomes "5". Each part
			// then goes through formatNumber; for example "2.46-3.1" becomes "2.5-3.1".
			String digitsStr = "";

			for (int i = 0; i < digits.size(); i++) {
				digitsStr = digitsStr + digits.get(i);
			}

			if (digitsStr.endsWith("-")) {
				digitsStr = digitsStr.substring(0, digitsStr.lastIndexOf("-"));
			}

			if (digitsStr.endsWith(".")) {
				digitsStr = digitsStr.substring(0, digitsStr.lastIndexOf("."));
			}

			String[] values = digitsStr.split("-");

			// An empty string splits into one empty part and stays empty. More than two parts
			// gives an empty value, and an empty array leaves the text as it is.
			if (values.length != 0) {
				if (values.length == 1) {
					digitsStr = formatNumber(values[0]);
				} else if (values.length == 2) {
					digitsStr = formatNumber(values[0]) + "-" + formatNumber(values[1]);
				} else {
					digitsStr = "";
				}
			}

			Intent intent = new Intent();
			intent.putExtra("value", digitsStr);
			setResult(1, intent);
			KeyboardActivity.this.finish();
			break;
		}

	}

	// Rounds to one decimal place when more than one fractional digit was entered
	private static String formatNumber(String n) {
		// Acts only when there are two or more digits after the last dot: for "3.46" the test is 4
		// - 2 = 2 > 1. Adding 0.05 and cutting to one decimal rounds half up, so 3.46 becomes
		// "3.5". For 2.96 the sum is 3.01, whose first decimal is 0, so the fraction is dropped
		// and "3" is returned.
		if (n.contains(".") && n.length() - 2 > n.lastIndexOf(".")) {
			String tmpNumber = String.valueOf(AppUtil.strToDouble(n) + 0.05);
			if (tmpNumber.substring(tmpNumber.lastIndexOf(".") + 1, tmpNumber.lastIndexOf(".") + 2).equals("0")) {
				n = tmpNumber.substring(0, tmpNumber.lastIndexOf("."));
			} else {
				n = tmpNumber.substring(0, tmpNumber.lastIndexOf(".") + 2);
			}

		}

		return n;
	}

	/**
	 * Serves the key labels as plain TextViews and reads type on each call, so the key set follows
	 * the "3" case.
	 */
	private class KeyboardAdapter extends BaseAdapter {

		private Context context;

		public KeyboardAdapter(Context c) {
			this.context = c;
		}

		@Override
		public int getCount() {

			// getCount, getItem and getView must all pick the same array for a given type so that
			// positions line up.
			if ("3".equals(type)) {
				return keysWithDoubleZero.length;
			}
			return keys.length;
		}

		@Override
		public Object getItem(int position) {
			if ("3".equals(type)) {
				return keysWithDoubleZero[position];
			}
			return keys[position];
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv;

			// New cells are sized once: the width is a quarter of the screen less 20dp and the
			// height is 44dp. At 1080px and density 3 that gives (1080 - 60) / 4 = 255 by 132
			// pixels. Recycled cells keep that size and only get their text and styling reset.
			if (convertView == null) {
				tv = new TextView(KeyboardActivity.this);
				tv.setLayoutParams(new AbsListView.LayoutParams((int) ((screenWidth - density * 20) / 4), (int) (44 * density)));
				tv.setPadding(0, 0, 0, 0);
			} else {
				tv = (TextView) convertView;
			}

			if ("3".equals(type)) {

				tv.setText(keysWithDoubleZero[position]);
			} else {
				tv.setText(keys[position]);
			}
			tv.setTextSize(20);
			tv.setTextColor(getResources().getColor(R.color.black));
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundResource(R.drawable.bg_keyboard_item);
			return tv;
		}
	}

	/**
	 * The value the keypad was opened with; the blank-area tap returns it unchanged.
	 */
	private String number;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets result code 1 without a value and finishes before the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent2 = new Intent();
			setResult(1, intent2);
			KeyboardActivity.this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}
}
