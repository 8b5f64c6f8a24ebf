/*
 * Runs a two-step money transfer screen, where one fragment class plays either step depending on
 * pageType, which must be set before the view is created. Step one picks a payee, either from the
 * typed member field or from a recent-transfer list, and then replaces itself with a new instance
 * set to step two; the chosen account travels as a Serializable argument. Step two checks the
 * amount against the usable balance and a 20000 cap, asks for the trade password through
 * WalletMainActivity, and sends the transfer request when the password comes back. The fields
 * selectedAccount, accountNumber, amountText and memoText are shared between the input handler,
 * submit and the request builders. setupPage uses itemBuilder, so it must run after onViewCreated
 * has built it.
 */
package tf56.wallet.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tf56.wallet.R;
import tf56.wallet.adapter.AccountItems;
import tf56.wallet.adapter.BillEntries;
import tf56.wallet.adapter.TransferBillAdapter;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.TFWalletAction.ActionResponse;
import tf56.wallet.api.TFWalletAction.ActionType;
import tf56.wallet.api.TFWalletAction.WalletActionCallback;
import tf56.wallet.api.TFWalletAction.WalletActionRequest;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.component.builder.EditItem;
import tf56.wallet.component.builder.WalletEditItemBuilder;
import tf56.wallet.component.builder.WalletEditItemBuilder.EditItemType;
import tf56.wallet.constants.RequestCodes;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PartyAccountEntity;
import tf56.wallet.listener.ActionBarHost;
import tf56.wallet.listener.DetailPageListener;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;
import tf56.wallet.utils.InputWatcher;

public class TransferFragment extends BaseFragment implements WalletEditItemBuilder.TransferListener, DetailPageListener, WalletMainActivity.WalletMainListener, InputWatcher.InputListener {
	/**
	 * Chooses the layout and the set of form items; step one selects the payee, step two takes the
	 * amount and memo.
	 */
	public static enum TransferPageType {
		PAGE_Transfer_One, PAGE_Transfer_Two
	}
	
	/**
	 * Set only when the member field is cleared after an edit shortened it, so that a change
	 * caused by that clear does not drop the selection again; every other handled change resets it
	 * to false.
	 */
	boolean suppressInput = false;
	
	private ViewGroup contentContainer;
	WalletEditItemBuilder itemBuilder;
	
	private View rootView = null;
	
	/**
	 * Each tag keys one rendered item in itemBuilder, and the same tag is given to its
	 * InputWatcher so onInputChanged can tell the fields apart; submitTag is used on both steps.
	 */
	private final String accountNumberTag = "TAG_AccountNumberInput";
	private final String submitTag = "TAG_Submit";
	private final String latestListTag = "TAG_LatestList";
	

    private final String transferToTag = "TAG_transferTo";
    private final String usableAmountTag = "TAG_useableAmount";
    private final String amountTag = "TAG_amount";
    private final String memoTag = "TAG_memo";
	
	
	/**
	 * Last text seen in the member field on step one; when it is non-empty the submit button is
	 * enabled, and it is the lookup key when no account is selected.
	 */
	private String accountNumber;
	/**
	 * Set from a recent-bill click, an account-selection result or step two's arguments;
	 * doTransfer reads the party id and account number from it.
	 */
	AccountItems.AccountItem selectedAccount;
	
	ArrayList<AccountItems.AccountItem> accountList = new ArrayList<AccountItems.AccountItem>();
	ArrayList<BillEntries.BillEntry> latestBills = new ArrayList<BillEntries.BillEntry>();
	TransferBillAdapter latestAdapter;
	
	/**
	 * Defaults to step one; onCreateView and buildItems branch on it, so setPageType has to come
	 * before the view is built.
	 */
	private TransferPageType pageType = TransferPageType.PAGE_Transfer_One;
	public void setPageType(TransferPageType pageType) {
		this.pageType = pageType;
	}
	
	/**
	 * Amount text after filtering in onInputChanged; submit parses it and doTransfer sends it
	 * unchanged.
	 */
	private String amountText;
	private String memoText;

