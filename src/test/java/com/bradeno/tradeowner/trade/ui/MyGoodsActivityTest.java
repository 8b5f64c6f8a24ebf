package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyGoodsActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    static Map<String, Object> goods;
    static Map<String, Object> owner;

    /** Logs in, publishes one goods source on the publish screen and opens 我的货源 from the home tab. */
    static Activity openMyGoods(String account) {
        PublicGoodsActivity publish = PublicGoodsActivityTest.openPublish(account);
        PublicGoodsActivityTest.pick(publish, R.id.ljtable_start, PublicGoodsActivityTest.value("浙江-杭州-西湖区"));
        PublicGoodsActivityTest.pick(publish, R.id.ljtable_end, PublicGoodsActivityTest.value("上海-上海"));
        PublicGoodsActivityTest.pick(publish, R.id.ljtable_view_weight, PublicGoodsActivityTest.value("5"));
        PublicGoodsActivityTest.pick(publish, R.id.ljtable_view_length_type, new Intent().putExtra("value1", "厢车").putExtra("value2", "9.6"));
        PublicGoodsActivityTest.pick(publish, R.id.ljtable_view_contact, new Intent().putExtra("phonenumber", "13800060002"));
        StandIn.settle();
        publish.findViewById(R.id.btn_publishgood_finish).performClick();
        StandIn.settle();
        DataStore store = StandIn.server().store();
        owner = store.find("accounts", "partyname", account);
        goods = store.find("goods", "frompartyid", owner.get("partyid"));
        PublicGoodsActivityTest.main.findViewById(R.id.trade_rl_publishing).performClick();
        return StandIn.next(PublicGoodsActivityTest.main);
    }

    static void clickRowButton(Activity myGoods, int buttonId) {
        ListView list = myGoods.findViewById(R.id.ljrefreshlistview);
        ListAdapter adapter = list.getAdapter();
        int row = adapter.getCount() - 1 - list.getFooterViewsCount();
        View view = adapter.getView(row, null, list);
        StandIn.settle();
        view.findViewById(buttonId).performClick();
        StandIn.settle();
    }

    /** My publishing goods are listed from the server; removing one moves it to the published records. */
    @Test
    public void myGoodsListsPublishingAndRemovesOne() {
        Activity myGoods = openMyGoods("trade6d");
        assertTrue(myGoods instanceof MyGoodsActivity);
        clickRowButton(myGoods, R.id.btn_delete);
        assertEquals("published", goods.get("status"));
    }

    /** A fleet driver picked for a publishing goods source gets a deal request with the fees entered. */
    @Test
    public void pickFleetDriverAndStartDeal() {
        DataStore store = StandIn.server().store();
        Map<String, Object> driver = ShellRoutes.addAccount(store, "trade6drv1", "123456", "13900060001", "张师傅", "0");
        driver.put("level", "V4");
        Activity myGoods = openMyGoods("trade6e");
        StandIn.addDriver(driver, "330106198001010064");
        clickRowButton(myGoods, R.id.btn_trade);
        Activity choose = StandIn.next(myGoods);
        assertTrue(String.valueOf(choose), choose instanceof ChooseToTradeActivity);
        clickRowButton(choose, R.id.tv_choose);
        Activity trade = StandIn.next(choose);
        assertTrue(String.valueOf(trade), trade instanceof TradeActivity);
        ((TextView) trade.findViewById(R.id.et_msg_fei)).setText("50");
        ((TextView) trade.findViewById(R.id.et_fei)).setText("500");
        trade.findViewById(R.id.btn_submit).performClick();
        StandIn.settle();
        Map<String, Object> deal = store.find("trades", "goodssourceid", goods.get("goodssourceid"));
        assertEquals(driver.get("partyid"), deal.get("topartyid"));
        assertEquals("500", deal.get("transportamount"));
        assertEquals("50", deal.get("informationamount"));
    }

    /** An offline deal with a registered driver found by mobile number becomes an offline waybill. */
    @Test
    public void offlineDealWithRegisteredDriver() {
        DataStore store = StandIn.server().store();
        Map<String, Object> driver = ShellRoutes.addAccount(store, "trade6drv2", "123456", "13900060002", "李师傅", "0");
        Activity myGoods = openMyGoods("trade6f");
        clickRowButton(myGoods, R.id.btn_trade_offline);
        Activity offline = StandIn.next(myGoods);
        assertTrue(String.valueOf(offline), offline instanceof TradeOffLineTransactionActivity);
        ((TextView) offline.findViewById(R.id.infomation_phone)).setText("13900060002");
        offline.findViewById(R.id.btn_next_choose).performClick();
        Activity confirm = StandIn.next(offline);
        assertTrue(String.valueOf(confirm), confirm instanceof TradeInPartyConfirmInformationActivity);
        StandIn.settle();
        confirm.findViewById(R.id.btn_confirm_next).performClick();
        StandIn.settle();
        Map<String, Object> deal = store.find("trades", "goodssourceid", goods.get("goodssourceid"));
        assertEquals("1", deal.get("offline"));
        assertEquals("13900060002", deal.get("topartymobilenumber"));
        assertEquals(driver.get("partyid"), deal.get("topartyid"));
    }

    /** An offline deal with a driver who has no account asks for name and plate, and the waybill carries them. */
    @Test
    public void offlineDealWithUnregisteredDriver() {
        Activity myGoods = openMyGoods("trade21d");
        clickRowButton(myGoods, R.id.btn_trade_offline);
        Activity offline = StandIn.next(myGoods);
        ((TextView) offline.findViewById(R.id.infomation_phone)).setText("13900210009");
        offline.findViewById(R.id.btn_next_choose).performClick();
        Activity confirm = StandIn.next(offline);
        assertTrue(String.valueOf(confirm), confirm instanceof TradeConfirmDriverInfoActivity);
        ((TextView) confirm.findViewById(R.id.driver_name)).setText("王师傅");
        confirm.findViewById(R.id.province_choose).performClick();
        confirm.findViewById(R.id.btnSubmit).performClick();
        ((TextView) confirm.findViewById(R.id.chepai_number)).setText("A12345");
        StandIn.settle();
        confirm.findViewById(R.id.btn_confirm_next).performClick();
        StandIn.settle();
        Map<String, Object> deal = StandIn.server().store().find("trades", "goodssourceid", goods.get("goodssourceid"));
        assertEquals("王师傅", deal.get("topartyrealname"));
        assertEquals("浙A12345", deal.get("carplatenumber"));
    }
}
