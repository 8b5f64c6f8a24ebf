/*
 * Lets the user view and edit a contact record: onCreate builds the form and posts a load request,
 * and the Save button posts the edited values once validateInput passes. Both requests share one
 * requester and one responseListener, marked by REQUEST_TYPE_LOAD or REQUEST_TYPE_SAVE. The area
 * is picked in SelectCityActivity rather than typed, and onActivityResult splits the reply into
 * fromProvince, fromCity and fromRegion for the save request. validateInput must run before
 * submitContactWay, because it is what copies the trimmed form text into the fields the request
 * reads.
 */
package tf56.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;

import org.apache.http.message.BasicNameValuePair;

import tf56.domain.AppConfig;
import tf56.http.HttpRequest;
import tf56.http.callback.ResponseCallback;
import tf56.util.DeviceUtils;
import tf56.util.LoadingDialogHelper;

@TargetApi(12)
public class PublicGoodsInfoSetActivity extends BaseActivity implements
		View.OnClickListener {
	private static final int REQUEST_TYPE_LOAD = 1; // 加载联系方式
	private static final int REQUEST_TYPE_SAVE = 4; // 保存联系方式

	/**
	 * Filled only by validateInput and read by submitContactWay; they hold stale values until
	 * validateInput has run.
	 */
	private String contactName;
	private String region;
	private String address;
	private static final String FROM_TAG = "PublicGoodsInfoSetActivity.this";

	EditText nameEdit, mobileEdit, phoneEdit, addressEdit;

	String mobile, telephone;

	TextView regionView;

	/**
	 * 自定义Http请求工具类
	 */
	protected HttpRequest requester = new HttpRequest();
	/**
	 * loading dialog
	 */
	protected LoadingDialogHelper loadingDialog = new LoadingDialogHelper();
	/**
	 * 自定义Http请求的回调
	 */
	protected ResponseCallback responseListener = new InfoSetResponseListener(
			this);
    
	/**
	 * Start empty and are sent as they stand by submitContactWay, so after a province-only pick
	 * the city and district go out as empty strings.
	 */
	private String fromProvince = "";
	private String fromCity = "";
	private String fromRegion = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isFullScreen = true;
		this.setContentView(R.layout.publishgoodinfoset);
		initViews();
		loadData();
	}

	/**
	 * 重新下载数据
	 */
	private void loadData() {// 请求联系方式数据
		requestContactWay();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back:
			this.finish();
			break;
		case R.id.button_go: // 完成按钮,保存数据
			if (validateInput()) {
				submitContactWay();
			}
			break;
		// 所在区域选择
		case R.id.edit4:
			// Opens the area picker with request code 107; onActivityResult parses the reply only
			// when that code comes back with result code 1.
			Intent intent = new Intent(mContext, SelectCityActivity.class);
			intent.putExtra("from", FROM_TAG);
			startActivityForResult(intent, 107);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null) {
		} else {
			switch (resultCode) {
			// 将选中的城市传回来，该resultcode要跟该界面传递过去的resultcode一致。
			case 1:
				if (requestCode == 107) {
					String value = data.getStringExtra("value");
					// 全国
					if (value.equals("全国--")) {
						// Choosing the whole country clears all three parts but leaves regionView
						// showing whatever it showed before.
						fromProvince = "";
						fromCity = "";
						fromRegion = "";
						DeviceUtils.showToast(mContext, "地址请具体到区！");
						return;
					}

					// 选择了完整的省市区三级时才显示所选地区
					String[] ss = value.split("-");
					// 选择省
					if (ss.length == 1) {
						// Province or city picks store the partial values and clear regionView,
						// and return without reaching super.
						regionView.setText("");
						fromProvince = ss[0];
						fromCity = "";
						fromRegion = "";
						DeviceUtils.showToast(mContext, "地址请具体到区！");
						return;
					} else if (ss.length == 2) {// 选择市
						fromProvince = ss[0];
						regionView.setText("");
						fromCity = ss[1];
						fromRegion = "";
						DeviceUtils.showToast(mContext, "地址请具体到区！");
						return;
					} else if (ss.length == 3) {// 选择区
						// Only a full three-part value such as "浙江-杭州-西湖" is shown. There is no
						// return or break here, so control falls out of case 1 into default and
						// also reaches super.onActivityResult.
						regionView.setText(value);
						fromProvince = ss[0];
						fromCity = ss[1];
						fromRegion = ss[2];
					}
				}
				// 如果不是返回的时候特意指定的值，则使用父类的方法将该resultcode传递到更上级的界面。
			default:
				// Reached for any result code other than 1, for result code 1 with another request
				// code, and for area values of three or more parts, because case 1 has no break.
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		}
	}

	private void initViews() {
		this.btnBack = (Button) findView(R.id.button_back);
		btnBack.setText("");
		btnBack.setBackgroundResource(R.drawable.bt_backecliack);
		this.tvTitle = (TextView) findView(R.id.textview_title);
		this.tvTitle.setText(this.getResources().getString(
				R.string.publicgoods_infoset));
		this.tvTitle.setTextColor(Color.BLACK);
		btnGo = (Button) findView(R.id.button_go);
		btnGo.setVisibility(View.VISIBLE);
		btnGo.setText("保存");
		btnGo.setBackgroundColor(Color.TRANSPARENT);
		btnGo.setTextColor(Color.BLACK);
		btnBack.setOnClickListener(this);
		btnGo.setOnClickListener(this);

		this.nameEdit = (EditText) findView(R.id.edit1);//联系人
		this.mobileEdit = (EditText) findView(R.id.edit2);//手机号
		this.phoneEdit = (EditText) findView(R.id.edit3);//座机号
		// A TextView used as a button: clicks go to onClick's R.id.edit4 case, and its text is set
		// only from onActivityResult.
		this.regionView = (TextView) findView(R.id.edit4);//所在区域
		this.addressEdit = (EditText) findView(R.id.edit5);//详细地址
		
		regionView.setOnClickListener(this);

	}

	/**
	 * Checks run in order and stop at the first failure with a single toast; true needs a name, at
	 * least one phone number, an area and an address, and each number that is filled in must pass
	 * its own format check.
	 */
	private boolean validateInput() {

		contactName = nameEdit.getText().toString().trim();
		mobile = mobileEdit.getText().toString().trim();
		telephone = phoneEdit.getText().toString().trim();
		region = regionView.getText().toString().trim();
		address = addressEdit.getText().toString().trim();
		
		if(TextUtils.isEmpty(contactName)){
			DeviceUtils.showToast(
					getApplicationContext(), "请输入联系人姓名！");
			return false;
		}
		// Either number alone is enough: with mobile empty and a valid landline, this check and
		// the mobile check pass and only the landline is format-checked.
		if(TextUtils.isEmpty(mobile)&&TextUtils.isEmpty(telephone)){
			DeviceUtils.showToast(
					getApplicationContext(), "请输入手机号码或者座机号码");
			return false;
		}
		if(!TextUtils.isEmpty(mobile) && !DeviceUtils.isMobileNumber(mobile)){
			DeviceUtils.showToast(
					getApplicationContext(), "请输入正确的手机号码！");
			return false;
		}
		if(!TextUtils.isEmpty(telephone) && !DeviceUtils.isTelephoneNumber(telephone)){
			DeviceUtils.showToast(
					getApplicationContext(), "请输入正确的座机号！");
			return false;
		}
		// onActivityResult clears regionView after a province- or city-only pick, so this also
		// rejects an area not chosen down to the district.
		if(TextUtils.isEmpty(region)){
			DeviceUtils.showToast(
					getApplicationContext(), "请输入所在地区！");
			return false;
		}
		
		if(TextUtils.isEmpty(address)){
			DeviceUtils.showToast(
					getApplicationContext(), "请输入详细地址！");
			return false;
		}
		return true;

	}

	/**
	 * 联系方式数据提交
	 */
	private void submitContactWay() {
		loadingDialog.show(this, "努力提交中");
		BasicNameValuePair cmdPair = new BasicNameValuePair("cmd",
				"contactWay.saveContactWay");
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback",
				"json");
		BasicNameValuePair datasourcePair = new BasicNameValuePair(
				"datasource", AppConfig.DATA_SOURCE);
		BasicNameValuePair operatorPair = new BasicNameValuePair("operator",
				"admin");
		BasicNameValuePair linkmanPair = new BasicNameValuePair("linkman",
				contactName);
		BasicNameValuePair mobilePair = new BasicNameValuePair(
				"trademobilenumber", mobile);
		BasicNameValuePair telephonePair = new BasicNameValuePair(
				"tradetelephonenumber", telephone);
		BasicNameValuePair addressPair = new BasicNameValuePair("tradeaddress",
				address);
		// The area is sent from the three parsed parts, not from region, which validateInput only
		// tests for emptiness.
		BasicNameValuePair fromProvincePair = new BasicNameValuePair(
				"fromprovince", fromProvince);
		BasicNameValuePair fromCityPair = new BasicNameValuePair("fromcity",
				fromCity);
		BasicNameValuePair fromRegionPair = new BasicNameValuePair("fromregion",
				fromRegion);
		// Set on every call because requester is shared with requestContactWay; both requests use
		// the same address and differ in the cmd value.
		requester.setUrl("https://api.freight.example/tradeView/tradecs/get");// post地址
		
		requester.post(responseListener, REQUEST_TYPE_SAVE, cmdPair,
				callbackPair, datasourcePair, operatorPair, linkmanPair,
				mobilePair, telephonePair, addressPair, fromProvincePair, fromCityPair, fromRegionPair);
	}

	/**
	 * 提交获取联系方式请求
	 */
	private void requestContactWay() {
		loadingDialog.show(this, "努力请求中");
		BasicNameValuePair cmdPair = new BasicNameValuePair("cmd",
				"contactWay.getContactWay");
		BasicNameValuePair callbackPair = new BasicNameValuePair("callback",
				"json");
		BasicNameValuePair datasourcePair = new BasicNameValuePair(
				"datasource", AppConfig.DATA_SOURCE);
		// A fresh Math.random() value makes each load's parameters differ from the previous
		// call's.
		BasicNameValuePair randomPair = new BasicNameValuePair("random",
				"" + Math.random());
		BasicNameValuePair operatorPair = new BasicNameValuePair("operator",
				"admin");
		requester.setUrl("https://api.freight.example/tradeView/tradecs/get");// post地址
		
		requester.post(responseListener, REQUEST_TYPE_LOAD, cmdPair, callbackPair,
				datasourcePair, randomPair, operatorPair);
	}

}
