/*
 * Runs a three-level province, city and county picker whose grids are filled from AddressStore and
 * swapped inside contentLayout, one grid at a time. currentLevel records which grid is showing,
 * and the three header labels both display the chosen path and jump between levels.
 * selectedProvince, selectedCity and selectedCounty are shared by onCreate, the grid click
 * handlers, the load methods and AreaClickListener. Picking a county builds a result intent and
 * finishes the activity. When the "from" extra is PublicGoodsActivity.class, up to six recent
 * addresses from HistoryStore are shown as shortcuts, the first one can preselect the path, and
 * each county pick is saved back to history.
 */
package tf56.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;

import tf56.common.UserSession;
import tf56.domain.AddressHistory;
import tf56.domain.AppConfig;
import tf56.domain.Region;
import tf56.db.AddressStore;
import tf56.db.HistoryStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省/市/县的界面<br>
 * 由三个Gridview组成的选择界面，根据currentLevel实现三个视图的刷新<br>
 */
public class SelectCityActivity extends BaseActivity {

	// 上下文，本activity
	private Context context;

	/**
	 * Holds the recent-address shortcuts; it is VISIBLE only for the PublicGoodsActivity caller
	 * and GONE for every other caller.
	 */
	private LinearLayout historyLayout;

	/**
	 * Supplies the province, city and county lists; every grid rebuild queries it again rather
	 * than reusing an old list.
	 */
	private AddressStore addressStore;

	// 保存省信息
	List<Region> provinces = null;
	// 保存市信息
	List<Region> cities = null;
	// 保存县信息
	List<Region> counties = null;

	// 显示的是哪层
	private int currentLevel = -1;

	/** 选择省市 */
	// 点击的省份标签
	TextView provinceTv;
	// 点击的市标签
	TextView cityTv;
	// 点击的县区标签
	TextView countyTv;

	/** 显示省市的所有标签的容器，根据currentLevel切换内容 */
	// 新建放置省市gridview界面的linearLayout，动态加入gridview
	private LinearLayout contentLayout;

	/**
	 * The six shortcut labels are filled in order from historyList, and AreaClickListener maps
	 * histroy_ads0N to historyList index N-1.
	 */
	private TextView historyView1;
	private TextView historyView2;
	private TextView historyView3;
	private TextView historyView4;
	private TextView historyView5;
	private TextView historyView6;

	// 橙色
	int orangeColor = -40400;
	/**
	 * Text colour for unselected grid cells and for header labels reset to their placeholder text.
	 */
	int normalTextColor = Color.BLACK;
	// 标签未被选中时的背景
	int normalBackground = R.drawable.bg_gridview_select_item;
	// 标签被选中时的背景
	int selectedBackground = R.drawable.shape_orange_btn;
	// 通用的橙色背景
	int selectedLabelBackground = R.drawable.selector_orange_label;
	/**
	 * Keeps the six labels in display order, so index i pairs with historyList.get(i) in onCreate.
	 */
	List<TextView> historyViews = new ArrayList<TextView>();

	/** 记录上次选中的省、市、县 */
	Region selectedProvince, selectedCity, selectedCounty;
	/**
	 * Taken from UserSession; it is the key for the history query and is passed again to
	 * saveHistory.
	 */
	String currentCity;
	/** 记录界面是从哪个界面- */
	String fromActivity;
	/** 选择的地址类型 */
	String addressType = "-1";
	/**
	 * Stays null unless the caller is PublicGoodsActivity; ordered as returned by queryHistory,
	 * with entry 0 used for preselection.
	 */
	List<AddressHistory> historyList;
	/**
	 * Created only on the PublicGoodsActivity path, which is the only path that reads or writes
	 * history.
	 */
	HistoryStore historyStore;

	/** 显示省份、市区县的GridView */
	GridView gridProvince, gridCity, gridCounty;

	/**
	 * GridView的背景
	 */
	GradientDrawable gridBackground;

	// 顶部的返回按钮
	private ImageView backButton;
	/** 字体的颜色：已选中 */
	int selectedTextColor = Color.WHITE;

	/**
	 * Read from the "isHaveText" extra; when true the shortcuts are still filled but entry 0 does
	 * not preselect anything, and a plain province grid is shown.
	 */
	private boolean hasText = false;

	/**
	 * 内容的间距
	 */
	int gridSpacing = 8;

