/*
 * Holds the wallet's process-wide state: a cached User whose fields are persisted, plus a shared
 * 30-second countdown with its listeners. getUser() loads the user lazily from the compat config's
 * object store under userTag, or creates an empty one, and the saving setters of User write the
 * whole object back under that same key, so setUserTag() should run before the first getUser() or
 * save for an account. clearUser() only drops the cache so the next getUser() reads storage again.
 * BalanceEntity is a separate JSON-parsed balance record whose fields are read as strings through
 * the compat config.
 */
package tf56.wallet.api;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import tf56.wallet.adapter.BankCardAdapter.BankCardItem;
import tf56.wallet.api.TFWallet.LoginResult;
import tf56.wallet.compat.json.JsonParsable;
import tf56.wallet.compat.utils.EntityParseUtil;
import tf56.wallet.contract.WalletInfo;
import tf56.wallet.entity.AppMenuConfigEntity;
import tf56.wallet.entity.BillEntity;
import tf56.wallet.entity.NoTradePwdSettingEntity;
import tf56.wallet.entity.PartyInfoEntity;
import tf56.wallet.entity.WithdrawEvent;

public class WalletEntity {
    /**
     * Storage key shared by getUser() and every User save; being static, all saves go to whichever
     * account tag was set last.
     */
    private static String userTag = "TAG_USER";

    /**
     * Always prefixes "TAG_USER" to the argument, so "42" gives the key "TAG_USER42"; calling it
     * twice does not stack prefixes.
     */
    public static void setUserTag(String userTag) {
        WalletEntity.userTag = "TAG_USER" + userTag;
    }

    /**
     * Does not touch storage and does not consult its argument; it only nulls the cache, so the
     * next getUser() reloads from the key currently in userTag.
     */
    public static void clearUser(String userTag) {
        currentUser = null;
    }

    /**
     * Single shared timer; null means addListener() has not started a countdown.
     */
    static Timer timer;


    public interface CountdownListener {
        /**
         * 参数为倒数多少秒。
         */
        void onTick(int seconds);
    }

    /**
     * Seconds remaining, reset to 30 whenever addListener() creates the timer.
     */
    static Integer countdown = 0;
    /**
     * Listeners kept by addListener(); nothing in this class removes them.
     */
    static List<CountdownListener> listeners = new ArrayList<>();

    /**
     * Creates and starts the timer only if none exists and isStartCountdownTimer is true: first
     * run at once, then every 1000 ms, starting from 30. A listener is kept only when a timer
     * already exists or one was requested; with no timer and false, it is discarded. A second call
     * with true while the timer runs does not reset countdown.
     */
    public static void addListener(CountdownListener listener, boolean isStartCountdownTimer) {
        if (timer == null && isStartCountdownTimer) {
            timer = new Timer();
            countdown = 30;
            timer.schedule(new CountdownTask(), 0, 1 * 1000);
        }
        if (timer != null || isStartCountdownTimer)
            listeners.add(listener);
    }

    /**
     * Account balance record; all amounts and the date stay as the raw strings taken from JSON.
     */
    public static class BalanceEntity implements Serializable, JsonParsable {
        private static final long serialVersionUID = 1L;

        private String partyid;
        private String accountid;
        private String amount;
        private String accountnumber;
        private String freezeamount;
        private String inputdate;
        private String usableamount;

        public String getAccountid() {
            return accountid;
        }

        public void setAccountid(String accountid) {
            this.accountid = accountid;
        }

        public String getAccountnumber() {
            return accountnumber;
        }

