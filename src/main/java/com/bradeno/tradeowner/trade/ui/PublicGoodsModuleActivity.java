/*
 * Lets the user edit one goods-source template and save it to the local store. The form starts
 * from the saved GPS address, or from a CarPairedDomain passed in the intent, and is then changed
 * through picker screens whose results arrive in onActivityResult. onCreate runs initViews before
 * initData and initListener, because both write to or attach to the views it looks up. On save,
 * validateInput copies the visible texts back into fields, and submitDomain splits the addresses
 * into province, city and region and builds a new CarPairedDomain. saveDomain updates the stored
 * template when operatorId came from a loaded template and adds one otherwise; the screen closes
 * only when the store reports success.
 */
package com.bradeno.tradeowner.trade.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdezo.chlogistics.phone.R;
import com.bradeno.baselib.global.SaveDataGlobal;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.StringTools;
import com.bradeno.baselib.utils.BradenoCommUtil;
import com.bradeno.tradeowner.base.BaseActivity;
import com.bradeno.tradeowner.common.convert.ChatDataMapper;
import com.bradeno.tradeowner.common.entity.AddressConfig;
import com.bradeno.tradeowner.trade.async.LinkManFacade;
import com.bradeno.tradeowner.trade.entity.CarPairedDomain;
import com.bradeno.tradeowner.trade.entity.GoodsTypeFilter;
import com.bradeno.tradeowner.trade.utils.TradeUtils;
import com.bradeno.tradeowner.trade.view.TradeItemCheckBox;
import com.bradeno.view.LJTableView;
import com.bradeno.view.LJTitleBar;
import bradeno.com.database.LocalStore;

/**
 * 货源模板编辑界面
 */
