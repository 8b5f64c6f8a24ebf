package com.bradeno.standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Stand-in for the app's back end: the wallet API that tf56.wallet.api.TFWalletAction calls
 * (the action paths of its buildUrl). Every call is signed as the app signs it: sign = upper-case
 * MD5 of the parameter values ordered by name, followed by the sign key (the consume key when the
 * parameter "consume" is present); a call with a wrong sign is refused. The party is the one of the
 * login session named by app_stoken.
 * <p>
 * Tables: wallets (one per party: balance, trade password, no-password setting, SMS notice),
 * walletCards (bound bank cards), walletBills, walletOrders (orders to pay, seeded by
 * {@link #addOrder}), walletCodes (SMS codes), walletQrCodes, walletRedPackets, walletCoupons.
 */
public class WalletRoutes implements Routes {

    /**
     * The keys the app signs with (ServerConfig.signKey and ServerConfig.testNumber).
     */
    public static String signKey = "WALLET_SIGN_KEY_PLACEHOLDER";
    public static String consumeKey = "WALLET_CONSUME_KEY_PLACEHOLDER";

    private static final int PWD_TRIES = 3;
    private static final Random RANDOM = new Random();
    private static final String[] MENU = {"充值", "转账", "账单明细", "余额转出", "安全设置", "红包", "券包", "银行卡"};

    @Override
    public void register(StandInServer server) {
        // W1/W2 init, wallet home
        on(server, "clientIndexc/invork", WalletRoutes::walletMain);
        on(server, "clientPartyAccountc/selectSetTradepwd", WalletRoutes::isSetTradePwd);
        on(server, "clientPartyAccountc/selectBusinessPermissionByPartyId", WalletRoutes::businessPermission);
        on(server, "clientPartyAccountc/selectAccountByPartyIdAndAccountNumber", WalletRoutes::balance);
        on(server, "clientAppc/selectClientAppByAppId", WalletRoutes::menu);
        on(server, "clientPartyAccountc/selectPartyByPartyId", WalletRoutes::partyInfo);
        on(server, "clientPartyAccountc/selectPartyAccountByPartyId", WalletRoutes::partyInfo);
        // W3 pay an order, W4 trade password
        on(server, "clientBillOrderc/selectPrepareConsumeInfo", WalletRoutes::orderDetail);
        on(server, "clientBillOrderc/insertPrepareConsumePay", WalletRoutes::orderPay);
        on(server, "clientPartyAccountc/checkPayPwdLock", WalletRoutes::pwdLockCheck);
        on(server, "clientPartyAccountc/checkPartyAccountTradePwd", WalletRoutes::checkTradePwd);
        // W5 recharge
        on(server, "clientCashBillSitec/generateToken", WalletRoutes::authToken);
        on(server, "clientRechargeOrderc/insertAccountRechargeOrderForOnlineRecharge", WalletRoutes::deposit);
        // W6 withdraw
        on(server, "clientLimitConfigc/selectLimitConfig", WalletRoutes::limit);
        on(server, "clientWithdrawOrderc/insertAccountWithdrawOrderForPwd", WalletRoutes::withdraw);
        on(server, "clientWithdrawOrderc/selectAccountWithdrawOrderList", WalletRoutes::withdrawHistory);
        // W7 bank cards
        on(server, "clientPartyc/getPartyWithdrawBankList", WalletRoutes::cardList);
        on(server, "clientPartyBankAccountc/selectPartyBankAccountListByPartyIdNew", WalletRoutes::cardList);
        on(server, "clientCashBillSitec/getBankCardInfoByCardCode", WalletRoutes::bankName);
        on(server, "clientPartyBankAccountc/selectPartyBankAccountByPartyIdAndBankCardNumber", WalletRoutes::cardBindCheck);
        on(server, "clientPartyc/bankCardBind", WalletRoutes::cardBind);
        on(server, "clientPartyc/bankCardUnbind", WalletRoutes::cardUnbind);
        on(server, "clientPartyBankAccountc/partyBankAccountQuery", WalletRoutes::branchBanks);
        on(server, "clientPartyBankAccountc/updatePartyBankAccountByPartyBankAccountId", WalletRoutes::cardUpdate);
        // W8 transfer
        on(server, "clientTransferOrderc/selectPartyInformationByKeywords", WalletRoutes::payeeQuery);
        on(server, "clientTransferOrderc/insertTransferOrder", WalletRoutes::transfer);
        // W9 bills
        on(server, "clientPartyAccountc/selectDetailPageListByPartyIdAndConditions", WalletRoutes::bills);
        on(server, "clientPartyAccountc/selectRechargeAndWithdrawDataByCondition", WalletRoutes::billHistory);
        // W10 red packets, W11 coupons
        on(server, "clientRedPacketOrderc/selectSumPublishRedPacketAmount", WalletRoutes::redPacketSum);
        on(server, "clientRedPacketOrderc/selectUserRedPacketDetail", WalletRoutes::redPackets);
        on(server, "clientRedPacketOrderc/selectUserRedPacketRemain", WalletRoutes::redPackets);
        on(server, "clientLbcc/getCouponPageList", WalletRoutes::coupons);
        on(server, "clientLbcc/selectCouponDetail", WalletRoutes::couponDetail);
        // W12 pay code
        on(server, "clientPartyc/multipleEncrypt", WalletRoutes::qrCodes);
        on(server, "tokenConsumec/prepareConsumePay", WalletRoutes::prepareConsumePay);
        // W13/W14 security settings, set the trade password
        on(server, "clientPartyAccountParamc/selectPartyAccountParamByConditions", WalletRoutes::paramQuery);
        on(server, "clientPartyAccountParamc/setPartyAccountParam", WalletRoutes::paramSet);
        on(server, "clientSmsc/smsSendMessage", WalletRoutes::sendCode);
        on(server, "clientSmsc/smsSendVoiceShortMessage", WalletRoutes::sendCode);
        on(server, "clientSmsc/validateIdentifyCode", WalletRoutes::validateCode);
        on(server, "clientPartyAccountc/validateCertificateNumber", WalletRoutes::validateIdCard);
        on(server, "clientPartyAccountc/updatePartyAccountTradePwdByPartyIdAndAccountNumber", WalletRoutes::setTradePwd);
        on(server, "clientPartyAccountc/updatePartyAccountTradePwdByOldTradePwd", WalletRoutes::updateTradePwd);
    }

    // ---------------- seeding (runs and tests) ----------------

    /**
     * The wallet of a party, made on first use from its account (balance, mobile number).
     */
    public static Map<String, Object> wallet(DataStore store, Map<String, Object> account) {
        Map<String, Object> wallet = store.find("wallets", "partyid", account.get("partyid"));
        if (wallet == null) {
            wallet = store.insert("wallets", DataStore.row(
                    "partyid", account.get("partyid"),
                    "usableamount", money(String.valueOf(account.get("balance"))),
                    "tradepwd", "",
                    "pwdtries", PWD_TRIES,
                    "nopwdstatus", "停用",
                    "nopwdamount", "300",
                    "smsnotice", "1"));
        }
        return wallet;
    }

    /**
     * Sets a party's trade password (plain text; the app sends its MD5).
     */
    public static void setTradePassword(DataStore store, Map<String, Object> account, String password) {
        wallet(store, account).put("tradepwd", ShellRoutes.md5(password));
    }

    /**
     * An order waiting to be paid from the wallet (businessnumber → amount, payee).
     */
    public static Map<String, Object> addOrder(DataStore store, String businessNumber, String amount,
                                               String merchantName, String toPartyId) {
        return store.insert("walletOrders", DataStore.row(
                "businessnumber", businessNumber,
                "transactionamount", money(amount),
                "merchantname", merchantName,
                "topartyid", toPartyId,
                "status", "待支付"));
    }

    /**
     * A bank card bound to a party (cards are otherwise bound from the H5 add-card page).
     */
    public static Map<String, Object> addCard(DataStore store, Map<String, Object> account, String bankName, String number) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        return store.insert("walletCards", DataStore.row(
                "partyid", account.get("partyid"),
                "uuid", uuid, "bankcarduuid", uuid, "partybankaccountid", uuid,
                "bankname", bankName, "bankcardnumber", number,
                "cardcodesuffix", number.substring(number.length() - 4),
                "bankaccounttype", "个人", "cardtype", "借记卡",
                "province", "浙江省", "city", "杭州市", "branchbankname", "",
                "iscert", "1", "isfastcard", "0"));
    }

    // ---------------- plumbing ----------------

    private interface WalletHandler {
        String handle(Request request, Map<String, Object> account, Map<String, Object> wallet);
    }

    private static void on(StandInServer server, String pathEnd, WalletHandler handler) {
        server.on(pathEnd, request -> {
            if (!signOk(request)) {
                return StandInServer.fail("500", "签名错误");
            }
            Map<String, Object> account = ShellRoutes.sessionAccount(request);
            if (account == null) {
                return ShellRoutes.notLoggedIn();
            }
            return handler.handle(request, account, wallet(request.store, account));
        });
    }

    /**
     * Recomputes the sign the way TFWalletAction.createSignEntry makes it.
     */
    static boolean signOk(Request request) {
        TreeMap<String, String> sorted = new TreeMap<>(request.params);
        String sign = sorted.remove("sign");
        if (sign == null) {
            return false;
        }
        StringBuilder text = new StringBuilder();
        for (String value : sorted.values()) {
            text.append(value);
        }
        text.append(sorted.containsKey("consume") ? consumeKey : signKey);
        return ShellRoutes.md5(text.toString()).equalsIgnoreCase(sign);
    }

    /**
     * Every answer carries result, count, msg and data: the app's BaseResult reads all four.
     */
    private static String ok(Object data) {
        return StandInServer.success(data, "0");
    }

    private static String ok(Object data, int count) {
        return StandInServer.success(data, String.valueOf(count));
    }

    private static String fail(String msg) {
        Map<String, Object> answer = DataStore.row("result", "error", "code", "500", "count", "0", "msg", msg, "data", "");
        return StandInServer.GSON.toJson(answer);
    }

    private static String failWithData(String msg, Object data) {
        Map<String, Object> answer = DataStore.row("result", "error", "code", "500", "count", "0", "msg", msg, "data", data);
        return StandInServer.GSON.toJson(answer);
    }

    private static String money(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String json(Object value) {
        return StandInServer.GSON.toJson(value);
    }

    private static boolean pwdMatches(Map<String, Object> wallet, String sent) {
        String stored = String.valueOf(wallet.get("tradepwd"));
        return !stored.isEmpty() && stored.equalsIgnoreCase(sent);
    }

    /**
     * Checks a trade password as the app's pay, transfer and withdraw calls send it; null when it
     * matches, else the refusal to answer with (remaining tries in data, or the lock message).
     */
    private static String refusePwd(Map<String, Object> wallet, String sent) {
        int tries = ((Number) wallet.get("pwdtries")).intValue();
        if (tries <= 0) {
            return fail("您的密码已被锁定，请24小时后重试");
        }
        if (pwdMatches(wallet, sent)) {
            wallet.put("pwdtries", PWD_TRIES);
            return null;
        }
        wallet.put("pwdtries", tries - 1);
        if (tries - 1 <= 0) {
            return fail("您的密码已被锁定，请24小时后重试");
        }
        return failWithData("支付密码错误", String.valueOf(tries - 1));
    }

    private static void addBill(DataStore store, Object partyId, String type, String amount, String name, String cashflow,
                                Object fromPartyId, Object toPartyId) {
        store.insert("walletBills", DataStore.row(
                "frompartyid", String.valueOf(fromPartyId),
                "topartyid", String.valueOf(toPartyId),
                "billid", UUID.randomUUID().toString().replace("-", ""),
                "partyid", partyId,
                "transactiontype", type,
                "businesstype", type,
                "transactionamount", amount,
                "billamount", amount,
                "cashflow", cashflow,
                "merchantname", name,
                "fromrealname", name,
                "status", "成功",
                "transactiondate", now(),
                "inputdate", now(),
                "businessnumber", String.valueOf(System.nanoTime())));
    }

    private static void move(Map<String, Object> wallet, String amount, boolean in) {
        BigDecimal balance = new BigDecimal(String.valueOf(wallet.get("usableamount")));
        BigDecimal delta = new BigDecimal(amount);
        wallet.put("usableamount", (in ? balance.add(delta) : balance.subtract(delta)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
    }

    private static boolean covers(Map<String, Object> wallet, String amount) {
        return new BigDecimal(String.valueOf(wallet.get("usableamount"))).compareTo(new BigDecimal(amount)) >= 0;
    }

    // ---------------- W1/W2 ----------------

    private static List<Map<String, Object>> menuRows() {
        List<Map<String, Object>> menu = new ArrayList<>();
        for (int i = 0; i < MENU.length; i++) {
            menu.add(DataStore.row("interfacename", MENU[i], "sort", String.valueOf(i + 1)));
        }
        return menu;
    }

    private static boolean mobileBound(Map<String, Object> account) {
        return String.valueOf(account.get("mobilenumber")).length() == 11;
    }

    private static String walletMain(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        Map<String, Object> data = DataStore.row(
                "partyjson", json(DataStore.row("partyid", account.get("partyid"), "realname", account.get("realname"),
                        "mobilenumberisactive", mobileBound(account) ? "1" : "0")),
                "usableamount", wallet.get("usableamount"),
                "isbusinesspermission", String.valueOf(PartyRoutes.CERTIFIED.equals(account.get("certstatus"))),
                "issettradepwd", String.valueOf(!String.valueOf(wallet.get("tradepwd")).isEmpty()),
                "appidjson", json(menuRows()),
                "partybankaccountjson", json(request.store.findAll("walletCards", "partyid", account.get("partyid"))));
        return ok(data);
    }

    private static String isSetTradePwd(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return ok(String.valueOf(!String.valueOf(wallet.get("tradepwd")).isEmpty()));
    }

    private static String businessPermission(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        Map<String, Object> party = request.store.find("accounts", "partyid", request.param("partyid"));
        return ok(String.valueOf(party != null && PartyRoutes.CERTIFIED.equals(party.get("certstatus"))));
    }

    private static String balance(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return ok(DataStore.row("partyid", account.get("partyid"), "accountnumber", account.get("partyname"),
                "amount", wallet.get("usableamount"), "freezeamount", "0.00", "usableamount", wallet.get("usableamount")));
    }

    private static String menu(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return ok(menuRows(), MENU.length);
    }

    private static String partyInfo(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        Map<String, Object> party = request.store.find("accounts", "partyid", request.param("partyid"));
        if (party == null) {
            return fail("会员不存在");
        }
        return ok(DataStore.row("partyid", party.get("partyid"), "realname", party.get("realname")));
    }

    // ---------------- W3/W4 ----------------

    private static String orderDetail(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        Map<String, Object> order = request.store.find("walletOrders", "businessnumber", request.param("businessnumber"));
        if (order == null) {
            return fail("无效的订单业务号");
        }
        return ok(order);
    }

    private static String orderPay(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return orderPayWith(request, account, wallet, request.param("paramtradepwd"));
    }

    private static String pwdLockCheck(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        if (((Number) wallet.get("pwdtries")).intValue() <= 0) {
            return fail("您的密码已被锁定，请24小时后重试");
        }
        return ok("");
    }

    private static String checkTradePwd(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String refused = refusePwd(wallet, request.param("tradepwd"));
        return refused != null ? refused : ok("");
    }

    // ---------------- W5 ----------------

    private static String authToken(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return ok(DataStore.row("auth_token", UUID.randomUUID().toString().replace("-", "")));
    }

    /**
     * A recharge order; the balance changes only when a payment for its tn is made, which the
     * UnionPay stand-in never does (it answers unpaid).
     */
    private static String deposit(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String amount = money(request.param("amount"));
        if (new BigDecimal(amount).signum() <= 0) {
            return fail("充值金额不正确");
        }
        String orderId = String.valueOf(System.nanoTime());
        String tn = String.format("%021d", Math.abs(RANDOM.nextLong()) % 1000000000000000000L);
        request.store.insert("walletDeposits", DataStore.row("partyid", account.get("partyid"), "orderid", orderId,
                "tn", tn, "amount", amount, "status", "待支付"));
        return ok(DataStore.row("tn", tn, "orderid", orderId));
    }

    // ---------------- W6 ----------------

    private static String limit(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return ok(DataStore.row("limitconfigid", "1", "transactiontype", request.param("transactiontype"),
                "limitobject", "个人", "terminal", "Android",
                "daylimitamount", "50000.00", "daylimitcount", "10",
                "singlelimitmaxamount", "50000.00", "singlelimitminamount", "1.00",
                "inputdate", "2016-01-01 00:00:00", "updatedate", "2016-01-01 00:00:00"));
    }

    private static String withdraw(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String refused = refusePwd(wallet, request.param("tradepwd"));
        if (refused != null) {
            return refused;
        }
        String amount = money(request.param("amount"));
        if (new BigDecimal(amount).signum() <= 0 || !covers(wallet, amount)) {
            return fail("可转出余额不足");
        }
        Map<String, Object> card = request.store.find("walletCards", "uuid", request.param("uuid"));
        move(wallet, amount, false);
        request.store.insert("walletWithdraws", DataStore.row(
                "partyid", account.get("partyid"), "amount", amount,
                "bankname", card != null ? card.get("bankname") : "",
                "bankaccountnumber", card != null ? card.get("bankcardnumber") : "",
                "bankrealname", account.get("realname"), "partyrealname", account.get("realname"),
                "description", "余额转出", "status", "处理中", "inputdate", now(), "updatedate", now()));
        addBill(request.store, account.get("partyid"), "提现", amount, "余额转出", "支出", account.get("partyid"), "");
        return ok("");
    }

    private static String withdrawHistory(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        List<Map<String, Object>> rows = new ArrayList<>(request.store.findAll("walletWithdraws", "partyid", account.get("partyid")));
        Collections.reverse(rows);
        return ok(rows, rows.size());
    }

    // ---------------- W7 ----------------

    private static String cardList(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        List<Map<String, Object>> cards = request.store.findAll("walletCards", "partyid", account.get("partyid"));
        return ok(cards, cards.size());
    }

    /**
     * The bank of a card number by its first digits; a handful of real card prefixes.
     */
    private static String bankName(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String code = request.param("cardcode").replace(" ", "");
        String[][] bins = {{"622202", "中国工商银行"}, {"622848", "中国农业银行"}, {"621700", "中国建设银行"},
                {"621660", "中国银行"}, {"622588", "招商银行"}, {"622262", "交通银行"}};
        for (String[] bin : bins) {
            if (code.startsWith(bin[0])) {
                return ok(DataStore.row("bankcardbinid", bin[0], "bankname", bin[1], "cardcode", bin[0],
                        "cardlength", String.valueOf(code.length()), "cardprefix", bin[0], "cardtype", "借记卡",
                        "prefixlength", "6", "inputdate", "", "updatedate", ""));
            }
        }
        return fail("暂不支持该银行卡");
    }

    private static String cardBindCheck(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        for (Map<String, Object> card : request.store.findAll("walletCards", "partyid", account.get("partyid"))) {
            if (request.param("bankcardnumber").equals(card.get("bankcardnumber"))) {
                return fail("该银行卡已绑定");
            }
        }
        return ok("");
    }

    private static String cardBind(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String number = request.param("bankaccountnumber").replace(" ", "");
        if (number.length() < 12) {
            return fail("银行卡号不正确");
        }
        Map<String, Object> card = addCard(request.store, account, request.param("bankname"), number);
        card.put("province", request.param("province"));
        card.put("city", request.param("city"));
        card.put("branchbankname", request.param("branchbankname"));
        return ok("");
    }

    private static String cardUnbind(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String refused = refusePwd(wallet, request.param("tradepwd"));
        if (refused != null) {
            return refused;
        }
        request.store.delete("walletCards", "uuid", request.param("bankcarduuid"));
        return ok("");
    }

    private static String branchBanks(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String bank = request.param("headquartersname");
        String city = request.param("city");
        List<Map<String, Object>> rows = new ArrayList<>();
        String[] branches = {"营业部", "城东支行", "城西支行"};
        for (int i = 0; i < branches.length; i++) {
            String name = bank + city + branches[i];
            if (name.contains(request.param("text"))) {
                rows.add(DataStore.row("bankbranchid", String.valueOf(i + 1), "bankno", String.valueOf(100000 + i),
                        "branchname", name, "headquartersname", bank, "province", request.param("province"), "city", city,
                        "isdelete", "0", "inputdate", "", "updatedate", ""));
            }
        }
        return ok(rows, rows.size());
    }

    private static String cardUpdate(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        Map<String, Object> card = request.store.find("walletCards", "uuid", request.param("uuid"));
        if (card == null) {
            card = request.store.find("walletCards", "partybankaccountid", request.param("partybankaccountid"));
        }
        if (card == null) {
            return fail("银行卡不存在");
        }
        card.put("bankname", request.param("bankname"));
        card.put("province", request.param("province"));
        card.put("city", request.param("city"));
        card.put("branchbankname", request.param("branchbankname"));
        return ok("");
    }

    // ---------------- W8 ----------------

    private static String payeeQuery(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String keywords = request.param("keywords");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> party : request.store.table("accounts")) {
            if (!keywords.isEmpty() && (keywords.equals(party.get("mobilenumber")) || keywords.equals(party.get("partyname")))
                    && PartyRoutes.CERTIFIED.equals(party.get("certstatus"))) {
                rows.add(DataStore.row("partyid", party.get("partyid"), "realname", party.get("realname"),
                        "mobilenumber", party.get("mobilenumber"), "accountnumber", party.get("partyname"),
                        "partyname", party.get("partyname"), "accounttype", "个人", "status", "正常"));
            }
        }
        return ok(rows, rows.size());
    }

    private static String transfer(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String refused = refusePwd(wallet, request.param("tradepwd"));
        if (refused != null) {
            return refused;
        }
        Map<String, Object> payee = request.store.find("accounts", "partyid", request.param("topartyid"));
        if (payee == null || payee.get("partyid").equals(account.get("partyid"))) {
            return fail("收款账户不正确");
        }
        String amount = money(request.param("transactionamount"));
        if (new BigDecimal(amount).signum() <= 0 || !covers(wallet, amount)) {
            return fail("余额不足");
        }
        move(wallet, amount, false);
        move(wallet(request.store, payee), amount, true);
        addBill(request.store, account.get("partyid"), "转账", amount, String.valueOf(payee.get("realname")), "支出",
                account.get("partyid"), payee.get("partyid"));
        addBill(request.store, payee.get("partyid"), "转账", amount, String.valueOf(account.get("realname")), "收入",
                account.get("partyid"), payee.get("partyid"));
        return ok("");
    }

    // ---------------- W9 ----------------

    /**
     * Bills newest first, plus (for the list) one entry whose monthcount holds the month summaries.
     */
    private static String bills(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        List<Map<String, Object>> rows = new ArrayList<>(request.store.findAll("walletBills", "partyid", account.get("partyid")));
        Collections.reverse(rows);
        String businessNumber = request.param("businessnumber");
        if (!businessNumber.isEmpty() && !"null".equals(businessNumber)) {
            List<Map<String, Object>> one = new ArrayList<>();
            for (Map<String, Object> row : rows) {
                if (businessNumber.equals(row.get("businessnumber"))) {
                    one.add(row);
                }
            }
            return ok(one, one.size());
        }
        Map<String, Map<String, Object>> months = new TreeMap<>();
        for (Map<String, Object> row : rows) {
            String month = String.valueOf(row.get("transactiondate")).substring(0, 7);
            Map<String, Object> summary = months.get(month);
            if (summary == null) {
                summary = DataStore.row("month", month, "partyid", account.get("partyid"),
                        "accountnumber", wallet.get("usableamount"), "inamount", "0.00", "outamount", "0.00");
                months.put(month, summary);
            }
            String key = "收入".equals(row.get("cashflow")) ? "inamount" : "outamount";
            summary.put(key, new BigDecimal(String.valueOf(summary.get(key)))
                    .add(new BigDecimal(String.valueOf(row.get("transactionamount")))).toPlainString());
        }
        List<Map<String, Object>> answer = new ArrayList<>(rows);
        if (!months.isEmpty()) {
            answer.add(DataStore.row("transactiondate", "", "monthcount", json(new ArrayList<>(months.values()))));
        }
        return ok(answer, rows.size());
    }

    private static String billHistory(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bill : request.store.findAll("walletBills", "partyid", account.get("partyid"))) {
            if ("充值".equals(bill.get("transactiontype")) || "提现".equals(bill.get("transactiontype"))) {
                rows.add(bill);
            }
        }
        Collections.reverse(rows);
        return ok(rows, rows.size());
    }

    // ---------------- W10/W11 ----------------

    /**
     * The party's red packets of the asked type ("现金红包", "消费红包") and, when asked, of the
     * statuses joined by "|".
     */
    private static List<Map<String, Object>> redPacketRows(Request request, Map<String, Object> account) {
        String type = request.param("type");
        String status = request.param("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> packet : request.store.findAll("walletRedPackets", "partyid", account.get("partyid"))) {
            boolean typeOk = type.isEmpty() || "null".equals(type) || type.equals(packet.get("type"));
            boolean statusOk = status.isEmpty() || "null".equals(status)
                    || ("|" + status + "|").contains("|" + packet.get("status") + "|");
            if (typeOk && statusOk) {
                rows.add(packet);
            }
        }
        return rows;
    }

    private static String redPacketSum(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        List<Map<String, Object>> packets = redPacketRows(request, account);
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> packet : packets) {
            sum = sum.add(new BigDecimal(String.valueOf(packet.get("amount"))));
        }
        return ok(DataStore.row("partyid", account.get("partyid"), "type", request.param("type"),
                "successcount", String.valueOf(packets.size()), "successamount", sum.setScale(2).toPlainString(),
                "processcount", "0", "processamount", "0.00", "failcount", "0", "failamount", "0.00"));
    }

    private static String redPackets(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        List<Map<String, Object>> packets = redPacketRows(request, account);
        return ok(packets, packets.size());
    }

    private static String coupons(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        List<Map<String, Object>> coupons = request.store.findAll("walletCoupons", "partyid", account.get("partyid"));
        return ok(coupons, coupons.size());
    }

    private static String couponDetail(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        Map<String, Object> coupon = request.store.find("walletCoupons", "couponcode", request.param("couponcode"));
        return coupon == null ? fail("优惠券不存在") : ok(coupon);
    }

    // ---------------- W12 ----------------

    private static String qrCodes(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        int count = 1;
        try {
            count = Math.max(1, Integer.parseInt(request.param("count")));
        } catch (RuntimeException ignored) {
            // count defaults to one
        }
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String code = String.format("28%016d", Math.abs(RANDOM.nextLong()) % 10000000000000000L);
            request.store.insert("walletQrCodes", DataStore.row("partyid", account.get("partyid"), "code", code));
            codes.add(code);
        }
        return ok(codes, codes.size());
    }

    /**
     * The payer confirms a scan-pay that a merchant prepared under businessnumber.
     */
    private static String prepareConsumePay(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return orderPayWith(request, account, wallet, request.param("tradepwd"));
    }

    private static String orderPayWith(Request request, Map<String, Object> account, Map<String, Object> wallet, String pwd) {
        Map<String, Object> order = request.store.find("walletOrders", "businessnumber", request.param("businessnumber"));
        if (order == null) {
            return fail("无效的订单业务号");
        }
        if ("已支付".equals(order.get("status"))) {
            return fail("重复提交");
        }
        String refused = refusePwd(wallet, pwd);
        if (refused != null) {
            return refused;
        }
        String amount = String.valueOf(order.get("transactionamount"));
        if (!covers(wallet, amount)) {
            return fail("余额不足");
        }
        move(wallet, amount, false);
        order.put("status", "已支付");
        addBill(request.store, account.get("partyid"), "消费", amount, String.valueOf(order.get("merchantname")), "支出",
                account.get("partyid"), order.get("topartyid"));
        return ok(order);
    }

    // ---------------- W13/W14 ----------------

    /**
     * The no-password setting is found only while it is on (启用); the SMS notice setting always
     * exists, paramvalue "0" meaning off.
     */
    private static String paramQuery(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        boolean sms = "smsremainnotice".equals(request.param("paramname"));
        if (!sms && !"启用".equals(wallet.get("nopwdstatus"))) {
            return fail("未开通小额免密");
        }
        return ok(DataStore.row("partyaccountparamid", "1", "accountnumber", account.get("partyname"),
                "paramname", request.param("paramname"),
                "status", sms ? "启用" : wallet.get("nopwdstatus"),
                "paramvalue", sms ? wallet.get("smsnotice") : wallet.get("nopwdamount"),
                "inputdate", "", "updatedate", ""));
    }

    private static String paramSet(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        if ("smsremainnotice".equals(request.param("paramname"))) {
            wallet.put("smsnotice", request.param("paramvalue"));
        } else {
            wallet.put("nopwdstatus", request.param("status"));
            if (!request.param("paramvalue").isEmpty()) {
                wallet.put("nopwdamount", request.param("paramvalue"));
            }
        }
        return ok("true");
    }

    private static String sendCode(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        if (!mobileBound(account)) {
            return fail("未绑定手机号");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        request.store.delete("walletCodes", "partyid", account.get("partyid"));
        request.store.insert("walletCodes", DataStore.row("partyid", account.get("partyid"),
                "mobilenumber", account.get("mobilenumber"), "type", request.param("type"), "code", code));
        return ok("");
    }

    private static boolean codeOk(Request request, Map<String, Object> account) {
        Map<String, Object> sent = request.store.find("walletCodes", "partyid", account.get("partyid"));
        return sent != null && sent.get("code").equals(request.param("identifycode"));
    }

    private static String validateCode(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        return codeOk(request, account) ? ok("") : fail("验证码错误");
    }

    private static String validateIdCard(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        Object idCard = account.get("certificatenumber");
        if (idCard != null && !idCard.toString().equalsIgnoreCase(request.param("certificatenumber"))) {
            return fail("身份证号与实名信息不符");
        }
        return ok("");
    }

    private static String setTradePwd(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        if (!codeOk(request, account)) {
            return fail("验证码错误");
        }
        if (request.param("tradepwd").isEmpty()) {
            return fail("支付密码不能为空");
        }
        request.store.delete("walletCodes", "partyid", account.get("partyid"));
        wallet.put("tradepwd", request.param("tradepwd"));
        wallet.put("pwdtries", PWD_TRIES);
        return ok("");
    }

    private static String updateTradePwd(Request request, Map<String, Object> account, Map<String, Object> wallet) {
        String refused = refusePwd(wallet, request.param("oldtradepwd"));
        if (refused != null) {
            return refused;
        }
        wallet.put("tradepwd", request.param("tradepwd"));
        return ok("");
    }
}
