/*
 * An Android screen for publishing a new goods listing or editing an existing one, covering
 * origin, destination, weight, volume, car type and length, goods name, freight, contact and
 * remark. The "flag" intent extra picks the mode: "0" prefills the origin from the stored GPS
 * address and restores this operator's draft, while any other value loads the record through
 * DriverDataManager.queryByTwo. Each row opens a picker through a listener object, and the
 * picker's answer comes back through onActivityResult by request code, which updates both the
 * shown TextView and the matching string field. On submit, validateForm reads the TextViews back
 * into fields, then submitPublish or submitEdit splits the "min-max" strings and sends them with a
 * callback object. When the form holds input in publish mode, the title back button opens a
 * confirm dialog and the back key saves a draft into the SaveDataGlobal "draft" list, keyed by
 * operator id.
 */
package com.bradeno.tradeowner.trade.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.authlib.reponse.AuthReponse;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.ApkVersionUtil;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.baselib.utils.NetworkUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.statistic.StatisticsApi;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.api.TFPartyApi;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.common.entity.AddressResult;
import com.bradeno.tradeowner.common.util.AuthErrorHandler;
import com.bradeno.tradeowner.trade.async.DriverDataManager;
import com.bradeno.tradeowner.trade.async.LinkManFacade;
import com.bradeno.tradeowner.trade.entity.AuthBean;
import com.bradeno.tradeowner.trade.entity.CarPairedDomain;
import com.bradeno.tradeowner.trade.entity.GoodsTypeFilter;
import com.bradeno.tradeowner.trade.entity.TradeErrorMsg;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.tradeowner.trade.view.TradeItemCheckBox;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * PublicOfferGoods
 * 
 * @className PublicGoodsActivity
 * @packageName com.bradeno.tradeowner.trade.ui
 * 
 */
public class PublicGoodsActivity extends BaseActivity implements OnClickListener {
	private Button finishButton;/* 完成 */
	/**
	 * Each LJTableView row exposes a content TextView, which initViews stores in the matching
	 * *Text field; validateForm and the submit methods read the form back from those TextViews.
	 */
	private LJTableView startTable;
	private LJTableView endTable;
	private LJTableView weightTable;
	private LJTableView volumeTable;
	private LJTableView lengthTable;
	private LJTableView descriptionTable;
	private LJTableView freightTable;
	private LJTableView contactTable;
	private ViewGroup remarkLayout;
	/**
	 * 标题栏
	 */
	private LJTitleBar titleBar;
	/**
	 * Request codes matched in onActivityResult; the other pickers use literal codes there: 105
	 * weight, 106 volume, 107 start, 108 end, 1008 freight, 991 remark, 992 template object.
	 */
	static final int REQUEST_DESCRIPTION = 1001;
	static final int REQUEST_LENGTH = 1002;
	static final int REQUEST_CONTACT = 1004;
	private Gson gson;
	/**
	 * Also passed to the address picker as addressConfig.tag.
	 */
	private static final String TAG = "PublicGoodsActivity.class";
	// 页面详情
	TextView startText, endText, contactText, weightText, volumeText, lengthText, descriptionText, remarkText, freightText;
	TradeItemCheckBox cooperationCheckBox, autoRefreshCheckBox, saveTemplateCheckBox;
	/**
	 * GPS address read from SaveDataGlobal "gpsLocationAddress"; it prefills the origin in publish
	 * mode and is handed to the address picker config.
	 */
	private String locationAddress;
	Dialog dialog;
	// 这些属性主要为了最后提交页面数据
	String startAddress = "", endAddress = "", goodsName = "", lengthValue = "",
	weightValue = "",
	volumeValue = "",
	freight = "",/* 运费 */
	carType = "",/* 车型 */
	phoneNumber = "",homeNumber = "",/* 座机号码 */
	contactName = "",/* 备注 */
	cooperationFlag = "",
	placeholderValue = "",
	carLengthMin = "",/* 车长低 */
	carLengthMax = "",/* 车长高 */
	carStructure = "",/* 车辆结构 */
	weightMin = "",/* 重量低 */
	weightMax = "",/* 重量高 */
	volumeMin = "",/* 体积最低 */
	volumeMax = "",/* 体积最高 */
	extraCodeA = "",
	extraCodeB = "",
	flag = "";/* 0为发布页面，1为编辑页面,标记从哪跳进来页面 */
	private String reservedValue;
	/**
	 * goodsId and onlyCode come from the intent; edit mode uses them to load the record and sends
	 * them back with submitEdit, and goodsId also goes into the statistics upload.
	 */
	private String goodsId = "";/* 编辑货需要 */
	private String onlyCode = "";/* 编辑货需要 */
	/**
	 * Split location parts that the submit methods send; refreshStartAddress, refreshEndAddress,
	 * fillFromDomain or the GPS split in initData set them, not the shown start and end text.
	 */
	String fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion;
	String fromSource = "";
	/**
	 * initData and resetForm set both toggles to "0"; each weight or volume result in
	 * onActivityResult sets one based on the other. Example: weight first gives weightToggle "1",
	 * and a later volume result then sees "1" and sets volumeToggle "0".
	 */
	private String weightToggle = "0";
	private String volumeToggle = "0";
	/**
	 * initAddressConfig sets this to true and refreshStartAddress sets it back to false.
	 */
	boolean addressDirty = false;
	/**
	 * Set at the end of initData; submitPublish sends the elapsed milliseconds since then as a
	 * string.
	 */
	private long startTime = -1;
	private boolean placeholderFlag = false;
	boolean pendingFlag = false;

	/**
	 * getDraftDomain sets this when it finds this operator's draft.
	 */
	boolean hasDraft = false;

	AddressConfig addressConfig;
	
