package com.bradeno.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.interf.ContextWrapper;
import com.bradeno.interf.Interface;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.api.PlugApi;
import com.galdezo.chlogistics.phone.R;
import com.bradeno.standin.DataStore;
import com.garvimex.mobile.etcsdk.activity.BaseReadEtc;
import com.garvimex.mobile.etcsdk.activity.EtcOrderDetailsActivity;
import com.garvimex.mobile.etcsdk.activity.EtcTranferInfoActivity;
import com.garvimex.mobile.etcsdk.activity.MyListView;
import com.garvimex.mobile.etcsdk.activity.RecordDetailActivity;
import com.garvimex.mobile.etcsdk.activity.OpenETCCard;
import com.garvimex.mobile.widget.CustEditTextLRTB;
import com.soldavan.cardsdk.StandInCard;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import android.app.Instrumentation;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EtcInterfaceActivityTest {

    private static final String CARD = "14010000000000000001";

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** the plug-in registry's "GarvimexSdk" service acts on the main screen; returns the screen it opens */
    static Activity etc(Activity main, String opt, Bundle data) {
        return StandIn.next(dispatch(main, opt, data));
    }

    /** the same, returning the dispatcher EtcInterfaceActivity itself */
    static Activity dispatch(Activity main, String opt, Bundle data) {
        final Interface[] found = new Interface[1];
        Hashtable<String, String> filter = new Hashtable<String, String>();
        filter.put("serviceName", "GarvimexSdk");
        PlugApi.PlugApiImpl.getInstance().getService(Interface.class, filter, new PlugApi.ResultCallback<Interface>() {
            @Override
            public void onSuccess(Interface service) {
                found[0] = service;
            }

            @Override
            public void onFailed(String msg) {
            }
        });
        found[0].doAction("GarvimexSdk", opt, new ContextWrapper(main), 7, data);
        return StandIn.next(main);
    }

    private static Bundle order(String no, String cardNo) {
        Bundle b = new Bundle();
        b.putString("etcOrderNo", no);
        b.putString("etcOrderAmount", "65.30");
        b.putString("etcCardNo", cardNo);
        b.putString("etcCarPlateNumber", "沪A12345");
        b.putString("etcOrderSign", "sign");
        b.putString("etcOrderCallbackUrl", "http://127.0.0.1/notify");
        return b;
    }

    @Test
    public void rechargeHandsBackOrderNoListedInMyOrdersAndOneWithoutCardNoIsRefused() {
        Activity main = StandIn.startLoggedIn("etc7a", "123456");
        Activity dispatcher = dispatch(main, "recharge", order("T7-1", CARD));
        Activity recharge = StandIn.next(dispatcher);
        StandIn.settle();
        shadowOf(dispatcher).receiveResult(recharge.getIntent(), shadowOf(recharge).getResultCode(),
                shadowOf(recharge).getResultIntent());
        List<Map<String, Object>> orders = StandIn.server().store().table("etcOrders");
        assertEquals("T7-1", orders.get(orders.size() - 1).get("order3rd"));
        assertEquals(orders.get(orders.size() - 1).get("seqNo"), shadowOf(dispatcher).getResultIntent().getStringExtra("etcOrderNo"));
        assertEquals("pending", shadowOf(dispatcher).getResultIntent().getStringExtra("result"));

        Activity list = etc(main, "myOrder", new Bundle());
        ListView rows = ((MyListView) list).listView;
        int last = rows.getAdapter().getCount() - 1;
        rows.performItemClick(null, last, last);
        Activity details = StandIn.next(list);
        assertTrue(String.valueOf(details), details instanceof EtcOrderDetailsActivity);
        assertEquals("沪A12345", ((TextView) details.findViewById(R.id.order_plate)).getText().toString());

        int count = orders.size();
        dispatcher = dispatch(main, "recharge", order("T7-2", ""));
        Activity refused = StandIn.next(dispatcher);
        assertEquals(count, StandIn.server().store().table("etcOrders").size());
        assertTrue(refused.isFinishing());
        shadowOf(dispatcher).receiveResult(refused.getIntent(), shadowOf(refused).getResultCode(),
                shadowOf(refused).getResultIntent());
        assertEquals("fail", shadowOf(dispatcher).getResultIntent().getStringExtra("result"));
        // the refused recharge hands back no order number (not the one before it)
        assertNull(shadowOf(dispatcher).getResultIntent().getStringExtra("etcOrderNo"));
    }

    @Test
    public void openCardSendsApplicationToServer() {
        Activity main = StandIn.startLoggedIn("etc7d", "123456");
        Bundle data = new Bundle();
        data.putString("name", "张三");
        data.putString("identificationCardId", "310101199001011234");
        data.putString("phone", "13800000007");
        data.putString("plateNum", "沪B54321");
        int count = StandIn.server().store().table("etcCardApplications").size();
        Activity open = etc(main, "openCard", data);
        assertTrue(String.valueOf(open), open instanceof OpenETCCard);
        List<Map<String, Object>> rows = StandIn.server().store().table("etcCardApplications");
        assertEquals(count + 1, rows.size());
        assertEquals("沪B54321", rows.get(count).get("plateNum"));
        open.findViewById(R.id.bt_open_etc_card_submit).performClick();
        assertEquals("success", shadowOf(open).getResultIntent().getStringExtra("result"));
    }

    /** EtcTranferShip's first row (NFC), then the reader's read on the in-memory card */
    private static Activity readOverNfc(Activity main, String opt) {
        Activity ship = etc(main, opt, new Bundle());
        ListView rows = (ListView) ship.findViewById(R.id.etc_lv_choose);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity reader = StandIn.next(ship);
        reader.findViewById(R.id.nfcMessage).performClick();
        return StandIn.next(reader);
    }

    @Test
    public void readCardShowsBalanceOfCard() {
        StandInCard.place(CARD, "沪A12345", 12345);
        StandInCard.waitingCents.clear();
        Activity main = StandIn.startLoggedIn("etc7b", "123456");
        Activity info = readOverNfc(main, "readCard");
        assertTrue(String.valueOf(info), info instanceof EtcTranferInfoActivity);
        assertEquals("123.45元", ((CustEditTextLRTB) info.findViewById(R.id.etc_amount_field)).getContent());
        new Instrumentation().callActivityOnDestroy(info);
    }

    @Test
    public void rechargeThenWriteLoadsRechargedAmountOntoCardAndRecordsCredit() {
        StandInCard.place(CARD, "沪A12345", 10000);
        StandInCard.waitingCents.clear();
        Activity main = StandIn.startLoggedIn("etc7c", "123456");
        StandIn.next(dispatch(main, "recharge", order("T7-3", CARD)));
        Activity info = readOverNfc(main, "etcTransfer");
        int records = StandIn.server().store().table("etcCreditRecords").size();
        info.findViewById(R.id.etc_write_card_btn).performClick();
        StandIn.settle();
        assertEquals(16530, StandInCard.balanceCents);
        assertEquals(records + 1, StandIn.server().store().table("etcCreditRecords").size());
        assertEquals("165.30元", ((CustEditTextLRTB) info.findViewById(R.id.etc_amount_field)).getContent());
        assertEquals("成功写卡65.30元", ((TextView) info.findViewById(R.id.etc_bright_tv)).getText().toString());
    }

    /** 圈存金额带角分(65.30元)时打开写卡页 */
    @Test
    public void transferWithStoreMoneyInYuanAndCentsOpensWriteScreen() {
        Activity main = StandIn.startLoggedIn("etc7k", "123456");
        Activity ship = etc(main, "etcTransfer", new Bundle());
        ListView rows = (ListView) ship.findViewById(R.id.etc_lv_choose);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        BaseReadEtc reader = (BaseReadEtc) StandIn.next(ship);
        reader.onCardResult(0, "{\"result\":\"0\",\"data\":{\"storemoney\":\"65.30\",\"adjustmoney\":\"0\"}}");
        Activity info = StandIn.next(reader);
        assertTrue(String.valueOf(info), info instanceof EtcTranferInfoActivity);
    }

    /** 写卡成功后可写卡金额为0，再点写卡只提示，界面不卡住 */
    @Test
    public void writeAgainWithNothingLeftToLoadLeavesWriteButtonUsable() {
        StandInCard.place(CARD, "沪A12345", 10000);
        StandInCard.waitingCents.clear();
        Activity main = StandIn.startLoggedIn("etc7e", "123456");
        StandIn.next(dispatch(main, "recharge", order("T7-4", CARD)));
        Activity info = readOverNfc(main, "etcTransfer");
        info.findViewById(R.id.etc_write_card_btn).performClick();
        StandIn.settle();
        info.findViewById(R.id.etc_write_card_btn).performClick();
        StandIn.settle();
        assertEquals(16530, StandInCard.balanceCents);
        assertTrue(info.findViewById(R.id.etc_write_card_btn).isEnabled());
    }

    @Test
    public void cardInfoReturnsCloudLookupAndUnknownCardFails() {
        StandInCard.place(CARD, "沪A12345", 100);
        StandInCard.waitingCents.put(CARD, 2000L);
        Activity main = StandIn.startLoggedIn("etc7g", "123456");
        Bundle data = new Bundle();
        data.putString("cardNo", CARD);
        Activity query = dispatch(main, "cardInfo", data);
        assertEquals(Activity.RESULT_OK, shadowOf(query).getResultCode());
        assertTrue(shadowOf(query).getResultIntent().getStringExtra("result").contains("\"storemoney\":\"20\""));
        data.putString("cardNo", "99990000000000000000");
        query = dispatch(main, "cardInfo", data);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(query).getResultCode());
    }

    @Test
    public void consumedDetailListsRecordsOfServer() {
        StandIn.server().store().insert("etcConsumeRecords", DataStore.row("deviceId", "沪G收费站", "appKey", "12.50",
                "terminalNo", "2026-12-01 08:00:00", "terminalType", "上海", "userId", "2026-12", "version", "12.50"));
        Activity main = StandIn.startLoggedIn("etc7h", "123456");
        Bundle data = new Bundle();
        data.putString("etcCardNo", CARD);
        data.putString("carPlateNo", "沪G12345");
        Activity detail = etc(main, "consumedDetail", data);
        assertTrue(String.valueOf(detail), detail instanceof RecordDetailActivity);
        ListView records = (ListView) detail.findViewById(R.id.record_list);
        assertTrue(records.getAdapter().getCount() > 0);
    }
}
