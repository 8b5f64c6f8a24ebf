/*
 * A three-level picker for province, city and county, with optional history and location
 * shortcuts. start launches it for a result with an AddressConfig extra. onCreate parses an
 * optional location string, binds views, then either restores the first history entry or shows the
 * province grid. Each level is shown by building a new GridView inside contentLl. level records
 * which grid is showing, and the three selected* fields hold the chosen path. A finished pick sets
 * result code 1 with a hyphen-joined "value" extra and closes the screen, sometimes saving a
 * history row in LocalStore first.
 */
package com.bradeno.tradeowner.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.entity.HistoryAddress;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The three Address lists are read live by the inner adapters and are rebuilt before each grid is
 * shown. Index 0 may be a synthetic entry: "全国" with code "0", "全省" or "全市". level stays -1 until
 * the first grid is built. The selected* fields are kept across grids so that tabs and the back
 * label can return to an earlier level.
 */
public class AddressActivity extends BaseActivity implements View.OnClickListener {
	// 全国省份缓存
	List<Address> provinces = null;
	// 当前已加载的市列表
	List<Address> cities = null;
	// 当前已加载的县/区列表
	List<Address> counties = null;

	// 当前选择的省份
	private Address selectedProvince;
	// 当前选择的市
	private Address selectedCity;
	// 当前选择的区
	private Address selectedCounty;

	// level:0 选择省 1：选择市, 2:选择区/县
	int level = -1;

	/**
	 * Holds at most one grid at a time. Every show* method clears it first, then adds a freshly
	 * built GridView.
	 */
	private LinearLayout contentLl;// 显示内容区域
	private TextView provinceTv;// 选择省份后设定内容
	private TextView cityTv;// 选择市后设定内容
	private TextView countyTv;// 选择区/县后设定内容
	/**
	 * Shown or hidden together with historyDivider in loadHistory and refreshLocationView. The
	 * clear-history click also hides it.
	 */
	private LinearLayout historyLl;// 历史选项
	/**
	 * Becomes visible only when the history section is hidden and the location row is enabled. It
	 * is hidden when history entries exist.
	 */
	private View divider;
	private View historyDivider;

	private LinearLayout locationAddressLl;// 定位地址选项
	private TextView locationAddressTv;// 显示的定位地址
	/**
	 * Set only when config.location_address splits on "-" into exactly three parts. The location
	 * click returns it unchanged as the result value.
	 */
	private String locationAddress;// 选择的定位地址
	/**
	 * Filled together with locationAddress from the same split. It is also passed to
	 * queryProvinces on every province-list reload, so it may be null there.
	 */
	private String locationProvince;// 定位地址中的省
	private String locationCity;// 定位地址中的市
	private String locationCounty;// 定位地址中的区
	private LJTitleBar titleBar;// 标题栏
	/**
	 * Read from the "address_cfg" extra. Its flags decide whether the title has search, whether
	 * history and location rows show, and which synthetic whole-area entries go in the lists.
	 */
	AddressConfig config;// 页面配置
	private TextView backLevelTv;// 返回上级
	private TextView cleanHistoryTv;// 清空历史地址

	/**
	 * Overwritten from config.address_type in loadHistory and stored into HistoryAddress.detail
	 * when a pick is saved.
	 */
	String addressType = "-1";
	/**
	 * Set in loadHistory from config.operatorId, with "-1" when that is empty. It keys the history
	 * query and the delete, and is stored into HistoryAddress.street on save.
	 */
	private String operatorId; // 用户ID

	/**
	 * Entries fetched from LocalStore with a count argument of 3. Index i matches history TextView
	 * i, and the click cases read indexes 0 to 2 directly.
	 */
	List<HistoryAddress> historyAddresses;
	private LinearLayout firstHistoryLl;

	/**
	 * Each grid field is replaced by a new GridView whenever its level is shown, so no earlier
	 * grid instance is reused.
	 */
	GridView provinceGrid;
	GridView cityGrid;
	GridView countyGrid;

	int itemLimit = 8;

	// 选中字体颜色
	int selectedTextColor = 0xff3b98e0;
	// grid_item背景
	int itemBackground = R.drawable.bg_gridview_select_item;
	// 选中后字体背景色
	int selectedItemBackground = R.drawable.common_shape_blue_btn_normal;

	// 选中后标签背景
	int selectedTabBackground = R.drawable.common_selector_blue_label;

	/**
	 * The order of the init calls matters. initData fills the location fields that
	 * refreshLocationView reads. initView binds the views that refreshLocationView and
	 * initListener touch. initTitle reads config.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);

		// start stores the config under this same key. Every later step reads flags from it.
		config = (AddressConfig) getIntent().getSerializableExtra("address_cfg");
		if (config == null) {
			finish();
		}

		initData();
		initTitle();
		initView();

		// Builds the first grid, either the province grid or a level restored from history, so
		// level is set by the time onCreate returns.
		refreshLocationView();

		initListener();
	}

	/***
	 * 头部
	 */
	@Override
	protected void initTitle() {
		super.initTitle();
		// The title falls back to "选择地址" when head_title is empty. The close slot becomes a search
		// button only when isShowSearchAddress is set.
		titleBar = (LJTitleBar) findViewById(R.id.mAddressTitleBar);
		titleBar.setActionText(
				TextUtils.isEmpty(config.head_title) ? "选择地址" : config.head_title);
		titleBar.setBackListener(new AddressCloseListener(this));
		if (config.isShowSearchAddress) {
			titleBar.setCloseIconResource(R.drawable.ic_address_search);
			titleBar.setCloseClickListener(new AddressSearchClickListener(this));
		}
	}

	/***
	 * 初始化View
	 */
	@Override
	protected void initView() {
		bindViews();
	}

	/***
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		// For example, "A-B-C" sets all four location fields. "A-B" gives two parts and "A-B-"
		// also gives two, since split drops trailing empty strings, so in both cases nothing is
		// set and the location row stays hidden.
		String location_address = config.location_address;
		if (!TextUtils.isEmpty(location_address)) {
			String[] split = location_address.split("-");
			if (split != null && split.length == 3) {
				locationAddress = location_address;
				locationProvince = split[0];
				locationCity = split[1];
				locationCounty = split[2];
			}
		}
	}

	/***
	 * 初始化事件
	 */
	@Override
	protected void initListener() {
		// The three history TextViews get this listener in loadHistory instead, because they are
		// looked up there rather than in bindViews.
		locationAddressLl.setOnClickListener(this);
		provinceTv.setOnClickListener(this);
		cityTv.setOnClickListener(this);
		countyTv.setOnClickListener(this);
		backLevelTv.setOnClickListener(this);
		cleanHistoryTv.setOnClickListener(this);
	}

