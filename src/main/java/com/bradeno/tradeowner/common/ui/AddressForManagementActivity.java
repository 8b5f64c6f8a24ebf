/*
 * Lets the user pick a province and then a city from AddressLibInit data, and returns the chosen
 * text in a "value" extra with result code 1. The AddressConfig passed as "address_cfg" decides
 * whether the located-address shortcut, the search entry and the extra 全国 and 不限 entries appear.
 * contentLayout holds one GridView at a time: each switch removes its views and adds a newly built
 * grid, and state records which grid is shown. The adapters read the shared provinces and cities
 * lists, and the click handlers update selectedProvince and selectedCity.
 */
package com.bradeno.tradeowner.common.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.addresslib.Address;
import com.bradeno.addresslib.AddressLibInit;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.entity.AddressConfig;

import java.util.List;

public class AddressForManagementActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Required: onCreate throws when it is missing, so later code reads its flags without a null
	 * check.
	 */
	AddressConfig config;

	private AddressLibInit addressManager;

	private ImageView backButton;

	private TextView provinceView;

	TextView cityView;

	private Button setAddressButton;

	private LinearLayout contentLayout;

	private LinearLayout locationAddressLayout;

	private LinearLayout citySearchLayout;

	private View emptyView;

	private LinearLayout spareLayout;

	private TextView locationAddressView;

	private float screenDensity, screenWidth;

	private Address selectedProvince;

	Address selectedCity;

	/**
	 * Starts at -1 before any grid is built, becomes 0 after showProvinceGrid and 1 after
	 * showCityGrid. onClick branches on it to decide what a tab click does.
	 */
	int state = -1;
	/**
	 * Both lists are replaced on each reload. The adapters read these fields directly, so a grid
	 * draws whatever list is current.
	 */
	List<Address> provinces = null;
	List<Address> cities = null;
	/**
	 * Raw pixels. Vertical spacing doubles this, so cells are 8 apart horizontally and 16 apart
	 * vertically.
	 */
	int gridSpacing = 8;
	/**
	 * Position CityAdapter draws as selected. At -1 it matches no position.
	 */
	int selectedCityIndex = -1;
	int selectedTextColor = 0xFF3B98E0;
	int normalItemDrawable = R.drawable.bg_gridview_select_item;
	int selectedItemDrawable = R.drawable.common_shape_blue_btn_normal;
	int selectedLabelDrawable = R.drawable.common_selector_blue_label;
	GridView cityGrid;
	GridView provinceGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_for_management);
		addressManager = AddressLibInit.getInstance(this);
		// getSerializableExtra returns null when the extra is absent, which leads to the exception
		// below.
		config = (AddressConfig) getIntent().getSerializableExtra("address_cfg");
		if (config != null) {
			// initViews must run first because applyConfig sets visibility and text on the views
			// it looks up.
			initViews();
			applyConfig();
		} else {
			throw new RuntimeException("初始化失败");
		}

	}

	@Override
	protected void initData() {

	}

	private void initViews() {
		backButton = (ImageView) findView(R.id.header_left_img_btn);
		backButton.setOnClickListener(this);
		// Density and width have to be known before either adapter sizes its cells.
		loadScreenMetrics();
		contentLayout = (LinearLayout) findViewById(R.id.content_ll);
		provinceView = (TextView) findViewById(R.id.address_province_tv);
		cityView = (TextView) findViewById(R.id.address_city_tv);
		citySearchLayout = (LinearLayout) findViewById(R.id.city_serach_ll);
		citySearchLayout.setOnClickListener(this);

		locationAddressLayout = (LinearLayout) findViewById(R.id.location_address_ll);
		locationAddressView = (TextView) findViewById(R.id.location_address_tv);

		setAddressButton = (Button) findViewById(R.id.set_address_btn);
		setAddressButton.setOnClickListener(this);
		// Hidden while the province grid is up. loadCities and the city tab make it visible.
		setAddressButton.setVisibility(View.GONE);

		locationAddressLayout.setOnClickListener(this);

		provinceView.setOnClickListener(this);
		cityView.setOnClickListener(this);
	}

	/**
	 * Fills the location shortcut from config.location_address, then loads provinces and shows the
	 * province grid with nothing marked. A three-part value has its middle part looked up as a
	 * code: "P-c-X", where code c resolves to name N, is shown as "P-N-X". An unresolved code, or
	 * any other part count, shows the raw text.
	 */
	private void applyConfig() {
		if (config != null) {
			if (config.isShowLocationAddres) {
				locationAddressLayout.setVisibility(View.VISIBLE);
				String locationAddress = config.location_address;
				if (!TextUtils.isEmpty(locationAddress)) {
					String[] address_arr = locationAddress.split("-");
					if (address_arr.length == 3) {
						String cityCode = address_arr[1];

						String cityName = findAddressName(cityCode);
						if (TextUtils.isEmpty(cityName)) {
							locationAddressView.setText(locationAddress);
						} else {

							String province = address_arr[0];
							String city = address_arr[2];

							locationAddressView.setText(province + "-" + cityName + "-" + city);
						}
					} else {
						locationAddressView.setText(locationAddress);
					}
				} else {
					locationAddressView.setText(locationAddress);
				}
			} else {
				locationAddressLayout.setVisibility(View.GONE);
			}

			if (config.isShowSearchAddress) {
				citySearchLayout.setVisibility(View.VISIBLE);
			} else {
				citySearchLayout.setVisibility(View.GONE);
			}
		}
		resetTabLabels();
		provinces = addressManager.getProvinces();

		// The country entry has code 0 and goes in at index 0, so it becomes the first cell and
		// every province position shifts by one.
		if (config.isItemShowCountry) {
			provinces.add(0, new Address("0", "全国", ""));
		}

		showProvinceGrid("");

	}

	private String findAddressName(String code) {
		return addressManager.queryAddressName(code);
	}

	/**
	 * Puts both tabs back to their prompts with the province tab active and the city tab grey on
	 * white.
	 */
	private void resetTabLabels() {
		provinceView.setText("选择省份");
		cityView.setText("选择城市");
		provinceView.setTextColor(selectedTextColor);
		provinceView.setBackgroundResource(selectedLabelDrawable);
		cityView.setTextColor(Color.GRAY);
		cityView.setBackgroundResource(0);
		cityView.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Marks the province tab active. The city tab text stays grey until a city has been chosen and
	 * uses the active colour after that.
	 */
	private void highlightProvince() {
		provinceView.setTextColor(selectedTextColor);
		provinceView.setBackgroundResource(0);
		provinceView.setBackgroundResource(selectedLabelDrawable);
		if (selectedCity == null) {
			cityView.setTextColor(Color.GRAY);
		} else {
			cityView.setTextColor(selectedTextColor);
		}
		cityView.setBackgroundResource(0);
		cityView.setBackgroundColor(Color.WHITE);
	}

	/**
	 * Gives the city tab the label drawable. The province tab keeps the active text colour but
	 * gets a plain white background.
	 */
	private void highlightCity() {
		provinceView.setTextColor(selectedTextColor);
		provinceView.setBackgroundResource(0);
		provinceView.setBackgroundColor(Color.WHITE);
		cityView.setTextColor(selectedTextColor);
		cityView.setBackgroundResource(0);
		cityView.setBackgroundResource(selectedLabelDrawable);
	}

	/**
	 * Builds a new four-column province grid and appends it to contentLayout, so callers clear the
	 * layout when a grid is already there. A non-empty code marks the province with that code.
	 * Sets state to 0.
	 */
	private void showProvinceGrid(String selectedCode) {
		provinceGrid = new GridView(this);
		provinceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		provinceGrid.setNumColumns(4);
		provinceGrid.setHorizontalSpacing(gridSpacing);
		provinceGrid.setVerticalSpacing(gridSpacing * 2);
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ProvinceAdapter adapter = new ProvinceAdapter();
		provinceGrid.setAdapter(adapter);
		if (!TextUtils.isEmpty(selectedCode)) {
			adapter.setSelectedCode(selectedCode);
			adapter.notifyDataSetChanged();
		}
		provinceGrid.setOnItemClickListener(new ProvinceClickListener(this));
		contentLayout.addView(provinceGrid, linearParams);
		state = 0;
	}

	/**
	 * Takes a province grid position. If a different province (compared by name) was chosen
	 * before, selectedCity is dropped; choosing the same one again keeps it, so its code reaches
	 * the city grid. selectedProvince is assigned before loadCities, which reads it.
	 */
	void selectProvince(int index) {
		String provinceName = provinces.get(index).getAddressName();
		if (selectedProvince != null) {
			String selectedProvinceName = provinces.get(index).getAddressName();
			if (!selectedProvinceName.equals(selectedProvince.getAddressName())) {
				selectedCity = null;
			}
		}

		resetTabLabels();
		highlightCity();
		provinceView.setText(provinceName);
		selectedProvince = provinces.get(index);
		loadCities(provinces.get(index));
	}

	/**
	 * Same layout as the province grid. The adapter is handed to CityClickListener together with
	 * the activity. Sets state to 1.
	 */
	private void showCityGrid(String selectedCode) {
		cityGrid = new GridView(this);

		cityGrid.setNumColumns(4);

		cityGrid.setHorizontalSpacing(gridSpacing);

		cityGrid.setVerticalSpacing(gridSpacing * 2);

		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		cityGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		CityAdapter adapter = new CityAdapter();
		cityGrid.setAdapter(adapter);
		if (!TextUtils.isEmpty(selectedCode)) {
			adapter.setSelectedCode(selectedCode);
		}
		cityGrid.setOnItemClickListener(new CityClickListener(this, adapter));
		contentLayout.addView(cityGrid, linearParams);
		state = 1;
	}

	/**
	 * Clears the content area, shows the set button and reloads cities by the province code. With
	 * isItemShowFullProvince, a 不限 entry carrying the selected province's own code and belong code
	 * is put first. Then it shows the city grid, passing the code of any city already chosen.
	 */
	private void loadCities(Address address) {
		contentLayout.removeAllViews();
		contentLayout.invalidate();
		contentLayout.setBackgroundResource(0);
		setAddressButton.setVisibility(View.VISIBLE);
		if (cities != null) {
			cities.clear();
		}
		cities = addressManager.getCities(address.getAddressCode());

		if (config.isItemShowFullProvince) {
			cities.add(0, new Address(selectedProvince.getAddressCode(), "不限", selectedProvince.getAddressBelongCode()));
		}

		if (selectedCity != null) {
			showCityGrid(selectedCity.getAddressCode());
		} else {
			showCityGrid("");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_left_img_btn:
			finish();
			break;
		case R.id.city_serach_ll:
			Intent intent_search = new Intent(this, AddressSerachActivity.class);
			intent_search.putExtra("cfg", config);
			intent_search.putExtra("flag", true);
			// Request code 1. onActivityResult forwards any result with data and code 1 as this
			// screen's own result.
			startActivityForResult(intent_search, 1);
			break;
		case R.id.location_address_ll:
			if (!TextUtils.isEmpty(locationAddressView.getText())) {

				// The count of "-" parts decides what is returned. One or two parts return the
				// text as is. Three parts return only the first two, so "P-C-X" gives "P-C". Any
				// other count does nothing.
				switch (locationAddressView.getText().toString().split("-").length) {
				case 1:
					String province = locationAddressView.getText().toString();
					Intent intent1 = new Intent();
					intent1.putExtra("value", province);
					setResult(1, intent1);
					finish();
					break;
				case 2:
					String city = locationAddressView.getText().toString();
					Intent intent2 = new Intent();
					intent2.putExtra("value", city);
					setResult(1, intent2);
					finish();
					break;
				case 3:
					String[] address_arr = locationAddressView.getText().toString().split("-");
					String selectedText = address_arr[0] + "-" + address_arr[1];
					Intent intent3 = new Intent();
					intent3.putExtra("value", selectedText);
					setResult(1, intent3);
					finish();
					break;
				default:
					break;
				}
			}
			break;
		case R.id.address_province_tv:
			setAddressButton.setVisibility(View.GONE);
			// In state 0 both selections are cleared and an empty province grid is rebuilt. In
			// states 1 and 2 the provinces are reloaded and shown with the chosen province marked,
			// but the grid is built only when a province has been chosen.
			switch (state) {
			case 0:
				resetTabLabels();
				contentLayout.removeAllViews();
				contentLayout.invalidate();
				contentLayout.setBackgroundResource(0);
				showProvinceGrid("");
				selectedProvince = null;
				selectedCity = null;

				break;
			case 1:
				contentLayout.removeAllViews();
				contentLayout.invalidate();
				contentLayout.setBackgroundResource(0);
				if (provinces != null) {
					provinces.clear();
				}
				provinces = addressManager.getProvinces();

				// Re-adding the country entry after each reload keeps grid positions matching the
				// list.
				if (config.isItemShowCountry) {
					provinces.add(0, new Address("0", "全国", ""));
				}

				if (selectedProvince != null) {
					highlightProvince();
					showProvinceGrid(selectedProvince.getAddressCode());
				}
				break;
			case 2:// 选择城市是 点击省份应高亮省
				contentLayout.removeAllViews();
				contentLayout.setBackgroundResource(0);
				contentLayout.invalidate();
				if (provinces != null) {
					provinces.clear();
				}
				provinces = addressManager.getProvinces();

				if (config.isItemShowCountry) {
					provinces.add(0, new Address("0", "全国", ""));
				}

				if (selectedProvince != null) {
					highlightProvince();
					showProvinceGrid(selectedProvince.getAddressCode());
				}
				break;
			default:
				break;
			}
			break;
		case R.id.address_city_tv:
			setAddressButton.setVisibility(View.VISIBLE);
			// In state 0 a province other than 全国 must be chosen first. If a city is already
			// chosen, the cities are reloaded here and shown with its code; otherwise loadCities
			// does the same work with no code. State 1 only prompts when no city is chosen. State
			// 2 acts only when both selections exist.
			switch (state) {
			case 0:// 选择省份 点击了城市
				if (selectedProvince == null) {
					Toast.makeText(this, "请先选择省", Toast.LENGTH_SHORT).show();
					break;
				} else {
					// The 全国 entry is matched by name and treated the same as having no province.
					if (selectedProvince.getAddressName().equals("全国")) {
						Toast.makeText(this, "请先选择省", Toast.LENGTH_SHORT).show();
						break;
					}
				}
				highlightCity();
				if (selectedCity != null) {
					contentLayout.removeAllViews();
					contentLayout.setBackgroundResource(0);
					contentLayout.invalidate();
					if (cities != null) {
						cities.clear();
					}
					cities = addressManager.getCities(selectedProvince.getAddressCode());

					if (config.isItemShowFullProvince) {
						cities.add(0, new Address(selectedProvince.getAddressCode(), "不限",
								selectedProvince.getAddressBelongCode()));
					}

					showCityGrid(selectedCity.getAddressCode());
				} else {
					loadCities(selectedProvince);
				}
				break;
			case 1:// 选择城市状态 点击了城市
				if (selectedCity == null) {
					Toast.makeText(this, "请选择城市!", Toast.LENGTH_SHORT).show();
				}
				break;
			case 2:// 选择城市是 点击城市应该高亮城市
				if ((selectedCity != null) && (selectedProvince != null)) {
					contentLayout.removeAllViews();
					contentLayout.setBackgroundResource(0);
					contentLayout.invalidate();
					if (cities != null) {
						cities.clear();
					}
					cities = addressManager.getCities(selectedProvince.getAddressCode());

					if (config.isItemShowFullProvince) {
						cities.add(0, new Address(selectedProvince.getAddressCode(), "不限",
								selectedProvince.getAddressBelongCode()));
					}

					highlightCity();
					showCityGrid(selectedCity.getAddressCode());
				}
				break;
			default:
				break;
			}
			break;
		case R.id.set_address_btn:
			// Returns "province-city" with result code 1, e.g. province P and city C give "P-C".
			if (selectedCity == null) {
				Toast.makeText(this, "请选择市", Toast.LENGTH_SHORT).show();
			} else {
				String selectedText = selectedProvince.getAddressName() + "-" + selectedCity.getAddressName();
				Intent intent_set = new Intent();
				intent_set.putExtra("value", selectedText);
				setResult(1, intent_set);
				finish();

			}
			break;
		}
	}

	/**
	 * Stores density and pixel width, which both adapters use to size each cell.
	 */
	private void loadScreenMetrics() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenDensity = metrics.density;
		screenWidth = metrics.widthPixels;

	}

	/**
	 * Serves the current cities list. The cell at selectedCityIndex gets the selected drawable and
	 * white text; every other cell gets the normal drawable and black text.
	 */
	class CityAdapter extends BaseAdapter {
		private String selectedCode;

		public CityAdapter() {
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
				convertView = View.inflate(AddressForManagementActivity.this, R.layout.wt_address_grid_item, null);
			}
			TextView nameView = (TextView) convertView.findViewById(R.id.city_name_tv);
			// Width is the screen width minus 50dp, split into four columns. At 1080 px and
			// density 3 that is (1080 - 150) / 4 = 232 px after truncation. Height is 40dp, which
			// is 120 px at that density.
			nameView.setLayoutParams(new LinearLayout.LayoutParams((int) ((screenWidth - 50.0F * screenDensity) / 4.0F),
					(int) (40 * screenDensity)));
			nameView.setPadding(0, 0, 0, 0);
			nameView.setText(cities.get(position).getAddressName());

			if (position == selectedCityIndex) {
				nameView.setBackgroundResource(selectedItemDrawable);
				nameView.setTextColor(Color.WHITE);
			} else {
				nameView.setBackgroundResource(normalItemDrawable);
				nameView.setTextColor(Color.BLACK);
			}

			return convertView;
		}

		public void setSelectedCode(String selectedCode) {
			this.selectedCode = selectedCode;
		}
	}

	/**
	 * Serves the current provinces list and marks the cell whose code equals selectedCode. While
	 * selectedCode is null no cell matches, because String.equals(null) is false.
	 */
	class ProvinceAdapter extends BaseAdapter {
		private String selectedCode;
		private boolean needsSelection = true;

		public ProvinceAdapter() {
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
				convertView = View.inflate(AddressForManagementActivity.this, R.layout.wt_address_grid_item, null);
			}
			TextView nameView = (TextView) convertView.findViewById(R.id.city_name_tv);
			nameView.setLayoutParams(new LinearLayout.LayoutParams((int) ((screenWidth - 50.0F * screenDensity) / 4.0F),
					(int) (40 * screenDensity)));
			nameView.setPadding(0, 0, 0, 0);
			nameView.setText(provinces.get(position).getAddressName());
			if (provinces.get(position).getAddressCode().equals(selectedCode)) {
				nameView.setBackgroundResource(selectedItemDrawable);
				nameView.setTextColor(Color.WHITE);
				nameView.invalidate();
				needsSelection = false;
			} else {
				nameView.setBackgroundResource(normalItemDrawable);
				nameView.setTextColor(Color.BLACK);
			}
			return convertView;
		}

		public void setSelectedCode(String selectedCode) {
			this.selectedCode = selectedCode;
		}
	}

	/**
	 * Only result code 1 with data is handled: the search screen's "value" is passed back under
	 * the same key and result code, and this screen finishes. Any other result leaves the screen
	 * open.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			if (resultCode == 1) {
				String selectedText = data.getStringExtra("value");
				Intent intent = new Intent();
				intent.putExtra("value", selectedText);
				setResult(1, intent);
				finish();
			}
		}
	}
}
