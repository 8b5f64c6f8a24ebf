/*
 * Shows a bound bank card's masked holder name, masked card number and bank name read-only, and
 * lets the user pick a province-city and a branch bank before sending an update for the card.
 * ProvinceCityClickListener and BranchBankClickListener open the pickers with request codes, and
 * onActivityResult uses those codes to route each pick into SetProvinceCityTask or
 * SetBranchBankNameTask on the UI thread. Those tasks fill the package-visible fields that
 * SubmitClickListener and submitBankCardInfo read. BankCardUpdateCallback handles the reply; on
 * success it calls refreshAfterUpdate, which requests the card list and schedules FinishTimerTask
 * after 3000 ms.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.ui.base.BaseFragment;

public class BankCardInfoFragment extends BaseFragment implements WalletCompat.TextChangeListener{
	public static final String bankCardInfoTag = "TAG_BankCardInfo";
	
	private TextView realNameText;
	private EditText cardNumberEdit;
	private EditText bankNameEdit;
	EditText branchBankEdit;
	EditText provinceCityEdit;
	Button submitButton;
	private ImageView closeTipImage;
	/**
	 * These fields are package-visible so the listener and task classes can read and write them.
	 * The submit button is enabled only when bankName, cardNumberMasked and branchBankName are
	 * non-empty and provinceCity is non-null.
	 */
	String bankName;
	String cardNumberMasked;
	String branchBankName;
	/**
	 * Holds "province-city"; submitBankCardInfo splits it on "-" and needs at least one character
	 * before the dash.
	 */
	String provinceCity;
	/**
	 * ProvinceCityClickListener passes this code, so onActivityResult routes the picker's result here.
	 */
	final int REQUEST_CODE_PROVINCE_CITY = 0x1001;
	/**
	 * BranchBankClickListener passes this code.
	 */
	final int REQUEST_CODE_BRANCH_BANK = 0x1004;
	/**
	 * onTextChanged compares incoming tags with these to decide which field changed.
	 */
	private final String subbranchBankTag = "TAG_subbranchBank";
	private final String provinceCityTag = "TAG_bankCardProvinceCity";
	
	private BankCardEntity bankCardInfo = null;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(AppResources.LayoutIds.fragment_bank_card_info, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		closeTipImage = (ImageView) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.close_tip_image);
		realNameText = (TextView) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.real_name_text);
		cardNumberEdit = (EditText) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.card_number_edit);
		bankNameEdit = (EditText) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.bank_name_edit);
		provinceCityEdit = (EditText) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.province_city_edit);
		branchBankEdit = (EditText) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.branch_bank_edit);
		submitButton = (Button) TFWallet.getInstance().getCompatConfig().findViewById(view, AppResources.IdRes.submit_button);
		
		// These only display stored card data, so they are made unfocusable and cannot be typed
		// into; branchBankEdit is made unfocusable too and is changed through its click listener
		// instead.
		bankNameEdit.setFocusable(false);
		realNameText.setFocusable(false);
		cardNumberEdit.setFocusable(false);
		
		// The caller must put a BankCardEntity under bankCardInfoTag in the arguments; without
		// one, the next line throws NullPointerException.
		bankCardInfo = (BankCardEntity) getArguments().getSerializable(bankCardInfoTag);
		// Fifteen asterisks plus the stored suffix; for example, suffix "1234" gives 19
		// characters, which is within SubmitClickListener's 23-character limit.
		cardNumberMasked = "***************" + bankCardInfo.getCardcodesuffix();
		bankName = bankCardInfo.getBankName();
		// An empty branch name keeps submit disabled until a branch is picked.
		branchBankName = "";
		
		realNameText.setText(getMaskedRealName());
		cardNumberEdit.setText(cardNumberMasked);
		bankNameEdit.setText(bankCardInfo.getBankname());
		branchBankEdit.setText(branchBankName);
		
		submitButton.setEnabled(false);
		
		// The watcher is registered under subbranchBankTag, the tag onTextChanged checks before
		// copying the text into branchBankName.
		branchBankEdit.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(subbranchBankTag, this));
		branchBankEdit.setFocusable(false);
        branchBankEdit.setOnClickListener(new BranchBankClickListener(this));
		
		// Province and city must both be non-empty; otherwise provinceCity stays null until a
		// pick. Province "A" and city "B" give "A-B".
		if(!TextUtils.isEmpty(bankCardInfo.getProvince()) && !TextUtils.isEmpty(bankCardInfo.getCity())){
			provinceCityEdit.setText(bankCardInfo.getProvince() + "-" + bankCardInfo.getCity());
			provinceCity = bankCardInfo.getProvince() + "-" + bankCardInfo.getCity();
		}

		submitButton.setOnClickListener(new SubmitClickListener(this));
		submitButton.setText("完成");
		
		
		provinceCityEdit.setOnClickListener(new ProvinceCityClickListener(this));

		closeTipImage.setOnClickListener(new CloseTipClickListener(this));

	}

	@Override
    protected void setTopBar() {
        super.setTopBar();
        TopBarView topBar = (TopBarView) getView().findViewById(AppResources.IdRes.top_bar);
        topBar.setTitle("完善银行卡");
        topBar.getLeftArea().setOnClickListener(new BankCardInfoBackClickListener(this));
        
    }
	
	
	/**
	 * A null name from the picker leaves the field unchanged.
	 */
	private void setBranchBankName(String subbranchBank) {
		if (subbranchBank != null) {
			runOnUIThread(new SetBranchBankNameTask(this, subbranchBank));
		}
	}

	/**
	 * Masks the first one or two characters depending on length: "Alice" gives "**ice", "Al" gives
	 * "*l", a one-character name is shown as is, and null becomes the text "null" through
	 * String.valueOf.
	 */
	private String getMaskedRealName(){
		String realName = WalletEntity.getUser().getLoginResult().getRealName();
		if(realName != null && realName.length() >=3){
			return "**" + realName.substring(2);
		}else if(realName != null && realName.length() >=2){
			return "*" + realName.substring(1);			
		}else{
			return String.valueOf(realName);
		}
	}
	

	private void setProvinceCity(final String text) {
		runOnUIThread(new SetProvinceCityTask(this, text));
	}
	
	

	/**
	 * Validates provinceCity, shows progress, then sends an update carrying bank name, province,
	 * city, branch name and the card's ids. indexOf("-") <= 0 rejects both a missing dash (-1) and
	 * a leading dash (0); "A-B" sends province "A" and city "B". Submit is disabled on the UI
	 * thread after sending, and BankCardUpdateCallback hides the progress when the reply arrives.
	 */
	final void submitBankCardInfo() {
		if (bankCardInfo == null) {
			showToast("发生错误了");
		} else if (provinceCity == null || provinceCity.indexOf("-") <= 0) {
			showconfirmDialog("请输入省市", null);
			return;
		} else {
			String[] provinceArr = this.provinceCity.split("-");
			String province = provinceArr[0];
			String city = provinceArr[1];
			showProgress("处理中...");
			TFWalletAction.Request action = new TFWalletAction.Request();
			action.setType(TFWalletAction.ActionType.ACTION_BankCardInfoUpdate);
			Map<String, String> params = new HashMap<String, String>();
			params.put("bankname", this.bankName);
			params.put("province", province);
			params.put("branchbankname", this.branchBankName);
			params.put("city", city);
			params.put("uuid", bankCardInfo.getBankcarduuid());
			params.put("partybankaccountid", bankCardInfo.getPartybankaccountid());
			action.setParams(params);
			TFWalletAction.getInstance().sendRequest(action, actionCallback);
			runOnUIThread(new DisableButtonRunnable(this));
		}
			
	}

	/**
	 * The update and the card-list request share this callback; BankCardUpdateCallback acts only
	 * on ACTION_BankCardInfoUpdate, so the list reply changes nothing here.
	 */
	private TFWalletAction.ResultCallback actionCallback = new BankCardUpdateCallback(this);

	/**
	 * The province-city picker reports with RESULT_FIRST_USER and the branch picker with
	 * RESULT_OK; any other result code is ignored. If the province-city result has no "value"
	 * extra, provinceCity is cleared to null.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    	if (requestCode == REQUEST_CODE_PROVINCE_CITY) {
			if (resultCode == Activity.RESULT_FIRST_USER) {
				if (data.hasExtra("value")) {
					setProvinceCity(data.getStringExtra("value"));
				} else {
					setProvinceCity(null);
				}
			}
		} else if (requestCode == REQUEST_CODE_BRANCH_BANK) {
			if (resultCode == Activity.RESULT_OK) {
				setBranchBankName(data.getStringExtra("branchBankName"));
			}
		}
		
	}
    
    private void requestBankCardList(){
		TFWalletAction.Request action = new TFWalletAction.Request();
		action.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
		TFWalletAction.getInstance().sendRequest(action, actionCallback);
    }

	/**
	 * The card list is requested first, then FinishTimerTask is scheduled to run 3000 ms later.
	 */
	final void refreshAfterUpdate() {
		requestBankCardList();
		scheduleOnce(new FinishTimerTask(this), 3000);
	}

	/**
	 * Stores the branch name when the branch watcher reports a change, then recomputes whether
	 * submit is allowed. SetProvinceCityTask calls this with an empty tag, which matches neither
	 * tag and so only recomputes the button.
	 */
	@Override
	public void onTextChanged(String tag, String text) {
		if (tag.equals(subbranchBankTag)) {
			branchBankName = text;
		} else if (tag.equals(provinceCityTag)) {
			
		}
		if (bankName != null && !bankName.equals("")) {
			if (cardNumberMasked != null && !cardNumberMasked.equals("")) {
				if (branchBankName != null && !branchBankName.equals("")) {
					if (provinceCity != null) {
						submitButton.setEnabled(true);
					} else {
						submitButton.setEnabled(false);
					}
				} else {
					submitButton.setEnabled(false);
				}
			} else {
				submitButton.setEnabled(false);
			}
		} else {
			submitButton.setEnabled(false);
		}
	}
}
