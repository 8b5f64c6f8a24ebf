package com.bradeno.tradeowner.trade.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.standin.TradeRoutes;
import com.bradeno.standin.WalletRoutes;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import tf56.wallet.AppResources.IdRes;
import tf56.wallet.ui.WalletMainActivity;

/**
 * Arrangement for the waybill tests: a waybill made the way the back end makes one (the owner's
 * goods source dealt to a driver), and the detail screen opened from the waybill list's row.
 */
final class Waybills {

    private Waybills() {
    }

    static DataStore store() {
        return StandIn.server().store();
    }

    static Map<String, Object> driver(String name) {
        return ShellRoutes.addAccount(store(), name, "123456", "139" + Math.abs(name.hashCode() % 100000000), name, "0.00");
    }

    /** The logged-in owner publishes a goods source and deals it to the driver; the trade moves to statusNo. */
    static String deal(String owner, Map<String, Object> driver, String statusNo) throws Exception {
        String token = token(owner);
        JsonObject goods = post("goodssourcecs/publishGoodsSource", "app_stoken", token, "goodsname", "钢材",
                "fromprovince", "浙江省", "fromcity", "杭州市", "toprovince", "江苏省", "tocity", "南京市",
                "transportamount", "300");
        String goodsId = goods.getAsJsonObject("data").get("goodssourceid").getAsString();
        JsonObject trade = post("tradecs/ownerPreDeal", "app_stoken", token, "goodssourceid", goodsId,
                "driverpartyid", String.valueOf(driver.get("partyid")), "transportationamount", "300",
                "informationamount", "50");
        String tradeId = trade.getAsJsonObject("data").get("tradeid").getAsString();
        if (statusNo != null) {
            TradeRoutes.setTradeStatus(store(), tradeId, statusNo);
        }
        return tradeId;
    }

    /** The owner's latest login token on the stand-in. */
    static String token(String owner) {
        Map<String, Object> account = store().find("accounts", "partyname", owner);
        Map<String, Object> session = null;
        for (Map<String, Object> row : store().findAll("sessions", "partyid", account.get("partyid"))) {
            session = row;
        }
        return String.valueOf(session.get("token"));
    }

    static JsonObject post(String path, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIn.server().getBaseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                answer.write(chunk, 0, n);
            }
        }
        return JsonParser.parseString(answer.toString("UTF-8")).getAsJsonObject();
    }

    /** The waybill list as the home tab opens it (all tab), then a tap on the newest row. */
    static Activity openDetail() {
        Activity list = Robolectric.buildActivity(WayBillListActivity.class).setup().get();
        StandIn.settle();
        ListView rows = list.findViewById(R.id.lv_waybill_list);
        rows.performItemClick(null, 0, 0);
        return StandIn.next(list);
    }

    /** The owner's wallet with a trade password and 600.00 on it. */
    static Map<String, Object> wallet(String owner, String password) {
        Map<String, Object> account = store().find("accounts", "partyname", owner);
        WalletRoutes.setTradePassword(store(), account, password);
        Map<String, Object> wallet = WalletRoutes.wallet(store(), account);
        wallet.put("usableamount", "600.00");
        return wallet;
    }

    /** The wallet's password page that the screen opened; its answer handed back as the app gets it. */
    static void enterTradePassword(Activity screen, String password) {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<WalletMainActivity> page = Robolectric.buildActivity(WalletMainActivity.class, asked.intent).setup();
        Activity pwd = page.get();
        StandIn.settle();
        ((TextView) pwd.findViewById(IdRes.et_pwd_clear)).setText(password);
        pwd.findViewById(IdRes.btn_confirm).performClick();
        for (int i = 0; i < 20 && !pwd.isFinishing(); i++) {
            StandIn.settle();
        }
        page.pause().stop().destroy();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
        StandIn.settle();
    }
}
