/*
 * Lets the user choose an address by drilling down from province to city to county. Each level is
 * a four-column grid inside gridContainer, with three tabs for moving between levels. onCreateView
 * reads the themed tab colour and background into static fields. onViewCreated then loads the
 * AddressConfig argument, finds the views and shows the province grid. To draw a level, the code
 * loads its list from AddressDataLoader into a field, empties the container, adds a fresh GridView
 * whose inner adapter reads that field, and sets currentLevel to 0, 1 or 2. Tab clicks combine
 * currentLevel with the stored selectedProvince, selectedCity and selectedCounty to decide which
 * grid to rebuild and which item to highlight.
 */
package tf56.wallet.ui.fragment;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import tf56.wallet.AppResources;
import tf56.wallet.address.AddressDataLoader;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.Address;
import tf56.wallet.entity.AddressConfig;
import tf56.wallet.entity.HistoryAddress;
import tf56.wallet.product.ProductManager;
import tf56.wallet.ui.base.BaseFragment;

/**
 * 地址选择界面
 */
public class AddressSelectFragment extends BaseFragment  implements View.OnClickListener{

	 private float density;
	 private float screenWidth;
	 /**
	  * Static, so the value is shared by every instance and read by the tab-highlighting methods;
	  * onCreateView overwrites this default with the theme's colour.
	  */
	 public static int selectedTextColor = -40400;
	 /**
	  * Static drawable resource for the highlighted tab; onCreateView replaces it with the theme's
	  * value, or with DEFAULT_TAB_BACKGROUND when the theme has none.
	  */
	 public static int selectedTabBackground = AppResources.DrawableIds.SELECTED_TAB_BACKGROUND;
	 TextView provinceTab;
	 TextView cityTab;
	 TextView countyTab;
	 /**
	  * The current choice at each level. The tab handlers read these to pick which grid to rebuild
	  * and which code to highlight. A province-tab click at level 0 sets all three back to null.
	  */
	 Address selectedProvince;
	 Address selectedCity;
	 Address selectedCounty;
	 GridView provinceGrid;
	 GridView cityGrid;
	 GridView countyGrid;
	 AddressConfig addressConfig;
	 private AddressDataLoader addressDataLoader;
	 /**
	  * Lists backing the three adapters. Each adapter reads its field at bind time, so a level's
	  * list must be assigned before its grid is shown.
	  */
	 List<Address> provinces = null;
	 List<Address> cities = null;
	 List<Address> counties = null;
	 String pageTitle;
	 List<HistoryAddress> historyAddresses;
	 /**
	  * 0 是省级地址 1 是市级地址 2 是县级地址
	  */
	 int currentLevel = -1;
	 String selectedCode = "-1";
	 /**
	  * 网格间距
	  */
	 int gridSpacing = 8;
	 private LinearLayout tabLayout;
	 private LinearLayout gridContainer;
	 private LinearLayout locationContainer;
	 private TextView locationText;
	 private View rootView = null;