	public TransferFragment() {
		super();
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (pageType == TransferPageType.PAGE_Transfer_One) {
			rootView = inflater.inflate(R.layout.fragment_transfer_one, container, false);
	        contentContainer = (ViewGroup)rootView.findViewById(R.id.transfer_one_container);
		} else if (pageType == TransferPageType.PAGE_Transfer_Two) {
			rootView = inflater.inflate(R.layout.fragment_transfer_two, container, false);
	        contentContainer = (ViewGroup)rootView.findViewById(R.id.transfer_two_container);
		}
        return rootView;
	}
	
	@Override
	protected void setActionBarTitle() {
        if (getActivity() instanceof ActionBarHost) {
        	((ActionBarHost) getActivity()).setActionBarTitle("转账");
        }
	}
	
	@Override
	public void onViewCreated(android.view.View view, @Nullable android.os.Bundle savedInstanceState) {
		// The builder exists only from here on, and setupPage and onInputChanged both depend on
		// it.
		itemBuilder = new WalletEditItemBuilder(getActivity());
		itemBuilder.setPageType(WalletEditItemBuilder.EditPageType.TYPE_Transfer);
		itemBuilder.setItemsListener(this);
		List<EditItem> items = buildItems();
		itemBuilder.renderItems(contentContainer, items);
		
		// Only step one shows the recent list, so only it requests bills; actionCallback refills
		// latestBills when they arrive.
		if (pageType == TransferPageType.PAGE_Transfer_One) {
			queryBillList();
		}
	}
	
	/**
	 * Items render in list order: step one has a separator, member input, next button and recent
	 * list; step two has a separator, payee, usable amount, amount, memo and transfer button.
	 */
	private List<EditItem> buildItems() {
		List<EditItem> itemList = new ArrayList<EditItem>();
    	EditItem item;
    	
    	switch (pageType) {
    	case PAGE_Transfer_One:
			item = new EditItem();
			item.setType(EditItemType.TYPE_Sep);
			itemList.add(item);
			
			item = new EditItem();
			item.setType(EditItemType.TYPE_IdentifyInput);
			item.setTag(accountNumberTag);
			item.setTitle("会员");
			item.setHint("会员名/手机号/一卡通账号");
			itemList.add(item);
			
			item = new EditItem();
			item.setTitle("下一步");
			item.setTag(submitTag);
			item.setType(EditItemType.TYPE_Submit);
			itemList.add(item);
			
			item = new EditItem();
			item.setType(EditItemType.TYPE_transfer_latestList);
			item.setTag(latestListTag);
			itemList.add(item);
			
			break;
    	case PAGE_Transfer_Two:
			item = new EditItem();
			item.setType(EditItemType.TYPE_Sep);
			itemList.add(item);
			
			item = new EditItem();
			item.setTag(transferToTag);
			item.setType(EditItemType.TYPE_transfer_accountto);
			item.setHint("");
			item.setTitle("转账到");
			itemList.add(item);
			
			item = new EditItem();
			item.setType(EditItemType.TYPE_WithdrawSum);
			item.setTag(usableAmountTag);
			itemList.add(item);
			
			item  = new EditItem();
			item.setTitle("金额(元)");
			// The hint matches the 20000 cap that submit enforces.
			item.setHint("最高每笔2万");
			item.setTag(amountTag);
			item.setType(EditItemType.TYPE_IdentifyInput);
			itemList.add(item);
			
			item = new EditItem();
			item.setTitle("备注");
			item.setTag(memoTag);
			item.setType(EditItemType.TYPE_Edit);
			item.setHint("收款人可以查看，限15字内");
			itemList.add(item);
			
			item = new EditItem();
			item.setTitle("转账");
			item.setTag(submitTag);
			item.setType(EditItemType.TYPE_Submit);
			itemList.add(item);
			
			break;

		default:
			break;
    	}
    	
		return itemList;
	}

