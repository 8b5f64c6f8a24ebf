package com.bradeno.tradeowner.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.EditText;

import com.bradeno.addresslib.Address;
import com.bradeno.standin.DataStore;
import com.bradeno.standin.ShellRoutes;
import com.bradeno.standin.TradeRoutes;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.common.ui.AddressActivity;
import com.bradeno.tradeowner.trade.options.TradeOptions;
import com.bradeno.tradeowner.trade.ui.SelectTypeandLengthActivity;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/**
 * My fleet, the driver market, adding an own driver and the free call, as the fleet screen opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class DriversTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    private static Map<String, Object> driver(String name) {
        DataStore store = StandIn.server().store();
        Map<String, Object> driver = ShellRoutes.addAccount(store, name, "", "139" + Math.abs(name.hashCode() % 100000000), name, "0.00");
        driver.put("partytype", "司机");
        return driver;
    }

    @Test
    public void fleetListsOwnDriversAndMarketListsOtherDrivers() {
        StandIn.startLoggedIn("t5fleet", "123456");
        Map<String, Object> there = driver("t5drv1");
        StandIn.addDriver(there, "33010619800101003X");
        Map<String, Object> other = driver("t5drv4");
        StandIn.addDriver(other, "330106198001010072");
        DataStore store = StandIn.server().store();
        TradeRoutes.addTrackPoint(store, String.valueOf(there.get("partyid")), "30.27", "120.15", "浙江省", "杭州市", "", "浙江省杭州市");
        TradeRoutes.addTrackPoint(store, String.valueOf(other.get("partyid")), "31.30", "120.60", "江苏省", "苏州市", "", "江苏省苏州市");

        MyMotorcadeActivity fleet = Robolectric.buildActivity(MyMotorcadeActivity.class).setup().get();
        StandIn.settle();
        assertEquals(2, fleet.motorcades.size());
        // 出发地: 浙江, 杭州, 全市
        fleet.findViewById(R.id.ll_source).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(fleet).getNextStartedActivityForResult();
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, toPicker.intent).setup().get();
        for (String name : new String[]{"浙江", "杭州", "全市"}) {
            GridView grid = (GridView) ((ViewGroup) picker.findViewById(R.id.content_ll)).getChildAt(0);
            for (int i = 0; i < grid.getCount(); i++) {
                if (name.equals(((Address) grid.getItemAtPosition(i)).getAddressName())) {
                    shadowOf(grid).performItemClick(i);
                    break;
                }
            }
        }
        shadowOf(fleet).receiveResult(toPicker.intent, 1, shadowOf(picker).getResultIntent());
        StandIn.settle();
        assertEquals(1, fleet.motorcades.size());
        assertEquals("t5drv1", fleet.motorcades.get(0).getFreightTitle());

        NetParkActivity park = Robolectric.buildActivity(NetParkActivity.class).setup().get();
        StandIn.settle();
        assertTrue(park.parkItems.size() >= 1);
        // 车型车长: 厢车 9.6-13.0, then 车型 不限, then 车长 不限: every market driver again
        int all = park.pageCount;
        pickCar(park, "厢车", "9.6", "13.0");
        pickCar(park, "不限");
        pickCar(park, null, "不限");
        assertEquals(all, park.pageCount);
    }

    @Test
    public void marketShowsADriverAboveLevelFive() {
        StandIn.startLoggedIn("h1market", "123456");
        Map<String, Object> driver = driver("h1drv6");
        driver.put("level", "V6");
        NetParkActivity park = Robolectric.buildActivity(NetParkActivity.class).setup().get();
        StandIn.settle();
        for (int i = 0; i < park.parkItems.size(); i++) {
            if (String.valueOf(driver.get("partyid")).equals(park.parkItems.get(i).getCargoId())) {
                View row = park.parkAdapter.getView(i, null, new FrameLayout(park));
                assertEquals("h1drv6", ((TextView) row.findViewById(R.id.driver_realname)).getText().toString());
                return;
            }
        }
        fail("the market lists no h1drv6");
    }

    /**
     * On 网上找车's 车型车长 picker: taps the 车型 (if any) and the 车长s, the last of which closes it, and
     * hands its result back.
     */
    private static void pickCar(NetParkActivity park, String type, String... lengths) {
        park.findViewById(R.id.ll_carlengthtype).performClick();
        ShadowActivity.IntentForResult toPicker = shadowOf(park).getNextStartedActivityForResult();
        SelectTypeandLengthActivity picker = Robolectric.buildActivity(SelectTypeandLengthActivity.class, toPicker.intent).setup().get();
        GridView types = picker.findViewById(R.id.lv_type_list);
        GridView lengthGrid = picker.findViewById(R.id.lv_length_list);
        if (type != null) {
            shadowOf(types).performItemClick(Arrays.asList(TradeOptions.vehicleTypesWithUnlimited).indexOf(type));
        }
        for (String length : lengths) {
            shadowOf(lengthGrid).performItemClick(Arrays.asList(TradeOptions.vehicleLengths).indexOf(length));
        }
        shadowOf(park).receiveResult(toPicker.intent, 1, shadowOf(picker).getResultIntent());
        StandIn.settle();
    }

    @Test
    public void fleetRowCallsTheDriverThroughTheDialer() {
        StandIn.startLoggedIn("r3fleetcall", "123456");
        Map<String, Object> driver = driver("r3drv3");
        StandIn.addDriver(driver, "330106198001010048");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyMotorcadeActivity fleet = Robolectric.buildActivity(MyMotorcadeActivity.class).setup().get();
        StandIn.settle();
        fleet.motorcadeAdapter.getView(0, null, new FrameLayout(fleet)).findViewById(R.id.motor_call_phone).performClick();
        StandIn.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_phone).performClick();
        Intent call = shadowOf(fleet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + driver.get("mobilenumber"), call.getDataString());
    }

    @Test
    public void fleetShowsTheOwnersFreeCallMinutes() {
        StandIn.startLoggedIn("s1fleetfree", "123456");
        DataStore store = StandIn.server().store();
        Map<String, Object> owner = store.find("accounts", "partyname", "s1fleetfree");
        com.bradeno.standin.TradeRoutes.setFreeCallMinutes(owner, "35");
        Map<String, Object> driver = driver("s1drvfree");
        StandIn.addDriver(driver, "330106198001010056");
        MyMotorcadeActivity fleet = Robolectric.buildActivity(MyMotorcadeActivity.class).setup().get();
        StandIn.settle();
        View row = fleet.motorcadeAdapter.getView(0, null, new FrameLayout(fleet));
        assertEquals("9.6米,厢车,载重30.0吨", ((TextView) row.findViewById(R.id.car_detail)).getText().toString());
        row.findViewById(R.id.motor_call_phone).performClick();
        StandIn.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        StandIn.settle();
        assertEquals("您的免费通话时间剩余 35 分钟", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_remain_time)).getText().toString());
        // the free call goes to the driver's operator
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_phone).performClick();
        Intent call = shadowOf(fleet).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(driver.get("operatorid"), call.getStringExtra("tooperatorid"));
        // the call screen shows the driver's name
        CallActivity screen = Robolectric.buildActivity(CallActivity.class, call).setup().get();
        StandIn.settle();
        assertEquals(driver.get("realname"), ((TextView) screen.findViewById(R.id.icon_user_name)).getText().toString());
    }

    @Test
    public void addDriverChecksIdCardBeforeOpeningDetail() {
        StandIn.startLoggedIn("t5add", "123456");
        AddDriverActivity add = Robolectric.buildActivity(AddDriverActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_name)).setText("张三");
        ((EditText) add.findViewById(R.id.et_card_number)).setText("110105194912310021");
        StandIn.settle();
        add.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入正确的身份证号码!", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(add).getNextStartedActivity() == null);

        ((EditText) add.findViewById(R.id.et_card_number)).setText("11010519491231002X");
        StandIn.settle();
        add.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddDriverDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11010519491231002X", next.getStringExtra("idcard"));
    }

    @Test
    public void freeCallAsksServerToCallTheDriver() {
        StandIn.startLoggedIn("t5call", "123456");
        Map<String, Object> driver = driver("t5drv2");
        Intent intent = new Intent().putExtra("callee", (String) driver.get("mobilenumber"))
                .putExtra("topartyid", (String) driver.get("partyid")).putExtra("name", "t5drv2");
        Robolectric.buildActivity(CallActivity.class, intent).setup();
        StandIn.settle();
        assertEquals(1, StandIn.server().store().findAll("calls", "callee", driver.get("mobilenumber")).size());
    }
}
