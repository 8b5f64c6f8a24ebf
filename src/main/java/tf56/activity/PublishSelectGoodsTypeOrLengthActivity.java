/*
 * Shows a grid of choices from one of three lists, picked by the "type" extra: car types, car
 * lengths, or goods types for any other value. initData copies the chosen array into items, sets
 * the title and which header views are visible, and gives gridAdapter the current selection, so
 * the adapter must exist before it runs. Item taps and both back buttons are handled by separate
 * listener objects that each receive this activity. highlightSelected recolours the visible cells
 * from a list of chosen strings. Touches on the activity pass through a GestureDetector whose
 * callbacks all report them as unhandled.
 */
package tf56.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import java.util.ArrayList;

import tf56.adapter.SelectItemAdapter;

public class PublishSelectGoodsTypeOrLengthActivity extends BaseActivity
		implements GestureDetector.OnGestureListener {

	TextView carTypeText;
	private LinearLayout carLengthLayout;
	TextView carLengthText;
	private SelectItemAdapter gridAdapter = null;
	ArrayList<String> items = new ArrayList<String>();
	/**
	 * These are initial capacities only; an ArrayList grows past them, so they set no limit on how
	 * many entries it holds.
	 */
	ArrayList<String> selectedItems = new ArrayList<String>(2);
	ArrayList<String> pendingItems = new ArrayList<String>(3);
	private GridView gridView = null;
	private TextView backButton = null;
	private TextView goBackButton = null;
	private TextView titleText = null;
	/**
	 * Set by initData to "cartype", "carlength" or "goodtype" to record which list items currently
	 * holds.
	 */
	String selectType = null;
	private LinearLayout slideLayout = null;

	private String carType = null;

	private String carLength = null;
	/**
	 * initData adds the entries to items in array order, so this order is the order of cells in
	 * the grid.
	 */
	private String[] carTypes = new String[] { "不限", "平板挂车", "低栏挂车", "高栏挂车",
			"低栏货车", "半高栏货车", "高栏货车", "厢车", "半封闭货车", "冷藏车" };
	private String[] carLengths = new String[] { "不限", "4.2", "4.5", "5.2",
			"6.2", "6.8", "7.2", "8.2", "9.6", "11.7", "12.5", "13", "13.5",
			"14", "17", "17.5", "18", "22" };
	private String[] goodsTypes = new String[] { "普货", "重货", "泡货", "整车", "零担",
			"树苗", "配件", "食品酒", "水果", "蔬菜", "调味品", "设备", "钢材", "托盘", "塑料管",
			"家具", "防盗门", "木箱", "化工", "石材", "饲料", "肥料", "塑料橡胶制品", "地砖", "药品",
			"输液水", "卫生纸", "布", "造纸及印刷制品" };

	/**
	 * Built with this activity as its OnGestureListener, so the overrides below receive whatever
	 * the detector recognises.
	 */
	private GestureDetector gestureDetector = new GestureDetector(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_goods_listx);

		// 初始化界面元素
		initViews();

		// Must come before initData, which calls gridAdapter.setSelectedItem. The adapter is given
		// items while that list is still empty, and initData fills it afterwards.
		gridAdapter = new SelectItemAdapter(this, items);
		// 初始化选中项
		initData();

		gridView.setAdapter(gridAdapter);
		// 返回
		backButton.setOnClickListener(new BackClickListener3(this));
		// 选项设置
		gridView.setOnItemClickListener(new TypeItemClickListener(this));

	}

	/**
	 * Marks each item orange if it is in selected, otherwise plain. An empty selected list resets
	 * every item. getChildAt counts visible children, so item i is looked up at i minus the first
	 * visible position, and items not on screen are skipped.
	 */
	final void highlightSelected(ArrayList<String> selected) {
		for (int i = 0; i < items.size(); i++) {
			View child = gridView.getChildAt(i - gridView.getFirstVisiblePosition());
			if (child == null) {
				continue;
			}
			if (selected.size() > 0) {
				// An item ends up orange if any entry matches it. For selected ["4.2","6.8"] and
				// item "6.8", j=0 resets the cell to plain, then j=1 matches, paints it orange and
				// breaks.
				for (int j = 0; j < selected.size(); j++) {
					if (selected.get(j).equals(items.get(i))) {
						SelectItemAdapter.ViewHolder holder = (SelectItemAdapter.ViewHolder) child
								.getTag();

						holder.textView
								.setBackgroundResource(R.drawable.shape_orange_btn);
						holder.textView.setTextColor(Color.WHITE);
						break;
					} else {
						SelectItemAdapter.ViewHolder holder = (SelectItemAdapter.ViewHolder) child
								.getTag();
						holder.textView
								.setBackgroundResource(R.drawable.bg_gridview_select_item);
						holder.textView.setTextColor(Color.BLACK);
					}
				}
			} else {
				SelectItemAdapter.ViewHolder holder = (SelectItemAdapter.ViewHolder) child
						.getTag();
				holder.textView.setBackgroundResource(R.drawable.bg_gridview_select_item);
				holder.textView.setTextColor(Color.BLACK);
			}
		}
	}

	private void initViews() {
		backButton = (TextView) findView(R.id.btn_back);
		titleText = (TextView) findView(R.id.tv_title);
		gridView = (GridView) findView(R.id.lv_typeorlenght_list);
		slideLayout = (LinearLayout) findView(R.id.ll_slide);
		carTypeText = (TextView) findView(R.id.text_cartype);
		carLengthLayout = (LinearLayout) findView(R.id.linear_carlength);
		carLengthText = (TextView) findView(R.id.text_carlength);
		goBackButton = (TextView) findView(R.id.btn_goback);
		goBackButton.setOnClickListener(new GoBackClickListener(this));

	}

	private void initData() {
		Intent intent = getIntent();
		String selectTypeString = intent.getStringExtra("type");
		// 设置选择项
		if ("cartype".equals(selectTypeString)) {
			titleText.setText("车型选择");
			selectType = "cartype";
			// Cleared first so the grid never holds entries from two lists.
			items.clear();
			for (int i = 0; i < this.carTypes.length; i++) {
				items.add(carTypes[i]);
			}
			// 重新显示车的类型
			gridAdapter.setSelectedItem(carType);

			backButton.setVisibility(View.VISIBLE);
			carTypeText.setVisibility(View.VISIBLE);
			carLengthLayout.setVisibility(View.GONE);

		} else if ("carlength".equals(selectTypeString)) {
			titleText.setText("车长选择");
			selectType = "carlength";
			items.clear();
			for (int i = 0; i < this.carLengths.length; i++) {
				items.add(carLengths[i]);
			}
			gridAdapter.setSelectedItem(carLength);

			backButton.setVisibility(View.VISIBLE);
			carTypeText.setVisibility(View.GONE);
			carLengthLayout.setVisibility(View.VISIBLE);
		} else {
			// Any other type, including a missing extra, lands here: the back button is hidden and
			// the adapter gets an empty selection.
			titleText.setText("货物类型");
			selectType = "goodtype";
			items.clear();
			for (int i = 0; i < this.goodsTypes.length; i++) {
				items.add(goodsTypes[i]);
			}
			gridAdapter.setSelectedItem("");// 不是车型或者车长类型，字符串设置为空
			backButton.setVisibility(View.GONE);
			carTypeText.setVisibility(View.GONE);
			carLengthLayout.setVisibility(View.GONE);
		}

	} 

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Returns the detector's verdict. onDown, onFling, onScroll and onSingleTapUp all return
		// false, so touches on the activity itself are not reported as handled.
		if (this.gestureDetector.onTouchEvent(event))
			return true;
		else
			return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;

	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

}
