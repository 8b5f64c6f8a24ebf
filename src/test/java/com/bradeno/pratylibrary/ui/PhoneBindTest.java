package com.bradeno.pratylibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bradeno.pratylibrary.ResourceIds;
import com.bradeno.pratylibrary.utils.PartyPrefs;
import com.bradeno.pratylibrary.view.SmsVerifyView;
import com.bradeno.testsupport.StandIn;
import com.bradeno.tradeowner.mine.ui.SettingActivity;
import com.bradeno.view.LJTableView;
import com.galdezo.chlogistics.phone.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {

    @BeforeClass
    public static void server() {
        StandIn.server();
    }

    /** 设置 → 账号管理 → 手机号 → password + SMS code to the old phone → new phone + SMS code → bound on the server, shown in the row. */
    @Test
    public void bindPhoneFromAccountManage() {
        Activity main = StandIn.startLoggedIn("r1bind", "abc12345");
        main.findViewById(R.id.linear4).performClick();
        StandIn.settle();
        main.findViewById(R.id.mMineSettingLy).performClick();
        Activity settings = StandIn.next(main);
        assertTrue(String.valueOf(settings), settings instanceof SettingActivity);
        settings.findViewById(R.id.mAccountManageView).performClick();
        Activity manage = StandIn.next(settings);
        assertTrue(String.valueOf(manage), manage instanceof AccountManageActivity);

        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "r1bind");
        String old = String.valueOf(account.get("mobilenumber"));
        manage.findViewById(ResourceIds.Id.account_mobile).performClick();
        Activity change = StandIn.next(manage);
        assertTrue(String.valueOf(change), change instanceof ChangePhoneNumActivity);
        ((TextView) change.findViewById(ResourceIds.Id.change_phone_password)).setText("abc12345");
        SmsVerifyView oldSms = (SmsVerifyView) change.findViewById(ResourceIds.Id.change_phone_sms_verify);
        oldSms.getSendButton().performClick();
        StandIn.settle();
        oldSms.getCodeEdit().setText(RegisterTest.sentCode(old));
        change.findViewById(ResourceIds.Id.change_phone_submit).performClick();
        Activity sure = StandIn.next(change);
        assertTrue(String.valueOf(sure), sure instanceof BindPhoneNumSureActivity);

        String mobile = "13912347007";
        SmsVerifyView sms = (SmsVerifyView) sure.findViewById(ResourceIds.Id.bind_phone_sms_verify);
        sms.getPhoneEdit().setText(mobile);
        sms.getSendButton().performClick();
        StandIn.settle();
        sms.getCodeEdit().setText(RegisterTest.sentCode(mobile));
        sure.findViewById(ResourceIds.Id.bind_phone_next).performClick();
        StandIn.settle();
        assertEquals(mobile, account.get("mobilenumber"));
        assertEquals(mobile, PartyPrefs.getMobileNumber());
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(com.bradeno.view.ResourceIds.Ids.confirmButton).performClick();
        assertTrue(sure.isFinishing());
        assertEquals("139****7007", ((LJTableView) manage.findViewById(ResourceIds.Id.account_mobile)).getContentView().getText().toString());
    }

    /** 设置 → 账号管理: an operator's 手机号 row shows the number bound to the account. */
    @Test
    public void accountManageShowsOperatorPhone() {
        Activity settings = PasswordTest.openSettings(StandIn.startLoggedIn("r1show", "abc12345"));
        settings.findViewById(R.id.mAccountManageView).performClick();
        Activity manage = StandIn.next(settings);
        Map<String, Object> account = StandIn.server().store().find("accounts", "partyname", "r1show");
        TextView content = ((LJTableView) manage.findViewById(ResourceIds.Id.account_mobile)).getContentView();
        assertEquals(account.get("mobilenumber"), content.getText().toString());
        assertTrue(content.isShown());
    }
}