	/**
	 * The caller receives the pick in onActivityResult with result code 1 and the "value" string
	 * extra. requestCode is passed through unchanged.
	 */
	public static void start(final Activity activity, AddressConfig addressConfig, final int requestCode) {
		Intent startIntent = new Intent(activity, AddressActivity.class);
		startIntent.putExtra("address_cfg", addressConfig);
		activity.startActivityForResult(startIntent, requestCode);
	}

	/***
	 * 绑定View
	 */
	private void bindViews() {
		// Only views used on every path are bound here. The history slots and firstHistoryLl are
		// found inside loadHistory.
		contentLl = (LinearLayout) findViewById(R.id.content_ll);
		provinceTv = (TextView) findViewById(R.id.address_province_tv);
		cityTv = (TextView) findViewById(R.id.address_city_tv);
		countyTv = (TextView) findViewById(R.id.address_county_tv);
		historyLl = (LinearLayout) findViewById(R.id.address_history_ll);
		divider = findViewById(R.id.address_divider);

		locationAddressLl = (LinearLayout) findViewById(R.id.location_address_ll);
		locationAddressTv = (TextView) findViewById(R.id.location_address_tv);
		backLevelTv = (TextView) findViewById(R.id.mBackUpLevel);
		cleanHistoryTv = (TextView) findViewById(R.id.clean_history_tv);
		historyDivider = findViewById(R.id.history_divider_line);

	}

	/**
	 * 刷新定位地址展示
	 */
	private void refreshLocationView() {
		// The location row shows only when the flag is set and all three parts were parsed. Its
		// text joins them without a separator, so "A", "B", "C" displays as "ABC", while the
		// returned value keeps the hyphens.
		if (config != null && config.isShowLocationAddres) {
			locationAddressLl.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(locationProvince) || TextUtils.isEmpty(locationCity)
					|| TextUtils.isEmpty(locationCounty)) {// 未获取定位地址
				locationAddressLl.setVisibility(View.GONE);
			}
			locationAddressTv.setText(locationProvince + locationCity + locationCounty);
		} else {
			locationAddressLl.setVisibility(View.GONE);
		}

