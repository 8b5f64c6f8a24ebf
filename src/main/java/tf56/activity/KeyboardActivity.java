/*
 * Provides an on-screen keypad for entering a cargo weight or volume, either as one number or as a
 * range written with "到". Each key press appends to inputKeys, and the text field is rebuilt from
 * that list after every change. Confirm checks the limits (150 for weight, 200 for volume) and
 * returns the typed string in the "value" extra with result code 1. The keyboard toggle returns
 * result code 1 with no extra. The caller picks the mode with the "weightOrBulk" extra, where "0"
 * means weight.
 */
package tf56.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;
import java.util.List;

import tf56.util.DeviceUtils;
import tf56.util.NumberHelper;
import tf56.view.ClearEditorText;

/**
 * 数字输入键盘
 */
public class KeyboardActivity extends BaseActivity implements View.OnClickListener {

	/**屏幕密度*/
	float density;
	/**屏幕宽度*/
	int screenWidth;
	/**键盘GridView*/
	private GridView keyGrid;
	/**删除按钮*/
	private ImageView deleteButton;
	/**切换按钮*/
	private ImageView keyboardToggle;
	/**确定按钮*/
	private TextView confirmButton;
	/**输入框*/
	ClearEditorText inputText;
	/**输入框提示信息*/
	private String hintText;
	/**用于区别重量输入和体积输入*/
	private String weightOrBulk; //0：重量输入  其他：体积输入
	/**默认输入框内容 */
	private String emptyText = "";
	/** 键盘输入的按钮集合 */
	List<String> inputKeys  = new ArrayList<String>();
	/**输入字符串的最大数字长度*/
	int maxDigits = 5 ;
	/**键盘的按钮*/
	String[] keyLabels ={"1", "2", "3", "4", "5", "6", "7", "8", "9",".", "0","到"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_bottom_keyboard);
		// The adapter and every message below use mContext.
		mContext = this;
		
		//获取屏幕宽度，用于后面设置Gridview中每个item的宽度
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		screenWidth = dm.widthPixels;
		
		weightOrBulk = getIntent().getStringExtra("weightOrBulk");
		
		// The "weightOrBulk" extra must be present, because a null here throws.
		if (weightOrBulk.equals("0")) {
			hintText = "请输入重量";
		}else {
			hintText = "请输入货物体积";
		}
		
		initViews();
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		keyGrid = (GridView) findView(R.id.gridview);
		deleteButton = (ImageView) findView(R.id.btn_board_delete);
		confirmButton = (TextView) findView(R.id.btn_board_confirm);
		inputText = (ClearEditorText) findViewById(R.id.chatting_content_text);
		inputText.setHint(hintText);
		
		keyboardToggle = (ImageView) findView(R.id.btn_keybord);
		
		keyboardToggle.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		keyGrid.setAdapter(new KeyboardKeyAdapter(this));
		keyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView label = (TextView) view;
				inputKeys.add(label.getText().toString());
				int len = inputKeys.size();
				// Caps the entry at maxDigits (5) keys, counting "." and "到"; a sixth key is
				// appended and then removed straight away.
				if (len > maxDigits) {
					inputKeys.remove(len-1);
				}
				
				if (label.getText().toString().equals(".") ||label.getText().toString().equals("到")) {
					String tmpString = "";
					for (int i = 0; i < inputKeys.size() - 1; i++) {
						if (inputKeys.get(i).equals(label.getText().toString())) {
							tmpString = inputKeys.get(i);
							inputKeys.remove(i);
						}
					}
					if (null != tmpString && !tmpString.equals("")) {
						inputKeys.add(tmpString);
					}
				}
				
				String tmpString = "";
				// Rebuilds the whole string from the key list rather than editing the text field
				// in place.
				for (int i = 0; i < inputKeys.size(); i++) {
					tmpString += inputKeys.get(i);
				}
				