	 @Nullable
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		 // Inflated with attachToRoot false and kept in rootView, which setTopBar and initViews
		 // later search for child views.
		 rootView = inflater.inflate(AppResources.LayoutIds.ADDRESS_SELECT, container,false);
		 // Each attribute gets its own TypedArray, so index 0 of each array holds the one
		 // requested value or its fallback.
		 TypedArray a = getActivity().getTheme().obtainStyledAttributes(new int[] { AppResources.AttrIds.TAB_SELECTED_BACKGROUND });
		 TypedArray  s = getActivity().getTheme().obtainStyledAttributes(new int[] { AppResources.AttrIds.TAB_SELECTED_TEXT_COLOR });
		 try
		 {
			 selectedTabBackground = a.getResourceId(0, AppResources.DrawableIds.DEFAULT_TAB_BACKGROUND);
			 selectedTextColor = s.getColor(0, getResources().getColor(AppResources.WalletColorIds.DEFAULT_SELECTED_TEXT));
		 }
		 finally
		 {
			 // Recycled in finally, so both arrays are released even if a lookup throws.
			 a.recycle();
			 s.recycle();
		 }
		 return rootView;
	 }

	 @Override
	 protected void setTopBar() {
		 // Reads addressConfig without a null check, so it relies on onViewCreated having stored
		 // the configuration first. An empty head_title falls back to the default title.
		 TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdRes.TOP_BAR);
		 topBarView.setTitle(TextUtils.isEmpty(addressConfig.head_title) ? "选择地址" : addressConfig.head_title);
		 topBarView.getLeftArea().setOnClickListener(new TopBarLeftClickListener(this));
	 }

	 @Override
	 public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		 addressDataLoader = new AddressDataLoader(getActivity());
		 // The configuration must arrive as a Serializable under "address_cfg". Without it the
		 // fragment throws at once instead of drawing an empty picker.
		 addressConfig = (AddressConfig) getArguments().getSerializable("address_cfg");
		 if(addressConfig == null){
			 throw new RuntimeException("初始化失败");
		 }
		 // initViews must run first, because setupProvinces uses the views it finds and the
		 // display metrics it loads.
		 initViews();
		 setupProvinces();
	 }

	 private void initViews(){
		 // Metrics are loaded before any grid exists, so density and screenWidth are set before an
		 // adapter sizes its cells.
		 loadDisplayMetrics();
		 gridContainer = (LinearLayout) rootView.findViewById(AppResources.IdRes.GRID_CONTAINER);
		 provinceTab = (TextView) rootView.findViewById(AppResources.IdRes.PROVINCE_TAB);
		 cityTab = (TextView) rootView.findViewById(AppResources.IdRes.CITY_TAB);
		 countyTab = (TextView) rootView.findViewById(AppResources.IdRes.COUNTY_TAB);
		 tabLayout = (LinearLayout) rootView.findViewById(AppResources.IdRes.TAB_LAYOUT);
		 locationContainer = (LinearLayout) rootView.findViewById(AppResources.IdRes.LOCATION_CONTAINER);
		 locationText = (TextView) rootView.findViewById(AppResources.IdRes.LOCATION_TEXT);
		 provinceTab.setOnClickListener(this);
		 cityTab.setOnClickListener(this);
		 countyTab.setOnClickListener(this);
	 }

	 private void setupProvinces(){
		 //是否显示定位功能
		 if(addressConfig != null && addressConfig.isShowLocationAddres){
			 locationContainer.setVisibility(View.VISIBLE);
			 locationText.setText("");
		 }else{
			 locationContainer.setVisibility(View.GONE);
		 }
		 resetTabTexts();
		 // The tab strip is hidden on the first province screen.
		 tabLayout.setVisibility(View.GONE);
		 provinces = addressDataLoader.getProvinces();
		 // When enabled, a nationwide entry with code "0" is inserted at index 0, so a list of 10
		 // provinces becomes 11 with that entry first.
		 if(addressConfig.isItemShowCountry) {
			 provinces.add(0, new Address("0", "全国", ""));
		 }
		 // An empty code means no province is highlighted.
		 showProvinceGrid("");
	 }

	 /**
	  * 将所有的 选项卡 选中状态重置
	  */
	 final  void resetTabTexts() {
		 provinceTab.setText("选择省份");
		 cityTab.setText("选择城市");
		 countyTab.setText("选择区/县");

		 // setBackgroundResource(0) drops any highlight drawable before the plain white colour is
		 // set, so every tab returns to black text on white.
		 provinceTab.setTextColor(Color.BLACK);
		 provinceTab.setBackgroundResource(0);
		 provinceTab.setBackgroundColor(Color.WHITE);

		 cityTab.setTextColor(Color.BLACK);
		 cityTab.setBackgroundResource(0);
		 cityTab.setBackgroundColor(Color.WHITE);

		 countyTab.setTextColor(Color.BLACK);
		 countyTab.setBackgroundResource(0);
		 countyTab.setBackgroundColor(Color.WHITE);
	 }

	 /**
	  * 选中省份
	  */
	 final void selectProvinceTab(){
		 // Only the province tab gets the themed colour and drawable; the city and county tabs are
		 // reset as in resetTabTexts.
		 provinceTab.setTextColor(AddressSelectFragment.selectedTextColor);
		 provinceTab.setBackgroundResource(0);
		 provinceTab.setBackgroundResource(AddressSelectFragment.selectedTabBackground);

		 cityTab.setTextColor(Color.BLACK);
         cityTab.setBackgroundResource(0);
		 cityTab.setBackgroundColor(Color.WHITE);

		 countyTab.setTextColor(Color.BLACK);
         countyTab.setBackgroundResource(0);
		 countyTab.setBackgroundColor(Color.WHITE);
	 }

	 /**
	  * 选中城市
	  */
	 final void selectCityTab(){
		 // The city tab becomes the only highlighted tab; the province and county tabs are reset
		 // to black on white.
		 provinceTab.setTextColor(Color.BLACK);
         provinceTab.setBackgroundResource(0);
		 provinceTab.setBackgroundColor(Color.WHITE);

		 cityTab.setTextColor(AddressSelectFragment.selectedTextColor);
		 cityTab.setBackgroundResource(0);
		 cityTab.setBackgroundResource(AddressSelectFragment.selectedTabBackground);

		 countyTab.setTextColor(Color.BLACK);
		 countyTab.setBackgroundResource(0);
		 countyTab.setBackgroundColor(Color.WHITE);
	 }

	 /**
	  * 选中县区
	  */
	 final void selectCountyTab(){
		 // The county tab becomes the only highlighted tab; the other two are reset to black on
		 // white.
		 provinceTab.setTextColor(Color.BLACK);
		 provinceTab.setBackgroundResource(0);
		 provinceTab.setBackgroundColor(Color.WHITE);

		 cityTab.setTextColor(Color.BLACK);
		 cityTab.setBackgroundResource(0);
		 cityTab.setBackgroundColor(Color.WHITE);

		 countyTab.setTextColor(AddressSelectFragment.selectedTextColor);
		 countyTab.setBackgroundResource(0);
		 countyTab.setBackgroundResource(AddressSelectFragment.selectedTabBackground);
	 }

	 /**
	  * 显示省级地址
	  */
	 private void showProvinceGrid(String provinceCode){
		 // A new GridView is made on every call. Callers that switch levels empty gridContainer
		 // first, so only one grid is shown.
		 provinceGrid = new GridView(getActivity());
		 // The transparent selector hides the default press highlight; the adapters mark the
		 // chosen item through text colour instead.
		 provinceGrid.setSelector(new ColorDrawable(0));
		 provinceGrid.setNumColumns(4);
		 provinceGrid.setHorizontalSpacing(8);
		 // With gridSpacing at 8, rows are 16 px apart while columns are 8 px apart.
		 provinceGrid.setVerticalSpacing(gridSpacing * 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		 ProvinceAdapter provinceAdapter = new ProvinceAdapter();
		 provinceGrid.setAdapter(provinceAdapter);
		 // The highlight code is stored only when it is non-empty; otherwise the adapter's
		 // selectedCode stays null and nothing matches.
		 if(!TextUtils.isEmpty(provinceCode)) {
			 provinceAdapter.setSelectedCode(provinceCode);
			 provinceAdapter.notifyDataSetChanged();
		 }
		 provinceGrid.setOnItemClickListener(new AddressItemClickListener(this));
		 gridContainer.addView(provinceGrid, params);
		 // Records which grid is showing; onClick branches on this value.
		 currentLevel = 0;
	 }

	 /**
	  * 显示市级地址
	  */
	 private void showCityGrid(String cityCode){
		 // Built like the province grid, but item clicks go to CityItemClickListener and
		 // currentLevel becomes 1.
		 cityGrid = new GridView(getActivity());
		 cityGrid.setNumColumns(4);
		 cityGrid.setHorizontalSpacing(8);
		 cityGrid.setVerticalSpacing(gridSpacing * 2);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		 cityGrid.setSelector(new ColorDrawable(0));
         CityAdapter cityAdapter = new CityAdapter();
         cityGrid.setAdapter(cityAdapter);
         if(!TextUtils.isEmpty(cityCode)) {
			 cityAdapter.setSelectedCode(cityCode);
         }
         cityGrid.setOnItemClickListener(new CityItemClickListener(this));
		 gridContainer.addView(cityGrid,params);
		 currentLevel = 1;
	 }

	 /**
	  * 显示县级地址
	  */
	 private void showCountyGrid(String countyCode){
		 // Built like the other grids, but item clicks go to CountyItemClickListener and
		 // currentLevel becomes 2.
		 countyGrid = new GridView(getActivity());
		 countyGrid.setSelector(new ColorDrawable(0));
		 countyGrid.setNumColumns(4);
		 countyGrid.setHorizontalSpacing(8);
		 countyGrid.setVerticalSpacing(gridSpacing * 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		 CountyAdapter countyAdapter = new CountyAdapter();
		 countyGrid.setAdapter(countyAdapter);
		 if(!TextUtils.isEmpty(countyCode)) {
			 countyAdapter.setSelectedCode(countyCode);
		 }
		 countyGrid.setOnItemClickListener(new CountyItemClickListener(this));
		 gridContainer.addView(countyGrid,params);
		 currentLevel = 2;
	 }

	 /**
	  * Replaces the grid with the given province's cities. The list is fetched with the
	  * parameter's code, while the leading entry is built from the selectedProvince field. Callers
	  * therefore pass that field, and it must be non-null.
	  */
	 void loadCities(Address selectedProvince){
		 gridContainer.removeAllViews();
		 gridContainer.invalidate();
		 if(cities != null) {
			 cities.clear();
		 }
		 cities = addressDataLoader.getCities(selectedProvince.addressCode);
		 if(addressConfig.isItemShowFullProvince) {
			 // With isItemShowFullProvince set, a whole-province entry comes first. It carries the
			 // province's own code and its name prefixed with "全".
			 cities.add(0, new Address(this.selectedProvince.addressCode, "全" + this.selectedProvince.addressName, this.selectedProvince.addressBelongCode));
		 }
		 // A previously chosen city is highlighted; otherwise no city is.
		 if(this.selectedCity != null) {
			 showCityGrid(this.selectedCity.addressCode);
		 }else
			 showCityGrid("");
	 }

	 /**
	  * The parameter is the city whose counties are loaded. The leading entry is built from the
	  * selectedCity field, which must therefore be non-null.
	  */
	 void loadCounties(Address counties){
		 gridContainer.removeAllViews();
		 gridContainer.invalidate();
		 if(this.counties != null) {
			 this.counties.clear();
		 }
		 this.counties = addressDataLoader.getCounties(counties.addressCode);
		 // Unlike the city list, a whole-city entry with the city's own code is always added at
		 // index 0, whatever the configuration says.
		 this.counties.add(0, new Address(this.selectedCity.addressCode, "全"+this.selectedCity.addressName, this.selectedCity.addressBelongCode));
		 if(this.selectedCounty != null) {
			 showCountyGrid(this.selectedCounty.addressCode);
		 }else
			 showCountyGrid("");
	 }

	@Override
	public void onClick(View view) {
		// Province tab. At level 0 it starts over from scratch. From levels 1 and 2 it reloads the
		// provinces and, only when one is stored, shows them with that province highlighted;
		// otherwise the container stays empty.
		if(view.getId() == AppResources.IdRes.PROVINCE_TAB){
			switch (currentLevel) {

				// Already on the province grid: the tab texts are reset, an unhighlighted grid is
				// rebuilt and all three selections are forgotten.
				case 0:
					//重新加载省级数据
					resetTabTexts();
					gridContainer.removeAllViews();
					gridContainer.invalidate();
					showProvinceGrid("");
					this.selectedProvince = null;
					this.selectedCity = null;
					this.selectedCounty = null;
					break;
				case 1:
					//加载省级数据
					gridContainer.removeAllViews();
					gridContainer.invalidate();
					if (provinces != null) {
						provinces.clear();
					}
					// Rebuilt with the same nationwide-entry rule as setupProvinces, so item
					// positions match the first screen.
					provinces = addressDataLoader.getProvinces();
					if (addressConfig.isItemShowCountry) {
						provinces.add(0, new Address("0", "全国", ""));
					}
					if (this.selectedProvince != null) {
						selectProvinceTab();
						showProvinceGrid(this.selectedProvince.addressCode);
					}
					break;
				case 2:
					gridContainer.removeAllViews();
					gridContainer.invalidate();
					if (provinces != null) {
						provinces.clear();
					}
					provinces = addressDataLoader.getProvinces();
					if (addressConfig.isItemShowCountry) {
						provinces.add(0, new Address("0", "全国", ""));
					}
					if (this.selectedProvince != null) {
						selectProvinceTab();
						showProvinceGrid(this.selectedProvince.addressCode);
					}
					break;
			}
		}else if(view.getId() == AppResources.IdRes.CITY_TAB){
			// City tab. It needs a stored province that is not the nationwide entry, which is
			// recognised here by its name "全国".
			switch (currentLevel) {
				case 0:
					if(this.selectedProvince == null){
						Toast.makeText(getActivity(),"请先选择省",Toast.LENGTH_SHORT).show();
						return;
					}

					if(this.selectedProvince.addressName.equals("全国")){
						Toast.makeText(getActivity(),"请先选择省",Toast.LENGTH_SHORT).show();
						return;
					}

					selectCityTab();
					// With both a city and a county stored, the city grid is rebuilt here with the
					// city highlighted. Otherwise loadCities does the same work and highlights
					// selectedCity if one is set.
					if(this.selectedCity != null && this.selectedCounty != null){
						gridContainer.removeAllViews();
						gridContainer.invalidate();
						if(cities != null) {
							cities.clear();
						}
						cities = addressDataLoader.getCities(selectedProvince.addressCode);
						if(addressConfig.isItemShowFullProvince) {
							cities.add(0, new Address(selectedProvince.addressCode, "全" + selectedProvince.addressName, selectedProvince.addressBelongCode));
						}
						showCityGrid(this.selectedCity.addressCode);
					}else{
						loadCities(this.selectedProvince);
					}
					break;
				case 1:
					// Already on the city grid: the tab only warns when no city is chosen and does
					// not redraw.
					if(this.selectedCity == null)
						Toast.makeText(getActivity(),"请选择城市!",Toast.LENGTH_SHORT).show();
				    break;
				case 2:
					// From the county grid, the city grid is rebuilt only when both a province and
					// a city are stored; otherwise the click does nothing.
					if(this.selectedCity != null && this.selectedProvince != null){
						gridContainer.removeAllViews();
						gridContainer.invalidate();

						if(cities != null) {
							cities.clear();
						}
						cities = addressDataLoader.getCities(selectedProvince.addressCode);
						if(addressConfig.isItemShowFullProvince) {
							cities.add(0, new Address(selectedProvince.addressCode, "全" + selectedProvince.addressName, selectedProvince.addressBelongCode));
						}
						selectCityTab();
						showCityGrid(this.selectedCity.addressCode);
					}
					break;
			}
		}else if(view.getId() == AppResources.IdRes.COUNTY_TAB){
			switch (currentLevel) {

				// County tab from the province grid. It needs both a stored province and a stored
				// city before loading counties.
				case 0:
					if(this.selectedProvince == null) {
						Toast.makeText(getActivity(),"请先选择省份",Toast.LENGTH_SHORT).show();
						return;
					}

					if(this.selectedCity == null){
						Toast.makeText(getActivity(),"请先选择市",Toast.LENGTH_SHORT).show();
						return;
					}
					selectCountyTab();
					loadCounties(this.selectedCity);
					break;
				case 1:
					if(this.selectedCity == null) {
						Toast.makeText(getActivity(), "请先选择市",Toast.LENGTH_SHORT).show();
						return;
					}

					selectCountyTab();
					// With a province and a county stored, the county grid is rebuilt here with
					// the county highlighted. Otherwise loadCounties runs and highlights
					// selectedCounty if one is set.
					if(this.selectedProvince != null && this.selectedCounty != null){
						gridContainer.removeAllViews();
						gridContainer.invalidate();
						if(counties != null) {
							counties.clear();
						}
						counties = addressDataLoader.getCounties(selectedCity.addressCode);
						counties.add(0, new Address(selectedCity.addressCode, "全" + selectedCity.addressName, selectedCity.addressBelongCode));
						showCountyGrid(this.selectedCounty.addressCode);
					}else{
						loadCounties(this.selectedCity);
					}
					break;
				case 2:
					// Already on the county grid: only a prompt is shown.
					Toast.makeText(getActivity(),"请选择区/县",Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}

  /**
   * 获取屏幕宽度
   */
  private void loadDisplayMetrics(){
     // density and widthPixels feed the cell size computed in each adapter's getView.
     DisplayMetrics metrics = getResources().getDisplayMetrics();
	 density = metrics.density;
	 screenWidth = metrics.widthPixels;
   }

   

   /**
    * Backs the province grid from the outer provinces field. selectedCode names the item drawn in
    * white and marked selected.
    */
   class ProvinceAdapter extends BaseAdapter{
      private boolean firstDraw = true;
      private String selectedCode;

	  @Override
      public int getCount() {
         // Reads the outer field on every call, so reassigning provinces changes what the adapter
         // reports.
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
		  // A row is inflated only when no recycled view is passed in.
		  if(convertView == null) {
            convertView = View.inflate(getActivity(), AppResources.LayoutIds.ADDRESS_ITEM,null);
		  }
         TextView itemText = (TextView) convertView.findViewById(AppResources.IdRes.ITEM_TEXT);
		  // Four cells share the screen width minus 50 dp. For example, 1080 px at density 3 gives
		  // (1080 − 150) / 4 = 232 px wide and 40 × 3 = 120 px tall.
		  itemText.setLayoutParams(new LinearLayout.LayoutParams((int) ((screenWidth - 50 * density )/ 4), (int) (40 * density)));
		  itemText.setPadding(0, 0, 0, 0);
		  itemText.setText(provinces.get(position).addressName);
		  // Rows match by address code. With selectedCode null, equals returns false and no row is
		  // highlighted.
		  if(provinces.get(position).addressCode.equals(selectedCode)){
			  itemText.setTextColor(Color.WHITE);
			  itemText.invalidate();
			  firstDraw = false;
			   itemText.setSelected(true);
		  }else{
			  // A non-matching row gets black text.
			  itemText.setTextColor(Color.BLACK);
		  }
		  return convertView;
      }

	  public void setSelectedCode(String selectedCode) {
		 this.selectedCode = selectedCode;
	 }

   }

   /**
    * Backs the city grid from the outer cities field, using the same sizing and code matching as
    * ProvinceAdapter.
    */
   class CityAdapter extends BaseAdapter{
      private boolean firstDraw = true;
      private String selectedCode;
      
	  @Override
      public int getCount() {
         // Reads the outer cities field at call time, so loadCities' reassignment is what this
         // adapter shows.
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
		  if(convertView == null) {
			   convertView = View.inflate(getActivity(), AppResources.LayoutIds.ADDRESS_ITEM,null);
            // The product theme is applied only to freshly inflated rows; recycled rows already
            // carry it.
            ProductManager.getInstance(getActivity()).applyTheme(convertView, ProductManager.ThemeViewType.Type_AddressItem);

		  }
         TextView itemText = (TextView) convertView.findViewById(AppResources.IdRes.ITEM_TEXT);
         itemText.setLayoutParams(new LinearLayout.LayoutParams((int) ((screenWidth - 50 * density)/4),(int)(40 * density)));
         //设置TextView 的边距
         itemText.setPadding(0,0,0,0);
         itemText.setText(cities.get(position).addressName);
         if(cities.get(position).addressCode.equals(selectedCode)){
            // The first bind of the matching row draws it white. Later binds, such as after
            // scrolling back, keep it white.
            if(firstDraw){
               itemText.setTextColor(Color.WHITE);
               firstDraw = false;
               itemText.setSelected(true);
            }else{
               itemText.setTextColor(Color.WHITE);
               itemText.setSelected(true);
            }
         }else{
            itemText.setTextColor(Color.BLACK);
         }
         return convertView;
      }

	  public void setSelectedCode(String selectedCode) {
		  this.selectedCode = selectedCode;
	  }

   }

   /**
    * Backs the county grid from the outer counties field, using the same sizing, theming and code
    * matching as CityAdapter.
    */
   class CountyAdapter extends BaseAdapter{
         private boolean firstDraw = true;
         private String selectedCode;
         
         @Override
         public int getCount() {
            // Reads the outer counties field at call time, so the list set by loadCounties or
            // onClick is what this adapter shows.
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
            if(convertView == null){
               convertView = View.inflate(getActivity(),AppResources.LayoutIds.ADDRESS_ITEM,null);
               // Themed only on inflation, as in CityAdapter.
               ProductManager.getInstance(getActivity()).applyTheme(convertView, ProductManager.ThemeViewType.Type_AddressItem);

            }
            TextView itemText = (TextView) convertView.findViewById(AppResources.IdRes.ITEM_TEXT);
            itemText.setLayoutParams(new LinearLayout.LayoutParams((int) ((screenWidth - 50 * density) / 4), (int)(40 * density)));
            //设置TextView 的边距
            itemText.setPadding(0,0,0,0);
            itemText.setText(counties.get(position).addressName);
			// A row whose code equals selectedCode is drawn white and marked selected.
			if(counties.get(position).addressCode.equals(selectedCode)){
				// As in CityAdapter, every bind of the matching row gets the white
				// highlight.
				if(firstDraw){
					 itemText.setTextColor(Color.WHITE);
					 itemText.invalidate();
					 firstDraw = false;

					itemText.setSelected(true);
				}else{
					itemText.setTextColor(Color.WHITE);
					itemText.setSelected(true);
				}
			}else{
			  // Every other row gets black text.
			  itemText.setTextColor(Color.BLACK);
			}
            return convertView;
         }

         public void setSelectedCode(String selectedCode) {
            this.selectedCode = selectedCode;
         }
         
   }
}
