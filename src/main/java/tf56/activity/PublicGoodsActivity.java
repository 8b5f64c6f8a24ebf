/*
 * Builds the screen where a shipper publishes a new freight listing or edits an existing one. Each
 * row opens a picker activity. onActivityResult copies the returned value into a string field and
 * its view, splitting places into province, city and region. On finish, checkInput re-reads the
 * views and validates them. publishGoods or updateGoods then sends the fields as name-value pairs
 * through one shared HttpRequest, and the replies go to the callback objects built with this
 * activity. In edit mode initData first asks the server for the listing by id and code.
 */
package tf56.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import tf56.db.DbHelper;
import tf56.domain.AppConfig;
import tf56.domain.UserInfo;
import tf56.net.HttpRequest;
import tf56.net.callback.ResponseCallback;
import tf56.util.DeviceUtils;
import tf56.util.LoadingDialogHelper;
import tf56.util.UserSession;
import tf56.view.ClearEditorText;

public class PublicGoodsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * onActivityResult handles a result only when its resultCode equals 1, so every picker must
	 * return 1 and not Activity.RESULT_OK (-1).
	 */
	private static final int RESULT_OK_CODE = 1;
	private static final int PUBLISH_REQUEST_CODE = 2;
	private static final int UPDATE_REQUEST_CODE = 3;
	/**
	 * These four named codes tag picker launches. The weight, volume, origin and destination
	 * pickers use the literals 105 to 108 instead, so new codes must not collide with those.
	 */
	private static final int REQUEST_GOODS_TYPE = 1001; // 货物类型
	private static final int REQUEST_CAR_LENGTH = 1002; // 车长
	private static final int REQUEST_CAR_TYPE = 1003; // 车型
	private static final int REQUEST_INFO_SET = 1004; // 信息设置
	/**
	 * Sent as the "from" extra whenever SelectCityActivity is opened, for both origin and
	 * destination.
	 */
	private static final String FROM_TAG = "PublicGoodsActivity.class"; // 此页面的别名

	private Button finishButton;// 完成按钮
	TextView sourceText;// 始发地
	TextView destinationText;// 目的地
	TextView goodTypeText;// 货物类型
	TextView carLengthText;// 车长
	TextView goodWeightText;// 重量
	TextView cubeText;// 体积
	TextView carTypeText;// 车型
	ClearEditorText cellNumberEdit;// 手机号码
	ClearEditorText phoneNumberEdit;// 座机号码
	EditText talkToDriverEdit;// 司机留言

	private RelativeLayout sourceLayout;
	private RelativeLayout destinationLayout;
	private RelativeLayout goodTypeLayout;
	private RelativeLayout carLengthLayout;
	private RelativeLayout goodWeightLayout;
	private RelativeLayout cubeLayout;
	private RelativeLayout carTypeLayout;

	/**
	 * These fields hold the values that are sent. Pickers fill them through onActivityResult, and
	 * checkInput overwrites some of them with the trimmed text of their views just before sending.
	 */
	String sourceAddress = "";// 始发地数据
	String destinationAddress = "";// 目的地数据
	String goodType = "";// 货物类型
	String carLength = "";// 车长
	String goodWeight = "";// 重量
	String goodVolume = "";// 体积
	String carType = "";// 车型
	String phoneNumber = "";// 手机号码
	String homeNumber = "";// 座机号码
	String description = "";// 司机留言
	String spareTextOne = "";// 预留字段1
	String spareTextTwo = "";// 预留字段2
	String spareTextThree = "";// 预留字段3
	String spareTextFour = "";// 预留字段4
	String spareTextFive = "";// 预留字段5
	String spareTextSix = "";// 预留字段6
	String spareTextSeven = "";// 预留字段7
	/**
	 * Only updateGoods sends level and validType. publishGoods always sends empty strings for
	 * these two keys.
	 */
	String level = "";// 货源信息等级
	String validType = "";// 有效期
	/**
	 * These six stay null until an origin or destination result is parsed. A nationwide choice
	 * sets all three parts of that place to "".
	 */
	String fromProvince;// 起始省份
	String fromCity;// 起始城市
	String fromRegion;// 起始区域
	String toProvince;// 目的省份
	String toCity;// 目的城市
	String toRegion;// 目的区域
	/**
	 * Filled from the "flag" extra. initData checks for "0" to prefill the contact numbers and
	 * otherwise loads the listing, while onClick checks for "1" to update and otherwise publishes.
	 */
	private String flag = "";// 标志是发布还是更新的flag 发布flag=0 更新flag=1
	private String goodsSourceId = "";// 更新时的运单ID
	/**
	 * Sent with goodsSourceId on both the load request and the update request.
	 */
	private String onlyCode = ""; // 更新验证码
	String fromPage = "";// 页面
	Dialog confirmDialog;

	/**
	 * One request object serves all three calls. setUrl runs right before each request, so the URL
	 * in effect is the one set last.
	 */
	protected HttpRequest httpRequest = new HttpRequest();
	protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();

	/**
	 * Both watchers are built with this activity and attached to the two number fields in
	 * initViews.
	 */
	private TextWatcher cellNumberWatcher = new CellNumberWatcher(this);

	private TextWatcher phoneNumberWatcher = new PhoneNumberWatcher(this);

	/**
	 * publishCallback receives only the publish reply. resultCallback receives both the load reply
	 * (sent with 1) and the update reply (sent with 3), while publish is sent with 2.
	 */
	protected ResponseCallback publishCallback = new PublishCallback(this);
	
	protected ResponseCallback resultCallback = new ResultCallback(this);
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 将状态栏设置为全屏模式
		isFullScreen = true;
		// isFullScreen is set before the layout is inflated.
		setContentView(R.layout.publishgoods);
		mContext = this;
		// With ADJUST_PAN the window slides up so the focused field stays above the soft keyboard,
		// and the layout is not resized.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// initViews must run first, because initData writes into cellNumberEdit and
		// phoneNumberEdit.
		initViews();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// The four extras come from the launching screen. goodsid and onlycode matter only in edit
		// mode.
		flag = intent.getStringExtra("flag");
		goodsSourceId = intent.getStringExtra("goodsid");
		onlyCode = intent.getStringExtra("onlycode");
		fromPage = intent.getStringExtra("from");
		if (flag.equals("0")) { // 发布

			// 从数据库获取用户信息
			if (AppConfig.dbHelper == null) {
				// Creates the shared helper in AppConfig on first use, so later screens reuse the
				// same instance.
				AppConfig.dbHelper = new DbHelper(mContext);
			}
			// Prefills the contact fields from the locally stored record for the current operator.
			// A null number leaves its field empty.
			UserInfo userFromDb = AppConfig.dbHelper.queryUser(UserSession
					.getOperator());
			if (userFromDb != null) {
				phoneNumber = userFromDb.getMobileNumber();// 手机号码
				homeNumber = userFromDb.getTelephoneNumber();// 座机号码
				if (phoneNumber != null) {
					cellNumberEdit.setText(phoneNumber);
				}
				if (homeNumber != null) {
					phoneNumberEdit.setText(homeNumber);
				}
			}

		} else {// 修改
			// 根据ID获取货源信息
			loadGoodsSource(goodsSourceId);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:// 返回
			finish();
			break;
		case R.id.button_go:// 信息设置
			Intent infoSetIntent = new Intent(mContext,
					PublicGoodsInfoSetActivity.class);
			startActivityForResult(infoSetIntent, REQUEST_INFO_SET);
			break;
		case R.id.relative_source:// 始发地
			Intent intentSource = new Intent(mContext,
					SelectCityActivity.class);
			// isHaveText is true when the origin text is still empty, and false once a place has
			// been chosen.
			if (TextUtils.isEmpty(sourceText.getText())) {
				intentSource.putExtra("isHaveText", true);
			} else {
				intentSource.putExtra("isHaveText", false);
			}
			// select_address_type "0" marks the origin, and request code 107 routes the answer to
			// origin parsing.
			intentSource.putExtra("select_address_type", "0");
			intentSource.putExtra("from", FROM_TAG);
			startActivityForResult(intentSource, 107);
			break;
		case R.id.relative_des:// 目的地
			Intent intentDes = new Intent(mContext, SelectCityActivity.class);
			if (TextUtils.isEmpty(destinationText.getText())) {
				intentDes.putExtra("isHaveText", true);
			} else {
				intentDes.putExtra("isHaveText", false);
			}
			intentDes.putExtra("from", FROM_TAG);
			// Type "1" marks the destination, and code 108 routes the answer to destination
			// parsing.
			intentDes.putExtra("select_address_type", "1");
			startActivityForResult(intentDes, 108);
			break;
		case R.id.relative_goodtype:// 货物类型
			Intent typeIntent = new Intent(mContext,
					PublishSelectGoodsTypeOrLengthActivity.class);
			// The same picker serves goods type, car length and car type. The "type" extra chooses
			// the list, and the request code tells the results apart.
			typeIntent.putExtra("type", "goodtype");
			startActivityForResult(typeIntent, REQUEST_GOODS_TYPE);
			break;
		case R.id.relative_carlength:// 车长
			Intent carLengthIntent = new Intent(mContext,
					PublishSelectGoodsTypeOrLengthActivity.class);
			carLengthIntent.putExtra("type", "carlength");
			startActivityForResult(carLengthIntent, REQUEST_CAR_LENGTH);
			break;
		case R.id.relative_goodweight:// 货重
			// The hint reads "输入中..." while the keyboard screen is open. onActivityResult clears
			// it once a value comes back, or restores the prompt if the value is empty.
			goodWeightText.setHint("输入中...");
			Intent keyboardIntent = new Intent(mContext, KeyboardActivity.class);
			// weightOrBulk "0" opens the keyboard for weight and "1" for volume. Their results
			// come back under codes 105 and 106.
			keyboardIntent.putExtra("weightOrBulk", "0");
			startActivityForResult(keyboardIntent, 105);
			break;
		case R.id.relative_cube:// 体积
			Intent keyboardIntents = new Intent(mContext, KeyboardActivity.class);
			keyboardIntents.putExtra("edittips", "请输入货物体积");
			cubeText.setHint("输入中...");
			keyboardIntents.putExtra("weightOrBulk", "1");
			startActivityForResult(keyboardIntents, 106);
			break;
		case R.id.relative_cartype:// 车型
			Intent carTypeIntent = new Intent(mContext,
					PublishSelectGoodsTypeOrLengthActivity.class);
			carTypeIntent.putExtra("type", "cartype");
			startActivityForResult(carTypeIntent, REQUEST_CAR_TYPE);
			break;
		case R.id.btn_publishgood_finish:// 完成
			// checkInput also refreshes the fields from the views, so the request is built from
			// what is on screen. flag "1" updates the listing, and any other value publishes a new
			// one.
			if (checkInput()) {
				if (flag.equals("1")) {
					updateGoods();// 更新
				} else {
					publishGoods();// 发布

				}
			}
			break;
		}

	}

	private void initViews() {
		// btnBack, tvTitle and btnGo are inherited fields, so the base layout header is reused
		// here.
		btnBack = (Button) findView(R.id.button_back);
		btnBack.setText("");
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);

		tvTitle = (TextView) findView(R.id.textview_title);
		tvTitle.setText(getResources()
				.getString(R.string.publicgoods_header));
		tvTitle.setTextColor(Color.BLACK);

		btnGo = (Button) findView(R.id.button_go);
		btnGo.setVisibility(View.VISIBLE);
		btnGo.setText(getResources()
				.getString(R.string.publicgoods_infoset));
		// Resource 0 removes the background, so the info-set button shows only its text.
		btnGo.setBackgroundResource(0);
		btnGo.setTextColor(Color.BLACK);

		// 手机号码
		cellNumberEdit = (ClearEditorText) findView(R.id.publicgoods_tvgoodcellnumber_local);
		// 座机号码
		phoneNumberEdit = (ClearEditorText) findView(R.id.publicgoods_tvphonenumber_local);
		// 备注
		talkToDriverEdit = (EditText) findView(R.id.publicgoods_talktodriver);

		// The mobile number field takes focus when the screen opens.
		cellNumberEdit.setFocusable(true);
		cellNumberEdit.requestFocus();
		cellNumberEdit.addTextChangedListener(cellNumberWatcher);
		phoneNumberEdit.addTextChangedListener(phoneNumberWatcher);

		// 结束按钮
		finishButton = (Button) findView(R.id.btn_publishgood_finish);

		// 始发地
		sourceText = (TextView) findView(R.id.publicgoods_tvsource_local);
		// 目的地
		destinationText = (TextView) findView(R.id.publicgoods_tvdes_local);
		// 货物类型
		goodTypeText = (TextView) findView(R.id.publicgoods_tvgoodtype_local);
		// 车长
		carLengthText = (TextView) findView(R.id.publicgoods_tvcarlength_local);
		// 货重
		goodWeightText = (TextView) findView(R.id.publicgoods_tvgoodweight_local);
		// 体积
		cubeText = (TextView) findView(R.id.publicgoods_tvcube_local);
		// 车型
		carTypeText = (TextView) findView(R.id.publicgoods_tvcartype_local);

		// 始发地
		sourceLayout = (RelativeLayout) findView(R.id.relative_source);
		// 目的地
		destinationLayout = (RelativeLayout) findView(R.id.relative_des);
		// 货物类型
		goodTypeLayout = (RelativeLayout) findView(R.id.relative_goodtype);
		// 车长
		carLengthLayout = (RelativeLayout) findView(R.id.relative_carlength);
		// 货重
		goodWeightLayout = (RelativeLayout) findView(R.id.relative_goodweight);
		// 体积
		cubeLayout = (RelativeLayout) findView(R.id.relative_cube);
		// 车型
		carTypeLayout = (RelativeLayout) findView(R.id.relative_cartype);

		// Back, info set, the seven picker rows and finish all go to onClick, which tells them
		// apart by view id.
		btnBack.setOnClickListener(this);
		btnGo.setOnClickListener(this);
		sourceLayout.setOnClickListener(this);
		destinationLayout.setOnClickListener(this);
		goodTypeLayout.setOnClickListener(this);
		carLengthLayout.setOnClickListener(this);
		goodWeightLayout.setOnClickListener(this);
		cubeLayout.setOnClickListener(this);
		carTypeLayout.setOnClickListener(this);
		finishButton.setOnClickListener(this);
	}

	/**
	 * A result with no Intent returns before super is called and leaves every field unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null)
			return;
		// Only resultCode 1 counts. Any other code ignores the data.
		if (resultCode == RESULT_OK_CODE) {
			if (requestCode == REQUEST_GOODS_TYPE) {// 货物类型
				// Pickers return their choice under "value". A null becomes "" so that checkInput
				// and the request both see an empty string.
				goodType = data.getStringExtra("value");
				if (goodType == null) {
					goodType = "";
				}
				goodTypeText.setText(goodType);

			} else if (requestCode == REQUEST_CAR_LENGTH) {// 车长
				carLength = data.getStringExtra("value");
				if (carLength == null) {
					carLength = "";
				}
				carLengthText.setText(carLength);

			} else if (requestCode == REQUEST_CAR_TYPE) {// 车型
				carType = data.getStringExtra("value");
				if (carType == null) {
					carType = "";
				}
				carTypeText.setText(carType);

			} else if (requestCode == 105) {// 重量
				// A range typed as "5到10" becomes "5-10". publishGoods and updateGoods later split
				// that into minimum 5 and maximum 10.
				goodWeight = data.getStringExtra("value");
				if (!TextUtils.isEmpty(goodWeight)) {
					if (goodWeight.contains("到")) {
						goodWeight = goodWeight.replace("到", "-");
					}
					goodWeightText.setText(goodWeight);
					goodWeightText.setHint("");
				} else {
					goodWeightText.setHint("请输入重量");
				}

			} else if (requestCode == 106) {// 体积
				goodVolume = data.getStringExtra("value");
				if (!TextUtils.isEmpty(goodVolume)) {
					if (goodVolume.contains("到")) {
						goodVolume = goodVolume.replace("到", "-");
					}
					cubeText.setText(goodVolume);
					cubeText.setHint("");
				} else {
					cubeText.setHint("请输入货物体积");
				}

			} else if (requestCode == 107) {// 始发地
				// Example with a trailing dash: "浙江-杭州-" splits into ["浙江","杭州"] because
				// String.split drops trailing empty strings. That gives length 2, so the display
				// drops the last character and shows "浙江-杭州", with region "". "浙江-杭州-西湖" has
				// length 3 and is shown whole. Any other length leaves the three parts as they
				// were.
				sourceAddress = data.getStringExtra("value");
				sourceText.setText(sourceAddress);
				// "全国--" is checked first because it would split into ["全国"] and wrongly set the
				// province to "全国". Here it means nationwide, so all three parts are empty and
				// only "全国" is shown.
				if (sourceAddress.equals("全国--")) {
					sourceText.setText("全国");
					fromProvince = "";
					fromCity = "";
					fromRegion = "";
				} else {
					String[] split = sourceAddress.split("-");
					if (split.length == 1) {
						sourceText.setText(split[0]);
						fromProvince = split[0];
						fromCity = "";
						fromRegion = "";
					} else if (split.length == 2) {
						sourceText.setText(sourceAddress.substring(0,
								sourceAddress.length() - 1));
						fromProvince = split[0];
						fromCity = split[1];
						fromRegion = "";
					} else if (split.length == 3) {
						sourceText.setText(sourceAddress);
						fromProvince = split[0];
						fromCity = split[1];
						fromRegion = split[2];
					}
				}

			} else if (requestCode == 108) {// 到达地
				// The destination follows the same rules as the origin: the nationwide case, then
				// split lengths 1, 2 or 3 set toProvince, toCity and toRegion.
				destinationAddress = data.getStringExtra("value");
				destinationText.setText(destinationAddress);
				if (destinationAddress.equals("全国--")) {
					destinationText.setText("全国");
					toProvince = "";
					toCity = "";
					toRegion = "";
				} else {
					String[] split = destinationAddress.split("-");
					if (split.length == 1) {
						destinationText.setText(split[0]);
						toProvince = split[0];
						toCity = "";
						toRegion = "";
					} else if (split.length == 2) {
						destinationText.setText(destinationAddress.substring(0,
								destinationAddress.length() - 1));
						toProvince = split[0];
						toCity = split[1];
						toRegion = "";
					} else if (split.length == 3) {
						destinationText.setText(destinationAddress);
						toProvince = split[0];
						toCity = split[1];
						toRegion = split[2];
					}
				}

			} else if (requestCode == REQUEST_INFO_SET) {// 信息设置
				// The info-set screen returns both numbers. A missing number leaves its field as
				// it was, but the field variable is still overwritten with null.
				phoneNumber = data.getStringExtra("phonenumber");
				homeNumber = data.getStringExtra("homenumber");
				if (phoneNumber != null) {
					cellNumberEdit.setText(phoneNumber);
				}
				if (homeNumber != null) {
					phoneNumberEdit.setText(homeNumber);
				}
			}
		}
		// super runs only after the fields are updated, and it is skipped when data is null.
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 检查输入
	private boolean checkInput() {
		// The fields are re-read from the views in the order checked below, and the first failing
		// check shows a toast and returns false. carLength is not re-read; it comes only from the
		// picker result.
		sourceAddress = sourceText.getText().toString().trim();
		destinationAddress = destinationText.getText().toString().trim();
		goodType = goodTypeText.getText().toString().trim();
		phoneNumber = cellNumberEdit.getText().toString().trim();
		homeNumber = phoneNumberEdit.getText().toString().trim();
		description = talkToDriverEdit.getText().toString().trim();
		if (TextUtils.isEmpty(sourceAddress)) {
			DeviceUtils.showToast(mContext, "请按格式输入正确的始发地");
		} else if (TextUtils.isEmpty(destinationAddress)) {
			DeviceUtils.showToast(mContext, "请按格式输入正确的目的地");
		} else if (TextUtils.isEmpty(goodType)) {
			DeviceUtils.showToast(mContext, "[货物类型]不能为空");
		} else if (TextUtils.isEmpty(carLength)) {
			DeviceUtils.showToast(mContext, "[车长]不能为空");
		} else if (TextUtils.isEmpty(phoneNumber)
				&& TextUtils.isEmpty(homeNumber)) {
			DeviceUtils.showToast(mContext, "手机号码或座机号不能为空");
		} else if ((!TextUtils.isEmpty(phoneNumber))
				&& (!DeviceUtils.isMobileNumber(phoneNumber))) {
			DeviceUtils.showToast(mContext, "请输入正确的手机号码");
			// 验证座机号是否有效
		} else if (!TextUtils.isEmpty(homeNumber)
				&& !DeviceUtils.isTelephoneNumber(homeNumber)) {
			DeviceUtils.showToast(mContext, "请输入正确的座机号码");
		} else if (!TextUtils.isEmpty(description) && description.length() > 30) {
			DeviceUtils.showToast(mContext, "最多只能输入30个字符！");
		} else {
			return true;
		}
		return false;
	}

	// 发布货物
	private void publishGoods() {
		// The loading dialog is shown before the request is sent. Its dismissal is left to
		// publishCallback.
		loadingDialog.show(this, getResources().getString(
				R.string.publicgoods_publishing));

		NameValuePair frompartyid = new BasicNameValuePair("frompartyid",
				UserSession.getPartyId());
		NameValuePair operator = new BasicNameValuePair("operator",
				UserSession.getOperator());
		// The chosen goods type is sent twice, as goodsname and as goodstype.
		NameValuePair goodsname = new BasicNameValuePair("goodsname", goodType);
		NameValuePair goodstype = new BasicNameValuePair("goodstype", goodType);
		NameValuePair Fromprovince = new BasicNameValuePair("fromprovince",
				fromProvince);
		NameValuePair Fromcity = new BasicNameValuePair("fromcity", fromCity);
		NameValuePair Fromregion = new BasicNameValuePair("fromregion",
				fromRegion);
		NameValuePair Toprovince = new BasicNameValuePair("toprovince",
				toProvince);
		NameValuePair Tocity = new BasicNameValuePair("tocity", toCity);
		NameValuePair Toregion = new BasicNameValuePair("toregion", toRegion);

		String carlengthminStr = ""; // 车长下限
		String carlengthmaxStr = ""; // 车长上限
		String carLengthrequires = ""; // 车长原始
		// Car length parsing: "不限" sends carLengthrequire "不限" with empty min and max. A single
		// value such as "9.6" sends only max "9.6", and "4.2-6.8" sends min 4.2 and max 6.8. Only
		// the "不限" case fills carLengthrequire when publishing.
		if (carLength != null) {
			// 不限
			String[] split = carLength.split("-");
			if (split.length == 1) {
				if (split[0].equals("不限")) {
					carLengthrequires = "不限";
					carlengthminStr = "";
					carlengthmaxStr = "";
				} else {
					carlengthminStr = "";
					carlengthmaxStr = split[0];
				}
			} else if (split.length == 2) {
				carlengthminStr = split[0];
				carlengthmaxStr = split[1];
			}
		}

		String goodweightminStr = ""; // 货物重量下限
		String goodweightmaxStr = ""; // 货物重量上限
		// Weight parsing: "5-10" gives min 5 and max 10, and "8" gives only max 8. An empty weight
		// splits to a single "" and sends empty bounds.
		if (goodWeight != null) {
			String[] split = goodWeight.split("-");
			if (split.length == 1) {
				if (split[0].equals("到")) {
					goodweightminStr = "";
					goodweightmaxStr = "";
				} else {
					goodweightminStr = "";
					goodweightmaxStr = split[0];
				}
			} else if (split.length == 2) {
				goodweightminStr = split[0];
				goodweightmaxStr = split[1];
			}
		}

		String goodBulkminStr = ""; // 货物体积下限
		String goodBulkmaxStr = ""; // 货物体积上限
		// Volume follows the same splitting rules as weight and is sent as goodsvolume and
		// goodsvolumemax.
		if (goodVolume != null) {
			String[] split = goodVolume.split("-");
			if (split.length == 1) {
				if (split[0].equals("到")) {
					goodBulkminStr = "";
					goodBulkmaxStr = "";
				} else {
					goodBulkminStr = "";
					goodBulkmaxStr = split[0];
				}
			} else if (split.length == 2) {
				goodBulkminStr = split[0];
				goodBulkmaxStr = split[1];
			}
		}

		NameValuePair carlengthmin = new BasicNameValuePair("carlengthmin",
				carlengthminStr);
		NameValuePair carlengthmax = new BasicNameValuePair("carlengthmax",
				carlengthmaxStr);

		// The numbers are read again from the fields, which matches what checkInput just
		// validated.
		NameValuePair trademobilenumber = new BasicNameValuePair(
				"trademobilenumber", cellNumberEdit.getText().toString().trim());
		NameValuePair tradetelephonenumber = new BasicNameValuePair(
				"tradetelephonenumber", phoneNumberEdit.getText().toString()
						.trim());

		NameValuePair carstructrequire = new BasicNameValuePair(
				"carstructrequire", carType);
		NameValuePair goodsmin = new BasicNameValuePair("goodsweight",
				goodweightminStr);
		NameValuePair goodsmax = new BasicNameValuePair("goodsweightmax",
				goodweightmaxStr);
		NameValuePair goodVolumemin = new BasicNameValuePair("goodsvolume",
				goodBulkminStr);
		NameValuePair goodVolumemax = new BasicNameValuePair("goodsvolumemax",
				goodBulkmaxStr);

		NameValuePair desc = new BasicNameValuePair("description", description);

		NameValuePair dataSource = new BasicNameValuePair("datasource",
				AppConfig.dataSource);
		// A new listing sends empty level and vaildtype and asks for a "json" reply. updateGoods
		// sends the stored values and asks for "jsonp".
		NameValuePair level0 = new BasicNameValuePair("level", "");

		NameValuePair vaildtype = new BasicNameValuePair("vaildtype", "");
		NameValuePair app_stoken = new BasicNameValuePair("app_stoken",
				UserSession.getAppToken());
		NameValuePair callback = new BasicNameValuePair("callback", "json");
		NameValuePair carlengthrequire = new BasicNameValuePair(
				"carLengthrequire", carLengthrequires);

		httpRequest.setUrl("http://www.freight-portal.example/ownerTradeApi/goodssourcecs/publishGoodsSource");
		// The 2 goes with every publish call, and publishCallback handles the reply.
		httpRequest.request(publishCallback, 2, frompartyid, operator, goodsname,
				goodstype, Fromprovince, Fromcity, Fromregion, Toprovince,
				Tocity, Toregion, carlengthmin, carlengthmax,
				trademobilenumber, tradetelephonenumber, carstructrequire,
				goodsmin, goodsmax, goodVolumemin, goodVolumemax,
				desc, dataSource,
				level0, vaildtype, app_stoken, callback, carlengthrequire);

	}

	
	// 获取某一货源的信息
		private void loadGoodsSource(String goodssourceid) {
			// Fetches one listing by goodssourceid and onlyCode. resultCallback handles the reply,
			// tagged with 1.
			loadingDialog.show(this, "正在努力加载中");
			NameValuePair goodssourceidNvp = new BasicNameValuePair(
					"goodssourceid", goodssourceid);
			NameValuePair dataSource = new BasicNameValuePair("datasource",
					AppConfig.dataSource);
			NameValuePair app_stoken = new BasicNameValuePair("app_stoken",
					UserSession.getAppToken());
			NameValuePair callback = new BasicNameValuePair("callback", "jsonp");
			NameValuePair onlycodeNvp = new BasicNameValuePair("onlycode",
					onlyCode);

			httpRequest.setUrl("http://www.freight-portal.example/ownerTradeApi/goodssourcecs/getGoodsSourceByGoodsSourceIdAndOnlyCode");
			httpRequest.request(resultCallback, 1, goodssourceidNvp, dataSource,app_stoken,callback,onlycodeNvp);
		}

	// 更新货物
	private void updateGoods() {
		// goodsSourceId and onlyCode identify the listing. The other pairs mirror publishGoods,
		// apart from level, vaildtype, the car length rule and the callback value.
		loadingDialog.show(this, "更新中");
		NameValuePair goodssourceid = new BasicNameValuePair("goodssourceid",
				goodsSourceId);
		NameValuePair goodsname = new BasicNameValuePair("goodsname", goodType);
		NameValuePair goodstype = new BasicNameValuePair("goodstype", goodType);
		NameValuePair Fromprovince = new BasicNameValuePair("fromprovince",
				fromProvince);
		NameValuePair Fromcity = new BasicNameValuePair("fromcity", fromCity);
		NameValuePair Fromregion = new BasicNameValuePair("fromregion",
				fromRegion);
		NameValuePair Toprovince = new BasicNameValuePair("toprovince",
				toProvince);
		NameValuePair Tocity = new BasicNameValuePair("tocity", toCity);
		NameValuePair Toregion = new BasicNameValuePair("toregion", toRegion);
		String carlengthminStr = "";
		String carlengthmaxStr = "";
		String carLengthrequires = "";
		if (carLength != null) {
			// 不限
			String[] split = carLength.split("-");
			if (split.length == 1) {
				if (split[0].equals("不限")) {
					carLengthrequires = "不限";
					carlengthminStr = "";
					carlengthmaxStr = "";
				} else {
					// When updating, carLengthrequire is filled in every case: "9.6" sends "9.6"
					// with only max 9.6, and "4.2-6.8" is sent whole along with its min and max.
					carLengthrequires = split[0];
					carlengthminStr = "";
					carlengthmaxStr = split[0];
				}
			} else if (split.length == 2) {
				carLengthrequires = carLength;
				carlengthminStr = split[0];
				carlengthmaxStr = split[1];
			}
		}

		String goodweightminStr = "";
		String goodweightmaxStr = "";
		if (goodWeight != null) {
			String[] split = goodWeight.split("-");
			if (split.length == 1) {
				if (split[0].equals("到")) {
					goodweightminStr = "";
					goodweightmaxStr = "";
				} else {
					goodweightminStr = "";
					goodweightmaxStr = split[0];
				}
			} else if (split.length == 2) {
				goodweightminStr = split[0];
				goodweightmaxStr = split[1];
			}
		}

		String goodBulkminStr = "";
		String goodBulkmaxStr = "";
		if (goodVolume != null) {
			String[] split = goodVolume.split("-");
			if (split.length == 1) {
				if (split[0].equals("到")) {
					goodBulkminStr = "";
					goodBulkmaxStr = "";
				} else {
					goodBulkminStr = "";
					goodBulkmaxStr = split[0];
				}
			} else if (split.length == 2) {
				goodBulkminStr = split[0];
				goodBulkmaxStr = split[1];
			}
		}

		NameValuePair carlengthmin = new BasicNameValuePair("carlengthmin",
				carlengthminStr);
		NameValuePair carlengthmax = new BasicNameValuePair("carlengthmax",
				carlengthmaxStr);
		NameValuePair trademobilenumber = new BasicNameValuePair(
				"trademobilenumber", cellNumberEdit.getText().toString().trim());
		NameValuePair tradetelephonenumber = new BasicNameValuePair(
				"tradetelephonenumber", phoneNumberEdit.getText().toString()
						.trim());
		NameValuePair carstructrequire = new BasicNameValuePair(
				"carstructrequire", carType);
		NameValuePair goodsmin = new BasicNameValuePair("goodsweight",
				goodweightminStr);
		NameValuePair goodsmax = new BasicNameValuePair("goodsweightmax",
				goodweightmaxStr);
		NameValuePair goodVolumemin = new BasicNameValuePair("goodsvolume",
				goodBulkminStr);
		NameValuePair goodVolumemax = new BasicNameValuePair("goodsvolumemax",
				goodBulkmaxStr);
		NameValuePair desc = new BasicNameValuePair("description", description);

		NameValuePair dataSource = new BasicNameValuePair("datasource",
				AppConfig.dataSource);
		NameValuePair level0 = new BasicNameValuePair("level", level);

		NameValuePair vaildtype = new BasicNameValuePair("vaildtype", validType);
		NameValuePair app_stoken = new BasicNameValuePair("app_stoken",
				UserSession.getAppToken());
		NameValuePair callback = new BasicNameValuePair("callback", "jsonp");
		NameValuePair carlengthrequire = new BasicNameValuePair(
				"carLengthrequire", carLengthrequires);
		NameValuePair onlycode = new BasicNameValuePair("onlycode", onlyCode);

		httpRequest.setUrl("http://www.freight-portal.example/ownerTradeApi/goodssourcecs/updateGoodsSourceByGoodsSourceIdAndOnlyCode");
		// The update reply goes to the same resultCallback as the load, told apart by the 3.
		httpRequest.request(resultCallback,3, goodssourceid, goodsname, goodstype,
				Fromprovince, Fromcity, Fromregion, Toprovince, Tocity,
				Toregion, carlengthmin, carlengthmax, trademobilenumber,
				tradetelephonenumber, carstructrequire, goodsmin, goodsmax,
				goodVolumemin, goodVolumemax, desc, dataSource,
				level0, vaildtype, app_stoken, callback, carlengthrequire, onlycode);
	}

	/**
	 * Builds a modal with two text buttons whose listeners hold this activity. The dialog width is
	 * 80 percent of the display, so a 1080-pixel-wide screen gives 864 pixels.
	 */
	private void showConfirmDialog(Context context) {
		confirmDialog = new Dialog(context, R.style.pauseDialog);
		confirmDialog.setCanceledOnTouchOutside(false);
		// With both the outside touch and the back key disabled, the dialog closes only through
		// its two buttons.
		confirmDialog.setCancelable(false);
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.alert_confrm_reg1, null);
		confirmDialog.setContentView(dialogView);
		TextView false_txt = (TextView) dialogView.findViewById(R.id.tv_false);
		TextView true_tv = (TextView) dialogView.findViewById(R.id.tv_true);
		false_txt.setText(getResources().getString(
				R.string.publicgoods_checkcarinfo));
		true_tv.setText(getResources()
				.getString(R.string.publicgoods_continue));
		TextView contentTextView = (TextView) dialogView
				.findViewById(R.id.login_tips);
		contentTextView.setText(getResources().getString(
				R.string.publicgoods_sussess));
		false_txt.setOnClickListener(new CancelClickListener(this));
		true_tv.setOnClickListener(new ConfirmClickListener(this));
		Window window = confirmDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = window.getAttributes();
		p.width = (int) (display.getWidth() * 0.8);
		window.setAttributes(p);
		confirmDialog.show();
	}

	// 清除数据
	final void clearInputs() {
		// Resets the goods details and the note, both fields and views, but keeps the origin,
		// destination, their province/city/region parts and the contact numbers, so a following
		// listing can reuse them.
		goodType = "";
		carLength = "";
		goodWeight = "";
		goodVolume = "";
		carType = "";
		description = "";
		goodTypeText.setText(goodType);
		carLengthText.setText(carLength);
		goodWeightText.setText(goodWeight);
		cubeText.setText(goodVolume);
		carTypeText.setText(carType);
		talkToDriverEdit.setText(description);
	}

}
