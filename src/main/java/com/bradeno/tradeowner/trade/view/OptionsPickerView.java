/*
 * Picker with up to three option wheels. The constructor inflates the options layout into the base
 * class's contentContainer, tags the submit and cancel buttons and hands the wheel area to a
 * WheelOptions helper. Option lists, positions, labels and looping are passed straight to that
 * helper. A click on either button dismisses the picker; submit first reports the three current
 * wheel indexes to the registered listener, if there is one.
 */
package com.bradeno.tradeowner.trade.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.List;

public class OptionsPickerView<T> extends PickerViewBase implements View.OnClickListener
{

	/**
	 * The tags tell onClick which button was pressed, since both buttons share this class as their
	 * listener.
	 */
	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel"; 

	private OnOptionsSelectListener optionsSelectListener;

	private View btnSubmit, btnCancel;
	private TextView tvTitle;
	/**
	 * Declared as a raw type, so the List<T> arguments reach it without compile-time type checks.
	 */
	WheelOptions wheelHelper;
	
	public OptionsPickerView(Context context){
		super(context);
		LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
		btnSubmit = findViewById(R.id.btnSubmit);
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this); 
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		
		View optionspicker = findViewById(R.id.optionspicker);
		wheelHelper =  new WheelOptions<>(optionspicker);
	} 
	
	/**
	 * 设置一级选项
	 */
	public void setOneLevelOptions(List<T> optionsList) {
		// Only the first level gets data; the second and third levels are null and linkage is
		// false.
		wheelHelper.setItemsAll(optionsList, null, null, false);
	}

	/**
	 * 设置二级选项
	 * @param linkage 是否联动
	 */
	public void setTwoLevelOptions(List<T> optionsList1, List<List<T>> optionsList2, boolean linkage) {
		wheelHelper.setItemsAll(optionsList1, optionsList2, null, linkage);
	}
	
	/**
	 * 设置三级选项
	 * @param linkage 是否联动
	 */
	public void setThreeLevelOptions(List<T> optionsList1, List<List<T>> optionsList2, List<List<List<T>>> optionsList3,
									 boolean linkage) {
		wheelHelper.setItemsAll(optionsList1, optionsList2, optionsList3, linkage);
	}
	 
	/**
	 * 设置选中的item位置
	 */
	public void setCurrentPosition(int option1) {
		// Wheels not given a position are set to index 0.
		wheelHelper.setCurrentItems(option1, 0, 0);
	}

	/**
	 * 设置选中的item位置
	 */
	public void setCurrentPosition(int option1, int option2) {
		wheelHelper.setCurrentItems(option1, option2, 0);
	}

	/**
	 * 设置选中的item位置
	 */
	public void setCurrentPosition(int option1, int option2,int option3) {
		wheelHelper.setCurrentItems(option1, option2, option3);
	}
	
	/**
	 * 设置选项的单位
	 */
	public void setLabel(String label1){
		// Labels for wheels not given here are passed as null.
		wheelHelper.setLabels(label1, null, null);
	}
	
	/**
	 * 设置选项的单位
	 */
	public void setLabel(String label1,String label2){
		wheelHelper.setLabels(label1, label2, null);
	}
	
	/**
	 * 设置选项的单位
	 */
	public void setLabel(String label1,String label2,String label3){
		wheelHelper.setLabels(label1, label2, label3);
	}
	
	/**
	 * 设置是否循环滚动
	 */
	public void setLoop(boolean loop){
		wheelHelper.setCyclic(loop);
	}
	
	/**
	 * 设置是否循环滚动
	 */
	public void setLoopFlags(boolean xoption0,boolean xoption1,boolean xoption2){
		wheelHelper.setCyclicAll(xoption0, xoption1, xoption2);
	}
	
	@Override
	public void onClick(View v) {
		// Any tag other than TAG_CANCEL is treated as submit.
		String tag = (String) v.getTag();
		if (tag.equals(TAG_CANCEL)){
			dismiss();
		}else{
			if (optionsSelectListener!=null){
				// Indexes 0 to 2 are read here, so the helper's array must hold three entries even
				// for a one-level picker.
				int[] optionsCurrentItems = wheelHelper.getCurrentItems();
				optionsSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
			}
			// The picker is dismissed whether or not a listener is registered.
			dismiss();
		}
	}

	/**
	 * Receives the selected index of each wheel, first to third.
	 */
	public interface OnOptionsSelectListener{
		public void onOptionsSelect(int options1, int option2, int options3);
	}
	
	/**
	 * 设置选项选择监听
	 */
	public void setOnOptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
		this.optionsSelectListener = optionsSelectListener;
	}
	
	/**
	 * 设置显示标题
	 */
	public void setTitle(String title){
		tvTitle.setText(title);
	}

	public enum Type {
		ALL, PROVINCE_CITY, CITY_REGION
	}

}