		// With history enabled, loadHistory decides which grid to open. Otherwise the tabs are
		// reset and the full province list is shown with nothing highlighted.
		if (config.isShowHistroyAddress) {// 展示常用地址
			loadHistory();
		} else {
			resetTabs();// 标签Tab复位
			historyLl.setVisibility(View.GONE);// 历史地址布局
			historyDivider.setVisibility(View.GONE);
			if (config.isShowLocationAddres) {
				divider.setVisibility(View.VISIBLE);
			}
			// "全国" is inserted at index 0 with code "0". onProvinceSelected treats position 0 as
			// that whole-country choice when isItemShowCountry is set.
			provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);// 查询全国省份列表
			if (config.isItemShowCountry) {
				provinces.add(0, new Address("0", "全国", ""));
			}
			// An empty code leaves every item unhighlighted and hides the back label.
			showProvinceGrid("");// 自动展示省份
		}
	}

	/***
	 * 根据code查找地址名称
	 */
	private String lookupAddressName(String code) {
		return AddressLibInit.getInstance(this).queryAddressName(code);
	}

	/**
	 * 加载历史地址并展示
	 */
	private void loadHistory() {
		// Fills up to three history slots. If isHaveAddressGoto is set, it restores the first
		// entry as the current selection and opens the deepest grid that entry supports: county,
		// city or province. Otherwise it opens the plain province grid.
		historyLl.setVisibility(View.VISIBLE);// 历史地址布局
		historyDivider.setVisibility(View.VISIBLE);
		if (historyAddresses != null) {
			historyAddresses.clear();
		}

		// operatorId and addressType are assigned only here. Later saves and the clear-history
		// delete use these values.
		operatorId = config.operatorId;
		if (TextUtils.isEmpty(operatorId)) {
			operatorId = "-1";
		}
		addressType = config.address_type;

		historyAddresses = ChatDataMapper.toHistoryAddresses(
				LocalStore.getInstance().getHistoryAddresses(operatorId, addressType, config.tag, 3));
		firstHistoryLl = (LinearLayout) findViewById(R.id.first_history_ll);
		TextView history1 = (TextView) findViewById(R.id.histroy_ads01);
		TextView history2 = (TextView) findViewById(R.id.histroy_ads02);
		TextView history3 = (TextView) findViewById(R.id.histroy_ads03);

		// Listeners are attached even to slots that will be hidden. Hidden slots are INVISIBLE, so
		// they keep their place in the layout.
		history1.setOnClickListener(this);
		history2.setOnClickListener(this);
		history3.setOnClickListener(this);

		List<TextView> historyAddress = new ArrayList<>();
		historyAddress.add(history1);
		historyAddress.add(history2);
		historyAddress.add(history3);

		if (historyAddresses != null) {
			// An empty result hides the history section and shows the plain divider only when the
			// location row is enabled.
			if (historyAddresses.isEmpty()) {
				historyLl.setVisibility(View.GONE);// 历史地址布局
				historyDivider.setVisibility(View.GONE);
				if (config.isShowLocationAddres) {
					divider.setVisibility(View.VISIBLE);
				}

			} else {
				divider.setVisibility(View.GONE);
				if (historyAddresses.size() <= 3) {
					firstHistoryLl.setVisibility(View.VISIBLE);
				} else {
					firstHistoryLl.setVisibility(View.VISIBLE);
				}
			}
		}

		if (historyAddresses != null && !historyAddresses.isEmpty()) {
			// With two entries, slots 0 and 1 get the full address text and slot 2 is made
			// invisible by the second loop.
			for (int i = 0; i < historyAddresses.size(); i++) {
				HistoryAddress tradeAddress = historyAddresses.get(i);
				historyAddress.get(i).setText(tradeAddress.getFullAddress());
			}
			for (int i = historyAddresses.size(); i < historyAddress.size(); i++) {
				historyAddress.get(i).setVisibility(View.INVISIBLE);
			}

			// Only index 0 is restored. Which entry comes first depends on the order LocalStore
			// returns them in.
			HistoryAddress tradeAddress = historyAddresses.get(0);
			if (config.isHaveAddressGoto) {// 选中最新的常用地址
				// A city counts only when both its name and code are present. Otherwise the entry
				// is treated as province-only.
				if (!TextUtils.isEmpty(tradeAddress.city) && !TextUtils.isEmpty(tradeAddress.cityCode)) {
					// 市存在
					provinceTv.setText(tradeAddress.province);
					cityTv.setText(tradeAddress.city);
					if (!TextUtils.isEmpty(tradeAddress.district) && !TextUtils.isEmpty(tradeAddress.districtCode)) {
						// 自动选择详细地址中的区
						countyTv.setText(tradeAddress.district);
						highlightCountyTab();

						if (counties != null) {
							counties.clear();
						}
						// The selected path is rebuilt from the stored names and codes. The
						// province gets belong code "0", and the county and city point to their
						// parents' codes.
						counties = AddressLibInit.getInstance(this).queryCounties(tradeAddress.cityCode);
						selectedCounty = new Address(tradeAddress.districtCode, tradeAddress.district, tradeAddress.cityCode);
						selectedProvince = new Address(tradeAddress.provinceCode, tradeAddress.province, "0");
						selectedCity = new Address(tradeAddress.cityCode, tradeAddress.city, tradeAddress.provinceCode);
						if (config.isItemShowFullCity) {
							// The whole-city entry takes the city's own code, so it sits at index
							// 0 with the same code as selectedCity.
							counties.add(0, new Address(selectedCity.getAddressCode(), "全市", selectedCity.getAddressBelongCode()));
						}
						showCountyGrid(historyAddresses.get(0).districtCode);
					} else {
						// 自动选择详细地址中的市
						countyTv.setText("选区县");
						// With no district stored, selectedCounty is cleared so the county tab
						// stays hidden while the city grid highlights the stored city.
						highlightCityTab();
						selectedProvince = new Address(tradeAddress.provinceCode, tradeAddress.province, "0");
						selectedCity = new Address(tradeAddress.cityCode, tradeAddress.city, tradeAddress.provinceCode);
						selectedCounty = null;

						// 查询该省份下的城市列表
						cities = AddressLibInit.getInstance(this).queryCities(selectedProvince.getAddressCode());
						// A null list from the library shows a toast and builds no grid, so level
						// keeps its previous value.
						if (cities != null) {
							if (config.isItemShowFullProvince) {
								cities.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
							}
							showCityGrid(historyAddresses.get(0).cityCode);
						} else {
							showToast("查询城市列表失败!");
						}
					}

				} else {
					// 市不存在，该地址只有省份
					provinceTv.setText(tradeAddress.province);
					cityTv.setText("选城市");
					countyTv.setText("选区县");
					highlightProvinceTab();
					selectedProvince = new Address(tradeAddress.provinceCode, tradeAddress.province, "0");

					if (provinces != null) {
						provinces.clear();
					}
					provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);
					if (config.isItemShowCountry) {
						provinces.add(0, new Address("0", "全国", ""));
					}
					showProvinceGrid(historyAddresses.get(0).provinceCode);
				}
			} else {
				// History is shown, but auto-restore is off, so the user starts from the plain
				// province grid.
				resetTabs();// 标签复位
				provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);
				if (config.isItemShowCountry) {
					provinces.add(0, new Address("0", "全国", ""));
				}
				showProvinceGrid("");// 自动展示省份
			}
		} else {

			// A null history list hides all three slots individually, but the section itself stays
			// visible.
			for (TextView textView : historyAddress) {
				textView.setVisibility(View.INVISIBLE);
			}

			resetTabs();// 标签复位
			provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);
			if (config.isItemShowCountry) {
				provinces.add(0, new Address("0", "全国", ""));
			}
			showProvinceGrid("");// 自动展示省份
		}
	}

	/***
	 * 将所有的Tab恢复初始状态
	 */
	private void resetTabs() {
		// Puts placeholder texts back, marks the province tab as the active one and hides the city
		// and county tabs. It does not clear the selected* fields, so callers that need a clean
		// path null them separately.
		provinceTv.setText("选省份");
		cityTv.setText("选城市");
		countyTv.setText("选区县");
		provinceTv.setTextColor(selectedTextColor);
		provinceTv.setBackgroundResource(selectedTabBackground);
		cityTv.setTextColor(getResources().getColor(R.color.color_20304b));
		cityTv.setBackgroundResource(0);
		cityTv.setBackgroundColor(0xffffffff);
		countyTv.setTextColor(getResources().getColor(R.color.color_20304b));
		countyTv.setBackgroundResource(0);
		countyTv.setBackgroundColor(0xffffffff);
		cityTv.setVisibility(View.INVISIBLE);
		countyTv.setVisibility(View.INVISIBLE);

	}

	/***
	 * 选中省份标签
	 */
	private void highlightProvinceTab() {
		// Province tab active. The city and county tabs are visible only when their selections
		// exist, so a user can jump forward to a level already chosen.
		provinceTv.setTextColor(selectedTextColor);
		provinceTv.setBackgroundResource(0);
		provinceTv.setBackgroundResource(selectedTabBackground);
		if (selectedCity == null) {
			cityTv.setVisibility(View.INVISIBLE);
		} else {
			cityTv.setVisibility(View.VISIBLE);
		}
		cityTv.setTextColor(getResources().getColor(R.color.color_20304b));
		cityTv.setBackgroundResource(0);
		cityTv.setBackgroundColor(0xffffffff);
		if (selectedCounty == null) {
			countyTv.setVisibility(View.INVISIBLE);
		} else {
			countyTv.setVisibility(View.VISIBLE);
		}
		countyTv.setTextColor(getResources().getColor(R.color.color_20304b));
		countyTv.setBackgroundResource(0);
		countyTv.setBackgroundColor(0xffffffff);
	}

	/***
	 * 选中市标签
	 */
	private void highlightCityTab() {
		// City tab active. The province tab text reverts to the normal colour once a province is
		// chosen. The county tab shows only if a county is already selected.
		provinceTv.setTextColor(selectedTextColor);
		provinceTv.setBackgroundResource(0);
		provinceTv.setBackgroundColor(0xffffffff);
		cityTv.setTextColor(selectedTextColor);
		cityTv.setBackgroundResource(0);
		cityTv.setBackgroundResource(selectedTabBackground);
		if (selectedCounty == null) {
			countyTv.setVisibility(View.INVISIBLE);
		} else {
			countyTv.setVisibility(View.VISIBLE);
		}

		if (selectedProvince != null) {
			provinceTv.setTextColor(getResources().getColor(R.color.color_20304b));
			cityTv.setVisibility(View.VISIBLE);
		} else {
			cityTv.setVisibility(View.INVISIBLE);
		}
		countyTv.setTextColor(getResources().getColor(R.color.color_20304b));
		countyTv.setBackgroundResource(0);
		countyTv.setBackgroundColor(0xffffffff);
	}

	/***
	 * 选中区/县标签
	 */
	private void highlightCountyTab() {
		// All three tabs become visible only when both province and city are selected. Otherwise
		// just the county tab is hidden and the other tabs keep their current visibility.
		provinceTv.setTextColor(selectedTextColor);
		provinceTv.setBackgroundResource(0);
		provinceTv.setBackgroundColor(0xffffffff);
		cityTv.setTextColor(selectedTextColor);
		cityTv.setBackgroundResource(0);
		cityTv.setBackgroundColor(0xffffffff);
		countyTv.setTextColor(selectedTextColor);
		countyTv.setBackgroundResource(0);
		countyTv.setBackgroundResource(selectedTabBackground);

		if (selectedProvince != null && selectedCity != null) {
			cityTv.setTextColor(getResources().getColor(R.color.color_20304b));
			provinceTv.setTextColor(getResources().getColor(R.color.color_20304b));
			provinceTv.setVisibility(View.VISIBLE);
			cityTv.setVisibility(View.VISIBLE);
			countyTv.setVisibility(View.VISIBLE);
		} else {
			countyTv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 加载并展示省份列表
	 *
	 * @param selectCode 当前选中的省份
	 */
	private void showProvinceGrid(String selectCode) {
		// provinces must be filled before this call, because the adapter reads the field directly.
		// The back label is visible only when a code is passed, that is, when returning to an
		// already chosen province.
		highlightProvinceTab();

		clearContentView();
		backLevelTv.setVisibility(TextUtils.isEmpty(selectCode) ? View.INVISIBLE : View.VISIBLE);
		provinceGrid = new GridView(this);
		provinceGrid.setSelector(new ColorDrawable(0));
		provinceGrid.setNumColumns(4);
		provinceGrid.setHorizontalSpacing(
				(int) getResources().getDimension(R.dimen.address_grid_horizontal_spacing));
		provinceGrid
				.setVerticalSpacing((int) getResources().getDimension(R.dimen.address_grid_vertical_spacing));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		final ProvinceAdapter provinceAdapter = new ProvinceAdapter();
		provinceGrid.setAdapter(provinceAdapter);
		// Matching is by address code, so "0" would highlight the inserted whole-country entry.
		if (!TextUtils.isEmpty(selectCode)) {
			provinceAdapter.setSelectedCode(selectCode);
			provinceAdapter.notifyDataSetChanged();
		}
		provinceGrid.setOnItemClickListener(new AddressItemClickListener(this));
		contentLl.addView(provinceGrid, lp);

		// level is set last so click handlers see 0 only once this grid is in place.
		level = 0;
	}

	/**
	 * 选中相应省份的处理，该方法由省份Item点击触发
	 *
	 * @param position 当前选中省份条目位置
	 */
	final void onProvinceSelected(int position) {
		// Switching to a province with a different name drops the chosen city and county. Picking
		// the same name keeps them, so the city grid can highlight the earlier city.
		String provinceName = provinces.get(position).getAddressName();
		if (selectedProvince == null || provinces.get(position).getAddressName().equals(selectedProvince.getAddressName())) {// 还未选择省份或省份未变

		} else {// 已经选中过省份，此时修改省份，清空市/区数据
			selectedCity = null;
			selectedCounty = null;
		}

		resetTabs();// 首选复位各标签
		provinceTv.setText(provinceName);
		selectedProvince = provinces.get(position);

		// Index 0 is the whole-country entry only when isItemShowCountry is set. Without that flag
		// it is an ordinary province and follows the same rules as other positions.
		if (position == 0) {// 选中第一个条目
			if (config.isItemShowCountry) {// 可展示“全国”
				if (selectedProvince == null) {
					selectedProvince = new Address("0", "全国", "");
				}
				provinceTv.setText("全国");
				highlightProvinceTab();
				Intent result = new Intent();
				// The whole-country result ends with two hyphens, "全国--", matching the "name--"
				// format of whole-province picks. This path saves no history row.
				result.putExtra("value", "全国--");
				setResult(1, result);
				finish();
			} else {// 不展示“全国”，按普通省份处理
				// For these four names the city grid is skipped. The last city in the list is
				// chosen automatically, which leads straight to the county grid. If the list holds
				// only the inserted "全省" entry, size 1 gives position 0, and onCitySelected
				// returns the whole province.
				if ("北京".equals(provinceName) || "天津".equals(provinceName) || "重庆".equals(provinceName) || "上海".equals(provinceName)) {
					clearContentView();
					if (cities != null) {
						cities.clear();
					}
					cities = AddressLibInit.getInstance(this).queryCities(provinces.get(position).getAddressCode());
					if (config.isItemShowFullProvince) {
						cities.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
					}
					if (!cities.isEmpty()) {
						onCitySelected(cities.size() - 1);
					}
				} else {
					// 选中某个省份，直接展示该省份下的城市列表
					highlightCityTab();
					// highlightCityTab runs before loadCities, so the city tab is marked while the
					// grid is still being built.
					loadCities(provinces.get(position));
				}
			}
		} else {// 选中具体省份
			if ("北京".equals(provinceName) || "天津".equals(provinceName) || "重庆".equals(provinceName) || "上海".equals(provinceName)) {
				clearContentView();
				if (cities != null) {
					cities.clear();
				}
				cities = AddressLibInit.getInstance(this).queryCities(provinces.get(position).getAddressCode());
				if (config.isItemShowFullProvince) {
					cities.add(0, new Address(selectedProvince.getAddressCode(), "全省", selectedProvince.getAddressBelongCode()));
				}
				if (!cities.isEmpty()) {
					onCitySelected(cities.size() - 1);
				}
			} else {
				// 选中某个省份，直接展示该省份下的城市列表
				highlightCityTab();
				loadCities(provinces.get(position));
			}
		}
	}

	/**
	 * 展示城市列表
	 *
	 * @param selectedCityCode 当前选中的城市
	 */
	private void showCityGrid(final String selectedCityCode) {
		// The selected code is set before the grid is added to contentLl, so the first layout pass
		// already draws that city highlighted.
		highlightCityTab();

		clearContentView();
		cityGrid = new GridView(this);
		cityGrid.setNumColumns(4);
		cityGrid.setHorizontalSpacing(
				(int) getResources().getDimension(R.dimen.address_grid_horizontal_spacing));
		cityGrid
				.setVerticalSpacing((int) getResources().getDimension(R.dimen.address_grid_vertical_spacing));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		cityGrid.setSelector(new ColorDrawable(0));
		final CityAdapter adapter = new CityAdapter();
		cityGrid.setAdapter(adapter);
		if (!TextUtils.isEmpty(selectedCityCode)) {
			adapter.setSelectedCode(selectedCityCode);
		}
		// Unlike the province grid, the back label here is always shown, because a province is
		// always chosen at this level.
		cityGrid.setOnItemClickListener(new AddressItemRemoveListener(this));
		contentLl.addView(cityGrid, lp);
		level = 1;
		// 标签显示返回上级的区域
		backLevelTv.setVisibility(View.VISIBLE);
	}

	/**
	 * 选中当前城市
	 *
	 * @param position 当前选中的城市条目位置
	 */
	final void onCitySelected(int position) {
		// Position 0 means whole province only when isItemShowFullProvince put "全省" there.
		// Otherwise position 0 is an ordinary city. The whole-province pick returns "name--", for
		// example "P--".
		if (config.isItemShowFullProvince) {// 可展示全省
			if (position == 0) {// 选中全省
				cityTv.setText("全" + selectedProvince.getAddressName());
				highlightCityTab();
				String fullProvinceVal = selectedProvince.getAddressName() + "--";
				if (config.isShowHistroyAddress) {// 展示常用地址
					HistoryAddress item = new HistoryAddress();
					if (selectedProvince == null) {
						return;
					}
					item.province = selectedProvince.getAddressName();
					item.provinceCode = selectedProvince.getAddressCode();
					item.city = "";
					item.cityCode = "";
					// History rows reuse HistoryAddress fields: street holds the operator id,
					// detail the address type, and postalCode the save time in milliseconds.
					// LocalStore queries and deletes by the same operator, type and tag.
					item.street = operatorId;
					item.detail = addressType;
					item.district = "";
					item.districtCode = "";
					item.postalCode = System.currentTimeMillis() + "";
					item.tag = config.tag;

					// The screen closes only when the save returns a positive id. On failure it
					// stays open with the whole-province tab text shown.
					long flag = LocalStore.getInstance().saveHistoryAddress(ChatDataMapper.toHistoryValues(item));
					if (flag > 0) {
						Intent activity = new Intent();
						activity.putExtra("value", fullProvinceVal);
						setResult(1, activity);
						finish();
					}
				} else {
					Intent activity = new Intent();
					activity.putExtra("value", fullProvinceVal);
					setResult(1, activity);
					finish();
				}
				return;
			}
		}

		// selectedCounty is kept when the city changes. loadCounties will highlight it only if its
		// code also appears in the new city's list.
		cityTv.setText(cities.get(position).getAddressName());
		selectedCity = cities.get(position);
		if (selectedCounty != null) {
			countyTv.setText("选区县");
		}
		highlightCountyTab();
		loadCounties(cities.get(position));
	}

	/***
	 * 展示区/县列表
	 *
	 * @param selectCountyCode 当前选择的县
	 */
	private void showCountyGrid(String selectCountyCode) {
		// selectCountyCode highlights a matching county. Because the whole-city entry shares the
		// city's code, passing a city code would highlight that entry instead.
		backLevelTv.setVisibility(View.VISIBLE);
		highlightCountyTab();
		clearContentView();
		countyGrid = new GridView(this);
		countyGrid.setSelector(new ColorDrawable(0));
		countyGrid.setNumColumns(4);
		countyGrid
				.setHorizontalSpacing((int) getResources().getDimension(R.dimen.address_grid_horizontal_spacing));
		countyGrid
				.setVerticalSpacing((int) getResources().getDimension(R.dimen.address_grid_vertical_spacing));
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		final CountyAdapter countyAdapter = new CountyAdapter();
		countyGrid.setAdapter(countyAdapter);
		if (!TextUtils.isEmpty(selectCountyCode)) {
			countyAdapter.setSelectedCode(selectCountyCode);
		}
		countyGrid.setOnItemClickListener(new AddressItemSelectListener(this));
		contentLl.addView(countyGrid, lp);
		// level 2 is the last level, and county picks finish the screen instead of opening another
		// grid.
		level = 2;
	}

	/**
	 * 选中当前区
	 *
	 * @param position 当前选中区
	 */
	final void onCountySelected(View view, int position) {
		// Position 0 is always handled as the first-entry case. With isItemShowFullCity it is the
		// "全市" entry and the value is "P-C". Without it, it is the first real county and the value
		// is "P-C-D".
		final Address selectedCounty = counties.get(position);
		if (position == 0) {// 选中第一个条目
			highlightCountyTab();
			this.selectedCounty = selectedCounty;
			if (config.isShowHistroyAddress) {// 展示常用地址
				HistoryAddress item = new HistoryAddress();
				if (selectedProvince == null) {
					return;
				}
				item.province = selectedProvince.getAddressName();
				item.provinceCode = selectedProvince.getAddressCode();
				if (selectedCity == null) {
					return;
				}
				item.city = selectedCity.getAddressName();
				item.cityCode = selectedCity.getAddressCode();
				item.street = operatorId;
				item.detail = addressType;
				if (config.isItemShowFullCity) {
					item.district = "";
					item.districtCode = "";
				} else {
					item.district = selectedCounty.getAddressName();
					item.districtCode = selectedCounty.getAddressCode();
				}
				item.postalCode = System.currentTimeMillis() + "";
				item.tag = config.tag;

				String value = config.isItemShowFullCity ? item.province + "-" + item.city
						: item.province + "-" + item.city + "-" + item.district;

				long flag = LocalStore.getInstance().saveHistoryAddress(ChatDataMapper.toHistoryValues(item));
				if (flag > 0) {
					Intent activity = new Intent();
					activity.putExtra("value", value);
					setResult(1, activity);
					finish();
				}

			} else {
				String value = null;
				if (config.isItemShowFullCity) {
					value = this.selectedProvince.getAddressName() + "-" + this.selectedCity.getAddressName();
				} else {
					value = this.selectedProvince.getAddressName() + "-" + this.selectedCity.getAddressName()
							+ "-" + this.selectedCounty.getAddressName();
				}
				Intent activity = new Intent();
				activity.putExtra("value", value);
				setResult(1, activity);
				finish();
			}

			// finish() does not return, so this tab update still runs after the result is set.
			if (config.isItemShowFullCity) {
				this.countyTv.setText("全" + this.selectedCity.getAddressName());
			} else {
				this.countyTv.setText(this.selectedCounty.getAddressName());
			}

		} else {// 选中具体区
			// The tapped cell's own TextView is tinted right away, using the item view passed in
			// by the grid.
			final TextView selectedTv = (TextView) view.findViewById(R.id.city_name_tv);
			selectedTv.setBackgroundColor(selectedTextColor);
			this.countyTv.setText(selectedCounty.getAddressName());
			highlightCountyTab();
			this.selectedCounty = selectedCounty;
			if (config.isShowHistroyAddress) {// 展示常用地址
				HistoryAddress item = new HistoryAddress();
				if (selectedProvince == null) {
					return;
				}
				item.province = selectedProvince.getAddressName();
				item.provinceCode = selectedProvince.getAddressCode();
				if (selectedCity == null) {
					return;
				}
				item.city = selectedCity.getAddressName();
				item.cityCode = selectedCity.getAddressCode();
				item.district = selectedCounty.getAddressName();
				item.districtCode = selectedCounty.getAddressCode();
				item.street = operatorId;
				item.detail = addressType;
				item.postalCode = System.currentTimeMillis() + "";
				item.tag = config.tag;

				// The result value is built from the same names that were saved, so history and
				// result match.
				long flag = LocalStore.getInstance().saveHistoryAddress(ChatDataMapper.toHistoryValues(item));
				if (flag > 0) {
					String value = item.province + "-" + item.city + "-" + item.district;
					Intent activity = new Intent();
					activity.putExtra("value", value);
					setResult(1, activity);
					finish();
				}

			} else {
				String value = this.selectedProvince.getAddressName() + "-" + this.selectedCity.getAddressName()
						+ "-" + this.selectedCounty.getAddressName();
				Intent activity = new Intent();
				activity.putExtra("value", value);
				setResult(1, activity);
				finish();
			}
		}
	}

	/**
	 * 加载城市列表数据并展示
	 *
	 * @param selectedProvince 当前选中的省份
	 */
	private void loadCities(Address selectedProvince) {
		// The parameter shadows the field, but the "全省" entry is built from the field
		// this.selectedProvince. Callers therefore assign that field first, as onProvinceSelected
		// does.
		clearContentView();

		if (cities != null) {
			cities.clear();
		}
		cities = AddressLibInit.getInstance(this).queryCities(selectedProvince.getAddressCode());
		if (config.isItemShowFullProvince) {
			cities.add(0, new Address(this.selectedProvince.getAddressCode(), "全省", this.selectedProvince
					.getAddressBelongCode()));
		}
		// A surviving selectedCity, kept when the same province was picked again, is highlighted
		// in the new grid.
		if (this.selectedCity != null) {
			showCityGrid(this.selectedCity.getAddressCode());
		} else {
			showCityGrid("");
		}
	}

	/**
	 * Removes the current grid and any background before a new grid is added. The show* methods
	 * rely on this so only one grid is ever inside contentLl.
	 */
	private void clearContentView() {
		contentLl.removeAllViews();
		contentLl.setBackgroundResource(0);
		contentLl.invalidate();
	}

	/**
	 * 加载区列表数据并展示
	 *
	 * @param selectedCity 当前选中的城市
	 */
	private void loadCounties(Address selectedCity) {

		// Same clearing steps as clearContentView, done inline.
		contentLl.removeAllViews();
		contentLl.setBackgroundResource(0);
		contentLl.invalidate();

		if (counties != null) {
			counties.clear();
		}
		counties = AddressLibInit.getInstance(this).queryCounties(selectedCity.getAddressCode());
		// Like loadCities, the whole-city entry reads the field this.selectedCity, which
		// onCitySelected assigns before calling this method.
		if (config.isItemShowFullCity) {
			counties.add(0, new Address(this.selectedCity.getAddressCode(), "全市", this.selectedCity
					.getAddressBelongCode()));
		}
		if (this.selectedCounty != null) {
			showCountyGrid(this.selectedCounty.getAddressCode());
		} else {
			showCountyGrid("");
		}
	}

	@Override
	public void onClick(View v) {
		// View ids decide the action. Tab and back-label clicks then branch on level, the grid
		// currently shown.
		switch (v.getId()) {
			case R.id.location_address_ll:// 选择的是定位地址
				onEvent("currentLocation", null);
				// The value returned is always the original location string. For three parts, a
				// history row is also attempted first.
				if (config != null && !TextUtils.isEmpty(locationAddress)) {
					String[] split = locationAddress.split("-");
					switch (split.length) {
						case 1: {// 返回省
							String addressString = locationAddress;
							Intent activity = new Intent();
							activity.putExtra("value", addressString);
							setResult(1, activity);
							finish();
						}
						break;
						case 2: {// 返回市
							String addressString = locationAddress;
							Intent activity = new Intent();
							activity.putExtra("value", addressString);
							setResult(1, activity);
							finish();
						}
						break;
						case 3: {// 返回区
							// Only the "省" suffix is removed before lookups, for example "X省"
							// becomes "X". The library is then queried by hyphen-joined paths "X",
							// "X-B" and "X-B-C".
							String province = split[0].replace("省", "");
							String city = split[1];
							String district = split[2];
							// Any exception from the lookups or the save is caught, so the
							// location string is still returned even when the history row cannot
							// be built.
							try {
								Address tmpprovinceAddress = AddressLibInit.getInstance(this).queryAddress(province);
								Address tmpcityAddress = AddressLibInit.getInstance(this).queryAddress(province + "-" + city);
								Address tmpcountryAddress = AddressLibInit.getInstance(this)
										.queryAddress(province + "-" + city + "-" + district);
								if (tmpprovinceAddress != null || tmpcityAddress != null || tmpcountryAddress != null) {
									// 保存为常用地址
									HistoryAddress item = new HistoryAddress();
									item.detail = config.address_type;
									item.tag = config.tag;
									item.postalCode = System.currentTimeMillis() + "";
									item.street = operatorId;
									item.city = tmpcityAddress.getAddressName();
									item.cityCode = tmpcityAddress.getAddressCode();
									item.province = tmpprovinceAddress.getAddressName();
									item.provinceCode = tmpprovinceAddress.getAddressCode();
									item.district = tmpcountryAddress.getAddressName();
									item.districtCode = tmpcountryAddress.getAddressCode();
									LocalStore.getInstance().saveHistoryAddress(ChatDataMapper.toHistoryValues(item));
								}
							} catch (Exception e) {
							}
							String addressString = locationAddress;
							Intent activity = new Intent();
							activity.putExtra("value", addressString);
							setResult(1, activity);
							finish();
						}
						break;
					}

				}
				break;
			case R.id.clean_history_tv:// 清空历史地址
				historyLl.setVisibility(View.GONE);
				historyDivider.setVisibility(View.GONE);
				// Deletes stored rows for the current operator, type and tag. The in-memory list
				// and slot texts are not cleared, only hidden.
				LocalStore.getInstance().deleteHistoryAddress(operatorId, config.address_type, config.tag);
				break;
			case R.id.histroy_ads01: {

				onEvent("searchHistoryItem", "搜索框点击");
				// The tapped entry is written back through updateHistoryAddress before returning.
				// A province-only entry has empty city and district, so it returns "P--", the same
				// shape as a whole-province pick.
				LocalStore.getInstance().updateHistoryAddress(ChatDataMapper.toHistoryValues(historyAddresses.get(0)));
				HistoryAddress tradeAddress = historyAddresses.get(0);
				String value = tradeAddress.province + "-" + tradeAddress.city + "-" + tradeAddress.district;
				Intent intent = new Intent();
				intent.putExtra("value", value);
				setResult(1, intent);
				finish();
				break;
			}

			case R.id.histroy_ads02: {

				onEvent("searchHistoryItem", "searchHistoryItem");
				LocalStore.getInstance().updateHistoryAddress(ChatDataMapper.toHistoryValues(historyAddresses.get(1)));
				HistoryAddress tradeAddress = historyAddresses.get(1);
				String value = tradeAddress.province + "-" + tradeAddress.city + "-" + tradeAddress.district;
				Intent intent = new Intent();
				intent.putExtra("value", value);
				setResult(1, intent);
				finish();
			}
			break;

			case R.id.histroy_ads03: {

				onEvent("searchHistoryItem", "searchHistoryItem");
				LocalStore.getInstance().updateHistoryAddress(ChatDataMapper.toHistoryValues(historyAddresses.get(2)));
				HistoryAddress tradeAddress = historyAddresses.get(2);
				String value = tradeAddress.province + "-" + tradeAddress.city + "-" + tradeAddress.district;

				Intent intent = new Intent();
				intent.putExtra("value", value);
				setResult(1, intent);
				finish();
				break;
			}

			// Level 0 rebuilds the province grid with nothing highlighted and then clears the
			// whole path. Levels 1 and 2 re-query provinces and rebuild the grid only when a
			// province is already chosen.
			case R.id.address_province_tv: {// 点击省份标签
				switch (level) {
					case 0:// 当前在选择省份

						resetTabs();
						contentLl.removeAllViews();
						contentLl.invalidate();
						contentLl.setBackgroundResource(0);
						showProvinceGrid("");// 直接自动展示省份
						selectedProvince = null;// 清空选中的省
						selectedCity = null;// 清空选中的市
						selectedCounty = null;// 清空选中的区
						break;
					case 1:
						contentLl.removeAllViews();
						contentLl.invalidate();
						contentLl.setBackgroundResource(0);

						if (provinces != null) {
							provinces.clear();
						}
						provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);
						if (config.isItemShowCountry) {
							provinces.add(0, new Address("0", "全国", ""));
						}
						if (selectedProvince != null) {// 已经选择了省份，进入省份标签则加载省份列表并高亮当前省份
							highlightProvinceTab();
							showProvinceGrid(selectedProvince.getAddressCode());
						}

						break;
					case 2:
						contentLl.removeAllViews();
						contentLl.setBackgroundResource(0);
						contentLl.invalidate();
						if (provinces != null) {
							provinces.clear();
						}
						provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);
						if (config.isItemShowCountry) {
							provinces.add(0, new Address("0", "全国", ""));
						}
						if (selectedProvince != null) {// 已经选择了省份，进入省份标签则加载省份列表并高亮当前省份
							highlightProvinceTab();
							showProvinceGrid(selectedProvince.getAddressCode());
						}
						break;
				}
			}
			break;
			case R.id.address_city_tv: {// 点击城市标签
				switch (level) {
					case 0:

						// The city tab opens only for a real province. The "全国" entry is rejected
						// with the same toast as no province.
						if (selectedProvince == null) {// 未选择省份
							showToast("请选择省!");
						} else if (selectedProvince.getAddressName().equals("全国")) {
							showToast("请选择省!");
						} else {

							highlightCityTab();

							// With a full path, the cities are re-queried and the grid highlights
							// selectedCity directly. Otherwise loadCities highlights selectedCity
							// if it is set.
							if (selectedCity != null && selectedCounty != null) {
								contentLl.removeAllViews();
								contentLl.setBackgroundResource(0);
								contentLl.invalidate();

								if (cities != null) {
									cities.clear();
								}
								cities = AddressLibInit.getInstance(this).queryCities(selectedProvince.getAddressCode());
								if (config.isItemShowFullProvince) {
									cities.add(
											0,
											new Address(selectedProvince.getAddressCode(), "全省",
													selectedProvince.getAddressBelongCode()));
								}
								showCityGrid(selectedCity.getAddressCode());
							} else {
								loadCities(selectedProvince);// 直接加载该省份的城市列表并展示

							}

						}
						break;
					case 1:
						// Already on the city grid, so the tab only shows a toast when no city is
						// chosen.
						if (selectedCity == null) {
							showToast("请选择市!");
						}
						break;
					case 2:
						if (selectedCity == null || selectedProvince == null) {// 区域未选择，无法进入该标签
						} else {
							contentLl.removeAllViews();
							contentLl.setBackgroundResource(0);
							contentLl.invalidate();

							if (cities != null) {
								cities.clear();
							}
							cities = AddressLibInit.getInstance(this).queryCities(selectedProvince.getAddressCode());
							if (config.isItemShowFullProvince) {
								cities.add(0, new Address(selectedProvince.getAddressCode(), "全省",
										selectedProvince.getAddressBelongCode()));
							}
							highlightCityTab();
							showCityGrid(selectedCity.getAddressCode());
						}
						break;
				}

			}
			break;
			case R.id.address_county_tv: {// 点击区标签
				switch (level) {
					case 0:
						// The county tab needs both province and city. On the province grid it
						// loads the counties of selectedCity.
						if (selectedProvince == null) {
							showToast("请选择省!");
						} else if (selectedCity == null) {
							showToast("请选择市!");
						} else {
							highlightCountyTab();
							loadCounties(selectedCity);

						}
						break;
					case 1:
						if (selectedCity == null) {
							showToast("请选择市!");
						} else {

							highlightCountyTab();

							// When a county is already chosen, it is highlighted. Otherwise
							// loadCounties shows the list, highlighting selectedCounty if set.
							if (selectedProvince != null && selectedCounty != null) {
								contentLl.removeAllViews();
								contentLl.setBackgroundResource(0);
								contentLl.invalidate();

								if (counties != null) {
									counties.clear();
								}
								counties = AddressLibInit.getInstance(this).queryCounties(selectedCity.getAddressCode());
								if (config.isItemShowFullCity) {
									counties.add(
											0,
											new Address(selectedCity.getAddressCode(), "全市",
													selectedCity.getAddressBelongCode()));
								}
								showCountyGrid(selectedCounty.getAddressCode());
							} else {
								loadCounties(selectedCity);

							}
						}
						break;
					case 2:
						showToast("请选择区/县!");
						break;
				}
			}
			break;
			case R.id.mBackUpLevel:// 返回上一层级

				onEvent("startReturn", null);

				// Back from provinces clears everything. Back from cities keeps only the province
				// but shows an unhighlighted province grid. Back from counties reopens the city
				// grid of selectedProvince.
				switch (level) {
					case 0: {// 当前处于选择省份界面
						// 直接回到初次进入状态
						selectedCity = null;
						selectedCounty = null;
						selectedProvince = null;
						resetTabs();
						if (provinces != null) {
							provinces.clear();
						}
						provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);
						if (config.isItemShowCountry) {
							provinces.add(0, new Address("0", "全国", ""));
						}
						showProvinceGrid("");// 直接自动展示省份
						resetTabs();
					}
					break;
					case 1:
						// 返回上级，直接回到省级
						selectedCounty = null;
						selectedCity = null;
						if (provinces != null) {
							provinces.clear();
						}
						provinces = AddressLibInit.getInstance(this).queryProvinces(locationProvince);
						if (config.isItemShowCountry) {
							provinces.add(0, new Address("0", "全国", ""));
						}
						showProvinceGrid("");// 直接自动展示省份
						resetTabs();
						break;
					case 2:
						// 返回上级，回到市级
						selectedCounty = null;
						// Both the city and the county are dropped, so loadCities opens the city
						// grid with nothing highlighted.
						selectedCity = null;
						cityTv.setText("选城市");
						highlightCityTab();// 高亮城市区域
						loadCities(selectedProvince);// 展示该省份下的城市列表
						break;
				}
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child activity result with code 1 and data is passed straight to this screen's
		// caller, keeping the same code and "value" key.
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 1) {
				String value = data.getStringExtra("value");
				Intent activity = new Intent();
				activity.putExtra("value", value);
				setResult(1, activity);
				finish();
			}
		}

	}

	/**
	 * Reads the outer provinces field on every call rather than holding a copy. Replacing that
	 * field changes what the shown grid reports on its next layout.
	 */
	class ProvinceAdapter extends BaseAdapter {
		private String selectedCode;
		private boolean firstSelected = true;

		public ProvinceAdapter() {
			super();
		}

		@Override
		public int getCount() {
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
				convertView = View.inflate(AddressActivity.this, R.layout.address_grid_item, null);
			}
			final TextView nameTv = (TextView) convertView.findViewById(R.id.city_name_tv);
			nameTv.setText(provinces.get(position).getAddressName());
			// One item at most is drawn selected: the one whose code equals selectedCode. A null
			// selectedCode matches nothing.
			if (provinces.get(position).getAddressCode().equals(selectedCode)) {
				nameTv.setBackgroundResource(selectedItemBackground);
				nameTv.setTextColor(0xffffffff);
				nameTv.invalidate();
				firstSelected = false;
			} else {
				nameTv.setBackgroundResource(itemBackground);
				nameTv.setTextColor(getResources().getColorStateList(R.color.color_select_address));
			}
			return convertView;
		}

		public void setSelectedCode(String selectedCode) {
			this.selectedCode = selectedCode;
		}

	}

	/**
	 * Same pattern as ProvinceAdapter over the cities field. The "全省" entry is drawn in the accent
	 * colour when not selected.
	 */
	class CityAdapter extends BaseAdapter {

		private String selectedCode;
		private boolean firstSelected = true;

		public CityAdapter() {
			super();
		}

		@Override
		public int getCount() {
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
				convertView = View.inflate(AddressActivity.this, R.layout.address_grid_item, null);
			}
			final TextView nameTv = (TextView) convertView.findViewById(R.id.city_name_tv);
			nameTv.setText(cities.get(position).getAddressName());
			if (cities.get(position).getAddressCode().equals(selectedCode)) {
				nameTv.setBackgroundResource(selectedItemBackground);
				nameTv.setTextColor(0xffffffff);
				firstSelected = false;
			} else {
				nameTv.setBackgroundResource(itemBackground);
				// The whole-province entry is matched by its fixed name, not by code, since it
				// carries the province's code.
				if ("全省".equals(cities.get(position).getAddressName())) {
					nameTv.setTextColor(selectedTextColor);
				} else {
					nameTv.setTextColor(getResources().getColorStateList(R.color.color_select_address));
				}
			}
			return convertView;
		}

		public void setSelectedCode(String selectedCode) {
			this.selectedCode = selectedCode;
		}

	}

	/**
	 * Same pattern over the counties field. The "全市" entry gets the accent colour and shares the
	 * city's code.
	 */
	class CountyAdapter extends BaseAdapter {

		private String selectedCode;
		private boolean firstSelected = true;

		public CountyAdapter() {
			super();
		}

		@Override
		public int getCount() {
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
				convertView = View.inflate(AddressActivity.this, R.layout.address_grid_item, null);
			}
			final TextView nameTv = (TextView) convertView.findViewById(R.id.city_name_tv);
			nameTv.setText(counties.get(position).getAddressName());
			// Highlighting compares address codes, so a restored history districtCode marks its
			// county as soon as the grid lays out.
			if (counties.get(position).getAddressCode().equals(selectedCode)) {
				// 被选中
				nameTv.setBackgroundResource(selectedItemBackground);
				nameTv.setTextColor(0xffffffff);
				nameTv.invalidate();
				firstSelected = false;
			} else {
				nameTv.setBackgroundResource(itemBackground);
				if ("全市".equals(counties.get(position).getAddressName())) {
					nameTv.setTextColor(selectedTextColor);
				} else {
					nameTv.setTextColor(getResources().getColorStateList(R.color.color_select_address));
				}
			}
			return convertView;
		}

		public void setSelectedCode(String selectedCode) {
			this.selectedCode = selectedCode;
		}

	}

}