public class PublicGoodsModuleActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Passed as the tag of the address picker configuration built in initAddressConfig.
	 */
	private static final String TAG = "PublicGoodsModuleActivity.class";
	private LJTitleBar titleBar;

	private Button finishButton;

	TextView startAddressView;

	TextView endAddressView;

	TextView goodsNameView;

	TextView weightView;

	TextView volumeView;

	private TextView lengthView;

	private TextView descriptionView;

	TextView remarkView;

	TextView contactView;

	private TradeItemCheckBox cooperationCheckBox;

	private LJTableView startTable;

	private LJTableView endTable;

	private LJTableView weightTable;

	private LJTableView volumeTable;

	private LJTableView lengthTypeTable;

	private LJTableView descriptionTable;

	private LJTableView contactTable;

	private LJTableView modelNameTable;

	private ViewGroup remarkLayoutView;

	private String startAddress = "";

	private String endAddress = "";

	private String goodsDescription = "";

	String lengthLimit = "";

	private String weight = "";

	private String volume = "";

	String lengthType = "";

	String contactPhone = "";

	String homePhone = "";

	private String remark = "";

	/**
	 * Read from the "flag" intent extra in initData; the template list sends "1" when it opens
	 * this screen to add a template.
	 */
	private String flag = null;
	private CarPairedDomain pairedDomain;

	/**
	 * "1" when the peer-invisible checkbox is ticked, "0" otherwise; it is stored with a trailing
	 * "-" and read back by splitting on "-".
	 */
	private String invisibleFlag;
	private String fromProvince;
	private String fromCity;
	private String fromRegion;
	private String toProvince;
	private String toCity;
	private String toRegion;
	/**
	 * Taken from a loaded template's tooperatorid; a non-null value makes saveDomain update that
	 * row instead of adding a new one.
	 */
	private String operatorId;
	String linkManId;
	private String telephoneNumber;
	private LinearLayout remarkLayout;
	private String gpsAddress;
	/**
	 * Set true by initAddressConfig and set back to false after a start-address result.
	 */
	boolean addressInitialized = false;
	AddressConfig addressConfig;// 地址选择器初始化参数Bean
	/**
	 * Request codes for the description, length and contact pickers; the other pickers are matched
	 * by the literals 105, 106, 107, 108, 991 and 998 in onActivityResult.
	 */
	static final int REQUEST_DESCRIPTION = 1001;
	static final int REQUEST_LENGTH = 1002;
	static final int REQUEST_CONTACT = 1004;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publishgoods_moudle);
		initTitle();
		initViews();
		initData();
		initListener();
		initAddressConfig();
	}

	@Override
	protected void initListener() {
		this.modelNameTable.setOnClickListener(new PublicGoodsModuleNameClickListener(this));

		this.weightTable.setOnClickListener(new PublicGoodsWeightClickListener(this));

		this.volumeTable.setOnClickListener(new PublicGoodsVolumeClickListener(this));

		this.lengthTypeTable.setOnClickListener(new PublicGoodsTypeLengthClickListener(this));

		this.descriptionTable.setOnClickListener(new PublicGoodsGoodsTypeClickListener(this));

		this.remarkLayoutView.setOnClickListener(new PublicGoodsRemarkClickListener(this));

		this.contactTable.setOnClickListener(new PublicGoodsLinkManClickListener(this));

		this.startTable.setOnClickListener(new PublicGoodsStartAddressClickListener(this));

		this.endTable.setOnClickListener(new PublicGoodsDestAddressClickListener(this));
	}

	@Override
	protected void initTitle() {
		titleBar = (LJTitleBar) findViewById(R.id.publish_title);
		titleBar.setActionText("编辑模板");
	}

	private void initViews() {
		// Pans the window instead of resizing it when the soft keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		finishButton = (Button) findView(R.id.btn_publishgood_finish);
		finishButton.setOnClickListener(this);
		finishButton.setText("保存");

		this.cooperationCheckBox = ((TradeItemCheckBox) findView(R.id.cooperation_see));

		this.startTable = ((LJTableView) findView(R.id.ljtable_start));
		// The table's value view is kept so that later setText calls on startAddressView show
		// inside the table row; the other tables follow the same pattern.
		this.startAddressView = this.startTable.getValueView();
		this.startAddressView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.startTable.getLabelView().setTextColor(getResources().getColor(R.color.color_20304b));

		this.endTable = ((LJTableView) findView(R.id.ljtable_end));
		this.endAddressView = this.endTable.getValueView();
		this.endAddressView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.endTable.getLabelView().setTextColor(getResources().getColor(R.color.color_20304b));

		this.weightTable = ((LJTableView) findView(R.id.ljtable_view_weight));
		this.weightView = this.weightTable.getValueView();
		this.weightView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.weightTable.getLabelView().setTextColor(getResources().getColor(R.color.color_20304b));

		this.volumeTable = ((LJTableView) findView(R.id.ljtable_view_volume));
		this.volumeView = this.volumeTable.getValueView();
		this.volumeView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.volumeTable.getLabelView().setTextColor(getResources().getColor(R.color.color_20304b));

		this.lengthTypeTable = ((LJTableView) findView(R.id.ljtable_view_length_type));
		this.lengthView = this.lengthTypeTable.getValueView();
		this.lengthView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.lengthTypeTable.getLabelView().setTextColor(getResources().getColor(R.color.color_20304b));

		this.descriptionTable = ((LJTableView) findView(R.id.ljtable_goods_description));
		this.descriptionView = this.descriptionTable.getValueView();
		this.descriptionView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.descriptionTable.getLabelView().setTextColor(getResources().getColor(R.color.color_68758e));
		this.descriptionTable.getLabelView().setTextColor(getResources().getColor(R.color.color_68758e));

		this.contactTable = ((LJTableView) findView(R.id.ljtable_view_contact));
		this.contactView = this.contactTable.getValueView();
		this.contactView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.contactTable.getLabelView().setTextColor(getResources().getColor(R.color.color_68758e));

		this.remarkLayoutView = ((ViewGroup) findView(R.id.lay_remark));
		this.remarkView = ((TextView) findView(R.id.txt_remark));

		this.modelNameTable = (LJTableView) findView(R.id.ljtable_modle_name);
		this.goodsNameView = this.modelNameTable.getValueView();
		this.goodsNameView.setTextColor(getResources().getColor(R.color.color_68758e));
		this.modelNameTable.getLabelView().setTextColor(getResources().getColor(R.color.color_20304b));
	}

	@Override
	protected void initData() {
		this.cooperationCheckBox.setDescription("同行不可见");

		// The saved GPS address, possibly null, is the default start address; only a value with
		// exactly three "-" parts, such as "A-B-C", fills fromProvince, fromCity and fromRegion.
		this.gpsAddress = SaveDataGlobal.getString("gpsLocationAddress", null);
		this.startAddressView.setText(this.gpsAddress);
		if (!TextUtils.isEmpty(this.gpsAddress)) {
			String[] addresses = this.gpsAddress.split("-");
			if ((addresses != null) && (addresses.length == 3)) {
				this.fromProvince = addresses[0];
				this.fromCity = addresses[1];
				this.fromRegion = addresses[2];
			}
		}

		Intent intent = getIntent();
		this.flag = intent.getStringExtra("flag");
		// A template passed from the list overrides the GPS default through fillFromDomain.
		this.pairedDomain = ((CarPairedDomain) intent.getSerializableExtra("object"));
		if (this.pairedDomain != null) {
			fillFromDomain(this.pairedDomain);
		}

		// The callback is given this activity so the contact query can fill the form when it
		// returns.
		LinkManFacade.getInstance().queryLinkManInfo(new LinkManResultCallback(this, this));
	}

	private void fillFromDomain(CarPairedDomain domain) {
		// Domain fields hold form values under other names, the same fields submitDomain writes:
		// messageType is weight, partyid is volume, sfzrz is description, realname is remark,
		// xszrz and jszrz are the two length values, mobilenumber is the mobile contact.
		if (domain != null) {
			this.operatorId = domain.getTooperatorid();
			this.fromProvince = domain.getFromprovince();
			this.fromCity = domain.getFromcity();
			this.fromRegion = domain.getFromregion();
			this.toProvince = domain.getToprovince();
			this.toCity = domain.getTocity();
			this.toRegion = domain.getToregion();
			final String invisible = domain.getInvisible();
			if (!TextUtils.isEmpty(invisible)) {
				// Keeps the part before the first "-", so "1-" becomes "1".
				this.invisibleFlag = invisible.split("-")[0];
			}
			this.telephoneNumber = domain.getTelephonenumber();
			// Copying the telephone number into homePhone lets a template that has only a home
			// number pass the contact check in validateInput.
			this.homePhone = this.telephoneNumber;
			this.linkManId = domain.getPartylinkmanid();

			if ("1".equals(this.invisibleFlag)) {
				this.cooperationCheckBox.getCheckBox().setChecked(true);
			} else {
				this.cooperationCheckBox.getCheckBox().setChecked(false);
			}

			this.startAddress = this.joinAddress(this.fromProvince, this.fromCity, this.fromRegion);
			this.startAddressView.setText(this.startAddress);

			this.endAddress = this.joinAddress(this.toProvince, this.toCity, this.toRegion);
			this.endAddressView.setText(this.endAddress);

			this.goodsNameView.setText(domain.getName());
			this.goodsDescription = domain.getSfzrz();
			this.descriptionView.setText(this.goodsDescription);
			this.weight = domain.getMessageType();
			this.weightView.setText(this.weight);
			this.volume = domain.getPartyid();
			this.volumeView.setText(this.volume);
			this.contactPhone = domain.getMobilenumber();
			this.remark = domain.getRealname();
			this.remarkView.setText(this.remark);
			this.lengthType = domain.getXszrz();
			this.lengthLimit = domain.getJszrz();
			// Here jszrz is passed as startLength and xszrz as endLength.
			this.lengthView.setText(this.formatLengthLimit(this.lengthLimit, this.lengthType));
		}
	}

	private String formatLengthLimit(String startLength, String endLength) {
		// Strips any "米" from startLength and adds it back once, then joins with "；". For example,
		// endLength "T" and startLength "9.6米" give "T；9.6米", "9.6" alone gives "9.6米", "T" alone
		// gives "T", and two empty values give "不限".
		String lengthLimit;
		if (startLength != null && startLength.contains("米")) {
			startLength = startLength.replace("米", "");
		}

		if ((!TextUtils.isEmpty(endLength)) && (!TextUtils.isEmpty(startLength))) {
			lengthLimit = endLength + "；" + startLength + "米";
		} else if ((TextUtils.isEmpty(endLength)) && (!TextUtils.isEmpty(startLength))) {
			lengthLimit = startLength + "米";
		} else if ((!TextUtils.isEmpty(endLength)) && (TextUtils.isEmpty(startLength))) {
			lengthLimit = endLength;
		} else {
			lengthLimit = "不限";
		}
		return lengthLimit;
	}

	private String joinAddress(String fromProvince, String fromCity, String fromRegion) {
		// Joins the non-empty parts with "-". For example, ("P", "C", "") gives "P-C"; if all
		// three are empty the result is null.
		String address = null;
		if (!TextUtils.isEmpty(fromProvince)) {
			address = fromProvince;
		}
		if (!TextUtils.isEmpty(fromCity)) {
			address = address + "-" + fromCity;
		}
		if (!TextUtils.isEmpty(fromRegion)) {
			address = address + "-" + fromRegion;
		}
		return address;
	}

	private void initAddressConfig() {
		// This runs last in onCreate so that location_address can take the gpsAddress read in
		// initData.
		this.addressConfig = new AddressConfig();
		this.addressConfig.head_title = "选择地址";
		this.addressConfig.isShowHistroyAddress = true;
		this.addressConfig.operatorId = BradenoCommUtil.getOperId();
		this.addressConfig.tag = TAG;
		this.addressConfig.isShowLocationAddres = true;
		this.addressConfig.location_address = this.gpsAddress;
		this.addressConfig.isShowSearchAddress = true;
		this.addressConfig.isItemShowFullCity = true;
		this.addressConfig.isItemShowFullProvince = false;
		this.addressConfig.isItemShowCountry = false;
		this.addressInitialized = true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_publishgood_finish:
			// Returns early when AppUtil.clickFilter() reports true; otherwise the template is
			// saved only if validation passes.
			if (AppUtil.clickFilter()) {
				return;
			}
			if (validateInput()) {
				submitDomain();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that carry data and use result code 1 are handled, and super is called only
		// when data is non-null.
		if (data != null) {
			if (resultCode == 1) {
				if (requestCode == REQUEST_DESCRIPTION) {
					goodsDescription = data.getStringExtra("value");
					if (goodsDescription == null) {
						goodsDescription = "";
					}
					this.descriptionView.setText(this.goodsDescription);
				} else if (requestCode == REQUEST_LENGTH) {
					// The length picker returns the type in "value1" and the limit in "value2",
					// each "不限" when unrestricted. Both 不限 shows "不限"; only the limit 不限 shows the
					// type; only the type 不限 shows "9.6米"; otherwise it shows "T；9.6米".
					this.lengthLimit = data.getStringExtra("value2");
					this.lengthType = data.getStringExtra("value1");

					if (this.lengthLimit.equals("不限")) {
						if (this.lengthType.equals("不限")) {
							this.lengthView.setText(this.lengthLimit);
						} else {
							this.lengthView.setText(this.lengthType);
						}
					} else if (this.lengthType.equals("不限")) {
						this.lengthView.setText(this.lengthLimit + "米");
					} else {
						this.lengthView.setText(this.lengthType + "；" + this.lengthLimit + "米");
					}
				} else if (requestCode == 105) {
					weight = data.getStringExtra("value");
					// An empty weight clears the text and puts back the "输入重量" hint.
					if (!TextUtils.isEmpty(weight)) {
						if (weight.contains("-")) {
							weight = weight.replace("-", "-");
						}
						this.weightView.setText(this.weight);
						this.weightView.setHint("");
					} else {
						this.weightView.setText("");
						this.weightView.setHint("输入重量");
					}
				} else if (requestCode == 106) {
					this.volume = data.getStringExtra("value");
					if (!TextUtils.isEmpty(this.volume)) {
						// A range such as "2到5" is shown as "2-5".
						if (this.volume.contains("到")) {
							this.volume = this.volume.replace("到", "-");
						}
						this.volumeView.setText(this.volume);
						this.volumeView.setHint("");
					} else {
						this.volumeView.setText("");
						this.volumeView.setHint("输入体积");
					}
				} else if (requestCode == 107) {
					this.startAddress = data.getStringExtra("value");

					this.startAddressView.setText(this.startAddress);
					// "全国--" means nationwide: it shows "全国" and clears all three parts.
					if (startAddress.equals("全国--")) {
						this.startAddressView.setText("全国");
						fromProvince = "";
						fromCity = "";
						fromRegion = "";
					} else {
						// String.split drops trailing empty strings, so "P-C-" gives two parts;
						// the trailing "-" is then cut so the view shows "P-C".
						String[] addresses = this.startAddress.split("-");

						if (addresses.length == 1) {
							this.startAddressView.setText(addresses[0]);
							fromProvince = addresses[0];
							fromCity = "";
							fromRegion = "";
						} else if (addresses.length == 2) {
							if (startAddress.endsWith("-")) {
								startAddress = startAddress.substring(0, startAddress.length() - 1);
							}
							startAddressView.setText(startAddress);

							fromProvince = addresses[0];
							fromCity = addresses[1];
							fromRegion = "";
						} else if (addresses.length == 3) {
							this.startAddressView.setText(this.startAddress);
							fromProvince = addresses[0];
							fromCity = addresses[1];
							fromRegion = addresses[2];
						}
					}
					// Only a start-address result resets this; an end-address result leaves it as
					// it is.
					addressInitialized = false;
				} else if (requestCode == 108) {
					this.endAddress = data.getStringExtra("value");
					this.endAddressView.setText(this.endAddress);

					if (endAddress.equals("全国--")) {
						this.endAddressView.setText("全国");
						toProvince = "";
						toCity = "";
						toRegion = "";

					} else {
						String[] addresses = this.endAddress.split("-");

						if (addresses.length == 1) {
							this.endAddressView.setText(addresses[0]);
							toProvince = addresses[0];
							toCity = "";
							toRegion = "";
						} else if (addresses.length == 2) {
							if (endAddress.endsWith("-")) {
								endAddress = endAddress.substring(0, endAddress.length() - 1);
							}
							endAddressView.setText(endAddress);

							toProvince = addresses[0];
							toCity = addresses[1];
							toRegion = "";
						} else if (addresses.length == 3) {
							this.endAddressView.setText(this.endAddress);
							toProvince = addresses[0];
							toCity = addresses[1];
							toRegion = addresses[2];
						}
					}
				} else if (requestCode == REQUEST_CONTACT) {
					this.contactPhone = data.getStringExtra("phonenumber");
					this.homePhone = data.getStringExtra("homenumber");
					this.linkManId = data.getStringExtra("partylinkmanid");
					// Shows the mobile number if present, else the home number; if both are empty
					// the view keeps its previous text.
					if (!TextUtils.isEmpty(this.contactPhone)) {
						this.contactView.setText(this.contactPhone);
					} else if (!TextUtils.isEmpty(this.homePhone)) {
						this.contactView.setText(this.homePhone);
					}
				} else if (requestCode == 991) {
					// Only the view changes here; validateInput reads the remark back from the
					// view.
					this.remarkView.setText(data.getStringExtra("value"));
				} else if (requestCode == 998) {
					this.goodsNameView.setText(data.getStringExtra("result"));
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private boolean validateInput() {
		// Copies the visible texts into fields first, so submitDomain works from what the user
		// sees. The checks run in order (start address, end address, any contact, mobile number
		// format, remark of at most 80 characters), and the first failure shows a toast and
		// returns false.
		boolean flag = false;
		this.startAddress = this.startAddressView.getText().toString().trim();
		this.endAddress = this.endAddressView.getText().toString().trim();
		this.goodsDescription = this.descriptionView.getText().toString().trim();
		this.contactPhone = this.contactView.getText().toString().trim();
		this.remark = this.remarkView.getText().toString().trim();
		
		String weight = this.weightView.getText().toString().trim();
		String volume = this.volumeView.getText().toString().trim();

		if (TextUtils.isEmpty(this.startAddress)) {
			AppUtil.showToast(this, "请按格式输入正确的始发地");
			return flag;
		}
		if (TextUtils.isEmpty(this.endAddress)) {
			AppUtil.showToast(this, "请按格式输入正确的目的地");
			return flag;
		}
		// homePhone is only set by the contact picker result or a loaded template, so a home
		// number alone passes only after a pick or a load.
		if (TextUtils.isEmpty(this.contactPhone) && TextUtils.isEmpty(this.homePhone)) {
			AppUtil.showToast(this, "联系号码不能为空");
			return flag;
		}

		if ((!TextUtils.isEmpty(this.contactPhone)) && (!AppUtil.iFphoneNmber(this.contactPhone))) {
			AppUtil.showToast(this, "请输入正确的联系方式");
			return flag;
		}
		if ((!TextUtils.isEmpty(this.remark))) {
			// The event is recorded whenever a remark is present, before the length check, so an
			// over-long remark is still counted.
			onEvent("publishGoodsRemarks", "publishGoodsRemarks");
			if (this.remark.length() > 80) {
				AppUtil.showToast(this, "最多只能输入80个字符！");
				return flag;
			}
		}
		flag = true;
		return flag;
	}

	private void submitDomain() {
		// These locals are rebuilt from the address text, so the from/to fields set in
		// onActivityResult are not used. For example, "P-C" gives province "P", city "C" and
		// region ""; "全国" leaves all six parts empty.
		String fromProvince = "";
		String fromCity = "";
		String fromRegion = "";
		String toProvince = "";
		String toCity = "";
		String toRegion = "";

		if (!startAddress.equals("全国")) {
			String[] addresses = this.startAddress.split("-");
			if (addresses.length == 1) {
				fromProvince = addresses[0];
			} else if (addresses.length == 2) {
				fromProvince = addresses[0];
				fromCity = addresses[1];
			} else if (addresses.length == 3) {
				fromProvince = addresses[0];
				fromCity = addresses[1];
				fromRegion = addresses[2];
			}
		}

		if (!endAddress.equals("全国")) {
			String[] addresses = this.endAddress.split("-");
			if (addresses.length == 1) {
				toProvince = addresses[0];
			} else if (addresses.length == 2) {
				toProvince = addresses[0];
				toCity = addresses[1];
			} else if (addresses.length == 3) {
				toProvince = addresses[0];
				toCity = addresses[1];
				toRegion = addresses[2];
			}
		}

		if (this.cooperationCheckBox.getCheckBox().isChecked()) {
			this.invisibleFlag = "1";
		} else {
			this.invisibleFlag = "0";
		}

		CarPairedDomain domain = new CarPairedDomain();
		domain.setPartylinkmanid(this.linkManId);
		domain.setTelephonenumber(this.homePhone);

		// Stored as "1-" or "0-", which fillFromDomain splits back to "1" or "0".
		domain.setInvisible(this.invisibleFlag + "-");
		domain.setFromprovince(fromProvince);
		domain.setFromcity(fromCity);
		domain.setFromregion(fromRegion);
		domain.setToprovince(toProvince);
		domain.setTocity(toCity);
		domain.setToregion(toRegion);
		domain.setSfzrz(this.goodsDescription);
		domain.setMobilenumber(this.contactPhone);
		domain.setRealname(this.remark);
		domain.setTooperatorid(BradenoCommUtil.getOperId());
		// The save time is stored as a string of epoch milliseconds.
		domain.setTime(System.currentTimeMillis() + "");
		domain.setMessageType(this.weightView.getText().toString().trim());
		domain.setPartyid(this.volumeView.getText().toString().trim());

		String lengtDetail = this.lengthView.getText().toString().trim();
		// The displayed length text is parsed back into a car type and a car length, which go into
		// jszrz and xszrz.
		GoodsTypeFilter goodsTypeFilter = TradeUtils.parseGoodsType(lengtDetail);
		domain.setJszrz(goodsTypeFilter.getCarType());
		domain.setXszrz(goodsTypeFilter.getCarLength());

		String name = this.goodsNameView.getText().toString().trim();

		// When no name is entered, a title is built from the six address parts.
		if (!TextUtils.isEmpty(name)) {
			domain.setName(name);
		} else {
			domain.setName(StringTools.setTitle(fromProvince, fromCity, fromRegion, toProvince, toCity, toRegion));
		}

		// If saving fails the screen stays open and keeps what the user entered.
		if (this.saveDomain(domain)) {
			finish();
		}
	}

	private boolean saveDomain(CarPairedDomain domain) {
		// The update is keyed by the operatorId of the loaded template; a new template is added
		// with the current operator id set in submitDomain.
		boolean flag = false;
		if (this.operatorId != null) {
			flag = LocalStore.getInstance().updatePublishModel(
					ChatDataMapper.carPairedToValues(domain), this.operatorId);
		} else {
			flag = LocalStore.getInstance().addPublishModel(
					ChatDataMapper.carPairedToValues(domain));
		}
		return flag;
	}
}
