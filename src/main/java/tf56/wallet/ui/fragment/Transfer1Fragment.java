/*
 * Runs a two-page internal transfer, with this one class serving both pages according to a
 * TransferPageType read from the arguments. Page one takes a payee account, either typed or picked
 * from recent transfer bills. It checks the payee with a pay-account query, or with a background
 * permission check when the payee is a PartyAccountEntity, and then navigates through
 * delayedTransfer. Page two receives the payee under the transfer-to tag and loads the cash limit.
 * It validates the amount against the balance and that limit before opening the trade-password
 * page. Text watchers feed onTextChanged, which keeps the typed values and the next button's
 * enabled state in step. All wallet replies except the permission check go to one
 * TransferResultCallback.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import tf56.wallet.AppResources;
import tf56.wallet.adapter.AccountAdapter;
import tf56.wallet.adapter.BillAdapter;
import tf56.wallet.adapter.PartyAccountAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.constants.WalletConstants;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.LimitEntity;
import tf56.wallet.entity.PartyAccountEntity;
import tf56.wallet.ui.base.BaseFragment;

public class Transfer1Fragment extends BaseFragment implements View.OnClickListener, WalletCompat.TextChangeListener {
    private final Integer accountRequestCode = 4098;

    private View rootView = null;
    EditText accountInput;
    Button nextButton;
    EditText amountInput;
    TextView payeeNameView;
    TextView recipientView;//收款人
    TextView balanceView;//余额提示
    private EditText memoInput;

    /**
     * A RESULT_OK under this code passes RESULT_OK on to the host activity and finishes it.
     */
    final Integer finishRequestCode = 4097;
    final Integer passwordRequestCode = 4099;

    /**
     * onTextChanged compares tags with ==, so it relies on getting back these same String objects
     * that were passed to createTextWatcher.
     */
    private final String pageTypeKey = "Tag_PageType";
    private final String accountInputTag = "TAG_AccountNumberInput";
    private final String submitTag = "TAG_Submit";
    private final String latestListTag = "TAG_LatestList";
    private final String transferToTag = "TAG_transferTo";
    private final String useableAmountTag = "TAG_useableAmount";
    private final String amountTag = "TAG_amount";
    private final String memoTag = "TAG_memo";


    /**
     * Stays on page one unless the arguments carry a TransferPageType under pageTypeKey.
     */
    private TransferPageType pageType = TransferPageType.PAGE_Transfer_One;
    ArrayList<BillAdapter.BillItem> latestBills = new ArrayList<>();
    AccountAdapter latestAdapter;
    private ListView latestListView = null;
    private String accountNumber;
    /**
     * When this is set before a text change, the account branch skips the shorter-text reset and
     * keeps selectedParty. It is cleared again at the end of every onTextChanged call.
     */
    boolean ignoreTextChange = false;
    /**
     * Non-null only after a payee has been chosen, not typed. onClick on page one uses it directly
     * instead of querying the typed account, and submitTransfer dereferences it.
     */
    PartyAccountAdapter.AccountItem selectedParty;
    LimitEntity limitEntity;
    private String amountText;
    private String memoText;
    private AdapterView.OnItemClickListener latestItemClickListener
            = new PayeeItemClickListener(this);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getSerializable(pageTypeKey) != null) {
            pageType = (TransferPageType) getArguments().getSerializable(pageTypeKey);
        }
        if (pageType == TransferPageType.PAGE_Transfer_One) {
            rootView = inflater.inflate(AppResources.LayoutIds.TRANSFER_ONE_LAYOUT, container, false);
            latestListView = (ListView) rootView.findViewById(AppResources.IdRes.LATEST_LIST);
            nextButton = (Button) rootView.findViewById(AppResources.IdRes.SUBMIT_BUTTON);
            accountInput = (EditText) rootView.findViewById(AppResources.IdRes.ACCOUNT_INPUT);
            accountInput.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(accountInputTag, this));
            nextButton.setEnabled(false);
            // Shows the user's cached recent transfer bills at once. onViewCreated then also
            // requests a fresh bill list.
            latestBills.addAll(WalletEntity.getUser().getLatestTransferBills());
            latestAdapter = new AccountAdapter(getActivity());
            latestAdapter.setItems(latestBills);
            latestListView.setAdapter(latestAdapter);
            latestListView.setOnItemClickListener(latestItemClickListener);
            nextButton.setOnClickListener(this);
            nextButton.setText("下一步");
        } else if (pageType == TransferPageType.PAGE_Transfer_Two) {
            rootView = inflater.inflate(AppResources.LayoutIds.TRANSFER_TWO_LAYOUT, container, false);
            nextButton = (Button) rootView.findViewById(AppResources.IdRes.SUBMIT_BUTTON);
            recipientView = (TextView) rootView.findViewById(AppResources.IdRes.RECIPIENT_TEXT);
            amountInput = (EditText) rootView.findViewById(AppResources.IdRes.AMOUNT_INPUT);
            memoInput = (EditText) rootView.findViewById(AppResources.IdRes.MEMO_INPUT);
            payeeNameView = (TextView) rootView.findViewById(AppResources.IdRes.PAYEE_NAME_TEXT);
            balanceView = (TextView) rootView.findViewById(AppResources.IdRes.BALANCE_TEXT);
            amountInput.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(amountTag, this));
            memoInput.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(memoTag, this));
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(this);
            nextButton.setText("转账");
        }
        return rootView;
    }

    @Override
    protected void setTopBar() {
        TopBarView topBarView = (TopBarView) rootView.findViewById(AppResources.IdRes.TOP_BAR);
        topBarView.setTitle("转账");
        topBarView.getLeftArea().setOnClickListener(new TransferBackClickListener(this));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pageType == TransferPageType.PAGE_Transfer_One) {
            loadBillList();
        } else {
            // Page two gets a decimal number keyboard and is filled from the payee passed in the
            // arguments.
            amountInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            updatePayee((PartyAccountAdapter.AccountItem) getArguments().getSerializable(transferToTag));
            loadCashLimit();
        }
    }

    @Override
    public void onTextChanged(String tag, String text) {
        boolean hasChanged = false;
        // If the user deletes a character from a chosen payee's account, the whole field is
        // cleared and the selection dropped. Example: chosen "6222" edited to "622" clears the
        // selection and sets the text to "". The setText call re-enters here with ignoreTextChange
        // set, so that pass only records the empty text.
        if (tag == accountInputTag) {
            if (!ignoreTextChange) {
                if (this.selectedParty != null && accountNumber != null) {
                    if (text.length() < accountNumber.length()) {
                        this.selectedParty = null;
                        this.accountNumber = "";
                        this.ignoreTextChange = true;
                        accountInput.setText("");
                        return;
                    }
                }
            }
            accountNumber = text;
            // Any ordinary edit while a payee is chosen drops the choice, so the button falls back
            // to an account query.
            if (!ignoreTextChange && this.selectedParty != null) {
                this.selectedParty = null;
            }

        } else if (tag == amountTag) {
            // A leading "." clears the amount. Only one character is trimmed per call when more
            // than two digits follow the last ".". Example: "12.345" has length 6 and last dot at
            // 2, and 6 - 2 = 4 > 3, so it becomes "12.34". Writing it back re-enters with the
            // trimmed text.
            if (text.startsWith(".")) {
                text = "";
                hasChanged = true;
            }
            int index = text.indexOf(".");
            if (index > 0) {
                if (text.length() - text.lastIndexOf(".") > 3) {
                    text = text.substring(0, text.length() - 1);
                    hasChanged = true;
                }
            }
            amountText = text;
            if (hasChanged) {
                amountInput.setText(text);
            }
        } else if (tag == memoTag) {
            memoText = text;
        }
        this.ignoreTextChange = false;

        // Page one enables the button only for a non-empty account. Page two enables it only for a
        // non-empty amount, and the memo does not matter.
        if (pageType == TransferPageType.PAGE_Transfer_One) {
            if (accountNumber == null || accountNumber.equals("")) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        } else if (pageType == TransferPageType.PAGE_Transfer_Two) {
            if (amountText == null || amountText.equals("")) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (pageType == TransferPageType.PAGE_Transfer_One) {
            // A chosen payee skips the account query and goes straight to navigation, and the
            // button is disabled on the UI thread.
            if (selectedParty != null) {
                delayedTransfer((Serializable) selectedParty);
                runOnUIThread(new DisableNextButtonRunnable(this));
            } else {
                //check pay account
                queryPayAccount(accountNumber);
            }
        } else {
            boolean allowed = true;
            // 20000 is the per-transfer cap until a limit entity has arrived, and maxFee then
            // replaces it through BigDecimal. Example: balance 30000, amount 25000, default cap
            // gives the maximum-per-transfer toast. Balance 500 with amount 600 gives the
            // insufficient-balance toast instead.
            double max = 20000d;
            if (limitEntity != null) {
                max = new BigDecimal(limitEntity.getMaxFee()).doubleValue();
            }
            try {
                // Checks run in order: balance, then the per-transfer maximum, then amount > 0.
                // Only the first failure is shown. A missing or unparseable amount is rejected
                // by the catch with a toast.
                double userBalance = Double.parseDouble(WalletEntity.getUser().getUseAbleAmount());
                double amount = Double.valueOf(amountText);
                if (userBalance < amount) {
                    //可用余额不足,不允许转账
                    allowed = false;
                    showToast("可用余额不足");
                } else {
                    //单笔金额超过上限
                    if (amount > max) {
                        allowed = false;
                        showToast(String.format("最高每笔%s元", WalletUtils.toIntString(String.valueOf(max))));
                    } else {
                        if (amount <= 0) {
                            allowed = false;
                            showToast("请输入有效的转账金额");
                        }
                    }
                }
            } catch (Exception e) {
                allowed = false;
                e.printStackTrace();
                showToast("请输入有效的转账金额");
            }
            // The button is disabled before the password page opens, which keeps a second tap from
            // opening it again.
            if (allowed) {
                nextButton.setEnabled(false);
                //open input password fragment
                TradPwdInputFragment.openFromFragment(this, "确定", new Bundle(), WalletConstants.TYPE_4098);
            }
        }
    }

    private void updatePayee(PartyAccountAdapter.AccountItem accountItem) {
        runOnUIThread(new PayeeSelectedRunnable(this, accountItem));
    }

    /**
     * A PartyAccountEntity is stored and checked in the background before navigation. Any other
     * item is only posted to PayeeFillRunnable, and selectedParty is not set here.
     */
    void selectPayee(PartyAccountAdapter.AccountItem item) {
        if (item instanceof PartyAccountEntity) {
            this.selectedParty = item;
            new PartyPermissionTask((PartyAccountEntity) item).execute(new Void[0]);
        } else {
            runOnUIThread(new PayeeFillRunnable(this, item));
        }
    }

    private TFWalletAction.ResultCallback walletCallback = new TransferResultCallback(this);


    /**
     * A raw AsyncTask that is also its own wallet callback. doInBackground sends the permission
     * request and blocks until onResult stores the reply in responses, keyed by action type.
     * onPostExecute then acts on the Boolean on the UI thread.
     */
    class PartyPermissionTask extends AsyncTask implements TFWalletAction.ResultCallback {
        final Transfer1Fragment fragment = Transfer1Fragment.this;
        private PartyAccountEntity party = null;
        private Object lock = new Object();
        private Object resultLock = new Object();
        private Map<TFWalletAction.ActionType, TFWalletAction.Response> responses = new HashMap<>();

        public PartyPermissionTask(PartyAccountEntity entity) {
            super();
            party = entity;
        }

        protected Boolean checkPartyPermission(Void... params) {
            showProgress("处理中...");
            TFWalletAction.Request request = new TFWalletAction.Request();
            request.setType(TFWalletAction.ActionType.ACTION_BusinessPermissionCheckForOther);
            Map<String, String> reqParams = new HashMap<>();
            reqParams.put("partyId", party.getPartyId());
            request.setParams(reqParams);
            TFWalletAction.getInstance().sendRequest(request, this);
            // wait until onResult delivers the response
            synchronized (lock) {
                while (!responses.containsKey(TFWalletAction.ActionType.ACTION_BusinessPermissionCheckForOther)) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            TFWalletAction.Response response = responses.get(TFWalletAction.ActionType.ACTION_BusinessPermissionCheckForOther);
            //parse string
            String body = response.getBody();
            // Permission is granted only when the result succeeds and its data is exactly "true".
            // A parse failure leaves it false, which leads to the dialog.
            Boolean allow = false;
            try {
                BaseResult result = new BaseResult(body);
                if (result.getResult()) {
                    allow = result.getData().equals("true");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return allow;
        }

        protected void onPermissionChecked(Boolean result) {
            hideProgress();
            // On refusal, a confirm dialog with a ClearInputClickListener is shown. On success,
            // the fragment's selectedParty is used as the navigation target.
            if (!result) {
                //show dialog
                showconfirmDialog("对方账户尚未会员认证", new ClearInputClickListener(this));
            } else {
                delayedTransfer((Serializable) selectedParty);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return checkPartyPermission((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onPermissionChecked((Boolean) result);
        }

        @Override
        public void onResult(TFWalletAction.Response response) {
            // The switch has no effect, so every reply is stored under its own action type.
            TFWalletAction.ActionType actionType = response.getRequest().getType();
            switch (actionType) {
                case ACTION_BusinessPermissionCheckForOther:
                default:
                    break;
            }
            synchronized (lock) {
                responses.put(actionType, response);
            }
            // The waiting thread is notified only when the first reply is stored, which is the one
            // the wait loop looks for.
            if (responses.size() == 1) {
                synchronized (lock) {
                    try {
                        lock.notify();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The progress indicator shows at once, and DelayedNavTask runs 300 ms later with the given
     * target.
     */
    void delayedTransfer(Serializable transferTo) {
        showProgress("处理中...");
        TimerTask task = new DelayedNavTask(Transfer1Fragment.this,
                transferTo);
        scheduleOnce(task, 300L);
    }

    final void onTransferSuccess() {
        //交易成功
        showToastSuccess("转账成功");
        // TransferFinishDelayTask runs 3000 ms after the success toast.
        scheduleOnce(new TransferFinishDelayTask(this), 3000L);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Under passwordRequestCode, 36865 hands the "value" extra to delayedTransfer as the
        // transfer target. Under accountRequestCode, 36865 posts FillPwdRunnable with the intent
        // and 36867 posts TransferFinishRunnable.
        if (requestCode == finishRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else if (requestCode == passwordRequestCode) {
            if (resultCode == 36865) {
                Serializable transferTo = data.getSerializableExtra("value");
                delayedTransfer(transferTo);
            }
        } else if (requestCode == accountRequestCode) {
            if (resultCode == 36865) {
                runOnUIThread(new FillPwdRunnable(Transfer1Fragment.this, data));
            } else if (resultCode == 36867) {
                runOnUIThread(new TransferFinishRunnable(this));
            }
        }
    }

    /**
     * A null limit is ignored, so the 20000 default in onClick stays in force.
     */
    void updateLimit(LimitEntity data) {
        if (data != null) {
            runOnUIThread(new CashLimitRunnable(this, data));
        }
    }

    private void loadCashLimit() {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_WalletCashLimitSelect);
        Map<String, String> params = new HashMap<>();
        params.put("transactiontype", "转账");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }

    /**
     * Asks for the first page of 20 internal-transfer bills from the epoch, new Date(0), up to
     * now. Both bounds are formatted in the device's default time zone. Business number and status
     * are sent empty.
     */
    private void loadBillList() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BillList);
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "20");
        params.put("skipCount", "0");
        params.put("businessnumber", "");
        params.put("fromdate", formatter.format(new Date(0)));

        params.put("transactiontype", "转账");
        params.put("todate", formatter.format(new Date()));
        params.put("businesstype", "内部转账");
        params.put("status", "");
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }

    /**
     * selectedParty must be set, since its party id and account number are sent. A null memo is
     * sent as "". The progress indicator is shown after the request is sent.
     */
    void submitTransfer(String password) {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_Transfer);
        Map<String, String> params = new HashMap<>();
        params.put("transactionamount", amountText);
        params.put("topartyid", selectedParty.getPartyId());
        params.put("toaccountnumber", selectedParty.getAccountNumber());
        params.put("tradepwd", password);
        params.put("description", memoText == null ? "" : memoText);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
        showProgress("处理中...");
    }

    /**
     * Sends the typed account text as the search keywords, and the reply goes to walletCallback.
     */
    private void queryPayAccount(String text) {
        TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_PayAccountQuery);
        Map<String, String> params = new HashMap<>();
        params.put("keywords", text);
        request.setParams(params);
        TFWalletAction.getInstance().sendRequest(request, walletCallback);
    }

    /**
     * Stored in and read from the arguments Bundle through getSerializable under pageTypeKey.
     */
    public enum TransferPageType implements Serializable {
        PAGE_Transfer_One,
        PAGE_Transfer_Two
    }
}