	@Override
	public void setupPage() {
		itemBuilder.setTransferListener(this);
		
		if (pageType == TransferPageType.PAGE_Transfer_One) {
			// Submit starts disabled, and onInputChanged enables it once the watched field is
			// non-empty.
			itemBuilder.setItemEnabled(submitTag, false);
			itemBuilder.addTextWatcher(accountNumberTag, new InputWatcher(accountNumberTag, this));
			
			accountList = new ArrayList<AccountItems.AccountItem>();
			latestBills = new ArrayList<BillEntries.BillEntry>();
			// Shows the cached latest transfer bills right away; actionCallback swaps in fresh
			// ones when the bill-list response comes in.
			latestBills.addAll(WalletEntity.getInstance().getLatestTransferBills());
			latestAdapter = new TransferBillAdapter(getActivity());
			latestAdapter.setItems(latestBills);
			ListView latestList = (ListView) itemBuilder.getView(latestListTag).findViewById(R.id.latest_list);
			latestList.setAdapter(latestAdapter);
			latestList.setOnItemClickListener(latestClickListener);
		} else if (pageType == TransferPageType.PAGE_Transfer_Two) {
			itemBuilder.setItemEnabled(submitTag, false);
			
			itemBuilder.addTextWatcher(amountTag, new InputWatcher(amountTag, this));
			itemBuilder.addTextWatcher(memoTag, new InputWatcher(memoTag, this));
			// A decimal number keyboard, used together with the dot and two-decimal filtering in
			// onInputChanged.
			itemBuilder.setItemInputType(amountTag, InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
			
			// show the account chosen on the first page
			 Bundle b = getArguments();
			 // Step two expects the arguments that processTransfer stores under transferToTag, and
			 // reads them without a null check.
			 AccountItems.AccountItem item = (AccountItems.AccountItem) b.getSerializable(transferToTag);
			 showAccountDetail(item);
		}
	}
	
	 /**
	  * The cast requires the adapter's items to be AccountItem instances.
	  */
	 private AdapterView.OnItemClickListener latestClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectAccount((AccountItems.AccountItem) parent.getItemAtPosition(position));
			}
	 };
	 
	 /**
	  * A single callback serves the bill-list, transfer and party-query requests; each branch
	  * updates views inside runOnUi.
	  */
	 private WalletActionCallback actionCallback = new WalletActionCallback() {

			@Override
			public void onResponse(final ActionResponse response) {
				ActionType actionType = response.getRequest().getActionType();
				if (actionType == ActionType.ACTION_BillList) {
					runOnUi(new Runnable() {
						@Override
						public void run() {
							// latestAdapter is only built on step one, so a bill list that arrives
							// on step two is ignored.
							if (latestAdapter != null) {
								latestBills.clear();
								latestBills.addAll(WalletEntity.getInstance().getLatestTransferBills());
								latestAdapter.setItems(latestBills);
							}
						}});
				} else if (actionType == ActionType.ACTION_Transfer) {
					runOnUi(new Runnable() {
						@Override
						public void run() {
							hideProgress();
							boolean ok = false;
							// Content that fails to parse counts as a failure, so the failure
							// message is shown.
							try {
								ok = new BaseResult(response.getContent()).getResult();
							} catch (Exception e) {
								e.printStackTrace();
							}
							if (ok) {
								onTransferSucceeded();
							} else {
								showMessage("转账失败");
							}
						}});
				} else if (actionType == ActionType.ACTION_QueryPartyInfoCondition) {
					// For a party query this branch only hides the progress indicator.
					runOnUi(new Runnable() {
						@Override
						public void run() {
							hideProgress();
						}});
				}
			}};

	/**
	 * A PartyAccountEntity first goes through PermissionCheckTask, which moves on to
	 * processTransfer only if the check passes; any other item goes straight to processTransfer on
	 * the UI thread.
	 */
	private void selectAccount(final AccountItems.AccountItem item) {
		if (item instanceof PartyAccountEntity) {
			selectedAccount = item;
			PermissionCheckTask task = new PermissionCheckTask((PartyAccountEntity)item);
			task.execute();
		} else {
			runOnUi(new Runnable() {
				@Override
				public void run() {
					selectedAccount = item;
					processTransfer((Serializable) item);
				}
			});
		}
	}

	/**
	 * Stores the item even when it is null, but only writes the payee text for a non-null item.
	 */
	private void showAccountDetail(final AccountItems.AccountItem item) {
		runOnUi(new Runnable() {
			@Override
			public void run() {
				selectedAccount = item;
				if (item != null) {
					itemBuilder.setItemText(transferToTag, item.getAccountNumber());
				}
			}});
	}
	@Override
	public void submit() {
		// With a selection, step one moves on directly and disables the button against a second
		// tap; without one, it looks up the typed text with queryPartyInfo.
		if (pageType == TransferPageType.PAGE_Transfer_One) {
			if (selectedAccount != null) {
				processTransfer((Serializable) selectedAccount);
				runOnUi(new Runnable() {
					@Override
					public void run() {
						itemBuilder.setItemEnabled(submitTag, false);
					}});
			} else {
				queryPartyInfo(accountNumber);
			}
		} else {
			// The loop body runs once, because every branch breaks or the catch leaves
			// needContinue false, and it ends true only when all checks pass. With a balance of
			// 10000, an amount of 25000 gets the balance message rather than the cap message,
			// since the balance is checked first. A null or unparsable amountText throws and gets
			// the invalid-amount message.
			boolean needContinue = false;
			do {
				try {
					Double balance = Double.parseDouble(WalletEntity.getInstance().getBalanceEntity().getUsableamount());
					Double val2 = Double.valueOf(amountText);
					if (balance < val2) {
						needContinue = false;
						showMessage("可用余额不足");
						break;
					} else if (val2 > 20000) {
						needContinue = false;
						showMessage("最高每笔2万");
						break;
					} else if (val2 <= 0) {
						needContinue = false;
						showMessage("请输入有效的转账金额");
						break;
					} else {
						needContinue = true;
					}

					break;
				} catch (Exception e) {
					needContinue = false;
					e.printStackTrace();
					showMessage("请输入有效的转账金额");
				}
			} while(needContinue);
			
			if (needContinue) {
				// The password comes back through onWalletActivityResult, which then calls
				// doTransfer.
				WalletMainActivity.startTradePasswordInput(this.getActivity(), "确定", this);
			}
		}
	}

	/**
	 * Shows progress, waits 1000 ms on a Timer thread, and then on the UI thread replaces whatever
	 * holds rootView with a step-two fragment. The back stack entry lets the back key return to
	 * step one. The task cancels its own Timer, so the timer thread ends afterwards.
	 */
	private void processTransfer(final Serializable object) {
		showProgress("处理中...");
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUi(new Runnable() {
					@Override
					public void run() {
						t.cancel();
						hideProgress();
						TransferFragment fragment = new TransferFragment();
						fragment.setPageType(TransferPageType.PAGE_Transfer_Two);
						Bundle args = new Bundle();
						args.putSerializable(transferToTag, object);
						fragment.setArguments(args);
						// The container id comes from rootView's parent, so rootView must still be
						// attached when the timer fires.
						getFragmentManager().beginTransaction()
								.replace(((View) rootView.getParent()).getId(), fragment)
								.addToBackStack(null)
								.commit();
					}});				
			}
			
		}, 1000);
	}


	@Override
	public void onInputChanged(String tag, String text) {
		// Tags are compared with ==, so a branch matches only when InputWatcher passes back the
		// same String constants it was given in setupPage.
		if (tag == accountNumberTag) {
			// If a selection exists and the text gets shorter than the last recorded text (say
			// "abcd" to "abc"), the whole field and the selection are wiped instead of just the
			// one character.
			if (!suppressInput && selectedAccount != null && accountNumber != null && text.length() < accountNumber.length()) {
				suppressInput = true;
				selectedAccount = null;
				accountNumber = "";
				itemBuilder.setItemText(tag, "");
				return;
			} else {
				// Any other edit also drops a selection unless suppressed, so submit will then
				// look up the typed text.
				accountNumber = text;
				if (!suppressInput && selectedAccount!= null) {
					selectedAccount = null;
				}
			}
		} else if (tag == amountTag) {
			boolean changed = false;
			//if the leading is ".", clear it, because it does not allow valid input.
			if (text.startsWith(".")) {
				text = "";
				changed = true;
			}
			
			// at most two digits after the decimal point
			if(text.indexOf(".") > 0 && text.length() - text.lastIndexOf(".") > 3){
				text = text.substring(0, text.length() - 1);
				changed = true;
			}
			
			amountText = text;
			//if changed, force it to update
			if (changed) {
				itemBuilder.setItemText(tag, text);
			}
		} else if (tag == memoTag) {
			memoText = text;
		}
		suppressInput = false;
		
		// The submit button follows whether the field relevant to the current step is empty.
		if (pageType == TransferPageType.PAGE_Transfer_One){
			if (accountNumber != null && !accountNumber.equals("")) {
				itemBuilder.setItemEnabled(submitTag, true);
			} else {
				itemBuilder.setItemEnabled(submitTag, false);
			}		
		} else if (pageType == TransferPageType.PAGE_Transfer_Two) {
			if (amountText != null && !amountText.equals("")) {
				itemBuilder.setItemEnabled(submitTag, true);
			} else {
				itemBuilder.setItemEnabled(submitTag, false);
			}		
		}
	}
	

	@Override
	public void onWalletActivityResult(int requestCode, int resultCode, final Intent data) {
		// A trade-password result with code 36865 and a "value" extra starts doTransfer, and code
		// 36867 only restores the title; an account-selection result with 36865 goes through
		// selectAccount.
		if (requestCode == RequestCodes.REQUEST_TRADE_PASSWORD.intValue()) {
			if (resultCode == 36865) {
				runOnUi(new Runnable() {
					@Override
					public void run() {
						String value = data.getStringExtra("value");
						if (value!= null) {
							doTransfer(value);
						}
					}});
			} else if (resultCode == 36867) {
				runOnUi(new Runnable() {
					@Override
					public void run() {
						setActionBarTitle();
					}});
			}
		} else if (requestCode == RequestCodes.REQUEST_SELECT_ACCOUNT.intValue()) {
			if (resultCode == 36865) {
				selectAccount((AccountItems.AccountItem)data.getSerializableExtra("value"));
			}
		}
	}

	/**
	 * Shows the success toast, then finishes the hosting activity 3000 ms later if the fragment is
	 * still attached.
	 */
	final void onTransferSucceeded() {
		showToast("转账成功");
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUi(new Runnable() {
					@Override
					public void run() {
						t.cancel();
						if (getActivity() != null) {
							getActivity().finish();
						}
					}});				
			}
			
		}, 3000);
	}
	/**
	 * Asks for the first 20 internal-transfer bills from new Date(0) up to now, both formatted in
	 * local time.
	 */
	private void queryBillList() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        WalletActionRequest request = new WalletActionRequest();
        request.setActionType(ActionType.ACTION_BillList);
        Map<String, String> map = new HashMap<String, String>();
        map.put("pageSize", "20");
        map.put("skipCount", "0");
        map.put("businessnumber", "");
        map.put("fromdate", sdf.format(new Date(0)));
        
        map.put("transactiontype", "转账");
        map.put("todate", sdf.format(new Date()));
        map.put("businesstype", "内部转账");
        map.put("status", "");
        request.setParams(map);
        TFWalletAction.getInstance().execute(request, actionCallback);
	}
	/**
	 * Sends the permission request and blocks its background thread until onResponse stores the
	 * answer; onPostExecute then acts on the result on the UI thread.
	 */
	class PermissionCheckTask extends AsyncTask<Void, Void, Boolean> implements WalletActionCallback{
	        private PartyAccountEntity party = null;
	        private Object waitLock = new Object();
	        /**
	         * Guarded by waitLock; holds received responses keyed by action type.
	         */
	        private Map<ActionType, ActionResponse> responses = new HashMap<ActionType, ActionResponse>();
	        
	        private Object spareLock = new Object();
	        @Override
	        protected void onPostExecute(Boolean result) {
	        	onPermissionResult(result);
	        }
	        
	        public PermissionCheckTask(PartyAccountEntity party) {
	        	this.party = party;
			}

			@Override
	        protected Boolean doInBackground(Void... params) {
	        	return checkPermission(params);
	        }
	  
			protected Boolean checkPermission(Void... params) {
				showProgress("处理中...");
		        WalletActionRequest request = new WalletActionRequest();
		        request.setActionType(ActionType.ACTION_BusinessPermissionCheckForOther);
		        Map<String, String> map = new HashMap<String, String>();
		        map.put("partyId", party.getPartyId());
		        request.setParams(map);
				 TFWalletAction.getInstance().execute(request, this);
		        				 
				 // block until the permission check answer arrives
				 synchronized(waitLock) {
					 // If the response arrives before wait, containsKey is already true and no
					 // wait happens; the loop also survives wakeups that bring no answer.
					 while (!responses.containsKey(ActionType.ACTION_BusinessPermissionCheckForOther)) {
						 try {
							waitLock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					 }
				 }
				 
				 ActionResponse response = responses.get(ActionType.ACTION_BusinessPermissionCheckForOther);
				 String content = response.getContent();
				 
				 // The result is true only when parsing succeeds, the result flag is true and the
				 // data equals "true"; any exception leaves it false.
				 Boolean result = false;
				 do {					 
					 try {
						 BaseResult res = new BaseResult(content);
						 if (res.getResult()) {
							 result = res.getData().equals("true");
						 }
					 } catch (Exception e) {
						 e.printStackTrace();
					 }
				 } while(false);
				 
				 return result;
			}

			/**
			 * The value false brings up a message dialog; true moves on with the selectedAccount
			 * that selectAccount set before starting the task.
			 */
			protected void onPermissionResult(Boolean result) {
				hideProgress();
				if (!result) {
					showMessage("对方账户尚未会员认证", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}});
				} else {
					processTransfer((Serializable) TransferFragment.this.selectedAccount);
				}
			}
			/**
			 * Stores each response by its type and wakes the waiting thread when the first one is
			 * stored.
			 */
			@Override
			public void onResponse(ActionResponse response) {
				ActionType type = response.getRequest().getActionType();
				synchronized(waitLock) {
					this.responses.put(type, response);
					if (responses.size() == 1) {
						try {
							waitLock.notify();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
	    }

	/**
	 * Sends amountText, the payee from selectedAccount, the password and the memo (a null memo
	 * becomes empty); the ACTION_Transfer branch of actionCallback handles the reply.
	 */
	final void doTransfer(String tradePassword) {
		WalletActionRequest request = new WalletActionRequest();
		request.setActionType(TFWalletAction.ActionType.ACTION_Transfer);
		Map<String, String> map = new HashMap<String, String>();
		map.put("transactionamount", amountText);
		map.put("topartyid", selectedAccount.getPartyId());
		map.put("toaccountnumber", selectedAccount.getAccountNumber());

		map.put("tradepwd", tradePassword);
		map.put("description", memoText == null ? "" : memoText);

		request.setParams(map);
		TFWalletAction.getInstance().execute(request, actionCallback);
		showProgress("处理中...");
	}
	/**
	 * The reply goes to actionCallback, which for this action type only hides progress.
	 */
	private void queryPartyInfo(String lookupKey) {
		WalletActionRequest request = new WalletActionRequest();
		request.setActionType(ActionType.ACTION_QueryPartyInfoCondition);
		 Map<String, String> map = new HashMap<String, String>();
		 map.put("keywords", lookupKey);
		 request.setParams(map);
		 TFWalletAction.getInstance().execute(request, actionCallback);
	}
}
