/*
 * Runs a screen for withdrawing from the wallet balance: the user types an amount, picks a bank
 * card and confirms with a trade password before the withdraw request goes out. On view creation
 * it sends a cash-limit query. The reply reaches actionListener and is stored in cashLimit; until
 * it arrives, checkWithdrawAmount uses fixed bounds. Card choice happens in onHiddenChanged, and
 * card selection, card editing and password entry all come back through onActivityResult by
 * request code. The typed amount is checked on submit and sent as typed.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

import tf56.wallet.AppResources.DrawableIds;
import tf56.wallet.AppResources.IdRes;
import tf56.wallet.AppResources.LayoutIds;
import tf56.wallet.adapter.BankCardAdapter.BankCardItem;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.TFWalletAction.ActionType;
import tf56.wallet.api.TFWalletAction.Request;
import tf56.wallet.api.TFWalletAction.Response;
import tf56.wallet.api.TFWalletAction.ResultCallback;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.WalletCompat.TextChangeListener;
import tf56.wallet.constants.WalletConstants;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.entity.BankCardEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.LimitEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class BalanceWithdrawFragment extends BaseFragment implements OnClickListener,TextChangeListener{
	
	@SuppressWarnings("unused")
	private TextView balanceText;
	private EditText amountInput;
	private View cardView;
	/**
	 * Last text recorded by onTextChanged for the amount field; null until the first change, and
	 * sent unchanged as the withdraw amount.
	 */
	private String amount;
	private BankCardItem selectedCard;
	Button submitButton;
	TextView limitText;
	
	/**
	 * Request codes let onActivityResult tell which child screen returned; a
	 * REQUEST_CODE_CARD_SELECT result is dropped before any other check.
	 */
	final Integer REQUEST_CODE_CARD_LIST = 17;
	private final Integer REQUEST_CODE_CARD_SELECT = 18;
	private final int REQUEST_CODE_CARD_EDIT = 0x1002;
	/**
	 * Assigned on the UI thread by showCashLimit; while it is null, checkWithdrawAmount keeps its
	 * built-in bounds.
	 */
	LimitEntity cashLimit;
	private View rootView = null;
	/**
	 * tagWithdrawCount is the tag given to the amount field's text watcher, and onTextChanged
	 * matches on it.
	 */
	private final String tagSelectCard = "TAG_SelectCard",
			tagBalanceCount="TAG_BanlanceCount",tagWithdrawCount="TAG_withdrawCount",
			submitAction="submit";
	/**
	 * Handles both requests this fragment sends; a response whose isSuccess() is false shows
	 * nothing, and only the withdraw branch hides the progress indicator.
	 */
	private ResultCallback actionListener  = new ResultCallback() {

		@Override
		public void onResult(Response result) {
			ActionType type = result.getRequest().getType();
			switch (type) {
			case ACTION_WalletCashLimitSelect:
				if(result.isSuccess()){
					BaseResult base = new BaseResult(result.getBody());
					if(!base.isException){
						
						if(base.getResult()){
							String data = base.getData();
							// The parsed limit goes to showCashLimit, which stores and displays it
							// on the UI thread.
							final LimitEntity limit = (LimitEntity) new LimitEntity().parseJsonObject("",data);
							showCashLimit(limit);
							
						}else{
							String msg = "限次限额查询失败";
							// A non-empty server message replaces the default failure text.
							if(!base.getMsg().equals("")){
								msg = base.getMsg();
							}
							showToast(msg);
						}
						
					}else{
						showServerError();
					}
				}
				break;
			case ACTION_Withdraw:
				if(result.isSuccess()){
					BaseResult base = new BaseResult(result.getBody());
					if(!base.isException){
						if(base.getResult()){
							// Dismissing the success dialog reports RESULT_OK to the caller and
							// closes the activity.
							showconfirmDialog("提现申请提交成功!", new OnClickListener() {

								@Override
								public void onClick(View v) {
									getActivity().setResult(Activity.RESULT_OK);
									getActivity().finish();
								}
							});
						}else{
							String msg = null;
							if(base.getMsg() == null || base.getMsg().equals("")){
								msg = "提现请求失败!";
							}else{
								msg = base.getMsg();
							}
							showconfirmDialog(msg,null);
						}
					}else{
						showToast("服务器错误");
					}

				}
				// Runs for every withdraw response, which pairs it with showProgress in
				// doWithdraw.
				hideProgress();
				break;

			default:
				break;
			}


		}
	};

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutIds.fragment_balance_withdraw, null);
		return rootView;
	}

	@Override
	protected void setTopBar() {
		// The right icon opens the withdraw history screen, and the left area delegates to
		// onBackPressed.
		TopBarView topBar = (TopBarView)rootView.findViewById(IdRes.top_bar);
		topBar.setTitle("余额转出");
		topBar.setRightIcon(getResources().getDrawable(DrawableIds.ic_withdraw_history));
		topBar.getRightArea().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WalletMainActivity.startForResultFromFragment
						(BalanceWithdrawFragment.this, WithdrawHistoryFragment.class, new Bundle(), REQUEST_CODE_CARD_LIST);
				
			}
		});
		
		topBar.getLeftArea().setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BalanceWithdrawFragment.this.onBackPressed();
				
			}
		});
		
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		submitButton = (Button)rootView.findViewById(IdRes.btn_submit);
		amountInput = (EditText)rootView.findViewById(IdRes.et_amount);
		limitText = (TextView)rootView.findViewById(IdRes.tv_limit);
		balanceText = (TextView)rootView.findViewById(IdRes.tv_balance);
		cardView = rootView.findViewById(IdRes.layout_bank_card);
		// The compat watcher reports each change back to onTextChanged under tagWithdrawCount.
		amountInput.addTextChangedListener(TFWallet.getInstance().getCompatConfig().
				createTextWatcher(tagWithdrawCount,this));
		// The reply comes later through actionListener, so cashLimit may still be null when the
		// user first submits.
		requestCashLimit();
		// Stays disabled until onTextChanged records a non-empty amount.
		submitButton.setEnabled(false);
		amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		balanceText.setText(WalletUtils.availableBalanceText(WalletEntity.getUser().getUseAbleAmount()));
		cardView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
	}

	@Override
	public void onTextChanged(String tagId, String text) 
	{
		// Keeps at most two decimal places. A leading dot clears the text. When a dot follows the
		// first character and more than two digits follow the last dot, the last character is
		// dropped: for "12.345", length 6 minus index 2 is 4, above 3, so it becomes "12.34". The
		// field is rewritten only when the text was changed.
		if (tagId.equals(tagWithdrawCount)) 
		{
			boolean needShowInput = false;
			if(text.startsWith("."))
			{
				text = "";
				needShowInput = true;
			}
			
			if(text.indexOf(".")>0)
			{
				if (text.length() - text.lastIndexOf(".") > 3) 
				{
					text = text.substring(0, text.length() - 1);
					needShowInput = true;
				}
			}
			
			amount = text;
			if(needShowInput)
			{
				amountInput.setText(text);
			}
		}
		
		// Runs for every tag, so the button state always follows the stored amount.
		if(amount == null || amount.equals("")){
			submitButton.setEnabled(false);
		}else{
			submitButton.setEnabled(true);
		}

	}
	/**
	 *验证银行卡信息是否完整 
	 */
	private boolean isCardInfoComplete(final BankCardItem card)
	{
		// Only a BankCardEntity with non-empty province and city counts as complete. Any other
		// card type, or a missing field, shows a dialog on every call that offers to edit the
		// card. That edit comes back as REQUEST_CODE_CARD_EDIT.
		boolean enable = false;
		if (card instanceof BankCardEntity) {
			BankCardEntity bankCard = (BankCardEntity) card;
			
			if(!TextUtils.isEmpty(bankCard.getProvince()) &&
					!TextUtils.isEmpty(bankCard.getCity()))
			{
				enable = true;
			}
		}
		
		if(!enable)
		{
			showAlertDialog("银行卡录入信息不全，请完善银行卡信息","去完善", new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					Bundle args = new Bundle();

					args.putSerializable("TAG_BankCardInfo", (Serializable) card);
					WalletMainActivity.startForResultFromFragment(BalanceWithdrawFragment.this, BankCardInfoFragment.class, args,
							REQUEST_CODE_CARD_EDIT);
					
				}
			},"取消", new OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					
					
				}
			});
		}
		
		return enable;
		
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) 
	{
		super.onHiddenChanged(hidden);
		// On becoming visible, and after a successful card edit, the card is chosen again: the
		// last used card if one is stored, otherwise the first bound card. An empty card list
		// shows the bind dialog even when a last used card exists. The completeness check is
		// called only for its dialog, and its return value is ignored.
		if(!hidden)
		{
			if(WalletEntity.getUser().getLastUsedBankcard() == null)
			{
				if(WalletEntity.getUser().getBankCards().size() > 0)
				{
					selectedCard = (BankCardItem) WalletEntity.getUser().getBankCards().get(0);
					this.isCardInfoComplete(selectedCard);
					this.showCardInfo(selectedCard);
				}
				else
				{
					showBindCardDialog();
				}
			}
			else 
			{
				if (WalletEntity.getUser().getBankCards().size() > 0) 
				{
					selectedCard = WalletEntity.getUser().getLastUsedBankcard();
					
					this.isCardInfoComplete(selectedCard);
					
					this.showCardInfo(selectedCard);
				}
				else 
				{
					this.showBindCardDialog();
				
				}
			}
		}
	}

	/**
	 * 显示银行卡信息
	 */
	private void showCardInfo(BankCardItem card){
		View selectedCard = this.cardView;
		((TextView)selectedCard.findViewById(IdRes.tv_bank_name)).setText(card.getBankName());
		((TextView)selectedCard.findViewById(IdRes.tv_bank_card_no)).setText(card.getBankCardNoShort());
		((TextView)selectedCard.findViewById(IdRes.tv_bank_card_type)).setText(card.getBankCardType());
		// The icon name selects the asset wallet_bank_icon/<name>.png; an empty name, or an asset
		// that fails to open, gets the default icon.
		String bankIcon = card.getBankCardIcon();
		if(TextUtils.isEmpty(bankIcon)){
			((ImageView)selectedCard.findViewById(IdRes.iv_bank_icon)).
			setImageResource(DrawableIds.ic_bank_default);
		}
		else {
			try {
				InputStream iconStream = this.getActivity().getAssets().open("wallet_bank_icon/"+bankIcon+".png");
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(iconStream);
				} finally {
					iconStream.close();
				}
				((ImageView)selectedCard.findViewById(IdRes.iv_bank_icon)).setImageDrawable(new BitmapDrawable(getResources(), bitmap));
			} catch (IOException e) {
				e.printStackTrace();
				((ImageView)selectedCard.findViewById(IdRes.iv_bank_icon)).
				setImageResource(DrawableIds.ic_bank_default);
			}
		}

	}

	/**
	 * 验证提现金额
	 */
	private boolean checkWithdrawAmount(String amount){
		// Accepts only an amount between min and max that does not exceed the usable balance, and
		// each rejection shows its own toast. The defaults are 100 and 50000; once cashLimit is
		// set, max comes from getMaxFee and min from getMonthlyLimit. With the defaults, "50"
		// fails because it is below 100. Any parse error is caught and returns false without a
		// toast.
		boolean accept = false;
		try {
			Double min = 100.0d;
			Double max = 50000.0d;

			if(cashLimit!=null){
				max = new BigDecimal(cashLimit.getMaxFee()).doubleValue();
				min = new BigDecimal(cashLimit.getMonthlyLimit()).doubleValue();
			}
			
			Double am = Double.parseDouble(amount);
			if(am < min){
				showToast(String.format("提现金额不能小于%s元",WalletUtils.toIntString(String.valueOf(min))));
			}else if(am > max){
				showToast(String.format("每日提现金额不能超过%s元", WalletUtils.toIntString(String.valueOf(max))));
			}else{
				try {
					if(Double.valueOf(Double.parseDouble(WalletEntity.getUser().getUseAbleAmount())) < am){
						showToast("可用余额不足");
					}else{
						accept = true;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return accept;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Returns at once for card selection, so that result never changes selectedCard here.
		if(requestCode == REQUEST_CODE_CARD_SELECT){
			return;
		}
		// The password screen opened by confirmWithdraw returns under TYPE_4096; only result code
		// 36865 with a "value" extra starts the withdraw, and that value is passed as the
		// password.
		if (requestCode == WalletConstants.TYPE_4096) {
			if (resultCode == 36865 && data.hasExtra("value")) {
				String pwd = data.getStringExtra("value");
				doWithdraw(pwd);
			}
		}else if(requestCode == REQUEST_CODE_CARD_EDIT){
			// After a successful edit the card is chosen and shown again; any other result closes
			// the activity.
			if(resultCode == Activity.RESULT_OK){
				onHiddenChanged(false);
			}
			else {
				this.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						getActivity().finish();
					}
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		if(v == cardView){
			WalletMainActivity.startForResultFromFragment(this, BankCardSelectFragment.class, new Bundle(), REQUEST_CODE_CARD_SELECT);
		}else if(v == submitButton){
			//检测余额
			if(amount == null || amount.equals("")){
				showToast("请输入转出金额");
			}else if(checkWithdrawAmount(amount)){
				confirmWithdraw();
			}
		}
	}

	private void showCashLimit(final LimitEntity cashLimit){
		if(cashLimit!=null){
			runOnUIThread(new Runnable() {
				
				@Override
				public void run() {
					// Validation sees the new limit only after this runnable has run.
					BalanceWithdrawFragment.this.cashLimit = cashLimit;
					limitText.setText(String.format("每日可提现%s次，每次限额%s元，日累计%s元", WalletUtils.toIntString(cashLimit.getDailyLimit()),WalletUtils.toIntString(cashLimit.getMaxFee()),WalletUtils.toIntString(cashLimit.getUpperLimit())));
				}
			});
		}
	}
	private void showBindCardDialog(){
		// Cancel closes the activity; binding opens the bind screen and then also closes this
		// activity.
		showAlertDialog("您尚未绑定银行卡，请先绑定您的银行卡","取消", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getActivity().finish();
				
			}
		},"立即绑定", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WalletMainActivity.startFromFragment(BalanceWithdrawFragment.this,
						BankCardBindFragment.class, new Bundle());
				getActivity().finish();
				
			}
		});
	}

	private void requestCashLimit(){
		Request request = new Request();
		request.setType(ActionType.ACTION_WalletCashLimitSelect);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("transactiontype", "提现");
		request.setParams(map);
		TFWalletAction.getInstance().sendRequest(request, actionListener);
	}

	//确认提现
	private void confirmWithdraw(){
		if(selectedCard!=null && isCardInfoComplete(selectedCard))
		{
			// Disabled while the password screen is open; onTextChanged enables it again on the
			// next edit that leaves a non-empty amount.
			submitButton.setEnabled(false);
			Bundle args = new Bundle();
			TradPwdInputFragment.openFromFragment(this, "确定", args, WalletConstants.TYPE_4096);
		}
	}
	//执行提现

	private void doWithdraw(String pwd){
		if(selectedCard != null){
			showProgress("处理中...");
			Request request = new Request();
			request.setType(ActionType.ACTION_Withdraw);

			HashMap<String, String> map = new HashMap<String, String>();
			// The string is sent exactly as onTextChanged left it.
			map.put("amount",amount);
			map.put("tradepwd",pwd);
			map.put("uuid", selectedCard.getBankCardUUid());
			request.setParams(map);
			TFWalletAction.getInstance().sendRequest(request, actionListener);
			runOnUIThread(new Runnable() {

				@Override
				public void run() {
					submitButton.setEnabled(false);
				}
			});
		}
	}
}
