package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.standin.DataStore;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.base.BaseWebViewActivity;
import com.bradeno.view.LJTableView;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CertTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** A logged-in account with the given stored fields, and MainActivity. */
    static Activity main(String account, Object... fields) {
        Activity main = StandIn.startLoggedIn(account, "abc12345");
        StandIn.server().store().find("accounts", "partyname", account).putAll(DataStore.row(fields));
        return main;
    }

    /** A small photo file, as the image picker hands it back. */
    static String photo(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file.getPath();
    }

    /** The image picker the screen started answers with one photo. */
    static void pick(Activity screen, String path) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(picker);
        ArrayList<String> list = new ArrayList<>();
        list.add(path);
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("list", list));
        StandIn.settle();
    }

    /** An H5 page (设置 → 帮助中心) calls jumpToUserCertificate → 认证 hub; the certified head photo is re-taken: picked, cropped, uploaded again and under review. */
    @Test
    public void h5BridgeOpensCertHubAndHeadPhotoIsCertifiedAgain() throws IOException {
        Activity main = main("r1head", "sfzsmrz", "已认证", "sfzrz", "已认证", "zstxrz", "已认证", "grtprz", "已认证",
                "url", StandIn.server().getBaseUrl() + "partyimage/r1head.jpg");
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        main.findViewById(R.id.mMineSettingLy).performClick();
        Activity settings = StandIn.next(main);
        settings.findViewById(R.id.mHelpCenterView).performClick();
        Activity web = StandIn.next(settings);
        ((BaseWebViewActivity) web).jumpToUserCertificate();
        Activity hub = StandIn.next(web);
        assertTrue(String.valueOf(hub), hub instanceof CertOwnerMainActivity);

        hub.findViewById(ResourceIds.Id.head_avatar_container).performClick();
        StandIn.settle();
        pick(hub, photo("r1head.jpg"));
        ShadowActivity.IntentForResult crop = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra("output");
        new File(output.getPath()).getParentFile().mkdirs();
        new File(photo("r1crop.jpg")).renameTo(new File(output.getPath()));
        shadowOf(hub).receiveResult(crop.intent, Activity.RESULT_OK, null);
        StandIn.settle();

        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "r1head");
        assertEquals("审核中", account.get("zstxrz"));
        assertNotNull(StandIn.server().store().find("partyImages", "partyid", account.get("partyid")));
        assertEquals("认证审核中，请耐心等待...",
                ((TextView) hub.findViewById(ResourceIds.Id.head_status_text)).getText().toString());
    }

    /** MainActivity asks for the office address (none set) → 去设置 → hub: 经营城市 from the picker, 办公地址 typed in; both saved and shown. */
    @Test
    public void officeCityAndAddressAskedAtStartAreSaved() {
        Activity main = main("r1city");
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("为了方便司机联系您，请设置经营地址！",
                ((TextView) ask.findViewById(com.bradeno.view.ResourceIds.Ids.messageView)).getText().toString());
        ask.findViewById(com.bradeno.view.ResourceIds.Ids.confirmButton).performClick();
        Activity hub = StandIn.next(main);
        assertTrue(String.valueOf(hub), hub instanceof CertOwnerMainActivity);
        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "r1city");

        hub.findViewById(ResourceIds.Id.info_row).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.tv_city_confirm).performClick();
        StandIn.settle();
        String city = account.get("province") + "-" + account.get("city");
        assertEquals(city, ((LJTableView) hub.findViewById(ResourceIds.Id.info_row)).getContentView().getText().toString());

        hub.findViewById(ResourceIds.Id.office_address_row).performClick();
        ShadowActivity.IntentForResult open = shadowOf(hub).getNextStartedActivityForResult();
        Activity address = Robolectric.buildActivity(CityManagementInfoActivity.class, open.intent).setup().get();
        ((TextView) address.findViewById(ResourceIds.Id.city_address_input)).setText("文一西路 1 号");
        address.findViewById(ResourceIds.Id.city_submit).performClick();
        StandIn.settle();
        assertTrue(address.isFinishing());
        shadowOf(hub).receiveResult(open.intent, shadowOf(address).getResultCode(), null);
        StandIn.settle();
        assertEquals("文一西路 1 号", account.get("officeaddress"));
        assertEquals("文一西路 1 号", ((LJTableView) hub.findViewById(ResourceIds.Id.office_address_row)).getContentView().getText().toString());
        assertEquals(city, ((LJTableView) hub.findViewById(ResourceIds.Id.info_row)).getContentView().getText().toString());
    }

    /** Hub without a real name → change_button → 1874 form: name and ID number checked, the hub shows its ID row (opens the ID photo form) and business-card row (a picked card goes under review). */
    @Test
    public void realNameCheckFromHubOpensIdAndCardRows() throws IOException {
        Activity main = main("r1real");
        ShadowDialog.getLatestDialog().findViewById(com.bradeno.view.ResourceIds.Ids.confirmButton).performClick();
        Activity hub = StandIn.next(main);
        assertEquals(View.VISIBLE, hub.findViewById(ResourceIds.Id.personal_status_layout).getVisibility());
        hub.findViewById(ResourceIds.Id.change_button).performClick();
        ShadowActivity.IntentForResult open = shadowOf(hub).getNextStartedActivityForResult();
        Activity form = Robolectric.buildActivity(CertInfoAddActivity.class, open.intent).setup().get();
        StandIn.settle();
        ((TextView) form.findViewById(ResourceIds.Id.name_input)).setText("王五");
        ((TextView) form.findViewById(ResourceIds.Id.id_number_input)).setText("110101199003074514");
        form.findViewById(ResourceIds.Id.submit_button).performClick();
        StandIn.settle();
        assertTrue(form.isFinishing());
        shadowOf(hub).receiveResult(open.intent, shadowOf(form).getResultCode(), null);
        StandIn.settle();

        assertEquals(View.VISIBLE, hub.findViewById(ResourceIds.Id.personal_info_layout).getVisibility());
        LJTableView idRow = (LJTableView) hub.findViewById(ResourceIds.Id.id_card_row);
        LJTableView cardRow = (LJTableView) hub.findViewById(ResourceIds.Id.personal_card_row);
        assertEquals("未认证，请上传", idRow.getContentView().getText().toString());
        assertEquals("未认证，请上传", cardRow.getContentView().getText().toString());
        idRow.performClick();
        assertEquals(36, shadowOf(hub).getNextStartedActivityForResult().intent.getIntExtra("fragment", 0));
        cardRow.performClick();
        pick(hub, photo("r1card.jpg"));
        assertEquals("审核中", StandIn.server().store().find("accounts", "partyname", "r1real").get("grtprz"));
        assertEquals("认证审核中，请耐心等待...", cardRow.getContentView().getText().toString());
    }

    /** ID photo form (36): front and back picked and sent; the back photo shows its own upload success. */
    @Test
    public void idPhotoFormMarksTheBackUploaded() throws IOException {
        main("r1idpic");
        Activity form = Robolectric.buildActivity(CertInfoAddActivity.class, new Intent().putExtra("fragment", 36)).setup().get();
        StandIn.settle();
        form.findViewById(ResourceIds.Id.idCardFrontPhoto).performClick();
        pick(form, photo("r1front.jpg"));
        form.findViewById(ResourceIds.Id.idCardBackPhoto).performClick();
        pick(form, photo("r1back.jpg"));
        form.findViewById(ResourceIds.Id.submitButton).performClick();
        StandIn.settle();
        assertEquals("身份证背面照已上传成功", ((TextView) form.findViewById(ResourceIds.Id.idCardBackPhoto)
                .findViewById(ResourceIds.Id.cert_status_text)).getText().toString());
    }
}