        public void setAccountnumber(String accountnumber) {
            this.accountnumber = accountnumber;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getFreezeamount() {
            return freezeamount;
        }

        public void setFreezeamount(String freezeamount) {
            this.freezeamount = freezeamount;
        }

        public String getInputdate() {
            return inputdate;
        }

        public void setInputdate(String inputdate) {
            this.inputdate = inputdate;
        }

        public String getPartyid() {
            return partyid;
        }

        public void setPartyid(String partyid) {
            this.partyid = partyid;
        }

        public String getUsableamount() {
            return usableamount;
        }

        public void setUsableamount(String usableamount) {
            this.usableamount = usableamount;
        }

        /**
         * Shared parser that fills each field by its JSON key via the compat config's optString;
         * what a missing key yields depends on that config.
         */
        private static EntityParseUtil<BalanceEntity> balanceEntityEntityParseUtil = new EntityParseUtil<BalanceEntity>() {

            @Override
            public BalanceEntity parseJsonObject(JSONObject jsonObject) {
                BalanceEntity balance = new BalanceEntity();
                balance.setPartyid(TFWallet.getInstance().getCompatConfig().optString(jsonObject, "partyid"));
                balance.setAccountid(TFWallet.getInstance().getCompatConfig().optString(jsonObject, "accountid"));
                balance.setAmount(TFWallet.getInstance().getCompatConfig().optString(jsonObject, "amount"));
                balance.setAccountnumber(TFWallet.getInstance().getCompatConfig().optString(jsonObject, "accountnumber"));
                balance.setFreezeamount(TFWallet.getInstance().getCompatConfig().optString(jsonObject, "freezeamount"));
                balance.setInputdate(TFWallet.getInstance().getCompatConfig().optString(jsonObject, "inputdate"));
                balance.setUsableamount(TFWallet.getInstance().getCompatConfig().optString(jsonObject, "usableamount"));
                return balance;
            }
        };

        /**
         * Both JsonParsable methods ignore this instance's fields and delegate to the shared
         * parser, whose object parsing builds a new BalanceEntity rather than filling this one.
         */
        @Override
        public Object parseJsonObject(String jsonString, String param) {
            return balanceEntityEntityParseUtil.parseJsonObject(jsonString, param);
        }

        @Override
        public Object parseJsonArray(String key) {
            return balanceEntityEntityParseUtil.parseJsonArray(key);
        }
    }

    /**
     * Serializable snapshot of the logged-in user's wallet data. Every mutating method except the
     * qr string, menu config and bank name setters saves the whole object under userTag, so all
     * fields must stay Serializable.
     */
    public static class User implements Serializable, WalletInfo {

        private static final long serialVersionUID = 100L;

        private BankCardItem lastUsedBankcard = null;
        private List<BankCardItem> bankCards = new ArrayList<>();
        private WithdrawEvent withdrawEvent;
        private boolean isSetTradPwd;
        private boolean hasBusinessPermission;
        private boolean bindMobileNum;

        private String useAbleAmount;//账户数据
        private LoginResult loginResult;
        private HashMap<String, PartyInfoEntity> partyInfos;//partyid -> PartyInfoEntity
        private NoTradePwdSettingEntity noTradePwdSettingEntity = null;

        private List<BillEntity> latestTransferBills = new ArrayList<>();
        private List<String> latestBankName = new ArrayList<>();
        private List<String> qrString = new ArrayList<>();
        private List<AppMenuConfigEntity> menuConfigEntities;

        public List<String> getQrString() {
            return qrString;
        }

        public void setQrString(List<String> qrString) {
            this.qrString = qrString;
        }

        public List<AppMenuConfigEntity> getMenuConfigEntities() {
            return menuConfigEntities;
        }

        public void setMenuConfigEntities(List<AppMenuConfigEntity> menuConfigEntities) {
            this.menuConfigEntities = menuConfigEntities;
        }

        public List<String> getLatestBankName() {
            return latestBankName;
        }

        public void setLatestBankName(List<String> latestBankName) {
            this.latestBankName = latestBankName;
        }

        public List<BillEntity> getLatestTransferBills() {
            return latestTransferBills;
        }