	/**
	 * All view lookups happen before the branches because the branches read provinceTv, cityTv and
	 * countyTv and may call a show method that adds a grid to contentLayout. Each branch ends with
	 * exactly one show call, so contentLayout starts with one grid.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		context = this;
		historyLayout = (LinearLayout) findView(R.id.address_history);
		addressStore = new AddressStore(context);
		// 获取容器
		contentLayout = (LinearLayout) findView(R.id.content_ll);

		// 实例化省市标签
		provinceTv = (TextView) findView(R.id.province_tv);
		cityTv = (TextView) findView(R.id.city_tv);
		countyTv = (TextView) findView(R.id.county_tv);

		// GridView的背景
		gridBackground = new GradientDrawable();
		// A rectangle with a 1-pixel orangeColor border and a white fill, because
		// selectedTextColor is Color.WHITE.
		gridBackground.setShape(GradientDrawable.RECTANGLE);
		gridBackground.setStroke(1, orangeColor);
		gridBackground.setColor(selectedTextColor);

		// 省市区县标签的点击事件监听器
		AreaClickListener clickListener = new AreaClickListener();

		// 获取从哪个界面点击跳转
		fromActivity = getIntent().getStringExtra("from");

		// 如果是来自物品的请求
		if ("PublicGoodsActivity.class".equals(fromActivity)) {
			// History path: the address type and the current city together select which history
			// rows are listed.
			historyLayout.setVisibility(View.VISIBLE);
			historyStore = new HistoryStore(context);
			if (historyList != null) {
				historyList.clear();
			}

			currentCity = UserSession.getCurrentCity();
			addressType = getIntent().getStringExtra("select_address_type");
			hasText = getIntent().getBooleanExtra("isHaveText", false);
			historyList = historyStore.queryHistory(currentCity, addressType);

			historyView1 = (TextView) findView(R.id.histroy_ads01);
			historyView2 = (TextView) findView(R.id.histroy_ads02);
			historyView3 = (TextView) findView(R.id.histroy_ads03);
			historyView4 = (TextView) findView(R.id.histroy_ads04);
			historyView5 = (TextView) findView(R.id.histroy_ads05);
			historyView6 = (TextView) findView(R.id.histroy_ads06);

			historyView1.setOnClickListener(clickListener);
			historyView2.setOnClickListener(clickListener);
			historyView3.setOnClickListener(clickListener);
			historyView4.setOnClickListener(clickListener);
			historyView5.setOnClickListener(clickListener);
			historyView6.setOnClickListener(clickListener);

			historyViews.add(historyView1);
			historyViews.add(historyView2);
			historyViews.add(historyView3);
			historyViews.add(historyView4);
			historyViews.add(historyView5);
			historyViews.add(historyView6);

			// For each history entry i, label i shows "city-county" when a county name exists and
			// "province-city" otherwise; for example an entry with city A and county B shows
			// "A-B".
			if ((historyList != null) && (!historyList.isEmpty())) {
				for (int i = 0; i < historyList.size(); i++) {
					AddressHistory address = historyList.get(i);
					if (!TextUtils.isEmpty(address.countyName)) {
						historyViews.get(i).setText(address.cityName + "-" + address.countyName);
					} else {
						if (address.equals("")) {
						}
						historyViews.get(i).setText(address.provinceName + "-" + address.cityName);
					}
				}
				// Labels beyond the history size are made INVISIBLE. They keep their space and
				// receive no clicks, so AreaClickListener never reads a missing index.
				for (int i = historyList.size(); i < historyViews.size(); i++) {
					historyViews.get(i).setVisibility(View.INVISIBLE);
				}

				// Entry 0 drives preselection. The outcome depends on which ids and names it
				// holds: county, city only, province only, or province id "0".
				AddressHistory address = historyList.get(0);
				if (!hasText) {

					// A province id of "0" is the id used for the "全国" entry, which has no cities;
					// that case falls to the last else with no grid highlight.
					if (!"0".equals(address.provinceId)) {
						// The single & evaluates both sides, which is harmless here because
						// TextUtils.isEmpty accepts null.
						if ((!TextUtils.isEmpty(address.cityName)) & (!TextUtils.isEmpty(address.cityId))) {
							// 获取省份
							provinceTv.setText(address.provinceName);
							provinceTv.setTextColor(orangeColor);
							provinceTv.setBackgroundResource(selectedLabelBackground);

							// 获取城市
							cityTv.setText(address.cityName);
							cityTv.setTextColor(orangeColor);
							cityTv.setBackgroundResource(selectedLabelBackground);

							// 有区/县
							if ((!TextUtils.isEmpty(address.countyName)) & (!TextUtils.isEmpty(address.countyId))) {
								// 获取县，区
								countyTv.setText(address.countyName);
								countyTv.setTextColor(orangeColor);
								countyTv.setBackgroundResource(selectedLabelBackground);

								if (counties != null) {
									counties.clear();
								}
								counties = addressStore.queryCounties(address.cityId);
								// 获取县
								selectedCounty = new Region(address.countyId, address.countyName, address.cityId);
								// 获取省
								selectedProvince = new Region(address.provinceId, address.provinceName, "0");
								// 获取市
								selectedCity = new Region(address.cityId, address.cityName, address.provinceId);
								// The head entry "全<city>" carries the city's own id, so picking
								// it returns that id and not "0".
								counties.add(0, new Region(selectedCity.id, "全" + selectedCity.name,
										selectedCity.parentId));
								showCounties(historyList.get(0).countyId);
							} else {
								// 无区/县
								// 获取省
								selectedProvince = new Region(address.provinceId, address.provinceName, "0");
								// 获取市
								selectedCity = new Region(address.cityId, address.cityName, address.provinceId);

								// City but no county: the city grid opens with the history city
								// highlighted, and the county label returns to its placeholder.
								cities = addressStore.queryCities(selectedProvince.id);
								// This code runs only inside the PublicGoodsActivity branch, so
								// this check is false and no whole-province entry is added; the
								// same holds at the matching checks below.
								if (!"PublicGoodsActivity.class".equals(fromActivity)) {
									cities.add(0, new Region(selectedProvince.id, "全"
											+ selectedProvince.name, selectedProvince.parentId));
								}
								showCities(historyList.get(0).cityId);
								countyTv.setText("选择区/县");
								countyTv.setTextColor(normalTextColor);
								countyTv.setBackgroundColor(selectedTextColor);
							}

						} else {
							// 获取省份
							provinceTv.setText(address.provinceName);
							provinceTv.setTextColor(orangeColor);
							cityTv.setText("选择市");
							cityTv.setTextColor(normalTextColor);
							countyTv.setText("选择区/县");
							countyTv.setTextColor(normalTextColor);

							// 无市
							// 获取省
							selectedProvince = new Region(address.provinceId, address.provinceName, "0");
							if (provinces != null) {
								provinces.clear();
							}
							provinces = addressStore.queryProvinces();
							if (!fromActivity.equals("PublicGoodsActivity.class")) {
								provinces.add(0, new Region("0", "全国", ""));
							}
							showProvinces(historyList.get(0).provinceId);
						}
					} else {
						provinceTv.setText(address.provinceName);
						provinceTv.setTextColor(orangeColor);
						cityTv.setText("选择市");
						cityTv.setTextColor(normalTextColor);
						countyTv.setText("选择区/县");
						countyTv.setTextColor(normalTextColor);
						provinces = addressStore.queryProvinces();

						if (!fromActivity.equals("PublicGoodsActivity.class")) {
							provinces.add(0, new Region("0", "全国", ""));
						}

						// selectedProvince is still set from the history entry even though the
						// grid is shown with no highlight.
						selectedProvince = new Region(address.provinceId, address.provinceName, "0");
						showProvinces("");
					}
				} else {
					// hasText is true: history labels stay visible but the plain province grid
					// opens with nothing chosen.
					provinces = addressStore.queryProvinces();
					if (!fromActivity.equals("PublicGoodsActivity.class")) {
						provinces.add(0, new Region("0", "全国", ""));
					}
					showProvinces("");
				}
			} else {
				// 如果是来自物品的请求
				if ("PublicGoodsActivity.class".equals(fromActivity)) {
					// Empty or null history: all six shortcut labels are hidden before the
					// province grid is shown.
					for (TextView textView : historyViews) {
						textView.setVisibility(View.INVISIBLE);
					}
				}
				provinces = addressStore.queryProvinces();
				if (!fromActivity.equals("PublicGoodsActivity.class")) {
					provinces.add(0, new Region("0", "全国", ""));
				}

				showProvinces("");
			}
		} else {
			// Other callers get no history, and their province list is led by a "全国" entry with id
			// "0" and an empty parent id.
			historyLayout.setVisibility(View.GONE);
			provinces = addressStore.queryProvinces();
			if (!fromActivity.equals("PublicGoodsActivity.class")) {
				provinces.add(0, new Region("0", "全国", ""));
			}
			showProvinces("");
		}

		// Back finishes without calling setResult, so the caller receives no result intent from
		// this screen.
		backButton = (ImageView) findView(R.id.header_left_img_btn);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The header labels share the listener with the history labels; AreaClickListener tells
		// them apart by view id.
		provinceTv.setOnClickListener(clickListener);
		cityTv.setOnClickListener(clickListener);
		countyTv.setOnClickListener(clickListener);
	}

	/**
	 * 加载省表格到父容器中，可显示selectedName选项
	 * 
	 * @param selectedName
	 *            选中的省的id
	 */
	private void showProvinces(String selectedName) {
		// Builds a new province grid each call and appends it to contentLayout without clearing
		// it, so callers must empty the container first (it is already empty in onCreate).
		// selectedName is compared with Region.id, not the name. The grid has 4 columns, 8 px
		// horizontal spacing and 16 px vertical spacing (gridSpacing * 2). The transparent
		// selector means only the adapter's backgrounds mark a cell.
		gridProvince = new GridView(context);
		gridProvince.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridProvince.setNumColumns(4);
		gridProvince.setHorizontalSpacing(8);
		gridProvince.setVerticalSpacing(gridSpacing * 2);
		LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// 可以自定义adapter来设置选中某项, 调用adapter.setSelectedName(selectedName)方法
		final ProvinceAdapter proviceAdapter = new ProvinceAdapter();
		gridProvince.setAdapter(proviceAdapter);
		// The highlight is set only for a non-empty id; an empty string means no cell is
		// highlighted.
		if (!TextUtils.isEmpty(selectedName)) {
			proviceAdapter.setSelectedName(selectedName);
			proviceAdapter.notifyDataSetChanged();
		}
		gridProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Region pickedProvince = provinces.get(position);
				// A first pick or a different province drops the chosen city and county and resets
				// their labels; picking the same province again keeps them so loadCities can
				// highlight the earlier city.
				if (selectedProvince == null || !pickedProvince.id.equals(selectedProvince.id)) {
					selectedCity = null;
					selectedCounty = null;
					cityTv.setText("选择市");
					cityTv.setTextColor(normalTextColor);
					cityTv.setBackgroundColor(selectedTextColor);
					countyTv.setText("选择区/县");
					countyTv.setTextColor(normalTextColor);
					countyTv.setBackgroundColor(selectedTextColor);
				}
				selectedProvince = pickedProvince;
				provinceTv.setText(selectedProvince.name);
				provinceTv.setTextColor(orangeColor);
				provinceTv.setBackgroundResource(selectedLabelBackground);
				// 加载市
				loadCities(selectedProvince);
				// 重置选中省的位置, 如果点击时不想看到选中效果可以不重置
				proviceAdapter.setSelectedPosition(-1);
			}
		});
		contentLayout.addView(gridProvince, cityParams);
		// currentLevel is set after the grid is added; AreaClickListener uses it to decide what
		// the header labels do.
		currentLevel = 0;
	}

	/**
	 * 加载市表格，可显示selectedName选项
	 */
	private void showCities(String selectedName) {
		// Same construction as showProvinces, but reads the cities field and sets currentLevel to
		// 1. selectedName is a city id, and the caller must clear contentLayout first.
		gridCity = new GridView(context);
		gridCity.setNumColumns(4);
		gridCity.setHorizontalSpacing(8);
		gridCity.setVerticalSpacing(gridSpacing * 2);
		LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		gridCity.setSelector(new ColorDrawable(Color.TRANSPARENT));

		// selectedName为选中的市的id, 可以自定义adapter来设置选中某项,
		// 调用adapter.setSelectedName(selectedName)方法
		final CityAdapter cityAdapter = new CityAdapter();
		gridCity.setAdapter(cityAdapter);
		// 如果需要显示选中的市，就传selectedName，否则传空值
		if (!TextUtils.isEmpty(selectedName)) {
			cityAdapter.setSelectedName(selectedName);
		}
		gridCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Choosing a city resets the county label but leaves selectedCounty as it was.
				// loadCounties then passes the old county's id as the highlight, which only
				// matches if that id is in the new city's list.
				selectedCity = cities.get(position);
				cityTv.setText(selectedCity.name);
				cityTv.setTextColor(orangeColor);
				countyTv.setText("选择区/县");
				countyTv.setTextColor(normalTextColor);
				cityTv.setBackgroundResource(selectedLabelBackground);
				countyTv.setBackgroundColor(selectedTextColor);
				// 加载县表
				loadCounties(selectedCity);

				// 重置选中市的位置, 如果点击时不想看到选中效果可以不重置
				cityAdapter.setSelectedPosition(-1);

			}
		});
		contentLayout.addView(gridCity, cityParams);
		currentLevel = 1;
	}

	/**
	 * 加载县表格，可显示selectedName选项
	 */
	private void showCounties(String selectedName) {
		// Builds the last level, which sets currentLevel to 2. A click here ends the activity with
		// a result, so nothing follows it in this screen.
		gridCounty = new GridView(context);
		gridCounty.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridCounty.setNumColumns(4);
		gridCounty.setHorizontalSpacing(8);
		gridCounty.setVerticalSpacing(gridSpacing * 2);
		LinearLayout.LayoutParams cityParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		// 可以自定义adapter来设置选中某项, 调用adapter.setSelectedName(selectedName)方法
		final CountyAdapter countyAdapter = new CountyAdapter();
		gridCounty.setAdapter(countyAdapter);
		// 如果需要显示选中的县，就传selectedName，否则传空值
		if (!TextUtils.isEmpty(selectedName)) {
			countyAdapter.setSelectedName(selectedName);
		}
		gridCounty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String resultJson = "";
				// position indexes the counties field, which loadCounties has prefixed with a
				// "全<city>" entry, so position 0 is the whole city.
				selectedCounty = counties.get(position);
				countyTv.setText(selectedCounty.name);
				countyTv.setTextColor(orangeColor);
				// 选中县，直接关闭，返回结果
				countyTv.setBackgroundResource(selectedLabelBackground);
				// A county id of "0" sends the city's parent id; any other id, including the
				// whole-city entry's city id, is sent as is.
				if (selectedCounty.id.equals("0")) {
					resultJson = selectedCity.parentId;
				} else {
					resultJson = selectedCounty.id;
				}
				// 获取最终选择

				Intent intent = new Intent();
				// "value" is the three header texts joined with "-". For example, labels P, C and
				// D give "P-C-D".
				intent.putExtra("result_id: ", resultJson);
				intent.putExtra("value", provinceTv.getText().toString() + "-"
						+ cityTv.getText().toString() + "-" + countyTv.getText().toString());
				// 传送到的activity
				if ("PublicGoodsActivity.class".equals(fromActivity)) {

					// The intent is only handed back through setResult and finish(); the class set
					// on it travels with it as data and launches nothing.
					intent.setClass(SelectCityActivity.this, PublicGoodsActivity.class);
					intent.putExtra("from", "");
					intent.putExtra("select_address_type", selectedCity.parentId);

					String provinceName = provinceTv.getText().toString();
					String cityName = cityTv.getText().toString();
					String countyName = countyTv.getText().toString();

					// For the national choice the province text is blanked, so the value becomes
					// "-C-D". The history row still stores the unmodified province label text.
					if (selectedProvince.name.equals("全国")) {
						provinceName = "";
					}
					String address = provinceName + "-" + cityName + "-" + countyName;

					// Records the pick under addressType and currentCity, the same keys that
					// queryHistory reads in onCreate.
					historyStore.saveHistory(selectedCity.id, selectedCity.name, selectedCounty.id, selectedCounty.name,
							addressType, provinceTv.getText().toString(), selectedProvince.id, selectedProvince.name,
							selectedProvince.parentId, currentCity);

					// Replaces the "value" extra set above with the history-aware string.
					intent.putExtra("value", address);
					setResult(BackCode.PUBLIC_GOODS_ADDRESS, intent);
				} else {
					intent.setClass(SelectCityActivity.this, ModifyDataActivity.class);
					intent.putExtra("from", "");
					intent.putExtra("select_address_type", selectedCity.parentId);
					// Non-history callers receive the unmodified "P-C-D" value with a different
					// result code.
					setResult(BackCode.PERSONAL_DATA_SELECT_ADDRESS, intent);
				}
				finish();
			}
		});
		contentLayout.addView(gridCounty, cityParams);
		currentLevel = 2;
	}

	/**
	 * 通过省Region信息加载市GridView, 并显示
	 * 
	 * @param provinceRegion
	 *            加载城市的省Region信息
	 */
	private void loadCities(Region provinceRegion) {

		// 把容器清空
		contentLayout.removeAllViews();
		// The old grid is removed first because showCities appends to contentLayout; without this
		// the province and city grids would stack.
		contentLayout.invalidate();

		// 加载市
		if (cities != null) {
			// The old list is cleared before the new query replaces it, and the removed grid's
			// adapter no longer displays it.
			cities.clear();
		}
		cities = addressStore.queryCities(provinceRegion.id);
		// Non-history callers get a leading "全<province>" entry that carries the province's own
		// id.
		if (!"PublicGoodsActivity.class".equals(fromActivity)) {
			cities.add(0, new Region(selectedProvince.id, "全" + selectedProvince.name,
					selectedProvince.parentId));
		}
		// 如果已经选择了市，则显示上次选择的结果
		if (selectedCity != null) {
			showCities(selectedCity.id);
		} else {
			showCities("");
		}
	}

	/**
	 * 通过市Region信息加载县GridView, 并显示
	 * 
	 * @param cityRegion
	 *            加载县的城市Region信息
	 */
	private void loadCounties(Region cityRegion) {
		// Every caller passes selectedCity, which is why the head entry below can be built from
		// selectedCity rather than from cityRegion.
		contentLayout.removeAllViews();
		contentLayout.invalidate();
		if (counties != null) {
			counties.clear();
		}
		counties = addressStore.queryCounties(cityRegion.id);
		// Unlike cities, the whole-city entry is added for every caller, so counties always has at
		// least one item.
		counties.add(0, new Region(selectedCity.id, "全" + selectedCity.name, selectedCity.parentId));

		// 加载县
		if (selectedCounty != null) {
			// A county kept from an earlier pick is highlighted if its id is in the new list.
			showCounties(selectedCounty.id);
		} else {
			showCounties("");
		}
	}

	/**
	 * Handles taps on the six history labels and the three header labels. History taps end the
	 * activity at once, while header taps rebuild a grid for the tapped level based on
	 * currentLevel and which regions are already chosen.
	 */
	class AreaClickListener implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.histroy_ads01: {
				// The entry is passed to updateHistory before the activity finishes with result
				// code 1 and a "province-city-county" value.
				historyStore.updateHistory(historyList.get(0));
				AddressHistory address = historyList.get(0);
				String displayAds = address.provinceName + "-" + address.cityName + "-" + address.countyName;
				Intent intent = new Intent();
				intent.putExtra("value", displayAds);
				setResult(1, intent);
				finish();
			}
				break;
			case R.id.histroy_ads02: {
				// Same flow as the first label, for history index 1; each label is visible only
				// when its index exists in historyList.
				historyStore.updateHistory(historyList.get(1));
				AddressHistory address = historyList.get(1);
				String displayAds = address.provinceName + "-" + address.cityName + "-" + address.countyName;
				Intent intent = new Intent();
				intent.putExtra("value", displayAds);
				setResult(1, intent);
				finish();
			}
				break;
			case R.id.histroy_ads03: {
				// History index 2, same flow.
				historyStore.updateHistory(historyList.get(2));
				AddressHistory address = historyList.get(2);
				String displayAds = address.provinceName + "-" + address.cityName + "-" + address.countyName;
				Intent intent = new Intent();
				intent.putExtra("value", displayAds);
				setResult(1, intent);
				finish();
			}
				break;
			case R.id.histroy_ads04: {
				// History index 3, same flow.
				historyStore.updateHistory(historyList.get(3));
				AddressHistory address = historyList.get(3);
				String displayAds = address.provinceName + "-" + address.cityName + "-" + address.countyName;
				Intent intent = new Intent();
				intent.putExtra("value", displayAds);
				setResult(1, intent);
				finish();
			}
				break;
			case R.id.histroy_ads05: {
				// History index 4, same flow.
				historyStore.updateHistory(historyList.get(4));
				AddressHistory address = historyList.get(4);
				String displayAds = address.provinceName + "-" + address.cityName + "-" + address.countyName;
				Intent intent = new Intent();
				intent.putExtra("value", displayAds);
				setResult(1, intent);
				finish();
			}
				break;
			case R.id.histroy_ads06: {
				// History index 5, the last of the six labels.
				historyStore.updateHistory(historyList.get(5));
				AddressHistory address = historyList.get(5);
				String displayAds = address.provinceName + "-" + address.cityName + "-" + address.countyName;
				Intent intent = new Intent();
				intent.putExtra("value", displayAds);
				setResult(1, intent);
				finish();

			}
				break;
			case R.id.province_tv:
				// 当前为第一层，省，返回默认显示
				if (currentLevel == 0) {
					// Tapping the province label while the province grid is showing is a full
					// reset: placeholder texts, a fresh unhighlighted grid, and all three choices
					// cleared.
					provinceTv.setText("选择省");
					provinceTv.setBackgroundColor(selectedTextColor);
					provinceTv.setTextColor(normalTextColor);
					cityTv.setText("选择市");
					cityTv.setTextColor(normalTextColor);
					cityTv.setBackgroundColor(selectedTextColor);
					countyTv.setText("选择区/县");
					countyTv.setTextColor(normalTextColor);
					countyTv.setBackgroundColor(selectedTextColor);
					// 清空并刷新容器
					contentLayout.removeAllViews();
					contentLayout.invalidate();
					// 加载省，showProvinces()已经完成对父容器添加、初始化、显示等操作
					showProvinces("");
					// The choices are cleared after showProvinces; the order does not matter
					// because the grid reads selectedProvince only on a click.
					selectedProvince = null;
					selectedCity = null;
					selectedCounty = null;

					// 当前为第二层，省表格重新加载
				} else if (currentLevel == 1) {
					// 清空并刷新容器, 原来的gridview控件要从层析属性中删除
					contentLayout.removeAllViews();
					// From the city grid, provinces are queried again and the chosen province is
					// highlighted; if no province is chosen, no grid is added.
					contentLayout.invalidate();
					// 加载省，showProvinces()已经完成对父容器添加、初始化、显示等操作
					if (provinces != null) {
						provinces.clear();
					}
					provinces = addressStore.queryProvinces();
					if (!fromActivity.equals("PublicGoodsActivity.class")) {
						provinces.add(0, new Region("0", "全国", ""));
					}
					if (selectedProvince != null) {
						showProvinces(selectedProvince.id);
					}
				}

				// 当前为第三层，省表格重新加载
				else if (currentLevel == 2) {
					// 清空并刷新容器, 原来的gridview控件要从层析属性中删除
					contentLayout.removeAllViews();
					// From the county grid, selectedProvince is dereferenced without a check, so
					// this branch assumes a province was chosen on the way in.
					contentLayout.invalidate();
					// 加载省，showProvinces()已经完成对父容器添加、初始化、显示等操作
					if (provinces != null) {
						provinces.clear();
					}
					provinces = addressStore.queryProvinces();
					if (!fromActivity.equals("PublicGoodsActivity.class")) {
						provinces.add(0, new Region("0", "全国", ""));
					}
					showProvinces(selectedProvince.id);
				}
				break;

			case R.id.city_tv:
				// From the province grid the city level needs a real province; "全国" has no cities,
				// so both checks show the same prompt.
				if (currentLevel == 0) {
					if (selectedProvince == null) {

						Toast.makeText(context, "请先选择省", Toast.LENGTH_SHORT).show();
						return;
					}
					if (selectedProvince.name.equals("全国")) {
						Toast.makeText(context, "请先选择省", Toast.LENGTH_SHORT).show();
						return;
					}
					// 已选择市和县
					if (selectedCity != null && selectedCounty != null) {
						contentLayout.removeAllViews();
						contentLayout.invalidate();
						if (cities != null) {
							cities.clear();
						}
						cities = addressStore.queryCities(selectedProvince.id);
						if (!"PublicGoodsActivity.class".equals(fromActivity)) {
							cities.add(0, new Region(selectedProvince.id, "全" + selectedProvince.name,
									selectedProvince.parentId));
						}
						// 加载市
						showCities(selectedCity.id);

					} else {
						// 加载市
						loadCities(selectedProvince);
					}
				} else if (currentLevel == 1) {

				} else if (currentLevel == 2) {
					// From the county grid, cities are rebuilt only when both province and city
					// are set; otherwise the tap does nothing.
					if (selectedCity != null && selectedProvince != null) {
						contentLayout.removeAllViews();
						contentLayout.invalidate();
						if (cities != null) {
							cities.clear();
						}
						cities = addressStore.queryCities(selectedProvince.id);
						if (!"PublicGoodsActivity.class".equals(fromActivity)) {
							cities.add(0, new Region(selectedProvince.id, "全" + selectedProvince.name,
									selectedProvince.parentId));
						}
						// 加载市
						showCities(selectedCity.id);

					}
				}
				break;
			case R.id.county_tv:
				// Reaching counties from the province grid requires both a province and a city;
				// each missing one has its own prompt.
				if (currentLevel == 0) {
					if (selectedProvince == null) {
						Toast.makeText(context, "请先选择省份", Toast.LENGTH_SHORT).show();
						return;
					}
					if (selectedCity == null && selectedProvince != null) {
						Toast.makeText(context, "请先选择市", Toast.LENGTH_SHORT).show();
						return;
					}
					loadCounties(selectedCity);
				} else if (currentLevel == 1) {
					// From the city grid a city is required; when both a province and a county are
					// already set, the earlier county is highlighted.
					if (selectedCity == null) {
						Toast.makeText(context, "请先选择市", Toast.LENGTH_SHORT).show();
						return;
					}
					// 已选择省和县
					if (selectedProvince != null && selectedCounty != null) {
						contentLayout.removeAllViews();
						contentLayout.invalidate();
						if (counties != null) {
							counties.clear();
						}
						counties = addressStore.queryCounties(selectedCity.id);
						counties.add(0, new Region(selectedCity.id, "全" + selectedCity.name,
								selectedCity.parentId));

						showCounties(selectedCounty.id);

					} else {
						// 加载县
						loadCounties(selectedCity);
					}
				} else if (currentLevel == 2) {
					// On the county grid a tap only shows a prompt, when neither a city nor a
					// county is chosen; otherwise the grid stays as it is.
					if (selectedProvince == null) {
						Toast.makeText(context, "请先选择省份", Toast.LENGTH_SHORT).show();
						return;
					}
					if (selectedCity != null || selectedCounty != null) {

					} else {
						Toast.makeText(context, "请先选择市", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 县表格适配器
	 */
	class CountyAdapter extends BaseAdapter {

		/**
		 * A county id to highlight, compared with Region.id; null leaves every cell in its normal
		 * style.
		 */
		private String selectedName;

		/**
		 * One flag per adapter. Each showCounties call builds a new adapter, so each rebuilt grid
		 * highlights the matching cell once again.
		 */
		private boolean firstTime = true;

		/**
		 * 被选中的位置，如果有选中的就为其背景赋值; 默认为-1
		 */
		private int selectedPosition = -1;

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			// Reads the activity's counties field on every call, so the grid always shows whatever
			// list that field holds at the time.
			return counties.size();
		}

		@Override
		public Object getItem(int position) {
			return counties.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// grid_item is inflated only when there is no recycled view; a recycled view keeps
				// its old text and style until they are overwritten below.
				convertView = View.inflate(context, R.layout.grid_item, null);
			}
			TextView nameTv = (TextView) convertView.findViewById(R.id.city_name_tv);

			// 先清空原view的参数, 然后设置必要的参数, 否则因为ViewHolder目的是提高performance,
			// 有的参数之前的设置会保留下来
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					(int) ((AppConfig.screenWidth - 50 * AppConfig.density) / 4),
					(int) (40 * AppConfig.density));
			nameTv.setLayoutParams(layoutParams);
			// 将文本的内间距设为0
			nameTv.setPadding(0, 0, 0, 0);
			nameTv.setText(counties.get(position).name);

			// A matching selectedPosition gets the orange button background with white text; every
			// other cell is first reset to normal so a recycled view loses old styling.
			if (selectedPosition == position) {
				nameTv.setBackgroundResource(selectedBackground);
				nameTv.setTextColor(selectedTextColor);
			} else {
				nameTv.setBackgroundResource(normalBackground);
				nameTv.setTextColor(normalTextColor);
			}
			// 只在第一次显示时高亮上次选中的项
			if (counties.get(position).id.equals(selectedName)) {
				if (firstTime) {
					nameTv.setBackgroundResource(selectedBackground);
					nameTv.setTextColor(selectedTextColor);
					nameTv.invalidate();
					firstTime = false;
				} else {
					nameTv.setBackgroundResource(normalBackground);
					nameTv.setTextColor(normalTextColor);
				}
			}
			return convertView;
		}

		public void setSelectedName(String selectedName) {
			this.selectedName = selectedName;
		}
	}

	/**
	 * 城市表格适配器
	 */
	class CityAdapter extends BaseAdapter {

		/**
		 * Same role as in CountyAdapter: a city id to highlight on first bind, where null means
		 * none.
		 */
		private String selectedName;

		private int selectedPosition = -1;

		private boolean firstTime = true;

		@Override
		public int getCount() {
			// Backed by the activity's cities field, which loadCities and the city-label handler
			// replace.
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.grid_item, null);
			}
			TextView nameTv = (TextView) convertView.findViewById(R.id.city_name_tv);

			// 先清空原view的参数, 然后设置必要的参数, 否则因为ViewHolder目的是提高performance,
			// 有的参数之前的设置会保留下来
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((AppConfig.screenWidth - 50 * AppConfig.density) / 4),
					(int) (40 * AppConfig.density));
			nameTv.setLayoutParams(layoutParams);
			// 将文本的内间距设为0
			nameTv.setPadding(0, 0, 0, 0);

			nameTv.setText(cities.get(position).name);

			if (selectedPosition == position) {
				nameTv.setBackgroundResource(selectedBackground);
				nameTv.setTextColor(selectedTextColor);
			} else {
				nameTv.setBackgroundResource(normalBackground);
				nameTv.setTextColor(normalTextColor);
			}
			// 只在第一次显示时高亮上次选中的项

			if (cities.get(position).id.equals(selectedName)) {
				if (firstTime) {
					nameTv.setBackgroundResource(selectedBackground);
					nameTv.setTextColor(selectedTextColor);
					firstTime = false;
				} else {
					nameTv.setBackgroundResource(normalBackground);
					nameTv.setTextColor(normalTextColor);
				}
			}
			return convertView;
		}

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public void setSelectedName(String selectedName) {
			this.selectedName = selectedName;
		}
	}

	/**
	 * 省份表格适配器
	 */
	class ProvinceAdapter extends BaseAdapter {

		/**
		 * A province id to highlight once; showProvinces passes an empty string for none, which
		 * skips the setter and leaves this null.
		 */
		private String selectedName;

		private int selectedPosition = -1;

		private boolean firstTime = true;

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		@Override
		public int getCount() {
			// Backed by the provinces field, which is queried again and, for non-history callers,
			// led by "全国".
			return provinces.size();
		}

		@Override
		public Object getItem(int position) {
			return provinces.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// The inflater here uses the activity itself, which is the same object stored in
				// context.
				convertView = View.inflate(SelectCityActivity.this, R.layout.grid_item,
						null);
			}
			TextView nameTv = (TextView) convertView.findViewById(R.id.city_name_tv);

			// 先清空原view的参数, 然后设置必要的参数, 否则因为ViewHolder目的是提高performance,
			// 有的参数之前的设置会保留下来
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) ((AppConfig.screenWidth - 50 * AppConfig.density) / 4),
					(int) (40 * AppConfig.density));
			nameTv.setLayoutParams(layoutParams);
			// 将文本的内间距设为0
			nameTv.setPadding(0, 0, 0, 0);

			nameTv.setText(provinces.get(position).name);

			if (selectedPosition == position) {
				nameTv.setBackgroundResource(selectedBackground);
				nameTv.setTextColor(selectedTextColor);
			} else {
				nameTv.setBackgroundResource(normalBackground);
				nameTv.setTextColor(normalTextColor);
			}
			// 只在第一次显示时高亮上次选中的项

			if (provinces.get(position).id.equals(selectedName)) {
				if (firstTime) {
					nameTv.setBackgroundResource(selectedBackground);
					nameTv.setTextColor(selectedTextColor);
					nameTv.invalidate();
					firstTime = false;
				} else {
					nameTv.setBackgroundResource(normalBackground);
					nameTv.setTextColor(normalTextColor);
				}
			}
			return convertView;
		}

		public void setSelectedName(String selectedName) {
			this.selectedName = selectedName;
		}
	}

	@Override
	protected void onDestroy() {
		// Only delegates to the base class.
		super.onDestroy();
	}

}
