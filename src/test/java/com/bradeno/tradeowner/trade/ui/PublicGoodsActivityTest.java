package com.bradeno.tradeowner.trade.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradeno.standin.DataStore;
import com.bradeno.pratylibrary.ui.PartyLinkMainActivity;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.testsupport.StandIn;
import com.bradeno.view.LJTitleBar;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class PublicGoodsActivityTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    static Activity main;

    static PublicGoodsActivity openPublish(String account) {
        main = StandIn.startLoggedIn(account, "123456");
        main.findViewById(R.id.trade_delivery_btnpublish).performClick();
        return (PublicGoodsActivity) StandIn.next(main);
    }

    /** Taps a field of the publish form and answers the picker it opened with result 1. */
    static Intent pick(PublicGoodsActivity publish, int fieldId, Intent answer) {
        StandIn.settle();
        publish.findViewById(fieldId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(publish).getNextStartedActivityForResult();
        if (answer != null) {
            shadowOf(publish).receiveResult(started.intent, 1, answer);
        }
        return started.intent;
    }

    /** Taps a field of the publish form, lets {@code answer} pick on the screen it opened and hands that result back. */
    static <T extends Activity> T pickOn(PublicGoodsActivity publish, int fieldId, Class<T> screen, Consumer<T> answer) {
        Intent request = pick(publish, fieldId, null);
        T picker = Robolectric.buildActivity(screen, request).setup().get();
        StandIn.settle();
        answer.accept(picker);
        StandIn.settle();
        shadowOf(publish).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    static Intent value(String value) {
        return new Intent().putExtra("value", value);
    }

    /** A filled form is published to the server; without a destination the screen refuses. */
    @Test
    public void publishSendsGoodsToServerAndRefusesMissingDestination() {
        PublicGoodsActivity publish = openPublish("trade6b");
        pick(publish, R.id.ljtable_start, value("浙江-杭州-西湖区"));
        pick(publish, R.id.ljtable_view_weight, value("5"));
        pick(publish, R.id.ljtable_view_length_type, new Intent().putExtra("value1", "厢车").putExtra("value2", "9.6"));
        pick(publish, R.id.ljtable_view_contact, new Intent().putExtra("phonenumber", "13800060002"));
        DataStore store = StandIn.server().store();
        Object partyId = store.find("accounts", "partyname", "trade6b").get("partyid");

        StandIn.settle();
        publish.findViewById(R.id.btn_publishgood_finish).performClick();
        StandIn.settle();
        assertEquals("请按格式输入正确的目的地", ShadowToast.getTextOfLatestToast());
        assertTrue(store.findAll("goods", "frompartyid", partyId).isEmpty());

        pick(publish, R.id.ljtable_end, value("上海-上海"));
        StandIn.settle();
        publish.findViewById(R.id.btn_publishgood_finish).performClick();
        StandIn.settle();
        List<Map<String, Object>> goods = store.findAll("goods", "frompartyid", partyId);
        assertEquals(ShadowToast.getTextOfLatestToast(), 1, goods.size());
        assertEquals("上海", goods.get(0).get("tocity"));
        assertEquals("杭州", goods.get(0).get("fromcity"));
        assertEquals("13800060002", goods.get(0).get("trademobilenumber"));
    }

    /** The number pad opened from the weight field returns what was typed to the form. */
    @Test
    public void keyboardReturnsWeightToPublishForm() {
        PublicGoodsActivity publish = openPublish("trade6c");
        Intent request = pick(publish, R.id.ljtable_view_weight, null);
        KeyboardActivity keyboard = Robolectric.buildActivity(KeyboardActivity.class, request).setup().get();
        GridView keys = keyboard.findViewById(R.id.gridview);
        keys.performItemClick(null, 1, 0);
        keys.performItemClick(null, 11, 0);
        keys.performItemClick(null, 4, 0);
        keyboard.findViewById(R.id.btn_board_confirm).performClick();
        assertTrue(keyboard.isFinishing());
        shadowOf(publish).receiveResult(request, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
        assertEquals("2-5", publish.weightText.getText().toString());
    }

    /** The 车型车长, 货物描述 and 备注 pickers open, and what is picked on them fills the form. */
    @Test
    public void typeLengthGoodsAndRemarkPickersFillPublishForm() {
        PublicGoodsActivity publish = openPublish("trade21a");
        pickOn(publish, R.id.ljtable_view_length_type, SelectTypeandLengthActivity.class, picker -> {
            ((GridView) picker.findViewById(R.id.lv_type_list)).performItemClick(null, 4, 0);
            ((GridView) picker.findViewById(R.id.lv_length_list)).performItemClick(null, 9, 0);
            picker.findViewById(R.id.btn_confirm).performClick();
        });
        GoodsTypeActivity goods = pickOn(publish, R.id.ljtable_goods_description, GoodsTypeActivity.class,
                picker -> ((GridView) picker.findViewById(R.id.lv_typeorlenght_list)).performItemClick(null, 0, 0));
        CommonTipsActivity tips = pickOn(publish, R.id.lay_remark, CommonTipsActivity.class, picker -> {
            ((GridView) picker.findViewById(R.id.lv_typeorlenght_list)).performItemClick(null, 0, 0);
            picker.findViewById(R.id.commontips_ok).performClick();
        });
        assertEquals("厢车；9.6米", publish.lengthText.getText().toString());
        assertEquals(goods.typeList.get(0), publish.descriptionText.getText().toString());
        assertEquals(tips.tips.get(0), publish.remarkText.getText().toString());
    }

    /** The contact picked on one publish form is the one the next form fills in. */
    @Test
    public void pickedContactFillsNextPublishForm() {
        main = StandIn.startLoggedIn("trade21c", "123456");
        Activity contacts = Robolectric.buildActivity(PartyLinkMainActivity.class).setup().get();
        for (String mobile : new String[]{"13800210001", "13800210002"}) {
            contacts.findViewById(R.id.tv_add).performClick();
            Activity add = StandIn.next(contacts);
            ((TextView) add.findViewById(R.id.tf_link_name_input)).setText("联系人" + mobile);
            SmsVerifyView sms = add.findViewById(R.id.tf_main_sms_view);
            sms.getPhoneEdit().setText(mobile);
            sms.getSendButton().performClick();
            StandIn.settle();
            sms.getCodeEdit().setText(String.valueOf(StandIn.server().store().find("smsCodes", "mobilenumber", mobile).get("code")));
            add.findViewById(R.id.tf_add_linkman).performClick();
            StandIn.settle();
        }
        main.findViewById(R.id.trade_delivery_btnpublish).performClick();
        PublicGoodsActivity publish = (PublicGoodsActivity) StandIn.next(main);
        pickOn(publish, R.id.ljtable_view_contact, PhoneContactListActivity.class,
                picker -> ((ListView) picker.findViewById(R.id.phone_contacts)).performItemClick(null, 1, 0));
        assertEquals("13800210002", publish.contactText.getText().toString());

        main.findViewById(R.id.trade_delivery_btnpublish).performClick();
        PublicGoodsActivity next = (PublicGoodsActivity) StandIn.next(main);
        assertEquals("13800210002", next.contactText.getText().toString());
    }

    /** A publish saved as a template is offered by 选择模板 on the next publish and fills its form. */
    @Test
    public void savedTemplateFillsNextPublishForm() {
        PublicGoodsActivity publish = openPublish("trade6j");
        pick(publish, R.id.ljtable_start, value("浙江-杭州-西湖区"));
        pick(publish, R.id.ljtable_end, value("江苏-苏州"));
        pick(publish, R.id.ljtable_view_weight, value("8"));
        pick(publish, R.id.ljtable_view_length_type, new Intent().putExtra("value1", "厢车").putExtra("value2", "9.6"));
        pick(publish, R.id.ljtable_view_contact, new Intent().putExtra("phonenumber", "13800060003"));
        publish.saveTemplateCheckBox.getCheckBox().setChecked(true);
        StandIn.settle();
        publish.findViewById(R.id.btn_publishgood_finish).performClick();
        StandIn.settle();

        main.findViewById(R.id.trade_delivery_btnpublish).performClick();
        PublicGoodsActivity next = (PublicGoodsActivity) StandIn.next(main);
        ((LJTitleBar) next.findViewById(R.id.publish_title)).getSubTitleView().performClick();
        ShadowActivity.IntentForResult request = shadowOf(next).getNextStartedActivityForResult();
        Activity templates = Robolectric.buildActivity(PublishGoodsModuleListActivity.class, request.intent).setup().get();
        ListView list = templates.findViewById(R.id.module_list);
        assertEquals(1, list.getAdapter().getCount());
        StandIn.settle();
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(next).receiveResult(request.intent, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        assertEquals("江苏-苏州", next.endText.getText().toString());
        assertEquals("8", next.weightText.getText().toString());
    }

    /** A template further down the list, scrolled to and tapped, is the one that fills the form. */
    @Test
    public void templateScrolledToFillsPublishForm() {
        PublicGoodsActivity publish = openPublish("trade6k");
        ((LJTitleBar) publish.findViewById(R.id.publish_title)).getSubTitleView().performClick();
        ShadowActivity.IntentForResult request = shadowOf(publish).getNextStartedActivityForResult();
        Activity templates = Robolectric.buildActivity(PublishGoodsModuleListActivity.class, request.intent).setup().get();
        for (int i = 0; i < 12; i++) {
            templates.findViewById(R.id.module_add).performClick();
            Activity module = Robolectric.buildActivity(PublicGoodsModuleActivity.class,
                    shadowOf(templates).getNextStartedActivity()).setup().get();
            StandIn.settle();
            String[][] fields = {{"" + R.id.ljtable_start, "value", "浙江-杭州-西湖区"},
                    {"" + R.id.ljtable_end, "value", "江苏-苏州-区" + i},
                    {"" + R.id.ljtable_view_contact, "phonenumber", "13800060004"}};
            for (String[] field : fields) {
                module.findViewById(Integer.parseInt(field[0])).performClick();
                shadowOf(module).receiveResult(shadowOf(module).getNextStartedActivityForResult().intent, 1,
                        new Intent().putExtra(field[1], field[2]));
            }
            module.findViewById(R.id.btn_publishgood_finish).performClick();
            assertTrue(module.isFinishing());
        }
        templates = Robolectric.buildActivity(PublishGoodsModuleListActivity.class, request.intent).setup().get();
        ListView list = templates.findViewById(R.id.module_list);
        assertEquals(12, list.getAdapter().getCount());
        list.setSelection(11);
        StandIn.settle();
        assertTrue(list.getFirstVisiblePosition() > 0);
        list.performItemClick(list.getChildAt(11 - list.getFirstVisiblePosition()), 11, 0);
        shadowOf(publish).receiveResult(request.intent, shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        assertEquals("江苏-苏州-区0", publish.endText.getText().toString());
    }
}