	private RelativeLayout container;
	/**
	 * showMoreMenu sets this to false when it reveals the extra options panel.
	 */
	private boolean moreVisible = true;// 标示"更多"是否显示 true是未显示，false为显示

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_goods);
		initTitle();
		initViews();
		initListener();
		initData();
	}

	@Override
	protected void initListener() {
		startTable.setOnClickListener(startClickListener);
		endTable.setOnClickListener(endClickListener);
		weightTable.setOnClickListener(weightClickListener);
		volumeTable.setOnClickListener(volumeClickListener);
		lengthTable.setOnClickListener(lengthClickListener);
		descriptionTable.setOnClickListener(descriptionClickListener);
		freightTable.setOnClickListener(freightClickListener);
		remarkLayout.setOnClickListener(remarkClickListener);
		contactTable.setOnClickListener(contactClickListener);
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar)findView(R.id.publish_title);
		titleBar.setActionText("发布货源");
		// In publish mode with anything entered, back opens the save-or-exit dialog instead of
		// closing; in edit mode, or on an empty form, it finishes at once.
		titleBar.setBackListener(new OnClickListener(){
			@Override
			public void onClick(View v){
				onEvent("goodsPublishExitClick", "goodsPublishExitClick");
				if ("0".equals(flag) && hasUnsavedInput()){
					showConfirmDialog3(PublicGoodsActivity.this, R.string.publish_goods_exit_tips, R.string.game_over_draft_remove, R.string.publish_goods_save, R.string.publish_goods_exit, true);
				} else finish();
			}
		});
		titleBar.setSubTitle("选择模板");
		titleBar.setSubTitleClickListener(new PublicGoodsModuleClickListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initAddressConfig();
	}

	@Override
	protected void initData() {
		weightToggle = "0";
		volumeToggle = "0";
		locationAddress = SaveDataGlobal.getString("gpsLocationAddress", null);
		Intent intent = getIntent();
		// A missing extra leaves flag null, which takes the non-"0" branch below and loads a
		// record by goodsId.
		flag = intent.getStringExtra("flag");
		goodsId = intent.getStringExtra("goodsid");
		onlyCode = intent.getStringExtra("onlycode");
		fromSource = intent.getStringExtra("from");
		cooperationCheckBox.setDescription("同行不可见");
		autoRefreshCheckBox.setDescription("自动重发");
		autoRefreshCheckBox.showAutoLabel();
		saveTemplateCheckBox.setDescription("保存为模板");
		// Loads the link-man data asynchronously; onResume calls it again on every resume.
		loadOptions();
		// When opened from GroupSmsIndexActivity, both template controls are hidden: the
		// save-as-template checkbox and the template subtitle.
		if (!TextUtils.isEmpty(fromSource)) if ("GroupSmsIndexActivity".equals(fromSource)){
			saveTemplateCheckBox.setVisibility(View.GONE);
			titleBar.getSubTitleView().setVisibility(View.GONE);
		}
		if ("0".equals(flag)){
			startText.setText(locationAddress);
			if (!TextUtils.isEmpty(locationAddress)){
				// Only an address with exactly three parts, such as "P-C-R", fills the from*
				// fields; any other shape leaves them as they were while the full text is still
				// shown.
				String[] array = locationAddress.split("-");
				if (array != null && array.length == 3){
					fromProvince = array[0];
					fromCity = array[1];
					fromRegion = array[2];
				}
			}
			// Drafts are restored with model "2", which tells pickLengthValue to read car type and
			// length in draft field order.
			CarPairedDomain carPairedDomain = getDraftDomain();
			if (hasDraft && carPairedDomain != null) fillFromDomain(carPairedDomain, "2");
		} else{
			titleBar.getSubTitleView().setVisibility(View.GONE);//隐藏模板按钮
			loadGoodsById(goodsId);
		}
		// Runs after locationAddress is read so the picker config carries the GPS address.
		initAddressConfig();
		startTime = System.currentTimeMillis();
	}

	/**
	 * The draft store is a JSON list of single-entry maps whose key is an operator id and whose
	 * value is a serialized CarPairedDomain. This returns the first entry holding a non-empty
	 * value for the current operator and sets hasDraft, or returns null when the store is empty or
	 * has no entry for this operator.
	 */
	private CarPairedDomain getDraftDomain() {
		String jsonString = SaveDataGlobal.getString("draft", "");
		if (!TextUtils.isEmpty(jsonString)){
			List<HashMap<String, String>> list = gson.fromJson(jsonString,
					new HashMapListTypeTokenOne(PublicGoodsActivity.this).getType());
			if (list != null && list.size() > 0){
				int size = list.size();
				for (int i = 0; i < size; i++){
					String json = list.get(i).get(BradenoCommUtil.getOperId());
					if (!TextUtils.isEmpty(json)){
						CarPairedDomain domain = gson.fromJson(json, CarPairedDomain.class);
						hasDraft = true;
						return domain;
					}
				}
			}
		}
		return null;
	}

	private void loadOptions() {
		LinkManFacade.getInstance().queryLinkManInfo(new LinkManSelectCallback(this, this));
	}

	/**
	 * @Description 用草稿或模板填充页面，model 为 "2" 时是草稿
	 */
	private void fillFromDomain(CarPairedDomain domain, String model) {
		// The getters used here mirror the setters saveGoods uses (sfzrz for goods name,
		// messageType for weight, partyid for volume, realname for remark), so a saved draft or
		// template refills the same rows. A null domain leaves the form untouched.
		if (domain != null){
			fromProvince = domain.getFromprovince();
			fromCity = domain.getFromcity();
			fromRegion = domain.getFromregion();
			toProvince = domain.getToprovince();
			toCity = domain.getTocity();
			toRegion = domain.getToregion();
			String invisible = domain.getInvisible();
			String[] array;
			// invisible is either "flag" or "flag-teamId"; either way only the first part becomes
			// cooperationFlag. When invisible is empty, cooperationFlag keeps its previous value.
			if (!TextUtils.isEmpty(invisible)){
				array = invisible.split("-");
				if (array.length == 2){
					cooperationFlag = array[0];
					String teamCarId = array[1];
				}
				if (array.length == 1) cooperationFlag = array[0];
			}
			// The else binds to the inner if, so a non-empty flag other than "1" unchecks the box
			// and an empty flag leaves the checkbox as it is.
			if (!TextUtils.isEmpty(cooperationFlag)) if ("1".equals(cooperationFlag)) cooperationCheckBox.getCheckBox().setChecked(true);
			else cooperationCheckBox.getCheckBox().setChecked(false);
			startAddress = formatAddress(fromProvince, fromCity, fromRegion);
			startText.setText(startAddress);
			endAddress = formatAddress(toProvince, toCity, toRegion);
			endText.setText(endAddress);
			goodsName = domain.getSfzrz();
			descriptionText.setText(goodsName);
			weightValue = domain.getMessageType();
			// Example: "3-5" sets weightMin "3" and weightMax "5", which uploadPublishStatistic
			// later reports.
			splitRange(weightValue, "weight");
			weightText.setText(weightValue);
			volumeValue = domain.getPartyid();
			splitRange(volumeValue, "cube");
			volumeText.setText(volumeValue);
			contactName = domain.getRealname();
			remarkText.setText(contactName);
			lengthValue = pickLengthValue(domain, model);
			// The "米" unit is stripped so lengthValue holds bare numbers, which submitPublish
			// splits on "-"; formatLengthText adds the unit back for display, so "9.6米" with car
			// type X shows "X；9.6米".
			if (lengthValue != null && lengthValue.contains("米")) lengthValue = lengthValue.replace("米", "");
			lengthText.setText(formatLengthText(carType, lengthValue));
		}
	}

	/**
	 * @Description 拆分出低值和高值
	 */
	private void splitRange(String value, String type) {
		// The value is split on "-": one part sets min and clears max, and two or more parts use
		// the first two. Any type other than "weight" writes the volume fields. Examples: "5-"
		// splits to ["5"] because Java drops trailing empty strings, and "-5" gives min "" and max
		// "5".
		if (!TextUtils.isEmpty(value)){
			String[] arr = value.split("-");
			if (arr != null){
				if (arr.length == 1){
					if ("weight".equals(type)){
						weightMin = arr[0];
						weightMax = "";
					} else{
						volumeMin = arr[0];
						volumeMax = "";
					}
				} else{
					if ("weight".equals(type)){
						weightMin = arr[0];
						weightMax = arr[1];
					} else{
						volumeMin = arr[0];
						volumeMax = arr[1];
					}
				}
			}
		}
	}

	/**
	 * @Description 根据传入类型获取车型或车长
	 */
	private String pickLengthValue(CarPairedDomain domain, String model) {
		// Drafts (model "2") are saved by saveGoods with car type in jszrz and length in xszrz;
		// any other model reads the two fields swapped. As a side effect the carType field is
		// overwritten.
		String lengthValue = "";
		if ("2".equals(model)){
			carType = domain.getJszrz();
			lengthValue = domain.getXszrz();
		} else{
			carType = domain.getXszrz();
			lengthValue = domain.getJszrz();
		}
		return lengthValue;
	}

	private String formatLengthText(String carType, String lengthValue) {
		String text = "";
		// Examples: ("X","9.6") gives "X；9.6米", ("","9.6") gives "9.6米", ("X","") gives "X", and
		// both empty gives "".
		if (!TextUtils.isEmpty(carType) && !TextUtils.isEmpty(lengthValue)) text = carType + "；" + lengthValue + "米";
		else if (TextUtils.isEmpty(carType) && !TextUtils.isEmpty(lengthValue)) text = lengthValue + "米";
		else if (!TextUtils.isEmpty(carType) && TextUtils.isEmpty(lengthValue)) text = carType;
		return text;
	}


	private void initAddressConfig() {
		// A fresh config is built on each call, so the operator id and location address are read
		// again each time.
		addressConfig = new AddressConfig();
		addressConfig.head_title = "选择地址";
		addressConfig.isShowHistroyAddress = true;
		addressConfig.operatorId = BradenoCommUtil.getOperId();
		addressConfig.tag = TAG;
		addressConfig.isShowLocationAddres = true;
		addressConfig.location_address = locationAddress;
		addressConfig.isShowSearchAddress = true;
		addressConfig.isItemShowFullCity = true;
		addressConfig.isItemShowFullProvince = false;
		addressConfig.isItemShowCountry = false;
		addressDirty = true;
	}

	@Override
	public void onClick(View view) {
		// tv_hint exits to home; the finish button is throttled by AppUtil.clickFilter. Only flag
		// "1" goes to submitEdit, and every other flag takes the network-checked publish path,
		// even though initData treats any non-"0" flag as edit mode.
		switch (view.getId()) {
			case R.id.tv_hint:
				exitToHome();
				break;
			case R.id.btn_publishgood_finish:
				onEvent("goodsPublishCommitClick", "goodsPublishCommitClick");
				if (!AppUtil.clickFilter()){
					if (validateForm()){
						if ("1".equals(flag)) submitEdit();
						else checkNetworkAndSubmit(this);
						// This runs whenever validateForm passes, even if the submit then stops
						// for no network or a zero weight or volume. It reports the weight and
						// volume fields filled by splitRange, not the locals that the submit used.
						uploadPublishStatistic();
					}
				}
				break;
			case R.id.more_attribute:
				showMoreMenu(this);
				break;
		}
	}

	private void uploadPublishStatistic() {
		// The first argument to uploadStatistic is the activity and the last is true; the JSON
		// carries the form's current fields, and goodsId is whatever the intent gave, possibly
		// null in publish mode.
		JSONObject pJson = new JSONObject();
		JsonUtil.putJson(pJson, "goodssourceid", goodsId);
		JsonUtil.putJson(pJson, "goodsweight", weightMin);
		JsonUtil.putJson(pJson, "goodsweightmax", weightMax);
		JsonUtil.putJson(pJson, "goodsvolume", volumeMin);
		JsonUtil.putJson(pJson, "goodsvolumemax", volumeMax);
		JsonUtil.putJson(pJson, "carstructrequire", carStructure);
		JsonUtil.putJson(pJson, "carlengthmin", carLengthMin);
		JsonUtil.putJson(pJson, "carlengthmax", carLengthMax);
		JsonUtil.putJson(pJson, "fromprovince", fromProvince);
		JsonUtil.putJson(pJson, "fromcity", fromCity);
		JsonUtil.putJson(pJson, "fromregion", fromRegion);
		JsonUtil.putJson(pJson, "toprovince", toProvince);
		JsonUtil.putJson(pJson, "tocity", toCity);
		JsonUtil.putJson(pJson, "toregion", toRegion);
		StatisticsApi.uploadStatistic(this, 26, pJson, true);
	}

	/**
	 * 初始化组件
	 */
	private void initViews() {
		// gson must exist before initData calls getDraftDomain, which is why initViews runs first.
		gson = new Gson();
		// Pan mode shifts the window to keep the focused field visible instead of resizing the
		// layout when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		finishButton = (Button)findView(R.id.btn_publishgood_finish);
		finishButton.setOnClickListener(this);
		cooperationCheckBox = (TradeItemCheckBox)findView(R.id.cooperation_see);
		autoRefreshCheckBox = (TradeItemCheckBox)findView(R.id.auto_refresh);
		// Auto-resend starts checked, so isReSend is "1" unless the user clears it.
		autoRefreshCheckBox.getCheckBox().setChecked(true);
		saveTemplateCheckBox = (TradeItemCheckBox)findView(R.id.sava_as_moudle);
		// The template subtitle starts visible; initData hides it in edit mode or when opened from
		// group SMS.
		titleBar.getSubTitleView().setVisibility(View.VISIBLE);
		
		//起始地
		startTable = (LJTableView)findView(R.id.ljtable_start);
		startText = startTable.getContentView();
		startText.setTextColor(getResources().getColor(R.color.color_68758e));
		startTable.getTitleView().setTextColor(getResources().getColor(R.color.color_20304b));
		//目的地
		endTable = (LJTableView)findView(R.id.ljtable_end);
		endText = endTable.getContentView();
		endText.setTextColor(getResources().getColor(R.color.color_68758e));
		endTable.getTitleView().setTextColor(getResources().getColor(R.color.color_20304b));
		//货物重量
		weightTable = (LJTableView)findView(R.id.ljtable_view_weight);
		// Weight and volume rows drop the right-side padding.
		weightTable.getRightContainer().setPadding(0, 0, 0, 0);
		weightText = weightTable.getContentView();
		weightText.setTextColor(getResources().getColor(R.color.color_68758e));
		weightTable.getTitleView().setTextColor(getResources().getColor(R.color.color_20304b));
		//货物体积
		volumeTable = (LJTableView)findView(R.id.ljtable_view_volume);
		volumeTable.getRightContainer().setPadding(0, 0, 0, 0);
		volumeText = volumeTable.getContentView();
		volumeText.setTextColor(getResources().getColor(R.color.color_68758e));
		volumeTable.getTitleView().setTextColor(getResources().getColor(R.color.color_20304b));
		
		//车型车长
		lengthTable = (LJTableView) findView(R.id.ljtable_view_length_type);
		lengthText = lengthTable.getContentView();
		lengthText.setTextColor(getResources().getColor(R.color.color_68758e));
		lengthTable.getTitleView().setTextColor(getResources().getColor(R.color.color_20304b));
		//货名
		descriptionTable = (LJTableView) findView(R.id.ljtable_goods_description);
		descriptionText = descriptionTable.getContentView();
		descriptionText.setTextColor(getResources().getColor(R.color.color_68758e));
		descriptionTable.getTitleView().setTextColor(getResources().getColor(R.color.color_68758e));
		// 运费
		freightTable = (LJTableView) findView(R.id.ljtable_view_freight);
		freightText = freightTable.getContentView();
		freightText.setTextColor(getResources().getColor(R.color.color_68758e));
		freightTable.getTitleView().setTextColor(getResources().getColor(R.color.color_68758e));
		// 联系电话
		contactTable = (LJTableView) findView(R.id.ljtable_view_contact);
		contactText = contactTable.getContentView();
		contactText.setTextColor(getResources().getColor(R.color.color_68758e));
		contactTable.getTitleView().setTextColor(getResources().getColor(R.color.color_68758e));
		
		// 备注
		remarkLayout = (ViewGroup) findView(R.id.lay_remark);
		remarkText = (TextView) findView(R.id.txt_remark);
	}

	/*****************
	 * 开始定义事件。
	 */

	/*** 货物重量 */
	private OnClickListener weightClickListener = new WeightInputClickListener(this);
	/*** 车型车长 */
	private OnClickListener lengthClickListener = new SelectTypeLengthClickListener(this);
	/*** 货名 */
	private OnClickListener descriptionClickListener = new GoodsTypeClickListener(this);
	/*** 货物体积 */
	private OnClickListener volumeClickListener = new GoodsVolumeInputClickListener(this);
	/*** 货物运费 */
	private OnClickListener freightClickListener = new FreightInputClickListener(this);
	/**
	 * 联系电话设置
	 */
	private OnClickListener contactClickListener = new PublicGoodsContactClickListener(this);

	private OnClickListener remarkClickListener = new PublicGoodsTipsClickListener(this);
	private OnClickListener endClickListener = new DestinationAddressClickListener(this);
	private OnClickListener startClickListener = new OriginAddressClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that carry an intent are handled, and super is called only in that case.
		// Result code 1 carries a single field keyed by request code, and result code 2 carries an
		// origin and destination pair from the address picker.
		if (data != null){
			if (resultCode == 1){
				if (requestCode == REQUEST_DESCRIPTION){
					goodsName = data.getStringExtra("value");
					if (goodsName == null) goodsName = "";
					descriptionText.setText(goodsName);
				} else if (requestCode == REQUEST_LENGTH){
					// The picker returns length in "value2" and car type in "value1", where "不限"
					// means no limit. Examples: both "不限" shows "不限"; length "不限" with type X
					// shows "X"; type "不限" with length 9.6 shows "9.6米"; otherwise "X；9.6米".
					lengthValue = data.getStringExtra("value2");
					carType = data.getStringExtra("value1");
					if (lengthValue.equals("不限")){
						if (carType.equals("不限")) lengthText.setText(lengthValue);
						else lengthText.setText(carType);
					} else{
						if (carType.equals("不限")) lengthText.setText(lengthValue + "米");
						else lengthText.setText(carType + "；" + lengthValue + "米");
					}
				} else if (requestCode == 105){/*** 货物重量界面更新weight */
					if ("0".equals(volumeToggle)) weightToggle = "1";
					else weightToggle = "0";
					weightValue = data.getStringExtra("value");
					if (!TextUtils.isEmpty(weightValue)) weightText.setText(weightValue);
					else{
						weightText.setText("");
						weightText.setHint("输入重量");
					}
				} else if (requestCode == 1008){/*** 货物运费界面更新freight */
					freight = data.getStringExtra("value");
					// Only the display gets ".00" appended: a result of "300" shows "300.00",
					// while the freight field keeps "300", which is what the submit methods send.
					if (!TextUtils.isEmpty(freight)) freightText.setText(freight + ".00");
					else{
						freightText.setText("");
						freightText.setHint("请输入货物运费");
					}
				} else if (requestCode == 106){/*** 货物体积界面更新volume */
					if ("0".equals(weightToggle)) volumeToggle = "1";
					else volumeToggle = "0";
					volumeValue = data.getStringExtra("value");
					if (!TextUtils.isEmpty(volumeValue)){
						// "2到5" becomes "2-5", so the submit methods can split the range on "-".
						if (volumeValue.contains("到")){
							volumeValue = volumeValue.replace("到", "-");
						}
						volumeText.setText(volumeValue);
					} else{
						volumeText.setText("");
						volumeText.setHint("输入体积");
					}
				} else if (requestCode == 107){
					startAddress = data.getStringExtra("value");
					// A trailing "-" from the picker is cut, so "P-C-" becomes "P-C" and splits
					// into two parts instead of keeping an empty region.
					if (startAddress.endsWith("-")){
						startAddress = startAddress.substring(0, startAddress.length() - 1);
					}
					refreshStartAddress();
				} else if (requestCode == 108){
					endAddress = data.getStringExtra("value");
					if (endAddress.endsWith("-")){
						endAddress = endAddress.substring(0, endAddress.length() - 1);
					}
					refreshEndAddress();
				} else if (requestCode == REQUEST_CONTACT){
					// The mobile number is shown when present, otherwise the landline.
					// validateForm later reads contactText back into phoneNumber, so whichever
					// number is shown is the one phone-checked and sent as phoneNumber.
					phoneNumber = data.getStringExtra("phonenumber");
					homeNumber = data.getStringExtra("homenumber");
					if (!TextUtils.isEmpty(phoneNumber)){
						contactText.setText(phoneNumber);
					} else if (!TextUtils.isEmpty(homeNumber)){
						contactText.setText(homeNumber);
					}
				} else if (requestCode == 991){
					remarkText.setText(data.getStringExtra("value"));
				} else if (requestCode == 992){
					// A template chosen by the user refills the form with model "1", the template
					// field order.
					fillFromDomain((CarPairedDomain) data.getSerializableExtra("object"), "1");
				}
			} else if (resultCode == 2){
				// The address result carries the origin in addressName and the destination in
				// addressCode; both are then split into parts by the refresh methods.
				AddressResult result = data.getParcelableExtra("address_result");
				startAddress = result.getAddressName();
				endAddress = result.getAddressCode();
				refreshStartAddress();
				refreshEndAddress();
				LogUtil.e("start=" + result.getAddressName() + "end=" + result.getAddressCode());
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * update view of end address
	 */
	private void refreshEndAddress() {
		// "全国--" would split into just ["全国"] and set it as a province, so it is matched first,
		// shown as "全国", and all to* parts are cleared. Otherwise one to three dash-separated
		// parts fill province, city and region, for example "P-C" gives "P", "C" and "". Four or
		// more parts leave the to* fields unchanged.
		endText.setText(endAddress);
		if (endAddress.equals("全国--")){
			endText.setText("全国");
			toProvince = "";
			toCity = "";
			toRegion = "";
		} else{
			String[] arr = endAddress.split("-");
			if (arr.length == 1){
				endText.setText(arr[0]);
				toProvince = arr[0];
				toCity = "";
				toRegion = "";
			} else if (arr.length == 2){
				endText.setText(endAddress);
				toProvince = arr[0];
				toCity = arr[1];
				toRegion = "";
			} else if (arr.length == 3){
				endText.setText(endAddress);
				toProvince = arr[0];
				toCity = arr[1];
				toRegion = arr[2];
			}
		}
	}

	/**
	 * update view of start address
	 */
	private void refreshStartAddress() {
		// Same splitting as refreshEndAddress, applied to the origin; it also clears addressDirty.
		startText.setText(startAddress);
		if (startAddress.equals("全国--")){
			startText.setText("全国");
			fromProvince = "";
			fromCity = "";
			fromRegion = "";
		} else{
			String[] arr = startAddress.split("-");
			if (arr.length == 1){
				startText.setText(arr[0]);
				fromProvince = arr[0];
				fromCity = "";
				fromRegion = "";
			} else if (arr.length == 2){
				startText.setText(startAddress);
				fromProvince = arr[0];
				fromCity = arr[1];
				fromRegion = "";
			} else if (arr.length == 3){
				startText.setText(startAddress);
				fromProvince = arr[0];
				fromCity = arr[1];
				fromRegion = arr[2];
			}
		}
		addressDirty = false;
	}

	/**
	 * 加载显示的数据从页面上
	 */
	private void collectFormFields() {
		// Pulls the shown text into the fields that saveGoods splits and stores, and derives
		// cooperationFlag from the checkbox, so it must run before saving a draft.
		startAddress = startText.getText().toString().trim();
		endAddress = endText.getText().toString().trim();
		goodsName = descriptionText.getText().toString().trim();
		phoneNumber = contactText.getText().toString().trim();
		contactName = remarkText.getText().toString().trim();
		if (cooperationCheckBox.getCheckBox().isChecked()) cooperationFlag = "1";
		else cooperationFlag = "0";
	}

	/**
	 * validate form data
	 */
	private boolean validateForm() {
		// Checks run in order and the first failure shows a toast and returns false: origin,
		// destination, weight or volume (one is enough, so weight empty with volume "3" passes), a
		// phone number, the mobile format, a remark of at most 80 characters, and a non-empty car
		// type and length text. As a side effect the address, goods name, phone and remark fields
		// are overwritten from the TextViews, and the submit methods send those values.
		boolean result = false;
		startAddress = startText.getText().toString().trim();
		endAddress = endText.getText().toString().trim();
		goodsName = descriptionText.getText().toString().trim();
		phoneNumber = contactText.getText().toString().trim();
		contactName = remarkText.getText().toString().trim();
		String mWeightText = weightText.getText().toString().trim();
		String mVolumeText = volumeText.getText().toString().trim();
		String mLengthText = lengthText.getText().toString().trim();

		if (TextUtils.isEmpty(startAddress)){
			AppUtil.showToast(this, "请按格式输入正确的始发地");
		} else if (TextUtils.isEmpty(endAddress)){
			AppUtil.showToast(this, "请按格式输入正确的目的地");
		} else if (TextUtils.isEmpty(mWeightText) && TextUtils.isEmpty(mVolumeText)){
			AppUtil.showToast(this, "重量或者体积不可都为空");
		}else if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(homeNumber)){
			AppUtil.showToast(this, "请到[我的-联系方式]设置手机号码后发货");
		}else if (!TextUtils.isEmpty(phoneNumber) && !AppUtil.iFphoneNmber(phoneNumber)){
			AppUtil.showToast(this, "请到[我的-联系方式]设置手机号码后发货");
		} else{
			if (!TextUtils.isEmpty(contactName)){
				onEvent("publishGoodsRemarks", "publishGoodsRemarks");
				if (contactName.length() > 80){
					AppUtil.showToast(this, "最多只能输入80个字符！");
					return result;
				}
			}
			if (TextUtils.isEmpty(mLengthText)){
				showToast("车型车长不可都为空！");
			} else result = true;
		}
		return result;
	}

	final boolean hasUnsavedInput() {
		// The origin is not checked, so a form holding only the GPS-prefilled origin counts as
		// empty. This also overwrites fields with display text, so lengthValue becomes the shown
		// text, for example "X；9.6米".
		endAddress = endText.getText().toString().trim();
		goodsName = descriptionText.getText().toString().trim();
		lengthValue = lengthText.getText().toString().trim();
		weightValue = weightText.getText().toString().trim();
		volumeValue = volumeText.getText().toString().trim();
		contactName = remarkText.getText().toString().trim();
		return !TextUtils.isEmpty(endAddress) || !TextUtils.isEmpty(goodsName)
				|| !TextUtils.isEmpty(lengthValue) || !TextUtils.isEmpty(weightValue)
				|| !TextUtils.isEmpty(volumeValue) || !TextUtils.isEmpty(contactName);
	}

	private void submitPublish() {
		// These locals shadow the same-named fields; only the car length bounds are copied back
		// into the fields below.
		String weightMin = "";
		String weightMax = "";
		String volumeMin = "";
		String volumeMax = "";
		String carLengthMin = "";
		String carLengthMax = "";
		String carLengthMaxAndMin = "";
		if (lengthValue != null){
			// Examples: "9.6" gives min "9.6" and the combined text "9.6米"; "6-9.6" gives min "6",
			// max "9.6" and "6-9.6米"; "不限" leaves all three empty.
			String[] arr = lengthValue.split("-");
			int size = arr.length;
			if (size == 1){
				if (!arr[0].equals("不限")){
					carLengthMin = arr[0];
					carLengthMaxAndMin = arr[0] + "米";
				}
			} else if (size == 2){
				carLengthMin = arr[0];
				carLengthMax = arr[1];
				carLengthMaxAndMin = arr[0] + "-" + arr[1] + "米";
			}
		}
		weightValue = weightText.getText().toString().trim();
		volumeValue = volumeText.getText().toString().trim();
		this.carLengthMin = carLengthMin;
		this.carLengthMax = carLengthMax;
		if (weightValue != null){
			// A single value goes to weightMax and leaves weightMin empty, so "5" sends max "5",
			// while "2-5" sends min "2" and max "5". A value or upper bound of exactly "0" stops
			// with a toast before any request is made.
			String[] arr = weightValue.split("-");
			int size = arr.length;
			if (size == 1){
				if (!arr[0].equals("到")){
					weightMax = arr[0];
					if ("0".equals(arr[0])){
						showToast("发布货源失败，重量有值时，应大于0");
						return;
					}
				}
			} else if (size == 2){
				weightMin = arr[0];
				weightMax = arr[1];
				if ("0".equals(arr[1])){
					showToast("发布货源失败，重量有值时，应大于0");
					return;
				}
			}
		}
		// Same single-value and range rules as weight, with the same exact-"0" check on the value
		// or upper bound.
		if (volumeValue != null){
			String[] arr = volumeValue.split("-");
			int size = arr.length;
			if (size == 1){
				if (!arr[0].equals("到")){
					volumeMax = arr[0];
					if ("0".equals(arr[0])){
						showToast("发布货源失败，体积有值时，应大于0");
						return;
					}
				}
			} else if (size == 2){
				volumeMin = arr[0];
				volumeMax = arr[1];
				if ("0".equals(arr[1])){
					showToast("发布货源失败，体积有值时，应大于0");
					return;
				}
			}
		}
		String isReSend = "0";// 是否自动重发 0不自动 1自动
		if (autoRefreshCheckBox.getCheckBox().isChecked()) isReSend = "1";
		String isHidden = "0";// 是否仅同行可见 1为隐藏，0为不隐藏 默认为0
		if (cooperationCheckBox.getCheckBox().isChecked()) isHidden = "1";
		// A car type of "不限" is sent as empty; an empty goods name is sent as "普货" in both name
		// arguments.
		if ("不限".equals(carType)) carType = "";
		showProgressDialog(getResources().getString(R.string.publicgoods_publishing));
		// The trailing arguments add device details and the form's time on screen, such as "45000"
		// when submitted 45 seconds after initData; the PublishGoodsCallback object receives the
		// outcome.
		DriverDataManager
				.getInstance()
				.submitFullRecord(
						"",
						!TextUtils.isEmpty(goodsName) ? goodsName : "普货",
						!TextUtils.isEmpty(goodsName) ? goodsName : "普货",
						fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, freight,
						carLengthMin, carLengthMax, phoneNumber, carType, weightMin, weightMax,
						volumeMin, volumeMax, contactName, "", "", carLengthMaxAndMin, homeNumber,
						isReSend, isHidden,
						AppUtil.getPhoneIMEI(this), ApkVersionUtil.getApkVerion(this),
						AppUtil.getAppMetaData(this, "UMENG_CHANNEL"), AppUtil.getPhoneModel(), AppUtil.getSerialNumber(),
						(System.currentTimeMillis() - startTime) + "",
						new PublishGoodsCallback(this, this));
	}

	/**
	 * @Description 查询单个货源
	 */
	private void loadGoodsById(String goodsId) {
		// The progress dialog stays up until GoodsDetailCallback gets the result, which is then
		// expected to fill the form.
		showProgressDialog("正在努力加载中");
		DriverDataManager.getInstance().queryByTwo(goodsId, onlyCode,
				new GoodsDetailCallback(this, this));
	}

	final String formatAddress(String province, String city, String region) {
		// Empty parts are skipped, so ("P","C","") gives "P-C", ("P","","R") gives "P-R" and all
		// null gives "".
		String result = "";
		if (TextUtils.isEmpty(province)) province = "";
		result = province;
		if (!TextUtils.isEmpty(city)) result = province + "-" + city;
		if (!TextUtils.isEmpty(region)) result = result + "-" + region;
		return result;
	}

	final String formatRange(String min, String max) {
		if (TextUtils.isEmpty(min) && TextUtils.isEmpty(max) || !"0.0".equals(min) || "0.0".equals(max)) {
		}
		// Joins a range for display: ("2","5") gives "2-5", ("","5") gives "5", ("2","") gives "2"
		// and both empty gives "".
		if (TextUtils.isEmpty(min)) min = "";
		if (!TextUtils.isEmpty(max)){
			if (!TextUtils.isEmpty(min)) max = min + "-" + max;
		} else max = min;
		return max;
	}

	final String formatCarType(String mLength, String mLengthType) {
		// Builds the car row text from length and type, where "不限" means unlimited. Examples:
		// ("9.6","X") gives "X；9.6米", ("9.6","不限") gives "9.6米", ("不限","X") gives "X". When both
		// are "不限" or both are empty, the result is "不限" and the lengthValue and carType fields
		// are also set to "不限".
		String volume = "";
		if (!TextUtils.isEmpty(mLengthType) && !TextUtils.isEmpty(mLength)) volume = mLengthType + "；" + mLength + "米";
		if ("不限".equals(mLengthType) && "不限".equals(mLength)
				|| TextUtils.isEmpty(mLengthType) && TextUtils.isEmpty(mLength)){
			lengthValue = "不限";
			carType = "不限";
			volume = "不限";
		}
		if (TextUtils.isEmpty(mLengthType) && !"不限".equals(mLength) && !TextUtils.isEmpty(mLength)) volume = mLength + "米";
		if ("不限".equals(mLengthType) && !"不限".equals(mLength) && !TextUtils.isEmpty(mLength)) volume = mLength + "米";
		if (TextUtils.isEmpty(mLength) && !"不限".equals(mLengthType) && !TextUtils.isEmpty(mLengthType)) volume = mLengthType;
		if ("不限".equals(mLength) && !"不限".equals(mLengthType) && !TextUtils.isEmpty(mLengthType)) {
			volume = mLengthType;
		}
		return volume;
	}

	private void submitEdit() {
		// Parses and checks length, weight and volume the same way submitPublish does. It differs
		// in having no network check, sending goodsName as-is with no "普货" default, and sending
		// goodsId, onlyCode and the two extra codes instead of device details; UpdateGoodsCallback
		// receives the outcome.
		String weightMin = "";
		String weightMax = "";
		String volumeMin = "";
		String volumeMax = "";
		String carLengthMin = "";
		String carLengthMax = "";
		String carLengthMaxAndMin = "";
		if (lengthValue != null){
			String[] arr = lengthValue.split("-");
			int size = arr.length;
			if (size == 1){
				if (!arr[0].equals("不限")){
					carLengthMin = arr[0];
					carLengthMaxAndMin = arr[0] + "米";
				}
			} else if (size == 2){
				carLengthMin = arr[0];
				carLengthMax = arr[1];
				carLengthMaxAndMin = arr[0] + "-" + arr[1] + "米";
			}
		}
		weightValue = weightText.getText().toString().trim();
		volumeValue = volumeText.getText().toString().trim();
		this.carLengthMin = carLengthMin;
		this.carLengthMax = carLengthMax;
		if (weightValue != null){
			String[] arr = weightValue.split("-");
			int size = arr.length;
			if (size == 1){
				if (!arr[0].equals("到")){
					weightMax = arr[0];
					if ("0".equals(arr[0])){
						showToast("发布货源失败，重量有值时，应大于0");
						return;
					}
				}
			} else if (size == 2){
				weightMin = arr[0];
				weightMax = arr[1];
				if ("0".equals(arr[1])){
					showToast("发布货源失败，重量有值时，应大于0");
					return;
				}
			}
		}
		if (volumeValue != null){
			String[] arr = volumeValue.split("-");
			int size = arr.length;
			if (size == 1){
				if (!arr[0].equals("到")){
					volumeMax = arr[0];
					if ("0".equals(arr[0])){
						showToast("发布货源失败，体积有值时，应大于0");
						return;
					}
				}
			} else if (size == 2){
				volumeMin = arr[0];
				volumeMax = arr[1];
				if ("0".equals(arr[1])){
					showToast("发布货源失败，体积有值时，应大于0");
					return;
				}
			}
		}
		String isReSend = "0";// 是否自动重发 0不自动 1自动
		if (autoRefreshCheckBox.getCheckBox().isChecked()) isReSend = "1";
		String isHidden = "0";// 是否仅同行可见 1为隐藏，0为不隐藏 默认为0
		if (cooperationCheckBox.getCheckBox().isChecked()) isHidden = "1";
		if ("不限".equals(carType)) carType = "";
		showProgressDialog("正在加载中...");
		DriverDataManager
				.getInstance()
				.submitDetailedRecord(
						"",
						goodsId,
						goodsName, goodsName,
						fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion, freight,
						carLengthMin, carLengthMax, phoneNumber, carType, weightMin, weightMax,
						volumeMin, volumeMax, contactName, extraCodeA, extraCodeB,
						carLengthMaxAndMin, onlyCode, homeNumber, isReSend, isHidden,
						new UpdateGoodsCallback(this, this));
	}

	/*
	 * resetForm 清除页面信息，始发地和联系方式保留
	 */
	final void resetForm() {
		// The origin and contact are left as they are, and so are the freight field and its text;
		// only the freight hint is reset.
		weightToggle = "0";
		volumeToggle = "0";
		endAddress = "";
		goodsName = "";
		lengthValue = "";
		weightValue = "";
		volumeValue = "";
		carType = "";
		contactName = "";
		endText.setText(endAddress);
		descriptionText.setText(goodsName);
		lengthText.setText(lengthValue);
		weightText.setText(weightValue);
		volumeText.setText(volumeValue);
		weightText.setHint("输入重量");
		volumeText.setHint("输入体积");
		freightText.setHint("请输入货物运费");
		remarkText.setText(contactName);
		cooperationCheckBox.getCheckBox().setChecked(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// In edit mode back simply finishes. In publish mode with input it saves a draft, and
		// saveGoods("2") finishes the activity. On an empty form the default back handling
		// applies.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			if (!"0".equals(flag)){
				finish();
				return true;
			}
			if (hasUnsavedInput()){
				saveDraftAndExit();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	final void saveDraftAndExit() {
		// collectFormFields must run first because saveGoods splits the startAddress and
		// endAddress fields, which would otherwise hold stale values.
		collectFormFields();
		saveGoods("2");// 1为模板，2为草稿
	}

	final void showConfirmDialog3(Context context, int title, int ok, int cancel, int submit, final boolean isFinish) {
		// Takes string resource ids for the message and the two buttons; the dialog cannot be
		// dismissed by touch or back, so only its two buttons close it. Its width is 80% of the
		// display width, for example 864 px on a 1080 px screen.
		if (context != null){
			if (context instanceof Activity){
				if (((Activity) context).isFinishing()) return;// 已经退出activity了
			}
			dialog = new Dialog(context, R.style.pauseDialog);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			View popView = LayoutInflater.from(context)
					.inflate(R.layout.alert_confrm_reg1, null);
			dialog.setContentView(popView);
			TextView cancelTextView = (TextView) popView.findViewById(R.id.tv_false);
			cancelTextView.setText(getResources().getString(cancel));
			TextView submitTextView = (TextView) popView.findViewById(R.id.tv_true);
			submitTextView.setText(getResources().getString(submit));
			TextView contentTextView = (TextView) popView.findViewById(R.id.login_tips);
			contentTextView.setText(getResources().getString(title));
			cancelTextView.setOnClickListener(new DialogReloadClickListener(this, isFinish));
			submitTextView.setOnClickListener(new DialogFinishClickListener(this, isFinish));
			Window dialogWindow = dialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager manager = getWindowManager();
			Display display = manager.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = (int) (display.getWidth() * 0.8);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}
	}

	final void removeDraft() {
		// Removes the first entry holding the current operator's draft and writes the list back.
		// An empty or missing store writes nothing.
		String jsonString = SaveDataGlobal.getString("draft", "");
		if (!TextUtils.isEmpty(jsonString) && gson != null){
			List<HashMap<String, String>> list = gson.fromJson(jsonString,
					new HashMapListTypeTokenTwo(PublicGoodsActivity.this).getType());
			if (list != null && list.size() > 0){
				int size = list.size();
				int removeIndex = -1;
				for (int i = 0; i < size; i++){
					String json = list.get(i).get(BradenoCommUtil.getOperId());
					if (!TextUtils.isEmpty(json)){// 有详情则是草稿，删除之
						removeIndex = i;
						break;
					}
				}
				if (removeIndex != -1) list.remove(removeIndex);
				String json = gson.toJson(list);
				if (json != null) SaveDataGlobal.putString("draft", json);
			}
		}
	}

	/*
	 * 保存为草稿或模板
	 */
	final void saveGoods(String from) {
		CarPairedDomain domain = new CarPairedDomain();
		String fromProvince = "";
		String fromCity = "";
		String fromRegion = "";
		String toProvince = "";
		String toCity = "";
		String toRegion = "";
		if (!startAddress.equals("全国")){
			String[] arr = startAddress.split("-");
			if (arr.length == 1){
				fromProvince = arr[0];
			} else if (arr.length == 2){
				fromProvince = arr[0];
				fromCity = arr[1];
			} else if (arr.length == 3){
				fromProvince = arr[0];
				fromCity = arr[1];
				fromRegion = arr[2];
			}
		}
		if (!endAddress.equals("全国")){
			String[] arr = endAddress.split("-");
			if (arr.length == 1){
				toProvince = arr[0];
			} else if (arr.length == 2){
				toProvince = arr[0];
				toCity = arr[1];
			} else if (arr.length == 3){
				toProvince = arr[0];
				toCity = arr[1];
				toRegion = arr[2];
			}
		}
		// Only the bare flag is stored in invisible, which fillFromDomain reads back through its
		// one-part case.
		if (cooperationCheckBox.getCheckBox().isChecked()) cooperationFlag = "1";
		else cooperationFlag = "0";
		domain.setInvisible(cooperationFlag);
		domain.setFromprovince(fromProvince);
		domain.setFromcity(fromCity);
		domain.setFromregion(fromRegion);
		domain.setToprovince(toProvince);
		domain.setTocity(toCity);
		domain.setToregion(toRegion);
		domain.setSfzrz(goodsName);
		domain.setRealname(contactName);
		domain.setTooperatorid(BradenoCommUtil.getOperId());
		domain.setTime("" + System.currentTimeMillis());
		domain.setMessageType(weightText.getText().toString().trim());
		domain.setPartyid(volumeText.getText().toString().trim());
		// The shown car row text is parsed back into car type (jszrz) and length (xszrz), the
		// draft field order that pickLengthValue reads with model "2".
		GoodsTypeFilter goodsTypeFilter = TradeUtils.parseGoodsType(lengthText.getText().toString()
				.trim());

		domain.setJszrz(goodsTypeFilter.getCarType());
		domain.setXszrz(goodsTypeFilter.getCarLength());
		// "2" stores a draft and closes the screen; "1" adds a named template to LocalStore and
		// stays, with a toast if adding fails. Any other value saves nothing.
		if (from.equals("2")){
			storeDraft(domain);
			finish();
		} else if (from.equals("1")){
			domain.setName(StringTools.setTitle(fromProvince, fromCity, fromRegion, toProvince,
					toCity, toRegion));
			if (!LocalStore.getInstance().addPublishModel(ChatDataMapper.carPairedToValues(domain))) {
				showToast("添加模板失败");
			}
		}
	}

	/**
	 * 保存草稿
	 * 
	 * @param domain
	 */
	private void storeDraft(CarPairedDomain domain) {
		// Drafts are keyed by the operator id stored in tooperatorid, one map per operator. An
		// existing entry for the same key is removed and the new one appended, so each operator
		// keeps at most one draft, placed at the end of the list. With no store yet, a one-entry
		// list is written.
		if (domain != null){
			String time = domain.getTooperatorid();
			String json = gson.toJson(domain);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(time, json);
			String jsonString = SaveDataGlobal.getString("draft", "");
			if (!TextUtils.isEmpty(jsonString)){
				List<HashMap<String, String>> list = gson.fromJson(jsonString,
						new HashMapListTypeTokenThree(PublicGoodsActivity.this).getType());
				if (list != null) if (list.size() > 0){
					int size = list.size();
					int removeIndex = -1;
					for (int i = 0; i < size; i++){
						String str = list.get(i).get(time);
						if (!TextUtils.isEmpty(str)){
							removeIndex = i;
							break;
						}
					}
					if (removeIndex != -1){
						list.remove(removeIndex);
						list.add(map);
					} else list.add(map);
				} else list.add(map);
				json = gson.toJson(list);
				if (json != null) SaveDataGlobal.putString("draft", json);
			} else{
				List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
				list.add(map);
				json = gson.toJson(list);
				if (json != null) SaveDataGlobal.putString("draft", json);
			}
		}
	}

	private void exitToHome(){
		// TFPartyApi.initParty is called before the screen closes.
		TFPartyApi.initParty(this);
		finish();
	}

	/**
	 * @param context
	 * @Description 检查网络，符合条件则提交数据
	 */
	public void checkNetworkAndSubmit(Context context) {
		// With no network only a toast appears and nothing is submitted.
		if (!NetworkUtil.isNetWorkAvailable(this)) showToast(getString(R.string.http_error));
		else submitPublish();
	}

	@TargetApi(11)
	private void showMoreMenu(Context context) {
		// Shows the more_choose_item panel and slides it into place from the offset
		// DensityUtils.dip2px gives for -500 over 200 ms. The dialog is shown only if building the
		// animation threw nothing; on an error the method returns without it.
		Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
		try {
			moreVisible = false;
			LinearLayout linMoreItem = (LinearLayout) findViewById(R.id.more_choose_item);
			linMoreItem.setVisibility(View.VISIBLE);
			int x = DensityUtils.dip2px(context, 0.0f);
			int y = DensityUtils.dip2px(context, -500.0f);
			ObjectAnimator transAnimator = ObjectAnimator.ofPropertyValuesHolder(linMoreItem,
					PropertyValuesHolder.ofFloat("alpha", 0.0f, 1f),
					PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1f),
					PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1f),
					PropertyValuesHolder.ofFloat("translationX", x, 0.0f),
					PropertyValuesHolder.ofFloat("translationY", y, 0.0f));
			PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1f);
			PropertyValuesHolder scalex = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1f);
			PropertyValuesHolder scaley = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1f);
			PropertyValuesHolder translatex = PropertyValuesHolder.ofFloat("translationX", x, 0.0f);
			PropertyValuesHolder translatey = PropertyValuesHolder.ofFloat("translationY", y, 0.0f);
			ObjectAnimator transAnimator2 = ObjectAnimator.ofPropertyValuesHolder(linMoreItem,
					translatex, translatey);
			AnimatorSet set = new AnimatorSet();
			set.playTogether(transAnimator2);
			set.setDuration(200);
			set.start();
			alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f);
			scalex = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.0f);
			scaley = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.0f);
			translatex = PropertyValuesHolder.ofFloat("translationX", 0.0f, x);
			translatey = PropertyValuesHolder.ofFloat("translationY", 0.0f, y);
			ObjectAnimator transAnimator3 = ObjectAnimator.ofPropertyValuesHolder(linMoreItem,
					translatex, translatey);
			set = new AnimatorSet();
			set.playTogether(transAnimator3);
			set.setDuration(200);
			dialog.setCanceledOnTouchOutside(true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return;
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		dialog.show();
	}

	/**
	 * 按错误码处理认证相关的错误信息
	 */
	final void handleAuthError(TradeErrorMsg errMsg) {
		// Codes "801" and "804" forward the level and type from the error's data to
		// AuthErrorHandler, while "802" and "803" forward only the message. Any other code shows
		// the message as a toast when it is non-empty.
		AuthReponse reponse = new AuthReponse();
		reponse.setMsg(errMsg.getMsg());
		if ("801".equals(errMsg.getCode()) || "804".equals(errMsg.getCode())){
			AuthBean authBean = errMsg.getData();
			AuthEntity entity = new AuthEntity();
			if (authBean != null){
				entity.setLevel(authBean.getLevel());
				entity.setType(authBean.getType());
			}
			reponse.setData(entity);
			AuthErrorHandler.handleAuth(this, null, reponse);
		} else if ("802".equals(errMsg.getCode()) || "803".equals(errMsg.getCode())){
			AuthErrorHandler.handleAuth(this, null, reponse);
		} else{
			if (!TextUtils.isEmpty(errMsg.getMsg())) showToast(errMsg.getMsg());
		}
	}

	@Override
	protected void onResume() {
		// On first launch this runs right after onCreate, so loadOptions runs twice: once from
		// initData and once here.
		super.onResume();
		loadOptions();
	}
}
