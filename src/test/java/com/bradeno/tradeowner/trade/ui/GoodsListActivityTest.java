package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.session.AppConstants;
import com.bradeno.tradeowner.trade.myentity.GoodsInfo;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** The car-type filter lists only the goods for the picked type and length, and a reopened filter shows what was picked. */
    @Test
    public void carTypeFilterOpensAndKeepsItsPick() {
        DataStore store = StandIn.server().store();
        Map<String, Object> other = ShellRoutes.addAccount(store, "trade30o", "123456", "13800300001", "钱老板", "0");
        for (String length : new String[]{"13.0", "17.5"}) {
            store.insert("goods", DataStore.row("goodssourceid", "78" + length, "frompartyid", other.get("partyid"),
                    "fromoperatorid", other.get("operatorid"), "realname", "钱老板", "status", "publishing", "fromprovince", "江苏",
                    "fromcity", "南京", "toprovince", "广东", "tocity", "深圳", "goodsname", "钢材", "goodsweight", "20",
                    "carstructrequire", "平板车", "carlengthmin", length, "carlengthmax", "", "carlengthrequire", length + "米",
                    "transportamount", "3000", "trademobilenumber", "13800300001",
                    "inputdate", DataStore.row("time", String.valueOf(System.currentTimeMillis())),
                    "updatedate", DataStore.row("time", String.valueOf(System.currentTimeMillis()))));
        }
        Activity main = StandIn.startLoggedIn("trade21b", "123456");
        ((GridView) main.findViewById(R.id.trade_delivery_gridview)).performItemClick(null, 0, 0);
        Activity hall = StandIn.next(main);
        hall.findViewById(R.id.ll_carlengthtype).performClick();
        Intent request = shadowOf(hall).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(SelectTypeandLengthActivity.class, request).setup().get();
        ((GridView) picker.findViewById(R.id.lv_type_list)).performItemClick(null, 3, 0);
        ((GridView) picker.findViewById(R.id.lv_length_list)).performItemClick(null, 18, 0);
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(hall).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("平板车 17.5", ((TextView) hall.findViewById(R.id.tv_carlength)).getText().toString());

        StandIn.settle();
        ListView list = hall.findViewById(R.id.lv_goods_list);
        List<String> listed = new ArrayList<>();
        for (int row = list.getHeaderViewsCount(); row < list.getCount() - list.getFooterViewsCount(); row++) {
            listed.add(((GoodsInfo) list.getItemAtPosition(row)).getGoodssourceid());
        }
        assertTrue(String.valueOf(listed), listed.contains("7817.5") && !listed.contains("7813.0"));
        hall.findViewById(R.id.ll_carlengthtype).performClick();
        Activity again = Robolectric.buildActivity(SelectTypeandLengthActivity.class,
                shadowOf(hall).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("平板车", ((TextView) again.findViewById(R.id.text_cartype)).getText().toString());
        assertEquals("17.5", ((TextView) again.findViewById(R.id.text_carlength)).getText().toString());
    }

    /** A picker asked to restore a type but given no length shows the type and no length. */
    @Test
    public void pickerRestoresTypeWithoutLength() {
        Intent request = new Intent(RuntimeEnvironment.getApplication(), SelectTypeandLengthActivity.class)
                .putExtra("type2", "平板车").putExtra(AppConstants.lengthAndTypeKey, "0");
        Activity picker = Robolectric.buildActivity(SelectTypeandLengthActivity.class, request).setup().get();
        assertEquals("平板车", ((TextView) picker.findViewById(R.id.text_cartype)).getText().toString());
        assertEquals("", ((TextView) picker.findViewById(R.id.text_carlength)).getText().toString());
    }

    /** The goods hall lists other owners' publishing goods; a row opens its detail from the server. */
    @Test
    public void goodsHallListsGoodsAndOpensDetail() {
        DataStore store = StandIn.server().store();
        Map<String, Object> other = ShellRoutes.addAccount(store, "trade6i", "123456", "13800060009", "赵老板", "0");
        store.insert("goods", DataStore.row("goodssourceid", "780001", "onlycode", "GS780001", "frompartyid", other.get("partyid"),
                "fromoperatorid", other.get("operatorid"), "realname", "赵老板", "status", "publishing",
                "fromprovince", "江苏", "fromcity", "南京", "fromregion", "", "toprovince", "广东", "tocity", "深圳",
                "toregion", "", "goodsname", "钢材", "goodsweight", "20", "carstructrequire", "平板", "carlengthrequire", "13",
                "transportamount", "3000", "trademobilenumber", "13800060009",
                "inputdate", DataStore.row("time", String.valueOf(System.currentTimeMillis())),
                "updatedate", DataStore.row("time", String.valueOf(System.currentTimeMillis()))));
        Activity main = StandIn.startLoggedIn("trade6h", "123456");
        GridView grid = main.findViewById(R.id.trade_delivery_gridview);
        grid.performItemClick(null, 0, 0);
        Activity hall = StandIn.next(main);
        assertTrue(hall instanceof GoodsListActivity);
        ListView list = hall.findViewById(R.id.lv_goods_list);
        int row = list.getHeaderViewsCount();
        assertEquals("780001", ((GoodsInfo) list.getItemAtPosition(row)).getGoodssourceid());
        StandIn.settle();
        list.performItemClick(null, row, 0);
        Activity detail = StandIn.next(hall);
        assertTrue(String.valueOf(detail), detail instanceof GoodsDetailsActivity);
        assertTrue(((TextView) detail.findViewById(R.id.tv_to_city)).getText().toString().contains("深圳"));
    }

    /** A volume key on the goods hall leaves it open; only Back closes it. */
    @Test
    public void volumeKeyKeepsGoodsHallOpen() {
        Activity main = StandIn.startLoggedIn("trade46v", "123456");
        ((GridView) main.findViewById(R.id.trade_delivery_gridview)).performItemClick(null, 0, 0);
        Activity hall = StandIn.next(main);
        hall.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(hall.isFinishing());
        hall.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hall.isFinishing());
    }
}