				inputText.setText(tmpString);
			}
		});
	}
	@Override
	public void onClick(View v) {
		Intent it;
		switch (v.getId()) {
		case R.id.btn_keybord: //切换键盘
			it = new Intent();
			// Result code 1 with no "value" extra, so the caller gets the same code as a confirm
			// but no value.
			setResult(1, it);
			finish();
			break;
		case R.id.btn_board_delete:
			String tmp = "";
			// On an empty entry, delete only rewrites the empty text.
			int removePos = inputKeys.size() - 1;
			if (removePos >= 0) {
				inputKeys.remove(removePos);
			}
			for (int i = 0; i < inputKeys.size(); i++) {
				tmp += inputKeys.get(i);
			}
			inputText.setText(tmp);
			break;
		case R.id.btn_board_confirm:
			
			String valueString = "";
			
			if (inputKeys.contains("到")) { //输入的是一个区间
				
				for (int i = 0; i < inputKeys.size(); i++) {
					valueString += inputKeys.get(i);
				}
				
				// split drops trailing empty parts: "5到" gives ["5"] and becomes 5..5, "到5" gives
				// ["","5"] and becomes 5..5, and "2到8" gives ["2","8"].
				String[] values = valueString.split("到");
				
				if (values.length == 1) { //没有结束值，如"5到"
					values = new String[] {values[0], values[0]};
				} else if (values.length == 2 && values[0].equals("")) { //没有起始值，如"到5"
					values[0] = values[1];
				}
				
				// A part such as "." fails Double.valueOf and is rejected.
				if (values.length == 2 && (!isParsableNumber(values[0]) || !isParsableNumber(values[1]))) {
					DeviceUtils.showMessage(mContext, "輸入的数值不对，请重新输入");
					return;
				}
				
				if (values.length == 2) {
					
					if (weightOrBulk.equals("0")) { //重量
						// Either end over the limit is rejected, e.g. "100到160" as a weight.
						if (Double.valueOf(values[0]) > 150 || Double.valueOf(values[1]) > 150) {
							DeviceUtils.showMessage(mContext, "重量不可超过150吨");
							return;
						}
					}else { //体积
						if (Double.valueOf(values[0]) > 200 || Double.valueOf(values[1]) > 200) {
							DeviceUtils.showMessage(mContext, "货物体积不可超过200方");
							return;
						}
					}
					
					// A reversed range such as "8到2" is rejected.
					if (Double.valueOf(values[0]) > Double.valueOf(values[1])) {
						DeviceUtils.showMessage(mContext, "輸入的数值不对，请重新输入");
						return;
					}
				}
			}else {
				
				for (int i = 0; i < inputKeys.size(); i++) {
					valueString += inputKeys.get(i);
				}
				
				if (weightOrBulk.equals("0")) { //重量
					// The limit is only checked when NumberHelper.isNumber accepts the text;
					// anything it rejects is returned as typed.
					if (NumberHelper.isNumber(valueString) && Double.valueOf(valueString) > 150) {
						DeviceUtils.showMessage(mContext, "重量不可超过150吨");
						return;
					}
				}else { //体积
					if (NumberHelper.isNumber(valueString) && Double.valueOf(valueString) > 200) {
						DeviceUtils.showMessage(mContext, "货物体积不可超过200方");
						return;
					}
				}
			}
			
			// The value returned is the raw key sequence, so "5到" comes back as "5到", not as the
			// 5..5 range that was checked.
			valueString = "";
			
			for (int i = 0; i < inputKeys.size(); i++) {
				valueString += inputKeys.get(i);
			}
			
			it = new Intent();
			it.putExtra("value", valueString);
			setResult(1, it);
			finish();
			break;
		}
	}
	
	/**
	 * Returns true only when Double.valueOf can parse the text; an empty string throws
	 * NumberFormatException and so gives false.
	 */
	private boolean isParsableNumber(String s) {
		try {
			Double.valueOf(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
	
	/**
	 * 键盘适配器
	 */
	private class KeyboardKeyAdapter extends BaseAdapter {
		private Context context;

		public KeyboardKeyAdapter(Context context) {
			this.context = context;

		}

		@Override
		public int getCount() {
			// Twelve keys in the fixed order of keyLabels.
			return keyLabels.length;
		}

		@Override
		public Object getItem(int position) {
			return keyLabels[position];
		}

		@Override
		public long getItemId(int id) {
			// Every item id is 0; the click handler reads the text of the tapped view instead.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView tv = null;
			tv = convertView != null ? (TextView) convertView : new TextView(mContext);
			if (convertView == null) {
				// Key width is the screen width minus 20dp, divided by 4, and height is 44dp; for
				// example 1080 px at density 3 gives 255 by 132 px. Recycled views keep the size
				// set when they were first made.
				tv.setLayoutParams(new AbsListView.LayoutParams((int) ((screenWidth - density * 20) / 4), (int) (44 * density)));
				tv.setPadding(0, 0, 0, 0);
			}
			// The label, text style and background are set on every call, so a recycled view
			// always shows its new key.
			tv.setText(keyLabels[position]);
			tv.setTextSize(20);
			tv.setTextColor(getResources().getColor(R.color.black));
			tv.setGravity(Gravity.CENTER);
			
			tv.setBackgroundResource(R.drawable.bg_keyboard_item);
			return tv;
		}
	}
	

}
