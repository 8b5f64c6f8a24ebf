/*
 * Collects trade contact details: a contact name, a mobile number, an optional landline, a
 * province-city-district location and a detailed address. The location can come from two places,
 * and both write the shared provinceName, cityName and districtName fields: the address picker
 * (its result arrives in onActivityResult under request code 107) or a Baidu location fix whose
 * names are shortened through three static lookup tables. onCreate wires the views, registers the
 * location listener and sets its options, but positioning starts only when the locate icon is
 * tapped. Saving runs validateInput first, which caches the trimmed field values, and submitForm
 * then builds its request parameters from those cached values.
 */
package com.bradeno.tradeowner.trade.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.common.ui.AddressActivity;
import com.bradeno.view.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 交易联系方式设置页面
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class PublicGoodsInfoSetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The address picker must return this result code for its selection to be used; with any other
	 * code the selection is ignored, though non-null data still reaches super.
	 */
	private static final int RESULT_SELECTED = 1;
	private static final int DEFAULT_FLAG = 4;
	private static final String TAG = "PublicGoodsInfoSetActivity.this";


	private EditText contactNameEdit,mobileNumberEdit,telephoneEdit,addressEdit;
	private TextView locationText; // 仓库所在地
	private Button saveButton; // 保存按钮
	private ImageView locateImage; // 定位按钮
	private Button backButton;
	private TextView titleText;
	protected LoadingDialog loadingDialog = new LoadingDialog();
	/**
	 * Shared by the picker result and the location callback, so whichever reports last decides
	 * what submitForm sends. They start empty, so the parameters never hold null.
	 */
	private String provinceName = "", cityName = "",districtName = "";
	
	/** 简称 */
	private static Map<String,String> provinceShortNames = new HashMap<String,String>() {
		{
			// 五个自治区
			put("新疆维吾尔自治区","新疆");
			// The location callback looks up province names here first. A name not in the table
			// has 省 and 市 stripped instead, so 浙江省 becomes 浙江 and 上海市 becomes 上海.
			put("西藏自治区","西藏");
			put("内蒙古自治区","内蒙古");
			put("宁夏回族自治区","宁夏");
			put("广西壮族自治区","广西");
		}
	};
	
	/**
	 * District names from the location callback are looked up here, and names not in the table
	 * pass through unchanged. Entries whose value equals the key leave the name as it is. A key
	 * repeated later in the block just replaces the earlier entry with the same value.
	 */
	private static Map<String,String> districtShortNames = new HashMap<String,String>() {
		{
			put("富阳市", "富阳区");
			put("白沙黎族自治县", "白沙县");
			put("恭城瑶族自治县", "恭城县");
			put("龙胜各族自治县", "龙胜县");
			put("河南蒙古族自治县", "河南县");
			put("琼中黎族苗族自治县", "琼中县");
			put("保亭黎族苗族自治县", "保亭县");
			put("昌江黎族自治县", "昌江县");
			put("金秀瑶族自治县", "金秀县");
			put("陵水黎族自治县", "陵水县");
			put("乐东黎族自治县", "乐东县");
			put("管城回族区", "管城区");
			put("石林彝族自治县", "石林县");
			put("寻甸回族彝族自治县", "寻甸县");
			put("禄劝彝族苗族自治县", "禄劝县");
			put("巴里坤哈萨克自治县", "巴里坤县");
			put("木垒哈萨克自治县", "木垒县");
			put("科尔沁右翼中旗", "科右中旗");
			put("科尔沁右翼前旗", "科右前旗");
			put("沧源佤族自治县", "沧源县");
			put("耿马傣族佤族自治县", "耿马县");
			put("双江拉祜族佤族布朗族傣族自治县", "双江县");
			put("察布查尔锡伯自治县", "察布查尔县");
			put("东乡族自治县", "东乡族县");
			put("积石山保安族东乡族撒拉族自治县", "积石山县");
			put("松桃苗族自治县", "松桃县");
			put("沿河土家族自治县", "沿河县");
			put("玉屏侗族自治县", "玉屏县");
			put("印江土家族苗族自治县", "印江县");
			put("关岭布依族苗族自治县", "关岭县");
			put("镇宁布依族苗族自治县", "镇宁县");
			put("紫云苗族布依族自治县", "紫云县");
			put("江华瑶族自治县", "江华县");
			put("北川羌族自治县", "北川县");
			put("达尔罕茂明安联合旗", "达茂旗");
			put("白云鄂博矿区", "白云矿区");
			put("罗城仫佬族自治县", "罗城县");
			put("巴马瑶族自治县", "巴马县");
			put("环江毛南族自治县", "环江县");
			put("大化瑶族自治县", "大化县");
			put("都安瑶族自治县", "都安县");
			put("三江侗族自治县", "三江县");
			put("融水苗族自治县", "融水县");
			put("杜尔伯特蒙古族自治县", "杜尔伯特县");
			put("乌拉特前旗", "乌拉特前旗");
			put("乌拉特后旗", "乌拉特后旗");
			put("乌拉特中旗", "乌拉特中旗");
			put("城步苗族自治县", "城步县");
			put("连山壮族瑶族自治县", "连山县");
			put("连南瑶族自治县", "连南县");
			put("莫力达瓦达斡尔族自治旗", "莫力达瓦旗");
			put("鄂伦春自治旗", "鄂伦春旗");
			put("鄂温克族自治旗", "鄂温克旗");
			put("新巴尔虎左旗", "新左旗");
			put("新巴尔虎右旗", "新右旗");
			put("维西傈僳族自治县", "维西县");
			put("科尔沁左翼后旗", "科左后旗");
			put("科尔沁左翼中旗", "科左中旗");
			put("兰坪白族普米族自治县", "兰坪县");
			put("贡山独龙族怒族自治县", "贡山县");
			put("三都水族自治县", "三都县");
			put("宁洱哈尼族彝族自治县", "宁洱县");
			put("景东彝族自治县", "景东县");
			put("墨江哈尼族自治县", "墨江县");
			put("镇沅彝族哈尼族拉祜族自治县", "镇沅县");
			put("景谷傣族彝族自治县", "景谷县");
			put("孟连傣族拉祜族佤族自治县", "孟连县");
			put("江城哈尼族彝族自治县", "江城县");
			put("西盟佤族自治县", "西盟县");
			put("澜沧拉祜族自治县", "澜沧县");
			put("阜新蒙古族自治县", "阜新县");
			put("隆林各族自治县", "隆林县");
			put("大厂回族自治县", "大厂县");
			put("塔什库尔干塔吉克自治县", "塔县");
			put("伊通满族自治县", "伊通县");
			put("峨山彝族自治县", "峨山县");
			put("新平彝族傣族自治县", "新平县");
			put("元江哈尼族彝族傣族自治县", "元江县");
			put("乳源瑶族自治县", "乳源县");
			put("梅里斯达斡尔族区", "梅里斯区");
			put("新宾满族自治县", "新宾县");
			put("清原满族自治县", "清原县");
			put("务川仡佬族苗族自治县", "务川县");
			put("道真仡佬族苗族自治县", "道真县");
			put("本溪满族自治县", "本溪县");
			put("桓仁满族自治县", "桓仁县");
			put("喀喇沁左翼蒙古族自治县", "喀喇沁左翼");
			put("围场满族蒙古族自治县", "围场县");
			put("鹰手营子矿区", "鹰手营子矿");
			put("丰宁满族自治县", "丰宁县");
			put("宽城满族自治县", "宽城县");
			put("顺河回族区", "顺河区");
			put("孟村回族自治县", "孟村县");
			put("西乌珠穆沁旗", "西乌旗");
			put("东乌珠穆沁旗", "东乌旗");
			put("前郭尔罗斯蒙古族自治县", "前郭县");
			put("富川瑶族自治县", "富川县");
			put("长白朝鲜族自治县", "长白县");
			put("大通回族土族自治县", "大通县");
			put("景宁畲族自治县", "景宁县");
			put("阿克塞哈萨克族自治县", "阿克塞县");
			put("肃北蒙古族自治县", "肃北县");
			put("廛河回族区", "瀍河回族区");
			put("张家川回族自治县", "张家川县");
			put("五峰土家族自治县", "五峰县");
			put("长阳土家族自治县", "长阳县");
			put("和布克赛尔蒙古自治县", "和布克赛尔");
			put("马边彝族自治县", "马边县");
			put("峨边彝族自治县", "峨边县");
			put("化隆回族自治县", "化隆县");
			put("民和回族土族自治县", "民和县");
			put("互助土族自治县", "互助县");
			put("循化撒拉族自治县", "循化县");
			put("天祝藏族自治县", "天祝县");
			put("察哈尔右翼中旗", "察右中旗"); //内蒙古察哈尔右翼中旗
			put("察哈尔右翼后旗", "察右后旗"); //内蒙古察哈尔右翼后旗
			put("察哈尔右翼前旗", "察右前旗"); //内蒙古察哈尔右翼前旗
			put("肃南裕固族自治县", "肃南县");
			put("宁蒗彝族自治县", "宁蒗县");
			put("玉龙纳西族自治县", "玉龙县");
			put("焉耆回族自治县", "焉耆县");
			put("青龙满族自治县", "青龙县");
			put("木里藏族自治县", "木里县");
			put("屏边苗族自治县", "屏边县");
			put("金平苗族瑶族傣族自治县", "金平县");
			put("河口瑶族自治县", "河口县");
			put("彭水苗族土家族自治县", "彭水县");
			put("石柱土家族自治县", "石柱县");
			put("秀山土家族苗族自治县", "秀山县");
			put("酉阳土家族苗族自治县", "酉阳县");
			put("通道侗族自治县", "通道县");
			put("麻阳苗族自治县", "麻阳县");
			put("新晃侗族自治县", "新晃县");
			put("芷江侗族自治县", "芷江县");
			put("靖州苗族侗族自治县", "靖州县");
			put("宽甸满族自治县", "宽甸县");
			put("岫岩满族自治县", "岫岩县");
			put("门源回族自治县", "门源县");
			put("威宁彝族回族苗族自治县", "威宁县");
			put("漾濞彝族自治县", "漾濞县");
			put("南涧彝族自治县", "南涧县");
			put("巍山彝族回族自治县", "巍山县");
			put("大兴安岭地区", "大兴安岭");
			put("白沙黎族自治县", "白沙县");
			put("琼中黎族苗族自治县", "琼中县");
			put("保亭黎族苗族自治县", "保亭县");
			put("昌江黎族自治县", "昌江县");
			put("陵水黎族自治县", "陵水县");
			put("乐东黎族自治县", "乐东县");

		}
	};
	
	/**
	 * City names missing from this table are kept in full, 市 suffix included, so 杭州市 stays 杭州市,
	 * unlike the province handling.
	 */
	private static Map<String,String> cityShortNames = new HashMap<String,String>() {
		{
			// 自治州
			put("延边朝鲜族自治州","延边州");
			put("恩施土家族苗族自治州","恩施州");
			put("湘西土家族苗族自治州","湘西州");
			put("阿坝藏族羌族自治州","阿坝州");
			put("凉山彝族自治州","凉山州");
			put("甘孜藏族自治州","甘孜州");
			put("黔东南苗族侗族自治州","黔东南州");
			put("黔南布依族苗族自治州","黔南州");
			put("黔西南布依族苗族自治州","黔西南州");
			put("西双版纳傣族自治州","西双版纳州");
			put("文山壮族苗族自治州","文山州");
			put("红河哈尼族彝族自治州","红河州");
			put("德宏傣族景颇族自治州","德宏州");
			put("怒江僳僳族自治州","怒江州");
			put("迪庆藏族自治州","迪庆州");
			put("大理白族自治州","大理州");
			put("楚雄彝族自治州","楚雄州");
			put("甘南藏族自治州","甘南州");
			put("临夏回族自治州","临夏州");
			put("海北藏族自治州","海北州");
			put("黄南藏族自治州","黄南州");
			put("海南藏族自治州","海南州");
			put("果洛藏族自治州","果洛州");
			put("玉树藏族自治州","玉树州");
			put("海西蒙古族藏族自治州","海西州");
			put("昌吉回族自治州","昌吉州");
			put("巴音郭楞蒙古自治州","巴音郭楞州");
			put("克孜勒苏柯尔克孜自治州","克孜勒苏州");
			put("博尔塔拉蒙古自治州","博尔州");
			put("伊犁哈萨克自治州","伊犁州");
		}
	};


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publishgoodinfoset);
		initViews(); // 初始化控件
		locationClient = new LocationClient(getApplicationContext());
		locationReceiver = new LocationReceiver();
		// The listener is registered once here. The client is not started until onClick handles
		// the locate icon, so no fix can arrive before then.
		locationClient.registerLocationListener(locationReceiver);
		initLocation();
		initData();
	}
	
	@Override
	protected void initData() {
		
		// Built once per activity. onClick sets location_address and address_type on this same
		// object each time before it launches the picker.
		addressConfig = new AddressConfig();
		addressConfig.isItemShowCountry = false;
		addressConfig.isShowHistroyAddress = false;
		addressConfig.isShowLocationAddres = true;
		addressConfig.head_title = "选择地址";
		addressConfig.isItemShowFullProvince = false;
		addressConfig.isItemShowFullCity = false;
		addressConfig.tag = TAG;
		addressConfig.isShowLocationAddres = true;
		addressConfig.isShowSearchAddress = true;
		
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.button_back:
				finish();
				break;
			case R.id.edit4:
				// Hands the picker whatever location text is on screen now, which may be a located
				// address, an earlier choice or empty.
				addressConfig.location_address = locationText.getText().toString();
				addressConfig.address_type = "0";
				// Request code 107 must match the check in onActivityResult, or the selection is
				// never applied.
				AddressActivity.start(this, addressConfig, 107);
				break;
			case R.id.fix_location:
				if (locationClient != null) {
					// A client that is already running is asked for a new fix; otherwise start()
					// begins positioning. Either way the result arrives later through
					// LocationReceiver.
					if (locationClient.isStarted()) {
						locationClient.requestLocation();
					} else {
						locationClient.start();
					}
					// 把提示文字改为"定位中..."
					locationText.setText("");
					locationText.setHint("定位中...");
				}
				break;
			case R.id.btn_save:
				// submitForm reads the name and number fields that validateInput has just cached,
				// so it depends on running after a successful validation.
				if(validateInput()){
				submitForm();
				}
				break;
			default:
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != data) {
			if (resultCode == RESULT_SELECTED && requestCode == 107) {
				String value = data.getStringExtra("value");
				// replace removes every 省 in the string. For example, 浙江省-杭州市-西湖区 becomes
				// 浙江-杭州市-西湖区, which splits into three parts below.
				if (value.contains("省")) {
					value = value.replace("省", "");
				}
				// Compared exactly. Without this check, 全国-- would split into just 全国, because
				// split drops trailing empty parts, and it would be stored as a province; here all
				// three levels are cleared instead.
				if (value.equals("全国--")){	//防止出现这种状态	--
					provinceName = "";
					cityName = "";
					districtName = "";
					AppUtil.showToast(this, "地址请具体到区！");
					return;
				}
				// The number of parts decides what is kept. With one or two parts, the given
				// levels are stored, the deeper ones are cleared, a prompt is shown and the method
				// returns without updating the displayed text.
				String vals[] = value.split("-");
				
				if(vals.length == 1){   //只选择了省
					provinceName = vals[0];
					cityName = "";
					districtName = "";
					AppUtil.showToast(this, "地址请具体到区！");
					return;
				}else if(vals.length == 2){  //只选择了市
					provinceName = vals[0];
					cityName = vals[1];	
					districtName = "";
					AppUtil.showToast(this, "地址请具体到区！");
					return;
				}else if(vals.length == 3){  //选择到了区
					locationText.setText(value);
					provinceName = vals[0];
					cityName = vals[1];	
					districtName = vals[2];
				}	
			}
			// Reached only when data is non-null and none of the early returns above ran.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 初始化页面元素
	 */
	private void initViews() {
		backButton = (Button)findView(R.id.button_back);
		backButton.setText("");
		backButton.setBackgroundResource(R.drawable.bt_backecliack);
		titleText = (TextView)findView(R.id.textview_title);
		titleText.setText("交易联系方式");
		titleText.setTextColor(Color.BLACK);
		saveButton = (Button)findView(R.id.btn_save);
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		contactNameEdit = (EditText) findView(R.id.edit1);
		contactNameEdit.requestFocus();
		mobileNumberEdit = (EditText) findView(R.id.edit2);
		telephoneEdit = (EditText) findView(R.id.edit3);
		locationText = (TextView) findView(R.id.edit4);
		addressEdit = (EditText)findView(R.id.edit5);
		// Tapping the location text opens the picker, while the locate icon starts positioning;
		// both are handled in onClick.
		locationText.setOnClickListener(this);
		locateImage = (ImageView) findView(R.id.fix_location);
		locateImage.setOnClickListener(this);
	}
	
	/**
	 * 初始化定位参数
	 */
	private void initLocation(){
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//低功耗定位模式
		option.setCoorType("gcj02");//设置返回的定位结果坐标系
		// Requests address output so the callback can read the province, city and district names.
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}
	
	/**
	 * Filled by validateInput and read by submitForm. They hold the values from the last
	 * validation, not the live contents of the fields.
	 */
	private String contactName;
	private String mobileNumber;
	private String telephoneNumber;
	
	/**
	 * 验证输入
	 * @return 输入是否有效
	 */
	private boolean validateInput(){
		contactName = contactNameEdit.getText().toString().trim();
		mobileNumber = mobileNumberEdit.getText().toString().trim();
		telephoneNumber = telephoneEdit.getText().toString().trim();
		// The checks run in order and stop at the first failure, so only one toast appears: empty
		// name, a name that fails isChinese, empty mobile, then a mobile that fails iFphoneNmber.
		// The landline is checked only when it is non-empty, so a blank landline passes.
		boolean result = false;
		if(TextUtils.isEmpty(contactName)){
			AppUtil.showToast(this, "请输入联系人姓名！");
		}else if(!TextUtils.isEmpty(contactName) && !AppUtil.isChinese(contactName)){
			AppUtil.showToast(this, "联系人只能输入中文或字母哦！");
		}
		else if(TextUtils.isEmpty(mobileNumber)){
			AppUtil.showToast(this, "请输入正确的手机号码！");
		}else if(!TextUtils.isEmpty(mobileNumber) && !AppUtil.iFphoneNmber(mobileNumber)){
			AppUtil.showToast(this, "请输入正确的手机号码！");
		}else if(!TextUtils.isEmpty(telephoneNumber) && !AppUtil.isHomeNumber(telephoneNumber)){
			AppUtil.showToast(this, "请输入正确的座机号码！");
		}else{
			result = true;
		}
		return result;
	}
	
	/**
	 * 提交表单数据
	 */
	private void submitForm(){
		// The dialog cannot be cancelled by the user, and it is shown before the parameters are
		// assembled.
		loadingDialog.showNonCancelable(PublicGoodsInfoSetActivity.this, "努力提交中");
		Map<String,String> params = new HashMap<String, String>();
		params.put("datasource", AppConstants.adAppSource); // 数据来源
		params.put("operator", "admin"); // 操作人
		params.put("linkman", contactName); // 联系人
		params.put("trademobilenumber", mobileNumber);	//手机号码
		params.put("tradetelephonenumber", telephoneNumber);//座机
		// Read straight from the field at submit time, untrimmed, unlike the cached values above.
		params.put("tradeaddress",addressEdit.getText().toString()); //详细地址
		// 省市区
		params.put("loadingfromprovince",provinceName);
		params.put("loadingfromcity", cityName);
		params.put("loadingfromregion", districtName);
		params.put("app_stoken", BradenoCommUtil.getToken());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener is removed and the client stopped only when the client reports that it is
		// started.
		if(null != locationClient && locationClient.isStarted()){
			locationClient.unRegisterLocationListener(locationReceiver);
			locationClient.stop();
		}
	}

	private AddressConfig addressConfig;
	/**
	 * 百度定位客户端
	 */
	private LocationClient locationClient;
	/**
	 * 定位拿到的结果
	 */
	private String fullAddress;
	private LocationReceiver locationReceiver;

	private class LocationReceiver implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Only GPS, cached and network fixes count as success; every other type shows the
			// permission toast and leaves the fields untouched.
			int locType = location.getLocType();
			if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeCacheLocation // 缓存定位结果
					|| locType == BDLocation.TypeNetWorkLocation) {
				StringBuilder builder = new StringBuilder();
				// Each level is added only if the text built so far is non-empty, so a missing
				// province also drops the city and district. For example, 浙江省, 杭州市 and 西湖区 give
				// 浙江-杭州市-西湖区. A level the SDK leaves empty keeps its earlier field value.
				if (!TextUtils.isEmpty(location.getProvince())) {
					String provinceFullName = location.getProvince();
					String provinceName = provinceShortNames.get(provinceFullName);
					// isEmpty is true for null, so this is simply a test for a missing table
					// entry. A hit such as 广西壮族自治区 gives 广西; a miss falls back to stripping 省 and
					// 市.
					if (provinceName == null && TextUtils.isEmpty(provinceName)) {
						provinceName = provinceFullName.replace("省", "").replace("市", "");
					}

					// The local variable shadows the field, hence the qualified this. This write
					// replaces any province chosen earlier in the picker.
					PublicGoodsInfoSetActivity.this.provinceName = provinceName;

					builder.append(provinceName);
				}
				if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(builder)) {
					String cityFullName = location.getCity();
					String cityName = cityShortNames.get(cityFullName);
					// A city not in the table keeps its full name; a hit such as 延边朝鲜族自治州 gives
					// 延边州.
					if (cityName == null && TextUtils.isEmpty(cityName)) {
						cityName = cityFullName;
					}
					builder.append("-").append(cityName);

					PublicGoodsInfoSetActivity.this.cityName = cityName;
				}
				if (!TextUtils.isEmpty(location.getDistrict()) && !TextUtils.isEmpty(builder)) {
					String districtFullName = location.getDistrict();
					String districtName = districtShortNames.get(districtFullName);
					// A district not in the table keeps its full name; a hit such as 北川羌族自治县 gives
					// 北川县.
					if (districtName == null && TextUtils.isEmpty(districtName)) {
						districtName = districtFullName;
					}

					builder.append("-").append(districtName);

					PublicGoodsInfoSetActivity.this.districtName = districtName;
				}

				// The displayed text uses the shortened names joined by "-", and it is the only
				// place fullAddress is set.
				fullAddress = builder.toString();
				locationText.setText(fullAddress);
			} else {
				// Every non-success location type ends up here, whatever the real cause of the
				// failure.
				showToast("您关闭了访问定位的权限，请在系统设置中开启");
			}
		}
		
	}
	
	/**
	 * 按下时隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only the initial press hides the keyboard, and the event still goes on to super
		// unchanged.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}
}
