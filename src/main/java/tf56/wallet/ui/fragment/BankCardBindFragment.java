/*
 * Runs the two steps of binding a bank card, chosen by the page type in the arguments, with the
 * first step as the default. The first step shows the masked owner name, takes a card number and
 * sends a bind check. The second step takes the bank, province-city and branch from picker screens
 * started for result, then sends the bind request with the card number received in the arguments.
 * Text watchers report field changes to onTextChanged, which stores them and enables submit, and
 * every server request here reports to the same queryCallback.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import tf56.wallet.AppResources;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;
import tf56.wallet.component.view.TopBarView;
import tf56.wallet.compat.WalletCompat;
import tf56.wallet.entity.AddressConfig;
import tf56.wallet.entity.BankQueryEntity;
import tf56.wallet.ui.WalletMainActivity;
import tf56.wallet.ui.base.BaseFragment;

public class BankCardBindFragment
extends BaseFragment
implements View.OnClickListener, WalletCompat.TextChangeListener {

    /**
     * Passed as a Serializable argument under pageTypeKey to pick the step.
     */
    public enum PageType implements Serializable {
        PageType_one,
        PageType_two,
    }

    /**
     * Distinct request codes let onActivityResult tell the picker and bind results apart.
     */
    private final int                      requestCodeCity                     = 0x1001;
    private final int                      requestCodeBind                     = 0x1002;
    private final int                      requestCodeBankName                 = 0x1003;
    private final int                      requestCodeBranch                   = 0x1004;
    private EditText                       cardNumberInput                     = null;
    Button                                 submitButton                        = null;
    TextView                               bankNameInput                       = null;
    EditText                               branchInput                         = null;
    EditText                               cityInput                           = null;
    /**
     * Argument and watcher keys; onTextChanged matches incoming keys against the three watcher
     * keys.
     */
    private final String                   pageTypeKey                         = "TAG_PageType";
    private View                           rootView                            = null;
    private String                         ownerNameKey                        = "TAG_ownerName";
    private String                         bankNameKey                         = "TAG_bankName";
    String                                 bankQueryKey                        = "TAG_bankQuery";
    String                                 cardNumberKey                       = "TAG_cardNumber";
    private String                         subbranchBankKey                    = "TAG_subbranchBank";
    private String                         submitKey                           = "submit";
    private String                         provinceCityKey                     = "TAG_bankCardProvinceCity";
    private PageType                       pageType                            = PageType.PageType_one;
    /**
     * Shared by the bank name, card list, bind check and bind requests.
     */
    private TFWalletAction.ResultCallback  queryCallback                       = new BankCardActionListener(this);
    BankQueryEntity                        bankQuery                           = null;
    private TextView                                 ownerNameView                       = null;
    /**
     * Set from the arguments or, in the first step, from the card field's watcher.
     */
    String                                 cardNumber                          = null;

    private TextView                                 noticeLabel                         = null;

    private TextView                                 branchTipView                       = null;
    String         subbranchBank                       = null;           // 开户支行名称


    String         bankName                            = null;                // 银行名
    String         provinceCity                        = null;
    /**
     * Only the first step refreshes its views here.
     */
    final void refreshView() {
        if (pageType == PageType.PageType_one) {
            runOnUIThread(new BankCardBindRunnable(this));


        }
    }

    private void showBankName(final String bankName) {
        // Each display helper wraps its value in a runnable for runOnUIThread rather than touching
        // views directly.
        runOnUIThread(new BankCardFillRunnable(this, bankName));
    }

    private void showBranchBankName(final String name) {
        runOnUIThread(new BankCardBindUpdateTask(this, name));
    }

    final void showProvinceCity(final String name) {
        // Null names are dropped; an empty string still goes through.
        if (name != null) {
            runOnUIThread(new BankCardBindNameTask(this, name));
        }
    }

    private void dismissProgress() {
        runOnUIThread(new NameMismatchDialogTask(this));
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {

        // Missing arguments leave the default first step.
        if (this.getArguments() != null && this.getArguments().getSerializable(pageTypeKey) != null) {
            pageType = (PageType) this.getArguments().getSerializable(pageTypeKey);
        }

        // Each step has its own layout; any value other than the first step gets the second
        // layout.
        if (pageType == PageType.PageType_one) {
            rootView = inflater.inflate(AppResources.LayoutIds.fragment_bank_card_bind_one, container, false);
        } else {
            rootView = inflater.inflate(AppResources.LayoutIds.fragment_bank_card_bind_two, container, false);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps read an optional card number and bank query from the arguments. The second
        // step relies on that card number, since it has no card field.
        if (this.getArguments() != null && this.getArguments().getString(cardNumberKey) != null) {
            cardNumber = this.getArguments().getString(cardNumberKey);
        }

        if (this.getArguments() != null && this.getArguments().getSerializable(bankQueryKey) != null) {
            bankQuery = (BankQueryEntity) this.getArguments().getSerializable(bankQueryKey);
        }

        if (pageType == PageType.PageType_one) {
            submitButton = (Button) rootView.findViewById(AppResources.IdRes.submit);
            cardNumberInput = (EditText) rootView.findViewById(AppResources.IdRes.card_number);
            noticeLabel = (TextView) rootView.findViewById(AppResources.IdRes.notice);
            ownerNameView = (TextView) rootView.findViewById(AppResources.IdRes.owner_name);
            ownerNameView.setText(this.getMaskedOwnerName());
            cardNumberInput.addTextChangedListener(TFWallet.getInstance()
                    .getCompatConfig()
                    .createTextWatcher(cardNumberKey, this));
            // Number keypad; onTextChanged still cleans the value through WalletUtils.
            cardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            submitButton.setOnClickListener(this);
            noticeLabel.setText("绑定的银行卡仅限储蓄卡，绑定工行的银行卡,可以快点到账哦!");
            submitButton.setText("下一步");
        } else if (pageType == PageType.PageType_two) {
            // Second step: the bank, city and branch fields open pickers through onClick.
            submitButton = (Button) rootView.findViewById(AppResources.IdRes.submit);
            bankNameInput = (TextView) rootView.findViewById(AppResources.IdRes.bank_name);
            branchInput = (EditText) rootView.findViewById(AppResources.IdRes.branch_bank);
            cityInput = (EditText) rootView.findViewById(AppResources.IdRes.province_city);
            branchTipView = (TextView) rootView.findViewById(AppResources.IdRes.branch_tip);
            // Stays disabled until onTextChanged sees every second-step value present.
            submitButton.setEnabled(false);
            bankNameInput.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(bankNameKey, this));
            branchInput.addTextChangedListener(TFWallet.getInstance().getCompatConfig().createTextWatcher(subbranchBankKey, this));
            // Not focusable, so a tap opens the branch picker through onClick instead of the
            // keyboard.
            branchInput.setFocusable(false);
            branchInput.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            bankNameInput.setOnClickListener(this);
            cityInput.setOnClickListener(this);
            branchTipView.setText("为了确保提现成功，请选择正确的支行银行信息");
            submitButton.setText("绑定");

            // A bank name from the bank query argument is shown at once.
            if (bankQuery != null) {
                showBankName(bankQuery.getBankname());
            }
        }
    }

    @Override
    public void onClick(final View view) {
        if (pageType == PageType.PageType_one) {
            // The first step only reacts to submit, which sends the bind check.
            if (view == submitButton) {
                checkBindCard();
            }
        } else if (pageType == PageType.PageType_two) {
            // The branch picker needs both the bank and the province-city. The toast names the
            // first missing one, checking the bank before the province.
            if (view == branchInput) {
                if (TextUtils.isEmpty(bankName) || TextUtils.isEmpty(provinceCity)) {
                    if (TextUtils.isEmpty(bankName)) {
                        showToast("请先选择开户银行");
                    } else {
                        showToast("请先选择省市");
                    }
                } else {
                    // Bank and province-city are passed under bankName and address for the branch
                    // picker.
                    final Bundle bundle = new Bundle();
                    bundle.putString("bankName", bankName);
                    bundle.putString("address", provinceCity);
                    WalletMainActivity
                    .startForResultFromFragment(this, BranchBankSelectFragment.class, bundle, requestCodeBranch);
                }
            } else if (view == cityInput) {
                // Cleared before the picker opens, so a cancelled pick leaves it unset and
                // submitBindRequest then asks for the province again.
                provinceCity = null;
                final AddressConfig config = new AddressConfig();
                config.head_title = "选择省市";
                // The picker gets its header through an AddressConfig under address_cfg.
                final Bundle bundle = new Bundle();
                bundle.putSerializable("address_cfg", config);
                WalletMainActivity.startForResultFromFragment(this, AddressSelectFragment.class, bundle, requestCodeCity);
            } else if (view == submitButton) {

                // The province-city is checked later, inside submitBindRequest.
                if (bankName == null || bankName.equals("") || cardNumber == null || cardNumber.equals("") || subbranchBank == null || subbranchBank
                        .equals("")) {
                    showToast("信息填写不完整!");
                    return;
                }

                submitBindRequest();
                // Disabled at once so a second tap cannot send the request again.
                submitButton.setEnabled(false);
            } else if (view == bankNameInput) {
                final Bundle bundle = new Bundle();
                // Passes the bank query's name to the picker when one exists.
                if (bankQuery != null) {
                	bundle.putString("TAG_BankName", bankQuery.getBankname());
                }
                WalletMainActivity.startForResultFromFragment(this, BankSelectFragment.class, bundle, requestCodeBankName);
            }
        }
    }

    //region 乱七八糟
    final String getMaskedOwnerName() {
        // Masks the first two characters of names with three or more characters and the first
        // character of two-character names, and keeps shorter ones. ABCD gives **CD, AB gives *B,
        // A stays A, and a null name gives the text null.
        final String nameString = WalletEntity.getUser().getLoginResult().getRealName();
        if (nameString != null && nameString.length() >= 3) {
            return "**" + nameString.substring(2);
        } else if (nameString != null && nameString.length() >= 2) {
            return "*" + nameString.substring(1);
        } else {
            return String.valueOf(nameString);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker signals success with result code 1, not Activity.RESULT_OK. Its value,
        // or null when it sent none, goes through showBranchBankName.
        if (requestCode == requestCodeCity) {
            if (resultCode == 1) {
                if (data.hasExtra("value")) {
                	showBranchBankName(data.getStringExtra("value"));
                } else {
                    showBranchBankName(null);
                }
            }
        } else if (requestCode == requestCodeBankName) {
            if (resultCode == Activity.RESULT_OK) {
                showBankName(data.getStringExtra("TAG_BankName"));
            }
        } else if (requestCode == requestCodeBind) {
            // A RESULT_OK for the bind code is passed up: the activity finishes with RESULT_OK
            // too.
            if (resultCode == Activity.RESULT_OK) {
                this.getActivity().setResult(Activity.RESULT_OK);
                this.getActivity().finish();
            }
        } else if (requestCode == requestCodeBranch) {
            if (resultCode == Activity.RESULT_OK) {
                // The branch picker's chosen name goes through showProvinceCity, which ignores
                // null.
                showProvinceCity(data.getStringExtra("branchBankName"));
            }
        }
    }

    @Override
    protected void setTopBar() {
        final TopBarView topBar = (TopBarView) rootView.findViewById(AppResources.IdRes.top_bar);
        topBar.setTitle("添加银行卡");
        final View leftArea = topBar.getLeftArea();
        leftArea.setOnClickListener(new BankCardBackListener(this));
    }

    @Override
    public void onTextChanged(final String key, final String value) {
        // Stripping runs before the value is stored. If it changed the text, the cleaned text is
        // written back to the field and this call stops, leaving the stored card number as it was.
        if (key == cardNumberKey) {
            String temp = WalletUtils.stripNonAlphanumeric(value);
            if (!temp.equals(value)) {
                cardNumberInput.setText(temp);
                return;
            }
        }
        if (key.equals(cardNumberKey)) {
            cardNumber = value;
        }
        // A new bank sends an empty string through showProvinceCity, the same path the branch
        // picker's result takes, when a branch was already stored.
        if (key.equals(bankNameKey)) {
            bankName = value;
            if (!TextUtils.isEmpty(subbranchBank)) {
                showProvinceCity("");
            }
        }
        if (key.equals(subbranchBankKey)) {
            subbranchBank = value;
        }

        switch (pageType) {
            case PageType_one:
                // First step: at least 8 characters enable submit, so 7 digits keep it off and 8
                // turn it on.
                if (cardNumber == null || cardNumber.length() < 8) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
                break;
            case PageType_two:
                // Second step: bank, card number and branch must be non-empty, and province-city
                // must be non-null.
                if (bankName == null || bankName.equals("") || cardNumber == null || cardNumber.equals("") || subbranchBank == null || subbranchBank
                        .equals("") || provinceCity == null) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }
                break;
        }
    }
    //endregion

    final void scheduleBankCardQuery() {
        // Sends the card list query, then runs ResultFinishTimerTask once after 3000 ms, whatever
        // the response.
        queryBankCardList();
        scheduleOnce(new ResultFinishTimerTask(this), (long) 3000);
    }

    final void queryBankName() {
        this.showProgress("处理中...");
        final TFWalletAction action = TFWalletAction.getInstance();
        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BankNameQuery);
        final Map<String, String> map = new HashMap<String, String>();
        // The bank lookup sends the current card number under cardcode.
        map.put("cardcode", cardNumber);
        request.setParams(map);
        action.sendRequest(request, queryCallback);
    }

    private void queryBankCardList() {
        final TFWalletAction action = TFWalletAction.getInstance();
        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardListNew);
        action.sendRequest(request, queryCallback);
    }

    private void submitBindRequest() {
        // Needs a dash after at least one character; otherwise only the confirm dialog is shown
        // and no request is sent. The first 省 is dropped before splitting, so XX省-YY sends
        // province XX and city YY, and any parts after a second dash are ignored.
        if (provinceCity != null && provinceCity.indexOf("-") > 0) {
            provinceCity = provinceCity.replaceFirst("省", "");
            final String[] provinces = provinceCity.split("-");
            final String provinceName = provinces[0];
            final String cityName = provinces[1];

            this.showProgress("处理中...");
            final TFWalletAction action = TFWalletAction.getInstance();
            final TFWalletAction.Request request = new TFWalletAction.Request();
            request.setType(TFWalletAction.ActionType.ACTION_BankCardBindNew);
            final Map<String, String> map = new HashMap<String, String>();
            // Sends bank, card number, province, city and branch under the server's parameter
            // names.
            map.put("bankname", bankName);
            map.put("bankcardnumber", cardNumber);
            map.put("province", provinceName);
            map.put("branchbankname", subbranchBank);
            map.put("city", cityName);
            request.setParams(map);
            action.sendRequest(request, queryCallback);
            runOnUIThread(new DisableSubmitTask(this));
        } else {
            this.showconfirmDialog("请输入省市", null);
        }
    }

    private void checkBindCard() {
        final TFWalletAction action = TFWalletAction.getInstance();
        final TFWalletAction.Request request = new TFWalletAction.Request();
        request.setType(TFWalletAction.ActionType.ACTION_BankCardBindCheck);
        final Map<String, String> map = new HashMap<String, String>();
        // The check sends only the card number.
        map.put("bankcardnumber", cardNumber);
        request.setParams(map);
        action.sendRequest(request, queryCallback);
        runOnUIThread(new DisableSubmitTaskAgain(this));
    }
}