        /**
         * Drops duplicates keyed by a digest of account number plus real name, keeping the first
         * occurrence; two bills for the same account and name become one. The caller's list is
         * cleared, refilled with the result and sorted by BillDateComparator, and this user's list
         * is replaced by a copy of it. The user is saved even when bills is null, in which case
         * the stored list stays unchanged.
         */
        public void setLatestTransferBills(List<BillEntity> bills) {
            //去重复
            if (bills != null) {
                ArrayMap<String, BillEntity> map = new ArrayMap<>();
                for (BillEntity bill : bills) {
                    String key = TFWallet.getInstance().getCompatConfig().digest(bill.getAccountNumber() + bill.getRealName());
                    if (!map.containsKey(key)) {
                        map.put(key, bill);
                    }
                }
                bills.clear();
                bills.addAll(map.values());
                // ArrayMap does not keep insertion order, so this sort alone fixes the final
                // order.
                Collections.sort(bills, new BillDateComparator(this));
                this.latestTransferBills.clear();
                this.latestTransferBills.addAll(bills);

            }

            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        public NoTradePwdSettingEntity getNoTradPwdSetting() {
            return this.noTradePwdSettingEntity;
        }

        public void changeNoTradPwdSetting(NoTradePwdSettingEntity entity) {
            this.noTradePwdSettingEntity = entity;
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        /**
         * Returns null when no map exists yet, the party id is unknown, or its entry is null.
         */
        public String getRealNameByPartyId(String partyid) {
            String name = null;
            if (partyInfos != null && partyInfos.containsKey(partyid)) {
                PartyInfoEntity partyInfo = partyInfos.get(partyid);
                if (partyInfo != null) {
                    name = partyInfo.getRealname();
                }
            }
            return name;
        }

        /**
         * Creates the map on first use; a repeated partyid replaces the earlier entry before
         * saving.
         */
        public void putPattyInfo(String partyid, PartyInfoEntity partyInfoEntity) {
            if (partyInfos == null) {
                partyInfos = new HashMap<>();
            }
            partyInfos.put(partyid, partyInfoEntity);
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        public boolean isSetTradPwd() {
            return isSetTradPwd;
        }

        public void setIsSetTradPwd(boolean isSetTradPwd) {
            this.isSetTradPwd = isSetTradPwd;
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        public boolean isHasBusinessPermission() {
            return hasBusinessPermission;
        }

        public void setHasBusinessPermission(boolean hasBusinessPermission) {
            this.hasBusinessPermission = hasBusinessPermission;
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        public boolean isBindMobileNum() {
            return bindMobileNum;
        }

        public void setBindMobileNum(boolean bindMobileNum) {
            this.bindMobileNum = bindMobileNum;
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }


        /**
         * Falls back to the first card when the remembered card is null or not contained in the
         * list, by BankCardItem equality. The fallback is cached but not saved. With an empty list
         * the remembered value is returned as is, possibly null or a card not in the list.
         */
        public BankCardItem getLastUsedBankcard() {
            // 上次使用的卡不在列表中时，改用第一张
            if (lastUsedBankcard == null || getBankCards() == null || !getBankCards().contains(lastUsedBankcard)) {
                if (getBankCards() != null && getBankCards().size() > 0) {
                    lastUsedBankcard = getBankCards().get(0);
                }
            }
            return lastUsedBankcard;
        }

        public void setLastUsedBankcard(BankCardItem lastUsedBankcard) {
            this.lastUsedBankcard = lastUsedBankcard;
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        public void setUseAbleAmount(String useAbleAmount) {
            this.useAbleAmount = useAbleAmount;
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        /**
         * Yields "" for an unset amount, unlike getBalance(), which yields "0".
         */
        public String getUseAbleAmount() {
            return useAbleAmount == null ? "" : useAbleAmount;
        }

        /**
         * A null argument empties the current list in place; otherwise the caller's list object
         * itself is adopted, so later changes to it show here. When a card is remembered, its UUID
         * must be non-null or the loop throws NullPointerException.
         */
        public void setBankCards(List<? extends BankCardItem> bankCards) {
            if (bankCards == null) {
                this.bankCards.clear();
            } else {
                this.bankCards = (List<BankCardItem>) bankCards;
            }
            // 综合设置默认
            if (lastUsedBankcard != null) {
                for (BankCardItem doubleBank :
                        this.bankCards) {
                    // Re-points the remembered card to the matching object in the new list, so the
                    // contains() check in getLastUsedBankcard() finds it; if several cards share
                    // the UUID, the last one wins.
                    if (lastUsedBankcard.getBankCardUUid().equals(doubleBank.getBankCardUUid())) {
                        lastUsedBankcard = doubleBank;
                    }
                }
            }
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        public void setLoginResult(LoginResult loginResult) {
            this.loginResult = loginResult;
            TFWallet.getInstance().getCompatConfig().saveObject(userTag, this);
        }

        /**
         * Formats the usable amount to two decimals, so "12.5" gives "12.50"; null or a
         * non-numeric string gives "0", with the parse error only printed.
         */
        @Override
        public String getBalance() {
            String result = "0";
            try {
                if (useAbleAmount != null) {
                    result = String.format("%.2f", Double.parseDouble(useAbleAmount));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        public List<BankCardItem> getBankCards() {
            return bankCards;
        }

        @Override
        public LoginResult getLoginResult() {
            return loginResult;
        }
    }

    private static User currentUser;

    /**
     * Lazily loads the user stored under the current userTag; read failures are printed and
     * treated as no stored user. When nothing loads, an empty User is created and the compat
     * config is initialised with the app context if one is available. The new user is not written
     * until a saving setter runs, and the same instance is returned until clearUser().
     */
    public static User getUser() {
        if (currentUser == null) {
            try {
                currentUser = (User) TFWallet.getInstance().getCompatConfig().readObject(userTag);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (currentUser == null) {
                Context context = ContextResolver.getAppContext();
                currentUser = new User();
                if (context != null) {
                    TFWallet.getInstance().getCompatConfig().init(context);
                }
            }
        }
        return currentUser;
    }
}
