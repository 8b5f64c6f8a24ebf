package tf56.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.standin.WalletRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.api.WalletFacade;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import tf56.wallet.AppResources.IdRes;
import tf56.wallet.R;
import tf56.wallet.adapter.PacketAdapter;
import tf56.wallet.api.TFWallet;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.ui.base.WebViewFragment;

/**
 * The wallet tasks, each entered through WalletFacade from the logged-in MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private Activity main;
    private Map<String, Object> account;

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    private DataStore store() {
        return StandIn.server().store();
    }

    private Map<String, Object> wallet(Map<String, Object> party) {
        return WalletRoutes.wallet(store(), party);
    }

    /** Logs in as a fresh certified account (balance 100.00), with a trade password unless null. */
    private void login(String name, String tradePwd) {
        main = StandIn.startLoggedIn(name, "pw" + name);
        account = store().find("accounts", "partyname", name);
        account.put("certstatus", "已认证");
        drain(main);
        if (tradePwd != null) {
            WalletRoutes.setTradePassword(store(), account, tradePwd);
        }
    }

    private WalletMainActivity home() {
        WalletFacade.openWallet(main);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WalletMainActivity home = (WalletMainActivity) StandIn.next(main);
        drain(main);
        return home;
    }

    /** Forgets the screens started so far (Robolectric keeps them in lists shared by all screens). */
    private static void drain(Activity any) {
        while (shadowOf(any).getNextStartedActivityForResult() != null) {
            shadowOf(any).getNextStartedActivity();
        }
        while (shadowOf(any).getNextStartedActivity() != null) {
            shadowOf(any).getNextStartedActivityForResult();
        }
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StandIn.settle();
        }
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    private static WalletMainActivity grid(WalletMainActivity home, int item) {
        GridView grid = (GridView) home.findViewById(R.id.my_grid_view);
        grid.performItemClick(grid.getChildAt(item), item, item);
        StandIn.settle();
        return open(home);
    }

    /** Builds the wallet page the given screen started (for a result or not). */
    private static WalletMainActivity open(Activity from) {
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no page started from " + from, forResult);
        Intent next = forResult.intent;
        drain(from);
        WalletMainActivity page = Robolectric.buildActivity(WalletMainActivity.class, next).setup().get();
        StandIn.settle();
        return page;
    }

    /** The trade-password page the given page asked for; returns its result to that page. */
    private static void enterPwd(Activity from, String pwd) {
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        drain(from);
        WalletMainActivity pwdPage = Robolectric.buildActivity(WalletMainActivity.class, asked.intent).setup().get();
        StandIn.settle();
        ((TextView) pwdPage.findViewById(IdRes.et_pwd_clear)).setText(pwd);
        pwdPage.findViewById(IdRes.btn_confirm).performClick();
        waitFor(pwdPage::isFinishing);
        shadowOf(from).receiveResult(asked.intent, shadowOf(pwdPage).getResultCode(), shadowOf(pwdPage).getResultIntent());
        StandIn.settle();
    }

    @Test
    public void initQueriesBalance() {
        login("wallet6a", "123456");
        AtomicReference<String> balance = new AtomicReference<>();
        WalletFacade.queryBalance(main, balance::set);
        waitFor(() -> balance.get() != null);
        assertEquals("100.00", balance.get());
    }

    @Test
    public void homeShowsServerMenuAndCloseAllFinishesIt() {
        login("wallet6b", "123456");
        WalletMainActivity home = home();
        assertTrue(texts(home), texts(home).contains("充值|转账|账单明细|余额转出|安全设置|红包|券包|银行卡|"));
        TFWallet.closeAllActivities();
        assertTrue(home.isFinishing());
    }

    @Test
    public void payOrderAfterOneWrongTradePassword() {
        login("wallet6c", "123456");
        Map<String, Object> order = WalletRoutes.addOrder(store(), "B6C", "30", "货运公司", "100009");
        AtomicReference<String> paid = new AtomicReference<>();
        WalletFacade.payOrder(main, "R6C", "B6C", (ok, msg, data) -> paid.set(ok + " " + msg));
        StandIn.settle();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        WalletMainActivity pay = open(main);
        waitFor(() -> pay.findViewById(IdRes.SUBMIT_BUTTON).isEnabled());
        pay.findViewById(IdRes.SUBMIT_BUTTON).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(pay).getNextStartedActivityForResult();
        WalletMainActivity pwdPage = Robolectric.buildActivity(WalletMainActivity.class, asked.intent).setup().get();
        StandIn.settle();
        ((TextView) pwdPage.findViewById(IdRes.et_pwd_clear)).setText("000000");
        pwdPage.findViewById(IdRes.btn_confirm).performClick();
        waitFor(() -> dialogText().contains("次输入机会"));
        assertTrue(dialogText(), clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新输入"));
        StandIn.settle();
        ((TextView) pwdPage.findViewById(IdRes.et_pwd_clear)).setText("123456");
        pwdPage.findViewById(IdRes.btn_confirm).performClick();
        waitFor(pwdPage::isFinishing);
        shadowOf(pay).receiveResult(asked.intent, shadowOf(pwdPage).getResultCode(), shadowOf(pwdPage).getResultIntent());
        waitFor(() -> paid.get() != null);
        assertEquals("已支付", order.get("status"));
        assertEquals("70.00", wallet(account).get("usableamount"));
        assertTrue(paid.get(), paid.get().startsWith("true"));
    }

    @Test
    public void payPageShowsOrderAmountAndTradePasswordWithSymbolPays() {
        login("wallet48c1", "123456");
        Map<String, Object> order = WalletRoutes.addOrder(store(), "B48C1", "10", "货运公司", "100048");
        WalletFacade.payOrder(main, "R48C1", "B48C1", (ok, msg, data) -> { });
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        WalletMainActivity pay = open(main);
        waitFor(() -> pay.findViewById(IdRes.SUBMIT_BUTTON).isEnabled());
        assertEquals("10.00元", ((TextView) pay.findViewById(IdRes.PAY_AMOUNT_TEXT)).getText().toString());
        pay.findViewById(IdRes.SUBMIT_BUTTON).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        enterPwd(pay, "123#456");
        waitFor(() -> "已支付".equals(order.get("status")));
        assertEquals("已支付", order.get("status"));
    }

    @Test
    public void rechargeOrderIsMadeButUnionPayLeavesItUnpaid() {
        login("wallet6d", "123456");
        WalletMainActivity deposit = grid(home(), 0);
        WebViewFragment page = (WebViewFragment) deposit.getSupportFragmentManager().getFragments().get(0);
        page.webViewInterface.doUnionPay("50");
        waitFor(() -> !store().findAll("walletDeposits", "partyid", account.get("partyid")).isEmpty());
        StandIn.settle();
        Map<String, Object> order = store().find("walletDeposits", "partyid", account.get("partyid"));
        assertEquals("50.00", order.get("amount"));
        assertEquals("待支付", order.get("status"));
        assertEquals("100.00", wallet(account).get("usableamount"));
    }

    @Test
    public void rechargePageAsksBeforeSharingLocation() {
        login("walletd48geo", "123456");
        WalletMainActivity deposit = grid(home(), 0);
        WebView web = (WebView) deposit.findViewById(IdRes.web_view);
        AtomicReference<Boolean> allowed = new AtomicReference<>();
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://cash.wallet.example/",
                (origin, allow, retain) -> allowed.set(allow));
        assertEquals(null, allowed.get());
        assertTrue(dialogText(), dialogText().contains("http://cash.wallet.example/"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        StandIn.settle();
        assertEquals(Boolean.FALSE, allowed.get());
    }

    @Test
    public void rechargePageGivesTokenOnlyWhileOnItsOwnHost() {
        login("walletd52tok", "123456");
        WalletMainActivity deposit = grid(home(), 0);
        WebViewFragment page = (WebViewFragment) deposit.getSupportFragmentManager().getFragments().get(0);
        WebView web = (WebView) deposit.findViewById(IdRes.web_view);
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertNotEquals("", page.webViewInterface.getToken());
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://news.example/today.html", null);
        assertEquals("", page.webViewInterface.getToken());
    }

    @Test
    public void withdrawToBoundCard() {
        login("wallet6e", "123456");
        WalletRoutes.addCard(store(), account, "招商银行", "6225880011112222");
        WalletMainActivity home = home();
        WalletMainActivity cards = grid(home, 7);
        waitFor(() -> texts(cards).contains("2222"));
        assertTrue(texts(cards), texts(cards).contains("2222"));
        WalletMainActivity withdraw = grid(home, 3);
        ((TextView) withdraw.findViewById(IdRes.et_amount)).setText("20");
        StandIn.settle();
        withdraw.findViewById(IdRes.btn_submit).performClick();
        StandIn.settle();
        enterPwd(withdraw, "123456");
        waitFor(() -> "80.00".equals(wallet(account).get("usableamount")));
        assertEquals("80.00", wallet(account).get("usableamount"));
        assertEquals("6225880011112222",
                store().find("walletWithdraws", "partyid", account.get("partyid")).get("bankaccountnumber"));
    }

    @Test
    public void bankCardShowsItsOwnBankIcon() {
        login("walletB7icon", "123456");
        WalletRoutes.addCard(store(), account, "兴业银行", "6229090011117001");
        WalletRoutes.addCard(store(), account, "邢台银行", "6229090011117002");
        WalletMainActivity cards = grid(home(), 7);
        waitFor(() -> texts(cards).contains("7002"));
        ListView list = (ListView) cards.findViewById(IdRes.list_view);
        assertNotEquals(bankIcon(list, "兴业银行"), bankIcon(list, "邢台银行"));
    }

    /** The icon that the row of the given bank shows: its colour when drawn from a bitmap. */
    private static Object bankIcon(ListView list, String bank) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(bank)) {
                Drawable d = ((ImageView) list.getChildAt(i).findViewById(IdRes.bankIcon)).getDrawable();
                return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getPixel(1, 1) : d;
            }
        }
        return null;
    }

    @Test
    public void bindCardWithBranchTypedWhenNoneFound() {
        login("walletE48a", "123456");
        WalletMainActivity cards = grid(home(), 7);
        cards.findViewById(IdRes.bind_card).performClick();
        WalletMainActivity one = open(cards);
        ((TextView) one.findViewById(IdRes.card_number)).setText("6222020011116666");
        one.findViewById(IdRes.submit).performClick();
        waitFor(() -> shadowOf(one).peekNextStartedActivityForResult() != null);
        WalletMainActivity two = open(one);
        two.findViewById(IdRes.province_city).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(two).getNextStartedActivityForResult();
        WalletMainActivity address = Robolectric.buildActivity(WalletMainActivity.class, asked.intent).setup().get();
        StandIn.settle();
        ViewGroup grids = (ViewGroup) address.findViewById(IdRes.GRID_CONTAINER);
        ((GridView) grids.getChildAt(0)).performItemClick(null, 0, 0);
        ((GridView) grids.getChildAt(0)).performItemClick(null, 0, 0);
        shadowOf(two).receiveResult(asked.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        StandIn.settle();
        two.findViewById(IdRes.branch_bank).performClick();
        WalletMainActivity branches = open(two);
        ((TextView) branches.findViewById(IdRes.searchInput)).setText("江边支行");
        waitFor(() -> branches.findViewById(IdRes.emptyContainer).getVisibility() == View.VISIBLE);
        branches.findViewById(IdRes.emptyRetry).performClick();
        WalletMainActivity typed = open(branches);
        assertTrue(typed.findViewById(IdRes.confirmButton).isEnabled());
    }

    @Test
    public void transferToMemberShowsInBills() {
        login("wallet6f", "123456");
        Map<String, Object> payee = ShellRoutes.addAccount(store(), "wallet6f2", "pw", "13866000002", "王五", "0.00");
        payee.put("certstatus", "已认证");
        ShellRoutes.addAccount(store(), "wallet6f3", "pw", "13866000003", "赵六", "0.00");
        WalletMainActivity home = home();
        WalletMainActivity one = grid(home, 1);
        // an account that is not certified is no payee
        ((TextView) one.findViewById(IdRes.ACCOUNT_INPUT)).setText("13866000003");
        StandIn.settle();
        one.findViewById(IdRes.SUBMIT_BUTTON).performClick();
        waitFor(() -> dialogText().contains("尚未实名认证"));
        assertTrue(dialogText(), dialogText().contains("对方账户不存在或尚未实名认证"));
        ((TextView) one.findViewById(IdRes.ACCOUNT_INPUT)).setText("13866000002");
        StandIn.settle();
        one.findViewById(IdRes.SUBMIT_BUTTON).performClick();
        waitFor(() -> shadowOf(one).peekNextStartedActivityForResult() != null);
        WalletMainActivity two = open(one);
        ((TextView) two.findViewById(IdRes.AMOUNT_INPUT)).setText("12.50");
        StandIn.settle();
        two.findViewById(IdRes.SUBMIT_BUTTON).performClick();
        StandIn.settle();
        enterPwd(two, "123456");
        waitFor(() -> "12.50".equals(wallet(payee).get("usableamount")));
        assertEquals("87.50", wallet(account).get("usableamount"));
        WalletMainActivity bills = grid(home, 2);
        waitFor(() -> texts(bills).contains("12.50"));
        assertTrue(texts(bills), texts(bills).contains("12.50"));
    }

    @Test
    public void billFilterPickedWhileFirstPageLoadsListsEachBillOnce() {
        login("walletB95", "123456");
        store().insert("walletBills", DataStore.row("partyid", account.get("partyid"), "transactiontype", "充值",
                "transactionamount", "30.00", "cashflow", "收入", "status", "成功",
                "transactiondate", "2026-01-05 10:00:00", "businessnumber", "B95"));
        WalletMainActivity home = home();
        GridView grid = (GridView) home.findViewById(R.id.my_grid_view);
        WalletMainActivity bills;
        // the stand-in answers neither page until 充值 is picked
        synchronized (store()) {
            grid.performItemClick(grid.getChildAt(2), 2, 2);
            bills = Robolectric.buildActivity(WalletMainActivity.class,
                    shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
            bills.findViewById(IdRes.filter_button).performClick();
            PopupWindow filters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ((GridView) filters.getContentView().findViewById(IdRes.filter_grid)).performItemClick(null, 3, 3);
        }
        ListView list = (ListView) bills.findViewById(IdRes.list_view);
        waitFor(() -> list.getAdapter().getCount() > 0);
        StandIn.settle();
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void withdrawHistoryWithoutFinalDateShowsNoArrivalTime() {
        login("wallet48c2", "123456");
        store().insert("walletBills", DataStore.row("partyid", account.get("partyid"), "transactiontype", "提现",
                "transactionamount", "20.00", "cashflow", "支出", "status", "成功",
                "inputdate", "2026-01-05 10:00:00", "businessnumber", "48C2"));
        WalletMainActivity bills = grid(home(), 2);
        bills.findViewById(IdRes.history_button).performClick();
        WalletMainActivity history = open(bills);
        waitFor(() -> texts(history).contains("20.00"));
        android.widget.ListView list = (android.widget.ListView) history.findViewById(IdRes.listView);
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        WalletMainActivity detail = open(history);
        String shown = texts(detail);
        assertTrue(shown, shown.contains("2026-01-05 10:00"));
        assertEquals(shown, 1, shown.split("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}", -1).length - 1);
    }

    @Test
    public void redPacketsAndCouponsList() {
        login("wallet6g", "123456");
        store().insert("walletRedPackets", DataStore.row("partyid", account.get("partyid"), "redpacketid", "1",
                "redpacketcode", "RP1", "redpacketname", "新春红包", "amount", "8.80", "useamount", "0.00",
                "status", "成功", "type", "现金红包", "validdatestr", "2026-01-01", "invaliddatestr", "2027-01-01",
                "inputdatestr", "2026-12-01 10:00:00"));
        store().insert("walletCoupons", DataStore.row("partyid", account.get("partyid"), "id", "1", "couponcode", "C1",
                "name", "加油券", "merchantname", "示例加油站", "quota", "20", "quotanote", "满100可用", "status", "未使用",
                "usestarttime", "2026-12-01", "useendtime", "2027-01-31", "coupontype", "1", "consumetype", "1"));
        WalletMainActivity packets = grid(home(), 5);
        waitFor(() -> texts(packets).contains("8.80"));
        assertTrue(texts(packets), texts(packets).contains("8.80"));
        WalletFacade.useCoupon(main, PacketAdapter.CouponType.TypeVoucher);
        StandIn.settle();
        WalletMainActivity coupons = open(main);
        waitFor(() -> texts(coupons).contains("示例加油站"));
        assertTrue(texts(coupons), texts(coupons).contains("示例加油站"));
    }

    @Test
    public void couponTabTappedIsTheSelectedOne() {
        login("walletE48b", "123456");
        WalletFacade.useCoupon(main, PacketAdapter.CouponType.TypeVoucher);
        StandIn.settle();
        WalletMainActivity coupons = open(main);
        coupons.findViewById(IdRes.tab_coupon).performClick();
        assertTrue(coupons.findViewById(IdRes.tab_coupon).isSelected());
        assertTrue(!coupons.findViewById(IdRes.tab_voucher).isSelected());
    }

    @Test
    public void payCodeFetchesCodes() {
        login("wallet6h", "123456");
        WalletMainActivity home = home();
        home.findViewById(R.id.img_title_top_bar_refresh).performClick();
        StandIn.settle();
        open(home);
        waitFor(() -> !store().findAll("walletQrCodes", "partyid", account.get("partyid")).isEmpty());
        StandIn.settle();
        assertTrue(!WalletEntity.getUser().getQrString().isEmpty());
        assertEquals(WalletEntity.getUser().getQrString().get(0),
                store().find("walletQrCodes", "code", WalletEntity.getUser().getQrString().get(0)).get("code"));
    }

    @Test
    public void securitySettingsSwitchNoPasswordAndModifyPassword() {
        login("wallet6i", "123456");
        WalletMainActivity security = grid(home(), 4);
        ((tf56.wallet.component.view.WalletSettingItem) security.findViewById(R.id.wallet_walletSettingItem))
                .getSwitchButton().performClick();
        StandIn.settle();
        if (shadowOf(security).peekNextStartedActivityForResult() != null) {
            enterPwd(security, "123456");
        }
        waitFor(() -> "启用".equals(wallet(account).get("nopwdstatus")));
        assertEquals("启用", wallet(account).get("nopwdstatus"));
        security.findViewById(R.id.wallet_modifyPwd).performClick();
        StandIn.settle();
        WalletMainActivity oldPwd = open(security);
        ((TextView) oldPwd.findViewById(IdRes.oldPasswdEdit)).setText("123456");
        StandIn.settle();
        oldPwd.findViewById(IdRes.submitButton).performClick();
        waitFor(() -> shadowOf(oldPwd).peekNextStartedActivityForResult() != null);
        WalletMainActivity newPwd = open(oldPwd);
        ((TextView) newPwd.findViewById(IdRes.passwdEdit)).setText("111222");
        ((TextView) newPwd.findViewById(IdRes.passwdConfirmEdit)).setText("111222");
        StandIn.settle();
        newPwd.findViewById(IdRes.submitButton).performClick();
        waitFor(newPwd::isFinishing);
        assertEquals(ShellRoutes.md5("111222").toLowerCase(), String.valueOf(wallet(account).get("tradepwd")).toLowerCase());
    }

    @Test
    public void uncertifiedAccountIsAskedToCertify() {
        main = StandIn.startLoggedIn("wallet6k", "pwwallet6k");
        drain(main);
        GridView grid = (GridView) home().findViewById(R.id.my_grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(() -> dialogText().contains("立即认证"));
        assertTrue(dialogText(), dialogText().contains("您尚未会员认证"));
    }

    @Test
    public void setTradePasswordFirstTime() {
        login("wallet6j", null);
        WalletMainActivity home = home();
        GridView grid = (GridView) home.findViewById(R.id.my_grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitFor(() -> dialogText().contains("立即设置"));
        assertTrue(dialogText(), clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即设置"));
        StandIn.settle();
        WalletMainActivity set = open(home);
        set.findViewById(IdRes.getCodeText).performClick();
        waitFor(() -> store().find("walletCodes", "partyid", account.get("partyid")) != null);
        ((TextView) set.findViewById(IdRes.identifyCodeEdit)).setText(
                (String) store().find("walletCodes", "partyid", account.get("partyid")).get("code"));
        ((TextView) set.findViewById(IdRes.passwdEdit)).setText("654321");
        ((TextView) set.findViewById(IdRes.passwdConfirmEdit)).setText("654321");
        StandIn.settle();
        set.findViewById(IdRes.submitButton).performClick();
        waitFor(set::isFinishing);
        assertEquals(ShellRoutes.md5("654321").toLowerCase(), String.valueOf(wallet(account).get("tradepwd")).toLowerCase());
    }
}
